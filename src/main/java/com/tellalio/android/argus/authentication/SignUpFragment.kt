/*
 * A sign-up screen that takes an email, a password and a repeat of it, checks them locally, asks
 * authenticationService whether the email is already registered, and otherwise runs a background
 * sign-up that creates a session and then loads the user profile. Control runs from the button or
 * the keyboard action into attemptSignUp, then checkIfUserExistsAndDisplayDialog and
 * checkIfUserExists. From there it either offers a yes/no dialog to switch to sign-in or calls
 * signUp, which starts UserSignUpTask and shows the progress view. The task's outcome goes to the
 * attached Listener, or is kept in mRetainedSavedState and delivered from onAttach when no
 * listener is attached. Because retainInstance is set, the same instance, its running task and its
 * retained state outlive activity recreation. The field text is copied out in onDestroyView and
 * written back in onCreateView.
 */
package com.tellalio.android.argus.authentication

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.SignRequest
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.ViewUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.Single

class SignUpFragment : DisposableFragment() {

    /**
     * Non-null exactly while a sign-up request is running: attemptSignUp returns early and
     * onCreateView shows the progress view when it is set, and onPostExecute and onCancelled clear
     * it.
     */
    private var mSignUpTask: UserSignUpTask? = null

    // Values for registration.
    private var mEmailEditText: EditText? = null
    private var mPasswordEditText: EditText? = null
    private var signUpButton: LinearLayout? = null
    private var mRepeatPasswordEditText: EditText? = null

    // UI references.
    private var mSignUpFormView: ViewGroup? = null
    private var mProgressView: View? = null

    private var mListener: Listener? = null

    private var mOnPasswordEditorActionListener: TextView.OnEditorActionListener? = null
    private var mOnSignUpClickListener: View.OnClickListener? = null
    private var mOnDisclaimerClickListener: View.OnClickListener? = null

    /**
     * Plain in-memory holder that survives view and activity recreation only because the fragment
     * instance is retained; it carries field text from onDestroyView to onCreateView and keeps
     * task results that arrived while no listener was attached.
     */
    private val mRetainedSavedState = RetainedSavedState()
    /**
     * Last email sent to the existence check by the focus and Next handlers, used to skip a repeat
     * check of unchanged text; the dialog callbacks reset it to null, but when the email is not
     * registered it stays set until the text changes.
     */
    private var lastVerifiedEmailForExistence: String? = null

    private lateinit var dialogUtils: DialogUtils

    /**
     * Public and mutable, so the existence check can be pointed at another AuthenticationService
     * implementation before it is used.
     */
    var authenticationService: AuthenticationService = AuthenticationServiceImpl()

    /**
     * Looked up in onAttach from the host activity; onSignUpSuccess and onSignUpFailure may arrive
     * late, from onAttach, when the result came in while detached.
     */
    interface Listener {

        fun onSignUpBegin(instance: SignUpFragment, email: String)

        fun onSignUpSuccess(
            instance: SignUpFragment,
            session: Session?,
            userProfile: UserProfile?,
            from: String
        )

        fun onSignUpFailure(
            instance: SignUpFragment,
            email: String?,
            exception: APIException?
        )

        fun onSignUpCancel(instance: SignUpFragment, email: String)
    }

    /**
     * loginException and loginExceptionEmail are written together by onPostExecute and only
     * forwarded from onAttach when both are set; session and userProfile likewise travel as a
     * pair.
     */
    private class RetainedSavedState {
        internal var email: String? = null
        internal var password: String? = null
        internal var repeatPassword: String? = null
        internal var session: Session? = null
        internal var userProfile: UserProfile? = null
        internal var loginException: APIException? = null
        internal var loginExceptionEmail: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this object, mSignUpTask and mRetainedSavedState across configuration changes, so
        // a task started before a rotation reports through the listener of the new activity.
        retainInstance = true

