package com.tellalio.android.argus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Locale;

/**
 * Text helpers: emptiness and case, and two-part styled texts.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The text with its first letter in upper case; null stays null. */
    public static String capitalise(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String replaceNewlineWithSpace(String text) {
        return text == null ? null : text.replace("\r\n", " ").replace('\n', ' ');
    }

    /** Compares ignoring case; null sorts before any text. */
    public static int stringCompareIgnoreCase(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return first.compareToIgnoreCase(second);
    }

    public static Typeface loadTypefaceFromAssets(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    /**
     * "first separator second": each part in its colour, the second part scaled by
     * secondRelativeSize and, when given, drawn in secondTypeface.
     */
    public static CharSequence createSpannable(CharSequence first, int firstColor, CharSequence second, int secondColor,
                                               float secondRelativeSize, String separator, Typeface secondTypeface) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, first, firstColor);
        if (separator != null) {
            builder.append(separator);
        }
        int secondStart = builder.length();
        appendColored(builder, second, secondColor);
        int secondEnd = builder.length();
        builder.setSpan(new RelativeSizeSpan(secondRelativeSize), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (secondTypeface != null) {
            builder.setSpan(new CustomTypefaceSpan(secondTypeface), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Two lines, each in its colour, the first line scaled by ratio relative to the second.
     */
    public static CharSequence createCharSequenceRatio(CharSequence firstLine, int firstColor, CharSequence secondLine,
                                                       int secondColor, float ratio) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, firstLine, firstColor);
        builder.setSpan(new RelativeSizeSpan(ratio), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append('\n');
        appendColored(builder, secondLine, secondColor);
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, CharSequence text, int color) {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
