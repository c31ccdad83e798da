/*
 * Maps between the layout id, the view tag and the binding class for activity_with_fragment, the
 * only layout registered here. getDataBinder looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag and builds ActivityWithFragmentBindingImpl; getLayoutId and
 * convertBrIdToString run the reverse lookups through the two nested tables. collectDependencies
 * names the mappers of the libraries this module's bindings use.
 */
package com.tellalio.android.argus.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.core.databinding.ActivityWithFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the core module's one data-bound layout, activity_with_fragment, to its binding class.
 * Layouts not registered here yield null or 0 rather than an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWITHFRAGMENT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellalio.android.argus.core.R.layout.activity_with_fragment, LAYOUT_ACTIVITYWITHFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test below means only that the
    // layout is registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWITHFRAGMENT: {
          // The tag must name this layout's variant exactly; a registered layout with another tag
          // throws instead of returning null.
          if ("layout/activity_with_fragment_0".equals(tag)) {
            return new ActivityWithFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout only the first view's tag is checked before returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_with_fragment_0" gives R.layout.activity_with_fragment, any other
    // tag 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 yield null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers are consulted for layouts and ids not listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.byoutline.secretsauce.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The core layouts declare no variables, so only "_all" is known here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_with_fragment_0", com.tellalio.android.argus.core.R.layout.activity_with_fragment);
    }
  }
}
