/*
 * Shows one questionnaire question in a fragment chosen by its type and returns the updated
 * question to the caller. start puts the question in a Bundle and the answer map in a Serializable
 * extra, then launches this activity for a result. onCreate reads both back, picks the fragment
 * and wires the toolbar and buttons. The next button asks the view model to save the answer, and
 * returns the updated question only once the view model reports it.
 */
package com.tellalio.android.argus.client_questionnaire

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityMedicineBinding
import com.tellalio.android.argus.databinding.ActivityQuestionnaireBinding

class HealthRecordQuestionnaireActivity : BaseFragmentActivity() {

    private lateinit var viewModel: ClientQuestionnaireViewModel
    private lateinit var glucoseQuestion: GlucoseQuestion
    private lateinit var fragment: BaseQuestionnaireFragment
    private lateinit var binding: ActivityQuestionnaireBinding
    private lateinit var medicineBinding: ActivityMedicineBinding
    /**
     * Answer map, replaced in onCreate by the map sent through start and handed to
     * updateSingleAnswer when the user moves on.
     */
    private var questionAnswerModel = hashMapOf<String,Any>()

    companion object{
        const val CLIENT_QUESTIONNAIRE = "CLIENT_QUESTIONNAIRE"
        const val CLIENT_QUESTIONNAIRES_LIST = "CLIENT_QUESTIONNAIRES_LIST"
        private const val UPDATED_QUESTION  = "UPDATED_QUESTION"

        fun start(
            context: Activity,
            glucoseQuestion: GlucoseQuestion,
            questionAnswerModel:HashMap<String, Any>
        ) {
            val intent = Intent(context, HealthRecordQuestionnaireActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(CLIENT_QUESTIONNAIRE, glucoseQuestion)
            intent.putExtras(bundle)
            intent.putExtra(CLIENT_QUESTIONNAIRES_LIST, questionAnswerModel)
            // The caller must match request code 1002 in its onActivityResult to receive the
            // UPDATED_QUESTION extra.
            context.startActivityForResult(intent, 1002)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionnaireBinding.inflate(layoutInflater)
        medicineBinding = ActivityMedicineBinding.bind(binding.root)
        setContentView(binding.root)
        setUpViewModel()
        if (intent.extras != null) {
            glucoseQuestion = intent.extras?.get(CLIENT_QUESTIONNAIRE) as GlucoseQuestion
            // Unchecked cast that relies on start having stored a HashMap under this key.
            questionAnswerModel = intent.getSerializableExtra(CLIENT_QUESTIONNAIRES_LIST) as HashMap<String, Any>
            // Pick the fragment matching the question type
            when (glucoseQuestion.type) {
                "text" -> {
                    fragment = QuestionnaireText.newInstance(glucoseQuestion)
                }
                "picker" -> {
                    fragment = QuestionnairePicker.newInstance(glucoseQuestion)
                }
                "single", "multiple" -> {
                    fragment = QuestionnaireGrid.newInstance(glucoseQuestion)
                }
                "textview" -> {
                    fragment = QuestionnaireTextArea.newInstance(glucoseQuestion)
                }
            }
            push(fragment)
        }
        // Closing here sets no result, so the caller receives RESULT_CANCELED and no updated
        // question.
        binding.toolbarCross.setOnClickListener {
            finish()
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.nextButton.setOnClickListener {
            val returnIntent = Intent()
            viewModel.updateSingleAnswer(fragment, glucoseQuestion, questionAnswerModel)
            // The result is set only after success emits and then updatedGlucoseQuestion emits, so
            // the question returned is the one the view model updated, not the original.
            viewModel.success.observe(this, {
                viewModel.updatedGlucoseQuestion.observe(this, {
                    val bundle = Bundle()
                    bundle.putParcelable(UPDATED_QUESTION, it)
                    returnIntent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                })
            })
        }
    }


    private fun setUpViewModel() {
        val application = this.application
        viewModel = ViewModelProviders
            .of(
                this,
                ClientQuestionnaireViewModel.Factory(application, false)
            ).get(ClientQuestionnaireViewModel::class.java)

        binding.viewModel = viewModel
        // The view model is built with the activity as its owner, so it survives rotation, and the
        // questionnaire is fetched once during setup.
        viewModel.fetchGlucoseQuestionnaire()
        // Both navigation events close the activity without setting a result, the same as the
        // close and back buttons.
        viewModel.goBackNavigation.observe(this, {
            finish()
        })
        viewModel.finishNavigation.observe(this, {
            finish()
        })
    }




}
