/*
 * Lists exercise description steps in a RecyclerView, numbering each step from 1 and drawing
 * separator lines only between rows.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.exercises.databinding.CellExerciseDescBinding

class ExerciseDescAdapter(private val context: Context, private val desc: List<String>) :
    RecyclerView.Adapter<ExerciseDescAdapter.DescriptionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DescriptionViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = CellExerciseDescBinding.inflate(inflater, parent, false)
        return DescriptionViewHolder(binding)
    }

        override fun onBindViewHolder(holder: DescriptionViewHolder, position: Int) {
            holder.bind(desc[position], position, desc.size)
        }


        override fun getItemCount(): Int {
            return desc.size
        }

        /**
         * Returning the position gives every row its own view type, so a holder is never recycled
         * into a different position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

    class DescriptionViewHolder(private val binding: CellExerciseDescBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(description: String, position: Int, totalCount: Int) {
            binding.exerciseDescription.text = description
            // With three steps, row 0 hides its top line and row 2 hides its bottom line; a single
            // step hides both lines.
            binding.topSeparater.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
            binding.bottomSeparater.visibility =
                (if (position + 1 == totalCount) View.INVISIBLE else View.VISIBLE)
            // Shown numbers are 1-based, so position 0 displays 1.
            binding.descCount.text = (position + 1).toString()
        }
    }
}
