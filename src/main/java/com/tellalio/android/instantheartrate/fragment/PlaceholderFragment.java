/*
 * Fills one page of a premium-upgrade screen from a nested configuration map passed in at
 * creation. newInstance packs the page number and the map into the arguments, and onCreateView
 * reads them back and binds the views. onResume takes a localized copy of the map when
 * AZB.getLocalizedObjectForObject returns one, hands it to parseAZBData, loads the header image
 * and wires the buttons. Depending on the secondTab "type", parseAZBData lays out either a
 * two-plan purchase table or a single call-to-action button. It stores product ids, a URL and
 * analytics maps in fields that the click listeners read later.
 */
package com.tellalio.android.instantheartrate.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.ActivityUpgradeNewpremiumBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.instantheartrate.activity.UpgradeNewPremiumActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PlaceholderFragment extends Fragment {

    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Keys looked up in the configuration map. MONTHLY and YEARLY are instead compared, ignoring
     * case, with a plan entry's subscription value.
     */
    private static String SUBSCRIPTION = "subscription";
    private static String MONTHLY = "Monthly";
    private static String YEARLY = "Yearly";
    private static String PRODUCTID = "productId";
    private static String PLAN_BTN = "plan-btn";
    private static String TEXT = "text";
    private static String BACKGROUND = "background";
    private static String TEXT_COLOR = "text-color";
    private static String ANALYTICS = "analytics";
    private static String TITLE = "title";
    private static String DETAILS = "details";
    private static String BANNER = "banner";
    private static String SECONDTAB = "secondTab";
    private static String SECONDTABDATA = "secondTabData";
    private static String DESCRIPTION = "description";
    private static String TYPE = "type";
    private static String BACKGROUND_IMAGE_URL = "background-image-url";
    private static String SCROLL_TO_BOTTOM = "scrolltobottom";
    private static String TEXT2 = "text2";
    private static String DISCOUNT = "discount";
    /**
     * These analytics maps and the product ids below are filled by parseAZBData and read only
     * inside the click listeners set in onResume. A plan whose id was never found leaves its
     * button doing nothing when tapped.
     */
    private HashMap<String, Object> yearlyAnalytics;
    private HashMap<String, Object> monthlyAnalytics;
    private HashMap<String, Object> premiumAnalyticsData;
    /**
     * URL from the single-plan layout. The learn button reacts only when this value contains
     * "scrolltobottom".
     */
    private String tablePlanBtnUrl;
    private String yearlyProductId;
    private String monthlyProductId;
    private static final String LOG_TAG = "PlaceholderFragment";
    /**
     * Static, so one callback is shared by every PlaceholderFragment instance. The latest call to
     * newInstance or setInterface decides where learn-button clicks go for all pages.
     */
    static GetPremiumHealthBundle healthBundle;
    private HashMap<String, Object> secondTabData;
    private String subscription;
    CenteredCustomFontView discounValue, discountText;
    FrameLayout discountView, yearlyDiscount;
    LinearLayout premiumBtnMonthly, premiumbtnYearly;
    Button learnPremium;
    LinearLayout rowLayout, bottomView, multitabView;
    TextView bannerText, monthText2;
    TextView yearText2;
    TextView monthText, title, yearText, subTitle;
    ImageView headerImage;
    /**
     * Glyphs for the description rows. parseAZBData gives row i the entry at index i-1, so row1
     * uses index 0.
     */
    private String[] iconCodes = {ArgusIconMap.getInstance().get("argus-selected2"),
            ArgusIconMap.getInstance().get("argus-selected2"),
            ArgusIconMap.getInstance().get("argus-selected2")};
    /**
     * Section number read from the arguments or saved state. 0 selects the first placeholder
     * drawable for the header image, and any other value selects the second.
     */
    private int pageNum = 0;
    /**
     * Header image source. onResume sets a default before parsing, and a background-image-url
     * entry in the data replaces it before the image is loaded.
     */
    private String path;
    private ActivityUpgradeNewpremiumBinding binding;

    /**
     * The section number and data map go into the arguments so onCreateView can read them back.
     * putSerializable works because HashMap is Serializable, provided its values are too. The
     * callback cannot go into a Bundle, so it goes into the static field instead.
     */
    public static PlaceholderFragment newInstance(int sectionNumber, HashMap<String, Object> data,
                                                  GetPremiumHealthBundle bundles) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putSerializable(SECONDTABDATA, data);
        fragment.setArguments(args);
        healthBundle = bundles;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityUpgradeNewpremiumBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // A non-null saved state bundle is read in place of the arguments. Otherwise the values
        // come from what newInstance stored.
        Bundle savedInstance;
        if (savedInstanceState != null) {
            savedInstance = savedInstanceState;
        } else {
            savedInstance = this.getArguments();
        }
        // Unchecked cast of whatever was stored under secondTabData. The result is null when
        // nothing was stored, and onResume then skips all parsing and button wiring.
        secondTabData = (HashMap<String, Object>) savedInstance.getSerializable(SECONDTABDATA);
        // get returns Object, so the cast unboxes the stored Integer.
        pageNum = (int) savedInstance.get(ARG_SECTION_NUMBER);

        // The views are copied from the binding into fields. parseAZBData and the listeners use
        // these fields, while the description rows are still looked up through binding.getRoot.
        subTitle = binding.headersSubTitle;
        title = binding.headerTitle;
        monthText = binding.monthtext;
        monthText2 = binding.monthtext2;
        yearText = binding.yeartext;
        yearText2 = binding.yeartext2;
        bannerText = binding.banner;
        headerImage = binding.headerImage;
        discountText = binding.discountext;
        discounValue = binding.discounValue;
        discountView = binding.discountImg;
        yearlyDiscount = binding.yearlyDiscount;
        bottomView = binding.bottomView;
        rowLayout = binding.rowLayout;
        multitabView = binding.multitabView;
        premiumBtnMonthly = binding.premiumbtnMonthly;
        premiumbtnYearly = binding.premiumbtnYearly;
        learnPremium = binding.learnPremium;
        return rootView;
    }

    /**
     * Replaces the static callback, which changes the target for every instance at once.
     */
    public void setInterface(GetPremiumHealthBundle bundle) {
        healthBundle = bundle;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The default path is set first so that parseAZBData, which runs next, can overwrite it.
        // The image is loaded only after parsing.
        path = "https://assets.example/static/assets/premium_page_assets/IHR/IHR-premium-1.jpg";
        if (secondTabData != null) {
            // The localized map wins whenever AZB returns one. The raw map is used only if it
            // contains a secondTab entry directly.
            if (AZB.getLocalizedObjectForObject(secondTabData) != null) {
                HashMap<String, Object> data = AZB.getLocalizedObjectForObject(secondTabData);
                if (data != null) {
                    parseAZBData(data);
                }

            } else {
                // No localized variant, use the raw data
                if (secondTabData.containsKey(SECONDTAB)) {
                    parseAZBData(secondTabData);
                }
            }

            // Both branches load the same path. They differ only in the placeholder drawable shown
            // while that image loads.
            if (pageNum == 0) {
                PicassoImageLoader.getInstance().
                        load(path)
                        .placeholder(R.drawable.ihrpremium)
                        .into(headerImage);
            } else {
                PicassoImageLoader.getInstance().
                        load(path)
                        .placeholder(R.drawable.improved_health_purchase)
                        .into(headerImage);
            }
            // The literal "scrolltobottom" is passed as the action, together with the analytics
            // map read from the single-plan layout.
            learnPremium.setOnClickListener(view -> {
                if (tablePlanBtnUrl != null && tablePlanBtnUrl.contains(SCROLL_TO_BOTTOM)) {
                    healthBundle.onPremiumClick(SCROLL_TO_BOTTOM, premiumAnalyticsData);
                }
            });
            // Purchases go through the hosting activity, so this fragment must be attached to an
            // UpgradeNewPremiumActivity for the cast to succeed.
            premiumbtnYearly.setOnClickListener(v -> {
                if (yearlyProductId != null) {
                    if (yearlyProductId == null) yearlyProductId = "";
                    ((UpgradeNewPremiumActivity) getActivity()).purchaseProduct(yearlyProductId, yearlyAnalytics);
                }
            });
            // Same flow as the yearly button, using the monthly id and the analytics map taken
            // from plan entry 1.
            premiumBtnMonthly.setOnClickListener(v -> {
                if (monthlyProductId != null) {
                    if (monthlyProductId == null) monthlyProductId = "";
                    ((UpgradeNewPremiumActivity) getActivity()).purchaseProduct(monthlyProductId, monthlyAnalytics);
                }
            });
        }
    }

    /**
     * Applies the secondTab section to the views in this order: description rows, then a layout
     * chosen by type, then the header image path, title, subtitle and banner. Values are read with
     * casts and toString, so each entry must already have the expected shape. description and
     * details must be string lists, banner a map, and plan-btn a list of maps for the
     * multi-purchase type or a single map for the single-plan type.
     */
    private void parseAZBData(HashMap<String, Object> data) {
        if (data.containsKey(SECONDTAB)) {
            // This local variable hides the field of the same name. Within this method it is the
            // nested secondTab map, not the whole data.
            HashMap<String, Object> secondTabData = (HashMap<String, Object>) data.get(SECONDTAB);
            if (secondTabData != null) {

                if (secondTabData.containsKey(DESCRIPTION)) {
                    ArrayList<String> stringList = (ArrayList<String>) secondTabData.get(DESCRIPTION);
                    if (stringList != null && stringList.size() > 0) {

                        // Views are found by built names. For a two-item list, the loop shows row1
                        // and row2, puts entries 0 and 1 into description1 and description2, and
                        // sets the glyphs in iconCode1 and iconCode2. Rows past the list length
                        // keep their layout visibility.
                        for (int i = 1; i <= stringList.size(); i++) {
                            String rowName = "row" + i;
                            String descriptionName = "description" + i;
                            String iconCodeName = "iconCode" + i;

                            // getIdentifier resolves each id name at runtime against the
                            // activity's package. It returns 0 when no resource with that name
                            // exists.
                            int resourceRow = getResources().getIdentifier(rowName, "id", getActivity().getPackageName());
                            int resourceDescription = getResources().getIdentifier(descriptionName, "id", getActivity().getPackageName());
                            int resourceIcon = getResources().getIdentifier(iconCodeName, "id", getActivity().getPackageName());

                            TextView description = (TextView) binding.getRoot().findViewById(resourceDescription);
                            CenteredCustomFontView imViewIcon = (CenteredCustomFontView) binding.getRoot().findViewById(resourceIcon);
                            View view = binding.getRoot().findViewById(resourceRow);
                            view.setVisibility(View.VISIBLE);
                            description.setText(stringList.get(i - 1));
                            imViewIcon.setText(iconCodes[i - 1]);
                        }
                    }
                }
                if (secondTabData.containsKey(TYPE)) {
                    // Two-plan table. plan-btn entry 0 supplies the yearly button's colour and
                    // texts, and entry 1 supplies the monthly button's.
                    if ((secondTabData.get(TYPE).toString()).equalsIgnoreCase("AZPlanMultiPurchaseTableViewCell")) {
                        if (secondTabData.containsKey(PLAN_BTN))
                        {
                            ArrayList<HashMap<String, Object>> premium = (ArrayList<HashMap<String, Object>>) secondTabData.get(PLAN_BTN);
                            if (premium.size() > 0) {
                                // Hides the feature rows and the single-button area, and shows the
                                // two-button view instead.
                                multitabView.setVisibility(View.VISIBLE);
                                rowLayout.setVisibility(View.GONE);
                                bottomView.setVisibility(View.GONE);

                                // Monthly button texts
                                if (premium.get(1).containsKey(TEXT)) {
                                    monthText.setText(premium.get(1).get(TEXT).toString());
                                }
                                if (premium.get(1).containsKey(TEXT2)) {
                                    monthText2.setText(premium.get(1).get(TEXT2).toString());
                                }
                                // Color.parseColor needs a leading '#'. A value with no '#', such
                                // as FF8800, is turned into #FF8800 before parsing. Every colour
                                // in this method follows the same rule.
                                Drawable bgroundYear = premiumbtnYearly.getBackground();

                                // Yearly button background, with or without a leading '#'
                                if (premium.get(0).get(BACKGROUND).toString().contains("#")) {
                                    if (bgroundYear instanceof GradientDrawable) {
                                        ((GradientDrawable) bgroundYear).setColor(Color.parseColor(premium.get(0).get(BACKGROUND).toString()));
                                    }
                                } else {
                                    if (bgroundYear instanceof GradientDrawable) {
                                        ((GradientDrawable) bgroundYear).setColor(Color.parseColor("#" + premium.get(0).get(BACKGROUND).toString()));
                                    }
                                }
                                // Yearly button texts
                                if (premium.get(0).containsKey(TEXT)) {
                                    yearText.setText(premium.get(0).get(TEXT).toString());
                                }
                                if (premium.get(0).containsKey(TEXT2)) {
                                    yearText2.setText(premium.get(0).get(TEXT2).toString());
                                }

                                Drawable bgroundMonth = premiumBtnMonthly.getBackground();
                                // Monthly button background
                                if (premium.get(1).get(BACKGROUND).toString().contains("#")) {
                                    if (bgroundMonth instanceof GradientDrawable) {
                                        ((GradientDrawable) bgroundMonth).setColor(Color.parseColor(premium.get(1).get(BACKGROUND).toString()));
                                    }
                                } else {
                                    if (bgroundMonth instanceof GradientDrawable) {
                                        ((GradientDrawable) bgroundMonth).setColor(Color.parseColor("#" + premium.get(1).get(BACKGROUND).toString()));
                                    }
                                }

                                // Product ids follow each entry's subscription value, not its
                                // position. Entry 0 marked Yearly in any case sets
                                // yearlyProductId, and any other value sets monthlyProductId.
                                // Entry 1 mirrors this with Monthly. Entry 1 is read second, so if
                                // it is marked yearly it overwrites an id that entry 0 set.
                                if (premium.get(0).containsKey(SUBSCRIPTION)) {
                                    if ((premium.get(0).get(SUBSCRIPTION).toString()).equalsIgnoreCase(YEARLY)) {
                                        if (premium.get(0).containsKey(PRODUCTID)) {
                                            yearlyProductId = premium.get(0).get(PRODUCTID).toString();
                                        }
                                    } else {
                                        if (premium.get(0).containsKey(PRODUCTID)) {
                                            monthlyProductId = premium.get(0).get(PRODUCTID).toString();
                                        }
                                    }

                                }
                                if (premium.get(1).containsKey(SUBSCRIPTION)) {
                                    if ((premium.get(1).get(SUBSCRIPTION).toString()).equalsIgnoreCase(MONTHLY)) {
                                        if (premium.get(1).containsKey(PRODUCTID)) {
                                            monthlyProductId = premium.get(1).get(PRODUCTID).toString();
                                        }
                                    } else {
                                        if (premium.get(1).containsKey(PRODUCTID)) {
                                            yearlyProductId = premium.get(1).get(PRODUCTID).toString();
                                        }
                                    }

                                }
                                // Both discount badges get the app's buttonColor. Entry 0's
                                // discount fills discountView and discountText, and entry 1's
                                // fills yearlyDiscount and discounValue.
                                if (premium.get(0).containsKey(DISCOUNT)) {
                                    discountView.setVisibility(View.VISIBLE);
                                    Drawable discountBackground = discountView.getBackground();
                                    if (discountBackground instanceof GradientDrawable) {
                                        ((GradientDrawable) discountBackground).setColor(ContextCompat.getColor(getActivity(), R.color.buttonColor));
                                    }
                                    discountText.setText(premium.get(0).get(DISCOUNT).toString());
                                }
                                if (premium.get(1).containsKey(DISCOUNT)) {
                                    yearlyDiscount.setVisibility(View.VISIBLE);
                                    Drawable yearlyDiscountBackground = yearlyDiscount.getBackground();
                                    if (yearlyDiscountBackground instanceof GradientDrawable) {
                                        ((GradientDrawable) yearlyDiscountBackground).setColor(ContextCompat.getColor(getActivity(), R.color.buttonColor));
                                    }
                                    discounValue.setText(premium.get(1).get(DISCOUNT).toString());
                                }

                            }
                            // When a purchase button is tapped, entry 0's analytics go with the
                            // yearly purchase and entry 1's go with the monthly one.
                            if (premium.get(0).containsKey(ANALYTICS)) {
                                yearlyAnalytics = (HashMap<String, Object>) premium.get(0).get(ANALYTICS);
                            }
                            if (premium.get(1).containsKey(ANALYTICS)) {
                                monthlyAnalytics = (HashMap<String, Object>) premium.get(1).get(ANALYTICS);
                            }
                        }
                    } else if (secondTabData.get(TYPE).toString().equalsIgnoreCase("AZPlanTableViewCell")) {
                        // Single-plan layout. Here plan-btn is one map, not a list, and it
                        // configures the learn button's label, colours, target URL and analytics.
                        if (secondTabData.containsKey(PLAN_BTN)) {
                            bottomView.setVisibility(View.VISIBLE);
                            HashMap<String, Object> premium = (HashMap<String, Object>) secondTabData.get(PLAN_BTN);
                            if (premium.containsKey(TEXT)) {
                                learnPremium.setText(premium.get(TEXT).toString());
                                // Text colour and background sit inside the text check, so both
                                // are applied only when the entry also has text.
                                if (premium.containsKey(TEXT_COLOR)) {
                                    if ((premium.get(TEXT_COLOR).toString()).contains("#")) {
                                        learnPremium.setTextColor(Color.parseColor((premium.get(TEXT_COLOR)).toString()));
                                    } else {
                                        learnPremium.setTextColor(Color.parseColor("#" + (premium.get(TEXT_COLOR)).toString()));
                                    }
                                }
                                if (premium.containsKey(BACKGROUND)) {
                                    Drawable background = learnPremium.getBackground();
                                    if (premium.get(BACKGROUND).toString().contains("#")) {
                                        if (background instanceof GradientDrawable) {
                                            ((GradientDrawable) background).setColor(Color.parseColor((premium.get(BACKGROUND).toString())));
                                        }
                                    } else {
                                        if (background instanceof GradientDrawable) {
                                            ((GradientDrawable) background).setColor(Color.parseColor("#" + (premium.get(BACKGROUND)).toString()));
                                        }
                                    }
                                }
                            }
                            // The URL and analytics are stored whether or not text exists, for use
                            // by the learn-button listener set in onResume.
                            if (premium.containsKey("url")) {
                                tablePlanBtnUrl = premium.get("url").toString();
                            }
                            if (premium.containsKey(ANALYTICS)) {
                                premiumAnalyticsData = (HashMap<String, Object>) premium.get(ANALYTICS);
                            }
                        }
                    }
                }
                // Replaces the default header path that onResume set. Because the image is loaded
                // after parsing, this is the path that gets shown.
                if (secondTabData.containsKey(BACKGROUND_IMAGE_URL)) {
                    if (secondTabData.containsKey(BACKGROUND_IMAGE_URL)) {
                        path = secondTabData.get(BACKGROUND_IMAGE_URL).toString();
                    }
                }

                // An empty title hides the view. A missing title key leaves the view's visibility
                // as the layout set it.
                if (secondTabData.containsKey(TITLE)) {
                    if (title != null) {
                        if (secondTabData.get(TITLE).toString().length() > 0) {
                            title.setVisibility(View.VISIBLE);
                            title.setText(secondTabData.get(TITLE).toString());
                        } else {
                            title.setVisibility(View.GONE);
                        }
                    }
                }

                // Only the first details entry is shown as the subtitle, and an empty list hides
                // it.
                if (secondTabData.containsKey(DETAILS)) {
                    ArrayList<String> stringList = (ArrayList<String>) secondTabData.get(DETAILS);
                    if (subTitle != null) {
                        if (stringList.size() > 0) {
                            subTitle.setVisibility(View.VISIBLE);
                            subTitle.setText(stringList.get(0).toString());
                        } else {
                            subTitle.setVisibility(View.GONE);
                        }
                    }
                }

                // The banner becomes visible as soon as the key exists, even with no text. Its
                // colours follow the same '#' rule as the plan buttons.
                if (secondTabData.containsKey(BANNER)) {
                    bannerText.setVisibility(View.VISIBLE);
                    HashMap<String, Object> banner = (HashMap<String, Object>) secondTabData.get(BANNER);
                    if (banner.containsKey(TEXT)) {
                        bannerText.setText(banner.get(TEXT).toString());
                    }
                    if (banner.containsKey(TEXT_COLOR)) {
                        if ((banner.get(TEXT_COLOR).toString()).contains("#")) {
                            bannerText.setTextColor(Color.parseColor((banner.get(TEXT_COLOR)).toString()));
                        } else {
                            bannerText.setTextColor(Color.parseColor("#" + (banner.get(TEXT_COLOR)).toString()));
                        }
                    }
                    if (banner.containsKey(BACKGROUND)) {
                        if ((banner.get(BACKGROUND).toString()).contains("#")) {
                            bannerText.setBackgroundColor(Color.parseColor((banner.get(BACKGROUND)).toString()));
                        } else {
                            bannerText.setBackgroundColor(Color.parseColor("#" + (banner.get(BACKGROUND)).toString()));
                        }
                    }
                }


            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment instance is kept, so the binding is
        // released here. parseAZBData reads through the binding, so it may run only between
        // onCreateView and this point, which onResume satisfies.
        binding = null;
    }
}
