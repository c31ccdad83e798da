/*
 * Binds the activity_definition_list_element layout, whose root is a LinearLayout, to three typed
 * fields: two LinearLayout children and one TextView. Callers either inflate the layout or bind a
 * view they already inflated, then use the fields directly. All three lookups must succeed, or
 * bind throws before any object exists.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityDefinitionListElementBinding implements ViewBinding {
  /**
   * The layout's root, held as the LinearLayout that bind cast it to, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityDefinitionListElementContainer;

  @NonNull
  public final LinearLayout activityDefinitionListElementHeader;

  @NonNull
  public final TextView activityDefinitionListElementTextview;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private ActivityDefinitionListElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDefinitionListElementContainer,
      @NonNull LinearLayout activityDefinitionListElementHeader,
      @NonNull TextView activityDefinitionListElementTextview) {
    this.rootView = rootView;
    this.activityDefinitionListElementContainer = activityDefinitionListElementContainer;
    this.activityDefinitionListElementHeader = activityDefinitionListElementHeader;
    this.activityDefinitionListElementTextview = activityDefinitionListElementTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinitionListElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; getRoot() must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinitionListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that only one code path attaches the view, the explicit addView. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_definition_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the container, then the header, then the text view. rootView must be a LinearLayout,
   * or the cast fails after the lookups.
   */
  @NonNull
  public static ActivityDefinitionListElementBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id still holding its ID.
    int id;
    missingId: {
      id = R.id.activity_definition_list_element_container;
      LinearLayout activityDefinitionListElementContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDefinitionListElementContainer == null) {
        break missingId;
      }

      id = R.id.activity_definition_list_element_header;
      LinearLayout activityDefinitionListElementHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityDefinitionListElementHeader == null) {
        break missingId;
      }

      id = R.id.activity_definition_list_element_textview;
      TextView activityDefinitionListElementTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityDefinitionListElementTextview == null) {
        break missingId;
      }

      return new ActivityDefinitionListElementBinding((LinearLayout) rootView,
          activityDefinitionListElementContainer, activityDefinitionListElementHeader,
          activityDefinitionListElementTextview);
    }
    // Example: if the container and header exist but activity_definition_list_element_textview
    // does not, id holds that ID. The exception message ends with its resource name as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
