package com.tellalio.android.argus.utils

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.pow

/**
 * View helpers shared by many screens.
 */
object ViewUtils {

    /** Tints the view's background with the colour resource, when the view has a background. */
    @JvmStatic
    fun tintIfPossible(view: View?, context: Context, @ColorRes colorRes: Int) {
        if (view?.background == null) return
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    /**
     * Animates layout changes of the group: all kinds of change when [animateAll], otherwise only
     * children appearing and disappearing.
     */
    @JvmStatic
    fun setLayoutTransitionToAnimateAll(viewGroup: ViewGroup?, animateAll: Boolean) {
        if (viewGroup == null) return
        val transition = viewGroup.layoutTransition ?: LayoutTransition().also { viewGroup.layoutTransition = it }
        if (animateAll) transition.enableTransitionType(LayoutTransition.CHANGING)
        else transition.disableTransitionType(LayoutTransition.CHANGING)
    }

    /** Ends the transitions running in the activity's window, so none keeps the activity alive. */
    @JvmStatic
    fun removeActivityFromTransitionManager(activity: Activity) {
        (activity.window?.decorView as? ViewGroup)?.let { TransitionManager.endTransitions(it) }
    }

    @JvmStatic
    fun removeOnGlobalLayoutListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        if (observer.isAlive) observer.removeOnGlobalLayoutListener(listener)
    }

    /** The view's width; measured first when it has not been laid out yet. */
    @JvmStatic
    fun extractViewWidth(view: View): Int {
        if (view.width > 0) return view.width
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    /** The number of picker steps per unit for this many fraction digits: 1 gives 10, 0 gives 0. */
    @JvmStatic
    fun fractionDigitsToFractionRange(fractionDigits: Int): Int =
        if (fractionDigits > 0) 10.0.pow(fractionDigits).toInt() else 0

    /** Gives the view the theme's touch feedback background. */
    @JvmStatic
    fun setSelectableItemBackground(view: View, context: Context?) {
        val value = TypedValue()
        (context ?: view.context).theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.setBackgroundResource(value.resourceId)
    }

    /** A background of [color] with all corners rounded by [radius] pixels. */
    @JvmStatic
    fun setRoundedBackgroundToView(view: View, radius: Int, color: Int) {
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius.toFloat()
        }
    }

    /** A background of [color] with the eight corner radii given as for [GradientDrawable.setCornerRadii]. */
    @JvmStatic
    fun setRoundedBackgroundToView(view: View, radii: FloatArray, color: Int) {
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = radii
        }
    }

    /** Opens the bottom sheet expanded to the full screen height. */
    @JvmStatic
    fun setupFullHeight(dialog: BottomSheetDialog) {
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmStatic
    fun canGoToNextItem(pager: ViewPager2): Boolean = pager.currentItem < (pager.adapter?.itemCount ?: 0) - 1

    @JvmStatic
    fun canGoToPreviousItem(pager: ViewPager2): Boolean = pager.currentItem > 0

    @JvmStatic
    fun goToNextItem(pager: ViewPager2) {
        if (canGoToNextItem(pager)) pager.currentItem = pager.currentItem + 1
    }

    @JvmStatic
    fun goToPreviousItem(pager: ViewPager2) {
        if (canGoToPreviousItem(pager)) pager.currentItem = pager.currentItem - 1
    }
}
