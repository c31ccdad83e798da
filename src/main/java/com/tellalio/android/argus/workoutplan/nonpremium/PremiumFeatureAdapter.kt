/*
 * Renders each premium feature as a card with a title, image, detail, description, optional banner
 * and a call-to-action button, taking text and colours from the item with fixed fallbacks. A
 * description with more than one line becomes one inflated child row per line, each prefixed with
 * a coloured icon glyph. Button clicks are passed out through OnClickListener with the bound item
 * and position, and the adapter does no navigation itself.
 */
package com.tellalio.android.argus.workoutplan.nonpremium

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.CellItemPremiumFeatureBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.CustomTypefaceSpan
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem

class PremiumFeatureAdapter(private val mContext: Context, private val featureList: List<PremiumFeatureItem>,
                            private val mOnItemClickListener: OnClickListener
) : RecyclerView.Adapter<PremiumFeatureAdapter.PremiumFeatureViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it only refers to the most recently inflated
     * cell.
     */
    private lateinit var binding: CellItemPremiumFeatureBinding

    /**
     * parent is kept so child feature rows can be inflated with the RecyclerView's layout params.
     */
    class PremiumFeatureViewHolder(mView: android.view.View, val parent: ViewGroup) : RecyclerView.ViewHolder(mView) {
        var title: TextView = mView.findViewById(R.id.textTitle)
        var image: ImageView = mView.findViewById(R.id.imageFeature)
        var description: XMLTypefaceTextView = mView.findViewById(R.id.textDescription)
        var detail: TextView = mView.findViewById(R.id.textDetail)
        var banner: TextView = mView.findViewById(R.id.textBanner)
        var planButton: AppCompatButton = mView.findViewById(R.id.btnPlanNow)
        var featureContainer: LinearLayout = mView.findViewById(R.id.layoutFeatures)
    }

    interface OnClickListener {
        fun setOnClickListener(item: PremiumFeatureItem, position: Int)
    }

    override fun onBindViewHolder(holder: PremiumFeatureViewHolder, position: Int) {
        val item = featureList[position]
        holder.title.text = item.title
        // Only the first details entry is shown; an empty list gives null, which leaves the text
        // empty.
        holder.detail.text = item.details.firstOrNull()
        //CTA
        holder.planButton.text = item.planButton.text ?: "GET MY PLAN NOW"
        // A colour without any # gets one prepended, so 2DC17D becomes #2DC17D before
        // Color.parseColor; the text colour below follows the same rule.
        var color: String = item.planButton.background ?: "#2DC17D"
        if (!color.contains("#")) {
            color = "#$color"
        }
        holder.planButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        color = item.planButton.textColor ?: "#FFFFFF"
        if (!color.contains("#")) {
            color = "#$color"
        }
        holder.planButton.setTextColor(Color.parseColor(color))

        // With no image URL, the bundled premium_shirtless drawable is set as the image background
        // instead.
        item.backgroundImageUrl?.let {
            PicassoImageLoader.getInstance().load(it).into(holder.image)
        } ?: kotlin.run {
            holder.image.setBackgroundResource(R.drawable.premium_shirtless)
        }
        if (item.description.size > 1) {
            // Clearing first keeps a rebind from stacking a second set of rows into the container.
            holder.featureContainer.removeAllViews()
            val iconTypeface = ArgusIconMap.getInstance()["argus-selected"]
            val argusTypeface = TextUtils.loadTypefaceFromAssets(mContext,
                mContext.getString(com.tellalio.android.argus.core.R.string.font_path_argus_set))
            // The icon span is built once per bind and shared by every child row: the
            // argus-selected glyph in the Argus font, drawn in blue at normal size.
            val iconSS = SpannableString(iconTypeface)
            iconSS.setSpan(CustomTypefaceSpan(argusTypeface), 0, iconTypeface.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            iconSS.setSpan(RelativeSizeSpan(1f), 0, iconTypeface.length, 0)
            iconSS.setSpan(ForegroundColorSpan(Color.parseColor("#3B76BC")), 0, iconTypeface.length, 0)


            item.description.forEach {
                val childFeature = LayoutInflater.from(mContext).inflate(R.layout.cell_item_premium_feature_child, holder.parent, false)
                val textDetail: TextView = childFeature.findViewById(R.id.textFeatureDetail)
                textDetail.text = it
                val iconText: XMLTypefaceTextView = childFeature.findViewById(R.id.textIcon)
                iconText.text = iconSS
                holder.featureContainer.addView(childFeature)
            }
            // The plain description is blanked because the child rows carry the text.
            holder.description.text = ""
        } else {
            holder.description.text = item.description.firstOrNull()
        }

        item.banner?.let {
            holder.banner.text = it.text
            // A banner colour that fails to parse resets both colours to black on white rather
            // than failing the bind, and a missing colour defaults to that same pair.
            try {
                var color = it.textColor
                holder.banner.setTextColor(Color.parseColor(color ?: "#000000"))
                color = it.background
                holder.banner.setBackgroundColor(Color.parseColor(color ?: "#ffffff"))
            } catch (e: Exception) {
                holder.banner.setTextColor(Color.BLACK) //default text color
                holder.banner.setBackgroundColor(Color.WHITE) //default background color
            }
        }

        //Click Listener
        holder.planButton.setOnClickListener {
            // The lambda captures the item and position from this bind.
            mOnItemClickListener.setOnClickListener(item, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumFeatureViewHolder {
        binding = CellItemPremiumFeatureBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return PremiumFeatureViewHolder(binding.root, parent)
    }


    override fun getItemCount(): Int {
        return featureList.size
    }


    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
