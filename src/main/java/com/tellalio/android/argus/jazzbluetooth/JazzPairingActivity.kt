/*
 * Runs a meter pairing screen. It shows whether the location and Bluetooth prerequisites are met,
 * starts a scan through JazzBluetoothPairingViewModel once they are, animates while scanning, and
 * on pairing shows a check mark and then closes. The activity only does view work; permission
 * prompts, scanning and navigation go to the view model, whose LiveData streams call back into the
 * view helpers here. One Handler queues both the delayed reveal of the scanning views and the
 * delayed close, and onDestroy clears it. Pairing can be reported either by the view model's
 * paired stream or by an application-wide event.
 */
package com.tellalio.android.argus.jazzbluetooth

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityBluetoothPairingBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView

class JazzPairingActivity : DisposableActivity() {

    companion object {

        private const val LOG_TAG = "JazzPairingActivity"

        /**
         * Wait in milliseconds between a startScanningAnimation emission and the scanning text and
         * bounce appearing.
         */
        const val SCANNING_DELAY = 1000L
        /**
         * How long in milliseconds the check mark stays before the activity finishes and the
         * paired meter screen opens.
         */
        const val PAIRED_DELAY = 2000L


        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, JazzPairingActivity::class.java)
            // With FLAG_ACTIVITY_SINGLE_TOP, no second instance is created when this activity is
            // already at the top of the task.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }

    }

    private lateinit var binding: ActivityBluetoothPairingBinding
    private val viewModel: JazzBluetoothPairingViewModel by viewModels()
    /**
     * Shared by the scanning reveal and the paired close, so onDestroy can cancel both pending
     * tasks in one call.
     */
    private val pairedHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(LOG_TAG, "onCreate")

        // The binding must be assigned before setUpViewModel writes the view model into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bluetooth_pairing)
        setUpViewModel()
        viewModel.setupDeviceManager(this)

        initBackArrow()
        findViewById<XMLTypefaceTextView>(R.id.moreInfo).setOnClickListener {
            viewModel.showBluetoothActivity(this)
        }

        findViewById<Button>(R.id.btnBluetooth).setOnClickListener {
            viewModel.onBluetoothDialogAccepted(this)
        }

        findViewById<Button>(R.id.btnLocation).setOnClickListener {
            viewModel.onLocationDialogAccepted(this)
        }

        val bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_anim)
        // The pairing text and bounce area start hidden. The two checks then recolour only the
        // prerequisites already met at launch, and the observers below recolour those granted
        // later.
        hideViews()
        if (viewModel.hasLocationPermission(this)) {
            locationPermittedViews()
        }
        if (viewModel.isBluetoothTurnedOn(this)) {
            bluetoothPermissionViews()
        }
        // Each time a prerequisite is granted, its row is recoloured and the view model is asked
        // to try the scan again.
        viewModel.bluetoothPermssionHandler.observe(this) {
            bluetoothPermissionViews()
            viewModel.startScanIfPermissionsGiven(this)
        }
        viewModel.locationPermissionHandler.observe(this) {
            locationPermittedViews()
            viewModel.startScanIfPermissionsGiven(this)
        }
        viewModel.goBackNavigation.observe(this) {
            finish()
        }
        viewModel.paired.observe(this) {
            showPaired(it)
        }

        // Tries the scan at once, for the case where both prerequisites are already met at launch.
        viewModel.startScanIfPermissionsGiven(this)
        viewModel.startScanningAnimation.observe(this) {
            // Each emission posts its own reveal. After SCANNING_DELAY it shows the pairing text
            // and bounce layout and then starts the bounce.
            pairedHandler.postDelayed({
                showViews()
                val bounceView = findViewById<LinearLayout>(R.id.bounceView)
                bounceView.startAnimation(bounceAnimation)
                // Restart the bounce each time it ends so it loops while scanning
                bounceAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        findViewById<LinearLayout>(R.id.bounceView).startAnimation(bounceAnimation)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })

            }, SCANNING_DELAY)
        }

        watchForBGMDevicePaired()
    }

    /**
     * Shows the check mark and sends glucoseMeterConnected with the meter id. After PAIRED_DELAY
     * it finishes and asks the view model to open the paired meter screen.
     */
    private fun showPaired(meterId: String) {
        Log.i(LOG_TAG, "onPaired")
        showCheckMark()
        TellalioEventBus.glucoseMeterConnected(applicationContext, meterId)
        pairedHandler.postDelayed({
            finish()
            viewModel.showPairedMeterActivity(this)
        },  PAIRED_DELAY)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, so a queued reveal or finish
        // never runs against a destroyed activity.
        pairedHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun watchForBGMDevicePaired() {
        // Events whose intent has no meter id string extra are ignored. Otherwise they take the
        // same path as the view model's paired stream.
        BaseApplication.watchForEvent("blood_glucose_meter_paired") { intent ->
            val meterId = intent.getStringExtra("blood_glucose_meter_id") ?: return@watchForEvent
            showPaired(meterId)
        }
    }

    private fun hideViews() {
        val meterText: XMLTypefaceTextView = findViewById(R.id.pairing_meter_text)
        meterText.visibility = View.GONE

        val bounceView: LinearLayout = findViewById(R.id.bounceViewLayout)
        bounceView.visibility = View.GONE
    }

    /**
     * Hides both the outer bounce layout and the inner animated view, then swaps the pairing text
     * for the paired message. The text's visibility is not changed here, so the message shows only
     * if showViews ran earlier.
     */
    private fun showCheckMark() {
        val bounceView: LinearLayout = findViewById(R.id.bounceViewLayout)
        bounceView.visibility = View.GONE

        val bounceViewInner: LinearLayout = findViewById(R.id.bounceView)
        bounceViewInner.visibility = View.GONE

        val meterText: XMLTypefaceTextView = findViewById(R.id.pairing_meter_text)
        meterText.text = getString(R.string.your_meter_is_now_paired)

        val checkMarkView: LinearLayout = findViewById(R.id.checkMarkView)
        checkMarkView.visibility = View.VISIBLE
    }

    private fun showViews() {
        val meterText: XMLTypefaceTextView = findViewById(R.id.pairing_meter_text)
        meterText.visibility = View.VISIBLE
        meterText.text = getString(R.string.pairing_with_meter)

        val bounceView: LinearLayout = findViewById(R.id.bounceViewLayout)
        bounceView.visibility = View.VISIBLE
    }

    /**
     * Marks the location prerequisite as met: a blue circle drawable, a colour filter over it and
     * a tint on the location bar.
     */
    private fun locationPermittedViews() {
        // Set Location View

        val holoCircle: ImageView = findViewById(R.id.holocircle_location)
        holoCircle.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.circle_shape_blue
            )
        )
        findViewById<ImageView>(R.id.holocircle_location)
            .setColorFilter(Color.parseColor("#464EA3"), PorterDuff.Mode.SRC_OVER)
        ViewCompat.setBackgroundTintList(
            findViewById<LinearLayout>(R.id.locationBarView),
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gb_btn_color))
        )
    }

    /**
     * Same recolouring as locationPermittedViews, applied to the Bluetooth circle and bar.
     */
    private fun bluetoothPermissionViews() {
        // Set Bluetooth View
        val holoCircle: ImageView = findViewById(R.id.holocircle_bluetooth)
        holoCircle.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.circle_shape_blue
            )
        )
        findViewById<ImageView>(R.id.holocircle_bluetooth)
            .setColorFilter(Color.parseColor("#464EA3"), PorterDuff.Mode.SRC_OVER)
        ViewCompat.setBackgroundTintList(
            findViewById<LinearLayout>(R.id.bluetoothBarView),
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gb_btn_color))
        )

    }

    /**
     * Forwarded so the view model can handle results of activities it started through this one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(this, requestCode, resultCode, data)
    }

    private fun setUpViewModel() {
        // Makes the view model available to the layout's data binding expressions.
        binding.viewModel = viewModel
    }

    /**
     * Fills the back arrow with the "arrow_left" glyph from the icon map. Tapping it closes
     * through the view model's closeActivity instead of calling finish directly.
     */
    private fun initBackArrow() {
        val backArrow: CenteredCustomFontView = findViewById(com.skyhealth.fitnessbuddyandroidfree.R.id.toolbar_back_arrow)
        val backArrowText =
            MaterialDesignIconMap.getInstance()["arrow_left"].toString()
        backArrow.text = backArrowText
        backArrow.setOnClickListener {
            viewModel.closeActivity(this)
        }
    }

}
