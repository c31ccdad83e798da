/*
 * Detects the on-screen keyboard by comparing a view's height with its root view's height on every
 * global layout pass, and reports show and hide transitions to a callback. The constructor
 * registers the inner listener at once, and unregister removes it from the view tree observer. The
 * outer isShowing flag, which the inner listener updates, turns repeated layouts into single show
 * or hide events.
 */
package com.tellalio.android.argus.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardStateListener {

    /**
     * Height ratio below which the keyboard counts as shown; for example, a 650 px view inside a
     * 1000 px root gives 0.65, which reports show.
     */
    private final static float RATIO_WITH_KEYBOARD = 0.7f;

    public interface SoftKeyboardStateInterface {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    SoftKeyboardHandling softKeyboardHandling;

    private boolean isShowing = false;

    public SoftKeyboardStateListener(View rootView, SoftKeyboardStateInterface softKeyboardStateInterface) {

        softKeyboardHandling = new SoftKeyboardHandling(rootView, softKeyboardStateInterface);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardHandling);
    }

    public void unregister() {
        if (softKeyboardHandling.rootView == null) {
            return;
        }

        ViewUtils.removeOnGlobalLayoutListener(softKeyboardHandling.rootView.getViewTreeObserver(),
                softKeyboardHandling);
    }

    private class SoftKeyboardHandling implements ViewTreeObserver.OnGlobalLayoutListener {

        private View rootView;
        private SoftKeyboardStateInterface softKeyboardStateInterface;

        public SoftKeyboardHandling(View rootView, SoftKeyboardStateInterface softKeyboardStateInterface) {
            this.rootView = rootView;
            this.softKeyboardStateInterface = softKeyboardStateInterface;
        }

        @Override
        public void onGlobalLayout() {
            float heightRootView = rootView.getRootView().getHeight();

            // Skips layout passes before the root has a height, which also avoids dividing by
            // zero.
            if (heightRootView <= 0.0f) {
                return;
            }

            float heightView = rootView.getHeight();

            float ratio = heightView / heightRootView;

            // Callbacks fire only on transitions: show when the ratio first drops below 0.7, and
            // hide when it returns to 0.7 or more while isShowing is true.
            if (ratio < RATIO_WITH_KEYBOARD) {
                // if more than 30% of the screen, its probably a keyboard...
                if (!isShowing) {
                    isShowing = true;
                    softKeyboardStateInterface.onSoftKeyboardShow();
                }
            } else if (isShowing) {
                isShowing = false;
                softKeyboardStateInterface.onSoftKeyboardHide();
            }
        }
    }
}
