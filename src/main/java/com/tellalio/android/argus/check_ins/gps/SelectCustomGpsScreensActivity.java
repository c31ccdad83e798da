/*
 * Shows one swipeable preview for each entry in LAYOUTS and starts on the layout saved for the
 * activity definition. The position of the ViewPager is the selection, and selectedLayout maps it
 * back to a layout resource id. The customize button passes that layout on to
 * CustomizeGpsScreensActivity. On return, onResume rebuilds every preview so that changed tile
 * values show up. This screen saves nothing itself; Accept only hands the chosen id back to the
 * caller.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.view.DetailedValue;

import me.relex.circleindicator.CircleIndicator;

/**
 * Lets the user pick the recorder screen layout (two to six tiles) by swiping through previews,
 * or open the customize screen to choose the tiles' values. Accepting returns the layout as
 * {@link #RESULT_LAYOUT_ID_KEY} (request {@link #REQUEST_CODE}).
 */
public class SelectCustomGpsScreensActivity extends AppCompatActivity {

    /**
     * The caller matches this request code in onActivityResult and reads the layout id under
     * RESULT_LAYOUT_ID_KEY.
     */
    public static final int REQUEST_CODE = 5822;
    public static final String RESULT_LAYOUT_ID_KEY = "REQUEST_CUSTOM_GPS_SCREEN_LAYOUT_ID";
    private static final String ACTIVITY_DEFINITION_KEY = "ACTIVITY_DEFINITION";

    /**
     * The order of this array is the order of the pager pages, so a pager position is an index
     * into it.
     */
    private static final int[] LAYOUTS = {
            R.layout.tab_custom_gps_2, R.layout.tab_custom_gps_3, R.layout.tab_custom_gps_4a,
            R.layout.tab_custom_gps_4b, R.layout.tab_custom_gps_5, R.layout.tab_custom_gps_6
    };

    private ActivityDefinition activityDefinition;
    private ViewPager viewPager;

    public static void startActivityFoResult(Activity activity, ActivityDefinition activityDefinition) {
        Intent intent = new Intent(activity, SelectCustomGpsScreensActivity.class);
        intent.putExtra(ACTIVITY_DEFINITION_KEY, activityDefinition);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_custom_gps_screen_layout);
        // The definition is the key for both the saved layout and the saved tile values.
        activityDefinition = getIntent().getParcelableExtra(ACTIVITY_DEFINITION_KEY);

        Toolbar toolbar = findViewById(R.id.activity_select_custom_gps_toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());

        viewPager = findViewById(R.id.activity_main_view_pager);
        viewPager.setAdapter(new LayoutsAdapter());
        // If the saved layout is not in LAYOUTS, no index matches and the pager stays on page 0,
        // the two-tile layout.
        int current = CustomGpsLayoutDatabase.getInstance().getLayoutId(activityDefinition);
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == current) {
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(i, false);
            }
        }
        CircleIndicator indicator = findViewById(R.id.indicator_default);
        // The indicator is attached after the pager has its adapter, so it has pages to show.
        indicator.setViewPager(viewPager);

        findViewById(R.id.select_custom_gps_customize_button).setOnClickListener(v ->
                CustomizeGpsScreensActivity.start(this, selectedLayout(), activityDefinition));

        TextView accept = findViewById(R.id.activity_select_custom_gps_accept);
        accept.setText(MaterialDesignIconMap.getInstance().get("check"));
        accept.setOnClickListener(v -> {
            // The layout returned is the one on screen, which may differ from the saved one.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_LAYOUT_ID_KEY, selectedLayout()));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The values may have been changed on the customize screen.
        if (viewPager.getAdapter() != null) {
            // Together with POSITION_NONE in the adapter, this destroys and rebuilds every
            // preview, so the values changed on the customize screen appear.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private int selectedLayout() {
        // The current item is always a valid index, because the adapter count is LAYOUTS.length.
        return LAYOUTS[viewPager.getCurrentItem()];
    }

    /** One preview per layout: its tiles with sample values of the chosen elements. */
    private class LayoutsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return LAYOUTS.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each preview is built in code as a vertical stack of tiles instead of inflating the
            // real layout.
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            // Passing null units selects the metric factory, so the previews show metric units.
            GpsTagElementFactory factory = GpsTagElementFactory.getInstance(null);
            // For example, tab_custom_gps_4b gives 4 tiles and tab_custom_gps_3 gives 3.
            int tiles = GpsLayoutDescriptor.tileCount(LAYOUTS[position]);
            for (int i = 0; i < tiles; i++) {
                // Tile i reads the stored value for position i with a null default, which
                // getElement turns into duration. Because the position is the same in every
                // layout, tile 0 shows the same value in all previews.
                GpsTextViewHolderElement element = factory.getElement(
                        CustomGpsLayoutDatabase.getInstance().getCustomTextViewItem(activityDefinition, i, null));
                DetailedValue tile = new DetailedValue(container.getContext());
                tile.getDescriptionView().setText(element.getDescription());
                tile.getUnitView().setText(element.getMockUnit());
                tile.setValueText(element.getMockValue());
                // A height of 0 with weight 1 makes the tiles share the page height equally.
                page.addView(tile, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as stale on notifyDataSetChanged;
            // without it, the previews would keep their old values.
            return POSITION_NONE;
        }
    }
}
