/*
 * Lets the user type a carbs goal into a text field. Each non-empty edit copies the text into a
 * label and calls saveGoal. saveGoal waits for the user profile, registers the carbs goal and a
 * fixed meals goal of 3 against it, and then updates the user. refresh writes the stored carbs
 * value back into the field. That triggers the text watcher, so restoring a value also saves it.
 * Unlike the other goal fragments, this one holds its own GoalsService and uses fixed key strings.
 */
package com.tellalio.android.argus.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.databinding.FragmentGbMealGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.Log

class GBMealsGoalsFragment : GoalBaseFragment() {

    private var _binding: FragmentGbMealGoalsBinding? = null
    private val binding get() = checkNotNull(_binding)
    private val goalsService: GoalsService = GoalsService.Default()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGbMealGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the cursor after any text already in the field, such as restored state, so typing
        // appends to it.
        if (binding.editTextCarbs.text.isNotEmpty())
            binding.editTextCarbs.setSelection(binding.editTextCarbs.text.length)
        // On Done, the keyboard is hidden; returning false leaves the default editor action
        // handling in place.
        binding.editTextCarbs.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.editTextCarbs.windowToken, 0)
            }
            false
        }
        binding.editTextCarbs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty field is skipped, so clearing the text neither changes the label nor
                // saves.
                if (s.toString().isNotEmpty()) {
                    binding.carbsTextValue.text = s.toString()
                    saveGoal()
                }
            }
        })
    }

    override fun saveGoal() {
        super.saveGoal()
        val user = userProfileRepository.getUser()
        // On each emitted profile the field text is parsed, for example "45" becomes 45.0. The
        // carbs goal and the fixed meals goal are then registered against that profile before
        // updateUser is called with true. Failures of the user stream are only logged.
        val disposable = user.subscribe({ userProfile ->
            val count = binding.editTextCarbs.text.toString().toDouble()
            goalsService.registerTrackingCarbsGoal(CARBS_GOAL_KEY, count, userProfile)
            goalsService.registerTrackingMealsGoal(MEALS_GOAL_KEY, DEFAULT_MEALS_GOAL, userProfile)
            userProfileRepository.updateUser(userProfile, true)
        }) { throwable -> Log.e(throwable) }
        // Tied to the fragment's detach, like the other goal saves.
        disposeOnDetach(disposable)
    }

    override fun refresh() {
        super.refresh()
        val goal = goalsService.getGoalForSimpleType(CARBS_GOAL_KEY)
        goal?.let {
            // A null value writes an empty string, which the watcher ignores. A non-null value is
            // written as text and saved again by the watcher.
            binding.editTextCarbs.setText(it.value?.toString() ?: "")
        }
    }
    companion object {
        private var CARBS_GOAL_KEY = "consumedcalories-totalCarbs"
        private var MEALS_GOAL_KEY = "consumedcalories-meals"
        /**
         * Registered on every carbs save, whatever carbs value was entered.
         */
        private const val DEFAULT_MEALS_GOAL: Double = 3.0
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = GBMealsGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
