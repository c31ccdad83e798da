/*
 * Helpers for tinting a shaped background, converting dp to whole pixels, disabling a view for a
 * set time, setting fullscreen window flags and reading the display size. Pixel density and the
 * window manager come from the app-wide context in AppContextProvider. From API 30 the display
 * comes from the caller's context instead.
 */
package com.tellalio.android.argus.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic
import kotlin.math.ceil

object UiUtils {
    @JvmStatic
    fun changeDrawableBackground(view: View, context: Context?, color: Int) {
        val background = view.background
        // Only a GradientDrawable background is recolored and any other drawable is left as it is.
        // The context is only dereferenced in this branch, so a null context fails only here.
        if (background is GradientDrawable) {
            background.setColor(ContextCompat.getColor(context!!, color))
        }
    }

    @JvmStatic
    fun px(dp: Float): Float {
        val resources: Resources = AppContextProvider.getContext().resources
        val metrics = resources.displayMetrics
        // Rounds up to a whole pixel: 10.3 dp at density 1.5 gives 15.45, which is returned as 16.
        return ceil((dp * metrics.density).toDouble()).toFloat()
    }

    /**
     * Lock the view for the specific period of time
     *
     * @param view      which will be locked
     * @param timePeriod value for time period
     * @param unit      of the timePeriod
     */
    @JvmOverloads
    @CheckReturnValue
    @JvmStatic
    fun temporaryLockView(
        view: View?,
        timePeriod: Int = 1,
        unit: TimeUnit = TimeUnit.SECONDS
    ): Disposable {
        // The view is disabled at once and the delayed emission enables it again. Disposing the
        // result before the delay ends leaves the view disabled.
        view!!.isEnabled = false
        return Observable.just(1).delay(timePeriod.toLong(), unit)
                .computingObservable()
                .subscribe { view.isEnabled = true }
    }

    @JvmStatic
    fun setupFullscreen(activity: Activity) {
        // The title feature has to be requested before the content view is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupFullscreenWithTitle(activity)
    }

    @JvmStatic
    fun setupFullscreenWithTitle(activity: Activity) {
        activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    @JvmStatic
    fun getDisplaySize(context: Context?): Point {
        return getDisplaySize(getDisplay(context))
    }

    private fun getDisplaySize(display: Display?): Point {
        val point = Point()
        // When no display is found, the result is a 0 by 0 point.
        if (display != null) {
            display.getSize(point)
        }
        return point
    }

    // From Android 11 (API 30) the display is taken from the context, before that from the window manager
    private fun getDisplay(context: Context?): Display? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            windowManager.defaultDisplay
        } else {
            context!!.display
        }
    }

    private val windowManager: WindowManager
        get() =
            AppContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
