/*
 * Binds R.layout.fragment_blog_articles: a RelativeLayout root, a RecyclerView panel, an
 * ImageView, a Button and two TextViews. fragmentBlogRoot is the root view itself, so it and
 * getRoot return the same object. inflate produces the tree and calls bind, which fills the fields
 * in order and stops at the first missing child.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentBlogArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentBlogRoot;

  @NonNull
  public final RecyclerView fragmentBlogRvPanel;

  @NonNull
  public final ImageView fragmentBlogSetting;

  @NonNull
  public final Button fragmentBlogShowMore;

  @NonNull
  public final TextView fragmentBlogSubtitle;

  @NonNull
  public final TextView fragmentBlogTitle;

  /**
   * bind passes the same object as rootView and as fragmentBlogRoot.
   */
  private FragmentBlogArticlesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentBlogRoot, @NonNull RecyclerView fragmentBlogRvPanel,
      @NonNull ImageView fragmentBlogSetting, @NonNull Button fragmentBlogShowMore,
      @NonNull TextView fragmentBlogSubtitle, @NonNull TextView fragmentBlogTitle) {
    this.rootView = rootView;
    this.fragmentBlogRoot = fragmentBlogRoot;
    this.fragmentBlogRvPanel = fragmentBlogRvPanel;
    this.fragmentBlogSetting = fragmentBlogSetting;
    this.fragmentBlogShowMore = fragmentBlogShowMore;
    this.fragmentBlogSubtitle = fragmentBlogSubtitle;
    this.fragmentBlogTitle = fragmentBlogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout parameters; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blog_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for this field: it is the root itself, so it can never be missing and
      // sets no id.
      RelativeLayout fragmentBlogRoot = (RelativeLayout) rootView;

      // From here each id is set before its lookup, so a break leaves id on the first absent view;
      // a missing R.id.fragment_blog_show_more stops the checks after three lookups, and the
      // subtitle and title are never checked.
      id = R.id.fragment_blog_rv_panel;
      RecyclerView fragmentBlogRvPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogRvPanel == null) {
        break missingId;
      }

      id = R.id.fragment_blog_setting;
      ImageView fragmentBlogSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogSetting == null) {
        break missingId;
      }

      id = R.id.fragment_blog_show_more;
      Button fragmentBlogShowMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogShowMore == null) {
        break missingId;
      }

      id = R.id.fragment_blog_subtitle;
      TextView fragmentBlogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_blog_title;
      TextView fragmentBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBlogTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts fail the same way if the
      // root is not a RelativeLayout.
      return new FragmentBlogArticlesBinding((RelativeLayout) rootView, fragmentBlogRoot,
          fragmentBlogRvPanel, fragmentBlogSetting, fragmentBlogShowMore, fragmentBlogSubtitle,
          fragmentBlogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
