/*
 * Shows one heart-rate check-in, received as a parcelable in the intent extras, with a waveform
 * graph, BPM and date text, a zone rainbow, editable tags and note, and an articles carousel.
 * onCreate reads the check-in first because the graph fragment, the tags popup and both view
 * models need it. The LiveData observers and the view-model init calls come last, so observers are
 * in place before data arrives. User edits go to HeartRateDetailsViewModel, and its goBackLiveData
 * closes the screen through onBackPressed, which reports RESULT_OK to the caller.
 */
package com.tellalio.android.argus.heart_rate_details

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.MutableCheckIn
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment
import com.tellalio.android.argus.check_ins.details.sections.fragments.HeartRateViewModel
import com.tellalio.android.argus.check_ins.details.sections.fragments.PpgFragment
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagListFactory
import com.tellalio.android.argus.common.ReportProblemComponent
import com.tellalio.android.argus.education.articles.EduLibArticleActivity
import com.tellalio.android.argus.education.articles.EduLibArticleListActivity
import com.tellalio.android.argus.education.articles.EduLibArticleListMetadata
import com.tellalio.android.argus.settings.SettingsActivity
import com.tellalio.android.argus.utils.ActivityUtils
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.HeartRateDetailsRainbowView
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Implements the add-tags dialog's callback interface, so the dialog returns its chosen tag ids
 * through updateSelectedTags and reads the type and subtype from getType and getSubtype.
 */
class HeartRateDetailsActivity : DisposableActivity(), AddTagsDialogFragment.ReturnValueFromAddTagsDialogFragment {
    private val viewModel: HeartRateDetailsViewModel by viewModels()
    private val heartRateViewModel: HeartRateViewModel by viewModels()
    /**
     * Set in initParams. Read in getType and getSubtype through an isInitialized guard, because a
     * restored dialog fragment can call them during super.onCreate, before initParams runs.
     */
    private lateinit var checkIn: MutableCheckIn
    private lateinit var reportProblemComponent: ReportProblemComponent
    private lateinit var tagsAdapter: HeartRateDetailsTagChipGroupAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setupFullscreen(this)
        setContentView(R.layout.activity_heart_rate_details)
        reportProblemComponent = ReportProblemComponent(this)

