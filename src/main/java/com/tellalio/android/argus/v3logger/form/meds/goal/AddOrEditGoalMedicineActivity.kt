/*
 * Hosts the goal-medicine version of the add/edit medicine form. readIntentExtras picks the mode
 * and, in edit mode, the GoalMedicineWrapper to edit. createFieldsFragment then builds the
 * matching goal fragment from that state, so the extras must be read first. Both companion
 * starters pass only the goal-list flag, so activities launched through them open in add mode. The
 * activity closes itself when the screen it started with request code 1001 returns RESULT_OK.
 */
package com.tellalio.android.argus.v3logger.form.meds.goal

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.utils.Asserts
import com.tellalio.android.argus.v3logger.form.meds.AddOrEditMedicineActivity
import com.tellalio.android.argus.v3logger.form.meds.AddOrEditMedicineFragment

class AddOrEditGoalMedicineActivity : AddOrEditMedicineActivity() {
    private var goalMedicineToEdit: GoalMedicineWrapper? = null
    private var shouldOpenMedicineGoalListActivity = false

    override fun readIntentExtras() {
        // A missing extra falls back to add mode, and any value other than EDIT_MODE is treated as
        // adding.
        mode = intent.extras?.getString(MODE_KEY) ?: "ADD_MODE"
        shouldOpenMedicineGoalListActivity =
            intent.extras?.getBoolean(SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY) ?: false
        if (mode == EDIT_MODE) {
            // Edit mode expects the wrapper under MODEL_TO_EDIT_KEY. If it is absent,
            // goalMedicineToEdit stays null and the !! in createFieldsFragment throws.
            goalMedicineToEdit =
                intent.extras!!.get(MODEL_TO_EDIT_KEY) as GoalMedicineWrapper?
            medicineToEdit = goalMedicineToEdit?.medicine
        }
    }

    override fun createFieldsFragment(): AddOrEditMedicineFragment {
        return if (mode == EDIT_MODE) {
            AddOrEditGoalMedicineFragment.newEditInstance(
                goalMedicineToEdit!!, shouldOpenMedicineGoalListActivity
            )
        } else {
            AddOrEditGoalMedicineFragment.newInstance(shouldOpenMedicineGoalListActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1001 with RESULT_OK closes this screen; cancelled results and other
        // codes leave it open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        private const val MODE_KEY = "MODE_KEY"
        private const val EDIT_MODE = "EDIT_MODE"
        private const val MODEL_TO_EDIT_KEY = "MODEL_TO_EDIT_KEY"
        private const val SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY =
            "SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY"
        private const val SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_DEFAULT_VALUE = false

        fun start(
            context: Context, shouldOpenMedicineGoalListActivity: Boolean, vararg intentFlags: Int
        ) {
            Asserts.assertNotNull("context", context)
            val intent = Intent(context, AddOrEditGoalMedicineActivity::class.java)
            // Each vararg flag is OR-ed into the intent; passing none keeps the default flags.
            for (intentFlag in intentFlags) {
                intent.addFlags(intentFlag)
            }
            intent.putExtra(
                SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY, shouldOpenMedicineGoalListActivity
            )
            context.startActivity(intent)
        }

        fun startForExitResult(context: Activity, shouldOpenMedicineGoalListActivity: Boolean) {
            val intent = Intent(context, AddOrEditGoalMedicineActivity::class.java)
            intent.putExtra(
                SHOULD_OPEN_MEDICINE_GOAL_LIST_ACTIVITY_KEY, shouldOpenMedicineGoalListActivity
            )
            // Request code 1001 lets the calling activity recognise this screen's result in its
            // own onActivityResult.
            context.startActivityForResult(intent, 1001)
        }
    }
}
