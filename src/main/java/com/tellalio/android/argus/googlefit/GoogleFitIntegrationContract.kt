package com.tellalio.android.argus.googlefit

/**
 * The presenter and view contract of the Google Fit integration
 *
 */
interface GoogleFitIntegrationContract {

    /**
     * Implemented by the activity. setConnectionStatus expects one of the STATUS_* constants
     * below.
     */
    interface View {

        /**
         * Sets the screen status
         *
         * @param status the status of google fit
         */
        fun setConnectionStatus(status: Int)

        /**
         * Shows the authorization error *
         */
        fun showAuthorizationError()

        /**
         * Shows the google fit error *
         */
        fun showGoogleFitError()

        /**
         * Shows offline state error *
         */
        fun showOfflineError()

        /**
         * Sets the connection button visibility
         *
         * @param visible then visible, otherwise not visible
         */
        fun setConnectionButtonVisible(visible: Boolean)

        /**
         * Sets disconnect button visibility
         *
         * @param visible then visible, otherwise not visible
         */
        fun setDisconnectButtonVisible(visible: Boolean)
    }

    /**
     * Driven by the activity lifecycle, in the order onCreate, onResume, then onDestroy.
     * onConnectionRequest is also called again after an account is chosen successfully.
     */
    interface Presenter {

        /**
         * Call when the presenter created
         *
         * @param screenRequestedFrom the source screen request name
         */
        fun onCreate(screenRequestedFrom: String?)

        /**
         * Call when the view is resumed
         */
        fun onResume()

        /**
         * Call when the view is destroyed
         */
        fun onDestroy()

        /**
         * Call when user clicked the connect button
         */
        fun onConnectionRequest()

        /**
         * Call when the user clicked the disconnect button
         */
        fun onDisconnectRequest()
    }

    companion object {

        /**
         * Distinct values read by setConnectionStatus in the view. Any new status needs its own
         * branch there.
         */
        const val STATUS_CONNECTED = 0

        const val STATUS_CONNECTING = 1

        const val STATUS_DISCONNECTED = 2
    }
}
