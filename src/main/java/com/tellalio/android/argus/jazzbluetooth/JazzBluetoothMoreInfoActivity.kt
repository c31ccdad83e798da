/*
 * Shows a data-bound Bluetooth info screen backed by JazzBluetoothPairingViewModel. Closing goes
 * through the view model: the toolbar arrow calls viewModel.closeActivity. The activity finishes
 * only when goBackNavigation emits. start(context) launches it with FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.tellalio.android.argus.jazzbluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityBluetoothMoreInfoBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.CenteredCustomFontView

class JazzBluetoothMoreInfoActivity: DisposableActivity() {

    private lateinit var binding: ActivityBluetoothMoreInfoBinding
    /**
     * viewModels() scopes the view model to this activity, creates it lazily on first access and
     * keeps it across configuration changes.
     */
    private val viewModel: JazzBluetoothPairingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setUpViewModel, because binding is lateinit.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bluetooth_more_info)
        setUpViewModel()
        initBackArrow()
        // Any emission finishes the activity, whatever its value. The observer is tied to this
        // activity's lifecycle.
        viewModel.goBackNavigation.observe(this) {
            finish()
        }
    }


    private fun setUpViewModel() {
        binding.viewModel = viewModel
    }

    private fun initBackArrow() {
        (findViewById<android.view.View>(com.skyhealth.fitnessbuddyandroidfree.R.id.toolbar_back_arrow) as CenteredCustomFontView).also {
            // The arrow is a text glyph, read from the icon map under the key "arrow_left".
            it.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
            it.setOnClickListener { viewModel.closeActivity(this) }
        }
    }

    companion object {
        fun start(context: Context) {
            // With SINGLE_TOP, if this activity is already at the top of the task, no second copy
            // is created.
            val intent = Intent(context, JazzBluetoothMoreInfoActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
        }
    }




}
