/*
 * A vertical layout with a header text, hidden until set, over a block of horizontal rows.
 * insertDataIntoLayout rebuilds the rows from a list of activity definitions, and createItem
 * builds each item as an icon glyph above a title. Each item gets the definition as its tag and
 * shares the one click listener.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.main_menu.ArgusIconMap;

import java.util.List;

/**
 * A header over rows of activities, four to a row, each its icon above its title. Each item has
 * its {@link ActivityDefinition} as tag, so a click listener can tell which was chosen.
 */
public class ActivityDefinitionViewGroup extends LinearLayout {

    private static final int ITEMS_PER_ROW = 4;
    private static final float ICON_SIZE_SP = 32f;

    private final TextView headerView;
    private final LinearLayout itemsView;

    public ActivityDefinitionViewGroup(Context context) {
        this(context, null);
    }

    public ActivityDefinitionViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityDefinitionViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        headerView = new AppCompatTextView(context);
        // The header starts hidden. setHeaderText shows it, and setHeaderVisibility can hide it
        // again.
        headerView.setVisibility(GONE);
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(VERTICAL);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(itemsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderText(CharSequence text) {
        headerView.setText(text);
        headerView.setVisibility(VISIBLE);
    }

    /** Replaces the items with one for each definition; a null definition is skipped. */
    public void setHeaderVisibility(int visibility) {
        headerView.setVisibility(visibility);
    }

    /**
     * Clears the old rows first, so calling it again replaces the items rather than adding to
     * them. For example, nine non-null definitions give rows of four, four and one.
     */
    public void insertDataIntoLayout(List<ActivityDefinition> definitions, View.OnClickListener onClick) {
        itemsView.removeAllViews();
        LinearLayout row = null;
        int inRow = 0;
        for (ActivityDefinition definition : definitions) {
            if (definition == null) {
                continue;
            }
            // A new row starts with the first item and again after every fourth item.
            if (row == null || inRow == ITEMS_PER_ROW) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A weight sum of four keeps each item a quarter wide even in a last row with
                // fewer items.
                row.setWeightSum(ITEMS_PER_ROW);
                itemsView.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                inRow = 0;
            }
            // Width 0 with weight 1 shares the row width by weight.
            row.addView(createItem(definition, onClick), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            inRow++;
        }
    }

    private View createItem(ActivityDefinition definition, View.OnClickListener onClick) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The tag lets the shared listener read back which definition was clicked.
        item.setTag(definition);
        item.setOnClickListener(onClick);

        CenteredCustomFontView icon = new CenteredCustomFontView(getContext());
        // The icon name is looked up in the icon map and shown as a glyph at 32 sp, in the
        // definition's colour.
        icon.setText(ArgusIconMap.getInstance().get(definition.getIcon()));
        icon.setTextColor(definition.getIconColor());
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, ICON_SIZE_SP);
        item.addView(icon);

        TextView title = new AppCompatTextView(getContext());
        title.setText(definition.getTitle());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        item.addView(title);
        return item;
    }
}
