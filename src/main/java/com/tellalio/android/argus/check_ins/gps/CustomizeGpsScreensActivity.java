/*
 * Hosts a single CustomizeGpsScreen fragment and relays keyboard tile events from KeyboardPage to
 * it. start packs the layout id and definition into a nested bundle. onCreate reuses the fragment
 * found by its tag, or builds a new one from that bundle. The back button first closes the
 * keyboard and only then leaves.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.core.R;

public class CustomizeGpsScreensActivity extends AppCompatActivity {

    private static final String CUSTOMIZE_ACTIVITY_DEFINITION_KEY = "CUSTOMIZE_ACTIVITY_DEFINITION_KEY";
    private static final String CUSTOMIZE_CUSTOMIZE_BUNDLE_KEY = "CUSTOMIZE_CUSTOMIZE_BUNDLE_KEY";
    private static final String LAYOUT_ID_KEY = "LAYOUT_ID_KEY";
    private CustomizeGpsScreen mCustomizeGpsScreen;
    private static final String CUSTOMIZE_GPS_SCREENS_ACTIVITY = "CustomizeGpsScreensActivity";

    /**
     * The layout id and definition travel inside one bundle stored under
     * CUSTOMIZE_CUSTOMIZE_BUNDLE_KEY, which is the key onCreate reads.
     */
    public static void start(Context context, int layoutId, ActivityDefinition activityDefinition) {
        Intent intent = new Intent(context, CustomizeGpsScreensActivity.class);
        Bundle args = new Bundle();
        args.putParcelable(CUSTOMIZE_ACTIVITY_DEFINITION_KEY, activityDefinition);
        args.putInt(LAYOUT_ID_KEY, layoutId);
        intent.putExtra(CUSTOMIZE_CUSTOMIZE_BUNDLE_KEY, args);
        context.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        Bundle customizeBundle = getIntent().getBundleExtra(CUSTOMIZE_CUSTOMIZE_BUNDLE_KEY);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager restores the fragment after recreation, so looking it up by tag
        // avoids adding a second copy.
        mCustomizeGpsScreen = (CustomizeGpsScreen) fragmentManager.findFragmentByTag(CUSTOMIZE_GPS_SCREENS_ACTIVITY);
        if (mCustomizeGpsScreen == null) {
            // A missing bundle gives a null definition and the default layout tab_custom_gps_2.
            ActivityDefinition activityDefinition = customizeBundle == null ? null : (ActivityDefinition) customizeBundle.getParcelable(CUSTOMIZE_ACTIVITY_DEFINITION_KEY);
            mCustomizeGpsScreen = CustomizeGpsScreen.create(customizeBundle == null ? com.tellalio.android.argus.R.layout.tab_custom_gps_2 : customizeBundle.getInt(LAYOUT_ID_KEY, com.tellalio.android.argus.R.layout.tab_custom_gps_2), activityDefinition);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(com.tellalio.android.argus.R.id.activity_with_fragment_container, mCustomizeGpsScreen, CUSTOMIZE_GPS_SCREENS_ACTIVITY);
            // commitAllowingStateLoss lets the commit run even after state was saved, but the
            // transaction is lost if state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // The shared layout's toolbar is hidden because the fragment inflates and sets up its own
        // toolbar.
        findViewById(com.tellalio.android.argus.R.id.main_menu_toolbar).setVisibility(View.GONE);

        // setup status bar
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is visible, back deselects the slot and slides the keyboard out; the
        // next press leaves. Leaving this way does not save the staged choices, because only the
        // check button saves them.
        if (mCustomizeGpsScreen.isKeyboardVisible()) {
            mCustomizeGpsScreen.unselectView();
            mCustomizeGpsScreen.hideCustomKeyboard();
        } else {
            super.onBackPressed();
        }
    }


    public void userSelected(GpsTextViewHolderElement gpsTextViewHolderElement) {
        // Tile taps that arrive while the fragment is detached or being removed are dropped.
        if (mCustomizeGpsScreen != null
                && mCustomizeGpsScreen.isAdded() && !mCustomizeGpsScreen.isRemoving()) {
            mCustomizeGpsScreen.userSelected(gpsTextViewHolderElement);
        }
    }

    public void setCurrentKeyboardPageTo(int page) {
        if (mCustomizeGpsScreen != null
                && mCustomizeGpsScreen.isAdded() && !mCustomizeGpsScreen.isRemoving()) {
            mCustomizeGpsScreen.setCurrentKeyboardPageTo(page);
        }
    }
}
