/*
 * Reads the premium-unlock map once in onCreate and pushes its parts to the view between
 * showProgress(true) and showProgress(false). The two helpers turn loose map values into
 * fallbacks: missing text becomes an empty string, and missing or non-list content becomes an
 * empty list.
 */
package com.tellalio.android.argus.post_premium_purchase;

import android.graphics.Color;

import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the unlock-premium screen from the "premium-unlock" app setting: two cards ("card-one",
 * "card-two") with a title, a button text, a button colour and a content list, and the screen's
 * colours. Without the setting the screen keeps its layout defaults.
 */
public class UnlockPremiumPresenter {
    private static final String LOG_TAG = UnlockPremiumPresenter.class.getSimpleName();

    private final UnlockPremiumContract.View view;

    public UnlockPremiumPresenter(UnlockPremiumContract.View view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public void onCreate() {
        view.showProgress(true);
        try {
            HashMap<String, Object> data = AZB.getPremiumUnlock();
            // With no setting the method returns early, but the finally block still hides the
            // progress.
            if (data == null) {
                return;
            }
            // A card entry that is not a map throws ClassCastException, which the catch below
            // logs, leaving any later cards and colours unapplied.
            Map<String, Object> cardOne = (Map<String, Object>) data.get("card-one");
            if (cardOne != null) {
                view.showCardOneData(text(cardOne, "title"), text(cardOne, "button-text"), text(cardOne, "button-color"));
                view.showCardOneContent(content(cardOne));
            }
            Map<String, Object> cardTwo = (Map<String, Object>) data.get("card-two");
            if (cardTwo != null) {
                view.showCardTwoData(text(cardTwo, "title"), text(cardTwo, "button-text"), text(cardTwo, "button-color"));
                view.showCardTwoContent(content(cardTwo));
            }
            // Colours are parsed only when present; Color.parseColor throws
            // IllegalArgumentException on a malformed string such as "blue-ish", which the catch
            // also handles after the earlier calls have already reached the view.
            if (data.get("background-color") != null) {
                view.setBackgroundColor(Color.parseColor(text(data, "background-color")));
            }
            if (data.get("header-color") != null) {
                view.setHeaderColor(Color.parseColor(text(data, "header-color")));
            }
            if (data.get("text-color") != null) {
                view.setTextColor(Color.parseColor(text(data, "text-color")));
            }
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "Could not read the premium-unlock setting!", e);
        } finally {
            view.showProgress(false);
        }
    }

    private static String text(Map<String, Object> data, String key) {
        Object value = data.get(key);
        // Any non-null value is turned into text, so a number such as 12 becomes "12".
        return value == null ? "" : value.toString();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<HashMap<String, Object>> content(Map<String, Object> card) {
        Object content = card.get("content");
        // Only an ArrayList is accepted; the element maps are not checked.
        return content instanceof ArrayList ? (ArrayList<HashMap<String, Object>>) content : new ArrayList<>();
    }
}
