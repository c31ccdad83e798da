/*
 * Maps each check-in tag to the string sent to the server and to a caption for display, both taken
 * from Android string resources through StringProvider. Server strings are read once, in the enum
 * constructors, when each enum class first initializes. Captions are read again on every
 * toString() call. Meal timing tags live in the separate Before and After enums nested in Meal,
 * whose companion flattens their server strings into two read-only lists.
 */
package com.tellalio.android.argus.check_ins

import com.tellalio.android.argus.R
import com.tellalio.android.argus.check_ins.StringProvider.Companion.getString

import java.util.Collections

/**
 * Initializing this enum calls getString for every constant, so AppContextProvider must already
 * supply a context the first time any Tags constant is touched.
 */
enum class Tags(val serverTag: String) {
    /**
     * toString() returns the caption, so string templates and adapters show it, while name and
     * valueOf still use the constant name, never the caption or serverTag.
     */
    BEFORE_ACTIVITY(getString(R.string.server_tag_before_activity)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_before_activity)
        }
    },
    DURING_ACTIVITY(getString(R.string.server_tag_during_activity)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_during_activity)
        }
    },
    /**
     * values() and ordinal follow declaration order, so moving or inserting a constant changes the
     * ordinal of every constant after it.
     */
    AFTER_ACTIVITY(getString(R.string.server_tag_after_activity)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_after_activity)
        }
    },

    PROTEIN_SUPPLIMENT(getString(R.string.server_tag_protein_suppliment)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_protein_suppliment)
        }
    },

    ARGUS_GAIN_MUSCLE(getString(R.string.server_tag_argus_gain_muscle)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_argus_gain_muscle)
        }
    },

    OTHER(getString(R.string.server_tag_other)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_other)
        }
    },
    /**
     * No map from serverTag back to a constant is kept here, so finding a tag by its server string
     * means scanning values().
     */
    HOME_TEST(getString(R.string.server_tag_home_test)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_home_test)
        }
    },
    LAB_TEST(getString(R.string.server_tag_lab_test)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_lab_test)
        }
    },
    OUT_OF_BED(getString(R.string.server_tag_out_of_bed)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_out_of_bed)
        }
    },
    BEFORE_BED(getString(R.string.server_tag_before_bed)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_before_bed)
        }
    },
    AFTER_BED(getString(R.string.server_tag_after_bed)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_after_bed)
        }
    },
    /**
     * From here the food constants take both strings from food_server_tag_* and food_tag_caption_*
     * resources rather than server_tag_* and tag_caption_*.
     */
    FRUITS(getString(R.string.food_server_tag_fruits)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_fruits)
        }
    },
    VEGGIES(getString(R.string.food_server_tag_veggies)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_veggies)
        }
    },
    GRAINS(getString(R.string.food_server_tag_grains)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_grains)
        }
    },
    PROTEIN(getString(R.string.food_server_tag_protein)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_protein)
        }
    },
    /**
     * The caption comes from the oils_fats resource while the server string comes from the oils
     * one.
     */
    OILS(getString(R.string.food_server_tag_oils)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_oils_fats)
        }
    },
    DAIRY(getString(R.string.food_server_tag_dairy)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_dairy)
        }
    },
    SWEETS(getString(R.string.food_server_tag_sweets)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_sweets)
        }
    },
    /**
     * Both strings come from the drinks resources, so the server string and caption this constant
     * carries are those of drinks.
     */
    WINE(getString(R.string.food_server_tag_drinks)) {
        override fun toString(): String {
            return getString(R.string.food_tag_caption_drinks)
        }
    },

    /**
     * These constants return to the server_tag_* and tag_caption_* resource naming.
     */
    JUST_WOKE_UP(getString(R.string.server_tag_just_woke_up)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_just_woke_up)
        }
    },

    EXERCISING(getString(R.string.server_tag_exercising)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_exercising)
        }
    },

    POST_WORKOUT(getString(R.string.server_tag_post_workout)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_post_workout)
        }
    },

    TIRED(getString(R.string.server_tag_tired)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_tired)
        }
    },

    RESTING(getString(R.string.server_tag_resting)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_resting)
        }
    },

    DURING_NIGHT(getString(R.string.server_tag_during_night)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_during_night)
        }
    },

    HOME(getString(R.string.server_tag_home)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_home)
        }
    },

    WORK(getString(R.string.server_tag_work)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_work)
        }
    },

    TWO_MIN_BEFORE(getString(R.string.server_tag_two_min_before)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_two_min_before)
        }
    },

    TWO_MIN_AFTER(getString(R.string.server_tag_two_min_after)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_two_min_after)
        }
    },

    CAFFEINE(getString(R.string.server_tag_caffeine)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_caffeine)
        }
    },

    ATE_LATE(getString(R.string.server_tag_ate_late)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_ate_late)
        }
    },

    WORKED_OUT(getString(R.string.server_tag_worked_out)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_worked_out)
        }
    },

    STRESSFUL_DAY(getString(R.string.server_tag_stressful_day)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_stressful_day)
        }
    },

    NOT_MY_BED(getString(R.string.server_tag_not_my_bed)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_not_my_bed)
        }
    },

    ALCOHOL(getString(R.string.server_tag_alcohol)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_alcohol)
        }
    },

    TOBACCO(getString(R.string.server_tag_tobacco)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_tobacco)
        }
    },

    /**
     * The semicolon after the last constant ends the entry list, which Kotlin requires before the
     * nested Meal class that follows.
     */
    ELECTRONICS_BEFORE_BED(getString(R.string.server_tag_electronics_before_bed)) {
        override fun toString(): String {
            return getString(R.string.tag_caption_electronics_before_bed)
        }
    };

    /**
     * Meal is a nested, not inner, class, so Tags.Meal.Before and its companion lists are reached
     * without any Tags or Meal instance, and meal tags are never part of Tags.values().
     */
    class Meal {
        /**
         * This enum follows the same pattern as Tags: serverTag is fixed when this enum
         * initializes and toString() fetches the caption on each call.
         */
        enum class Before(val serverTag: String) {
            BREAKFAST(getString(R.string.server_tag_before_breakfast)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_before_breakfast)
                }
            },
            LUNCH(getString(R.string.server_tag_before_lunch)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_before_lunch)
                }
            },
            DINNER(getString(R.string.server_tag_before_dinner)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_before_dinner)
                }
            },
            /**
             * The trailing comma after the last entry is allowed by Kotlin and leaves the entry
             * list open to additions.
             */
            SNACK(getString(R.string.server_tag_before_snack)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_before_snack)
                }
            },

        }

        /**
         * This enum has the same four entries as Before, in the same order, each with its own
         * after_* resources.
         */
        enum class After(val serverTag: String) {
            BREAKFAST(getString(R.string.server_tag_after_breakfast)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_after_breakfast)
                }
            },
            LUNCH(getString(R.string.server_tag_after_lunch)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_after_lunch)
                }
            },
            DINNER(getString(R.string.server_tag_after_dinner)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_after_dinner)
                }
            },
            SNACK(getString(R.string.server_tag_after_snack)) {
                override fun toString(): String {
                    return getString(R.string.tag_caption_after_snack)
                }
            },

        }

        /**
         * Both lists are built when the companion initializes, which happens on first access and
         * forces Before and After to initialize, looking up all eight server strings.
         */
        companion object {
            /**
             * Order follows Before.values(), so the list holds the before-breakfast, lunch, dinner
             * and snack server strings in that order, and add or remove throws
             * UnsupportedOperationException.
             */
            val BEFORE_MEAL_SERVER_TAGS: List<String> = Collections.unmodifiableList(before)
            val AFTER_MEAL_SERVER_TAGS: List<String> = Collections.unmodifiableList(after)

            /**
             * This is a getter without a backing field, so reading it from the initializer above
             * works despite its later declaration. Each read builds a new ArrayList, and only that
             * initializer reads it.
             */
            private val before: List<String>
                get() {
                    val list = ArrayList<String>()
                    for (before in Before.values()) {
                        list.add(before.serverTag)
                    }
                    return list
                }

            private val after: List<String>
                get() {
                    // With the four After entries this yields a four-element list of the
                    // after-breakfast, after-lunch, after-dinner and after-snack server strings,
                    // in that order.
                    val list = ArrayList<String>()
                    for (after in After.values()) {
                        list.add(after.serverTag)
                    }
                    return list
                }
        }
    }
}
