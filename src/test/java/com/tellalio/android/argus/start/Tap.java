package com.tellalio.android.argus.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The tap check that the start and the job tests share: a finger reaches a view only when it is shown, has a
 * size and lies inside the window (a scrolling column first scrolls it into view, as the user would). Else
 * it fails, naming the view's id; then it clicks the view and lets the main looper run what the click posted.
 */
public final class Tap {

    private Tap() {
    }

    public static void on(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + name(activity.getWindow().getDecorView(), id) + " on "
                    + activity.getClass().getSimpleName());
        }
        on(view);
    }

    public static void on(View view) {
        ShadowLooper.idleMainLooper();
        String name = name(view, view.getId());
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect visible = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (!view.getGlobalVisibleRect(visible)
                || !visible.intersect(0, 0, screen.widthPixels, screen.heightPixels)) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            throw new AssertionError(name + " lies outside the window, at " + at[0] + "," + at[1] + " ("
                    + screen.widthPixels + " x " + screen.heightPixels + ")");
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger on the list's row at this position: scrolled to, the tap check on the shown row, then the list's answer. */
    public static void onItem(AbsListView list, int position) {
        View row = null;
        for (int scrolls = 0; row == null && scrolls < 3; scrolls++) { // a list refilled meanwhile is back at its top
            ShadowLooper.idleMainLooper();
            list.setSelection(position);
            ShadowLooper.idleMainLooper();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        on(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Lets a slide that a tap started end: pagers move as the screen draws, so a frame is drawn after the slide's time. */
    public static void settle(Activity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        activity.getWindow().getDecorView().draw(new Canvas(
                Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    static String name(View view, int id) {
        if (id == View.NO_ID) {
            return view.getClass().getSimpleName() + " (no id)";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(id);
        }
    }
}
