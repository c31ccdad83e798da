/*
 * Holds one inflated floating-menu item together with its position and the text, icon and
 * background views found through ItemFloatingActionMenuBinding.
 */
package com.tellalio.android.argus.fab;

import android.view.View;
import android.widget.TextView;

import com.tellalio.android.argus.databinding.ItemFloatingActionMenuBinding;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FloatingActionButton;

public class FabMenuViewHolder {
    public final View view;
    private ItemFloatingActionMenuBinding binding;
    /**
     * FloatingActionMenuView numbers items from 1 in list order and uses this number to pick each
     * item's angle when fanning them out.
     */
    public final int itemNo;
    public TextView fabText;
    public CenteredCustomFontView fabIcon;
    public FloatingActionButton itemBackground;

    public FabMenuViewHolder(View view, int itemNo) {
        this.view = view;
        this.itemNo = itemNo;
        this.binding = ItemFloatingActionMenuBinding.bind(view);
        this.itemBackground = binding.fabBg;
        this.fabText = binding.fabText;
        this.fabIcon = binding.fabIcon;
    }
}
