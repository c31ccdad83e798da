/*
 * Builds fresh TagElement lists from the Tags enum and its Meal.Before and Meal.After enums.
 * getTagsByType picks a fixed subset and order per check-in type, and getAllTags lists every
 * constant. renderTags matches server tags against getAllTags to produce display captions. Each
 * element is new and unselected, and its icon name is the constant name in lower case.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import com.tellalio.android.argus.check_ins.Tags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tags offered for each check-in type, built from {@link Tags}. Each call returns new elements,
 * so callers may change their selection freely.
 */
public final class TagListFactory {

    /**
     * A single shared instance; renderTags uses it from static code.
     */
    private static final TagListFactory INSTANCE = new TagListFactory();

    private TagListFactory() {
    }

    public static TagListFactory getInstance() {
        return INSTANCE;
    }

    /** Tags for the type (case ignored); a type without its own list gets the activity tags. */
    public ArrayList<TagElement> getTagsByType(String type) {
        // A null type becomes the empty key and falls to the default list. The ROOT locale keeps
        // "HeartRate" matching "heartrate" whatever the device language.
        String key = type == null ? "" : type.toLowerCase(Locale.ROOT);
        ArrayList<TagElement> elements = new ArrayList<>();
        switch (key) {
            case "glucose":
            case "bloodglucose":
                // Meal tags come first for glucose. Their icons get a "before_" or "after_"
                // prefix, so Before and After constants of the same name still get distinct icon
                // names.
                for (Tags.Meal.Before before : Tags.Meal.Before.values()) {
                    elements.add(new TagElement(before.toString(), "before_" + icon(before.name()), before.getServerTag(), false));
                }
                for (Tags.Meal.After after : Tags.Meal.After.values()) {
                    elements.add(new TagElement(after.toString(), "after_" + icon(after.name()), after.getServerTag(), false));
                }
                // General tags follow the meal tags, keeping the meal choices at the top of the
                // list.
                add(elements, Tags.OUT_OF_BED, Tags.BEFORE_BED, Tags.EXERCISING, Tags.POST_WORKOUT,
                        Tags.HOME_TEST, Tags.LAB_TEST, Tags.OTHER);
                break;
            case "heartrate":
                add(elements, Tags.JUST_WOKE_UP, Tags.RESTING, Tags.EXERCISING, Tags.POST_WORKOUT, Tags.TIRED,
                        Tags.DURING_NIGHT, Tags.HOME, Tags.WORK, Tags.TWO_MIN_BEFORE, Tags.TWO_MIN_AFTER,
                        Tags.CAFFEINE, Tags.OTHER);
                break;
            case "bloodpressure":
            case "weight":
                add(elements, Tags.OUT_OF_BED, Tags.BEFORE_BED, Tags.AFTER_BED, Tags.RESTING, Tags.EXERCISING,
                        Tags.POST_WORKOUT, Tags.HOME, Tags.WORK, Tags.OTHER);
                break;
            case "sleep":
            case "sleepreport":
                add(elements, Tags.ATE_LATE, Tags.WORKED_OUT, Tags.STRESSFUL_DAY, Tags.NOT_MY_BED, Tags.CAFFEINE,
                        Tags.ALCOHOL, Tags.TOBACCO, Tags.ELECTRONICS_BEFORE_BED);
                break;
            // Any type not matched above, including null and unknown types, gets the activity
            // tags.
            default:
                add(elements, Tags.BEFORE_ACTIVITY, Tags.DURING_ACTIVITY, Tags.AFTER_ACTIVITY,
                        Tags.PROTEIN_SUPPLIMENT, Tags.ARGUS_GAIN_MUSCLE, Tags.OTHER);
        }
        return elements;
    }

    /** Every known tag once. */
    public List<TagElement> getAllTags() {
        ArrayList<TagElement> elements = new ArrayList<>();
        // Every Tags constant comes first, in declaration order, followed by the meal tags with
        // the same prefixed icons as in getTagsByType.
        add(elements, Tags.values());
        for (Tags.Meal.Before before : Tags.Meal.Before.values()) {
            elements.add(new TagElement(before.toString(), "before_" + icon(before.name()), before.getServerTag(), false));
        }
        for (Tags.Meal.After after : Tags.Meal.After.values()) {
            elements.add(new TagElement(after.toString(), "after_" + icon(after.name()), after.getServerTag(), false));
        }
        return elements;
    }

    /**
     * The captions of the given server tags joined with ", "; unknown tags are shown as they are.
     */
    public static String renderTags(List<String> serverTags) {
        // The full list is rebuilt on each call, and each server tag is searched linearly in it.
        List<TagElement> known = INSTANCE.getAllTags();
        StringBuilder builder = new StringBuilder();
        for (String serverTag : serverTags) {
            String caption = serverTag;
            for (TagElement element : known) {
                // The match ignores case and the first match wins. A null entry never matches, so
                // its caption stays null and StringBuilder appends it as "null".
                if (serverTag != null && serverTag.equalsIgnoreCase(element.getServerTag())) {
                    caption = element.getText();
                    break;
                }
            }
            // The separator goes only between items: ["a","b"] gives "a, b", and an empty list
            // gives "".
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(caption);
        }
        return builder.toString();
    }

    private static void add(List<TagElement> elements, Tags... tags) {
        for (Tags tag : tags) {
            // Tags built here are never custom; only the user-typed tags made elsewhere set that
            // flag.
            elements.add(new TagElement(tag.toString(), icon(tag.name()), tag.getServerTag(), false));
        }
    }

    private static String icon(String constantName) {
        return constantName.toLowerCase(Locale.ROOT);
    }
}
