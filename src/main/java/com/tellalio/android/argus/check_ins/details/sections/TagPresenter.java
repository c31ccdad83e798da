/*
 * Renders a list of TagElement items as themed tag views inside a given ViewGroup. A caller sets
 * the three colors first, then calls updateTagsInViewGroup, which clears the group and, for each
 * element, inflates fragment_tag_element, styles it through applyTheme and fills its text and icon
 * through applyData. The colors are read only while inflating, so changing them later affects
 * existing tags only after the next update call.
 */
package com.tellalio.android.argus.check_ins.details.sections;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

import java.util.List;

/**
 * Wrapper for logic of presenting Tags on Checkin Detail Fragment
 */

public class TagPresenter {

    private final Context mContext;

    private static final int LAYOUT_ID = R.layout.fragment_tag_element;
    /**
     * Each color stays -1, which as an ARGB int is opaque white, until its setter is called.
     */
    private int tagTextColor = -1;
    private int tagOvalAndIconColor = -1;
    private int tagOvalBGColor = -1;

    public TagPresenter(final Context context) {
        Asserts.assertNotNull(context);
        mContext = context;
    }

    /**
     * Rebuilds the group from scratch: an empty list leaves it empty, and tags appear in list
     * order.
     */
    public void updateTagsInViewGroup(final ViewGroup viewGroup,
                                      final List<TagElement> tagElements) {
        Asserts.assertNotNull("viewGroup", viewGroup);
        Asserts.assertNotNull("tagElements", tagElements);

        // Remove all old views
        viewGroup.removeAllViews();

        // Add all tags with data
        for (final TagElement tagElement : tagElements) {
            final CenteredCustomFontViewWithText tagView = (CenteredCustomFontViewWithText)
                    LayoutInflater.from(mContext).inflate(LAYOUT_ID, viewGroup, false);
            applyTheme(tagView);
            applyData(tagView, tagElement);
            viewGroup.addView(tagView);
        }
    }

    private void applyTheme(final CenteredCustomFontViewWithText tag) {
        tag.setTextColor(tagTextColor);
        tag.setIconColor(tagOvalAndIconColor);
        if (tag.getBackground() != null) {
            // SRC_ATOP tints only the drawable's opaque pixels, so the background keeps its shape
            // while taking the oval color.
            tag.getBackground().setColorFilter(tagOvalBGColor, PorterDuff.Mode.SRC_ATOP);
        }
        final CenteredCustomFontView ccfv = tag.getCenteredCustomFontView();
        if (ccfv != null) {
            ViewGroup.LayoutParams params = ccfv.getLayoutParams();
            // The icon view is 25dp wide; for example at density 2.0 this is 50 px, and at 1.5 the
            // 37.5 is truncated to 37.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                    mContext.getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    mContext.getResources().getDisplayMetrics());
            if (params != null) {
                params.width = width;
            } else {
                // The 40dp height applies only when the view has no layout params yet; existing
                // params keep their own height.
                params = new RelativeLayout.LayoutParams(width, height);
            }
            ccfv.setLayoutParams(params);
        }
        final TextView textView = tag.getTextView();
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Sized in dip, so the text does not follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    }

    private void applyData(final CenteredCustomFontViewWithText tag,
                           final TagElement tagElement) {
        tag.setText(tagElement.getText());
        final String iconName = tagElement.getIconName();
        // The element holds only an icon name; the icon map turns it into the icon text the tag
        // shows.
        final String iconText = ArgusIconMap.getInstance().get(iconName);
        tag.setIconText(iconText);
    }

    //region Theme

    public void setTagTextColor(final int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagOvalAndIconColor(final int tagOvalAndIconColor) {
        this.tagOvalAndIconColor = tagOvalAndIconColor;
    }

    public void setBackgroundOvalColor(final int circleColor) {
        this.tagOvalBGColor = circleColor;
    }

    //endregion
}
