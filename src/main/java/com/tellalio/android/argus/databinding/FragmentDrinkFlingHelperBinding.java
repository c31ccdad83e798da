/*
 * Binds the drink fling helper layout: a RelativeLayout root with a hand ImageView, an inner
 * RelativeLayout and a TextView. inflate builds the tree detached and hands it to bind, which
 * resolves the three ids in order and throws naming the first one absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentDrinkFlingHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentDrinkFlingHelperHand;

  /**
   * Distinct from rootView: it is found by id among the root's descendants, and findChildViewById
   * never returns the root itself, so the layout must nest a second RelativeLayout with this id.
   */
  @NonNull
  public final RelativeLayout fragmentDrinkFlingHelperRoot;

  @NonNull
  public final TextView fragmentDrinkFlingHelperTextview;

  private FragmentDrinkFlingHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentDrinkFlingHelperHand,
      @NonNull RelativeLayout fragmentDrinkFlingHelperRoot,
      @NonNull TextView fragmentDrinkFlingHelperTextview) {
    this.rootView = rootView;
    this.fragmentDrinkFlingHelperHand = fragmentDrinkFlingHelperHand;
    this.fragmentDrinkFlingHelperRoot = fragmentDrinkFlingHelperRoot;
    this.fragmentDrinkFlingHelperTextview = fragmentDrinkFlingHelperTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrinkFlingHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrinkFlingHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drink_fling_helper, parent, false);
    // Attachment happens here rather than in inflate; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrinkFlingHelperBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fragment_drink_fling_helper_hand;
      ImageView fragmentDrinkFlingHelperHand = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkFlingHelperHand == null) {
        break missingId;
      }

      id = R.id.fragment_drink_fling_helper_root;
      RelativeLayout fragmentDrinkFlingHelperRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkFlingHelperRoot == null) {
        break missingId;
      }

      id = R.id.fragment_drink_fling_helper_textview;
      TextView fragmentDrinkFlingHelperTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDrinkFlingHelperTextview == null) {
        break missingId;
      }

      // All three lookups returned a view; the root cast requires a RelativeLayout at the top of
      // the layout.
      return new FragmentDrinkFlingHelperBinding((RelativeLayout) rootView,
          fragmentDrinkFlingHelperHand, fragmentDrinkFlingHelperRoot,
          fragmentDrinkFlingHelperTextview);
    }
    // Turns the int id into its resource name, such as one ending in
    // id/fragment_drink_fling_helper_textview when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
