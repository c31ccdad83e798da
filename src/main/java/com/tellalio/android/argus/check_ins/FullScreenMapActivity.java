/*
 * Shows a full-screen map of a check-in's route, coloured by the activity definition found for its
 * type and subtype. onCreate takes its settings from the saved state when there is one and from
 * the launching intent otherwise. It hands the definition and route file to a MapContainer and
 * attaches that container's map fragment. A toggle switches between map types 1 and 2, and
 * onSaveInstanceState writes the same keys back so a recreated instance rebuilds the same map.
 */
package com.tellalio.android.argus.check_ins;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.MapContainer;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.view.FillingView;

public class FullScreenMapActivity extends AppCompatActivity {
    public static final String INTENT_EXTRA_KEY_MAP_TYPE = "MapType";
    public static final String INTENT_EXTRA_KEY_MAP_FILE_PATH = "MapFilePath";
    public static final String INTENT_EXTRA_KEY_TYPE = "Type";
    public static final String INTENT_EXTRA_KEY_SUBTYPE = "Subtype";

    private MapContainer mMapContainer;
    private FillingView mToolbar;

    private ToggleButton mMapTypeToggleButton;

    // used to resolve the activity definition that supplies the colors
    private String mType;
    private String mSubtype;
    private ActivityDefinition mActivityDefinition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_sceen_map);
        mToolbar = (FillingView) findViewById(R.id.toolbar_main);
        mMapTypeToggleButton = (ToggleButton) findViewById(R.id.toggle_button_map_type_view);


        String mapFilePath;
        Bundle extras;
        // Prefers saved state over the intent, because onSaveInstanceState stores the current
        // toggle state and route file under the same keys. With neither, the activity finishes at
        // once.
        extras = savedInstanceState;
        if (extras == null) {
            extras = getIntent().getExtras();
        }
        if (extras == null) {
            finish();
            return;
        }

        // Missing values default to map type 1 and the running activity definition.
        int mapType = extras.getInt(INTENT_EXTRA_KEY_MAP_TYPE, 1);
        mType = extras.getString(INTENT_EXTRA_KEY_TYPE, "activity");
        mSubtype = extras.getString(INTENT_EXTRA_KEY_SUBTYPE, "running");
        mActivityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(mType, mSubtype);
        // A missing key gives an empty path, which is still read. A key that is present with a
        // null value gives null, and reading the route is skipped.
        if (extras.containsKey(INTENT_EXTRA_KEY_MAP_FILE_PATH)) {
            mapFilePath = extras.getString(INTENT_EXTRA_KEY_MAP_FILE_PATH, null);
        } else {
            mapFilePath = "";
        }

        mMapContainer = MapContainer.newInstance();
        mMapContainer.setActivityDefinition(mActivityDefinition);
        if (mapFilePath != null) {
            mMapContainer.readMapPathFromFile(mapFilePath);
        }
        // Attached only after the definition and route have been set on the container.
        mMapContainer.attachMapFragment(mapType, getSupportFragmentManager(), false, this);

        initBackArrow();

        initColorTheme();

        // The toggle's background is a masked button drawable tinted with the definition's icon
        // colour.
        TintDrawableHelper drawableHelper = new TintDrawableHelper(this);
        Drawable drawable = drawableHelper.getControlDrawable(null,
                mActivityDefinition.getIconColor(),
                mActivityDefinition.getIconColor(),
                R.drawable.button_mask_with_shadows,
                PorterDuff.Mode.MULTIPLY
        );

        mMapTypeToggleButton.setBackground(drawable);

        // Checked means map type 2. The checked state is set before the listener is added, so
        // restoring it does not call setMapType again.
        mMapTypeToggleButton.setChecked(mapType == 2);
        mMapTypeToggleButton.setOnCheckedChangeListener((compoundButton, b) -> mMapContainer.setMapType(b ? 2 : 1));
    }

    /**
     * Colours the toolbar and status bar from the activity definition and makes the toolbar text
     * and icons white.
     */
    private void initColorTheme() {
        mToolbar.setBackgroundColor(DetailsBackgroundColorResolver.getBackgroundColor(mActivityDefinition));
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setColor(DetailsBackgroundColorResolver.getToolbarColor(mActivityDefinition));
        ColorUtils.setStatusBarColor(this,
                DetailsBackgroundColorResolver.getStatusBarColorForLollipop(mActivityDefinition),
                DetailsBackgroundColorResolver.getToolbarColor(mActivityDefinition));
        ColorUtils.setToolbarTextAndIconColors(mToolbar, Color.WHITE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map type is saved from the toggle state, so a restored instance keeps it. Type and
        // subtype are saved so the same activity definition and colors are resolved again.
        outState.putInt(INTENT_EXTRA_KEY_MAP_TYPE, mMapTypeToggleButton.isChecked() ? 2 : 1);
        // The container writes the route to a file and returns a value, which is saved here and
        // read back by onCreate on recreation.
        outState.putString(INTENT_EXTRA_KEY_MAP_FILE_PATH,
                mMapContainer.saveMapPathToFile());
        outState.putString(INTENT_EXTRA_KEY_TYPE, mType);
        outState.putString(INTENT_EXTRA_KEY_SUBTYPE, mSubtype);
    }

    private void initBackArrow() {
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The toolbar's back arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
