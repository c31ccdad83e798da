/*
 * Runs a paged client questionnaire. It first loads the user profile, then fetches saved
 * questionnaire records and turns them into a list of questions with prefilled values for the
 * view. Answers come in from fragments and are stored by question id. They decide the next pager
 * page, skipping questions whose dependency options were not chosen, and are copied into a shared
 * response map keyed by server keys. Saving runs through profile retrievers that update the local
 * profile and then post the whole map, after which a coach-chat dialog or finish navigation is
 * signalled. fetchGlucoseQuestionnaire must run before the next-question logic or the batch save,
 * because both read the lateinit question model it sets.
 */
package com.tellalio.android.argus.client_questionnaire

import android.app.Application
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ClientQuestionnaireModel
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.api.model.HealthRecordsClientQuestionnaire
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.client_questionnaire.adapter.CustomFragmentPagerAdapter
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView
import io.reactivex.Single

/**
 * startCoachChat only decides which event fires after the server accepts a save: the chat dialog
 * when true, finish navigation when false.
 */
open class ClientQuestionnaireViewModel(application: Application, private val startCoachChat: Boolean) :
    DisposableViewModel(application) {

    companion object {
        private const val DOB_SERVER_KEY = "date_of_birth"
        private const val NAME_KEY = "name"

        @BindingAdapter("initBackArrow")
        @JvmStatic
        fun initBackArrow(arrow: CenteredCustomFontView, count: Int) {
            // The glyph is looked up by name in the icon map and set as the view's text.
            arrow.text = MaterialDesignIconMap.getInstance().get("arrow_left")
        }

        @BindingAdapter("adapter")
        @JvmStatic
        fun setAdapter(pager: ViewPager, adapter: CustomFragmentPagerAdapter) {
            pager.adapter = adapter
        }
    }

    var clientQuestionnaireData = MutableLiveData<ClientQuestionnaireModel>()

    var error = MutableLiveData<String>()
    var info = MutableLiveData<String>()
    var success = MutableLiveData<Boolean>()

    val segmentsCount = ObservableInt(1)

    /**
     * Set only by fetchGlucoseQuestionnaire; nextQuestionIndexForAnwser and the batch save read it
     * and throw UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var data: ClientQuestionnaireModel
    /**
     * Entries accumulate across saves, so each post sends every key gathered so far, not just the
     * latest answer.
     */
    private var responseData: MutableMap<String, Any> = mutableMapOf()
    var fillTheValueMessage = MutableLiveData<Boolean>()
    var pagerIndex = MutableLiveData<Int>()

    var showChatActivityStartingDialog = MutableLiveData<Any>()

    var clientQuestionnaireNavigation = MutableLiveData<Any>()
    var goBackNavigation = MutableLiveData<Any>()
    var finishNavigation = MutableLiveData<Any>()

    private val profileRepository: UserProfileRepository =
        UserProfileRepositoryImpl()
    var userProfile = MutableLiveData<UserProfile>()

    private lateinit var clientQuestionnaireService: ClientQuestionnaireService
    /**
     * Keyed by question id, so answering the same question again replaces the earlier answer.
     */
    private var answers = HashMap<String, GlucoseQuestionAnswer>()
    var updatedGlucoseQuestion = MutableLiveData<GlucoseQuestion>()
    /**
     * Union of all server records' maps; when two records share a key, the one processed later
     * wins.
     */
    var merged = HashMap<String, Any>()
    private lateinit var questionnaires: ClientQuestionnaireModel

    /**
     * Appended to on each server load, and the published copy goes through distinct() to drop
     * repeated entries.
     */
    var glucoseQuestions = ArrayList<GlucoseQuestion>()
    var glucoseQuestionsLiveData = MutableLiveData<ArrayList<GlucoseQuestion>>()
    var mergedLiveData = MutableLiveData<HashMap<String, Any>>()

    fun init() {
        getUserProfile()
    }

    /**
     * The result of ClientQuestionnaireAZB.getGlucoseQuestionnaire is cast, and this throws
     * ClassCastException if it is another type. It is then stored as both the model and the
     * published data, and a new service instance is created.
     */
    fun fetchGlucoseQuestionnaire(): ClientQuestionnaireModel {
        questionnaires = ClientQuestionnaireAZB.getGlucoseQuestionnaire() as ClientQuestionnaireModel
        data = questionnaires
        clientQuestionnaireData.value = questionnaires
        clientQuestionnaireService = ClientQuestionnaireServiceImpl()
        return questionnaires
    }

    /**
     * The server questionnaire is requested only after a profile arrives; a failed profile load is
     * just logged and nothing else is fetched.
     */
    private fun getUserProfile() {
        profileRepository.getUser()
            .subscribe({
                userProfile.value = it
                getClientQuestionnaireServerData()
            }, logOnError)
            .also { disposeOnDetach(it) }

    }

    /**
     * Merges all records, then for each merged key finds the questions whose answerKey equals it,
     * gives them that serverKey and applies the value. For example, merged {"name": "Ann",
     * "date_of_birth": "x"} fills both questions, but only the name question ends up in the list.
     */
    private fun getClientQuestionnaireServerData() {
        var glucoseQuestion: GlucoseQuestion? = null
        getClientQuestionnaire().ioSingle()
            .subscribe({ t ->
                if (t.isNotEmpty()) {
                    for (questAnswer in t) {
                        merged.putAll(questAnswer.map)
                    }
                    mergedLiveData.value = merged
                    for ((key, value) in merged) {
                        // fetchGlucoseQuestionnaire runs once per merged key, so each key
                        // reassigns data and republishes clientQuestionnaireData.
                        for (glucose in fetchGlucoseQuestionnaire().data) {
                            if (glucose.answerKey == key) {
                                glucose.serverKey = key
                            } else {
                                continue
                            }
                            // list values arrive as "[...]", strip the brackets
                            val currentValue = value.toString().let {
                                // Only the first and last characters are dropped, so "[Walk,
                                // Swim]" becomes "Walk, Swim".
                                if (it.contains("[")) it.substring(
                                    1,
                                    it.length - 1
                                ) else it
                            }
                            // Any value that mentions Other, such as "Walk, Other", leaves the
                            // question unfilled and out of the list.
                            if (currentValue == "Other" || currentValue.contains("Other")) continue
                            glucose.functionOfKotlin(currentValue)
                            // The date of birth value is applied to the question, but that
                            // question is not listed.
                            if (glucose.serverKey == DOB_SERVER_KEY) continue
                            glucoseQuestions.add(glucose)
                            if (glucose.serverKey == NAME_KEY) {
                                glucoseQuestion = glucose
                            }
                        }
                    }
                    // the name question is always shown first
                    glucoseQuestion?.let {
                        // glucoseQuestion is assigned only after it was added, so the index is
                        // never -1. For example, [a, name, b] becomes [name, a, b].
                        val index = glucoseQuestions.indexOf(it)
                        glucoseQuestions.remove(glucoseQuestions[index])
                        glucoseQuestions.add(0, it)
                    }
                    glucoseQuestionsLiveData.value =
                        ArrayList(glucoseQuestions.distinct())
                } else {
                    // An empty server result still publishes an empty list, so observers receive a
                    // value.
                    glucoseQuestionsLiveData.value =
                        ArrayList()
                }

            }, logOnError).also { disposeOnDetach(it) }
    }

    fun onStartedClick() {
        // Both events fire on one click; what each observer does with them decides the resulting
        // screens.
        clientQuestionnaireNavigation.value = Any()
        goBackNavigation.value = Any()
    }

    fun onBackArrowClick() {
        goBackNavigation.value = Any()
    }

    private fun getClientQuestionnaire(): Single<List<HealthRecordsClientQuestionnaire>> {
        // A new service is created here as well, replacing the one set by
        // fetchGlucoseQuestionnaire.
        clientQuestionnaireService = ClientQuestionnaireServiceImpl()
        return clientQuestionnaireService.healthRecordsClientQuestionnaires
    }

    /**
     * With an answer, it records it and either moves the pager or, once nothing follows, saves all
     * answers at once. Without an answer it raises the fill-in message and re-emits the current
     * index (0 if none), so the pager stays on its page.
     */
    fun updateAnswers(fragment: BaseQuestionnaireFragment) {
        val answer = fragment.getAnswer()
        if (answer != null) {
            answers[answer.questionId] = answer

            val nextQuestion = nextQuestionIndexForAnwser(answer)
            if (nextQuestion != null) {
                pagerIndex.value = nextQuestion
            } else {
                saveQuestionnaire(answers)
            }
        } else {
            fillTheValueMessage.value = true
            pagerIndex.value = if (pagerIndex.value != null) pagerIndex.value else 0
        }
    }

    fun updateSingleAnswer(
        fragment: BaseQuestionnaireFragment,
        glucoseQuestion: GlucoseQuestion,
        questionAnswerModel: HashMap<String, Any>
    ) {
        val answer = fragment.getAnswer()
        // A null answer is ignored without any message.
        if (answer != null) {
            answers[answer.questionId] = answer
            // Strips the suffix at the last underscore, so "diet_other" becomes "diet" before
            // saving.
            if (glucoseQuestion.serverKey.contains("_other")) {
                val index = glucoseQuestion.serverKey.lastIndexOf("_")
                glucoseQuestion.serverKey = glucoseQuestion.serverKey.substring(0, index)
            }
            saveQuestionnaire(answer, glucoseQuestion, questionAnswerModel)
        }
    }

    // Returns the index of the next question to show, skipping questions whose
    // dependency options were not selected; null when the questionnaire is finished.
    private fun nextQuestionIndexForAnwser(answer: GlucoseQuestionAnswer): Int? {
        // indexOfFirst yields -1 for an unknown id, which becomes 0, the first question. With ids
        // [q1, q2, q3], answering q1 gives 1.
        var nextQuestionIndex: Int? = data.data.indexOfFirst { it.id == answer.questionId } + 1

        if (nextQuestionIndex!! < data.data.size) {

            nextQuestionIndex?.let {
                val question = data.data[it]
                // A candidate without a dependency id, or whose dependency id matches no question,
                // is returned as is.
                val dependentQuestion = question.dependantQuestionId?.let { id ->
                    data.data.find { it.id == id }
                }

                dependentQuestion?.let { dependent ->
                    answers[dependent.id]?.let { dependentAnswer ->
                        val options = dependent.options.filter {
                            question.dependantOptionIDs?.contains(it.id) ?: false
                        }
                        val selected = options.filter {
                            dependentAnswer.optionIds.contains(it.text)
                        }
                        if (selected.isEmpty()) {
                            // Recursing with an empty answer for the skipped question lets several
                            // skips chain; it returns null if the skipping runs past the last
                            // question.
                            nextQuestionIndex = nextQuestionIndexForAnwser(
                                GlucoseQuestionAnswer(question.id, emptyList(), "")
                            )
                        }
                    } ?: run {
                        // A dependency that was never answered also causes the question to be
                        // skipped.
                        nextQuestionIndex =
                            nextQuestionIndexForAnwser(GlucoseQuestionAnswer(question.id, emptyList(), ""))
                    }
                }
            }
        } else {
            // Answering the last question yields null, which makes updateAnswers save the
            // questionnaire.
            nextQuestionIndex = null
        }
        return nextQuestionIndex
    }

    private fun saveQuestionnaire(
        answers: GlucoseQuestionAnswer,
        glucoseQuestion: GlucoseQuestion,
        questionAnswerModel: HashMap<String, Any>
    ) {
        // The model's entries are copied first, so the answer-specific keys written below override
        // any entry with the same key.
        questionAnswerModel.forEach { (t, u) ->
            responseData[t] = u
        }
        val userProfileRetriever = UserProfileRetriever().apply {
            setRetrieveListener {
                if (glucoseQuestion.userProfile) {
                    // Only a question whose server key is "name" also copies the text into the
                    // profile's first name before the profile is updated.
                    if (glucoseQuestion.serverKey == "name") {
                        it!!.firstName = answers.textValue
                        glucoseQuestion.answerKey = answers.textValue
                    }
                    TestProfileRepositoryImpl.updateUser(it)
                }
            }
        }
        when (glucoseQuestion.type) {
            "text", "textview" -> {
                responseData[glucoseQuestion.serverKey] = answers.textValue
                glucoseQuestion.answerKey = answers.textValue
            }
            "picker" -> {
                responseData[glucoseQuestion.serverKey] = answers.textValue
                glucoseQuestion.answerKey = answers.textValue
            }
            else -> {
                if (answers.textValue.isNotEmpty()) {
                    // Free text for a choice question goes under the server key plus "_other";
                    // updateSingleAnswer strips that same suffix from incoming keys.
                    responseData[glucoseQuestion.serverKey + "_other"] = answers.textValue
                    glucoseQuestion.answerKey = answers.textValue
                }
                var optionIds =
                    answers.optionIds.map { it.replace("\n", " ") }.toString()
                if (optionIds.contains("Other")) optionIds = optionIds.replace(
                    oldValue = "Other",
                    newValue = answers.textValue
                )
                glucoseQuestion.answerKey = optionIds
                responseData[glucoseQuestion.serverKey] = optionIds
            }
        }
        // The retriever is started only after responseData and answerKey are filled, so its
        // listener sees the updated values.
        userProfileRetriever.retrieveCurrentProfile().also { disposeOnDetach(it) }

        // This second retriever publishes the edited question and posts the whole response map
        // with the retrieved profile.
        val profileRetriever = UserProfileRetriever().apply {
            setRetrieveListener {
                updatedGlucoseQuestion.also {
                    it.value = glucoseQuestion
                }
                postPutClientQuestionnaire(it)
            }
        }
        profileRetriever.retrieveCurrentProfile().also { disposeOnDetach(it) }
    }

    private fun saveQuestionnaire(answers: HashMap<String, GlucoseQuestionAnswer>) {
        answers.forEach { (k, v) ->
            val question = data.data.first { it.id == k }
            val userProfileRetriever = UserProfileRetriever().apply {
                setRetrieveListener {
                    if (question.userProfile) {
                        // Unlike the single save, this path keys on answerKey, both for the name
                        // check and for the response map keys.
                        if (question.answerKey == "name") {
                            it!!.firstName = v.textValue
                        }
                        TestProfileRepositoryImpl.updateUser(it)
                    }
                }
            }
            when (question.type) {
                "text", "textview" -> {
                    responseData[question.answerKey] = v.textValue
                }
                "picker" -> {
                    responseData[question.answerKey] = v.textValue
                }
                else -> {
                    if (v.textValue.isNotEmpty()) {
                        responseData[question.answerKey + "_other"] = v.textValue
                    }
                    var optionIds =
                        v.optionIds.map { it.replace("\n", " ") }.toString()
                    if (optionIds.contains("Other")) optionIds = optionIds.replace(
                        oldValue = "Other",
                        newValue = v.textValue
                    )
                    responseData[question.answerKey] = optionIds
                }
            }
            // One profile retriever is started per stored answer; the single post is set up after
            // the loop.
            userProfileRetriever.retrieveCurrentProfile().also { disposeOnDetach(it) }
        }

        val profileRetriever = UserProfileRetriever().apply {
            setRetrieveListener {
                postPutClientQuestionnaire(it)
            }
        }
        profileRetriever.retrieveCurrentProfile().also { disposeOnDetach(it) }
    }

    private fun postPutClientQuestionnaire(userProfile: UserProfile) {
        // The whole accumulated map is sent. A request error sets the localized error message in
        // doOnError before logOnError logs it.
        clientQuestionnaireService.postPutClientQuestionnaire(userProfile, responseData)
            .doOnError {
                error.value =
                    getApplication<Application>().getString(R.string.error_from_server_happened)
            }
            .subscribe({
                if (it.success) {
                    success.value = it.success
                    // The message is the server's reason with " successfully" appended.
                    info.value = it.reason + " successfully"
                    if (startCoachChat) showChatActivityStartingDialog.value = Any() else finishNavigation.value =
                        Any()
                }
                // A failure reported by the server shows a localized error; a failed request
                // shows it too and is logged.
                if (!it.success) error.value =
                    getApplication<Application>().getString(R.string.error_from_server_happened)
            }, logOnError).also { disposeOnDetach(it) }
    }

    /**
     * Hands startCoachChat to each view model it creates; classes that
     * ClientQuestionnaireViewModel cannot be assigned to throw IllegalArgumentException.
     */
    class Factory(
        private val application: Application,
        private val startCoachChat: Boolean
    ) : ViewModelProvider.AndroidViewModelFactory(application) {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ClientQuestionnaireViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ClientQuestionnaireViewModel(application, startCoachChat) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
