/*
 * A questionnaire page that shows one question above a multi-line free-text field and turns the
 * typed text into an answer. The question arrives as a parcelable argument put in place by
 * newInstance. onViewCreated reads it and uses it to fill the question label and the field's
 * placeholder, and getAnswer later uses it to tag the answer with the question's id. getAnswer
 * reads the view binding, so it only works while the view exists. An empty field shows a toast and
 * yields null instead of an answer.
 */
package com.tellalio.android.argus.client_questionnaire

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.databinding.FragmentClientquestionnaireTextareaBinding
import com.tellalio.android.argus.utils.KeyboardUtils

class QuestionnaireTextArea : BaseQuestionnaireFragment() {
  private var _binding: FragmentClientquestionnaireTextareaBinding? = null
  /**
   * Throws if read before onCreateView has set _binding.
   */
  private val binding get() = _binding!!
  private lateinit var glucoseQuestion: GlucoseQuestion

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentClientquestionnaireTextareaBinding.inflate(inflater,container,false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A fragment built without newInstance, or with this argument missing, crashes here because of
    // the !!.
    glucoseQuestion = requireArguments().getParcelable(PLAN_DATA)!!
    setUpUIData(glucoseQuestion)
  }

  override fun getAnswer(): GlucoseQuestionAnswer? {
    // isNullOrEmpty only rejects zero-length text, so input made only of spaces still passes as an
    // answer.
    if (binding.inputValue.text.isNullOrEmpty()) {
      Toast.makeText(requireActivity(), getString(R.string.please_input_value), Toast.LENGTH_LONG).show()
      return  null
    } else {
      // The answer holds the question id, an empty list and the typed text exactly as entered.
      return GlucoseQuestionAnswer(glucoseQuestion.id,
          listOf(), binding.inputValue.text.toString());
    }
  }

  private fun setMultiLineCapSentencesAndDoneAction(editText: EditText) {
    editText.imeOptions = EditorInfo.IME_ACTION_DONE
    // Set as the raw input type, so the keyboard gets text with sentence capitalisation and the
    // Done action set above, while the field itself still displays multiple lines.
    editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
  }

  private fun setUpUIData(glucoseQuestion: GlucoseQuestion) {
    binding.question.text = glucoseQuestion.question
    binding.inputValue.hint = glucoseQuestion.placeholderText
    setMultiLineCapSentencesAndDoneAction(binding.inputValue)
    // b is the new focus state, so the keyboard is hidden only when the field loses focus, not
    // when it gains it.
    binding.inputValue.setOnFocusChangeListener { view, b ->
      if (!b) KeyboardUtils.hideSoftKeyboard(view)
    }
  }


  companion object{
    /**
     * The same key is written by newInstance and read by onViewCreated, so the two must stay in
     * step.
     */
    private const val PLAN_DATA = "Plan_Data"

    fun newInstance(glucoseQuestion: GlucoseQuestion): QuestionnaireTextArea {
      val fragment = QuestionnaireTextArea()
      val bundle = Bundle()
      bundle.putParcelable(PLAN_DATA, glucoseQuestion)
      fragment.arguments = bundle
      return fragment
    }
  }
}
