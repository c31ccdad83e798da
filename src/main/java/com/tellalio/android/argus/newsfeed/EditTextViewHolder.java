/*
 * Builds the comment input row once and reuses it across feeds. inflate sets a styled hint, the
 * text watcher, the post button's handler and a focus check. getView clears the text and tags the
 * field with the current feed's id before returning the row. The focus check stops users whose
 * social setup is still due from typing and opens the settings screen instead.
 */
package com.tellalio.android.argus.newsfeed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.settings.SocialSettingsActivity;
import com.tellalio.android.argus.utils.CustomTypefaceSpan;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * "Holds" an inflated editText which is used to add a new comment.
 */
public class EditTextViewHolder {
  private EditText editText;
  private View view;
  private View postButton;
  private UserProfile profile;

  public EditText getEditText() {
    return editText;
  }

  /**
   * The focus listener reads this.profile when focus arrives, so a profile set here replaces the
   * one given to inflate.
   */
  public void updateUser(UserProfile profile) {
    this.profile = profile;
  }

  public void inflate(
      LayoutInflater inflater,
      TextWatcher textWatcher,
      View.OnClickListener sendNewCommentOnClick,
      Typeface typeface,
      UserProfile profile) {
    this.profile = profile;
    view = inflater.inflate(R.layout.type_edit_text, null);
    editText = (EditText) view.findViewById(R.id.expandable_child_row_newsfeed_edit_text);
    SpannableString ss = new SpannableString(view.getResources().getString(R.string.write_a_comment));
    // The hint is drawn at 80% of the text size, in the hint color and in the given typeface, with
    // each span covering the whole string.
    ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new ForegroundColorSpan(view.getResources().getColor(com.tellalio.android.argus.core.R.color.hint_color)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ss.setSpan(new CustomTypefaceSpan(typeface), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    editText.setHint(ss);
    editText.addTextChangedListener(textWatcher);

    CenteredCustomFontView icon = (CenteredCustomFontView) view.findViewById(R.id.expandable_child_row_newsfeed_icon);
    icon.setText(ArgusIconMap.getInstance().get("newsfeed_chat"));

    postButton = view.findViewById(R.id.button);
    postButton.setOnClickListener(sendNewCommentOnClick);

    editText.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        if (SocialSettingsActivity.Companion.shouldShowSocialSetupActivity(this.profile)) {
          // Focus is cleared, moved to the row container and cleared again so the field does not
          // keep it, and then the settings screen opens.
          v.clearFocus();
          view.requestFocus();
          v.clearFocus();
          SocialSettingsActivity.Companion.start(v.getContext());
        }
      }
    });
  }


  public View getView(String newsFeedId) {
    // Clearing first keeps text typed for one feed from showing under another; the tag tells
    // readers of the field which feed the comment is for.
    editText.setText("");
    editText.setTag(newsFeedId);
    return view;
  }

  public View getPostButton() {
    return postButton;
  }
}
