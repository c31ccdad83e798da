/*
 * Binds the views of the fragment_quick_search layout to typed fields, so callers can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or from bind on a root that is already inflated. bind looks up
 * twenty-two child views by id in a fixed order. It either builds the binding from all of them or
 * throws, naming the first id it could not find. Every field is final, so nothing changes after
 * construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A {@link ViewBinding} for {@link R.layout#fragment_quick_search}
 */
public final class FragmentQuickSearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null because only bind calls the private constructor, and bind
   * returns only after each lookup has found a view.
   */
  @NonNull
  public final XMLTypefaceTextView addbtn;

  @NonNull
  public final RelativeLayout caloresLayout;

  @NonNull
  public final RelativeLayout carbLayout;

  @NonNull
  public final EditText cellCalories;

  @NonNull
  public final CenteredCustomFontView cellCarb;

  @NonNull
  public final EditText cellCarbohydrates;

  @NonNull
  public final EditText cellFat;

  @NonNull
  public final EditText cellName;

  @NonNull
  public final CenteredCustomFontView cellProt;

  @NonNull
  public final EditText cellProtein;

  @NonNull
  public final RelativeLayout descLayout;

  @NonNull
  public final CenteredCustomFontView fat;

  @NonNull
  public final RelativeLayout fatLayout;

  @NonNull
  public final RelativeLayout proteinLayout;

  @NonNull
  public final RelativeLayout quickView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final LinearLayout separator3;

  @NonNull
  public final LinearLayout separator4;

  @NonNull
  public final LinearLayout separator5;

  @NonNull
  public final LinearLayout separator6;

  /**
   * Private so that bind is the only way to create an instance. It stores the arguments in the
   * order bind passes them and does no checks of its own.
   */
  private FragmentQuickSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView addbtn, @NonNull RelativeLayout caloresLayout,
      @NonNull RelativeLayout carbLayout, @NonNull EditText cellCalories,
      @NonNull CenteredCustomFontView cellCarb, @NonNull EditText cellCarbohydrates,
      @NonNull EditText cellFat, @NonNull EditText cellName, @NonNull CenteredCustomFontView cellProt,
      @NonNull EditText cellProtein, @NonNull RelativeLayout descLayout,
      @NonNull CenteredCustomFontView fat, @NonNull RelativeLayout fatLayout,
      @NonNull RelativeLayout proteinLayout, @NonNull RelativeLayout quickView,
      @NonNull ScrollView scrollView, @NonNull LinearLayout separator,
      @NonNull LinearLayout separator2, @NonNull LinearLayout separator3,
      @NonNull LinearLayout separator4, @NonNull LinearLayout separator5,
      @NonNull LinearLayout separator6) {
    this.rootView = rootView;
    this.addbtn = addbtn;
    this.caloresLayout = caloresLayout;
    this.carbLayout = carbLayout;
    this.cellCalories = cellCalories;
    this.cellCarb = cellCarb;
    this.cellCarbohydrates = cellCarbohydrates;
    this.cellFat = cellFat;
    this.cellName = cellName;
    this.cellProt = cellProt;
    this.cellProtein = cellProtein;
    this.descLayout = descLayout;
    this.fat = fat;
    this.fatLayout = fatLayout;
    this.proteinLayout = proteinLayout;
    this.quickView = quickView;
    this.scrollView = scrollView;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which for inflate is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is attached
    // nowhere; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // parent, yet still returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_quick_search, parent, false);
    // attachToParent true needs a non-null parent, or the addView call throws
    // NullPointerException. The root is added by hand so that bind still receives the inflated
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickSearchBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: the first failed lookup breaks straight to the error path below and skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.addbtn;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the id. The result is cast to the declared type, so a
      // view of another class under this id throws ClassCastException here.
      XMLTypefaceTextView addbtn = ViewBindings.findChildViewById(rootView, id);
      if (addbtn == null) {
        break missingId;
      }

      id = R.id.caloresLayout;
      RelativeLayout caloresLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloresLayout == null) {
        break missingId;
      }

      id = R.id.carbLayout;
      RelativeLayout carbLayout = ViewBindings.findChildViewById(rootView, id);
      if (carbLayout == null) {
        break missingId;
      }

      id = R.id.cell_calories;
      EditText cellCalories = ViewBindings.findChildViewById(rootView, id);
      if (cellCalories == null) {
        break missingId;
      }

      id = R.id.cell_carb;
      CenteredCustomFontView cellCarb = ViewBindings.findChildViewById(rootView, id);
      if (cellCarb == null) {
        break missingId;
      }

      id = R.id.cell_carbohydrates;
      EditText cellCarbohydrates = ViewBindings.findChildViewById(rootView, id);
      if (cellCarbohydrates == null) {
        break missingId;
      }

      id = R.id.cell_fat;
      EditText cellFat = ViewBindings.findChildViewById(rootView, id);
      if (cellFat == null) {
        break missingId;
      }

      id = R.id.cell_name;
      EditText cellName = ViewBindings.findChildViewById(rootView, id);
      if (cellName == null) {
        break missingId;
      }

      id = R.id.cell_prot;
      CenteredCustomFontView cellProt = ViewBindings.findChildViewById(rootView, id);
      if (cellProt == null) {
        break missingId;
      }

      id = R.id.cell_protein;
      EditText cellProtein = ViewBindings.findChildViewById(rootView, id);
      if (cellProtein == null) {
        break missingId;
      }

      id = R.id.descLayout;
      RelativeLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.fat;
      CenteredCustomFontView fat = ViewBindings.findChildViewById(rootView, id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.fatLayout;
      RelativeLayout fatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatLayout == null) {
        break missingId;
      }

      id = R.id.proteinLayout;
      RelativeLayout proteinLayout = ViewBindings.findChildViewById(rootView, id);
      if (proteinLayout == null) {
        break missingId;
      }

      id = R.id.quickView;
      RelativeLayout quickView = ViewBindings.findChildViewById(rootView, id);
      if (quickView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      LinearLayout separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      LinearLayout separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      LinearLayout separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      LinearLayout separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      LinearLayout separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentQuickSearchBinding((RelativeLayout) rootView, addbtn, caloresLayout,
          carbLayout, cellCalories, cellCarb, cellCarbohydrates, cellFat, cellName, cellProt,
          cellProtein, descLayout, fat, fatLayout, proteinLayout, quickView, scrollView, separator,
          separator2, separator3, separator4, separator5, separator6);
    }
    // Example: if cell_fat is absent, the first six lookups succeed and the seventh breaks with id
    // set to R.id.cell_fat. The message then ends with that id's full resource name, in the form
    // package:id/cell_fat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
