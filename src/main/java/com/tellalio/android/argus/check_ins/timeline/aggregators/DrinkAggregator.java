/*
 * Sums the values of a group of drink check-ins into one aggregated timeline entry.
 * createTimelineObjects takes the title from the first check-in and adds up every check-in's
 * value. It looks up the first check-in's activity definition and maps its unit name through the
 * static table to a plurals resource. The upper-cased quantity string becomes the units text, or
 * the bare total does when no resource matches. The units type is only stored and handed back.
 */
package com.tellalio.android.argus.check_ins.timeline.aggregators;

import android.content.Context;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.timeline.TimelineObjectsFactory;
import com.tellalio.android.argus.check_ins.timeline.decorators.UpperCaseDecorator;
import com.tellalio.android.argus.check_ins.timeline.objects.AggregatedTimelineObject;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrinkAggregator implements TimelineObjectsFactory.AggregatingFactory {

  /**
   * Keys are unit names as returned by ActivityDefinition.getUnitName. A name missing from the
   * table makes the entry show only the number.
   */
  public static final Map<String, Integer> UNIT_NAMES_TO_PLURALS_IDS_MAP = createUnitNamesToPluralsIdsMap();
  private Context mApplicationContext;
  private UnitsType mUnitsType;

  private static final Map<String, Integer> createUnitNamesToPluralsIdsMap() {
    HashMap<String, Integer> unitNamesToPluralsIdsMap = new HashMap<String, Integer>();
    unitNamesToPluralsIdsMap.put("can", R.plurals.unit_can);
    unitNamesToPluralsIdsMap.put("bottle", R.plurals.unit_bottle);
    unitNamesToPluralsIdsMap.put("cup", R.plurals.unit_cup);
    unitNamesToPluralsIdsMap.put("glass", R.plurals.unit_glass);
    unitNamesToPluralsIdsMap.put("shot", R.plurals.unit_shot);
    return unitNamesToPluralsIdsMap;
  }

  public DrinkAggregator() {
    // The context is fetched once at construction and later used only to resolve plurals
    // resources.
    mApplicationContext = AppContextProvider.getContext();
  }

  @Override
  public void setUnitsType(UnitsType unitsType) {
    mUnitsType = unitsType;
  }

  @Override
  public UnitsType getUnitsType() {
    return mUnitsType;
  }

  @Override
  public void createTimelineObjects(String validForDateTime, List<ICheckIn> checkIns, List<TimelineObject> resultObjects) {
    // The list must not be empty, since get(0) throws on an empty list. The first check-in alone
    // decides the title and the unit for the whole group.
    ICheckIn firstCheckIn = checkIns.get(0);
    String time = TimelineObjectsFactory.getTitle(firstCheckIn);
    int aggregatedValue = 0;

    for (ICheckIn checkIn : checkIns) {
      // Each value is cast to int before adding, so fractions are dropped one by one: values 1.5
      // and 1.5 sum to 2, not 3.
      aggregatedValue += (int) checkIn.getValue();
    }

    CharSequence units;
    ActivityDefinition defn = ActivityDefinitionsProvider.getInstance().getActivityForType(firstCheckIn.getType(), firstCheckIn.getSubtype());
    // A missing definition or an unknown unit name both leave the id null, which selects the
    // plain-number branch below.
    Integer unitPluralsId = defn != null ? UNIT_NAMES_TO_PLURALS_IDS_MAP.get(defn.getUnitName()) : null;

    if (unitPluralsId != null) {
      // The total serves both as the quantity that picks the plural form and as the format
      // argument. A total of 1 picks the singular form, and 3 picks the plural form filled with 3.
      String formatPlural = mApplicationContext.getResources().getQuantityString(unitPluralsId, aggregatedValue, aggregatedValue);
      units = UpperCaseDecorator.INSTANCE.decorate(formatPlural);
    } else {
      units = String.valueOf(aggregatedValue);
    }

    AggregatedTimelineObject object = new AggregatedTimelineObject(checkIns, units, time);
    resultObjects.add(object);
  }

}
