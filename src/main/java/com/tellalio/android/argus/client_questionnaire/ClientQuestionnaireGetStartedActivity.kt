/*
 * Shows the get-started screen of the glucose questionnaire and hands off to
 * ClientQuestionnairesActivity. Callers launch it through the static start methods, which put the
 * coach-chat flag into the intent. onCreate reads that flag before building the view, binds a
 * ClientQuestionnaireViewModel and asks it to fetch the questionnaire. It then observes the view
 * model's two navigation events: finishing on back, and passing the flag on when the questionnaire
 * is opened.
 */
package com.tellalio.android.argus.client_questionnaire

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityClientquestionnaireGetstartedBinding
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.framework.DisposableActivity
import kotlin.jvm.JvmStatic

class ClientQuestionnaireGetStartedActivity : DisposableActivity() {
    private lateinit var binding: ActivityClientquestionnaireGetstartedBinding
    private lateinit var viewModel: ClientQuestionnaireViewModel
    /**
     * Read from the launch intent and passed on unchanged to ClientQuestionnairesActivity.
     */
    private var startCoachChat = false

    companion object {
        @JvmStatic
        fun start() {
            ClientQuestionnaireGetStartedActivity.start(false)
        }

        private const val START_COACH_CHAT_KEY = "START_COACH_CHAT_KEY"

        @JvmStatic
        fun start(startCoachChat: Boolean) {
            // The application context is not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            val context = AppContextProvider.getContext()
            val intent = Intent(context, ClientQuestionnaireGetStartedActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(START_COACH_CHAT_KEY, startCoachChat)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParameters()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clientquestionnaire_getstarted)
        viewModel = ViewModelProviders.of(this, ClientQuestionnaireViewModel.Factory(application, false))[ClientQuestionnaireViewModel::class.java]
        binding.viewModel = viewModel

        viewModel.fetchGlucoseQuestionnaire()
        viewModel.goBackNavigation.observe(this) { finish() }
        // The flag read in initParameters is forwarded, so the coach-chat choice survives across
        // both screens.
        viewModel.clientQuestionnaireNavigation.observe(this) { ClientQuestionnairesActivity.start(startCoachChat) }
    }

    private fun initParameters() {
        // Requires the intent to carry extras, as start() provides; without them the !! throws
        // before the layout is set.
        val extras: Bundle = intent.extras!!
        startCoachChat = extras.getBoolean(START_COACH_CHAT_KEY)
    }

}
