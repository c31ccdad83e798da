package com.tellalio.android.argus.insights

import android.view.View
import android.widget.ImageButton
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText

/**
 * A row that shows a check-in's tags on up to two lines plus a "+n more" field (see CommonTags).
 */
interface MultiLineTagHolder {
    val tagsView: View
    val tagIconTextFirstLine: CenteredCustomFontViewWithText
    val tagIconTextSecondLine: CenteredCustomFontViewWithText
    val tagIconTextMore: CenteredCustomFontViewWithText
    val imageButton: ImageButton?
}
