/*
 * Holds typed references to a barcode scanner layout that is inflated directly into a required
 * parent. That parent then serves as the binding's root. bind finds the barcode surface, the
 * status text and the viewfinder by id and throws, naming the id, if any of them is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

@SuppressWarnings("unchecked")
public final class ActivityCustomBarcodeScannerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final BarcodeView zxingBarcodeSurface;

    @NonNull
    public final TextView zxingStatusView;

    @NonNull
    public final ViewfinderView zxingViewfinderView;

    private ActivityCustomBarcodeScannerBinding(@NonNull View rootView,
            @NonNull BarcodeView zxingBarcodeSurface, @NonNull TextView zxingStatusView,
            @NonNull ViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingStatusView = zxingStatusView;
        this.zxingViewfinderView = zxingViewfinderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is checked explicitly even though it is annotated non-null, so a null parent
        // fails here with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to the parent, so no addView step
        // is needed.
        inflater.inflate(R.layout.activity_custom_barcode_scanner, parent);
        // The parent itself becomes the root, so getRoot returns the caller's ViewGroup and not a
        // view created by this layout.
        return bind(parent);
    }

    @NonNull
    public static ActivityCustomBarcodeScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is checked in turn; the labeled break keeps id set to the first one that is
            // missing.
            id = R.id.zxing_barcode_surface;
            BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
            if (zxingBarcodeSurface == null) {
                break missingId;
            }

            id = R.id.zxing_status_view;
            TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
            if (zxingStatusView == null) {
                break missingId;
            }

            id = R.id.zxing_viewfinder_view;
            ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (zxingViewfinderView == null) {
                break missingId;
            }

            // No cast is applied, so the parent may be any View type.
            return new ActivityCustomBarcodeScannerBinding(rootView, zxingBarcodeSurface,
                    zxingStatusView, zxingViewfinderView);
        }
        // Converts the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
