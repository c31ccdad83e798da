/*
 * Shows one education-library article that arrives as a parcelable intent extra. After inflating
 * the binding and setting up the toolbar, the activity subscribes to the view model's live data
 * and only then passes the article to the view model's init. Title, author, main image and
 * markdown content go straight into views. The save button's enabled and selected states are
 * cached in fields and applied when the options menu is rebuilt, and clicks on that button report
 * the inverted selection back to the view model.
 */
package com.tellalio.android.argus.education.articles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.core.databinding.ActivityEduLibArticleBinding
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView
import io.noties.markwon.Markwon

class EduLibArticleActivity : DisposableActivity() {

    lateinit var binding: ActivityEduLibArticleBinding
    private val viewModel: EduLibArticleViewModel by viewModels()

    /**
     * Cached copies of the view model's save-button state, read by onPrepareOptionsMenu whenever
     * the menu is rebuilt; both start true, so the button shows enabled and selected until the
     * view model emits.
     */
    private var saveArticleButtonEnabled = true
    private var saveArticleButtonSelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEduLibArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()
        // Must run after binding is assigned, because every observer writes into binding views.
        initViewModel()
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initViewModel() {
        viewModel.titleLiveData.observe(this) { title -> binding.titleTextView.text = title }
        viewModel.authorLiveData.observe(this) { author ->
            PicassoImageLoader.loadInto(
                link = author.imageUrl,
                placeholderResource = R.color.light_gray,
                targetImageView = binding.authorAvatarImageView
            )
            binding.authorNameTextView.text = author.name
            binding.authorBioTextView.text = author.bio
        }
        viewModel.mainImageLiveData.observe(this) { imageUrl ->
            binding.mainImageViewSkeletonLayout.showSkeleton()
            PicassoImageLoader.loadInto(
                link = imageUrl,
                targetImageView = binding.mainImageView,
                callback = { binding.mainImageViewSkeletonLayout.showOriginal() }
            )
        }
        viewModel.contentLiveData.observe(this) { content ->
            val markwonInstance = Markwon.create(this)
            markwonInstance.setMarkdown(binding.contentTextView, content)
        }

        viewModel.saveArticleButtonEnabled.observe(this) { isEnabled ->
            saveArticleButtonEnabled = isEnabled
            // Forces onPrepareOptionsMenu to run again so the cached flag reaches the button.
            invalidateOptionsMenu()
        }

        viewModel.saveArticleButtonSelected.observe(this) { isSelected ->
            saveArticleButtonSelected = isSelected
            invalidateOptionsMenu()
        }

        // The extra is required: if the intent has no extras or no article under this key, the !!
        // throws a NullPointerException.
        val articleItem =
            intent?.extras?.getParcelable<EduLibArticle>(ARTICLE_ITEM_PARAM)!!

        viewModel.init(articleItem)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_education_library_article_activity, menu)
        // The click handler looks the button up again and sends the opposite of its current
        // selection, so a selected button sends false; the button's own state changes only when
        // saveArticleButtonSelected emits.
        menu!!.findItem(R.id.saveArticleMenuItem).getSaveArticleButton()?.setOnClickListener {
            menu.findItem(R.id.saveArticleMenuItem).getSaveArticleButton()
                ?.let { viewModel.onSaveClick(!it.isSelected) }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val saveArticleButton = menu.findItem(R.id.saveArticleMenuItem).getSaveArticleButton()
        // If the menu item has no action view or the button is missing, no state is applied.
        saveArticleButton?.isEnabled = saveArticleButtonEnabled
        saveArticleButton?.let { initSavedButtonSelection(it) }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun MenuItem.getSaveArticleButton(): CenteredCustomFontView? {
        return actionView?.findViewById(R.id.saveArticleButton)
    }

    private fun initSavedButtonSelection(saveArticleButton: CenteredCustomFontView) {
        // The view's selection is set from the cached flag, and the icon key is then chosen from
        // it: selected gives the bookmark-on key, otherwise the plain bookmark key.
        saveArticleButton.isSelected = saveArticleButtonSelected
        initSavedButtonSelection(saveArticleButton.isSelected, saveArticleButton)
    }

    private fun initSavedButtonSelection(
        isSelected: Boolean,
        saveArticleButton: CenteredCustomFontView
    ) {
        val buttonIcon = if (isSelected) "argus-bookmark-on" else "argus-bookmark"
        saveArticleButton.setArgusIconMapKey(buttonIcon)
    }

    companion object {

        private const val ARTICLE_ITEM_PARAM = "ARTICLE_ITEM_PARAM"

        fun start(fragment: Fragment, articleItem: EduLibArticle) {
            // requireContext throws if the fragment is not attached.
            fragment.requireContext().let { context ->
                fragment.startActivity(
                    createStartingIntent(
                        context,
                        articleItem
                    )
                )
            }
        }

        fun start(activity: Activity, articleItem: EduLibArticle) {
            activity.startActivity(createStartingIntent(activity, articleItem))
        }

        private fun createStartingIntent(context: Context, articleItem: EduLibArticle): Intent {
            // The article is stored under the same key that initViewModel reads back.
            val bundle = bundleOf(ARTICLE_ITEM_PARAM to articleItem)
            return Intent(context, EduLibArticleActivity::class.java).apply { putExtras(bundle) }
        }
    }


}
