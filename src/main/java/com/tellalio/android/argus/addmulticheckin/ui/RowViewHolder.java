/*
 * Holds the views of one row in the check-in form list, bound from two layouts on the same item
 * view: the form row itself and the swipe-to-delete background behind it. The constructor sets the
 * background's checkmark view to an icon-font glyph taken from ArgusIconMap.
 */
package com.tellalio.android.argus.addmulticheckin.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.databinding.ItemCheckinFormBinding;
import com.tellalio.android.argus.databinding.ItemSwipeDeleteBackgroundBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import javax.annotation.Nullable;

public class RowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root of the form binding, which for a bound layout is itemView itself.
     */
    public final View view;
    public TextView itemName;
    public EditText itemValue;
    public TextView actionLabel;
    public TextView unitType;
    public ViewGroup background;
    public CenteredCustomFontView checkmark;
    /**
     * Neither icon nor bottomDivider is assigned here, so both stay null unless a caller sets
     * them.
     */
    @Deprecated
    @Nullable
    public CenteredCustomFontView icon;
    @Nullable
    public RelativeLayout bottomDivider;

    private ItemSwipeDeleteBackgroundBinding swipeDeleteBinding;

    public RowViewHolder(View itemView) {
        super(itemView);

        // Both bindings are made on the same itemView, so the row layout must contain the views of
        // both layouts; ViewBinding's bind throws when a required view id is missing.
        ItemCheckinFormBinding binding = ItemCheckinFormBinding.bind(itemView);
        this.view = binding.getRoot();
        this.itemName = binding.itemCheckinFormText;
        this.itemValue = binding.itemCheckinFormValue;
        this.actionLabel = binding.itemCheckinFormActionLabel;
        this.unitType = binding.itemUnitType;
        swipeDeleteBinding = ItemSwipeDeleteBackgroundBinding.bind(itemView);
        this.background = swipeDeleteBinding.background;
        this.checkmark = swipeDeleteBinding.checkmarkIcon;
        // The glyph text is looked up by key and shown through the custom font view.
        this.checkmark.setText(ArgusIconMap.getInstance().get("argus-close2"));
    }
}
