/*
 * Shows which premium features were unlocked, on two cards that each have a title, an action
 * button and a list of feature rows. onCreate binds the views first and then runs a new
 * UnlockPremiumPresenter, which fills the screen through the View methods showCardOneData,
 * showCardTwoData, showCardOneContent, showCardTwoContent and the color setters. Tapping either
 * card's button logs an event and restarts MainActivity in a fresh task, passing a page index (1
 * or 2) with the overlay turned off.
 */
package com.tellalio.android.argus.post_premium_purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.databinding.ActivityUnlockPremiumFeaturesBinding;
import com.tellalio.android.argus.events.FBLogEventsHelper;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.utils.Globals;
import com.tellalio.android.argus.utils.IntentConstants;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import java.util.ArrayList;
import java.util.HashMap;

public class UnlockPremiumActivity extends BaseCommonActivity implements UnlockPremiumContract.View {
    protected ListView listView;
    protected ListView listViewCardTwo;
    protected TextView takemeToHR;
    protected TextView enrollMealPlan;
    protected TextView mCardOneTitle;
    protected TextView mCardTwoTitle;
    protected TextView premiumText;
    protected LinearLayout takemeToHRView;
    protected LinearLayout enrollMealPlanView;
    protected CenteredCustomFontView crownIcon;
    protected CenteredCustomFontView tellalioIcon;
    protected LinearLayout cardOneView;
    protected LinearLayout cardTwoView;
    /**
     * Extra key read by MainActivity; always sent as false from onClickEvent.
     */
    private static final String SHOW_OVERLAY = "ShowOverlay";
    /**
     * Values passed as IntentConstants.VIEW_PAGER_CURRENT_ITEM: 1 for the first card's button, 2
     * for the second.
     */
    private static int TAKE_TO_HR = 1;
    private static int ENROLL_MEAL_PLAN = 2;
    /**
     * Key under which start(context, dataToPass) stores the map; HashMap is Serializable, so it
     * goes through putExtra(String, Serializable).
     */
    private static final String UNLOCK_PREMIUM = "UnlockPremium";
    /**
     * The field shares its type's name; in FBLogEventsHelper.logEvent(...) the name resolves to
     * this field, because Java prefers a variable over a type with the same simple name.
     */
    private FBLogEventsHelper FBLogEventsHelper;

    protected RelativeLayout headerView;
    protected RelativeLayout mainView;
    private ActivityUnlockPremiumFeaturesBinding binding;

    public static void start(Context context, HashMap<String, Object> dataToPass) {
        Intent intent = new Intent(context, UnlockPremiumActivity.class);
        intent.putExtra(UNLOCK_PREMIUM, dataToPass);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnlockPremiumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnlockPremiumFeaturesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        listView = binding.listView;
        listViewCardTwo = binding.listViewCardTwo;
        takemeToHR = binding.takemeToHR;
        enrollMealPlan = binding.enrollMealPlan;
        mCardOneTitle = binding.cardOneTitle;
        mCardTwoTitle = binding.cardTwoTitle;
        premiumText = binding.premiumText;
        takemeToHRView = binding.takemeToHRView;
        enrollMealPlanView = binding.enrollMealPlanView;
        crownIcon = binding.crownIcon;
        tellalioIcon = binding.tellalioIcon;
        cardOneView = binding.cardOneView;
        cardTwoView = binding.cardTwoView;
        headerView = binding.headerView;
        mainView = binding.mainView;
        FBLogEventsHelper = new FBLogEventsHelper(UnlockPremiumActivity.this);
        // Every view field is bound above this line because the presenter may call the show and
        // color methods during onCreate; the presenter is not kept after this call.
        new UnlockPremiumPresenter(this).onCreate();
        UiUtils.changeDrawableBackground(cardOneView, this, R.color.white);
        UiUtils.changeDrawableBackground(cardTwoView, this, R.color.white);
        tellalioIcon.setText(ArgusIconMap.getInstance().get("tellalio_icon"));
        crownIcon.setText(ArgusIconMap.getInstance().get("premium"));
        premiumText.setText(R.string.premium);
        takemeToHRView.setOnClickListener(v -> {
            FBLogEventsHelper.logEvent("AA_Post_Premium_Tutorial_Insights");
            onClickEvent(TAKE_TO_HR);
        });
        enrollMealPlanView.setOnClickListener(v -> {
            FBLogEventsHelper.logEvent("AA_Post_Premium_Tutorial_Meal_Plans");
            onClickEvent(ENROLL_MEAL_PLAN);
        });

    }

