/*
 * Binds the listview_goal_element row. Its RelativeLayout root holds a FrameLayout and a
 * RelativeLayout, three CenteredCustomFontView views for icon, icon background and trophy, a
 * selected-goal container with its text view, and title and subtitle text views. inflate builds
 * the row and calls bind, which finds nine children by id and takes the tenth reference,
 * listViewMenuElementRoot, straight from the root. If any lookup fails, bind throws with the
 * missing id; otherwise every field is non-null. The root is thus reachable twice, through
 * getRoot() and through listViewMenuElementRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ListviewGoalElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * frameLayout and frameLayout2 differ in type, FrameLayout and RelativeLayout, and each cast in
   * bind must match the view in the layout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout frameLayout2;

  /**
   * Same object as rootView; it is never searched for, so it can never trigger the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout listViewMenuElementRoot;

  @NonNull
  public final CenteredCustomFontView listviewGoalElementIcon;

  @NonNull
  public final CenteredCustomFontView listviewGoalElementIconBackground;

  @NonNull
  public final RelativeLayout listviewGoalElementSelectedGoalContainer;

  @NonNull
  public final TextView listviewGoalElementSelectedGoalTextview;

  @NonNull
  public final TextView listviewGoalElementSubtitle;

  @NonNull
  public final TextView listviewGoalElementTitle;

  @NonNull
  public final CenteredCustomFontView listviewGoalElementTrophy;

  /**
   * Ten view references besides rootView, all non-null when called from bind.
   */
  private ListviewGoalElementBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout frameLayout2,
      @NonNull RelativeLayout listViewMenuElementRoot,
      @NonNull CenteredCustomFontView listviewGoalElementIcon,
      @NonNull CenteredCustomFontView listviewGoalElementIconBackground,
      @NonNull RelativeLayout listviewGoalElementSelectedGoalContainer,
      @NonNull TextView listviewGoalElementSelectedGoalTextview,
      @NonNull TextView listviewGoalElementSubtitle, @NonNull TextView listviewGoalElementTitle,
      @NonNull CenteredCustomFontView listviewGoalElementTrophy) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.listViewMenuElementRoot = listViewMenuElementRoot;
    this.listviewGoalElementIcon = listviewGoalElementIcon;
    this.listviewGoalElementIconBackground = listviewGoalElementIconBackground;
    this.listviewGoalElementSelectedGoalContainer = listviewGoalElementSelectedGoalContainer;
    this.listviewGoalElementSelectedGoalTextview = listviewGoalElementSelectedGoalTextview;
    this.listviewGoalElementSubtitle = listviewGoalElementSubtitle;
    this.listviewGoalElementTitle = listviewGoalElementTitle;
    this.listviewGoalElementTrophy = listviewGoalElementTrophy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewGoalElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewGoalElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the row is added to it below only when attachToParent
    // is true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.listview_goal_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewGoalElementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Nine lookups in field order; the first one that returns null decides the reported id.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      RelativeLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // The root itself fills this role, so it is cast instead of searched. A root that is not a
      // RelativeLayout throws ClassCastException here, even though both frame lookups above
      // succeeded and before any lookup below runs.
      RelativeLayout listViewMenuElementRoot = (RelativeLayout) rootView;

      id = R.id.listview_goal_element_icon;
      CenteredCustomFontView listviewGoalElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementIcon == null) {
        break missingId;
      }

      id = R.id.listview_goal_element_icon_background;
      CenteredCustomFontView listviewGoalElementIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementIconBackground == null) {
        break missingId;
      }

      // The selected-goal container and its text view are separate required lookups; finding one
      // does not imply the other is present.
      id = R.id.listview_goal_element_selected_goal_container;
      RelativeLayout listviewGoalElementSelectedGoalContainer = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementSelectedGoalContainer == null) {
        break missingId;
      }

      id = R.id.listview_goal_element_selected_goal_textview;
      TextView listviewGoalElementSelectedGoalTextview = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementSelectedGoalTextview == null) {
        break missingId;
      }

      id = R.id.listview_goal_element_subtitle;
      TextView listviewGoalElementSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementSubtitle == null) {
        break missingId;
      }

      id = R.id.listview_goal_element_title;
      TextView listviewGoalElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementTitle == null) {
        break missingId;
      }

      id = R.id.listview_goal_element_trophy;
      CenteredCustomFontView listviewGoalElementTrophy = ViewBindings.findChildViewById(rootView, id);
      if (listviewGoalElementTrophy == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the earlier cast of the same object
      // already passed.
      return new ListviewGoalElementBinding((RelativeLayout) rootView, frameLayout, frameLayout2,
          listViewMenuElementRoot, listviewGoalElementIcon, listviewGoalElementIconBackground,
          listviewGoalElementSelectedGoalContainer, listviewGoalElementSelectedGoalTextview,
          listviewGoalElementSubtitle, listviewGoalElementTitle, listviewGoalElementTrophy);
    }
    // For example, a layout without the trophy view passes eight lookups and breaks at the ninth
    // with id set to R.id.listview_goal_element_trophy, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
