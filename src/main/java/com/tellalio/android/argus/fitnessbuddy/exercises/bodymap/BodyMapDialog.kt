/*
 * Shows a body diagram in a dialog in which each tagged child view acts as a muscle pin. Tapping a
 * pin, when selection is allowed, turns it red, turns the previous pin blue and floats a text
 * label beside it. The companion's factories write an arguments bundle that onViewCreated reads
 * back to pick read-only display of one muscle or picker mode with a confirm button. Confirm
 * passes the checked pin's tag to the listener and dismisses, while cancelling reports that
 * nothing was selected. The listener is set directly on the instance rather than carried in the
 * arguments.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.bodymap

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentBodyMapBinding
import com.tellalio.android.argus.utils.DeviceUtils
import com.tellalio.android.argus.utils.UiUtils

class BodyMapDialog : DialogFragment() {

    /**
     * Set only by the companion's show; when null, selections and cancels go unreported.
     */
    private var listener: MuscleSelectionListener? = null
    private var canSelect: Boolean = true
    private var muscleName: String? = null
    /**
     * Pin currently drawn red; its tag is the muscle name passed to onSelected on confirm.
     */
    private var currentChecked: ImageView? = null
    private var _binding: FragmentBodyMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBodyMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the dialog defaults to selectable with the confirm button shown.
        canSelect = arguments?.getBoolean(CAN_SELECT) ?: true
        muscleName = arguments?.getString(MUSCLE_NAME)
        binding.bodyMapConfirm.isVisible = arguments?.getBoolean(SHOW_CONFIRM) ?: true
        // Confirm stays disabled until the first accepted tap on a pin.
        binding.bodyMapConfirm.isEnabled = false
        binding.bodyMapConfirm.setOnClickListener {
            // With no pin checked the tap does nothing and the dialog stays open.
            currentChecked?.let {
                listener?.onSelected(this, it.tag as String)
                dismiss()
            }
        }
        binding.close.setOnClickListener {
            // Cancel rather than dismiss, so onCancel runs and the listener gets onNoneSelected.
            dialog?.cancel()
        }
        muscleName?.let {
            // Posted so selection runs after layout, because setupLabelPosition reads view.right,
            // which is zero before layout.
            view.post {
                selectMuscle(it)
            }
        }
        setupAddingLabel()
    }

    /**
     * Runs for the close button and other cancels, but not for the dismiss after confirm.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onNoneSelected(this)
        super.onCancel(dialog)
    }

    private fun selectMuscle(name: String) {
        // Only direct children of the root are searched, and each match is selected in turn, so
        // the last matching child stays checked.
        binding.bodyMapRoot.children.forEach {
            if (it.tag != null && it.tag == name)
                showLabelForMuscle(it as ImageView)
        }
    }

    private fun setupAddingLabel() {
        binding.bodyMapRoot.children.forEach {
            val tag = it.tag
            if (tag != null) {
                // Handlers are attached in read-only mode too, but canSelect makes them ignore
                // taps.
                it.setOnClickListener { view ->
                    if (canSelect) {
                        showLabelForMuscle(view as ImageView)
                        binding.bodyMapConfirm.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * The label text is set before positioning because setupLabelPosition measures it. Re-tapping
     * the same pin turns it blue and then red again.
     */
    private fun showLabelForMuscle(view: ImageView) {
        binding.floatingMuscleNameLabel.visibility = View.VISIBLE
        binding.floatingMuscleNameLabel.text = view.tag.toString()
        currentChecked?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.pin_blue
            )
        )
        setupLabelPosition(view)
        currentChecked = view
        view.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pin_red))
    }

    private fun setupLabelPosition(view: View) {
        // Room to the right of the pin, e.g. width 1080, px(42f) 126 and right 800 give 154; label
        // width 120 plus px(16f) 48 gives 168, which exceeds 154, so the label goes on the left.
        val maxDistance = DeviceUtils.getDeviceWidthPortait() - UiUtils.px(42f) - view.right
        val textWidth = binding.floatingMuscleNameLabel.paint.measureText(
            binding.floatingMuscleNameLabel.text.toString()
        ) + UiUtils.px(16f)

        ConstraintSet().apply {
            clone(binding.bodyMapRoot)
            // Clearing first drops the connection from an earlier pin, so a start and an end
            // constraint never coexist.
            clear(binding.floatingMuscleNameLabel.id)
            constrainWidth(binding.floatingMuscleNameLabel.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(binding.floatingMuscleNameLabel.id, ConstraintSet.WRAP_CONTENT)
            // When the label doesn't fit to the right of the pin, place it on the left side
            val isStartConstraint = textWidth > maxDistance
            connect(
                binding.floatingMuscleNameLabel.id,
                if (isStartConstraint) ConstraintSet.END else ConstraintSet.START,
                view.id,
                if (isStartConstraint) ConstraintSet.START else ConstraintSet.END,
                0
            )
            // Tying top and bottom to the pin's edges centres the label vertically on it.
            connect(binding.floatingMuscleNameLabel.id, ConstraintSet.TOP, view.id, ConstraintSet.TOP, 0)
            connect(binding.floatingMuscleNameLabel.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM, 0)
            applyTo(binding.bodyMapRoot)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before content is added, which is why it is here and not in
        // onStart.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(com.tellalio.android.argus.core.R.drawable.common_search_drawable)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full width, with the height following the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }

    companion object {
        /**
         * Read-only mode: no listener and no confirm, taps are ignored, and the given muscle is
         * preselected.
         */
        fun showMuscle(manager: FragmentManager,
                       muscleName: String,
        ): BodyMapDialog {
            return show(
                manager = manager,
                muscleName = muscleName,
                canSelect = false,
                showConfirm = false
            )
        }

        /**
         * Picker mode, with nothing preselected until the user taps.
         */
        fun showAsPicker(
            manager: FragmentManager,
            listener: MuscleSelectionListener?,
        ): BodyMapDialog {
            return show(
                manager = manager,
                listener = listener,
                canSelect = true,
                showConfirm = true
            )
        }

        private fun show(
            manager: FragmentManager,
            canSelect: Boolean = false,
            showConfirm: Boolean = true,
            listener: MuscleSelectionListener? = null,
            muscleName: String? = null
        ): BodyMapDialog {
            val dialog = BodyMapDialog()
            val bundle = Bundle()
            bundle.putBoolean(CAN_SELECT, canSelect)
            bundle.putBoolean(SHOW_CONFIRM, showConfirm)
            bundle.putString(MUSCLE_NAME, muscleName)
            dialog.listener = listener
            dialog.arguments = bundle
            // Both modes show under the same fragment tag.
            dialog.show(manager, "body_picker_muscle")
            return dialog
        }

        const val CAN_SELECT = "can_select"
        const val MUSCLE_NAME = "muscle_name"
        const val SHOW_CONFIRM = "show_confirm"
    }

    public interface MuscleSelectionListener {
        fun onSelected(dialog: DialogFragment, muscle: String)
        fun onNoneSelected(dialog: DialogFragment)
    }
}
