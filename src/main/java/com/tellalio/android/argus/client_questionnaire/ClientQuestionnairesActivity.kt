/*
 * Runs a paged questionnaire: the view model supplies the questionnaire data, which feeds a
 * fragment pager adapter, and a row of bars under the pager shows progress. Next taps hand the
 * current page's fragment to the view model. Page changes, back navigation, toasts and the closing
 * dialog all come back as view-model LiveData events that this activity observes. Each Next tap
 * pushes the current index on a stack, so going back returns to the recorded page even after the
 * view model jumps to a non-adjacent one. The navigation buttons hide while the soft keyboard
 * covers more than a third of the screen.
 */
package com.tellalio.android.argus.client_questionnaire

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.client_questionnaire.adapter.CustomFragmentPagerAdapter
import com.tellalio.android.argus.databinding.ActivityClientquestionnairesBinding
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.instantheartrate.utils.Utils
import java.util.Stack

class ClientQuestionnairesActivity : DisposableActivity() {

    companion object {
        private const val START_COACH_CHAT_KEY = "START_COACH_CHAT_KEY"

        /**
         * Starts from the application context rather than an activity, which is why
         * FLAG_ACTIVITY_NEW_TASK is set; initParameters reads the boolean back.
         */
        fun start(startCoachChat: Boolean = false) {
            val context = AppContextProvider.getContext()
            Intent(context, ClientQuestionnairesActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.putExtra(START_COACH_CHAT_KEY, startCoachChat)
                context.startActivity(this)
            }
        }
    }

    private lateinit var dialogUtils: DialogUtils
    private lateinit var binding: ActivityClientquestionnairesBinding
    lateinit var viewModel: ClientQuestionnaireViewModel
    private var startCoachChat = false
    /**
     * Holds the page indexes pushed by Next taps and popped by back navigation; it exists only as
     * a field of this activity instance.
     */
    private val lastPageIndexStack: Stack<Int> = Stack<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setUpViewModel, because the view-model factory receives startCoachChat.
        initParameters()
        binding = ActivityClientquestionnairesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViewModel()
        dialogUtils = DialogUtils(this)
        val data = viewModel.fetchGlucoseQuestionnaire()
        binding.viewpager.adapter = CustomFragmentPagerAdapter(supportFragmentManager, data)
        // The fake drag is never ended, so the pager stays in fake-drag mode, where ViewPager
        // ignores user touches; pages change only through currentItem.
        binding.viewpager.beginFakeDrag()
        // Draws the initial bars with only the first one highlighted.
        doDots(data.data.size, 0)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                doDots(data.data.size, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        addGlobalLayout()
        setUpNextButtonClickListener()
    }

    private fun initParameters() {
        // start() always puts this extra, so extras is present when launched through it.
        startCoachChat = intent.extras!!.getBoolean(START_COACH_CHAT_KEY)
    }

    private fun setUpViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            ClientQuestionnaireViewModel.Factory(
                application,
                startCoachChat
            )
        ).get(ClientQuestionnaireViewModel::class.java)
        binding.viewModel = viewModel

        viewModel.goBackNavigation
            .observe(this, { unused ->
                if (binding.viewpager.currentItem == 0) {
                    finish()
                } else {
                    // Jump to the most recently recorded page and drop it from the stack, or to the
                    // previous page when nothing is recorded.
                    binding.viewpager.currentItem =
                        if (lastPageIndexStack.isEmpty()) binding.viewpager.currentItem - 1
                        else lastPageIndexStack.pop()
                }
            })

        viewModel.finishNavigation
            .observe(this, { unused -> finish() })

        viewModel.error
            .observe(this, { s -> showToast(s) })

        viewModel.info
            .observe(this, { s -> showToast(s) })

        viewModel.pagerIndex
            .observe(this, { integer ->
                if (integer != null) {
                    // Setting currentItem fires onPageSelected, which redraws the progress bars.
                    binding.viewpager.currentItem = integer
                }
            })

        viewModel.fillTheValueMessage
            .observe(this, { b ->
                if (b!!) {
                    // Fetches the fragment shown at the current page so its type can be checked.
                    val item: Any =
                        binding.viewpager.adapter!!.instantiateItem(
                            binding.viewpager,
                            binding.viewpager.currentItem
                        )
                    if (item is QuestionnairePicker) {
                        showToast(getString(R.string.please_fill_the_value))
                    }
                }
            })

        viewModel.showChatActivityStartingDialog
            .observe(this, {
                // Dismissing the thank-you dialog finishes the activity.
                dialogUtils.showAlertDialog(
                    getString(R.string.thanks_for_questionnaire_completion),
                    this
                ) { finish() }
            })
    }

    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    private fun addGlobalLayout() {
        // Code to detect if keyboard is visible
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.rootView.getWindowVisibleDisplayFrame(r)
            // The listener runs on every layout pass, so visibility is reset here and then decided
            // again below.
            binding.nextButton.visibility = View.GONE
            binding.backButton.visibility = View.GONE

            val screenHeight = binding.rootView.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // If keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - (r.bottom - r.top)
            // Example: screen height 2000 px and a visible frame from 0 to 1200 give keypadHeight
            // 800, which exceeds 666, so both buttons stay hidden.
            if (keypadHeight > screenHeight / 3) {
                // keyboard is opened
                binding.nextButton.visibility = View.GONE
                binding.backButton.visibility = View.GONE
            } else {
                // keyboard is closed
                binding.nextButton.visibility = View.VISIBLE
                binding.backButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setUpNextButtonClickListener() {
        binding.nextButton.setOnClickListener {
            val position: Any =
                binding.viewpager.adapter!!
                    .instantiateItem(binding.viewpager, binding.viewpager.currentItem)
            // Pushed on every tap, whatever the fragment type and whatever updateAnswers then does
            // with the page.
            lastPageIndexStack.push(binding.viewpager.currentItem)
            if (position is BaseQuestionnaireFragment) {
                // The view model validates and stores the answers and decides the next page
                // through its LiveData.
                viewModel.updateAnswers(position)
            }
        }
    }

    private fun doDots(length: Int, pageSelected: Int) {
        binding.llDots.requestLayout()
        binding.llDots.removeAllViews()

        // Integer division splits the screen width evenly, e.g. 1080 px over 7 pages gives 154 px
        // per bar with 2 px left over; length must be non-zero.
        val width: Int = resources.displayMetrics.widthPixels / length

        for (i in 0 until length) {
            val dot = View(this)
            val params: LinearLayout.LayoutParams =
                Utils.getParams(this, 0f, 0f, 0f, 0f)
            // Bars up to and including the selected page are dark blue, e.g. pageSelected 2 of 5
            // gives three blue bars and two grey ones.
            if (i <= pageSelected) {
                dot.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_blue))
            } else {
                dot.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_color))
            }
            dot.layoutParams = params
            // Height and width are set after the params are attached, overriding the values that
            // Utils.getParams produced.
            dot.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.param_height)
            dot.layoutParams.width = width
            binding.llDots.addView(dot)
            binding.llDots.requestLayout()
            binding.llDots.invalidate()
        }
    }
}
