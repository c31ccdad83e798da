/*
 * Binds the item_articles_carousel_article layout. It finds the author avatar, author bio, author
 * name, image and title views and holds them in final fields. Either inflate overload hands the
 * new root to bind. bind needs a ConstraintLayout root and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArticlesCarouselArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library. The layout must use that
   * class for this ID, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView authorAvatarImageView;

  @NonNull
  public final TextView authorBioTextView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind, after every argument has been checked for null.
   */
  private ItemArticlesCarouselArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorAvatarImageView, @NonNull TextView authorBioTextView,
      @NonNull TextView authorNameTextView, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.authorAvatarImageView = authorAvatarImageView;
    this.authorBioTextView = authorBioTextView;
    this.authorNameTextView = authorNameTextView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticlesCarouselArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticlesCarouselArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false as the attach flag gives the root layout params for that parent
    // type without attaching it yet.
    View root = inflater.inflate(R.layout.item_articles_carousel_article, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticlesCarouselArticleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Lookups run in the order avatar, bio, name, image, title. Example: in a layout lacking only
    // image, the first three succeed, the break leaves id at R.id.image, and title is never
    // searched.
    missingId: {
      id = R.id.authorAvatarImageView;
      CircleImageView authorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarImageView == null) {
        break missingId;
      }

      id = R.id.authorBioTextView;
      TextView authorBioTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorBioTextView == null) {
        break missingId;
      }

      id = R.id.authorNameTextView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemArticlesCarouselArticleBinding((ConstraintLayout) rootView,
          authorAvatarImageView, authorBioTextView, authorNameTextView, image, title);
    }
    // Reached only through a break, so id names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
