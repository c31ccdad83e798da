package com.tellalio.android.argus.check_ins.gps;

import android.view.View;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;

/**
 * Key of the customize keyboard: the value's caption with a sample value, or an arrow for the
 * page keys. The selected key is highlighted.
 */
public class GpgViewHolder {

    private final View parent;
    private final TextView icon;
    private final TextView name;

    public GpgViewHolder(View root) {
        parent = root;
        icon = root.findViewById(R.id.fragment_gps_custom_keyboard_element_icon);
        name = root.findViewById(R.id.fragment_gps_custom_keyboard_element_name);
    }

    public void fill(GpsTextViewHolderElement element) {
        name.setText(element.getDescription());
        if (element.isNavigation()) {
            icon.setText(MaterialDesignIconMap.getInstance().get(element.getId()));
        } else {
            icon.setText(element.getMockValue());
        }
        parent.setSelected(element.isSelected());
        parent.setAlpha(element.isSelected() ? 1f : 0.7f);
    }

    public void attachOnClickListener(View.OnClickListener listener) {
        parent.setOnClickListener(listener);
    }
}
