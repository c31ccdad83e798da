/*
 * Bottom bar inflated from a view binding, with four selectable navigation items and a separate
 * shutter control. A click on an item first tells the listener which item was chosen, then marks
 * that item active and clears the one selected before. A shutter click only notifies the listener
 * and leaves the selection alone. The listener defaults to a do-nothing NULL object, so clicks
 * before setMenuListener, or after it is given null, are ignored instead of dereferencing null.
 */
package com.tellalio.android.argus.calories.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.tellalio.android.argus.databinding.ViewBottomNavigationBinding;
import com.tellalio.android.argus.widget.NavigationItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomNavigationView extends FrameLayout {

    public static final int MENU_CALORIES = 0;
    public static final int MENU_SOCIAL = 1;
    public static final int MENU_WEIGHT = 2;
    public static final int MENU_SETTINGS = 3;

    /**
     * SOURCE retention means only lint checks callers against these four values; at runtime any
     * int is accepted.
     */
    @IntDef({MENU_CALORIES, MENU_SOCIAL, MENU_WEIGHT, MENU_SETTINGS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuItem {
    }

    private ViewBottomNavigationBinding binding;

    protected View shutter;

    protected NavigationItem buttonCalories;
    protected NavigationItem buttonSocial;
    protected NavigationItem buttonWeight;
    protected NavigationItem buttonSettings;

    /**
     * Null until the first selection; after that it is the single item that setSelectedItem last
     * made active.
     */
    protected NavigationItem selectedItem;

    private OnMenuItemClickListener listener = OnMenuItemClickListener.NULL;

    public BottomNavigationView(Context context) {
        super(context);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // Attaches the inflated layout directly to this FrameLayout, so the button fields below
        // can be read from the binding right away.
        binding = ViewBottomNavigationBinding.inflate(inflater, this, true);

        buttonCalories = binding.bottomNavigationCalories;
        buttonSocial = binding.bottomNavigationSocial;
        buttonWeight = binding.bottomNavigationWeight;
        buttonSettings = binding.bottomNavigationSettings;
        shutter = binding.bottomNavigationShutter;

        // The listener runs before the selection changes, so during the callback selectedItem
        // still refers to the previous item.
        buttonCalories.setOnClickListener(v -> {
            listener.onSmallMenuItemClicked(MENU_CALORIES);
            setSelectedItem(MENU_CALORIES);
        });

        buttonSocial.setOnClickListener(v -> {
            listener.onSmallMenuItemClicked(MENU_SOCIAL);
            setSelectedItem(MENU_SOCIAL);
        });

        buttonWeight.setOnClickListener(v -> {
            listener.onSmallMenuItemClicked(MENU_WEIGHT);
            setSelectedItem(MENU_WEIGHT);
        });

        buttonSettings.setOnClickListener(v -> {
            listener.onSmallMenuItemClicked(MENU_SETTINGS);
            setSelectedItem(MENU_SETTINGS);
        });

        shutter.setOnClickListener(v -> {
            listener.onShutterItemClicked();
        });
    }

    public void setSelectedItem(@MenuItem int menuItem) {
        // The old item is cleared before the switch, so an unknown value leaves no item active
        // while selectedItem still refers to the cleared one. Selecting the current item again
        // turns it off and then back on.
        if (selectedItem != null) selectedItem.setActive(false);
        switch (menuItem) {
            case MENU_CALORIES:
                selectButton(buttonCalories);
                break;
            case MENU_SOCIAL:
                selectButton(buttonSocial);
                break;
            case MENU_WEIGHT:
                selectButton(buttonWeight);
                break;
            case MENU_SETTINGS:
                selectButton(buttonSettings);
                break;
        }
    }

    private void selectButton(NavigationItem item) {
        item.setActive(true);
        selectedItem = item;
    }

    public void setMenuListener(OnMenuItemClickListener menuListener) {
        // A null listener is swapped for NULL so the click lambdas never need a null check.
        listener = menuListener == null ? OnMenuItemClickListener.NULL : menuListener;
    }

    public interface OnMenuItemClickListener {
        void onShutterItemClicked();

        void onSmallMenuItemClicked(@MenuItem int menuItem);

        OnMenuItemClickListener NULL = new OnMenuItemClickListener() {
            @Override
            public void onShutterItemClicked() {

            }

            @Override
            public void onSmallMenuItemClicked(@MenuItem int menuItem) {

            }
        };
    }
}
