package com.tellalio.android.argus.check_ins.details;

import android.view.View;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

/**
 * Row holder of the tags dialog grid: the tag icon, its caption and its selection state.
 */
public class TagViewHolder {

    private final View parent;
    private final CenteredCustomFontViewWithText icon;
    private final TextView name;

    public TagViewHolder(View root) {
        parent = root.findViewById(R.id.fragment_add_tags_element_parent);
        icon = root.findViewById(R.id.fragment_add_tags_element_icon);
        name = root.findViewById(R.id.fragment_add_tags_element_name);
    }

    /** Shows the element; a placeholder shows nothing. */
    public void fill(TagElement element) {
        boolean placeholder = element == null || element.isPlaceHolder();
        parent.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        if (placeholder) {
            return;
        }
        icon.setIconText(ArgusIconMap.getInstance().get(element.getIconName()));
        name.setText(element.getText());
        parent.setSelected(element.isSelected());
        icon.setSelected(element.isSelected());
        name.setSelected(element.isSelected());
    }

    /** The clicked view's tag carries the adapter position as text. */
    public void attachOnClickListener(View.OnClickListener click, View.OnLongClickListener longClick, int position) {
        parent.setTag(String.valueOf(position));
        parent.setOnClickListener(click);
        parent.setOnLongClickListener(longClick);
    }
}
