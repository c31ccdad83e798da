/*
 * Each listener gets a Registration, a global-layout callback on the activity's root view, kept in
 * a static map keyed by the listener. On every layout pass it measures how much of the root is
 * hidden below the visible window frame and calls the listener only when the open state changes,
 * plus once on the first pass. The map holds the view and listener until the listener is removed.
 */
package com.tellalio.android.argus.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells listeners when the soft keyboard opens or closes over an activity. The keyboard counts
 * as open while the visible part of the window is less than 85% of the screen height.
 */
public final class KeyboardWatcher {
    private static final float MIN_KEYBOARD_SHARE = 0.15f;

    private static final Map<SoftKeyboardToggleListener, Registration> REGISTRATIONS = new HashMap<>();

    private KeyboardWatcher() {
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        // Removing first means adding the same listener again replaces its old registration
        // instead of leaving two callbacks.
        removeKeyboardToggleListener(listener);
        View root = activity.getWindow().getDecorView().getRootView();
        Registration registration = new Registration(root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(registration);
        REGISTRATIONS.put(listener, registration);
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        Registration registration = REGISTRATIONS.remove(listener);
        if (registration != null) {
            // Detaches from the observer of the view it was added to, not of any current activity.
            registration.root.getViewTreeObserver().removeOnGlobalLayoutListener(registration);
        }
    }

    private static final class Registration implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View root;
        private final SoftKeyboardToggleListener listener;
        /**
         * Boxed so that null means nothing reported yet, which forces the first callback.
         */
        private Boolean visible;

        Registration(View root, SoftKeyboardToggleListener listener) {
            this.root = root;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect visibleFrame = new Rect();
            root.getWindowVisibleDisplayFrame(visibleFrame);
            int screenHeight = root.getHeight();
            // Example: root height 2000 and visible bottom 1200 leave 800 hidden, above 2000 ×
            // 0.15 = 300, so the keyboard counts as open; a zero height before layout counts as
            // closed.
            boolean keyboardVisible = screenHeight > 0
                    && screenHeight - visibleFrame.bottom > screenHeight * MIN_KEYBOARD_SHARE;
            if (visible == null || visible != keyboardVisible) {
                visible = keyboardVisible;
                listener.onToggleSoftKeyboard(keyboardVisible);
            }
        }
    }
}
