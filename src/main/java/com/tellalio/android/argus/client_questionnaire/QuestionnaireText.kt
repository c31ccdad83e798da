/*
 * Shows one free-text questionnaire question and returns the typed text as its answer. The
 * question text and placeholder hint come from the parcelable argument, which onViewCreated stores
 * before filling the views. getAnswer rejects empty input with a toast and null; otherwise it
 * returns the raw text under the question's id with no option ids. When the input loses focus, the
 * soft keyboard is hidden.
 */
package com.tellalio.android.argus.client_questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.databinding.FragmentClientquestionnaireTextBinding
import com.tellalio.android.argus.utils.KeyboardUtils

class QuestionnaireText : BaseQuestionnaireFragment() {

    private var _binding: FragmentClientquestionnaireTextBinding? = null
    private val binding get() = _binding!!

    private lateinit var glucoseQuestion: GlucoseQuestion

    companion object {
        private const val PLAN_DATA = "Plan_Data"

        /**
         * onViewCreated reads the argument back with a non-null assertion, so this factory is the
         * way to create the fragment.
         */
        fun newInstance(
            questionnaireData: GlucoseQuestion
        ): QuestionnaireText {
            return QuestionnaireText().apply {
                arguments = Bundle().apply {
                    putParcelable(PLAN_DATA, questionnaireData)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClientquestionnaireTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // glucoseQuestion is assigned before setUpUIData runs. Calling getAnswer before the view
        // exists throws, either on this lateinit field or on the binding.
        requireArguments().getParcelable<GlucoseQuestion>(PLAN_DATA)!!.let {
            glucoseQuestion = it
            setUpUIData(it)
        }
    }

    override fun getAnswer(): GlucoseQuestionAnswer? {
        // Only null or empty text is rejected, so whitespace-only input counts as a filled answer.
        return if (binding.answer.text.isNullOrEmpty()) {
            Toast.makeText(requireActivity(), "Please fill the value", Toast.LENGTH_LONG).show()
            null
        } else {
            UserProfileRetriever().apply {
                setRetrieveListener(object : UserProfileRetriever.UserRetrieveListener {
                    override fun onRetrieved(
                        profile: UserProfile
                    ) {
                        if (glucoseQuestion.answerKey == "name") {
                            profile.firstName = binding.answer.text.toString()
                        }
                        if (glucoseQuestion.answerKey == "diabetes_type") {

                        }
                        TestProfileRepositoryImpl.updateUser(profile)
                    }

                })
            }
            // The answer carries the input exactly as typed, without trimming, and an empty option
            // list.
            GlucoseQuestionAnswer(
                glucoseQuestion.id, emptyList(), binding.answer.text.toString()
            )
        }
    }

    private fun setUpUIData(glucoseQuestion: GlucoseQuestion?) {
        // A null question leaves the question text and hint as they are, but the focus listener is
        // still attached.
        if (glucoseQuestion != null) {
            binding.question.text = glucoseQuestion.question
            binding.answer.hint = glucoseQuestion.placeholderText
        }
        binding.answer.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftKeyboard(v)
            }
        }
    }
}
