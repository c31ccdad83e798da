/*
 * Sets up app-wide services when the application starts. In the main process it creates the
 * notification channel, fixes the paid-feature flag, initializes DBFlow, hooks the exercises
 * intent receiver to one cached ExerciseAPI, and listens for a manual migration event. In every
 * process it then registers two providers in static holders. The first answers check-in history
 * requests by fetching all check-ins. The second supplies dynamic UI helpers, including a custom
 * workout popup theme built from a nested map returned by AZB.
 */
package com.tellalio.android.argus

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.calories.activity.NutritionActivity
import com.tellalio.android.argus.check_ins.sync.DisplayCheckinData
import com.tellalio.android.argus.dataSource.CustomWorkoutPopupTheme
import com.tellalio.android.argus.dataSource.DynamicUiDataHolder
import com.tellalio.android.argus.dataSource.DynamicUiDataProvider
import com.tellalio.android.argus.db.LegacyDatabaseHelper
import com.tellalio.android.argus.fitnessbuddy.exercises.CheckinDataHolder
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryFragment
import com.tellalio.android.argus.fitnessbuddy.exercises.GetCheckins
import com.tellalio.android.argus.legacy.LegacyMigrationActivity
import com.tellalio.android.argus.main_menu.FbPaidPolicyProvider
import com.tellalio.android.argus.multimodule.ArgusExercisesAPIImpl
import com.tellalio.android.argus.multimodule.ExerciseAPI
import com.tellalio.android.argus.multimodule.ExerciseAPIProvider
import com.tellalio.android.argus.multimodule.ExercisesIntentReceiver
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Globals
import com.tellalio.android.argus.utils.ProcessUtils
import com.raizlabs.android.dbflow.config.FlowManager

class FitnessbuddyApp : BaseApplication() {
    /**
     * Cached ExerciseAPI shared by every provider object; it stays null until the first provide
     * call creates it.
     */
    private var instance: ArgusExercisesAPIImpl? = null

    /**
     * The getter builds a new provider object on each access, but all of them read and fill the
     * same instance field. So the ExerciseAPI is created only once, and the context passed on
     * later calls is not used.
     */
    override val exercisesProvider: ExerciseAPIProvider
        get() = object : ExerciseAPIProvider {
            override fun provide(context: Context): ExerciseAPI {
                if (instance == null) {
                    instance = ArgusExercisesAPIImpl(context)
                }
                // Not null here, because the branch above fills the field whenever it was empty.
                return instance!!
            }
        }

    override val defaultLoggerTag: String
        get() = "Fitnessbuddy"

    override fun onCreate() {
        super.onCreate()

        val context: Context = this

        // Steps in this block run only in the main process; other processes of the app skip
        // channel, paid flag, database, receiver and migration setup.
        if (ProcessUtils.isMainProcess(context)) {
            createNotificationChannel()

            setupPaidFeaturesHelper()

            // FlowManager.init must run before DBFlow tables are used; here it comes ahead of the
            // exercises intent receiver.
            FlowManager.init(context)

            // The receiver gets the same cached ExerciseAPI that later calls to
            // exercisesProvider.provide return.
            ExercisesIntentReceiver(
                context,
                exercisesProvider.provide(context)
            ).setup()

            // Registers, through the base class, a handler for this exact event name as spelled,
            // so anything emitting it must use the same string; the handler opens the legacy
            // migration screen from the application context.
            watchForEvent("MANUAL_MIGRATION_REQUESTD") {
                LegacyMigrationActivity.start(this)
            }
        }
        // Setup dynamic ui
        setupDynamicUiDataProvider()
        // Both providers are registered outside the main-process check, so every process of the
        // app gets them.
        initCheckInResult()
    }

    /**
     * Creating a channel whose id already exists only updates its name and description rather than
     * adding a second channel, so this can run on every main-process start.
     */
    private fun createNotificationChannel() {
        val name: CharSequence = "FitnessBuddy Notifications"
        val channel = NotificationChannel("fitnessbuddy_channel_01", name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "FitnessBuddy Notifications for social interactions"
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)
    }

    /**
     * Reads the paid-version flag once per process start and hands it to PaidFeaturesHelper.
     */
    private fun setupPaidFeaturesHelper() {
        val paidVersion = FbPaidPolicyProvider.from(this).isPaidVersion
        PaidFeaturesHelper.initialize(paidVersion)
    }

    /**
     * No legacy database helper is supplied, so users of the base class property receive null.
     */
    override val legacyDatabaseHelper: LegacyDatabaseHelper?
        get() = null

    override fun openNutritionActivity(context: Context) {
        context.startActivity(Intent(context, NutritionActivity::class.java))
    }

    /**
     * Same as the overload above, with the bundle's entries copied into the intent's extras.
     */
    override fun openNutritionActivity(context: Context, extras: Bundle) {
        context.startActivity(Intent(context, NutritionActivity::class.java).putExtras(extras))
    }

