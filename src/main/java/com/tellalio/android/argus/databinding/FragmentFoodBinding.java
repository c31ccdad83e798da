/*
 * Binds a FrameLayout-rooted layout that holds an ImageView and a ProgressBar into two public
 * fields. Both inflate overloads end in bind. bind must find both children before constructing the
 * object; otherwise it throws with the resource name of the first absent id.
 */
package com.tellalio.android.argus.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentFoodBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    //region Child views
    public final android.widget.ImageView fragmentFoodImageview;
    public final android.widget.ProgressBar fragmentFoodProgressbar;
    //endregion

    private FragmentFoodBinding(
            android.widget.FrameLayout rootView
            , android.widget.ImageView fragmentFoodImageview
            , android.widget.ProgressBar fragmentFoodProgressbar) {
        this.rootView = rootView;
        this.fragmentFoodImageview = fragmentFoodImageview;
        this.fragmentFoodProgressbar = fragmentFoodProgressbar;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout attributes are not applied and the caller must
     * attach the returned root.
     */
    public static FragmentFoodBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here. The explicit addView below runs only when attachToParent
     * is true, which then requires a non-null parent.
     */
    public static FragmentFoodBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_food, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFoodBinding bind(android.view.View view) {
        // Leaves the block with the id of the first missing child view
        int id;
        // The image view is checked before the progress bar. If both are missing, only
        // fragment_food_imageview is named in the exception.
        missingId: {
            id = R.id.fragment_food_imageview;
            android.widget.ImageView fragmentFoodImageview = ViewBindings.findChildViewById(view, id);
            if (fragmentFoodImageview == null) {
                break missingId;
            }

            id = R.id.fragment_food_progressbar;
            android.widget.ProgressBar fragmentFoodProgressbar = ViewBindings.findChildViewById(view, id);
            if (fragmentFoodProgressbar == null) {
                break missingId;
            }
            // Both lookups succeeded at this point. The root itself must be a FrameLayout, or this
            // cast throws ClassCastException.
            return new FragmentFoodBinding(
                    (android.widget.FrameLayout) view

                    , fragmentFoodImageview
                    , fragmentFoodProgressbar

            );
        }
        // Turns the id left by the break into a readable resource name, for example one ending in
        // id/fragment_food_progressbar, so the thrown message identifies the missing element.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
