/*
 * Maps this module's layout resources to their data-binding classes, and maps them back again.
 * getDataBinder turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the one tag expected for that layout and builds the
 * matching binding. getLayoutId runs the other way, from tag to layout id, through
 * InnerLayoutIdLookup. collectDependencies returns the mappers of other modules so that layouts
 * not listed here can be resolved by them.
 */
package com.tellalio.android.argus.exercises;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.databinding.FragmentVideoPlayerBindingImpl;
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansGetreadyBindingImpl;
import com.tellalio.android.argus.exercises.databinding.ItemEquipmentBindingImpl;
import com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsLandscapeBindingImpl;
import com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsPotraitBindingImpl;
import com.tellalio.android.argus.exercises.databinding.ViewWorkoutPlayerPauseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 1;

  private static final int LAYOUT_FRAGMENTWORKOUTPLANSGETREADY = 2;

  private static final int LAYOUT_ITEMEQUIPMENT = 3;

  private static final int LAYOUT_VIEWVIDEOPLAYERCONTROLSLANDSCAPE = 4;

  private static final int LAYOUT_VIEWVIDEOPLAYERCONTROLSPOTRAIT = 5;

  private static final int LAYOUT_VIEWWORKOUTPLAYERPAUSE = 6;

  /**
   * Keys are R.layout ids and values are the local codes above; the capacity of 6 matches the six
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workoutplans_getready, LAYOUT_FRAGMENTWORKOUTPLANSGETREADY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment, LAYOUT_ITEMEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_player_controls_landscape, LAYOUT_VIEWVIDEOPLAYERCONTROLSLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_player_controls_potrait, LAYOUT_VIEWVIDEOPLAYERCONTROLSPOTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_workout_player_pause, LAYOUT_VIEWWORKOUTPLAYERPAUSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, which skips the whole block and ends in
    // null, so another mapper can try the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case accepts only one string. For example, a fragment_video_player root must be
      // tagged "layout/fragment_video_player_0", and any other non-null tag raises
      // IllegalArgumentException naming the value received.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTPLANSGETREADY: {
          if ("layout/fragment_workoutplans_getready_0".equals(tag)) {
            return new FragmentWorkoutplansGetreadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workoutplans_getready is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUIPMENT: {
          if ("layout/item_equipment_0".equals(tag)) {
            return new ItemEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOPLAYERCONTROLSLANDSCAPE: {
          if ("layout/view_video_player_controls_landscape_0".equals(tag)) {
            return new ViewVideoPlayerControlsLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_player_controls_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOPLAYERCONTROLSPOTRAIT: {
          if ("layout/view_video_player_controls_potrait_0".equals(tag)) {
            return new ViewVideoPlayerControlsPotraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_player_controls_potrait is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKOUTPLAYERPAUSE: {
          if ("layout/view_workout_player_pause_0".equals(tag)) {
            return new ViewWorkoutPlayerPauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_workout_player_pause is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for a null or empty array. For a layout listed here it only checks that the first
   * view has a tag and then returns null, so none of these layouts gets a binding through this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag or for a tag that is not in InnerLayoutIdLookup; for example,
   * "layout/item_equipment_0" yields R.layout.item_equipment.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for any id other than 0, 1 or 2, so callers can receive null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the base adapters' mapper and two other modules' mappers; the capacity of 3 matches
   * the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tellalio.android.argus.core.DataBinderMapperImpl());
    result.add(new com.byoutline.secretsauce.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "name");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string. Because it sits in a
   * nested class, the map is built only when getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_video_player_0", com.tellalio.android.argus.exercises.R.layout.fragment_video_player);
      sKeys.put("layout/fragment_workoutplans_getready_0", com.tellalio.android.argus.exercises.R.layout.fragment_workoutplans_getready);
      sKeys.put("layout/item_equipment_0", com.tellalio.android.argus.exercises.R.layout.item_equipment);
      sKeys.put("layout/view_video_player_controls_landscape_0", com.tellalio.android.argus.exercises.R.layout.view_video_player_controls_landscape);
      sKeys.put("layout/view_video_player_controls_potrait_0", com.tellalio.android.argus.exercises.R.layout.view_video_player_controls_potrait);
      sKeys.put("layout/view_workout_player_pause_0", com.tellalio.android.argus.exercises.R.layout.view_workout_player_pause);
    }
  }
}
