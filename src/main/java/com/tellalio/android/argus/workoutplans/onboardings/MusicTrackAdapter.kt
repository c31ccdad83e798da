package com.tellalio.android.argus.workoutplans.onboardings

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.R

/**
 * An adapter that handles the List of items that populate a RecyclerView.
 */
class MusicTrackAdapter(
    private val activity: Activity,
    private val items: List<String>,
    preselectedItems: List<String>,
    private val listener: AdapterListener
) :
    RecyclerView.Adapter<ViewHolder?>() {
    /**
     * This is the row whose play button was tapped most recently. It starts at 0, the first row.
     */
    private var selectedPosition = 0
    /**
     * This is a copy of preselectedItems. Checkbox changes mutate it, and the fragment reads it
     * when closing.
     */
    val selectedItems: ArrayList<String > = ArrayList(preselectedItems)
    lateinit var mainView : View
    /**
     * One flag covers the whole adapter, not each row. A play tap sets it and the next tap on any
     * row clears it.
     */
    private var selectedValue = false

    /**
     * This method is used to create the ViewHolder.
     *
     * @param parent   The parent for the RecyclerView.
     * @param viewType The type of the item being viewed.
     * @return The ViewHolder to use for this item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_music_tracks_element, parent, false)
        // This holds only the most recently inflated row.
        mainView = v

        return ViewHolder(activity, mainView)
    }

    /**
     * This method is used to configure the ViewHolder from the item at the given position
     * @param holder    the holder to configure
     * @param position The position of the item in our List of tracks
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = items[position]
        holder.fillData(track)
        // The tick is taken from selectedItems, so a recycled row shows the state of its current
        // track.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedItems.contains(track)
        holder.separator.visibility = View.VISIBLE
        // Only the last row shows the bottom separator.
        if (position < items.size - 1)
            holder.separatorBottom.visibility = View.GONE
        else
            holder.separatorBottom.visibility = View.VISIBLE


        // Any row other than the last-tapped one that still has its image view selected is drawn
        // with the play icon.
        if (position != selectedPosition && holder.mImageView.isSelected) {
            holder.mImageView.setImageResource(R.drawable.playbutton)
        }

        holder.mImageView.setOnClickListener { v: View? ->
            val adapterPosition: Int = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Updating old as well as new positions
                selectedPosition = adapterPosition
                //if another sound is playing and being clicked at the same time
                notifyDataSetChanged()
            }
            //resetting button icon to "play" pressed another button
            resetTrackButton(holder.mImageView)
            // The tap toggles. If the flag is clear, this track starts and shows pause. Otherwise
            // playback stops and the play icon returns.
            if (!getSelected()) {
                playAudioTrack(
                    activity, holder.mImageView,
                    holder.mTextView.text.toString()
                )
                setSelected(v!!, true)
            } else {
                killMediaPlayerAndReset(
                    activity, holder.mImageView,
                    holder.mTextView.text.toString()
                )
                setSelected(v!!, false)
            }
        }

        // The lambda captures the track bound here. remove drops only the first matching entry.
        holder.checkBox.setOnCheckedChangeListener{ button, isChecked ->
            if (isChecked) {
                this.selectedItems.add(track)
            } else {
                this.selectedItems.remove(track)
            }
        }
    }

    /**
     * This method is used to create the total number of items that will populate the RecyclerView
     * @return The total number of items belonging to this adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    fun setSelected(view: View, selectedValue: Boolean) {
        view.setSelected(selectedValue)
        this.selectedValue = selectedValue
    }

    fun getSelected(): Boolean {
        return selectedValue
    }


    private fun playAudioTrack(activity: Activity, imageView: ImageView, fileName: String) {
        imageView.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.icon_pause)
        )

        listener.onPlay(fileName)
    }

    private fun killMediaPlayerAndReset(activity: Activity, imageView: ImageView, trackName: String) {
        // Playback is stopped through the listener before the icon is switched back to play.
        listener.onStop(trackName)

        imageView.setImageDrawable(
                ContextCompat.getDrawable(activity, R.drawable.playbutton)
        )
    }

    private fun resetTrackButton(imageView: ImageView) {
        imageView.setImageResource(R.drawable.playbutton)
    }
}
