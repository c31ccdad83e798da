/*
 * Resolves the header, date, navigation, list and banner views of a LinearLayout-rooted layout
 * into twenty-two public fields. inflate builds the tree and passes it to bind. bind looks up
 * twenty-one children in a fixed order, takes the root itself as mainlayout, and constructs the
 * binding only when every lookup returned non-null. Otherwise it throws with the resource name of
 * the first id not found. The mainlayout and rootView fields refer to one object, so changes
 * through either field affect the same view.
 */
package com.tellalio.android.argus.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentFoodDiaryBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    //region Child views
    public final com.tellalio.android.argus.calories.banner.PremiumBannerView bannerView;
    /**
     * Every child field below holds a non-null view of exactly its declared class. bind fails
     * either at the null check or with ClassCastException on assignment when the layout element
     * differs.
     */
    public final android.widget.Button btnMore;
    public final android.widget.ExpandableListView dairyListView;
    public final com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemaining;
    public final com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemainingTitle;
    public final com.tellalio.android.argus.view.CircleProgress diaryHeaderCircle;
    public final android.widget.RelativeLayout graphLayout;
    public final android.widget.RelativeLayout headerView;
    public final android.widget.ImageView headerViewBackground;
    public final com.tellalio.android.argus.view.CenteredCustomFontView imageGoPremium;
    public final com.tellalio.android.argus.view.CenteredCustomFontView leftButton;
    public final com.tellalio.android.argus.view.CenteredCustomFontView leftButton1;
    /**
     * Holds the root itself rather than a looked-up child, so it is the same object that getRoot
     * returns.
     */
    public final android.widget.LinearLayout mainlayout;
    public final android.widget.ImageView mamaIcon;
    public final com.tellalio.android.argus.view.CenteredCustomFontView rightButton;
    public final com.tellalio.android.argus.view.CenteredCustomFontView rightButton1;
    public final android.widget.RelativeLayout topBar;
    public final android.widget.RelativeLayout toplayout;
    public final android.widget.RelativeLayout toplayout1;
    public final com.tellalio.android.argus.view.XMLTypefaceTextView txtDate;
    public final com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart1;
    public final com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart2;
    //endregion

    private FragmentFoodDiaryBinding(
            android.widget.LinearLayout rootView
            , com.tellalio.android.argus.calories.banner.PremiumBannerView bannerView
            , android.widget.Button btnMore
            , android.widget.ExpandableListView dairyListView
            , com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemaining
            , com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemainingTitle
            , com.tellalio.android.argus.view.CircleProgress diaryHeaderCircle
            , android.widget.RelativeLayout graphLayout
            , android.widget.RelativeLayout headerView
            , android.widget.ImageView headerViewBackground
            , com.tellalio.android.argus.view.CenteredCustomFontView imageGoPremium
            , com.tellalio.android.argus.view.CenteredCustomFontView leftButton
            , com.tellalio.android.argus.view.CenteredCustomFontView leftButton1
            , android.widget.LinearLayout mainlayout
            , android.widget.ImageView mamaIcon
            , com.tellalio.android.argus.view.CenteredCustomFontView rightButton
            , com.tellalio.android.argus.view.CenteredCustomFontView rightButton1
            , android.widget.RelativeLayout topBar
            , android.widget.RelativeLayout toplayout
            , android.widget.RelativeLayout toplayout1
            , com.tellalio.android.argus.view.XMLTypefaceTextView txtDate
            , com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart1
            , com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart2) {
        // Only bind calls this, with all twenty-one looked-up children non-null. The rootView and
        // mainlayout arguments are the same view.
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.btnMore = btnMore;
        this.dairyListView = dairyListView;
        this.diaryHeaderCalorieRemaining = diaryHeaderCalorieRemaining;
        this.diaryHeaderCalorieRemainingTitle = diaryHeaderCalorieRemainingTitle;
        this.diaryHeaderCircle = diaryHeaderCircle;
        this.graphLayout = graphLayout;
        this.headerView = headerView;
        this.headerViewBackground = headerViewBackground;
        this.imageGoPremium = imageGoPremium;
        this.leftButton = leftButton;
        this.leftButton1 = leftButton1;
        this.mainlayout = mainlayout;
        this.mamaIcon = mamaIcon;
        this.rightButton = rightButton;
        this.rightButton1 = rightButton1;
        this.topBar = topBar;
        this.toplayout = toplayout;
        this.toplayout1 = toplayout1;
        this.txtDate = txtDate;
        this.txtDatePart1 = txtDatePart1;
        this.txtDatePart2 = txtDatePart2;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes are not applied and the caller
     * must add the returned root itself.
     */
    public static FragmentFoodDiaryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches on its own; the explicit addView runs only when attachToParent
     * is true, and then parent must not be null.
     */
    public static FragmentFoodDiaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_food_diary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * The view must be a LinearLayout whose descendants carry all twenty-one looked-up ids. A
     * wrong root class surfaces as ClassCastException at the mainlayout cast, but only after the
     * first eleven lookups have passed.
     */
    public static FragmentFoodDiaryBinding bind(android.view.View view) {
        // Leaves the block with the id of the first missing child view
        int id;
        // Lookups follow the order of the field list. Example: if banner_view and btnMore are
        // found but dairy_list_view and txt_date are both missing, the break fires at
        // dairy_list_view and only that id is reported.
        missingId: {
            id = R.id.banner_view;
            // The generic result is cast on assignment, so an element of another class under
            // banner_view throws ClassCastException rather than reaching the null check.
            com.tellalio.android.argus.calories.banner.PremiumBannerView bannerView = ViewBindings.findChildViewById(view, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btnMore;
            android.widget.Button btnMore = ViewBindings.findChildViewById(view, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.dairy_list_view;
            android.widget.ExpandableListView dairyListView = ViewBindings.findChildViewById(view, id);
            if (dairyListView == null) {
                break missingId;
            }

            id = R.id.diary_header_calorie_remaining;
            com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemaining = ViewBindings.findChildViewById(view, id);
            if (diaryHeaderCalorieRemaining == null) {
                break missingId;
            }

            id = R.id.diary_header_calorie_remaining_title;
            com.tellalio.android.argus.view.XMLTypefaceTextView diaryHeaderCalorieRemainingTitle = ViewBindings.findChildViewById(view, id);
            if (diaryHeaderCalorieRemainingTitle == null) {
                break missingId;
            }

            id = R.id.diary_header_circle;
            com.tellalio.android.argus.view.CircleProgress diaryHeaderCircle = ViewBindings.findChildViewById(view, id);
            if (diaryHeaderCircle == null) {
                break missingId;
            }

            id = R.id.graphLayout;
            android.widget.RelativeLayout graphLayout = ViewBindings.findChildViewById(view, id);
            if (graphLayout == null) {
                break missingId;
            }

            id = R.id.headerView;
            android.widget.RelativeLayout headerView = ViewBindings.findChildViewById(view, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.headerViewBackground;
            android.widget.ImageView headerViewBackground = ViewBindings.findChildViewById(view, id);
            if (headerViewBackground == null) {
                break missingId;
            }

            id = R.id.image_go_premium;
            com.tellalio.android.argus.view.CenteredCustomFontView imageGoPremium = ViewBindings.findChildViewById(view, id);
            if (imageGoPremium == null) {
                break missingId;
            }

            id = R.id.left_button;
            com.tellalio.android.argus.view.CenteredCustomFontView leftButton = ViewBindings.findChildViewById(view, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.left_button1;
            com.tellalio.android.argus.view.CenteredCustomFontView leftButton1 = ViewBindings.findChildViewById(view, id);
            if (leftButton1 == null) {
                break missingId;
            }

            // findChildViewById searches only below the given view, never the view itself, so the
            // root cannot be found by id and is taken by a direct cast. This step has no null
            // check and never breaks out; id still holds left_button1, but that value is not used
            // here.
            android.widget.LinearLayout mainlayout = (android.widget.LinearLayout) view;

            id = R.id.mamaIcon;
            android.widget.ImageView mamaIcon = ViewBindings.findChildViewById(view, id);
            if (mamaIcon == null) {
                break missingId;
            }

            id = R.id.right_button;
            com.tellalio.android.argus.view.CenteredCustomFontView rightButton = ViewBindings.findChildViewById(view, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.right_button1;
            com.tellalio.android.argus.view.CenteredCustomFontView rightButton1 = ViewBindings.findChildViewById(view, id);
            if (rightButton1 == null) {
                break missingId;
            }

            id = R.id.topBar;
            android.widget.RelativeLayout topBar = ViewBindings.findChildViewById(view, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.toplayout;
            android.widget.RelativeLayout toplayout = ViewBindings.findChildViewById(view, id);
            if (toplayout == null) {
                break missingId;
            }

            id = R.id.toplayout1;
            android.widget.RelativeLayout toplayout1 = ViewBindings.findChildViewById(view, id);
            if (toplayout1 == null) {
                break missingId;
            }

            id = R.id.txt_date;
            com.tellalio.android.argus.view.XMLTypefaceTextView txtDate = ViewBindings.findChildViewById(view, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_date_part1;
            com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart1 = ViewBindings.findChildViewById(view, id);
            if (txtDatePart1 == null) {
                break missingId;
            }

            id = R.id.txt_date_part2;
            com.tellalio.android.argus.view.XMLTypefaceTextView txtDatePart2 = ViewBindings.findChildViewById(view, id);
            if (txtDatePart2 == null) {
                break missingId;
            }
            // Reached only after all twenty-one lookups succeeded. The root is passed both as
            // rootView and, through the earlier cast, as mainlayout.
            return new FragmentFoodDiaryBinding(
                    (android.widget.LinearLayout) view

                    , bannerView
                    , btnMore
                    , dairyListView
                    , diaryHeaderCalorieRemaining
                    , diaryHeaderCalorieRemainingTitle
                    , diaryHeaderCircle
                    , graphLayout
                    , headerView
                    , headerViewBackground
                    , imageGoPremium
                    , leftButton
                    , leftButton1
                    , mainlayout
                    , mamaIcon
                    , rightButton
                    , rightButton1
                    , topBar
                    , toplayout
                    , toplayout1
                    , txtDate
                    , txtDatePart1
                    , txtDatePart2

            );
        }
        // Runs only after a break. It converts the id of the first missing view into its full
        // resource name, for example one ending in id/dairy_list_view.
        String missingId = view.getResources().getResourceName(id);
        // The missing-view failure is raised as a NullPointerException, so callers must catch that
        // type to handle a layout that lacks one of these ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
