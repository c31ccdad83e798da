/*
 * Shows one questionnaire question as a grid of tappable options, in single or multiple selection
 * mode, with a free-text field that appears when the option "Other" is chosen. The question comes
 * in through the arguments bundle built by newInstance; onViewCreated reads it, then fills the
 * question text and builds the RecyclerView. The inner adapter writes taps into the fragment's
 * selectedOptions and selectedSingleIndex and recolours rows from them. onSaveInstanceState saves
 * both fields and onActivityCreated reads them back. getAnswer checks the selection and either
 * builds an answer or shows a toast and returns null.
 */
package com.tellalio.android.argus.client_questionnaire

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.api.model.GlucoseQuestionOption
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.databinding.CellQuestionnaireBinding
import com.tellalio.android.argus.databinding.FragmentClientquestionnaireGridBinding
import com.tellalio.android.argus.utils.Globals
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.view.XMLTypefaceTextView

class QuestionnaireGrid : BaseQuestionnaireFragment() {

    private lateinit var glucoseQuestion: GlucoseQuestion

    /**
     * Holds the text of each chosen option, in both modes; getAnswer sends it, and when it
     * contains "Other" the input field is shown.
     */
    var selectedOptions: ArrayList<String> = ArrayList()
    /**
     * Position of the chosen row in single mode, or -1 when nothing is chosen; only used to colour
     * rows in that mode.
     */
    private var selectedSingleIndex: Int = SINGLE_SELECT_NOTHING_SELECTED_VALUE
    private var pickerKey: String = ""

    private lateinit var adapter: QuestionnaireAdapter

    private var _binding: FragmentClientquestionnaireGridBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Inner so that it can read and change the fragment's selection state and binding directly.
     */
    inner class QuestionnaireAdapter(private val items: ArrayList<GlucoseQuestionOption>, private val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.healthCondition.text = items[position].text
            holder.healthCondition.isSelected = false
            // Hidden first and shown again by bindInputViewVisibility if "Other" is selected; for
            // a type other than "single" or "multiple" it stays hidden.
            binding.inputValue.visibility = View.GONE

            defaultGreyColor(holder)
            holder.mainView.setOnClickListener {
                itemClick(holder, position)
            }

            if (glucoseQuestion.type == "single") {
                if (selectedSingleIndex == position) {
                    blueSelectedColor(holder)
                } else {
                    defaultGreyColor(holder)
                }
                bindInputViewVisibility()
            }

            if (glucoseQuestion.type == "multiple") {
                // In multiple mode a row's colour comes from the option's own isSelected flag, not
                // from selectedOptions.
                if (items[position].isSelected) {
                    blueSelectedColor(holder)
                } else {
                    defaultGreyColor(holder)
                }
                bindInputViewVisibility()
            }
        }

        private fun blueSelectedColor(holder: ViewHolder) {
            Globals.changeDrawableBackgroundFromAZB(holder.mainView, resources.getColor(com.tellalio.android.argus.R.color.blue_color))
            holder.healthCondition.setTextColor(resources.getColor(com.tellalio.android.argus.R.color.white))
        }

        private fun defaultGreyColor(holder: ViewHolder) {
            Globals.changeDrawableBackgroundFromAZB(holder.mainView, resources.getColor(com.tellalio.android.argus.R.color.bg_light_grey_color))
            holder.healthCondition.setTextColor(resources.getColor(com.tellalio.android.argus.R.color.text_color))
        }

        /**
         * In single mode the list is cleared before the contains check, so selectedRow always runs
         * and the list ends up with only the tapped text. Example: after tapping row 0 and then
         * row 2, selectedSingleIndex is 2 and the list holds only row 2's text. Reattaching and
         * notifying rebinds every row, so the earlier row turns grey again.
         */
        private fun itemClick(holder: ViewHolder, position: Int) {
            if (glucoseQuestion.type == "single") {
                selectedSingleIndex = position
                selectedOptions.clear()

                if (!selectedOptions.contains(holder.healthCondition.text.toString())) {
                    selectedRow(holder)
                }

                binding.recyclerView.adapter = adapter
                binding.recyclerView.adapter!!.notifyDataSetChanged()
            } else {
                // Multiple mode toggles membership by the row's displayed text and keeps the
                // option's isSelected flag in step for later binds.
                if (!selectedOptions.contains(holder.healthCondition.text.toString())) {
                    selectedRow(holder)
                    items[position].isSelected = true
                } else {
                    items[position].isSelected = false
                    selectedOptions.remove(holder.healthCondition.text.toString())
                    defaultGreyColor(holder)
                    bindInputViewVisibility()
                }
            }
        }

        private fun selectedRow(holder: ViewHolder) {
            selectedOptions.add(holder.healthCondition.text.toString())
            blueSelectedColor(holder)
            bindInputViewVisibility()
        }

