/*
 * Checks a laid-out window for what a user could not find or read. faults walks the visible view
 * tree, adds a line for each misplaced, covered, empty or zero-size control or text, and collects
 * the texts that passed those checks. It then draws the window once with those texts made
 * transparent and compares each text's colour with the colour found most often behind it. The root
 * must already be laid out, because the drawing takes its size.
 */
package com.tellalio.android.argus.start;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a user finds on a shown screen: each control (a view that takes a tap) and each text must have a size,
 * lie in the window or in a column that scrolls it there, not be covered at its middle by another view, show
 * a word or a picture, and, for a text, differ in colour from what lies behind it.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The faults on the window whose root this is, one line each. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        walk(root, root, out, texts);
        Bitmap behind = drawnWithoutText(root, texts);
        for (TextView text : texts) {
            int colour = text.getCurrentTextColor();
            // Faint text (alpha below 64) is flagged whatever lies behind it. Otherwise the ratio
            // must reach 1.5: white on white gives 1.0, black on white gives 1.05 / 0.05 = 21.
            if (Color.alpha(colour) < 64 || contrast(colour, mostDrawn(behind, text)) < 1.5) {
                out.add(name(text) + " has text in the colour of what lies behind it");
            }
        }
        return out;
    }

    /** The window drawn with every text checked made clear, so that what lies behind each text shows. */
    private static Bitmap drawnWithoutText(View root, List<TextView> texts) {
        List<ColorStateList> colours = new ArrayList<>();
        for (TextView text : texts) {
            colours.add(text.getTextColors());
            // setTextColor(int) replaces the whole colour state list, so the lists saved above are
            // put back after drawing, state-dependent colours included.
            text.setTextColor(Color.TRANSPARENT);
        }
        // createBitmap rejects a zero width or height, so faults must not be called before layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Transparent parts of the window count as white, the same colour that mostDrawn returns
        // for a view with no shown part.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        for (int i = 0; i < texts.size(); i++) {
            texts.get(i).setTextColor(colours.get(i));
        }
        return bitmap;
    }

    /** The colour that covers most of the view's shown part in the drawing. */
    private static int mostDrawn(Bitmap bitmap, View view) {
        Rect box = new Rect();
        if (!view.getGlobalVisibleRect(box) || !box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return Color.WHITE;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        // Every second pixel in each direction is sampled, a quarter of the area: a 100 x 40 box
        // gives 50 x 20 = 1000 samples. A non-empty box gives at least one sample, so the max
        // below always has an entry.
        for (int y = box.top; y < box.bottom; y += 2) {
            for (int x = box.left; x < box.right; x += 2) {
                counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
            }
        }
        // Ties between equally frequent colours are settled by HashMap iteration order.
        return Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    private static void walk(View root, View view, List<String> out, List<TextView> texts) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean used = isControl(view) || hasWord(view);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A used view gets "" so that no "holding" suffix is added. An unused container is
            // reported only if a visible control or text lies somewhere inside it. Children of a
            // zero-size view are not walked.
            String held = used ? "" : firstUsedInside(view);
            if (used || held != null) {
                out.add(name(view) + " is " + view.getWidth() + " x " + view.getHeight() + " px"
                        + (held == null || held.isEmpty() ? "" : ", holding " + held));
            }
            return;
        }
        // check returns false for views outside the window, so their text is not checked for
        // colour. The cast is sound because hasWord is true only for a TextView.
        if (used && check(root, view, out) && hasWord(view)) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(root, group.getChildAt(i), out, texts);
            }
        }
    }

    /** Whether the view lies in the window, after adding its faults of place, cover and content. */
    private static boolean check(View root, View view, List<String> out) {
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        Rect shown = new Rect();
        // The window's bounds come from the display metrics, not from the root's size.
        boolean inWindow = view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, screen.widthPixels, screen.heightPixels);
        boolean scrolled = scrolls(view);
        // A view scrolled out of sight is skipped without a fault.
        if (!inWindow && scrolled) {
            return false; // a column or a pager that scrolls brings it into view
        }
        // && binds tighter than ||, so a view in the window is flagged only when it has no
        // scrolling ancestor and less than half of its width or height shows. For example, a 200
        // px wide view with 90 px shown gives 180 < 200.
        if (!inWindow || !scrolled && (shown.width() * 2 < view.getWidth() || shown.height() * 2 < view.getHeight())) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            out.add(name(view) + " lies outside the window or its parent, at " + at[0] + "," + at[1] + " "
                    + view.getWidth() + " x " + view.getHeight());
            return false;
        }
        View top = topAt(root, view, shown.centerX(), shown.centerY());
        // A view is not counted as covered by one of its ancestors or descendants.
        if (top != null && top != view && !inside(top, view) && !inside(view, top)) {
            out.add(name(view) + " is covered by " + name(top));
        }
        if (isControl(view) && !showsSomething(view)) {
            out.add(name(view) + " takes a tap but shows no word or picture");
        }
        return true;
    }

    private static boolean isControl(View view) {
        // All three must hold; a clickable view without a listener is not treated as a control.
        return view.isClickable() && view.isEnabled() && view.hasOnClickListeners();
    }

    private static boolean hasWord(View view) {
        // Text that is only whitespace does not count as a word.
        return view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
    }

    /**
     * Depth-first in child order; returns the name of the first visible control or text found, or
     * null if there is none.
     */
    private static String firstUsedInside(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    String found = isControl(child) || hasWord(child) ? name(child) : firstUsedInside(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static boolean scrolls(View view) {
        // Climbs the parents until one is not a View, which is the top of the tree.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean showsSomething(View view) {
        // An EditText counts even when it is empty, since its field itself shows.
        if (view.getBackground() != null || hasWord(view) || view instanceof EditText) {
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof TextView) {
            return Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(d -> d != null);
        }
        if (!(view instanceof ViewGroup)) {
            return true; // a view that draws itself
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A container shows something only through a visible child with a width that shows
            // something itself.
            if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && showsSomething(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first view over this point of the window, from the top (drawn last, raised highest), that takes a tap
     * or has a background: the target itself if nothing such lies over it.
     */
    private static View topAt(View view, View target, int x, int y) {
        if (view == target) {
            return target;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        Rect box = new Rect();
        if (!view.getGlobalVisibleRect(box) || !box.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // List.sort is stable, so children with equal Z keep their order, and walking
            // backwards tries the last-drawn child first.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = topAt(children.get(i), target, x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reaching the target first means nothing above it in this branch took the point. Views
        // only pass through this test after all of their children have returned null.
        return view.isClickable() || view.getBackground() != null && view.getBackground().getAlpha() > 0 ? view : null;
    }

    private static boolean inside(View view, View outer) {
        // Only strict ancestors count; a view is not inside itself.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    private static double contrast(int a, int b) {
        // Adding 0.05 to each luminance keeps the ratio finite for black, so the result runs from
        // 1 to 21.
        double la = luminance(a) + 0.05, lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int colour) {
        // Alpha is ignored here; each channel is linearised from sRGB before weighting.
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : "#" + Tap.name(view, view.getId());
        String text = hasWord(view) ? " \"" + ((TextView) view).getText().toString().trim().replace('\n', ' ') + "\"" : "";
        // The quoted text includes a leading space and both quotes. If that piece is longer than
        // 40 characters, it is cut to 39 and a closing quote is added, giving exactly 40.
        return view.getClass().getSimpleName() + id + (text.length() > 40 ? text.substring(0, 39) + "\"" : text);
    }
}
