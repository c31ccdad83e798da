/*
 * Binds the fragment_goal_listview_header layout, a LinearLayout root with two TextViews, to typed
 * fields. inflate builds the tree and passes it to bind, which resolves both children or throws.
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

public final class FragmentGoalListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalsFordSentence;

  @NonNull
  public final TextView goalsSentenceAuthor;

  private FragmentGoalListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goalsFordSentence, @NonNull TextView goalsSentenceAuthor) {
    this.rootView = rootView;
    this.goalsFordSentence = goalsFordSentence;
    this.goalsSentenceAuthor = goalsSentenceAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind always receives the inflated root and not the parent;
    // attaching happens only through addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_goal_listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalListviewHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // goals_ford_sentence is checked first, so if both views are absent the error names that ID.
    missingId: {
      id = R.id.goals_ford_sentence;
      TextView goalsFordSentence = ViewBindings.findChildViewById(rootView, id);
      if (goalsFordSentence == null) {
        break missingId;
      }

      id = R.id.goals_sentence_author;
      TextView goalsSentenceAuthor = ViewBindings.findChildViewById(rootView, id);
      if (goalsSentenceAuthor == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentGoalListviewHeaderBinding((LinearLayout) rootView, goalsFordSentence,
          goalsSentenceAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
