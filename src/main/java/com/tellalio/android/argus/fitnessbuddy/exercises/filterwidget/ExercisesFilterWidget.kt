/*
 * Renders an exercise filter panel of category, subcategory, muscle and selected-tag chips, and
 * acts as the passive view for ExerciseFilterWidgetPresenter. The presenter is built with this
 * view and gets onViewReady during init. It then fills the chip groups and toggles the panel by
 * calling back the show and set methods. Every user action is forwarded to the presenter instead
 * of changing filter state here. The resulting filter list is exposed through the presenter's
 * Observable, and the muscle chip hands selection to a body map picker dialog.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ViewExerciseFilterBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.bodymap.BodyMapDialog
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.ViewUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.Observable

class ExercisesFilterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ExerciseFilterWidgetContract.View {

    /**
     * Created with this view so it can call back the show and set methods; it is initialized
     * before binding.
     */
    private val presenter: ExerciseFilterWidgetPresenter = ExerciseFilterWidgetPresenter(this)

    /**
     * Inflates the layout with this widget as parent, so the chip groups become children of this
     * LinearLayout.
     */
    private val binding: ViewExerciseFilterBinding =
        ViewExerciseFilterBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Property initializers and init run in declaration order, so binding already exists when
        // the presenter reacts to onViewReady.
        presenter.onViewReady()

        binding.cancelFilter.setOnClickListener {
            presenter.onCancelFilter()
        }

        binding.applyFilter.setOnClickListener {
            presenter.onApplyFilter()
        }

        binding.filterButton.setOnClickListener {
            // The widget must be hosted with an Activity context, since context is cast directly
            // to Activity here.
            KeyboardUtils.hideKeyboard(context as Activity)
            presenter.onFilterRequested()
        }

        setupExerciseByMuscleSection()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The standard enabled state is updated first, then the presenter decides what else to
        // enable or disable.
        presenter.onEnableChanged(enabled)
    }

    private fun setupExerciseByMuscleSection() {
        binding.exercisesByMuscleChip.setOnClickListener {
            // Resets the chip's checked state from presenter state before the dialog opens, so the
            // tap alone does not leave it checked.
            noMusclesSelected()
            // The dialog needs the host's support FragmentManager, so the context must also be a
            // FragmentActivity.
            val fm = (context as FragmentActivity).supportFragmentManager

            BodyMapDialog.showAsPicker(fm, object : BodyMapDialog.MuscleSelectionListener {
                override fun onSelected(dialog: DialogFragment, muscle: String) {
                    // A muscle and a subcategory are exclusive, so subcategory checks are cleared
                    // before the muscle is reported.
                    binding.subCategoriesChipGroup.clearCheck()
                    presenter.onMuscleSelected(muscle)
                }

                override fun onNoneSelected(dialog: DialogFragment) {
                    noMusclesSelected()
                }

            })
        }
    }

    override fun selectCategory(categoryName: String) {
    }

    // the muscle chip stays checked only while a muscle (and no body part)
    // is pre-selected or selected in tags
    private fun noMusclesSelected() {
        // Example: body part selected and muscle selected gives an unchecked chip. No body part
        // but a muscle gives cleared subcategories and a checked chip. Neither gives an unchecked
        // chip with subcategories left alone.
        val hasPreSelectedBodyParts =
            presenter.isBodyPartPreSelected() || presenter.isBodyPartSelected()
        val hasPreSelectedMuscles =
            presenter.isMusclePreSelected() || presenter.isMuscleSelected()
        // both exclusive
        if (!hasPreSelectedBodyParts) {
            if (hasPreSelectedMuscles) {
                binding.subCategoriesChipGroup.clearCheck()
            }
            binding.exercisesByMuscleChip.isChecked = hasPreSelectedMuscles
        } else {
            binding.exercisesByMuscleChip.isChecked = false
        }
    }

    override fun setFiltersExpanded(expanded: Boolean) {
        when (expanded) {
            true -> expandFilters()
            false -> closeFilters()
        }
    }

    override fun setExerciseByMuscleVisible(visible: Boolean) {
        binding.exercisesByMuscleChip.visibility = if (visible) VISIBLE else GONE
    }

    private fun closeFilters() {
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        // The container is hidden only when the slide-up ends, so the animation stays visible
        // while it plays.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.expandableContainer.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
                //no-op
            }
        })
        binding.expandableContainer.startAnimation(anim)
    }

    private fun expandFilters() {
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        // Made visible before the animation starts, otherwise the slide-down would not be drawn.
        binding.expandableContainer.visibility = VISIBLE
        binding.expandableContainer.startAnimation(anim)
    }

    override fun showCategories(categories: List<String>) {
        val availableWidth = ViewUtils.extractViewWidth(binding.mainCategoriesChipGroup)
        Log.d("TAG", "Measured width: $availableWidth")
        // Clears old chips so that repeated calls replace the categories instead of adding more.
        binding.mainCategoriesChipGroup.removeAllViews()
        categories.forEach { category ->
            val chip = LayoutInflater.from(context)
                .inflate(
                    R.layout.chip_default,
                    binding.mainCategoriesChipGroup,
                    false
                ) as Chip
            chip.text = category.uppercase()
            chip.isCheckable = true
            chip.checkedIcon = null
            chip.isClickable = true
            // The tag keeps the raw category name; the uppercased text is only for display.
            chip.tag = category

            binding.mainCategoriesChipGroup.addView(chip)
        }

        // select the first 'main category'
        binding.mainCategoriesChipGroup.isSingleSelection = true
        // Reads child 0, so at least one category is required. The check runs before the listener
        // is attached, so the first selection does not call onCategoryChanged.
        binding.mainCategoriesChipGroup.check(binding.mainCategoriesChipGroup[0].id)
        binding.mainCategoriesChipGroup.setOnCheckedChangeListener { group: ChipGroup, checkedId: Int ->
            // the checked chip can't be clicked again, the others can
            for (i in 0 until binding.mainCategoriesChipGroup.childCount) {
                val chip = binding.mainCategoriesChipGroup.getChildAt(i)
                // Each chip is compared with the group's current checked id. Only the checked chip
                // becomes non-clickable, which prevents a tap from unselecting it.
                val isChecked = chip.id == binding.mainCategoriesChipGroup.checkedChipId
                chip.isClickable = !isChecked
            }

            // Returns null when the selection was cleared, so the presenter is not notified in
            // that case.
            val chip = group.findViewById<View>(checkedId)
                ?: // no chip checked
                return@setOnCheckedChangeListener

            val category = chip as Chip

            // notify the presenter that the filter has changed
            presenter.onCategoryChanged(category.tag.toString())
        }
    }

    override fun showSubcategories(selected: List<String>, subcategories: List<String>) {
        // Rebuilds all subcategory chips, with their checked state taken from the selected list.
        binding.subCategoriesChipGroup.removeAllViews()

        subcategories.forEach { item ->
            val chip = createSubCategoryItemView(item, selected)
            binding.subCategoriesChipGroup.addView(chip)
        }
    }

    /**
     * Inflates against mainCategoriesChipGroup only for layout params; attachToRoot is false, and
     * showSubcategories adds the chip to subCategoriesChipGroup.
     */
    private fun createSubCategoryItemView(
        item: String,
        selected: List<String>
    ) = (LayoutInflater.from(context)
        .inflate(
            R.layout.chip_default,
            binding.mainCategoriesChipGroup,
            false
        ) as Chip)
        .apply {
            text = item.uppercase()
            isCheckable = true
            isClickable = true
            checkedIcon = null
            isChecked = selected.contains(item)
            // Clears every subcategory check and then flips this chip. Only a chip that ends up
            // checked is passed to addFilter; nothing is sent when it ends up unchecked.
            setOnClickListener {
                binding.subCategoriesChipGroup.clearCheck()

                // single selection: the chip's default toggle behaviour is overridden here
                isChecked = !isChecked

                if (isChecked) {
                    presenter.addFilter(item)
                }
            }
        }

    override fun showSelectedFilters(filters: List<SelectedFilter>) {
        // Selected-tag chips are rebuilt in code on each call, and none are inflated from a
        // layout.
        binding.selectedTagsChipGroup.removeAllViews()
        filters.forEach { filter ->
            val chip = Chip(
                binding.selectedTagsChipGroup.context,
                null,
                com.google.android.material.R.style.Widget_MaterialComponents_Chip_Action
            ).apply {
                // The chip is not checkable, so a plain tap does nothing; removal goes only
                // through the close icon.
                isCheckable = false
                isClickable = true
                isCloseIconVisible = true
                chipBackgroundColor = ContextCompat.getColorStateList(
                    this@ExercisesFilterWidget.context,
                    R.color.fitnessbuddy_filter_main_selected_background
                )
                setTextColor(
                    ContextCompat.getColor(
                        this@ExercisesFilterWidget.context,
                        R.color.fitnessbuddy_filter_main_selected_text
                    )
                )
                closeIconTint = ContextCompat.getColorStateList(
                    this@ExercisesFilterWidget.context,
                    R.color.fitnessbuddy_filter_main_selected_text
                )
                text = filter.name.uppercase()
                setOnCloseIconClickListener {
                    // Passes both the category and the name so the presenter can identify which
                    // filter to drop.
                    presenter.onDeleteFilter(filter.category, filter.name)
                }
            }

            binding.selectedTagsChipGroup.addView(chip)
        }
    }

    override fun observeFiltersChanged(): Observable<List<SelectedFilter>> {
        // Delegates to the presenter, which owns the filter state.
        return presenter.observeFiltersChanged()
    }

    override fun setExercisesByMuscleSelected(selected: Boolean) {
        // Lets the presenter set the muscle chip directly, bypassing the exclusivity logic in
        // noMusclesSelected.
        binding.exercisesByMuscleChip.isChecked = selected
    }
}
