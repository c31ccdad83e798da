/*
 * Keeps whether the floating action menu is open and turns each change into view calls. setOpen is
 * the one path for those changes. It ignores a request for the state already held. Otherwise it
 * shows or hides the background, runs the matching main-button animation and shows or hides the
 * option buttons, in that order. onCreate hands the option list to the view once.
 */
package com.tellalio.android.argus.fab;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens and closes the menu; a chosen option closes the menu and runs.
 */
public class FloatingActionMenuPresenter implements FloatingActionMenuContract.Presenter {

    private final FloatingActionMenuContract.View view;
    /** No screen of this app defines options yet. */
    private final List<FabOptionMenuItem> items = new ArrayList<>();
    private boolean open;

    public FloatingActionMenuPresenter(FloatingActionMenuContract.View view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        view.createViewForMenuItems(items);
    }

    @Override
    public void onToggled() {
        setOpen(!open);
    }

    @Override
    public void onClose() {
        setOpen(false);
    }

    @Override
    public void onOptionItemClicked(FabOptionMenuItem item) {
        // Closing first means the menu is already hidden while the option's action runs.
        setOpen(false);
        item.action.run();
    }

    @Override
    public void onDestroy() {
        open = false;
    }

    private void setOpen(boolean open) {
        if (this.open == open) {
            return;
        }
        this.open = open;
        view.setBackgroundVisible(open);
        if (open) {
            view.showMainButtonOpenAnimation();
        } else {
            view.showMainButtonClosedAnimation();
        }
        view.showOptionButtonsVisible(open);
    }
}