        setUpActionBar()
        initParams()
        // Adds the graph only on first creation; on recreation the fragment manager restores it,
        // and adding again would stack a second PpgFragment in the container.
        if (savedInstanceState == null) addGraphFragment()
        initCarousel()
        initTagsView()
        initRainbowView()
        initNote()
        initViewModel()
        // Start with the content scrolled to the top
        findViewById<ScrollView>(R.id.scrollView).scrollTo(0,0)
    }

    private fun initNote() {
        findViewById<EditText>(R.id.noteView).setOnEditorActionListener { _, actionId, _ ->
            if ((actionId == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) && actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById<EditText>(R.id.noteView).clearFocus()
            }

            // Returns false so the action is not consumed and the EditText's default handling of
            // it still runs.
            false
        }

        findViewById<EditText>(R.id.noteView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the setText done by the noteLiveData observer,
                // so a note pushed from the view model is also echoed back through
                // onNoteTextChanged.
                viewModel.onNoteTextChanged(s.toString())
            }

        })
    }

    /**
     * Offers the tags TagListFactory lists for this check-in's type and marks the check-in's own
     * tags, using an empty list when they are null. The selection comes back through
     * updateSelectedTags.
     */
    private fun displayTagsPopup() {
        AddTagsDialogFragment.newInstance(
            emptyList(),
            TagListFactory.getInstance().getTagsByType(checkIn.getType()),
            R.string.heart_rate_details_tags_popup_text,
            checkIn.tags ?: listOf()
        ).show(
            supportFragmentManager,
            ADD_TAGS_DIALOG_FRAGMENT_TAG
        )
    }

    private fun initRainbowView() {
        // The info icon opens the zones explanation sheet; tapping the rainbow itself opens
        // settings at the heart-rate zone calculation.
        findViewById<CenteredCustomFontView>(R.id.rainbowViewInfoIcon).setOnClickListener {
            HeartRateZonesInfoBottomSheet.newInstance()
                .show(supportFragmentManager, HEART_RATE_ZONES_INFO_BOTTOM_SHEET_TAG)
        }
        findViewById<HeartRateDetailsRainbowView>(R.id.rainbowView).setOnClickListener {
            SettingsActivity.startAndScrollToHeartRateZonesCalculation(this)
        }
    }

    private fun initTagsView() {
        findViewById<ConstraintLayout>(R.id.tagsContainer).setOnClickListener {
            displayTagsPopup()
        }

        findViewById<CenteredCustomFontView>(R.id.tagsIcon).setOnClickListener {
            displayTagsPopup()
        }

        findViewById<ChipGroup>(R.id.tagsView).setOnClickListener {
            displayTagsPopup()
        }

        // The adapter draws tags into the chip group and shows emptyTagView when there are none.
        // Chip clicks open the same popup as the three container views above.
        tagsAdapter = HeartRateDetailsTagChipGroupAdapter(
            chipGroup = findViewById<ChipGroup>(R.id.tagsView),
            emptyView = findViewById<TextView>(R.id.emptyTagView),
            onItemClick = {
                displayTagsPopup()
            }
        )
    }


    private fun initCarousel() {
        // Article items open that article. "See more" items open a list titled after the item's
        // tag course, with an empty subtitle. Any other item type throws IllegalArgumentException.
        findViewById<ViewPager2>(R.id.articlesCarousel).adapter = ArticlesCarouselAdapter(onItemClick = { item ->
            when (item) {
                is ArticlesCarouselArticleItem -> {
                    EduLibArticleActivity.start(this, item.article)
                }
                is ArticlesCarouselSeeMoreItem -> {
                    EduLibArticleListActivity.start(
                        this, EduLibArticleListMetadata(
                            title = item.tag.courseTitle,
                            titleColor = item.tag.courseTitleColor,
                            subtitle = "",
                            image = item.image,
                            items = item.articles
                        )
                    )
                }
                else -> {
                    throw IllegalArgumentException("The adapter does not handle this type of item.")
                }
            }
        })

        // TabLayoutMediator requires the pager's adapter at attach time, so this must follow the
        // adapter assignment above. Each dot tab is labelled with its page index.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.dottedTabLayout),
            findViewById<ViewPager2>(R.id.articlesCarousel)
        ) { tab, position ->
            tab.text = position.toString()
        }.attach()
    }

    private fun setUpActionBar() {
        setUpMenu()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Goes through onBackPressed so the RESULT_OK there is set for this button too.
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.heart_rate_details_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Delete asks for confirmation first; report-a-problem hands the component to the view
        // model. Other items fall through to the default handling.
        if (menuItem.itemId == R.id.action_delete) {
            handleDeleteCheckIn()
            return true
        }
        if (menuItem.itemId == R.id.action_report_a_problem) {
            viewModel.onReportAProblemMenuClick(reportProblemComponent)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun handleDeleteCheckIn() {
        // Built with the toolbar's context so the dialog uses that view's theme. Only the positive
        // button deletes; the negative one just dismisses.
        val builder: AlertDialog.Builder = AlertDialog.Builder(findViewById<Toolbar>(R.id.toolbar).context)
        builder.setMessage(R.string.dialog_delete_check_in_message)
        builder.setPositiveButton(R.string.action_delete) { _, _ ->
            viewModel.onDeleteCheckInMenuClick()
        }
        builder.setNegativeButton(R.string.action_cancel) { _, _ ->
        }
        builder.create().show()
    }

    private fun setUpMenu() {
        // The !! throws if the drawable resource cannot be loaded. The icon is tinted before it
        // replaces the toolbar's overflow icon.
        val overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_three_dots)!!
        overflowIcon.setTint(ContextCompat.getColor(this, R.color.heart_rate_details_tint))
        findViewById<Toolbar>(R.id.toolbar).overflowIcon = overflowIcon
    }

    private fun addGraphFragment() {
        // A check-in without a waveform gets an empty sample list rather than null.
        val fragment = PpgFragment.create(
            checkIn.waveform ?: listOf(),
            R.color.ihr_waveform_graph_background,
            checkIn
        )
        supportFragmentManager.beginTransaction()
            .add(
                R.id.graphFragmentContainer,
                fragment
            )
            .commit()
    }

    private fun initViewModel() {
        initMainViewModel()
        initHeartRateViewModel()
    }

    private fun initHeartRateViewModel() {
        heartRateViewModel.bpmTextLiveData.observe(this) {
            findViewById<XMLTypefaceTextView>(R.id.heart_rate_fragment_textview).text = it
        }

        heartRateViewModel.heartRateDateTextLiveData.observe(this) {
            findViewById<TextView>(R.id.textView)!!.text = it
        }

        // calculateProgress returns null when it yields no zone section; only a non-null section
        // reaches the main view model.
        heartRateViewModel.rainbowViewProgressLiveData.observe(this) {
            findViewById<HeartRateDetailsRainbowView>(R.id.rainbowView).calculateProgress(
                it.restingHr,
                it.maxHr,
                it.hr
            )?.let { zoneSection ->
                viewModel.onZoneSectionChanged(zoneSection)
            }
        }

        // Called after the observers above are registered, with the single check-in wrapped in a
        // list.
        heartRateViewModel.init(listOf(checkIn))
    }

    private fun initMainViewModel() {
        // The view model is also a lifecycle observer of this activity, so it receives the
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        viewModel.articlesCarouselLiveData.observe(this) { articlesCarouselMetadata ->
            if (articlesCarouselMetadata.items.isNotEmpty()) {
                findViewById<ViewPager2>(R.id.articlesCarousel).visibility = View.VISIBLE
                findViewById<TabLayout>(R.id.dottedTabLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.articlesCarouselTitle).apply {
                    text = articlesCarouselMetadata.title
                    visibility = if (articlesCarouselMetadata.title.isNotEmpty()) View.VISIBLE else View.GONE
                }
                getArticlesCarouselAdapter().loadItems(articlesCarouselMetadata.items)
            } else {
                findViewById<TabLayout>(R.id.dottedTabLayout).visibility = View.GONE
                findViewById<TextView>(R.id.articlesCarouselTitle).visibility = View.GONE
                findViewById<ViewPager2>(R.id.articlesCarousel).visibility = View.GONE
            }
        }

        viewModel.tagsLiveData.observe(this) { tags ->
            tagsAdapter.loadItems(tags.toList())
        }

        viewModel.goBackLiveData.observe(this) {
            onBackPressed()
        }

        viewModel.noteLiveData.observe(this) { note ->
            findViewById<EditText>(R.id.noteView).setText(note)
        }

        // Runs after every observer is registered, so the first values the view model posts are
        // rendered.
        viewModel.init(checkIn)
    }

    private fun getArticlesCarouselAdapter(): ArticlesCarouselAdapter {
        // The cast relies on initCarousel having set an ArticlesCarouselAdapter on this pager.
        return findViewById<ViewPager2>(R.id.articlesCarousel).adapter as ArticlesCarouselAdapter
    }

    override fun onBackPressed() {
        // Every exit through onBackPressed, whether the back button, system back or
        // goBackLiveData, gives the caller RESULT_OK.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    private fun initParams() {
        // Both start paths put the check-in under CHECK_IN_PARAM. Starting without extras, or
        // without that key, makes a !! throw.
        checkIn = intent.extras!!.getParcelable(CHECK_IN_PARAM)!!
    }

    override fun updateSelectedTags(ids: List<String>?) {
        // A null selection from the dialog is passed on as an empty list.
        viewModel.onTagsSelected(ids ?: listOf())
    }

    override fun getType(): String {
        // Falls back to "" while checkIn is not yet set.
        return if (::checkIn.isInitialized)
            checkIn.type
        else
            ""
    }

    override fun getSubtype(): String {
        // Returns "" both before checkIn is set and when its subtype is null.
        return if (::checkIn.isInitialized)
            checkIn.subtype ?: ""
        else
            ""
    }

    companion object {
        private const val ADD_TAGS_DIALOG_FRAGMENT_TAG = "ADD_TAGS_DIALOG_FRAGMENT_TAG"
        private const val HEART_RATE_ZONES_INFO_BOTTOM_SHEET_TAG = "HEART_RATE_ZONES_INFO_BOTTOM_SHEET_TAG"
        private const val CHECK_IN_PARAM = "CHECK_IN_PARAM"

        /**
         * The caller receives RESULT_OK in onActivityResult with the given request code when the
         * user leaves through onBackPressed.
         */
        fun startForResult(activity: Activity, checkIn: MutableCheckIn, requestCode: Int) {
            activity.startActivityForResult(createStartingIntent(checkIn, activity), requestCode)
        }

        fun start(checkIn: MutableCheckIn) {
            val context = AppContextProvider.getContext()
            // Starts from the application context, not an activity, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK. The check-in travels in the same bundle as in
            // startForResult.
            context.startActivity(createStartingIntent(context, createStartingBundle(checkIn)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        private fun createStartingIntent(checkIn: MutableCheckIn, activity: Activity): Intent {
            return createStartingIntent(activity, createStartingBundle(checkIn))
        }

        private fun createStartingIntent(context: Context, startingBundle: Bundle): Intent {
            return Intent(context, HeartRateDetailsActivity::class.java).apply {
                putExtras(startingBundle)
            }
        }

        /**
         * Stores the check-in as a parcelable under CHECK_IN_PARAM, the key initParams reads back.
         */
        private fun createStartingBundle(checkIn: ICheckIn): Bundle {
            return bundleOf(
                CHECK_IN_PARAM to checkIn
            )
        }
    }
}
