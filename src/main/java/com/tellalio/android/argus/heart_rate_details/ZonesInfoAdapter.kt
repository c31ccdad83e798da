/*
 * Each item's index serves as its view type and picks the page's layout from PAGE_LAYOUTS by
 * position. Every page is inflated from its layout and then shown as it is, with nothing bound to
 * it.
 */
package com.tellalio.android.argus.heart_rate_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R

/**
 * Pages of the heart-rate zones explanation: how to measure, each zone from warm-up to max, and
 * how the zones are computed.
 */
class ZonesInfoAdapter(private val items: MutableList<HeartRateZoneInfo>) :
    RecyclerView.Adapter<ZonesInfoAdapter.PageViewHolder>() {

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The page index is the view type, so only pages with the same index share recycled holders;
     * for example, index 3 always inflates the cardio page.
     */
    override fun getItemViewType(position: Int): Int = items[position].index

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // An index outside 0..6 has no layout and fails here, when the holder is created rather
        // than when the item is added.
        val layout = PAGE_LAYOUTS.getOrNull(viewType)
            ?: throw IllegalArgumentException("No zone info page $viewType")
        return PageViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Each page is static text.
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * The order of this list must match the page indices: 0 is the start-measurement page and
         * 6 is the Karvonen formula page.
         */
        private val PAGE_LAYOUTS = listOf(
            R.layout.view_heart_rate_start_measurement_zone_info_page,
            R.layout.view_heart_rate_warm_up_zone_info_page,
            R.layout.view_heart_rate_fat_burn_zone_info_page,
            R.layout.view_heart_rate_cardio_zone_info_page,
            R.layout.view_heart_rate_extreme_zone_info_page,
            R.layout.view_heart_rate_max_zone_info_page,
            R.layout.view_heart_rate_karvonen_formula_zone_info_page
        )
    }
}
