/*
 * Binds the fragment_goals layout, whose RelativeLayout root holds a single ListView. inflate
 * builds the layout and passes the root to bind, which finds the list view by id, casts the root
 * and stores both. If the id is absent, bind throws instead of returning a binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentGoalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView fragmentGoalsListview;

  private FragmentGoalsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView fragmentGoalsListview) {
    this.rootView = rootView;
    this.fragmentGoalsListview = fragmentGoalsListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set, so the thrown message can name the
    // missing list view.
    missingId: {
      id = R.id.fragment_goals_listview;
      ListView fragmentGoalsListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoalsListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGoalsBinding((RelativeLayout) rootView, fragmentGoalsListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
