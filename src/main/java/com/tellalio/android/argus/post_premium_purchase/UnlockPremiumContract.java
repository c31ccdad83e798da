/*
 * Declares what the unlock-premium presenter may ask of its screen: the title, button text and
 * colour string of each of the two cards, each card's content list, the screen's three colours as
 * parsed ints, and a progress indicator.
 */
package com.tellalio.android.argus.post_premium_purchase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The screen listing what premium unlocks, on two cards.
 */
public interface UnlockPremiumContract {
    interface View {
        void showCardOneData(String title, String value, String color);

        void showCardTwoData(String title, String value, String color);

        void showCardOneContent(ArrayList<HashMap<String, Object>> contentArray);

        void showCardTwoContent(ArrayList<HashMap<String, Object>> contentArray);

        void setBackgroundColor(int color);

        void setHeaderColor(int color);

        void setTextColor(int color);

        void showProgress(boolean show);
    }
}
