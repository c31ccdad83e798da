/*
 * A tutorial speech bubble that inflates its layout into itself and, when XML attributes are
 * given, reads text, subtext, arrow flags, arrow position, next-button settings and typeface from
 * them. Arrow placement is changed by rewriting the layout's constraints. The public setters let
 * callers change texts, click listeners, the page indicator and button visibility after
 * construction. A bubble created in code without attributes keeps the inflated layout's defaults
 * until those setters are called.
 */
package com.tellalio.android.argus.tutorial.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.core.databinding.ViewTutorialBubbleBinding
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.UiUtils

/**
 * JvmOverloads produces the one-, two- and three-argument constructors, so the view can be
 * inflated from XML as well as built in code.
 */
class TextBubbleWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ARROW_POSITION_CENTER = 1
        const val ARROW_POSITION_RIGHT = 2
    }

    private var binding: ViewTutorialBubbleBinding

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Attaching to this view places the layout's children under it, which lets
        // moveDownArrowToRight find bubbleRoot through findViewById.
        binding = ViewTutorialBubbleBinding.inflate(inflater, this, true)

        // With null attrs none of this setup runs, so arrows, buttons and texts stay as the layout
        // defines them.
        attrs?.let {
            // defStyleAttr is passed both as the default style attribute and as the default style
            // resource.
            var typedArray: TypedArray = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.TextBubbleWidget,
                    defStyleAttr,
                    defStyleAttr
            )
            var text: String? = typedArray.getString(R.styleable.TextBubbleWidget_bubbleText)
            var subText: String? = typedArray.getString(R.styleable.TextBubbleWidget_bubbleSubText)
            var showTopArrow: Boolean = typedArray.getBoolean(R.styleable.TextBubbleWidget_showTopArrow, false)
            var showBottomArrow: Boolean = typedArray.getBoolean(R.styleable.TextBubbleWidget_showBottomArrow, false)
            // The next button defaults to shown, while both arrows default to hidden.
            var showNextButton: Boolean = typedArray.getBoolean(R.styleable.TextBubbleWidget_showNext, true)
            var nextButtonText: String? = typedArray.getString(R.styleable.TextBubbleWidget_nextButtonText)
            var arrowPosition: Int = typedArray.getInt(R.styleable.TextBubbleWidget_bottomArrowPosition, ARROW_POSITION_CENTER)
            // The typeface comes from a second styleable read from the same attrs, and its array
            // is recycled as soon as the value is read.
            var typeface: String? = context.obtainStyledAttributes(attrs, R.styleable.XMLCustomTypefaceTextView).let { typefaceArray ->
                typefaceArray.getString(R.styleable.XMLCustomTypefaceTextView_typeface).also { typefaceArray.recycle() }
            }
            typedArray.getInt(R.styleable.TextBubbleWidget_textVisibility, View.GONE)

            // A missing or empty label leaves the button text from the layout.
            nextButtonText?.takeIf { !TextUtils.isEmpty(it) }?.also {
                binding.nextButton.text = it
            }

            // Only ARROW_POSITION_RIGHT moves the arrow; any other value keeps its layout
            // position.
            if (arrowPosition == ARROW_POSITION_RIGHT) {
                moveDownArrowToRight()
            }

            binding.nextButton.visibility = if (showNextButton) View.VISIBLE else View.GONE
            binding.topArrow.visibility = if (showTopArrow) View.VISIBLE else View.GONE
            binding.downArrow.visibility = if (showBottomArrow) View.VISIBLE else View.GONE

            // The array is recycled after its last read and must not be read after this point.
            typedArray.recycle()

            if (showNextButton) {
                binding.text.setPadding(
                        binding.text.paddingLeft,
                        binding.text.paddingTop,
                        binding.text.paddingRight,
                        binding.text.paddingBottom
                )
            }

            binding.text.text = text
            binding.text.setTypefaceFromAssets(context, typeface)
            // With subtext, its vertical padding is zeroed and it is shown; without it, emptyView
            // is shown instead.
            if (!subText.isNullOrEmpty()) {
                binding.subtext.setPadding(
                        binding.subtext.paddingLeft,
                        0,
                        binding.subtext.paddingRight,
                        0
                )

                binding.subtext.text = subText
                binding.subtext.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    fun setBubbleText(bubbleText: String) {
        binding.text.text = bubbleText
    }

    /**
     * Only the text changes, so subtext hidden during construction stays hidden.
     */
    fun setBubbleSubText(bubbleSubText: String) {
        binding.subtext.text = bubbleSubText
    }

    /**
     * The downArrow's start anchor is cleared so that only its end anchor, 20 converted by
     * UiUtils.px from the root's end, places it horizontally; the edited copy is then applied back
     * to bubbleRoot.
     */
    private fun moveDownArrowToRight() {
        val constraintSet = ConstraintSet()
        val constraintLayout = findViewById<ConstraintLayout>(R.id.bubbleRoot)
        constraintSet.clone(constraintLayout)
        constraintSet.clear(R.id.downArrow, ConstraintSet.START)
        constraintSet.connect(R.id.downArrow,
                ConstraintSet.END,
                R.id.bubbleRoot,
                ConstraintSet.END,
                UiUtils.px(20f).toInt())
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Passing null removes any earlier listener.
     */
    fun setOnNextClickListener(onNextClick: OnClickListener?) {
        binding.nextButton.setOnClickListener(onNextClick)
    }

    fun setOnDoneClickListener(onDoneClick: OnClickListener?) {
        binding.doneButton.setOnClickListener(onDoneClick)
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setPageIndicatorVisibility(visibility: Int) {
        binding.pageIndicator.visibility = visibility
    }

    fun setPageIndicatorText(text: String) {
        binding.pageIndicator.text = text
    }

    fun setDoneButtonVisibility(visibility: Int) {
        binding.doneButton.visibility = visibility
    }

    /**
     * Overrides the visibility set from the showNext attribute.
     */
    fun setNextButtonVisibility(visibility: Int) {
        binding.nextButton.visibility = visibility
    }
}
