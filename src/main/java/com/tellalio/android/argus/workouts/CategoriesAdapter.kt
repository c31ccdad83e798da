/*
 * Shows workout categories in a RecyclerView, and each row uses one of two layouts: a large image
 * with a description and premium markers, or a compact avatar. onCreateViewHolder creates and
 * sizes the rows and bindCategories fills them. Taps on a row go to the caller's OnClickListener
 * with the model and its position. Taps on the premium markers log an event to two analytics
 * loggers and ask the event bus for the premium screen. Callers must use the secondary
 * constructor, because every bind reads the lateinit fields it sets.
 */
package com.tellalio.android.argus.workouts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.CellWorkoutCategoriesBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class CategoriesAdapter() : RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder>()
{
    lateinit var mCategoriesList: List<WorkoutCategoriesModel>
    lateinit var mContext: Context
    lateinit var mLayoutInflater: LayoutInflater
    lateinit var mOnItemClickListener: OnClickListener
    private lateinit var binding: CellWorkoutCategoriesBinding
    /**
     * A new logger replaces this each time a row is created. logFBEvents asserts that it is
     * non-null, which holds because a click can only come from a row built by onCreateViewHolder.
     */
    private var mEventsLogger: AppEventsLogger? = null
    /**
     * Decides which of the two row layouts every item uses.
     */
    var mShowDescription: Boolean = false

    constructor(context: Context, categories: List<WorkoutCategoriesModel>, showDescription: Boolean, clickListener: OnClickListener) : this() {
        mContext = context
        mCategoriesList = categories
        mShowDescription = showDescription
        mLayoutInflater = LayoutInflater.from(mContext)
        mOnItemClickListener = clickListener
    }

    fun interface OnClickListener {
        fun setOnClickListener(categoriesModel: WorkoutCategoriesModel, position: Int)
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int)
    {
        bindCategories(holder, mCategoriesList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder
    {
        // This field keeps only the most recently inflated row. Each holder keeps its own view
        // references.
        binding = CellWorkoutCategoriesBinding.inflate(mLayoutInflater,parent,false)
        val view = binding.root
        mEventsLogger = AppEventsLogger.newLogger(mContext)

        val layoutParams = view.layoutParams
        // Each row gets 32% of the parent's current height. For example, a 1000 px list gives 320
        // px rows, so about three rows fill it.
        layoutParams.height = (parent.height * 0.32).toInt()
        view.layoutParams = layoutParams

        return CategoriesViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return mCategoriesList.size
    }


    private fun bindCategories(holder: CategoriesViewHolder, categoriesModel: WorkoutCategoriesModel, position: Int)
    {
        holder.workoutCategory.setText(categoriesModel.workoutName)
        // The crown is hidden first so the compact layout never shows it. Only the description
        // branch can make it visible again.
        holder.premiumCrown.visibility = View.GONE
        if(mShowDescription) {
            holder.workoutDesc.setText(categoriesModel.detailedDescription)
            PicassoImageLoader.getInstance().load(categoriesModel.drawable)
                    .into(holder.workoutImage)
            holder.premiumCrown.setText(ArgusIconMap.getInstance().get("premium"))
            holder.workoutsAvatar.visibility = View.GONE
            holder.workoutImage.visibility = View.VISIBLE
            holder.premiumCrown.visibility = View.VISIBLE

            holder.workoutDesc.visibility = View.VISIBLE
            holder.premiumView.visibility = View.VISIBLE
            // This overrides the assignment above. Both the premium button and the crown end up
            // visible for non-premium items and hidden for premium ones.
            holder.premiumView.visibility = if (categoriesModel.isPremium) View.GONE else View.VISIBLE
            holder.premiumCrown.visibility = if (!categoriesModel.isPremium) View.VISIBLE else View.GONE

        }
        else{
            // In the compact layout the image goes into the avatar view, and the large image,
            // description and premium button are hidden.
            PicassoImageLoader.getInstance().load(categoriesModel.drawable)
                    .into(holder.workoutsAvatar)
            holder.workoutImage.visibility = View.GONE
            holder.workoutsAvatar.visibility = View.VISIBLE
            holder.workoutDesc.visibility = View.GONE
            holder.premiumView.visibility = View.GONE
        }

        // Listeners are set again on every bind so they capture the model and position currently
        // bound to this row.
        holder.holderView.setOnClickListener{
            mOnItemClickListener.setOnClickListener(categoriesModel, position)
        }

        holder.premiumView.setOnClickListener{
            logFBEvents("Top Rated Workouts")
        }

        holder.premiumCrown.setOnClickListener{
            logFBEvents("Top Rated Workouts")
        }
    }


    private fun logFBEvents(selected_screen: String)
    {
        var bundle = Bundle()
        bundle.putString("Selection Screen", selected_screen)
        mEventsLogger!!.logEvent("AA_Application Premium Select", bundle)
        CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed", selected_screen)
        TellalioEventBus.premiumScreenRequested(mContext)
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView therefore creates a
     * new holder for each position instead of reusing one from another position.
     */
    override fun getItemViewType(position: Int): Int
    {
        return position
    }

    class CategoriesViewHolder(mView: View) : RecyclerView.ViewHolder(mView)
    {
        var holderView: View = mView
        var workoutImage: ImageView = mView.findViewById<View>(R.id.workoutImage) as ImageView
        var workoutCategory: TextView = mView.findViewById<View>(R.id.workout_category) as TextView
        var workoutDesc: TextView = mView.findViewById<View>(R.id.workout_description) as TextView
        var premiumCrown: CenteredCustomFontView = mView.findViewById<View>(R.id.premium_crown) as CenteredCustomFontView
        var workoutsAvatar: ImageView = mView.findViewById<View>(R.id.workoutAvatar) as ImageView
        var premiumView: RelativeLayout = mView.findViewById<View>(R.id.go_premium_btn) as RelativeLayout
        var workoutComingSoon: TextView = mView.findViewById<View>(R.id.coming_soon) as TextView
    }
}
