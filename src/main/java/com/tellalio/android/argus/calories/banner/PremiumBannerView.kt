package com.tellalio.android.argus.calories.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.tellalio.android.argus.calories.model.PremiumBanner

/**
 * A banner inviting to premium, with a text and a button, configured per screen by
 * [PremiumBannerPresenter]. It stays hidden until the presenter shows it, which it never does for
 * premium users. Call [onResume] with the screen's banner name when the screen resumes.
 */
class PremiumBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), PremiumBannerContract.View {

    // Made on resume and dropped when the view is detached, which also ends its pending loads.
    private var presenter: PremiumBannerContract.Presenter? = null
    private val textView: TextView = AppCompatTextView(context)
    private val button: Button = AppCompatButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        visibility = GONE
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        button.setOnClickListener { presenter?.onPremiumClicked() }
        setOnClickListener { presenter?.onPremiumClicked() }
    }

    fun onResume(bannerName: String) {
        val current = presenter ?: PremiumBannerPresenter(this, context).also { presenter = it }
        current.onResume(bannerName)
    }

    /** Shown at once; animate only tells the presenter that the banner has been presented. */
    override fun showPremiumBanner(banner: PremiumBanner, animate: Boolean) {
        post {
            textView.text = banner.text
            button.text = banner.buttonText
            banner.backgroundColor?.let { color ->
                try {
                    setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    // An unreadable colour keeps the current background.
                }
            }
            visibility = VISIBLE
            if (animate) presenter?.onAnimationStarted()
        }
    }

    override fun hideBanner() {
        post { visibility = GONE }
    }

    override fun onDetachedFromWindow() {
        presenter?.onDestroy()
        presenter = null
        super.onDetachedFromWindow()
    }
}