        private fun bindInputViewVisibility() {
            // Matches the exact text "Other"; any other spelling or case leaves the field hidden.
            binding.inputValue.visibility = if (selectedOptions.contains("Other")) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CellQuestionnaireBinding.inflate(LayoutInflater.from(context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClientquestionnaireGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getStringArrayList(SELECTED_OPTIONS_SAVED_STATE_KEY)
            // A missing saved list falls back to an empty list, and a missing index falls back to
            // -1.
            selectedOptions = if (saved != null) saved else ArrayList<String>()
            selectedSingleIndex = savedInstanceState.getInt(SELECTED_SINGLE_OPTION_SAVED_STATE_KEY, SINGLE_SELECT_NOTHING_SELECTED_VALUE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(SELECTED_OPTIONS_SAVED_STATE_KEY, selectedOptions)
        outState.putInt(SELECTED_SINGLE_OPTION_SAVED_STATE_KEY, selectedSingleIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be present, or the non-null assertion throws; newInstance stores it
        // under PLAN_DATA.
        glucoseQuestion = requireArguments().getParcelable<GlucoseQuestion>(PLAN_DATA)!!
        setUpUIData()
    }

    override fun getAnswer(): GlucoseQuestionAnswer? {
        // Returns null with a toast in two cases: nothing is selected, or "Other" is selected
        // while the field is empty. Otherwise the input text is sent as it stands, an empty string
        // when "Other" was not chosen.
        if (selectedOptions.isNotEmpty()) {
            if (selectedOptions.contains("Other") && binding.inputValue.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), "Please input value.", Toast.LENGTH_LONG).show()
                return null
            }
            return GlucoseQuestionAnswer(glucoseQuestion.id, selectedOptions, binding.inputValue.text.toString())
        }
        Toast.makeText(requireActivity(), "Please select the option", Toast.LENGTH_LONG).show()
        return null
    }

    private fun setUpUIData() {
        initUIViews(glucoseQuestion)
        pickerKey = glucoseQuestion.pickerKey.orEmpty()
        initRecyclerView()

        binding.inputValue.setMultiLineCapSentencesAndDoneAction()
        // Losing focus hides the soft keyboard for the field.
        binding.inputValue.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftKeyboard(view)
            }
        }
    }

    private fun initUIViews(glucoseQuestion: GlucoseQuestion) {
        // Only the parts before and after the first blank line are shown. Example: "A\n\nB\n\nC"
        // shows "A" and then "B", and "C" is dropped. The second part uses the Roboto regular font
        // loaded from assets.
        if (glucoseQuestion.question.contains("\n\n")) {
            val words = glucoseQuestion.question.split("\n\n")
            binding.question.text = words[0]
            binding.questionSecondPart.visibility = View.VISIBLE
            binding.questionSecondPart.text = words[1]

            val fontPath = getString(R.string.font_path_roboto_regular)
            val typeface = Typeface.createFromAsset(requireContext().assets, fontPath)
            binding.questionSecondPart.typeface = typeface
        } else {
            binding.question.text = glucoseQuestion.question
        }
        // The check-all view is shown only in multiple mode.
        binding.checkAll.visibility = if (glucoseQuestion.type == "multiple") View.VISIBLE else View.GONE
    }

    private fun initRecyclerView() {
        val items = glucoseQuestion.options
        // ArrayList copies the list, but the option objects are shared, so the isSelected flags
        // set by the adapter land on the question's own options.
        val mValues = ArrayList(items)

        val spanCount = checkColumnCount(mValues)
        // In a horizontal grid spanCount is the number of rows, so 5 options give 3 rows over 2
        // columns. The vertical layout is a single column.
        val recyclerViewLayoutManager = if (glucoseQuestion.layout == "horizontal") {
            GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, false)
        } else {
            GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        }
        binding.recyclerView.layoutManager = recyclerViewLayoutManager
        adapter = QuestionnaireAdapter(mValues, requireActivity())
        binding.recyclerView.adapter = adapter
        // Frozen so the list does not scroll.
        binding.recyclerView.isLayoutFrozen = true
    }

    private fun checkColumnCount(options: ArrayList<GlucoseQuestionOption>): Int {
        // Half of the option count, rounded up: 4 gives 2 and 5 gives 3. An empty list gives 0.
        return (options.size + 1) / 2
    }

    /**
     * Sets the keyboard action to Done and asks for multi-line input with capitalised sentences.
     */
    fun EditText.setMultiLineCapSentencesAndDoneAction() {
        imeOptions = EditorInfo.IME_ACTION_DONE
        setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold on to a destroyed view.
        _binding = null
    }

    class ViewHolder(val binding: CellQuestionnaireBinding) : RecyclerView.ViewHolder(binding.root) {
        var mainView: RelativeLayout = binding.mainView
        val healthCondition: XMLTypefaceTextView = binding.healthCondition
    }

    companion object {
        private const val PLAN_DATA = "Plan_Data"
        private const val SINGLE_SELECT_NOTHING_SELECTED_VALUE = -1
        private const val SELECTED_OPTIONS_SAVED_STATE_KEY = "SELECTED_OPTIONS_SAVED_STATE_KEY"
        private const val SELECTED_SINGLE_OPTION_SAVED_STATE_KEY = "SELECTED_SINGLE_OPTION_SAVED_STATE_KEY"

        /**
         * Stores the question in the arguments bundle so it is available again when the fragment
         * is recreated.
         */
        fun newInstance(glucoseQuestion: GlucoseQuestion): QuestionnaireGrid {
            val fragment = QuestionnaireGrid()
            val bundle = Bundle()
            bundle.putParcelable(PLAN_DATA, glucoseQuestion)
            fragment.arguments = bundle

            return fragment
        }
    }
}
