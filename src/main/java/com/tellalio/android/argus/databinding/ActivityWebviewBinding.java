/*
 * Binds the web page screen's layout so callers reach its toolbar, back arrow, title text and
 * WebView through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each required child by id and only then calls the private
 * constructor, so every instance holds all four views. If any view is absent, bind throws a
 * NullPointerException that names the missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can narrow the View return type of ViewBinding; bind casts
   * the root to this class, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params;
    // attaching is done by hand below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was not
    // found; a layout lacking toolbar_main stops at the second lookup, and the message names
    // toolbar_main.
    missingId: {
      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }
      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      return new ActivityWebviewBinding((LinearLayout) rootView, toolbarBackArrow, toolbarMain,
          toolbarTextViewTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
