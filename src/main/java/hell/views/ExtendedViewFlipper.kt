/*
 * Swaps the flipper's in and out animations just before each forward or backward move, so one
 * flipper can animate differently each way. The four animations are loaded once from attributes; a
 * missing one falls back to the animation the flipper had after its own constructor read
 * android:inAnimation and android:outAnimation, and may stay null.
 */
package hell.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.tellalio.android.argus.R

/**
 * A view flipper with its own in and out animations for moving forward and for moving back.
 * A direction without its attributes keeps the flipper's android:inAnimation/outAnimation.
 */
class ExtendedViewFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    private var inForNext: Animation? = null
    private var outForNext: Animation? = null
    private var inForPrev: Animation? = null
    private var outForPrev: Animation? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedViewAnimator)
        inForNext = load(a.getResourceId(R.styleable.ExtendedViewAnimator_inAnimationForNext, 0)) ?: inAnimation
        outForNext = load(a.getResourceId(R.styleable.ExtendedViewAnimator_outAnimationForNext, 0)) ?: outAnimation
        inForPrev = load(a.getResourceId(R.styleable.ExtendedViewAnimator_inAnimationForPrev, 0)) ?: inAnimation
        outForPrev = load(a.getResourceId(R.styleable.ExtendedViewAnimator_outAnimationForPrev, 0)) ?: outAnimation
        a.recycle()
    }

    /**
     * 0 is what getResourceId returns for an attribute left out, so it yields null and the
     * caller's fallback applies.
     */
    private fun load(id: Int): Animation? = if (id == 0) null else AnimationUtils.loadAnimation(context, id)

    override fun showNext() {
        // Set before the super call, which runs the switch with whatever animations are current.
        inAnimation = inForNext
        outAnimation = outForNext
        super.showNext()
    }

    override fun showPrevious() {
        inAnimation = inForPrev
        outAnimation = outForPrev
        super.showPrevious()
    }
}