    /**
     * Registers a GetCheckins provider: each showCheckinsData call asks DisplayCheckinData for all
     * check-ins and passes the resulting list unchanged to the caller's history callback.
     */
    private fun initCheckInResult() {
        CheckinDataHolder.setProvider(object : GetCheckins {
            override fun showCheckinsData(historyCheckIns: ExerciseHistoryFragment.GetWorkoutHistoryCheckins) {
                DisplayCheckinData.getAllCheckins(object : ExerciseHistoryFragment.GetCheckinListener {
                    override fun getResult(checkins: ArrayList<CheckIn>) {
                        // Call the callback when the result is obtained
                        historyCheckIns.getHistoryCheckinsData(checkins)
                    }
                })
            }
        })
    }

    /**
     * Registers the dynamic UI provider: background recoloring is delegated to Globals, and the
     * popup theme is rebuilt from AZB data on every request.
     */
    private fun setupDynamicUiDataProvider() {
        DynamicUiDataHolder.setProvider(object : DynamicUiDataProvider {
            override fun changeDrawableBackgroundFromAZB(
                view: ViewGroup,
                colour: Int
            ) {
                Globals.changeDrawableBackgroundFromAZB(view, colour)
            }

            // Builds the theme from current AZB data, then copies it field by field into a new
            // object. The arguments are positional, so their order must match the
            // CustomWorkoutPopupTheme constructor's parameter order.
            override fun provideCustomWorkoutPopupData(): CustomWorkoutPopupTheme {
                val customWorkoutPopupTheme: CustomWorkoutPopupTheme = setupCustomWorkoutData()
                return CustomWorkoutPopupTheme(
                    customWorkoutPopupTheme.backgroundColor,
                    customWorkoutPopupTheme.title,
                    customWorkoutPopupTheme.textMessage2Text,
                    customWorkoutPopupTheme.textMessage2Color,
                    customWorkoutPopupTheme.textMessage1Text,
                    customWorkoutPopupTheme.textMessage1Color,
                    customWorkoutPopupTheme.exitBtnText,
                    customWorkoutPopupTheme.exitBtnTextColor,
                    customWorkoutPopupTheme.exitBtnAnalytics,
                    customWorkoutPopupTheme.premiumBtnAnalytics,
                    customWorkoutPopupTheme.premiumBtnProductId,
                    customWorkoutPopupTheme.premiumBtnBackground,
                    customWorkoutPopupTheme.premiumBtnText2,
                    customWorkoutPopupTheme.premiumBtnText2Color,
                    customWorkoutPopupTheme.premiumBtnText,
                    customWorkoutPopupTheme.premiumBtnTextColor,
                    customWorkoutPopupTheme.premiumBtnSubscription,
                    customWorkoutPopupTheme.premiumBtnUrl
                )
            }

            // Starts from the no-arg defaults and overwrites only fields whose keys are present; a
            // null map, or one without custom_workout_popup, returns the defaults unchanged.
            // premiumBtnUrl is never set here, so it keeps its default. Nested sections are cast
            // to HashMap, so a section of any other type throws ClassCastException.
            private fun setupCustomWorkoutData(): CustomWorkoutPopupTheme {
                val customWorkoutTheme = CustomWorkoutPopupTheme()
                val customWorkoutPopup: HashMap<String, Any>? =
                    AZB.getCustomWorkoutPopup()
                if (customWorkoutPopup != null && customWorkoutPopup.containsKey("custom_workout_popup")) {
                    val customWorkoutData =
                        customWorkoutPopup["custom_workout_popup"] as HashMap<String, Any>
                    if (customWorkoutData.containsKey("title"))
                        // A key that is present with a null value gives the text null, since
                        // toString on a null reference returns that word.
                        customWorkoutTheme.title = customWorkoutData["title"].toString()
                    // Colors are accepted with or without '#': a value containing '#' anywhere is
                    // parsed as is, otherwise one is prefixed. For example, FF0000 becomes
                    // #FF0000, which parses to opaque red 0xFFFF0000. Color.parseColor throws
                    // IllegalArgumentException for text it cannot parse.
                    if (customWorkoutData.containsKey("background-color")) {
                        if (customWorkoutData["background-color"].toString().contains("#")) {
                            customWorkoutTheme.backgroundColor =
                                Color.parseColor(customWorkoutData["background-color"].toString())
                        } else {
                            customWorkoutTheme.backgroundColor =
                                Color.parseColor("#" + customWorkoutData["background-color"])
                        }
                    }
                    // Each sub-section below follows the same pattern: text fields are copied
                    // through toString, and color fields go through the same '#' rule as the
                    // background.
                    if (customWorkoutData.containsKey("textMessage2")) {
                        val message2Data =
                            customWorkoutData["textMessage2"] as HashMap<String, Any>
                        if (message2Data.containsKey("text"))
                            customWorkoutTheme.textMessage2Text = message2Data["text"].toString()
                        if (message2Data.containsKey("text-color")) {
                            if (message2Data["text-color"].toString().contains("#")) {
                                customWorkoutTheme.textMessage2Color =
                                    Color.parseColor(message2Data["text-color"].toString())
                            } else {
                                customWorkoutTheme.textMessage2Color =
                                    Color.parseColor("#" + message2Data["text-color"])
                            }
                        }
                    }
                    if (customWorkoutData.containsKey("exit-btn")) {
                        val exitBtnData =
                            customWorkoutData["exit-btn"] as HashMap<String, Any>
                        if (exitBtnData.containsKey("text"))
                            customWorkoutTheme.exitBtnText = exitBtnData["text"].toString()
                        if (exitBtnData.containsKey("text-color")) {
                            if (exitBtnData["text-color"].toString().contains("#")) {
                                customWorkoutTheme.exitBtnTextColor =
                                    Color.parseColor(exitBtnData["text-color"].toString())
                            } else {
                                customWorkoutTheme.exitBtnTextColor =
                                    Color.parseColor("#" + exitBtnData["text-color"])
                            }
                        }
                        // The analytics map is assigned by cast, so the theme holds the same map
                        // object taken from the AZB data.
                        if (exitBtnData.containsKey("analytics")) {
                            customWorkoutTheme.exitBtnAnalytics =
                                exitBtnData["analytics"] as HashMap<String, Any>
                        }
                    }
                    if (customWorkoutData.containsKey("premium-btn")) {
                        val premiumBtnData =
                            customWorkoutData["premium-btn"] as HashMap<String, Any>
                        // text2 and text are read independently; either may be absent and then
                        // keeps its default.
                        if (premiumBtnData.containsKey("text2"))
                            customWorkoutTheme.premiumBtnText2 =
                                premiumBtnData["text2"].toString()
                        if (premiumBtnData.containsKey("text"))
                            customWorkoutTheme.premiumBtnText = premiumBtnData["text"].toString()
                        if (premiumBtnData.containsKey("text-color")) {
                            if (premiumBtnData["text-color"].toString().contains("#")) {
                                customWorkoutTheme.premiumBtnTextColor =
                                    Color.parseColor(premiumBtnData["text-color"].toString())
                            } else {
                                customWorkoutTheme.premiumBtnTextColor =
                                    Color.parseColor("#" + premiumBtnData["text-color"])
                            }
                        }
                        if (premiumBtnData.containsKey("text2-color")) {
                            if (premiumBtnData["text2-color"].toString().contains("#")) {
                                customWorkoutTheme.premiumBtnText2Color =
                                    Color.parseColor(premiumBtnData["text2-color"].toString())
                            } else {
                                customWorkoutTheme.premiumBtnText2Color =
                                    Color.parseColor("#" + premiumBtnData["text2-color"])
                            }
                        }
                        if (premiumBtnData.containsKey("background")) {
                            if (premiumBtnData["background"].toString().contains("#")) {
                                customWorkoutTheme.premiumBtnBackground =
                                    Color.parseColor(premiumBtnData["background"].toString())
                            } else {
                                customWorkoutTheme.premiumBtnBackground =
                                    Color.parseColor("#" + premiumBtnData["background"])
                            }
                        }
                        if (premiumBtnData.containsKey("analytics")) {
                            customWorkoutTheme.premiumBtnAnalytics =
                                premiumBtnData["analytics"] as HashMap<String, Any>
                        }
                        // productId and subscription are stored as their string form with no check
                        // on content, so an empty or odd value passes through.
                        if (premiumBtnData.containsKey("productId")) {
                            customWorkoutTheme.premiumBtnProductId =
                                premiumBtnData["productId"].toString()
                        }
                        if (premiumBtnData.containsKey("subscription")) {
                            customWorkoutTheme.premiumBtnSubscription =
                                premiumBtnData["subscription"].toString()
                        }
                    }
                    // textMessage1 is read last, but order does not matter, because each key
                    // writes a different field.
                    if (customWorkoutData.containsKey("textMessage1")) {
                        val textData =
                            customWorkoutData["textMessage1"] as HashMap<String, Any>
                        if (textData.containsKey("text"))
                            customWorkoutTheme.textMessage1Text = textData["text"].toString()
                        if (textData.containsKey("text-color")) {
                            if (textData["text-color"].toString().contains("#")) {
                                customWorkoutTheme.textMessage1Color =
                                    Color.parseColor(textData["text-color"].toString())
                            } else {
                                customWorkoutTheme.textMessage1Color =
                                    Color.parseColor("#" + textData["text-color"])
                            }
                        }
                    }
                }
                // Returns defaults merged with whatever keys were found; any parse or cast failure
                // above throws instead of reaching this line.
                return customWorkoutTheme
            }
        })
    }

    companion object {
        private const val LOG_TAG = "FitnessbuddyApp"
    }
}