        // Starts a sign-up on the Done action or on the key-down of a hardware Enter; the key-up
        // of the same press does not match and returns false, so one press triggers one attempt.
        mOnPasswordEditorActionListener =
            TextView.OnEditorActionListener { textView, id, keyEvent ->
                if (id == R.id.edit_text_repeat_password || id == EditorInfo.IME_ACTION_DONE ||
                    keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN &&
                            keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    attemptSignUp()
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            }

        mOnSignUpClickListener = View.OnClickListener { attemptSignUp() }

        mOnDisclaimerClickListener = View.OnClickListener { v -> onDisclaimerClick(v) }

        dialogUtils = DialogUtils(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val signUpRootView = inflater.inflate(R.layout.fragment_sign_up, container, false) as ViewGroup

        // Set up the sign up form.
        mEmailEditText = signUpRootView.findViewById<View>(R.id.edit_text_email) as EditText
        // Framework state saving is turned off for all three fields; their text is restored from
        // mRetainedSavedState instead, so the two mechanisms never both write the fields.
        mEmailEditText!!.setSaveEnabled(false)

        mPasswordEditText = signUpRootView.findViewById<View>(R.id.edit_text_password) as EditText
        signUpButton = signUpRootView.findViewById<View>(R.id.action_sign_in) as LinearLayout

        mPasswordEditText!!.setSaveEnabled(false)
        mRepeatPasswordEditText =
            signUpRootView.findViewById<View>(R.id.edit_text_repeat_password) as EditText
        mRepeatPasswordEditText!!.setSaveEnabled(false)
        mSignUpFormView = signUpRootView.findViewById<View>(R.id.sign_up_form) as ViewGroup
        mProgressView = signUpRootView.findViewById(R.id.progress_bar_sign_up)

        val agreeWithPrivacyPolicyView =
            signUpRootView.findViewById<View>(R.id.action_show_disclaimer)
        if (agreeWithPrivacyPolicyView != null) {
            agreeWithPrivacyPolicyView.setOnClickListener(mOnDisclaimerClickListener)
        }

        // The button starts disabled and non-clickable; the ValidationTextWatcher instances
        // attached below are handed this button together with all three fields.
        signUpButton!!.setOnClickListener { attemptSignUp() }
        signUpButton!!.isEnabled = false
        signUpButton!!.isClickable = false

        // The retained text is applied only when the view is being recreated with saved state; on
        // a fresh start it is ignored and then cleared below.
        if (savedInstanceState != null) {
            // Restore visible field values.
            mPasswordEditText!!.setText(mRetainedSavedState.password)
            mRepeatPasswordEditText!!.setText(mRetainedSavedState.repeatPassword)
            mEmailEditText!!.setText(mRetainedSavedState.email)

            // Restore error.
            if (mRetainedSavedState.loginException != null) {
                // Show the error.
                showErrorToast(activity, mRetainedSavedState.loginException!!.message)
                // No need to store this anymore.
                mRetainedSavedState.loginException = null
            }
        }

        mRepeatPasswordEditText!!.setOnEditorActionListener(mOnPasswordEditorActionListener)

        // Each field gets its own watcher, and every watcher sees all three fields and the button,
        // so an edit in any one field reaches a watcher that can look at the whole form.
        mRepeatPasswordEditText!!.addTextChangedListener(
            ValidationTextWatcher(
                signUpButton, activity,
                mEmailEditText, mPasswordEditText, mRepeatPasswordEditText
            )
        )
        mPasswordEditText!!.addTextChangedListener(
            ValidationTextWatcher(
                signUpButton, activity,
                mEmailEditText, mPasswordEditText, mRepeatPasswordEditText
            )
        )

        mEmailEditText!!.addTextChangedListener(
            ValidationTextWatcher(
                signUpButton, activity,
                mEmailEditText, mPasswordEditText, mRepeatPasswordEditText
            )
        )

        setUpUserExistenceValidation()

        // The root animates all layout changes, while the form is excluded so its visibility is
        // left to showProgress.
        ViewUtils.setLayoutTransitionToAnimateAll(signUpRootView, true)
        // But not the sign up form view.
        ViewUtils.setLayoutTransitionToAnimateAll(mSignUpFormView, false)

        UiUtils.changeDrawableBackground(signUpButton!!, activity, R.color.blue_background_color)

        val repeatPasswordEditText =
            signUpRootView.findViewById<View>(R.id.edit_text_repeat_password) as EditText?
        repeatPasswordEditText?.setOnEditorActionListener(mOnPasswordEditorActionListener)

        // The text has already been written back above; onDestroyView stores it again the next
        // time the view is torn down.
        mRetainedSavedState.email = null
        mRetainedSavedState.password = null
        mRetainedSavedState.repeatPassword = null

        // Matches the view to a sign-up that may still be running from before recreation; no
        // animation, as the view is brand new.
        showProgress(mSignUpTask != null, false)

        return signUpRootView
    }

    /**
     * The existence check fires either on the Next action or when the email field loses focus; the
     * editor listener returns true for every action, which consumes the action on this field.
     */
    private fun setUpUserExistenceValidation() {
        mEmailEditText!!.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onUserEndedTypingEmail(view)
            }
            true
        }

