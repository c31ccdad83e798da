/*
 * Binds calories_dialog_view, whose root LinearLayout is exposed twice: through getRoot and as the
 * popupElement field. bind looks up four child views by id and casts the root for popupElement
 * without a lookup. It constructs the binding once all four are present; otherwise it throws
 * NullPointerException naming the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class CaloriesDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final RelativeLayout copyMeal;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout popupElement;

  @NonNull
  public final CenteredCustomFontView saveBtn;

  @NonNull
  public final RelativeLayout saveMeal;

  private CaloriesDialogViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyBtn,
      @NonNull RelativeLayout copyMeal, @NonNull LinearLayout popupElement,
      @NonNull CenteredCustomFontView saveBtn, @NonNull RelativeLayout saveMeal) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.copyMeal = copyMeal;
    this.popupElement = popupElement;
    this.saveBtn = saveBtn;
    this.saveMeal = saveMeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaloriesDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching is done by the addView
   * call below.
   */
  @NonNull
  public static CaloriesDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calories_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaloriesDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If copy_btn and copyMeal exist but save_btn
      // does not, the exception names save_btn.
      id = R.id.copy_btn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.copyMeal;
      RelativeLayout copyMeal = ViewBindings.findChildViewById(rootView, id);
      if (copyMeal == null) {
        break missingId;
      }

      // popupElement is the root itself, which findChildViewById would not match because it only
      // searches beneath rootView. It is therefore taken by cast, with no null check.
      LinearLayout popupElement = (LinearLayout) rootView;

      id = R.id.save_btn;
      CenteredCustomFontView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.saveMeal;
      RelativeLayout saveMeal = ViewBindings.findChildViewById(rootView, id);
      if (saveMeal == null) {
        break missingId;
      }

      // rootView is passed both as the root and as popupElement, so both fields refer to one
      // LinearLayout.
      return new CaloriesDialogViewBinding((LinearLayout) rootView, copyBtn, copyMeal, popupElement,
          saveBtn, saveMeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
