package com.tellalio.android.argus.check_ins.gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.view.DetailedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with recorder tiles ({@link DetailedValue}s). The tiles are created in the view with
 * the id abstract_dynamic_gps_inflater_fragment_container, as many as the chosen tab_custom_gps
 * layout has, two per row; a screen without that view uses the tiles its layout holds.
 */
public abstract class AbstractDynamicGpsInflaterFragment extends DisposableFragment
        implements UserProfileRetriever.UserRetrieveListener {

    /** Argument: the tab_custom_gps layout whose tiles are shown. */
    public static final String LAYOUT_ID_KEY = "LAYOUT_ID_KEY";

    protected final List<DetailedValue> detailedValues = new ArrayList<>();
    private UnitsType unitsType;

    /** Layout of the screen. */
    abstract int getContainerLayoutId();

    /** The screen's view; by default the container layout. */
    protected View inflateRoot(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getContainerLayoutId(), container, false);
    }

    /** The tab_custom_gps layout whose tiles are shown. */
    protected int getGpsLayoutId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt(LAYOUT_ID_KEY, R.layout.tab_custom_gps_3) : R.layout.tab_custom_gps_3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflateRoot(inflater, container);
        createHolders(root);
        retrieveProfile();
        return root;
    }

    /** (Re)creates the tiles of the view. */
    protected void createHolders(View root) {
        detailedValues.clear();
        ViewGroup tiles = root.findViewById(R.id.abstract_dynamic_gps_inflater_fragment_container);
        if (tiles == null) {
            collectDetailedValues(root);
            return;
        }
        tiles.removeAllViews();
        int count = GpsLayoutDescriptor.tileCount(getGpsLayoutId());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A single tile fills the first row when the count is odd.
            if (row == null || row.getChildCount() == 2 || (i == 0 && count % 2 == 1)) {
                row = new LinearLayout(root.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                tiles.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            DetailedValue tile = new DetailedValue(root.getContext());
            row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            detailedValues.add(tile);
            if (i == 0 && count % 2 == 1) {
                row = null;
            }
        }
    }

    private void collectDetailedValues(View view) {
        if (view instanceof DetailedValue) {
            detailedValues.add((DetailedValue) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectDetailedValues(group.getChildAt(i));
            }
        }
    }

    /** The user's units; the default until the profile was read. */
    public UnitsType getUnitsType() {
        return unitsType != null ? unitsType : UnitsType.DEFAULT;
    }

    /** True once the user's units are known. */
    protected boolean isUnitsTypeKnown() {
        return unitsType != null;
    }

    /** Reads the user profile (for the units); see {@link #onUnitsTypeRetrieved}. */
    protected void retrieveProfile() {
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(this);
        disposeOnDetach(retriever.retrieveCurrentProfile());
    }

    @Override
    public void onRetrieved(UserProfile userProfile) {
        if (userProfile != null) {
            unitsType = userProfile.getUnitsOrDefault();
            onUnitsTypeRetrieved(unitsType);
        }
    }

    /** Called when the user's units are known. */
    protected void onUnitsTypeRetrieved(UnitsType unitsType) {
    }
}
