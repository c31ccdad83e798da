/*
 * Shows the diabetes education plan screen for users without premium: a pager of goal pages with a
 * dot indicator, a start-plan button and a provider code link, all styled from AZB configuration
 * maps. setupUi creates a DiabetesEducationPresenter and hands it this fragment as its View, and
 * the start button forwards taps to that presenter. While the fragment is resumed it watches
 * premium status and hides the provider code link for premium users. The binding and
 * pageIndicatorView are assigned in onCreateView, so they must exist before onViewCreated and the
 * other view methods use them.
 */
package com.tellalio.android.argus.plans

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.tellalio.android.ProviderCodeSetUpActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.databinding.FragmentDiabetesEducationBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.mealplans.details.LazyFragment
import com.tellalio.android.argus.notification.NotificationPublisher
import com.tellalio.android.argus.notification.NotificationScheduler
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Globals
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.azb_models.DataModel
import com.tellalio.android.argus.utils.azb_models.DiabetesPlanData
import com.tellalio.android.argus.utils.azb_models.ProviderCodeData
import com.facebook.appevents.AppEventsLogger
import com.rd.PageIndicatorView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DiabetesEducationNonPremiumFragment : LazyFragment(), PremiumStatusHandler.PremiumWatcher, DiabetesEducationContract.View {

    private lateinit var binding: FragmentDiabetesEducationBinding
    var isPremium = false

    private var presenter: DiabetesEducationContract.Presenter? = null

    private lateinit var customFragmentPageAdapter: CustomFragmentPagerAdapter

    private var diabetesPlanData: DiabetesPlanData? = null
    private var provideCodeData: ProviderCodeData? = null
    lateinit var pageIndicatorView: PageIndicatorView

    var day1Message: String = ""

    /**
     * Called by PremiumStatusHandler while this fragment is registered, between onResume and
     * onPause.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        updateView(PremiumStatus.isPremium(data))
    }

    override fun setLoadingVisible(visible: Boolean) {
        if(visible) showProgress() else hideProgress()
    }

    override fun onPause() {
        PremiumStatusHandler.removePremiumObserver(this)
        super.onPause()
    }

    /**
     * The premium observer is registered here and removed in onPause, so status updates reach the
     * views only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        PremiumStatusHandler.addPremiumObserver(this)
        val lessonNotifications: HashMap<String, Any>? = AZB.getLessonNotifications()
        if (lessonNotifications != null) {
            // day1Message keeps its previous value, or the empty string, when there are no lesson
            // notifications or the key is missing.
            if (lessonNotifications.containsKey("day-1-message"))
                day1Message = lessonNotifications["day-1-message"].toString()
        }
    }

    /**
     * Schedules the reminder for the current local hour and minute. For example, "09:05" splits
     * into hour 9 and minute 5. The text is the day1Message read in the last onResume.
     */
    override fun setNotification() {
        val currentTime: String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(
            Date()
        )
        val hourAndMinute: List<String> = currentTime.split(":")
        val hour = hourAndMinute[0].toInt()
        val minute = hourAndMinute[1].toInt()
        NotificationScheduler.setReminder(activity, NotificationPublisher::class.java, hour, minute, 0, day1Message)
    }

    override fun showGoals(goals: List<DataModel>) {
        // The cast requires the runtime list to be an ArrayList, or it throws. A new adapter
        // replaces the old one, so the pager rebuilds all of its pages.
        customFragmentPageAdapter = CustomFragmentPagerAdapter(childFragmentManager, goals as ArrayList<DataModel>)
        binding.viewpager.adapter = customFragmentPageAdapter
    }

    /**
     * Does nothing when the parent is any other fragment or when there is no parent.
     */
    override fun reloadFragmentIfItsGlucosePlanCompositeFragment() {
        val fragment = parentFragment
        if (fragment is GlucosePlanCompositeFragment) {
            fragment.reloadFragment()
        }
    }

    override fun logAplicationPremiumSelectEvent() {
        val params = Bundle()
        params.putString("Selection Screen", "Diabetes Plans")
        // When the fragment has no activity, the logger is null and no event is sent.
        val logger = activity?.let { AppEventsLogger.newLogger(it) }
        logger?.logEvent("AA_Application Premium Select", params)
    }

    override fun startPremiumPurchaseActivity() {
        PremiumPurchaseActivity.start(requireActivity())
    }

    override fun showError(message: String?) {
        ToastUtils.makeErrorToast(requireActivity(), message, Toast.LENGTH_LONG)
    }

    /**
     * pageIndicatorView is looked up by id instead of through the binding. It must be set here
     * because onViewCreated uses it without a check.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDiabetesEducationBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        pageIndicatorView = root.findViewById(R.id.pageIndicatorView)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field is overwritten only when AZB returns a value, so a null result keeps whatever
        // the field already held.
        val mAzbDiabetesPlan: DiabetesPlanData? = AZB.getDiabetesPlanData()
        if (mAzbDiabetesPlan != null) {
            diabetesPlanData = mAzbDiabetesPlan
        }

        val mProviderCode: ProviderCodeData? = AZB.getGBProviderCode()
        if (mProviderCode != null) {
            provideCodeData = mProviderCode
        }

        // The indicator always shows PAGER_INDICATOR_COUNT dots, however many goals the adapter
        // holds.
        pageIndicatorView.count = PAGER_INDICATOR_COUNT
        pageIndicatorView.selection = CURRENT_PAGER_SELECTION
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // During a drag, position is the leftmost visible page, so the dot follows the page
            // being scrolled rather than waiting for onPageSelected.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageIndicatorView.selection = position
            }
        })
        diabetesPlanData ?.let { azbDiabetesPlan ->
            if (azbDiabetesPlan.referralButtonConfig != null) {
                val planButtonConfig = azbDiabetesPlan.buttonConfig as HashMap<String, Any>
                val referralButton = azbDiabetesPlan.referralButtonConfig as HashMap<String, Any>
                setStartPlanBackgroundTextColor(planButtonConfig)
                showReferralButtonFromAZB(referralButton)
                // Runs after showReferralButtonFromAZB, so for a premium user this hides the link
                // even when the config enabled it.
                if (PremiumStatus.isPremium(UserProfile.getPremiumStatus()))
                    binding.providerCodeText.visibility = View.GONE
            }
        }


        binding.mealPlanTestButtonText.setOnClickListener {
            // Uses the presenter that setupUi creates, so a tap reaches it only after setupUi has
            // run.
            presenter!!.startYourPlan()
        }
    }

    /**
     * Colors are applied only when a "button-title" is present. Values may come with or without
     * '#': "1A2B3C" becomes "#1A2B3C" before parsing. Color.parseColor throws
     * IllegalArgumentException for text it cannot read.
     */
    private fun setStartPlanBackgroundTextColor(config: HashMap<String, Any>) {
        if (config.containsKey("button-title")) {
            binding.mealPlanTestButtonText.text = config["button-title"].toString()

            if (config.containsKey("button-color")) {
                val color = config["button-color"].toString()
                if (color.contains("#")) {
                    Globals.changeDrawableBackgroundFromAZB(
                        binding.startPlanView as ViewGroup, Color.parseColor(
                            color
                        )
                    )
                } else {
                    Globals.changeDrawableBackgroundFromAZB(
                        binding.startPlanView as ViewGroup,
                        Color.parseColor("#$color")
                    )
                }
            }
            if (config.containsKey("button-title-color")) {
                val titleColor = config["button-title-color"].toString()
                if (titleColor.contains("#")) {
                    binding.mealPlanTestButtonText.setTextColor(
                        Color.parseColor(
                            titleColor
                        )
                    )
                } else {
                    binding.mealPlanTestButtonText.setTextColor(
                        Color.parseColor(
                            "#$titleColor"
                        )
                    )
                }
            }
        }
    }

    private fun showReferralButtonFromAZB(referralButtonConfig: HashMap<String, Any>) {
        if (referralButtonConfig.containsKey("button-enable")) {
            // The value must be a Boolean, or the cast throws. The link's visibility follows it
            // directly.
            val bEnable: Boolean = referralButtonConfig["button-enable"] as Boolean
            if (bEnable) {
                binding.providerCodeText.visibility = View.VISIBLE
            } else {
                binding.providerCodeText.visibility = View.GONE
            }
            binding.providerCodeText.text = referralButtonConfig["button-title"].toString()
            if (referralButtonConfig.containsKey("button-title-color")) {
                // If parsing fails, the text is made transparent and the exception is rethrown, so
                // the failure still leaves onViewCreated.
                val parsedColor = try {
                    val color = referralButtonConfig["button-title-color"].toString()
                    if (color.contains("#")) {
                        Color.parseColor(color)
                    } else {
                        Color.parseColor(String.format("#%s", color))
                    }
                } catch (e: Throwable) {
                    binding.providerCodeText.setTextColor(Color.TRANSPARENT)
                    throw e
                }
                binding.providerCodeText.setTextColor(parsedColor)
            }
            // This listener is the same one updateView attaches. Either path logs the CleverTap
            // event first and then opens the provider code setup.
            binding.providerCodeText.setOnClickListener {
                CleverTapEventsLogger().logProviderCodeEvent(
                    "Provider Code - Open",
                    "Plan Tab"
                )
                ProviderCodeSetUpActivity.start(requireActivity(), true)
            }
        }
    }

    /**
     * A non-premium update shows the link even when the AZB config set "button-enable" to false,
     * because this method does not read that config.
     */
    private fun updateView(isPremium: Boolean) {
        if (isPremium) {
            binding.providerCodeText.visibility = View.GONE
        } else {
            binding.providerCodeText.visibility = View.VISIBLE
            binding.providerCodeText.setOnClickListener {
                CleverTapEventsLogger().logProviderCodeEvent(
                    "Provider Code - Open",
                    "Plan Tab"
                )
                ProviderCodeSetUpActivity.start(requireActivity(), true)
            }
        }

    }

    /**
     * Pages are read from the list given at construction. Each call to getItem builds a new
     * InnerDiabetesPlanFragment from its position and the whole list.
     */
    class CustomFragmentPagerAdapter(fragmentManager: FragmentManager, planData: ArrayList<DataModel>) :
        FragmentPagerAdapter(fragmentManager) {
        private var planDataModel: ArrayList<DataModel> = planData
        override fun getItem(position: Int): Fragment {
            return InnerDiabetesPlanFragment.newInstance(position, planDataModel)
        }

        override fun getCount(): Int {
            return planDataModel.size
        }

        override fun saveState(): Parcelable? {
            // super.saveState may return null, and that null is passed on unchanged.
            val state: Bundle? = super.saveState() as Bundle?
            if (state != null) {
                // Drop the saved page fragment states
                state.putParcelableArray("states", null)
            }
            return state
        }

        override fun getItemPosition(`object`: Any): Int {
            // Pages are always recreated when the data set changes
            return POSITION_NONE
        }

    }

    /**
     * Runs the presenter's onViewCreated right after creating it, so the presenter can call back
     * into the views bound here.
     */
    override fun setupUi(from: LayoutInflater, view: View) {
        ButterKnife.bind(this, requireView())
        presenter = DiabetesEducationPresenter(requireActivity(), this)
        presenter!!.onViewCreated()

        binding.viewpager.clipToPadding = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ?. skips the call when setupUi never created a presenter.
        presenter?.onDestroy()
    }

    companion object {
        /**
         * The arguments bundle is empty, and no field reads from it.
         */
        fun newInstance(): DiabetesEducationNonPremiumFragment {
            val args = Bundle()
            val fragment = DiabetesEducationNonPremiumFragment()
            fragment.arguments = args
            return fragment
        }

        const val PAGER_INDICATOR_COUNT = 4
        const val CURRENT_PAGER_SELECTION = 0
    }
}