        mEmailEditText!!.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                onUserEndedTypingEmail(view as EditText)
            }
        }
    }

    /**
     * Checks only text that differs from the last checked value; for example, leaving the field
     * twice with unchanged text runs one check, while answering or dismissing the dialog resets
     * the value so the next exit checks again.
     */
    private fun onUserEndedTypingEmail(editText: TextView) {
        val enteredEmail = editText.text.toString()
        if (lastVerifiedEmailForExistence != enteredEmail) {
            lastVerifiedEmailForExistence = enteredEmail
            checkIfUserExistsAndDisplayDialog(
                enteredEmail,
                onUserAgree = {
                    switchToSignIn()
                    lastVerifiedEmailForExistence = null
                },
                onUserNotAgree = {
                    lastVerifiedEmailForExistence = null
                },
                onDialogDismiss = {
                    lastVerifiedEmailForExistence = null
                }
            )
        }
    }

    /**
     * The safe cast yields null when the host is not an AuthenticationActivity, in which case
     * nothing happens.
     */
    private fun switchToSignIn() {
        val authActivity = activity as AuthenticationActivity?
        authActivity?.showSignInView()
    }

    /**
     * Shows the existing-account dialog only when the email is registered: Yes runs onUserAgree,
     * No runs onUserNotAgree, and dismissal runs onDialogDismiss. onNotExists defaults to doing
     * nothing, so the focus-driven check passes silently for a new email.
     */
    private fun checkIfUserExistsAndDisplayDialog(
        email: String,
        onUserAgree: () -> Unit, onUserNotAgree: () -> Unit, onDialogDismiss: () -> Unit,
        onNotExists: () -> Unit = {}
    ) {
        checkIfUserExists(email,
            onExists = {
                dialogUtils.showAlertDialog(
                    title = getString(R.string.existing_account_dialog_title),
                    text = getString(R.string.existing_account_dialog_text),
                    context = requireContext(),
                    acceptString = getString(R.string.yes),
                    onAcceptClicked = Runnable { onUserAgree() },
                    cancelString = getString(R.string.no),
                    onCancelClicked = Runnable { onUserNotAgree() },
                    onDismiss = Runnable { onDialogDismiss() }
                )
            },
            onNotExists = onNotExists)
    }

    /**
     * Text is read while the views still exist and before the references are dropped, so the
     * retained instance does not keep the old view's fields.
     */
    override fun onDestroyView() {
        mRetainedSavedState.email = mEmailEditText!!.text.toString()
        mRetainedSavedState.password = mPasswordEditText!!.text.toString()
        mRetainedSavedState.repeatPassword = mRepeatPasswordEditText!!.text.toString()
        super.onDestroyView()
        mEmailEditText = null
        mPasswordEditText = null
        mRepeatPasswordEditText = null
    }

    /**
     * Delivers a result that finished while no listener was attached, with success taking
     * precedence over failure; each value is cleared after forwarding so it is delivered only
     * once.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is Listener) {
            mListener = activity
            if (mRetainedSavedState.session != null) {
                mListener!!.onSignUpSuccess(
                    this, mRetainedSavedState.session,
                    mRetainedSavedState.userProfile, "fromNormalLogin"
                )
                mRetainedSavedState.session = null
                mRetainedSavedState.userProfile = null
            } else if (mRetainedSavedState.loginException != null && mRetainedSavedState.loginExceptionEmail != null) {
                mListener!!.onSignUpFailure(
                    this, mRetainedSavedState.loginExceptionEmail,
                    mRetainedSavedState.loginException
                )
                mRetainedSavedState.loginException = null
                mRetainedSavedState.loginExceptionEmail = null
            }
        } else {
            Log.w(LOG_TAG, "Attached activity does not implement API.OnLoginResponseListener!")
        }
    }

    /**
     * With the listener gone, onPostExecute stores results in mRetainedSavedState instead of
     * forwarding them.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Public entry point for the button and keyboard action; it validates locally, then defers to
     * the asynchronous existence check before any sign-up starts.
     */
    fun attemptSignUp() {
        if (mSignUpTask != null) {
            return
        }

        // Store values at the time of the sign up attempt.
        val email = mEmailEditText!!.text.toString()
        val password = mPasswordEditText!!.text.toString()
        val secondaryPassword = mRepeatPasswordEditText!!.text.toString()

        var cancel = false
        var focusView: View? = null
        var error: CharSequence? = null

        // Check for a valid password.
        if (!isPasswordValid(password)
        ) {
            error = getText(R.string.error_invalid_password)
            focusView = mPasswordEditText
            cancel = true
        } else if (secondaryPassword != password) {
            error = getText(R.string.error_repeat_password_does_not_match_password)
            focusView = mRepeatPasswordEditText
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            error = getText(R.string.error_field_required)
            focusView = mEmailEditText
            cancel = true
        } else if (!isEmailValid(email)) {
            error = getText(R.string.error_invalid_email)
            focusView = mEmailEditText
            cancel = true
        }

        if (error != null) {
            showErrorToast(activity, error)
        }

        // cancel is only set by a branch that also assigns focusView, so it is non-null here.
        if (cancel) {
            focusView!!.requestFocus()
        } else {
            // onNotExists checks mSignUpTask again because the answer arrives asynchronously, and
            // a sign-up may have started in the meantime.
            checkIfUserExistsAndDisplayDialog(
                email,
                onUserAgree = {
                    switchToSignIn()
                    lastVerifiedEmailForExistence = null
                },
                onUserNotAgree = {
                    lastVerifiedEmailForExistence = null
                },
                onDialogDismiss = {
                    lastVerifiedEmailForExistence = null
                },
                onNotExists = { if (mSignUpTask == null) signUp(email, password) }
            )
        }
    }

    /**
     * The Single is run through SchedulersHelper.computingSingle; true calls onExists and false
     * calls onNotExists. An error is only logged, so neither callback runs and the attempt ends
     * without feedback. The subscription is handed to disposeOnDetach from DisposableFragment.
     */
    private fun checkIfUserExists(email: String, onExists: () -> Unit, onNotExists: () -> Unit) {
        val observable: Single<Boolean> =
            authenticationService.checkIfUserExists(email).compose(SchedulersHelper.computingSingle())

        observable
            .subscribe(
                { isRegistered ->
                    if (isRegistered) {
                        onExists()
                    } else {
                        onNotExists()
                    }
                },
                { logOnError(it) })
            .disposeOnDetach()
    }

    /**
     * mSignUpTask is assigned before the progress view and the listener call, so the guards in
     * attemptSignUp and onNotExists already see a running task. The task runs on the API's HTTP
     * executor.
     */
    internal fun signUp(email: String, password: String) {
        UiUtils.changeDrawableBackground(signUpButton!!, activity, R.color.buttonColor)
        mSignUpTask = UserSignUpTask(email, password)
        mSignUpTask!!.executeOnExecutor(API.getInstance().mHTTPAsyncTasksExecutor)
        showProgress(true, true)

        KeyboardUtils.hideSoftKeyboard(mRepeatPasswordEditText!!)
        KeyboardUtils.hideKeyboard(activity)

        mListener?.onSignUpBegin(this, email)
    }

    private fun onDisclaimerClick(actionView: View) {
        FullScreenWebViewActivity.start(BuildConfig.TERMS_OF_USE_ADDRESS, false)
    }

    /**
     * Inner class so its callbacks can reach the fragment's fields. The result type is Any,
     * because doInBackground returns either a Pair of session and profile or an APIException, and
     * onPostExecute tells them apart by type.
     */
    protected inner class UserSignUpTask(
        private val mEmail: String,
        private val mPassword: String
    ) :
        AsyncTask<Void, Void, Any>() {

        /**
         * Two requests in sequence: sign up, store the session as default, then fetch the profile.
         * A null result becomes an exception and any non-API throwable is wrapped in APIException,
         * so errors come back as return values rather than thrown. If the profile request fails,
         * the default session has already been set.
         */
        override fun doInBackground(vararg asyncTaskParams: Void?): Any? {
            try {
                // Attempt sign up
                val session = API.getInstance()
                    .callRequest(SignRequest(mEmail, mPassword, SignRequest.Mode.UP))
                if (session == null) {
                    throw NullPointerException("Session cannot be null!")
                }
                SessionController.setDefaultSession(session)

                val userProfile =
                    API.getInstance().callRequest(UserProfileRequest(session))
                if (userProfile == null) {
                    throw NullPointerException("UserProfile cannot be null!")
                }

                return Pair(session, userProfile)
            } catch (apiError: APIException) {
                return apiError
            } catch (t: Throwable) {
                return APIException(t)
            }

        }

        /**
         * Runs on the main thread; clearing mSignUpTask first allows a new attempt right away.
         */
        override fun onPostExecute(response: Any) {
            mSignUpTask = null
            showProgress(false, true)
            // A failure is forwarded or stored depending on whether a listener is attached; the
            // toast is shown in both cases as long as the activity is not finishing.
            if (response is APIException) {
                // Set errors.
                if (mListener != null) {
                    // Forward.
                    mListener!!.onSignUpFailure(
                        this@SignUpFragment, mEmail,
                        response
                    )
                } else {
                    // Store.
                    mRetainedSavedState.loginExceptionEmail = mEmail
                    mRetainedSavedState.loginException = response
                }
                // Read once into a local, so the check and the toast use the same activity
                // reference.
                val activity = activity
                if (ContextUtils.isNotFinishing(activity)) {
                    showErrorToast(activity, response.message)
                }
            } else if (response is Pair<*, *>) {
                if (mListener != null) {
                    // Forward.
                    mListener!!.onSignUpSuccess(
                        this@SignUpFragment, response.first as Session?,
                        response.second as UserProfile?,
                        "fromNormalLogin"
                    )
                } else {
                    // Store.
                    mRetainedSavedState.session = response.first as Session?
                    mRetainedSavedState.userProfile = response.second as UserProfile?
                }
            } else {
                Asserts.assertTrue("Unexpected type of returned object!", false)
            }
        }

        /**
         * A cancellation is only reported to an attached listener; unlike results, it is not kept
         * for a later onAttach.
         */
        override fun onCancelled() {
            mSignUpTask = null
            showProgress(false, true)
            if (mListener != null) {
                mListener!!.onSignUpCancel(this@SignUpFragment, mEmail)
            }
        }
    }

    /**
     * Shows nothing when detached (null context) or when the exception carries no message.
     */
    private fun showErrorToast(context: Context?, errorMessage: CharSequence?) {
        if (context != null && errorMessage != null) {
            ToastUtils.makeErrorToast(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Accepts any text containing "@": "a@" passes, "abc" fails.
     */
    private fun isEmailValid(email: String): Boolean {
        return email.contains("@")
    }

    /**
     * Accepts any non-empty password; "x" passes, "" fails.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 0
    }

    /**
     * Cross-fades the form and the progress view. When showing, the form keeps its visibility
     * while it fades to 0 and becomes INVISIBLE at the end, while the progress view becomes
     * VISIBLE at once and fades in. When hiding, the form becomes VISIBLE at once and the progress
     * view turns GONE after fading out. It does nothing before the views exist, and any exception
     * is only logged.
     */
    fun showProgress(show: Boolean, animated: Boolean) {
        try {
            if (mSignUpFormView != null && mProgressView != null) {
                val activity = activity
                if (animated && ContextUtils.isNotFinishing(activity)) {
                    val shortAnimTime =
                        activity!!.resources.getInteger(android.R.integer.config_shortAnimTime)

                    mSignUpFormView!!.visibility = if (show) mSignUpFormView!!.visibility else View.VISIBLE
                    mSignUpFormView!!.animate().setDuration(shortAnimTime.toLong())
                        .alpha((if (show) 0 else 1).toFloat())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                mSignUpFormView!!.visibility = if (show) View.INVISIBLE else View.VISIBLE
                            }
                        })

                    mProgressView!!.visibility = if (show) View.VISIBLE else mProgressView!!.visibility
                    mProgressView!!.animate().setDuration(shortAnimTime.toLong())
                        .alpha((if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
                            }
                        })
                } else {
                    // Without animation, or when the activity is finishing, the end states are set
                    // directly; the form uses INVISIBLE so it keeps its layout space, while the
                    // progress view uses GONE.
                    mSignUpFormView!!.visibility = if (show) View.INVISIBLE else View.VISIBLE
                    mSignUpFormView!!.alpha = (if (show) 0 else 1).toFloat()
                    mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
                    mProgressView!!.alpha = (if (show) 1 else 0).toFloat()
                }
            }
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "Could not show progress!", t)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * Tag for the warning in onAttach and the error in showProgress.
         */
        private const val LOG_TAG = "SignUpFragment"
    }
}
