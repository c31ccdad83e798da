/*
 * Binds the community layout, a LinearLayout root with a divider, an icon view and a text view, to
 * typed fields. inflate builds the tree from R.layout.fragment_community and always delegates to
 * bind. bind resolves the three ids in a fixed order and throws NullPointerException with the
 * resource name of the first one not found. Otherwise it returns a holder whose fields are all
 * non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view the layout declares under this id is accepted; callers
   * can use only View methods on it without a cast.
   */
  @NonNull
  public final View fragmentCommunityDivider;

  @NonNull
  public final CenteredCustomFontView fragmentLocationIcon;

  @NonNull
  public final XMLTypefaceTextView fragmentLocationTextview;

  private FragmentCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentCommunityDivider, @NonNull CenteredCustomFontView fragmentLocationIcon,
      @NonNull XMLTypefaceTextView fragmentLocationTextview) {
    this.rootView = rootView;
    this.fragmentCommunityDivider = fragmentCommunityDivider;
    this.fragmentLocationIcon = fragmentLocationIcon;
    this.fragmentLocationTextview = fragmentLocationTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added manually,
    // so a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the missing view for
      // the error message after the block.
      id = R.id.fragment_community_divider;
      View fragmentCommunityDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommunityDivider == null) {
        break missingId;
      }

      id = R.id.fragment_location_icon;
      CenteredCustomFontView fragmentLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationIcon == null) {
        break missingId;
      }

      id = R.id.fragment_location_textview;
      XMLTypefaceTextView fragmentLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationTextview == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout root to be a LinearLayout and
      // throws ClassCastException for any other type.
      return new FragmentCommunityBinding((LinearLayout) rootView, fragmentCommunityDivider,
          fragmentLocationIcon, fragmentLocationTextview);
    }
    // Shared failure path for every break above, reporting the id of the first view that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
