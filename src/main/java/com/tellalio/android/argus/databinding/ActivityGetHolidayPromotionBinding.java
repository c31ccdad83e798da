/*
 * Maps the activity_get_holiday_promotion layout to typed fields. bind finds most views by id
 * under the root, wraps the view with id loader in its own ViewCenteredLoaderBinding, and takes
 * mainView from the root itself rather than looking it up. The views are handed to the private
 * constructor and held in final fields. The first view that cannot be found stops the lookups and
 * causes an exception naming its id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityGetHolidayPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final XMLTypefaceTextView headerSubtitle;

  @NonNull
  public final XMLTypefaceTextView headerTitle;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final TextView learnPremium;

  @NonNull
  public final ListView listview;

  /**
   * A nested binding for the included loader layout, built from the view with id loader, not a
   * plain view.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  /**
   * The same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ConstraintLayout premiumbtnView;

  @NonNull
  public final TextView startFree;

  private ActivityGetHolidayPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull XMLTypefaceTextView headerSubtitle,
      @NonNull XMLTypefaceTextView headerTitle, @NonNull ConstraintLayout headerView,
      @NonNull TextView learnPremium, @NonNull ListView listview,
      @NonNull ViewCenteredLoaderBinding loader, @NonNull ConstraintLayout mainView,
      @NonNull ConstraintLayout premiumbtnView, @NonNull TextView startFree) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.headerView = headerView;
    this.learnPremium = learnPremium;
    this.listview = listview;
    this.loader = loader;
    this.mainView = mainView;
    this.premiumbtnView = premiumbtnView;
    this.startFree = startFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetHolidayPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetHolidayPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root; attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_holiday_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetHolidayPromotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order; when several views are missing, only the first, such as
    // bottomView before startFree, appears in the message.
    missingId: {
      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      XMLTypefaceTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      XMLTypefaceTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.learnPremium;
      TextView learnPremium = ViewBindings.findChildViewById(rootView, id);
      if (learnPremium == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View and then wrapped in the included layout's own binding type, which
      // does its own lookups inside that view.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      // No lookup happens here, so id still holds R.id.loader and no break can occur between the
      // loader and premiumbtnView lookups.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.premiumbtnView;
      ConstraintLayout premiumbtnView = ViewBindings.findChildViewById(rootView, id);
      if (premiumbtnView == null) {
        break missingId;
      }

      id = R.id.startFree;
      TextView startFree = ViewBindings.findChildViewById(rootView, id);
      if (startFree == null) {
        break missingId;
      }

      // The root is passed as both rootView and mainView; the cast requires it to be a
      // ConstraintLayout.
      return new ActivityGetHolidayPromotionBinding((ConstraintLayout) rootView, bottomView,
          headerSubtitle, headerTitle, headerView, learnPremium, listview, binding_loader, mainView,
          premiumbtnView, startFree);
    }
    // Reached only by a break; the id left in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
