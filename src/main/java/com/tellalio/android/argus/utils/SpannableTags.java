package com.tellalio.android.argus.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.tellalio.android.argus.api.model.Tag;

import java.util.List;

/**
 * Marks the tags (mentions) inside a message: every occurrence of a tag's text is shown in bold.
 */
public final class SpannableTags {
    private SpannableTags() {
    }

    /**
     * @param tags {@link Tag}s or plain tag texts
     * @param linkTags when true, the text of a {@link Tag} also links to the tag's target
     */
    public static CharSequence build(String message, List<?> tags, boolean linkTags) {
        if (message == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(message);
        if (tags == null) {
            return spannable;
        }
        for (Object tag : tags) {
            String text = tag instanceof Tag ? ((Tag) tag).getText() : (tag != null ? tag.toString() : null);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            String target = tag instanceof Tag ? ((Tag) tag).getTo() : null;
            for (int start = message.indexOf(text); start >= 0; start = message.indexOf(text, start + text.length())) {
                int end = start + text.length();
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (linkTags && target != null) {
                    spannable.setSpan(new URLSpan(target), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
