/*
 * Maps Android layout resource ids and root-view tags to the concrete binding classes for this
 * module's 50 layouts, and lists the other binding mappers it depends on. A binding request enters
 * getDataBinder with an R.layout id, which INTERNAL_LAYOUT_ID_LOOKUP turns into a small local
 * number from 1 to 50. The switch on that number then checks the root view's tag and builds the
 * matching BindingImpl. getLayoutId runs the other direction, from tag string to R.layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name
 * through InnerBrLookup. Every table is static and filled once, so instances of the mapper hold no
 * state of their own.
 */
package com.tellalio.android.argus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.databinding.ActivityChatBindingImpl;
import com.tellalio.android.argus.databinding.ActivityClientquestionnaireGetstartedBindingImpl;
import com.tellalio.android.argus.databinding.ActivityClientquestionnairesBindingImpl;
import com.tellalio.android.argus.databinding.ActivityCustomBarcodeLayoutBindingImpl;
import com.tellalio.android.argus.databinding.ActivityDeleteItemsTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivityEditQuickFoodBindingImpl;
import com.tellalio.android.argus.databinding.ActivityGbLogTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivityGetSummerShreddedBindingImpl;
import com.tellalio.android.argus.databinding.ActivityHealthRecordsBindingImpl;
import com.tellalio.android.argus.databinding.ActivityLastChanceTrialPopupBindingImpl;
import com.tellalio.android.argus.databinding.ActivityLogBindingImpl;
import com.tellalio.android.argus.databinding.ActivityLogMultipleItemsTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivityMedicineBindingImpl;
import com.tellalio.android.argus.databinding.ActivityMedicineOldBindingImpl;
import com.tellalio.android.argus.databinding.ActivityQuestionnaireBindingImpl;
import com.tellalio.android.argus.databinding.ActivitySaveLogItemsTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivitySaveLogTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivitySaveMultipleItemsTutorialBindingImpl;
import com.tellalio.android.argus.databinding.ActivityTutorialLogBindingImpl;
import com.tellalio.android.argus.databinding.ActivityWorkoutProgramBindingImpl;
import com.tellalio.android.argus.databinding.ActivityWorkoutReachGoalBindingImpl;
import com.tellalio.android.argus.databinding.ActivityWorkoutStartProgramBindingImpl;
import com.tellalio.android.argus.databinding.CellMedicineGoalListItemBindingImpl;
import com.tellalio.android.argus.databinding.CellMedicineListItemBindingImpl;
import com.tellalio.android.argus.databinding.ChatBackgroundToolbarBindingImpl;
import com.tellalio.android.argus.databinding.DiabetesCalendarWeekDayViewBindingImpl;
import com.tellalio.android.argus.databinding.DiabetesPlanCategoryItemBindingImpl;
import com.tellalio.android.argus.databinding.DiabetesPlanItemBindingImpl;
import com.tellalio.android.argus.databinding.DiabetesPlanSeparatorItemBindingImpl;
import com.tellalio.android.argus.databinding.DialogBloodGlucoseRangeInputBindingImpl;
import com.tellalio.android.argus.databinding.DialogMedicineDosageTypeQuestionBindingImpl;
import com.tellalio.android.argus.databinding.DialogMedicineFlexibleDosageInputBindingImpl;
import com.tellalio.android.argus.databinding.DialogTitleSubtitleRoundedSingleButtonBindingImpl;
import com.tellalio.android.argus.databinding.ExpandedDiabetesPlanItemBindingImpl;
import com.tellalio.android.argus.databinding.FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl;
import com.tellalio.android.argus.databinding.FragmentBottomDrawerBindingImpl;
import com.tellalio.android.argus.databinding.FragmentDiabetesCalendarBindingImpl;
import com.tellalio.android.argus.databinding.FragmentLessonBookBindingImpl;
import com.tellalio.android.argus.databinding.FragmentProfileBindingImpl;
import com.tellalio.android.argus.databinding.FragmentReminderSettingsBindingImpl;
import com.tellalio.android.argus.databinding.GbCategoriesItemBindingImpl;
import com.tellalio.android.argus.databinding.ItemDrawerElementBindingImpl;
import com.tellalio.android.argus.databinding.LessonsBookItemBindingImpl;
import com.tellalio.android.argus.databinding.MessageInputBindingImpl;
import com.tellalio.android.argus.databinding.PremiumTrialPopupBindingImpl;
import com.tellalio.android.argus.databinding.RegistrationGiftPopupBindingImpl;
import com.tellalio.android.argus.databinding.ViewDialogInputFieldBindingImpl;
import com.tellalio.android.argus.databinding.ViewFixedDosageBindingImpl;
import com.tellalio.android.argus.databinding.ViewPlusMinusValueBindingImpl;
import com.tellalio.android.argus.databinding.WeekelyPlanItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper for this package. Each supported layout appears in four places that must stay
 * in step: a LAYOUT_ constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. Adding a layout to only some of these
 * leaves it partly unmapped. For example, with a lookup entry but no case, getDataBinder silently
 * returns null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 50, one per layout. None may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not one of
   * ours". Each value must also be unique, or two layouts would reach the same switch case.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCLIENTQUESTIONNAIREGETSTARTED = 2;

  private static final int LAYOUT_ACTIVITYCLIENTQUESTIONNAIRES = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMBARCODELAYOUT = 4;

  private static final int LAYOUT_ACTIVITYDELETEITEMSTUTORIAL = 5;

  private static final int LAYOUT_ACTIVITYEDITQUICKFOOD = 6;

  private static final int LAYOUT_ACTIVITYGBLOGTUTORIAL = 7;

  private static final int LAYOUT_ACTIVITYGETSUMMERSHREDDED = 8;

  private static final int LAYOUT_ACTIVITYHEALTHRECORDS = 9;

  private static final int LAYOUT_ACTIVITYLASTCHANCETRIALPOPUP = 10;

  private static final int LAYOUT_ACTIVITYLOG = 11;

  private static final int LAYOUT_ACTIVITYLOGMULTIPLEITEMSTUTORIAL = 12;

  private static final int LAYOUT_ACTIVITYMEDICINE = 13;

  private static final int LAYOUT_ACTIVITYMEDICINEOLD = 14;

  private static final int LAYOUT_ACTIVITYQUESTIONNAIRE = 15;

  private static final int LAYOUT_ACTIVITYSAVELOGITEMSTUTORIAL = 16;

  private static final int LAYOUT_ACTIVITYSAVELOGTUTORIAL = 17;

  private static final int LAYOUT_ACTIVITYSAVEMULTIPLEITEMSTUTORIAL = 18;

  private static final int LAYOUT_ACTIVITYTUTORIALLOG = 19;

  private static final int LAYOUT_ACTIVITYWORKOUTPROGRAM = 20;

  private static final int LAYOUT_ACTIVITYWORKOUTREACHGOAL = 21;

  private static final int LAYOUT_ACTIVITYWORKOUTSTARTPROGRAM = 22;

  private static final int LAYOUT_CELLMEDICINEGOALLISTITEM = 23;

  private static final int LAYOUT_CELLMEDICINELISTITEM = 24;

  private static final int LAYOUT_CHATBACKGROUNDTOOLBAR = 25;

  private static final int LAYOUT_DIABETESCALENDARWEEKDAYVIEW = 26;

  private static final int LAYOUT_DIABETESPLANCATEGORYITEM = 27;

  private static final int LAYOUT_DIABETESPLANITEM = 28;

  private static final int LAYOUT_DIABETESPLANSEPARATORITEM = 29;

  private static final int LAYOUT_DIALOGBLOODGLUCOSERANGEINPUT = 30;

  private static final int LAYOUT_DIALOGMEDICINEDOSAGETYPEQUESTION = 31;

  private static final int LAYOUT_DIALOGMEDICINEFLEXIBLEDOSAGEINPUT = 32;

  private static final int LAYOUT_DIALOGTITLESUBTITLEROUNDEDSINGLEBUTTON = 33;

  private static final int LAYOUT_EXPANDEDDIABETESPLANITEM = 34;

  /**
   * The name is long, but it works like every other constant. Only the int value matters to the
   * switch, and the name is never seen at runtime.
   */
  private static final int LAYOUT_FIXEDFLEXIBLEDOSAGESTARTUPDATINGMEDICINESDIALOG = 35;

  private static final int LAYOUT_FRAGMENTBOTTOMDRAWER = 36;

  private static final int LAYOUT_FRAGMENTDIABETESCALENDAR = 37;

  private static final int LAYOUT_FRAGMENTLESSONBOOK = 38;

  private static final int LAYOUT_FRAGMENTPROFILE = 39;

  private static final int LAYOUT_FRAGMENTREMINDERSETTINGS = 40;

  private static final int LAYOUT_GBCATEGORIESITEM = 41;

  private static final int LAYOUT_ITEMDRAWERELEMENT = 42;

  private static final int LAYOUT_LESSONSBOOKITEM = 43;

  private static final int LAYOUT_MESSAGEINPUT = 44;

  private static final int LAYOUT_PREMIUMTRIALPOPUP = 45;

  private static final int LAYOUT_REGISTRATIONGIFTPOPUP = 46;

  private static final int LAYOUT_VIEWDIALOGINPUTFIELD = 47;

  private static final int LAYOUT_VIEWFIXEDDOSAGE = 48;

  private static final int LAYOUT_VIEWPLUSMINUSVALUE = 49;

  /**
   * This is the highest local number. The lookup capacity of 50 below matches this count, though
   * SparseIntArray grows past its initial capacity if more entries are added.
   */
  private static final int LAYOUT_WEEKELYPLANITEM = 50;

  /**
   * Keys are the app's R.layout resource ids, which are large and sparse integers. Values are the
   * dense local numbers above. This lets getDataBinder switch over a compact set of int constants
   * instead of resource ids, which are not usable as case labels here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // The static block runs once when the class is initialized, before any getDataBinder call can
    // read the table. The table is only read after that, so later lookups need no locking.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clientquestionnaire_getstarted, LAYOUT_ACTIVITYCLIENTQUESTIONNAIREGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clientquestionnaires, LAYOUT_ACTIVITYCLIENTQUESTIONNAIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_barcode_layout, LAYOUT_ACTIVITYCUSTOMBARCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_items_tutorial, LAYOUT_ACTIVITYDELETEITEMSTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_quick_food, LAYOUT_ACTIVITYEDITQUICKFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gb_log_tutorial, LAYOUT_ACTIVITYGBLOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_summer_shredded, LAYOUT_ACTIVITYGETSUMMERSHREDDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_records, LAYOUT_ACTIVITYHEALTHRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_last_chance_trial_popup, LAYOUT_ACTIVITYLASTCHANCETRIALPOPUP);
    // Entries are independent of one another, so their order does not matter. Each resource id may
    // appear only once, since a second put with the same key would overwrite the first mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log, LAYOUT_ACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_multiple_items_tutorial, LAYOUT_ACTIVITYLOGMULTIPLEITEMSTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medicine, LAYOUT_ACTIVITYMEDICINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medicine_old, LAYOUT_ACTIVITYMEDICINEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questionnaire, LAYOUT_ACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_log_items_tutorial, LAYOUT_ACTIVITYSAVELOGITEMSTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_log_tutorial, LAYOUT_ACTIVITYSAVELOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_multiple_items_tutorial, LAYOUT_ACTIVITYSAVEMULTIPLEITEMSTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial_log, LAYOUT_ACTIVITYTUTORIALLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workout_program, LAYOUT_ACTIVITYWORKOUTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workout_reach_goal, LAYOUT_ACTIVITYWORKOUTREACHGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workout_start_program, LAYOUT_ACTIVITYWORKOUTSTARTPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_medicine_goal_list_item, LAYOUT_CELLMEDICINEGOALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_medicine_list_item, LAYOUT_CELLMEDICINELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_background_toolbar, LAYOUT_CHATBACKGROUNDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diabetes_calendar_week_day_view, LAYOUT_DIABETESCALENDARWEEKDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diabetes_plan_category_item, LAYOUT_DIABETESPLANCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diabetes_plan_item, LAYOUT_DIABETESPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.diabetes_plan_separator_item, LAYOUT_DIABETESPLANSEPARATORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blood_glucose_range_input, LAYOUT_DIALOGBLOODGLUCOSERANGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_medicine_dosage_type_question, LAYOUT_DIALOGMEDICINEDOSAGETYPEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_medicine_flexible_dosage_input, LAYOUT_DIALOGMEDICINEFLEXIBLEDOSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_subtitle_rounded_single_button, LAYOUT_DIALOGTITLESUBTITLEROUNDEDSINGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expanded_diabetes_plan_item, LAYOUT_EXPANDEDDIABETESPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixed_flexible_dosage_start_updating_medicines_dialog, LAYOUT_FIXEDFLEXIBLEDOSAGESTARTUPDATINGMEDICINESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_drawer, LAYOUT_FRAGMENTBOTTOMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diabetes_calendar, LAYOUT_FRAGMENTDIABETESCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lesson_book, LAYOUT_FRAGMENTLESSONBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reminder_settings, LAYOUT_FRAGMENTREMINDERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gb_categories_item, LAYOUT_GBCATEGORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_element, LAYOUT_ITEMDRAWERELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lessons_book_item, LAYOUT_LESSONSBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_input, LAYOUT_MESSAGEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_trial_popup, LAYOUT_PREMIUMTRIALPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_gift_popup, LAYOUT_REGISTRATIONGIFTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_input_field, LAYOUT_VIEWDIALOGINPUTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fixed_dosage, LAYOUT_VIEWFIXEDDOSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_plus_minus_value, LAYOUT_VIEWPLUSMINUSVALUE);
    // After this line the table holds exactly 50 pairs. Any R.layout id not listed here reads back
    // as 0 and falls through to the final return null in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekely_plan_item, LAYOUT_WEEKELYPLANITEM);
  }

  /**
   * This is the single-root binding entry point. It returns a new binding for the given root view
   * when the layout belongs to this mapper, and returns null otherwise. It throws when the layout
   * is ours but the view's tag is absent or does not match that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The R.layout id is translated to its local number. An unknown id yields SparseIntArray's
    // default of 0 rather than an exception, and the next check relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the layout is one of the 50 handled here. A value of 0 skips all tag
    // checks and goes straight to the null result, so a view from a foreign layout is never
    // inspected.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only proof of which layout file the view was actually inflated
      // from. It is compared against the expected string in each case below.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException, which is distinct from the
      // IllegalArgumentException used when a tag is present but wrong. Callers therefore see
      // different exception types for "no tag" and "wrong tag".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is exactly one case per local number from 1 to 50, and every case either returns a
      // binding or throws. The switch therefore has no fall-through path except for a positive
      // value with no case, which leads to return null.
      switch(localizedLayoutId) {
        // Braces give each case its own scope. Every case follows the same pattern: match the
        // exact tag string, construct the binding with the component and root view, or throw.
        case  LAYOUT_ACTIVITYCHAT: {
          // The literal is put first in the equals call so the test reads well even though tag is
          // already known to be non-null. The tag must match character for character, including
          // the "layout/" prefix and the "_0" suffix.
          if("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          // The message includes the received tag so the mismatch can be diagnosed. The layout id
          // looked up as activity_chat, but the view carries some other tag string.
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTQUESTIONNAIREGETSTARTED: {
          if("layout/activity_clientquestionnaire_getstarted_0".equals(tag)) {
            return new ActivityClientquestionnaireGetstartedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clientquestionnaire_getstarted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLIENTQUESTIONNAIRES: {
          if("layout/activity_clientquestionnaires_0".equals(tag)) {
            return new ActivityClientquestionnairesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clientquestionnaires is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMBARCODELAYOUT: {
          if("layout/activity_custom_barcode_layout_0".equals(tag)) {
            return new ActivityCustomBarcodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_barcode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEITEMSTUTORIAL: {
          if("layout/activity_delete_items_tutorial_0".equals(tag)) {
            return new ActivityDeleteItemsTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_items_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITQUICKFOOD: {
          if("layout/activity_edit_quick_food_0".equals(tag)) {
            return new ActivityEditQuickFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_quick_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGBLOGTUTORIAL: {
          if("layout/activity_gb_log_tutorial_0".equals(tag)) {
            return new ActivityGbLogTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gb_log_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETSUMMERSHREDDED: {
          if("layout/activity_get_summer_shredded_0".equals(tag)) {
            return new ActivityGetSummerShreddedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_summer_shredded is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHRECORDS: {
          if("layout/activity_health_records_0".equals(tag)) {
            return new ActivityHealthRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLASTCHANCETRIALPOPUP: {
          if("layout/activity_last_chance_trial_popup_0".equals(tag)) {
            return new ActivityLastChanceTrialPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_last_chance_trial_popup is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(c, v, R.layout.activity_log) looks up 11, which is
        // LAYOUT_ACTIVITYLOG. If v's tag is "layout/activity_log_0", a new ActivityLogBindingImpl
        // is returned. If the tag is "layout/activity_medicine_0", an IllegalArgumentException is
        // thrown instead.
        case  LAYOUT_ACTIVITYLOG: {
          if("layout/activity_log_0".equals(tag)) {
            return new ActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGMULTIPLEITEMSTUTORIAL: {
          if("layout/activity_log_multiple_items_tutorial_0".equals(tag)) {
            return new ActivityLogMultipleItemsTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_multiple_items_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDICINE: {
          if("layout/activity_medicine_0".equals(tag)) {
            return new ActivityMedicineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicine is invalid. Received: " + tag);
        }
        // activity_medicine_old and activity_medicine are separate layouts with separate tags and
        // binding classes. A view tagged for one is rejected by the other's case.
        case  LAYOUT_ACTIVITYMEDICINEOLD: {
          if("layout/activity_medicine_old_0".equals(tag)) {
            return new ActivityMedicineOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medicine_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONNAIRE: {
          if("layout/activity_questionnaire_0".equals(tag)) {
            return new ActivityQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVELOGITEMSTUTORIAL: {
          if("layout/activity_save_log_items_tutorial_0".equals(tag)) {
            return new ActivitySaveLogItemsTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_log_items_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVELOGTUTORIAL: {
          if("layout/activity_save_log_tutorial_0".equals(tag)) {
            return new ActivitySaveLogTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_log_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEMULTIPLEITEMSTUTORIAL: {
          if("layout/activity_save_multiple_items_tutorial_0".equals(tag)) {
            return new ActivitySaveMultipleItemsTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_multiple_items_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALLOG: {
          if("layout/activity_tutorial_log_0".equals(tag)) {
            return new ActivityTutorialLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKOUTPROGRAM: {
          if("layout/activity_workout_program_0".equals(tag)) {
            return new ActivityWorkoutProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_workout_program is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKOUTREACHGOAL: {
          if("layout/activity_workout_reach_goal_0".equals(tag)) {
            return new ActivityWorkoutReachGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_workout_reach_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKOUTSTARTPROGRAM: {
          if("layout/activity_workout_start_program_0".equals(tag)) {
            return new ActivityWorkoutStartProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_workout_start_program is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMEDICINEGOALLISTITEM: {
          if("layout/cell_medicine_goal_list_item_0".equals(tag)) {
            return new CellMedicineGoalListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_medicine_goal_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMEDICINELISTITEM: {
          if("layout/cell_medicine_list_item_0".equals(tag)) {
            return new CellMedicineListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_medicine_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATBACKGROUNDTOOLBAR: {
          if("layout/chat_background_toolbar_0".equals(tag)) {
            return new ChatBackgroundToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_background_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIABETESCALENDARWEEKDAYVIEW: {
          if("layout/diabetes_calendar_week_day_view_0".equals(tag)) {
            return new DiabetesCalendarWeekDayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diabetes_calendar_week_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIABETESPLANCATEGORYITEM: {
          if("layout/diabetes_plan_category_item_0".equals(tag)) {
            return new DiabetesPlanCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diabetes_plan_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIABETESPLANITEM: {
          if("layout/diabetes_plan_item_0".equals(tag)) {
            return new DiabetesPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diabetes_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIABETESPLANSEPARATORITEM: {
          if("layout/diabetes_plan_separator_item_0".equals(tag)) {
            return new DiabetesPlanSeparatorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diabetes_plan_separator_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLOODGLUCOSERANGEINPUT: {
          if("layout/dialog_blood_glucose_range_input_0".equals(tag)) {
            return new DialogBloodGlucoseRangeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blood_glucose_range_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDICINEDOSAGETYPEQUESTION: {
          if("layout/dialog_medicine_dosage_type_question_0".equals(tag)) {
            return new DialogMedicineDosageTypeQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_medicine_dosage_type_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDICINEFLEXIBLEDOSAGEINPUT: {
          if("layout/dialog_medicine_flexible_dosage_input_0".equals(tag)) {
            return new DialogMedicineFlexibleDosageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_medicine_flexible_dosage_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLESUBTITLEROUNDEDSINGLEBUTTON: {
          if("layout/dialog_title_subtitle_rounded_single_button_0".equals(tag)) {
            return new DialogTitleSubtitleRoundedSingleButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_subtitle_rounded_single_button is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDEDDIABETESPLANITEM: {
          if("layout/expanded_diabetes_plan_item_0".equals(tag)) {
            return new ExpandedDiabetesPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expanded_diabetes_plan_item is invalid. Received: " + tag);
        }
        // The tag string here must match the one registered for this layout in
        // InnerLayoutIdLookup. Otherwise getLayoutId and getDataBinder would disagree about this
        // layout.
        case  LAYOUT_FIXEDFLEXIBLEDOSAGESTARTUPDATINGMEDICINESDIALOG: {
          if("layout/fixed_flexible_dosage_start_updating_medicines_dialog_0".equals(tag)) {
            return new FixedFlexibleDosageStartUpdatingMedicinesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fixed_flexible_dosage_start_updating_medicines_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMDRAWER: {
          if("layout/fragment_bottom_drawer_0".equals(tag)) {
            return new FragmentBottomDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIABETESCALENDAR: {
          if("layout/fragment_diabetes_calendar_0".equals(tag)) {
            return new FragmentDiabetesCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diabetes_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLESSONBOOK: {
          if("layout/fragment_lesson_book_0".equals(tag)) {
            return new FragmentLessonBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lesson_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMINDERSETTINGS: {
          if("layout/fragment_reminder_settings_0".equals(tag)) {
            return new FragmentReminderSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reminder_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_GBCATEGORIESITEM: {
          if("layout/gb_categories_item_0".equals(tag)) {
            return new GbCategoriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gb_categories_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWERELEMENT: {
          if("layout/item_drawer_element_0".equals(tag)) {
            return new ItemDrawerElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_element is invalid. Received: " + tag);
        }
        case  LAYOUT_LESSONSBOOKITEM: {
          if("layout/lessons_book_item_0".equals(tag)) {
            return new LessonsBookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lessons_book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEINPUT: {
          if("layout/message_input_0".equals(tag)) {
            return new MessageInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_input is invalid. Received: " + tag);
        }
        case  LAYOUT_PREMIUMTRIALPOPUP: {
          if("layout/premium_trial_popup_0".equals(tag)) {
            return new PremiumTrialPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_trial_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONGIFTPOPUP: {
          if("layout/registration_gift_popup_0".equals(tag)) {
            return new RegistrationGiftPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_gift_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGINPUTFIELD: {
          if("layout/view_dialog_input_field_0".equals(tag)) {
            return new ViewDialogInputFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_input_field is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFIXEDDOSAGE: {
          if("layout/view_fixed_dosage_0".equals(tag)) {
            return new ViewFixedDosageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fixed_dosage is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLUSMINUSVALUE: {
          if("layout/view_plus_minus_value_0".equals(tag)) {
            return new ViewPlusMinusValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_plus_minus_value is invalid. Received: " + tag);
        }
        // This is the last case, local number 50. The layout name is used exactly as spelled in
        // the resource, both in the tag string and in the binding class name.
        case  LAYOUT_WEEKELYPLANITEM: {
          if("layout/weekely_plan_item_0".equals(tag)) {
            return new WeekelyPlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weekely_plan_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when it has a local
    // number but no case. Null means this mapper produces no binding for the request.
    return null;
  }

  /**
   * This is the multi-root variant, taking the several root views of one inflated layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same id translation as in the single-view method. A value of 0 means the layout is not
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining views in the array are not read by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, this method returns null for every input. It builds no binding
    // for any of the 50 layouts, so a caller receives null from it whether or not the layout
    // belongs here.
    return null;
  }

  /**
   * Converts a root-view tag such as "layout/activity_log_0" back to its R.layout id. It returns 0
   * when the tag is null or is not one of the 50 registered strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the HashMap is touched. That first access is what would
    // trigger initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes the nested class and runs its static block, so the tag
    // table is built only when this method is first used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the HashMap. Mapping it to 0 avoids a NullPointerException
    // from unboxing and matches the 0 that means "unknown".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. For example, 16 gives "viewModel" and 0 gives
   * "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 18. That null is passed back to the
    // caller unchanged rather than replaced with a default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list of the other mappers whose layouts this module also relies on. A new list
   * and new mapper instances are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of add calls below. If a mapper is added or removed, the
    // capacity should be updated to keep them equal.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper from the androidx data binding library. It is listed alongside the
    // app's own module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // These entries are mappers from other modules of this app. Each one handles its own module's
    // layouts, so a layout that returns null here may be bound by one of them.
    result.add(new com.tellalio.android.argus.core.DataBinderMapperImpl());
    result.add(new com.tellalio.android.argus.exercises.DataBinderMapperImpl());
    result.add(new com.tellalio.android.movementmonitor.DataBinderMapperImpl());
    result.add(new com.byoutline.secretsauce.DataBinderMapperImpl());
    // This is the last dependency. The mappers are added in a fixed order, so a caller iterating
    // the list sees them in that order.
    result.add(new eu.davidea.flexibleadapter.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the variable-name table. Because Java initializes a nested class on its
   * first use, the table is filled only when convertBrIdToString is first called, not when the
   * outer mapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable ids 0 to 18 and values are their names, 19 entries in all. The capacity
     * matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is reserved for the name "_all". The names from 1 upward are in alphabetical order,
      // from buttonTitle through weekDayText.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonTitle");
      sKeys.put(2, "completionPercentage");
      sKeys.put(3, "drawerItem");
      sKeys.put(4, "hint");
      sKeys.put(5, "imageTint");
      sKeys.put(6, "isCurrent");
      sKeys.put(7, "lastDosageTaken");
      sKeys.put(8, "logCategory");
      sKeys.put(9, "medicineName");
      sKeys.put(10, "name");
      sKeys.put(11, "rightImage");
      sKeys.put(12, "subtitle");
      sKeys.put(13, "text");
      sKeys.put(14, "title");
      sKeys.put(15, "verticalValueMargin");
      // "viewModel" is id 16. Because the ids follow the alphabetical order of the names,
      // inserting a new name would shift the ids of every name after it.
      sKeys.put(16, "viewModel");
      sKeys.put(17, "weekDayNumber");
      sKeys.put(18, "weekDayText");
    }
  }

  /**
   * A holder class for the tag-to-layout table used by getLayoutId. Like InnerBrLookup, it is
   * initialized only on first access to its sKeys field.
   */
  private static class InnerLayoutIdLookup {
    /**
     * This table holds the reverse of the tag checks in getDataBinder: each tag string maps to the
     * R.layout id of the layout that tag identifies. It has 50 entries, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each key must be the exact string that the matching getDataBinder case compares against.
      // If they differ, getLayoutId and getDataBinder disagree about the layout.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_clientquestionnaire_getstarted_0", R.layout.activity_clientquestionnaire_getstarted);
      sKeys.put("layout/activity_clientquestionnaires_0", R.layout.activity_clientquestionnaires);
      sKeys.put("layout/activity_custom_barcode_layout_0", R.layout.activity_custom_barcode_layout);
      sKeys.put("layout/activity_delete_items_tutorial_0", R.layout.activity_delete_items_tutorial);
      sKeys.put("layout/activity_edit_quick_food_0", R.layout.activity_edit_quick_food);
      sKeys.put("layout/activity_gb_log_tutorial_0", R.layout.activity_gb_log_tutorial);
      sKeys.put("layout/activity_get_summer_shredded_0", R.layout.activity_get_summer_shredded);
      sKeys.put("layout/activity_health_records_0", R.layout.activity_health_records);
      sKeys.put("layout/activity_last_chance_trial_popup_0", R.layout.activity_last_chance_trial_popup);
      sKeys.put("layout/activity_log_0", R.layout.activity_log);
      sKeys.put("layout/activity_log_multiple_items_tutorial_0", R.layout.activity_log_multiple_items_tutorial);
      sKeys.put("layout/activity_medicine_0", R.layout.activity_medicine);
      sKeys.put("layout/activity_medicine_old_0", R.layout.activity_medicine_old);
      sKeys.put("layout/activity_questionnaire_0", R.layout.activity_questionnaire);
      sKeys.put("layout/activity_save_log_items_tutorial_0", R.layout.activity_save_log_items_tutorial);
      sKeys.put("layout/activity_save_log_tutorial_0", R.layout.activity_save_log_tutorial);
      sKeys.put("layout/activity_save_multiple_items_tutorial_0", R.layout.activity_save_multiple_items_tutorial);
      sKeys.put("layout/activity_tutorial_log_0", R.layout.activity_tutorial_log);
      sKeys.put("layout/activity_workout_program_0", R.layout.activity_workout_program);
      sKeys.put("layout/activity_workout_reach_goal_0", R.layout.activity_workout_reach_goal);
      sKeys.put("layout/activity_workout_start_program_0", R.layout.activity_workout_start_program);
      sKeys.put("layout/cell_medicine_goal_list_item_0", R.layout.cell_medicine_goal_list_item);
      sKeys.put("layout/cell_medicine_list_item_0", R.layout.cell_medicine_list_item);
      sKeys.put("layout/chat_background_toolbar_0", R.layout.chat_background_toolbar);
      sKeys.put("layout/diabetes_calendar_week_day_view_0", R.layout.diabetes_calendar_week_day_view);
      sKeys.put("layout/diabetes_plan_category_item_0", R.layout.diabetes_plan_category_item);
      sKeys.put("layout/diabetes_plan_item_0", R.layout.diabetes_plan_item);
      sKeys.put("layout/diabetes_plan_separator_item_0", R.layout.diabetes_plan_separator_item);
      sKeys.put("layout/dialog_blood_glucose_range_input_0", R.layout.dialog_blood_glucose_range_input);
      sKeys.put("layout/dialog_medicine_dosage_type_question_0", R.layout.dialog_medicine_dosage_type_question);
      sKeys.put("layout/dialog_medicine_flexible_dosage_input_0", R.layout.dialog_medicine_flexible_dosage_input);
      sKeys.put("layout/dialog_title_subtitle_rounded_single_button_0", R.layout.dialog_title_subtitle_rounded_single_button);
      sKeys.put("layout/expanded_diabetes_plan_item_0", R.layout.expanded_diabetes_plan_item);
      sKeys.put("layout/fixed_flexible_dosage_start_updating_medicines_dialog_0", R.layout.fixed_flexible_dosage_start_updating_medicines_dialog);
      sKeys.put("layout/fragment_bottom_drawer_0", R.layout.fragment_bottom_drawer);
      sKeys.put("layout/fragment_diabetes_calendar_0", R.layout.fragment_diabetes_calendar);
      sKeys.put("layout/fragment_lesson_book_0", R.layout.fragment_lesson_book);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_reminder_settings_0", R.layout.fragment_reminder_settings);
      sKeys.put("layout/gb_categories_item_0", R.layout.gb_categories_item);
      sKeys.put("layout/item_drawer_element_0", R.layout.item_drawer_element);
      sKeys.put("layout/lessons_book_item_0", R.layout.lessons_book_item);
      sKeys.put("layout/message_input_0", R.layout.message_input);
      sKeys.put("layout/premium_trial_popup_0", R.layout.premium_trial_popup);
      sKeys.put("layout/registration_gift_popup_0", R.layout.registration_gift_popup);
      sKeys.put("layout/view_dialog_input_field_0", R.layout.view_dialog_input_field);
      sKeys.put("layout/view_fixed_dosage_0", R.layout.view_fixed_dosage);
      sKeys.put("layout/view_plus_minus_value_0", R.layout.view_plus_minus_value);
      // This is the final entry. The key set here matches the 50 layouts in
      // INTERNAL_LAYOUT_ID_LOOKUP, so a tag unknown here is also rejected when getDataBinder
      // checks it.
      sKeys.put("layout/weekely_plan_item_0", R.layout.weekely_plan_item);
    }
  }
}
