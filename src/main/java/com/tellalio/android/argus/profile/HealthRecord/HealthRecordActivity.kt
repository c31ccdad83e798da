/*
 * Shows the user's saved questionnaire answers as a list and lets each answer be edited. onCreate
 * inflates the layout, creates the loading-dialog helper and builds ClientQuestionnaireViewModel,
 * then goes on to loadAdapter. loadAdapter observes two LiveData streams: the merged map, which is
 * kept for editing, and the glucose questions, which fill the inner adapter. Each row's edit icon
 * opens HealthRecordQuestionnaireActivity with its question and the merged map. A returned result
 * is written into the matching in-memory question, and the list is redrawn.
 */
package com.tellalio.android.argus.profile.HealthRecord

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel
import com.tellalio.android.argus.client_questionnaire.HealthRecordQuestionnaireActivity
import com.tellalio.android.argus.databinding.ActivityHealthRecordsBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class HealthRecordActivity : BaseFragmentActivity() {
    private lateinit var binding: ActivityHealthRecordsBinding
    private lateinit var viewModel: ClientQuestionnaireViewModel
    /**
     * Holds the latest value from mergedLiveData. It starts empty and is passed as-is when an edit
     * icon is tapped, so a tap before the first emission sends an empty map.
     */
    private var merged: HashMap<String, Any> = HashMap()
    /**
     * This is the same list instance the adapter is built with, so changes made in
     * onActivityResult reach the rows directly. It stays empty until the view model emits a
     * non-empty list.
     */
    private  var glucoseQuestions: ArrayList<GlucoseQuestion> = ArrayList()
    private lateinit var dialogUtils: DialogUtils


    companion object {
        private const val  UPDATED_QUESTION="UPDATED_QUESTION"

        fun start(context: Context) {
            val i = Intent(context, HealthRecordActivity::class.java)
            context.startActivity(i)
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        binding = ActivityHealthRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // dialogUtils must exist before setUpViewModel runs, because that call goes on to
        // loadAdapter, which shows the loading dialog through it.
        dialogUtils = DialogUtils(this)
        setUpViewModel()
        val title: TextView = findViewById(R.id.toolbar_text_view_title)
        title.text = getString(R.string.health_records)
        binding.toolbarBackArrow.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        binding.toolbarTextViewTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        initBackArrow()
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            ClientQuestionnaireViewModel.Factory(application, false)
        )
            .get(ClientQuestionnaireViewModel::class.java)
        binding.viewModel = viewModel
        viewModel!!.init()
        loadAdapter()
    }

    private fun loadAdapter() {
        // The dialog is cleared only inside the question observer, so it stays up until
        // glucoseQuestionsLiveData first emits.
        dialogUtils.showDialog(this, com.tellalio.android.argus.core.R.string.loading)
        binding.healthRecordView.layoutManager = LinearLayoutManager(this)
        viewModel.mergedLiveData.observe(this, {
            merged = it
        })
        viewModel!!.glucoseQuestionsLiveData.observe(this,{
            // An empty list hides the whole list container and shows a toast instead of an empty
            // RecyclerView.
            if(it.isNotEmpty()) {
                glucoseQuestions = it
                // Each non-empty emission replaces the previous adapter with a new one.
                binding.healthRecordView.adapter =
                    QuestionnaireListAdapter(it, this)
                (binding.healthRecordView.adapter)?.notifyDataSetChanged()


            } else {
                binding.recyclerViewLayout.visibility = View.GONE
                ToastUtils.makeInfoToast(this, "No record found, please fill the questionnaire first.",
                    Toast.LENGTH_LONG).show()
            }
            dialogUtils.clearDialog()
        })


    }

    fun initBackArrow() {
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        binding.toolbarBackArrow.setOnClickListener { finish() }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }
    inner class QuestionnaireListAdapter constructor(
        private val questionAnswerModel: ArrayList<GlucoseQuestion>,
        private val context: Context
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireViewHolder {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.cell_client_questionnaire_list, parent, false)
            return QuestionnaireViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(questionAnswerModel.size > 0) {
                val questionnaireModel: GlucoseQuestion =
                    questionAnswerModel[position]
                bindQuestionnaire(
                    holder as QuestionnaireViewHolder,
                    questionnaireModel
                )
            }
        }

        override fun getItemCount(): Int {
            return questionAnswerModel.size
        }

        private fun bindQuestionnaire(
            holder: QuestionnaireViewHolder,
            questionnaireItem: GlucoseQuestion
        ) {
            holder.questionText.setText(questionnaireItem.title)
            // List answers are stored bracketed, e.g. "[a, b]"
            if(questionnaireItem.answerKey.contains("[")) {
                holder!!.answerText.setText(questionnaireItem.answerKey.substring(1, questionnaireItem.answerKey.length-1))

            } else {
                holder!!.answerText.setText(questionnaireItem.answerKey)

            }
            holder.mView.setBackgroundResource(R.drawable.ic_cell_gradient_middle)
            holder.editQuestions.text = ArgusIconMap.getInstance().get("edit")
            holder.editQuestions.setOnClickListener{
                HealthRecordQuestionnaireActivity.start(context as Activity, questionnaireItem, merged!!)
            }


        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses a
         * holder from one position at another. onCreateViewHolder ignores the type and always
         * inflates the same cell layout.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * Looks up the three row views once, when the holder is created, so binding only has to set
     * text and listeners.
     */
    class QuestionnaireViewHolder(var mView: View) : RecyclerView.ViewHolder(
        mView
    ) {
        var questionText: TextView
        var answerText:TextView
        var editQuestions: CenteredCustomFontView
        init {
            questionText = mView.findViewById(R.id.questionText)
            answerText = mView.findViewById(R.id.answerText)
            editQuestions = mView.findViewById(R.id.editQuestion)
        }

    }


    /**
     * Only results with request code 1002 and RESULT_OK are handled; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1002 && resultCode == RESULT_OK) {
            // Expects a result Intent whose extras hold a GlucoseQuestion under UPDATED_QUESTION.
            // The !! operators and the cast throw if any of that is absent.
            val updatedQuestion = data!!.extras!!.get(UPDATED_QUESTION)
            updatedQuestion as (GlucoseQuestion)
            for (gQ in glucoseQuestions) {
                // Matching uses containment, so an entry whose serverKey merely contains the
                // returned key also matches. The break means only the first match receives the new
                // answer.
                if (gQ.serverKey.contains(updatedQuestion.serverKey)) {
                    gQ.functionOfKotlin(updatedQuestion.answerKey)
                    break
                }
            }
            (binding.healthRecordView.adapter)!!.notifyDataSetChanged()
            dialogUtils.showAlertDialog(getString((R.string.questionnaire_complete)), this)
        }
    }
}
