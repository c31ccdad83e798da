/*
 * Screen that collects doses for one or more medicines and hands the edited list back to the
 * calling fragment. A caller goes through startForResult, which maps the medicines into a
 * parcelable list model and puts it in the launch intent. onCreate reads that model back, gives it
 * to a MedicinesInputFragment and pushes the fragment. The save button returns the model under
 * RESULT_MODEL_KEY with RESULT_OK once every dose is filled, while the cross returns
 * RESULT_CANCELED.
 */
package com.tellalio.android.argus.v3logger.form.meds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityMedicineBinding
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.v3logger.CategoryModel
import com.tellalio.android.argus.v3logger.LogCategoryImpl
import com.tellalio.android.argus.v3logger.MedicinesListModel
import com.tellalio.android.argus.v3logger.form.ModelChangedListener

class MedicinesInputActivity : BaseFragmentActivity() {
    companion object {
        private const val MEDICINES_KEY = "MedicineData"
        const val RESULT_MODEL_KEY = "RESULT_MODEL_KEY"

        val medicineMapper = MedicineMapper.Default()

        /**
         * Wraps a single medicine in a one-element list so both overloads launch the screen the
         * same way.
         */
        fun startForResult(fragment: Fragment, medicine: Medicine, requestCode: Int) {
            startForResult(fragment, listOf(medicine), requestCode)
        }

        fun startForResult(fragment: Fragment, medicines: List<Medicine>, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), MedicinesInputActivity::class.java)
            // toMutableList gives the model its own mutable list of mapped entries rather than the
            // caller's list.
            intent.putExtra(MEDICINES_KEY, MedicinesListModel(medicineMapper.map(medicines).toMutableList()))
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityMedicineBinding
    lateinit var model: MedicinesListModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicine)
        binding = ActivityMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both non-null assertions mean the activity must be started through startForResult,
        // because onCreate throws when the extras or the model are absent.
        val extras = intent.extras!!
        model = extras.getParcelable<MedicinesListModel>(MEDICINES_KEY)!!
        extras.clear()

        val fragment = MedicinesInputFragment.newInstance(model)
        binding.saveMedicine.setOnClickListener {
            // When any dose field is empty, a hint toast is shown and the screen stays open.
            if (!fragment.areFieldsFilled()) {
                ToastUtils.makeInfoToast(this, getString(R.string.please_fill_in_values), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            if (fragment.isModelValid()) {
                val m = fragment.model
                // binding.viewModel can be null, and then only the result intent below is set.
                binding.viewModel?.onModelSaved(LogCategoryImpl.MEDICINE, m)
                setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_MODEL_KEY, m))
                finish()
            }
        }
        fragment.setModelListener(object : ModelChangedListener {
            override fun onModelChanged(model: CategoryModel, isPartiallyFilled: Boolean) {
                binding.viewModel?.onModelChanged(model.category, model, isPartiallyFilled)
            }

            // Saving is driven by the save button listener above, so this callback has nothing to
            // do here.
            override fun onModelSaved(model: CategoryModel) { }

            override fun onModelInvalid(model: CategoryModel) {
                binding.viewModel?.onModelInvalid(model)
            }
        })
        binding.toolbarCross.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        push(fragment)
    }

}
