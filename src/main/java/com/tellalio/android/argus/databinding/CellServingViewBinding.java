/*
 * Binds the serving-count cell layout, exposing cancel and set buttons, a numeric EditText and a
 * Spinner under a LinearLayout root. Both inflate overloads lead to bind, which resolves the four
 * children by id in a fixed order. All four must be present for a binding to be returned;
 * otherwise the first missing id is named in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellServingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button buttonCancel;
    @NonNull
    public final Button buttonSet;
    @NonNull
    public final EditText cellNumberservingCount;
    @NonNull
    public final Spinner cellServingCount;

    private CellServingViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button buttonCancel,
            @NonNull Button buttonSet,
            @NonNull EditText cellNumberservingCount,
            @NonNull Spinner cellServingCount
    ) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSet = buttonSet;
        this.cellNumberservingCount = cellNumberservingCount;
        this.cellServingCount = cellServingCount;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellServingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellServingViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params; attaching
        // is done by addView, which fails with NullPointerException for a null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.cell_serving_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellServingViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The order is buttonCancel, buttonSet, cell_numberserving_count, cell_serving_count;
            // e.g. with only the Spinner missing, the first three lookups succeed and the error
            // names cell_serving_count.
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonSet;
            Button buttonSet = ViewBindings.findChildViewById(rootView, id);
            if (buttonSet == null) {
                break missingId;
            }

            // The EditText and the Spinner use separate ids that differ only by the word number,
            // and each is checked for null on its own.
            id = R.id.cell_numberserving_count;
            EditText cellNumberservingCount = ViewBindings.findChildViewById(rootView, id);
            if (cellNumberservingCount == null) {
                break missingId;
            }

            id = R.id.cell_serving_count;
            Spinner cellServingCount = ViewBindings.findChildViewById(rootView, id);
            if (cellServingCount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a different
            // root type fails here with ClassCastException.
            return new CellServingViewBinding((LinearLayout) rootView, buttonCancel, buttonSet,
                    cellNumberservingCount, cellServingCount);
        }
        // id holds whichever lookup returned null, and its resource name goes into the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
