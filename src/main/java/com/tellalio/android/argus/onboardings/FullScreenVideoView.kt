package com.tellalio.android.argus.onboardings

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A video view that fills all the room its parent gives it, whatever the video's aspect ratio.
 */
class FullScreenVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : VideoView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
    }
}
