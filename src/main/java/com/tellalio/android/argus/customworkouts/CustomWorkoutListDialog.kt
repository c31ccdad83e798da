/*
 * Shows a dialog that lists the user's custom workouts and hands the one picked to `listener` when
 * Add is pressed. `onCreate` builds the presenter and `onCreateView` inflates the layout.
 * `onViewCreated` then wires the buttons and asks the presenter for data. The presenter answers
 * through `showWorkouts` and `setLoadingVisible`. An empty list replaces this dialog with an alert
 * that can open `CustomWorkoutActivity` in create mode. The current choice lives in
 * `CustomWorkoutsDialogAdapter`, and the Add button reads it through `selectedWorkout`.
 */
package com.tellalio.android.argus.customworkouts

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.exercises.databinding.DialogueWorkoutListBinding
import com.tellalio.android.argus.exercises.databinding.ViewProgressBinding
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

class CustomWorkoutListDialog : DialogFragment(), CustomWorkoutsListContract.View {
    /**
     * Receives the picked workout from the Add button; when it is null, Add still closes the
     * dialog and the choice goes nowhere.
     */
    var listener: IWorkoutDialogueResult? = null

    private lateinit var presenter:CustomWorkoutsListContract.Presenter

    private lateinit var viewProgressBinding: ViewProgressBinding

    /**
     * These contract callbacks have empty bodies, so presenter calls to them change nothing in
     * this dialog.
     */
    override fun setPremiumVisible(visible: Boolean) {}
    override fun showPremiumDialog() {}

    override fun navigateToCreateWorkout() {}

    override fun setCreateWorkoutVisible(visible: Boolean) {}

    override fun setNoWorkoutsVisible(
        visible: Boolean,
        isPremium: Boolean
    ) {}

    private lateinit var binding: DialogueWorkoutListBinding

    interface IWorkoutDialogueResult {
        fun onCancel()
        /**
         * Called with the workout selected in the list at the moment Add is pressed.
         */
        fun onAdd(workout: WorkoutDetailsDataModel)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before `onViewCreated`, which calls it; it gets this dialog as
        // its view.
        presenter = CustomWorkoutsListPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogueWorkoutListBinding.inflate(inflater, container, false)
        // Binds the progress layout from the same root, so `setLoadingVisible` needs that root to
        // contain the progress views.
        viewProgressBinding = ViewProgressBinding.bind(binding.root)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which is why this happens while
        // the dialog is created and before its view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.drawable.rounded_white)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mTextToolbar =  binding.toolbar.toolbarTextViewTitle.findViewById(R.id.toolbar_text_view_title) as TextView
        mTextToolbar.text = context?.getString(com.tellalio.android.argus.exercises.R.string.fb_exercise_add_to_workout)

        binding.btnAdd.setOnClickListener{
            // The adapter is set only by showWorkouts with a non-empty list, so it may still be
            // absent here.
            val adapter = binding.workoutsList.adapter as? CustomWorkoutsDialogAdapter
            // Add only acts once a row has been chosen; otherwise the dialog stays open and a
            // toast asks for a selection.
            if (adapter?.selectedWorkout != null){
                if (listener != null){
                    listener?.onAdd(adapter.selectedWorkout!!)
                }
                // Dismisses whether or not a listener is set.
                dismiss()
            } else {
                ToastUtils.makeInfoToast(context, context?.getString(com.tellalio.android.argus.exercises.R.string.fb_exercise_select_workout), Toast.LENGTH_SHORT).show()
            }

        }
        binding.btnCancel.setOnClickListener{ dismiss() }

        // Signals that the view is ready before asking for data; `onDataRequested` runs with its
        // default `justLocal = false`.
        presenter.onViewReady()
        presenter.onDataRequested()
    }

    override fun showWorkouts(workouts: List<WorkoutDetailsDataModel>) {
        if (workouts.isEmpty()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(com.tellalio.android.argus.exercises.R.string.fb_exercise_create_workout)
                .setCancelable(false)
                .setPositiveButton(com.tellalio.android.argus.exercises.R.string.fb_exercise_create_custom_workout) {
                        dialog, _ ->
                    run {
                        // This uses the application context rather than the fragment's, and
                        // starting an activity from a non-activity context requires
                        // `FLAG_ACTIVITY_NEW_TASK`.
                        val context = AppContextProvider.getContext()
                        val createWorkoutIntent = Intent(context, CustomWorkoutActivity::class.java)
                        // The `create` extra set to true asks `CustomWorkoutActivity` to open in
                        // create mode.
                        createWorkoutIntent.putExtra("create", true)
                        createWorkoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(createWorkoutIntent)
                        dialog.dismiss()
                    }
                }
                .setNegativeButton(com.tellalio.android.argus.exercises.R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
            // Closes this dialog straight away, leaving the alert as the only thing shown.
            dismiss()
        } else {
            binding.workoutsList.layoutManager = LinearLayoutManager(context)
            // Each call installs a fresh adapter, so any earlier selection is reset to none.
            binding.workoutsList.adapter = CustomWorkoutsDialogAdapter(workouts)
            binding.workoutsList.adapter!!.notifyDataSetChanged()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // `GONE` hides the progress overlay and also removes it from the layout.
        viewProgressBinding.fullScreenProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    class WorkoutDialogViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
        var mRadio: RadioButton = inflate.findViewById(com.tellalio.android.argus.exercises.R.id.radio)
        var mText: TextView = inflate.findViewById(com.tellalio.android.argus.exercises.R.id.text)
    }

    class CustomWorkoutsDialogAdapter(private val workouts: List<WorkoutDetailsDataModel>) : RecyclerView.Adapter<WorkoutDialogViewHolder>() {
        /**
         * Index of the chosen row; -1 means nothing is chosen.
         */
        private var mSelectedItem = -1

        override fun onBindViewHolder(viewHolder: WorkoutDialogViewHolder, i: Int) {
            val workout = workouts[i]
            viewHolder.mText.text = workout.workoutName
            viewHolder.mRadio.isChecked = i == mSelectedItem

            // A tap on the row or on its radio button stores that index and rebinds every row. For
            // example, choosing row 2 and then row 0 sets the index to 0, and rebinding unchecks
            // row 2, so only one row is ever checked.
            viewHolder.itemView.setOnClickListener {
                mSelectedItem = i
                notifyDataSetChanged()
            }
            viewHolder.mRadio.setOnClickListener{
                mSelectedItem = i
                notifyDataSetChanged()
            }

            val selected = i == mSelectedItem
            viewHolder.mRadio.isChecked = selected
        }

        override fun getItemCount(): Int {
            return workouts.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutDialogViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(com.tellalio.android.argus.exercises.R.layout.dialogue_workout_list_item, parent, false)
            return WorkoutDialogViewHolder(inflate)
        }

        /**
         * Maps the stored index back to its workout, or gives null while the index is -1.
         */
        val selectedWorkout: WorkoutDetailsDataModel?
            get() {
                if (mSelectedItem != -1){
                    return this.workouts[mSelectedItem]
                }
                return null
            }
    }

}
