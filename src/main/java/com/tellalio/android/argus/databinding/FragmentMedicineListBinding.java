/*
 * Wraps the view tree of the fragment_medicine_list layout in an object whose public final fields
 * hold the twelve child views that layout must contain, so callers can reach them without repeated
 * lookups. An instance comes from one of the inflate methods, which inflate the layout and pass
 * its root to bind, or from calling bind directly on a root inflated elsewhere. bind looks up
 * every child by id in a fixed order and then either builds the binding or throws. Because of
 * that, a constructed binding never holds a null view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMedicineListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; it is typed RelativeLayout
   * because bind casts the root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceButton createMedicine;

  @NonNull
  public final XMLTypefaceTextView createNew;

  @NonNull
  public final RelativeLayout customMedicine;

  @NonNull
  public final FrameLayout darkenLayout;

  @NonNull
  public final XMLTypefaceTextView emptyTextMessage;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView medsListing;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final TextBubbleWidget tutorialBubble;

  @NonNull
  public final XMLTypefaceTextView yourMedicine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentMedicineListBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceButton createMedicine, @NonNull XMLTypefaceTextView createNew,
      @NonNull RelativeLayout customMedicine, @NonNull FrameLayout darkenLayout,
      @NonNull XMLTypefaceTextView emptyTextMessage, @NonNull RelativeLayout emptyView,
      @NonNull ProgressBar loading, @NonNull RecyclerView medsListing,
      @NonNull LinearLayout separator, @NonNull LinearLayout separator1,
      @NonNull TextBubbleWidget tutorialBubble, @NonNull XMLTypefaceTextView yourMedicine) {
    this.rootView = rootView;
    this.createMedicine = createMedicine;
    this.createNew = createNew;
    this.customMedicine = customMedicine;
    this.darkenLayout = darkenLayout;
    this.emptyTextMessage = emptyTextMessage;
    this.emptyView = emptyView;
    this.loading = loading;
    this.medsListing = medsListing;
    this.separator = separator;
    this.separator1 = separator1;
    this.tutorialBubble = tutorialBubble;
    this.yourMedicine = yourMedicine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout parameters. The inflater
    // then returns the layout's own root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_medicine_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because this call
      // dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that each required child exists below rootView and wraps them all, or throws
   * NullPointerException naming the first id that is absent.
   */
  @NonNull
  public static FragmentMedicineListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view, and later lookups never run; for example, if create_new is absent, the createMedicine
    // check passes, id becomes R.id.create_new, and the error reports that id alone.
    missingId: {
      id = R.id.createMedicine;
      // ViewBindings.findChildViewById searches the children of rootView, so a match on rootView's
      // own id does not count.
      XMLTypefaceButton createMedicine = ViewBindings.findChildViewById(rootView, id);
      if (createMedicine == null) {
        break missingId;
      }

      id = R.id.create_new;
      XMLTypefaceTextView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }

      id = R.id.custom_medicine;
      RelativeLayout customMedicine = ViewBindings.findChildViewById(rootView, id);
      if (customMedicine == null) {
        break missingId;
      }

      id = R.id.darkenLayout;
      FrameLayout darkenLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkenLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextMessage;
      XMLTypefaceTextView emptyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextMessage == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.medsListing;
      RecyclerView medsListing = ViewBindings.findChildViewById(rootView, id);
      if (medsListing == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.tutorialBubble;
      TextBubbleWidget tutorialBubble = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBubble == null) {
        break missingId;
      }

      id = R.id.yourMedicine;
      XMLTypefaceTextView yourMedicine = ViewBindings.findChildViewById(rootView, id);
      if (yourMedicine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new FragmentMedicineListBinding((RelativeLayout) rootView, createMedicine, createNew,
          customMedicine, darkenLayout, emptyTextMessage, emptyView, loading, medsListing,
          separator, separator1, tutorialBubble, yourMedicine);
    }
    // Reached only by a break; getResourceName turns the integer id into its full package:id/entry
    // name, so the message identifies the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
