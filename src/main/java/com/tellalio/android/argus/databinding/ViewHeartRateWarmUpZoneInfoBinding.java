package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

import java.util.Objects;

/**
 * A view binding for the {@link android.view.View} root and a group of fields.
 */
public final class ViewHeartRateWarmUpZoneInfoBinding implements ViewBinding {

    /**
     * The root view of `view_heart_rate_warm_up_zone_info.xml`
     */
    @NonNull
    private final android.view.View rootView;

    /**
     * View: R.id.sleeptime
     */
    @NonNull
    public final XMLTypefaceTextView sleeptime;

    /**
     * View: R.id.warmup1
     */
    @NonNull
    public final XMLTypefaceTextView warmup1;

    /**
     * View: R.id.warmup3
     */
    @NonNull
    public final XMLTypefaceTextView warmup3;

    /**
     * View: R.id.warmup4
     */
    @NonNull
    public final XMLTypefaceTextView warmup4;

    /**
     * View: R.id.warmup_bpm
     */
    @NonNull
    public final XMLTypefaceTextView warmupBpm;

    /**
     * View: R.id.welcome
     */
    @NonNull
    public final XMLTypefaceTextView welcome;

    /**
     * Only bind calls this, once all six lookups have succeeded, so no field is ever null.
     */
    private ViewHeartRateWarmUpZoneInfoBinding(@NonNull android.view.View rootView,
            @NonNull XMLTypefaceTextView sleeptime, @NonNull XMLTypefaceTextView warmup1,
            @NonNull XMLTypefaceTextView warmup3, @NonNull XMLTypefaceTextView warmup4,
            @NonNull XMLTypefaceTextView warmupBpm, @NonNull XMLTypefaceTextView welcome) {
        this.rootView = rootView;
        this.sleeptime = sleeptime;
        this.warmup1 = warmup1;
        this.warmup3 = warmup3;
        this.warmup4 = warmup4;
        this.warmupBpm = warmupBpm;
        this.welcome = welcome;
    }

    @NonNull
    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into 'parent' and return
     * the corresponding {@link ViewHeartRateWarmUpZoneInfoBinding} bound to 'parent'
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup} to perform operation in
     */
    @NonNull
    public static ViewHeartRateWarmUpZoneInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent", since the layout is inflated into parent and
        // parent becomes the root.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this inflate overload attaches the result, so the inflated views
        // end up inside parent.
        inflater.inflate(R.layout.view_heart_rate_warm_up_zone_info, parent);
        // The binding wraps parent itself; getRoot returns the caller's parent, not a view created
        // here.
        return bind(parent);
    }

    /**
     * Bind root view defined in `view_heart_rate_warm_up_zone_info.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #sleeptime} = R.id.sleeptime
     * * {@link #warmup1} = R.id.warmup1
     * * {@link #warmup3} = R.id.warmup3
     * * {@link #warmup4} = R.id.warmup4
     * * {@link #warmupBpm} = R.id.warmup_bpm
     * * {@link #welcome} = R.id.welcome
     *
     * @param rootView View to bind to {@link ViewHeartRateWarmUpZoneInfoBinding}
     */
    @NonNull
    public static ViewHeartRateWarmUpZoneInfoBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Lookups run in field order; the first null ends the search and only that ID reaches the
        // error message. Reordering these blocks changes which ID is reported when several are
        // missing.
        missingId: {
            id = R.id.sleeptime;
            // The generic result is cast on assignment, so a view with this ID but another type
            // throws ClassCastException instead of giving null.
            XMLTypefaceTextView sleeptime = ViewBindings.findChildViewById(rootView, id);
            if (sleeptime == null) {
                break missingId;
            }

            id = R.id.warmup1;
            XMLTypefaceTextView warmup1 = ViewBindings.findChildViewById(rootView, id);
            if (warmup1 == null) {
                break missingId;
            }

            id = R.id.warmup3;
            XMLTypefaceTextView warmup3 = ViewBindings.findChildViewById(rootView, id);
            if (warmup3 == null) {
                break missingId;
            }

            id = R.id.warmup4;
            XMLTypefaceTextView warmup4 = ViewBindings.findChildViewById(rootView, id);
            if (warmup4 == null) {
                break missingId;
            }

            id = R.id.warmup_bpm;
            XMLTypefaceTextView warmupBpm = ViewBindings.findChildViewById(rootView, id);
            if (warmupBpm == null) {
                break missingId;
            }

            id = R.id.welcome;
            XMLTypefaceTextView welcome = ViewBindings.findChildViewById(rootView, id);
            if (welcome == null) {
                break missingId;
            }

            // The root is not cast, so any View containing the six IDs can be bound.
            return new ViewHeartRateWarmUpZoneInfoBinding(rootView, sleeptime, warmup1, warmup3,
                    warmup4, warmupBpm, welcome);
        }
        // id still holds the ID whose lookup failed, because each block sets it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
