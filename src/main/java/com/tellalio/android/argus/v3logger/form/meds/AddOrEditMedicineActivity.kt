/*
 * Runs the add-or-edit medicine screen. The companion start methods build an Intent, and only
 * startForEdit marks edit mode and carries the Medicine to change. onCreate reads those extras
 * into mode and medicineToEdit, inflates the layout, sets the title and pushes the form fragment.
 * The save button hands off to that fragment. setMedicineResult stores the medicine and mode as
 * the RESULT_OK data. readIntentExtras must run before initTitle and createFieldsFragment, because
 * both of them read mode.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityMedicineBinding
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.Asserts

open class AddOrEditMedicineActivity : BaseFragmentActivity() {
    companion object {
        const val ADD_MODE = "ADD_MODE"
        const val EDIT_MODE = "EDIT_MODE"
        const val MODE_KEY: String = "MODE_KEY"
        private const val MODEL_TO_EDIT_KEY = "MODEL_TO_EDIT_KEY"
        const val MEDICINE_RESULT_KEY = "MEDICINE_RESULT_KEY"

        /**
         * start and startForResult never set MODE_KEY, so the screen opens in ADD_MODE.
         */
        fun start(context: Context, vararg intentFlags: Int) {
            Asserts.assertNotNull("context", context)
            val starter = Intent(context, AddOrEditMedicineActivity::class.java)
            for (intentFlag in intentFlags) {
                starter.addFlags(intentFlag)
            }
            context.startActivity(starter)
        }

        fun startForResult(context: Activity, requestCode: Int) {
            Asserts.assertNotNull("context", context)
            val starter = Intent(context, AddOrEditMedicineActivity::class.java)
            context.startActivityForResult(starter, requestCode)
        }

        fun startForEdit(context: Context, medicine: Medicine) {
            Asserts.assertNotNull("context", context)
            val starter = Intent(context, AddOrEditMedicineActivity::class.java)
            starter.putExtra(MODE_KEY, EDIT_MODE)
            starter.putExtra(MODEL_TO_EDIT_KEY, medicine)
            context.startActivity(starter)
        }
    }

    lateinit var mode: String
    protected var medicineToEdit: Medicine? = null
    private lateinit var binding: ActivityMedicineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        initBinding()
        binding.toolbarCross.setOnClickListener {
            finish()
        }
        initTitle()
        initFieldsFragment()
    }

    private fun initBinding() {
        binding = ActivityMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    protected open fun readIntentExtras() {
        // Both missing extras and a missing key fall back to ADD_MODE.
        mode = (intent.extras?.getString(MODE_KEY) ?: ADD_MODE).toString()

        if (mode == EDIT_MODE) {
            // Only edit mode reads the medicine, and the cast throws if the extra is absent or is
            // not a Medicine.
            medicineToEdit = intent.extras!![MODEL_TO_EDIT_KEY] as Medicine
        }
    }

    private fun initTitle() {
        binding.activityWithFragmentToolbarTextview.text = resources.getString(
            if (mode == EDIT_MODE) R.string.edit_medicine
            else R.string.new_medicine
        )
    }

    private fun initFieldsFragment() {
        val fieldsFragment = createFieldsFragment()
        // The click reaches the same fragment instance that push shows below, so saving acts on
        // the fields the user sees.
        binding.saveMedicine.setOnClickListener {
            fieldsFragment.saveMedicine()
        }
        push(fieldsFragment)
    }

    protected open fun createFieldsFragment(): AddOrEditMedicineFragment {
        // callingActivity is non-null only when the screen was started with
        // startActivityForResult, as startForResult does.
        val isStartForResult = callingActivity != null
        // The !! relies on readIntentExtras having set medicineToEdit whenever mode is EDIT_MODE.
        return if (mode == EDIT_MODE) AddOrEditMedicineFragment.newEditInstance(medicineToEdit!!, isStartForResult)
        else AddOrEditMedicineFragment.newInstance(isStartForResult)
    }

    fun setMedicineResult(medicine: Medicine) {
        val resultIntent = Intent().apply {
            putExtra(MEDICINE_RESULT_KEY, medicine)
            // Echoing the mode lets the receiver tell an added medicine from an edited one.
            putExtra(MODE_KEY, mode)
        }
        setResult(Activity.RESULT_OK, resultIntent)
    }
}
