/*
 * Shows the articles of one education topic under a collapsing toolbar header, using metadata
 * passed in the starting intent. onCreate inflates the activity layout, binds the content layout
 * to the same root view, sets up the toolbar, then wires the view model. Observers for the header,
 * the article list and navigation events are attached before viewModel.init receives the metadata
 * from the extras. Callers launch it through the companion start functions, which store the
 * metadata under a single extras key.
 */
package com.tellalio.android.argus.education.articles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.core.databinding.ActivityEduLibArticleListBinding
import com.tellalio.android.argus.core.databinding.ContentEduLibArticleListBinding
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class EduLibArticleListActivity : DisposableActivity() {
    lateinit var binding: ActivityEduLibArticleListBinding
    private lateinit var contentBinding: ContentEduLibArticleListBinding
    private val viewModel: EduLibArticleListViewModel by viewModels()

    /**
     * Lazy so that it is first built after onCreate has assigned contentBinding; touching it
     * earlier would throw because the lateinit binding is unset.
     */
    private val articlesListView: ArticlesListView by lazy {
        ArticlesListView(contentBinding.articlesRecyclerView, ArticleClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEduLibArticleListBinding.inflate(layoutInflater)
        // Binds the content layout from the activity's own root, so both bindings point into one
        // view hierarchy.
        contentBinding = ContentEduLibArticleListBinding.bind(binding.root)
        setContentView(binding.root)

        initActionBar()
        initViewModel()
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        // White is applied to both title states here; the header observer later replaces it with
        // the view model's title colour.
        val color =
            resources.getColor( com.tellalio.android.argus.core.R.color.white, binding.toolbarLayout.context.theme)
        binding.toolbarLayout.setExpandedTitleColor(color)
        binding.toolbarLayout.setCollapsedTitleTextColor(color)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled like the back button, returning true to mark the event
        // consumed.
        onBackPressed()
        return true;
    }

    private fun initViewModel() {
        viewModel.topViewsLiveData.observe(this) {
            binding.toolbarLayout.title = it.title
            val colorList = ColorStateList.valueOf(it.titleColor)
            binding.toolbarLayout.setExpandedTitleTextColor(colorList)
            binding.toolbarLayout.setCollapsedTitleTextColor(colorList)

            // The skeleton stays visible until the header image has been loaded
            binding.skeletonLayout.showSkeleton()
            Glide.with(binding.toolbarBackground)
                .load(it.image)
                .listener(object: RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the drawable into the toolbar
                        // background itself.
                        binding.skeletonLayout.showOriginal()
                        return false
                    }

                    // Returning false leaves failure handling to Glide's default behaviour; the
                    // skeleton is not switched back here.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                })
                .into(binding.toolbarBackground)

            contentBinding.descriptionTextView.text = it.subtitle
        }
        viewModel.articleListLiveData.observe(this) {
            // Assumes the view model never posts a null list.
            articlesListView.loadItems(it!!)
        }
        viewModel.articleScreenNavigation.observe(this) {
            EduLibArticleActivity.start(this, it!!)
        }

        // Both the extras and the parcelable must be present, as createStartingIntent guarantees;
        // a missing value throws a NullPointerException here.
        val articleListParam: EduLibArticleListMetadata = intent.extras!!.getParcelable(ARTICLE_TOPIC_PARAM)!!
        viewModel.init(articleListParam)
    }

    companion object {
        /**
         * Shared by createStartingIntent and initViewModel, so the metadata is written and read
         * under the same key.
         */
        private const val ARTICLE_TOPIC_PARAM = "ARTICLE_TOPIC_PARAM"

        fun start(fragment: Fragment, articleListData: EduLibArticleListMetadata) {
            // requireContext throws if the fragment is not attached to a context.
            fragment.startActivity(createStartingIntent(fragment.requireContext(), articleListData))
        }

        fun start(activity: Activity, articleListData: EduLibArticleListMetadata) {
            activity.startActivity(createStartingIntent(activity, articleListData))
        }

        private fun createStartingIntent(context: Context, articleListData: EduLibArticleListMetadata): Intent {
            return Intent(context, EduLibArticleListActivity::class.java).apply {
                putExtra(ARTICLE_TOPIC_PARAM, articleListData)
            }
        }
    }

}
