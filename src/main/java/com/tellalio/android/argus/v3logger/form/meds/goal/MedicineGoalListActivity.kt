/*
 * Shows the medicine goal list inside a fragment, optionally seeded with a timestamp passed as an
 * intent extra. onCreate reads the extras, builds the fragment from the timestamp and inflates the
 * layout. Only then does it wire the save and close buttons, because the listeners need both the
 * binding and the fragment. Saving is delegated to the fragment's saveMedicines, and the cross
 * button just finishes.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityMedicineBinding

class MedicineGoalListActivity : BaseFragmentActivity() {
    private lateinit var binding: ActivityMedicineBinding
    private lateinit var fragment: MedicineGoalListFragment

    var defaultTimestamp: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
        fragment = createFieldsFragment()
        initBinding()
        initFieldsFragment()
    }

    private fun initArguments() {
        intent.extras?.let {
            // Bundle.getLong returns 0 when the key is missing, so an intent carrying only other
            // extras yields a timestamp of 0 rather than null.
            defaultTimestamp = it.getLong(TIMESTAMP_KEY)
        }
    }

    /**
     * A non-null timestamp, including 0, selects the timestamp variant of the fragment; null falls
     * back to the no-argument one.
     */
    private fun createFieldsFragment() = defaultTimestamp?.let {
        MedicineGoalListFragment.newInstance(it)
    } ?: MedicineGoalListFragment.newInstance()

    private fun initBinding() {
        binding = ActivityMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initFieldsFragment() {
        push(fragment)

        binding.saveMedicine.setOnClickListener { fragment.saveMedicines() }

        binding.toolbarCross.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Same value as the request code the goal-medicine form uses for its exit result, 1001.
         */
        private const val REQUEST_EXIT = 1001
        private const val TIMESTAMP_KEY = "TIMESTAMP_KEY"

        fun start(context: Context, vararg intentFlags: Int) {
            start(
                context,
                createIntent(context),
                intentFlags
            )
        }

        fun start(context: Context, timestamp: Long) {
            val intent = createIntent(context)
            intent.putExtra(TIMESTAMP_KEY, timestamp)

            start(context, intent)
        }

        fun startForResult(context: Activity) {
            context.startActivityForResult(
                createIntent(context), REQUEST_EXIT
            )
        }

        private fun createIntent(context: Context) =
            Intent(context, MedicineGoalListActivity::class.java)

        /**
         * Flags default to an empty array, so the timestamp overload can reuse this path without
         * adding any.
         */
        private fun start(context: Context, intent: Intent, intentFlags: IntArray = intArrayOf()) {
            for (intentFlag in intentFlags) {
                intent.addFlags(intentFlag)
            }
            context.startActivity(intent)
        }
    }
}