    /**
     * CLEAR_TASK with NEW_TASK empties the current task so MainActivity starts as its only
     * activity; for example, the Insights button sends page 1.
     */
    private void onClickEvent(int whichtoshow) {
        Intent intent = new Intent(UnlockPremiumActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_OVERLAY, false);
        intent.putExtra(IntentConstants.VIEW_PAGER_CURRENT_ITEM, whichtoshow);
        startActivity(intent);
        finish();
    }

    /**
     * Each row map must hold iconFont, iconColor, title and description; a missing key fails on
     * toString. getItem returns the position, not the map.
     */
    protected static class PremiumDataAdapter extends BaseAdapter {
        LayoutInflater inflater;
        ArrayList<HashMap<String, Object>> contentValues;
        Context context;

        public PremiumDataAdapter(Context context, ArrayList<HashMap<String, Object>> contentValues) {
            this.context = context;
            this.contentValues = contentValues;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return contentValues != null && contentValues.size() > 0 ? contentValues.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ViewHolder holder;
            // Rows are inflated once and then recycled; a recycled row reuses the holder stored in
            // its tag.
            if (rowView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.ihr_upgrade_list_row, null);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The literal is a backslash followed by u; appending the iconFont code builds the
            // escape text that getAZBIcon turns into a glyph char.
            String fontFacePath = "\\u";
            fontFacePath = fontFacePath + contentValues.get(position).get("iconFont").toString();
            char iconText = ArgusIconMap.getInstance().getAZBIcon(fontFacePath);
            holder.iconCode.setText(iconText + "");
            // Accepts colors written with or without a leading '#': "FF8800" becomes "#FF8800". A
            // value Color.parseColor cannot read throws IllegalArgumentException.
            if (contentValues.get(position).get("iconColor").toString().contains("#")) {
                holder.iconCode.setTextColor(Color.parseColor(contentValues.get(position).get("iconColor").toString()));
            } else {
                int colorCode = Color.parseColor(String.format("#%s", contentValues.get(position).get("iconColor").toString()));
                holder.iconCode.setTextColor(colorCode);
            }
            // Title and description use the same Raleway Medium asset, with fixed resource colors
            // rather than per-row colors.
            Typeface david = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
            holder.title.setTypeface(david);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.ppp_light_bluish_color));
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
            holder.descreption.setTypeface(font);
            holder.descreption.setTextColor(ContextCompat.getColor(context, R.color.ppp_light_gray_color));
            holder.title.setText(contentValues.get(position).get("title").toString());
            holder.descreption.setText(contentValues.get(position).get("description").toString());
            return rowView;
        }

        static class ViewHolder {
            public CenteredCustomFontView iconCode;
            public TextView title;
            public TextView descreption;

            public ViewHolder(View rowView) {

            }
        }

    }

    @Override
    public void showCardOneData(String title, String value, String color) {
        mCardOneTitle.setText(title);
        takemeToHR.setText(value);
        // Change Background Color
        Globals.changeDrawableBackgroundFromAZB(takemeToHRView, Color.parseColor(color));
    }

    @Override
    public void showCardTwoData(String title, String value, String color) {
        mCardTwoTitle.setText(title);
        enrollMealPlan.setText(value);
        Globals.changeDrawableBackgroundFromAZB(enrollMealPlanView, Color.parseColor(color));
    }

    @Override
    public void showCardOneContent(ArrayList<HashMap<String, Object>> contentArray) {
        PremiumDataAdapter adapter = new PremiumDataAdapter(this, contentArray);
        listView.setAdapter(adapter);
    }

    @Override
    public void showCardTwoContent(ArrayList<HashMap<String, Object>> contentArray) {
        PremiumDataAdapter adapter = new PremiumDataAdapter(this, contentArray);
        listViewCardTwo.setAdapter(adapter);
    }

    @Override
    public void setBackgroundColor(int color) {
        mainView.setBackgroundColor(color);
    }

    @Override
    public void setHeaderColor(int color) {
        headerView.setBackgroundColor(color);
    }

    @Override
    public void setTextColor(int color) {
        takemeToHR.setTextColor(color);
        enrollMealPlan.setTextColor(color);
    }

    @Override
    public void showProgress(boolean show) {

    }
}
