/*
 * Base Application class that sets up process-wide services at startup and keeps a few app-global
 * flags. onCreate runs setup in a fixed order. First come the context provider and the file
 * logger, then super.onCreate, paid policy, event flushing, locale, device info and connectivity
 * watching. In the main process only, it also adds the activity lifecycle observer, Crashlytics,
 * CleverTap, the API singleton and Facebook events, and binds CheckInsSyncService. Binding that
 * service launches a background pass that clears stale live flags on check-ins created on this
 * device, and the pass unbinds the service when done. Subclasses supply the logger tag, the legacy
 * database helper and the exercises provider, and may override the launcher and activity hooks.
 */
package com.tellalio.android

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.CheckInsCursor
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.db.TellalioDatabase
import com.tellalio.android.argus.db.LegacyDatabaseHelper
import com.tellalio.android.argus.events.TellalioEventTracker
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.logs.CrashlyticsLoggerWrapper
import com.tellalio.android.argus.logs.FileLoggerWrapper
import com.tellalio.android.argus.logs.LogsStorageService
import com.tellalio.android.argus.logs.LogsStorageServiceImpl
import com.tellalio.android.argus.main_menu.PaidFeaturesPolicyProvider
import com.tellalio.android.argus.main_menu.launch.LaunchActivity
import com.tellalio.android.argus.multimodule.ExerciseAPIProvider
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.preferences.SecretSettingsPreferences
import com.tellalio.android.argus.tracking.steps.StepCounterNotSupportedActivity
import com.tellalio.android.argus.tracking.steps.StepCounterService
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.TellalioBatteryManager
import com.tellalio.android.argus.utils.Consumer
import com.tellalio.android.argus.utils.DeviceIdServiceImpl
import com.tellalio.android.argus.utils.FacebookAppIdProvider
import com.tellalio.android.argus.utils.FileUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LogsEmailSenderManager
import com.tellalio.android.argus.utils.ProcessUtils
import com.tellalio.android.argus.utils.ReactiveLifecycleObserver
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager
import com.facebook.appevents.AppEventsLogger
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.Single
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Observable
import java.util.Observer
import java.util.logging.Logger

/**
 * Abstract so each app build supplies defaultLoggerTag, legacyDatabaseHelper and exercisesProvider
 * while sharing the startup wiring below.
 */
abstract class BaseApplication : Application() {
    /**
     * Set by the first connectivity notification that carries true and never reset, so the profile
     * refresh is requested at most once per process.
     */
    private var mRequestedUserProfileRefresh = false
    /**
     * True from the moment bindService is called in onCreate until an unbind. Every unbindService
     * call checks and clears it first, so the same connection is not unbound twice.
     */
    private var syncServiceBound = false
    /**
     * Set at the end of transferDatabaseFromLegacyApp. This happens even when no legacy file
     * exists or the import failed to start, but not when that method returns early for a non-main
     * process or a null legacyDatabaseHelper.
     */
    protected var upgradedFromLegacyApp = false
        private set

    /**
     * Cached manifest revision. It is volatile so the unlocked first check in
     * getSourceCodeManagementRevision sees the value written inside the synchronized block.
     */
    @Volatile
    private var SCMRevision: String? = null

    /**
     * Cached device id behind the uuid getter, filled once with double-checked locking.
     */
    @Volatile
    private var UUID: String? = null

    /**
     * Assigned near the start of onCreate, before setupLoggerFile reads it. Any earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var logsStorageService: LogsStorageService
    /**
     * Created lazily by initDefaultLocaleFromResources, which may first run from either onCreate
     * or onConfigurationChanged.
     */
    private lateinit var localeService: LocaleService
    /**
     * Null until setupLoggerFile constructs the wrapper. The midnight receiver is registered only
     * after this assignment, so its !! dereference finds a value.
     */
    private var fileLoggerWrapper: FileLoggerWrapper? = null

    private val cleverTapEventsLogger by lazy { CleverTapEventsLogger() }

    /**
     * @return The tag that the logger will use by default.
     */
    abstract val defaultLoggerTag: String?

    private val mInternetConnectivityObserver =
        Observer { observable: Observable?, o: Any? ->
            if (!mRequestedUserProfileRefresh) {
                // Only a Boolean true argument counts. A false or non-Boolean notification leaves
                // mRequestedUserProfileRefresh unset, so a later true still triggers the refresh.
                if (o is Boolean) {
                    val connectionAvailable = o
                    if (connectionAvailable) {
                        // The flag is set even when there is no session, so a session that appears
                        // later gets no refresh from this observer.
                        mRequestedUserProfileRefresh = true
                        if (SessionController.getDefaultSession() != null) {
                            startUserSyncService()
                        }
                    }
                }
            }
        }

    /**
     * Connection used to reach CheckInsSyncService for the live-flag cleanup. If launching the
     * task throws, it unbinds at once; otherwise the task's onPostExecute unbinds.
     */
    private val mSyncServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Any other binder type is ignored and leaves the service bound until an explicit
            // unbind in onTerminate.
            if (service is CheckInsSyncServiceBinder) {
                try {
                    val checkInsSyncService = service.service
                    RemoveLiveFlagsFromDatabaseAsyncTask(checkInsSyncService!!).execute()
                } catch (e: Throwable) {
                    Log.e(
                        this@BaseApplication::class.java.simpleName,
                        "Could not launch remove live flag task!",
                        e
                    )
                    // Clearing the flag before unbinding keeps onPostExecute and onTerminate from
                    // unbinding again.
                    syncServiceBound = false
                    unbindService(this)
                }
            }
        }

        // syncServiceBound is not touched here, so after an unexpected disconnect the flag still
        // reads true.
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * Inner class so onPostExecute can reach the application's syncServiceBound and
     * mSyncServiceConnection.
     */
    private inner class RemoveLiveFlagsFromDatabaseAsyncTask(private val mCheckInsSyncService: CheckInsSyncService) :
        AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            // Clears the live flag of outdated check ins created on this device.
            val cursor: CheckInsCursor? = mCheckInsSyncService.queryLiveCheckInsOriginatedFromThisDevice()
            try {
                if (cursor != null) {
                    // A null cursor or zero rows skips straight to the finally block, so nothing
                    // is updated.
                    val liveCheckInsCount = cursor.count
                    if (liveCheckInsCount > 0) {
                        // Today expressed as a day count, with a null time zone passed to
                        // DateUtils. It is compared against each check-in's own
                        // countTimestampInDays below.
                        val currentTimestampInDays =
                            DateUtils.countTimestampInDaysFromTimestampInMilliseconds(
                                System.currentTimeMillis(),
                                null as java.util.TimeZone?
                            )
                        // Only check-ins whose remoteId starts with this prefix count as created
                        // on this device. Live check-ins from elsewhere are never changed here.
                        val deviceRemoteIdPrefix = APIObjectUtils.getDeviceSpecificRemoteIdPrefix()
                        // Reads rows by position through getObjectAtPosition, so the cursor must
                        // stay open for the whole loop; finally closes it afterwards.
                        for (i in 0 until liveCheckInsCount) {
                            val checkIn = cursor.getObjectAtPosition(i) as ICheckIn
                            val remoteId = checkIn.remoteId
                            // The !! on remoteId or the prefix throws NullPointerException on
                            // null. The catch below logs it, and the remaining rows are skipped
                            // for this run.
                            if (remoteId!!.startsWith(deviceRemoteIdPrefix!!) && checkIn.live != null && checkIn.live!!) {
                                // Clears a live check-in from an earlier day, and any live
                                // check-in whose type is not steps regardless of day. Example with
                                // today at day 19000: a steps check-in on day 19000 stays live, a
                                // steps check-in on day 18999 is cleared, and a non-steps check-in
                                // on day 19000 is cleared.
                                if (checkIn.countTimestampInDays() < currentTimestampInDays || "steps" != checkIn.type) {
                                    // A new CheckIn is built from the same primary and secondary
                                    // values, and only the copy is changed and saved.
                                    val modifiedCheckIn =
                                        CheckIn(checkIn.primaryValues, checkIn.secondaryValues)
                                    // The version is raised by one before saving, e.g. version 4
                                    // is saved as 5.
                                    modifiedCheckIn.version = modifiedCheckIn.version + 1
                                    modifiedCheckIn.live = false
                                    Log.i(
                                        this@BaseApplication::class.java.simpleName,
                                        "Fixed live flag! DeviceRemoteIdPrefix: "
                                                + deviceRemoteIdPrefix + " timestampInDays: "
                                                + currentTimestampInDays + " check in: " + modifiedCheckIn
                                    )
                                    mCheckInsSyncService.update(modifiedCheckIn, false)
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throw ends the whole pass. Rows already updated through the service keep
                // their change.
                Log.e(
                    this@BaseApplication::class.java.simpleName,
                    "Could not remove live flag from old check ins!", e
                )
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
            return null
        }

        override fun onPostExecute(
            aVoid: Void?,
        ) {
            // Stop the CheckInsSyncService
            if (syncServiceBound) {
                // Runs on the main thread after doInBackground. It unbinds only if no earlier path
                // has cleared the flag.
                syncServiceBound = false
                unbindService(mSyncServiceConnection)
            }
        }

    }

    /**
     * True when lastUpdateTime differs from firstInstallTime, i.e. the package was updated after
     * installing. Unreadable package info yields false.
     */
    fun isInstallFromUpdate(context: Context): Boolean {
        var result = false
        try {
            // Both getPackageInfo calls read the same package, so the comparison is between the
            // two timestamps of one PackageInfo lookup repeated.
            if (getPackageInfo(context).firstInstallTime != getPackageInfo(context).lastUpdateTime) {
                result = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Inverse of isInstallFromUpdate, except that it defaults to true, so unreadable package info
     * counts as a first install.
     */
    fun isFirstInstall(context: Context): Boolean {
        var result = true
        try {
            if (getPackageInfo(context).firstInstallTime != getPackageInfo(context).lastUpdateTime) {
                result = false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    fun isFirstInstall(): Boolean {
        return isFirstInstall(this)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getPackageInfo(context: Context): PackageInfo {
        val packageManager = context.packageManager
        val packageName = packageName
        return packageManager.getPackageInfo(packageName, 0)
    }

    /**
     * The volatile field is read without the lock, and only the first caller to find it null
     * inside synchronized(this) creates DeviceIdServiceImpl.
     */
    protected val uuid: String
        get() {
            if (UUID == null) {
                synchronized(this) {
                    if (UUID == null) {
                        UUID = DeviceIdServiceImpl().uuid
                    }
                }
            }
            return UUID!!
        }

    /**
     * Same double-checked pattern as uuid, locking on the application instance.
     */
    protected fun getSourceCodeManagementRevision(): String {
        if (SCMRevision != null) {
            return SCMRevision!!
        }
        synchronized(this) {
            if (SCMRevision != null) {
                return SCMRevision!!
            }
            // Set to unknown before loading, so any caught failure below leaves that fallback
            // instead of null.
            SCMRevision = "unknown"
            try {
                val packageManager = packageManager
                val applicationInfo =
                    packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                // A manifest without meta-data gives a null bundle; the next line then throws
                // NullPointerException, which is caught and leaves unknown.
                val bundle = applicationInfo.metaData
                val scmRevision = bundle.getString("scm_revision")
                // A missing scm_revision key returns null and also maps to unknown.
                SCMRevision = scmRevision ?: "unknown"
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(LOG_TAG, "Failed to load metadata", e)
            } catch (e: NullPointerException) {
                Log.e(LOG_TAG, "Failed to load metadata", e)
            }
        }
        return SCMRevision!!
    }

    /**
     * Stores the observer in the companion for other code, registers it for activity callbacks and
     * mirrors its app-state stream into inForeground. The subscription is never disposed, so it
     * lasts for the process lifetime.
     */
    private fun setupActivityLifecycleObserver() {
        val observer = ReactiveLifecycleObserver()
        lifecycleObserver = observer
        registerActivityLifecycleCallbacks(observer)
        lifecycleObserver!!.listenForAppState()
            .subscribe({ isForeground: Boolean -> inForeground = isForeground })
            { throwable ->
                logOnError(
                    throwable
                )
            }
    }

    /**
     * Only calls TestProfileRepositoryImpl.refresh. Its sole caller here is the connectivity
     * observer, once a session exists.
     */
    private fun startUserSyncService() {
        TestProfileRepositoryImpl.refresh()
    }

    private fun logBatteryLevel() {
        try {
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last
            // broadcast without subscribing, so battery state is read once per call.
            val intentBattery = registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            if (intentBattery != null) {
                val chargingLevel = intentBattery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val chargingScale = intentBattery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                val chargingStatus = intentBattery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // Percentage from level over scale, e.g. level 45 with scale 50 gives 90. A
                // missing level reads -1, giving -1 with scale 100, which is clamped to 0. If both
                // are missing, -1 over -1 gives 100.
                var batteryLevel = (chargingLevel / chargingScale.toFloat() * 100).toInt()
                if (batteryLevel < 0) {
                    batteryLevel = 0
                }
                Log.d(this@BaseApplication::class.java.simpleName, "Battery level remaining: $batteryLevel")
                // Codes not listed, including the -1 default, log an empty status string.
                val status = when (chargingStatus) {
                    BatteryManager.BATTERY_STATUS_UNKNOWN -> "unknown"
                    BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
                    BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not charging"
                    BatteryManager.BATTERY_STATUS_FULL -> "charged"
                    else -> ""
                }
                Log.d(this@BaseApplication::class.java.simpleName, "Battery status: $status")
            }
        } catch (e: Throwable) {
            Log.e(this@BaseApplication::class.java.simpleName, "Could not detect battery level!", e)
        }
    }

    /**
     * Sends the app Log and the movementmonitor Log to files under this process's name, and
     * schedules a file swap at each local midnight. A failure is logged, and the loggable levels
     * at the end are set either way.
     */
    private fun setupLoggerFile() {
        logsStorageService.ensureLogDirExists()
        val logFilePathFormat = logsStorageService.logFilePathFormat
        val jdkLogger: Logger = Logger.getLogger(this.packageName)
        try {
            // Keeps JDK log records from also reaching the parent handlers.
            jdkLogger.useParentHandlers = false
            FileUtils.ensureDirectoriesExists(logFilePathFormat)
            val processName: String = ProcessUtils.getProcessName(this)
            fileLoggerWrapper = FileLoggerWrapper(jdkLogger, processName, logFilePathFormat)
            Log.setLogger(this.packageName, fileLoggerWrapper)
            com.tellalio.android.movementmonitor.log.Log.setLogger(
                this.packageName,
                com.tellalio.android.movementmonitor.log.FileLoggerWrapper(
                    jdkLogger,
                    processName,
                    logFilePathFormat
                )
            )

            // Rotate the log file every day at midnight
            val alarmMgr = getSystemService(ALARM_SERVICE) as AlarmManager
            // Next local midnight: today's date with the time zeroed, plus one day. Example: at
            // 15:20 on the 10th, the first alarm is 00:00 on the 11th.
            val c: Calendar = GregorianCalendar.getInstance()
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            c.add(Calendar.DAY_OF_YEAR, 1)
            val onDayChangedBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    fileLoggerWrapper!!.swapFileHandler()
                }
            }
            // DAY_CHANGED is an app-defined action string. The alarm's PendingIntent broadcasts
            // it, and this dynamic receiver, registered in every process that runs onCreate,
            // handles it.
            val intentFilter = IntentFilter("DAY_CHANGED")
            // From API 33 (TIRAMISU) a dynamically registered receiver for non-system broadcasts
            // must declare its exported state. This one is registered as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    onDayChangedBroadcast,
                    intentFilter,
                    RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(onDayChangedBroadcast, intentFilter)
            }
            val onDayChangedIntent = Intent("DAY_CHANGED")
            // Request code 0 with the same action yields a matching PendingIntent each start, so
            // setRepeating replaces the earlier alarm instead of adding another.
            val pi =
                PendingIntent.getBroadcast(this, 0, onDayChangedIntent, PendingIntent.FLAG_IMMUTABLE)
            // RTC_WAKEUP fires even while the device sleeps. Since API 19 repeating alarms are
            // inexact, so the swap may come somewhat after midnight.
            alarmMgr.setRepeating(
                AlarmManager.RTC_WAKEUP,
                c.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pi
            )
        } catch (e: Throwable) {
            Log.e(this@BaseApplication::class.java.simpleName, "Could not create logger!", e)
        }
        Log.setLoggableLevel(3)
        Log.setLoggableStackTraceLevel(6)
    }

    /**
     * Runs first in onCreate so later code that reads AppContextProvider, such as watchForEvent,
     * finds a context.
     */
    private fun setupApplicationContextProvider() {
        AppContextProvider.setContext(this)
    }

    /**
     * Tags crash reports with the device id and SCM revision, then registers
     * CrashlyticsLoggerWrapper with Log under the name Crashlytics.
     */
    private fun setupCrashlytics() {
        val fbCrashlytics = FirebaseCrashlytics.getInstance()
        fbCrashlytics.setCustomKey("Settings.Secure.ANDROID_ID", uuid)
        fbCrashlytics.setCustomKey("SCM_Revision", getSourceCodeManagementRevision())
        Log.setLogger(
            "Crashlytics", CrashlyticsLoggerWrapper()
        )

    }

    private fun setupAPISingleton() {
        // Runs in every process; everything after the process check runs in the main process only.
        ActivityDefinitionsProvider.getInstance()
        if (!ProcessUtils.isMainProcess(this)) {
            return
        }
        // The session is read before API setup. With no session, the log purge is still scheduled,
        // but the user-level Crashlytics keys are not set here.
        val session = SessionController.getDefaultSession()
        API.getInstance()
        val secretSettingsPreferences = SecretSettingsPreferences.getInstance(this)
        // Server URI and GZIP flag are copied from SecretSettingsPreferences into the API
        // singleton at startup.
        API.getInstance().setServerUri(secretSettingsPreferences.getServerUri())
        API.getInstance()
            .setServerGZIPContentEnabled(secretSettingsPreferences.isServerGZIPContentEnabled)

        //Init Picasso singleton
        PicassoImageLoader.init(this)

        //Do logs purge
        Single.fromCallable {
            // The purge runs on SchedulersHelper's io scheduler. The true result only satisfies
            // Single and is dropped by the empty success callback; errors are logged.
            LogsEmailSenderManager.purge()
            return@fromCallable true
        }.compose(SchedulersHelper.ioSingle()).subscribe(
            { },
            { throwable -> logOnError(throwable) })
        if (session == null) {
            Log.d(
                LOG_TAG,
                "Application startup: testing for premium status postponed (no session data available). Unable to set up Crashlytics at this point, too."
            )
            return
        }
        configureCrashlytics(session)
    }

    /**
     * Sets the Crashlytics user id and the ArgusUserId key from the session. The env key is added
     * later, when TestProfileRepositoryImpl emits the test user; failures are only logged.
     */
    private fun configureCrashlytics(session: Session) {
        val fbCrashlytics = FirebaseCrashlytics.getInstance()
        val userId = session.userId
        fbCrashlytics.setCustomKey("ArgusUserId", userId)
        fbCrashlytics.setUserId(userId)

        //Lets set env to Crashlytics
        TestProfileRepositoryImpl.getUser()
            .compose(SchedulersHelper.ioSingle())
            .subscribe(
                { testUser -> fbCrashlytics.setCustomKey("env", testUser.toString()) }, { throwable ->
                    logOnError(
                        throwable
                    )
                }
            )
    }

    /**
     * The connectivity receiver is registered in every process, but only the main process adds the
     * observer that triggers the profile refresh.
     */
    private fun setupInternetReachablityManager() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION).apply {
            registerReceiver(InternetReachabilityManager(), this)
        }
        if (ProcessUtils.isMainProcess(this)) {
            InternetReachabilityManager.addObserver(mInternetConnectivityObserver)
        }
    }

    private fun setupTellalioBatteryManager() {
        TellalioBatteryManager().register(this)
    }

    private val LOG_BATTERY_ACTION = "LOG_BATTERY"

    /**
     * Main process only. Logs the battery once now, then every fifteen minutes through a
     * non-waking RTC alarm that broadcasts LOG_BATTERY to the receiver registered here.
     */
    private fun setupBatteryLogging() {
        if (ProcessUtils.isMainProcess(this@BaseApplication)) {
            logBatteryLevel()
            val batteryLoggingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    logBatteryLevel()
                }
            }
            registerReceiver(batteryLoggingReceiver, IntentFilter(LOG_BATTERY_ACTION))
            val batteryLoggingIntent = Intent(LOG_BATTERY_ACTION)
            val alarmMgr = getSystemService(ALARM_SERVICE) as AlarmManager
            // Request code 0 is also used for DAY_CHANGED, but the different actions keep the two
            // PendingIntents and their alarms separate.
            val alarmIntent = PendingIntent.getBroadcast(
                this@BaseApplication,
                0,
                batteryLoggingIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            alarmMgr.setRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                alarmIntent
            )
        }
    }

    private fun setupUnhandledExceptionsHandler() {}

    /**
     * Starts the service only while inForeground is true. If the system rejects the start with
     * IllegalStateException, the start is logged and skipped.
     */
    private fun startCheckInsSyncService() {
        try {
            if (inForeground) {
                startService(Intent(this, CheckInsSyncService::class.java))
            }
        } catch (ex: IllegalStateException) {
            Log.e(LOG_TAG, "Failed to start service, migrate to sync job")
        }
    }

    /**
     * Logs Build fields, the device id and the SCM revision once per process at startup, then the
     * pid and process name so each process's lines can be told apart.
     */
    private fun printDeviceInfo() {
        Log.i(
            this@BaseApplication::class.java.simpleName,
            "DEVICE \"" + Build.DEVICE + "\" DATA:" +
                    "\n********************************************************************************" +
                    "\n* Build.MANUFACTURER : " + Build.MANUFACTURER +
                    "\n* Build.BRAND : " + Build.BRAND +
                    "\n* Build.MODEL : " + Build.MODEL +
                    "\n* Build.PRODUCT : " + Build.PRODUCT +
                    "\n* Build.FINGERPRINT : " + Build.FINGERPRINT +
                    "\n* Build.ID : " + Build.ID +
                    "\n* Build.SERIAL : " + Build.SERIAL +
                    "\n* Build.RADIO_VERSION : " + Build.getRadioVersion() +
                    "\n* Build.HOST : " + Build.HOST +
                    "\n* Build.HARDWARE : " + Build.HARDWARE +
                    "\n* Build.TAGS : " + Build.TAGS +
                    "\n* Build.TYPE : " + Build.TYPE +
                    "\n* Build.USER : " + Build.USER +
                    "\n* Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT +
                    "\n* Build.VERSION.RELEASE : " + Build.VERSION.RELEASE +
                    "\n* Settings.Secure.ANDROID_ID : " + this.uuid +
                    "\n* Application.VersionCode : 9566" +
                    "\n* Application.VersionName : 6.3.9566" +
                    "\n* Application.SCM_REVISION : " + getSourceCodeManagementRevision() +
                    "\n********************************************************************************"
        )

        // Check if application process name is obtained correctly
        Log.d(
            this@BaseApplication::class.java.simpleName,
            "onCreate(): pid=" + android.os.Process.myPid()
                    + " name=" + ProcessUtils.getProcessName(this@BaseApplication)
        )
    }

    /**
     * Tries to start step counting in every process. Only in the main process, and only if
     * starting failed and the not-supported screen was never shown, does it open that screen.
     */
    protected fun startStepCounterService() {
        val started = StepCounterService.startStepCounter(this, false)
        val notDisplayed = !StepCounterNotSupportedActivity.wasDisplayed(this)
        if (ProcessUtils.isMainProcess(this) && !started
            && notDisplayed
        ) {
            StepCounterNotSupportedActivity.start(this)
        }
    }

    /**
     * Order matters: the context provider and logsStorageService must exist before
     * setupLoggerFile. File logging is set up before super.onCreate, so the rest of startup is
     * captured.
     */
    override fun onCreate() {
        val t1 = System.nanoTime()
        setupApplicationContextProvider()
        logsStorageService = LogsStorageServiceImpl()
        setupUnhandledExceptionsHandler()
        Log.setDefaultTag(defaultLoggerTag)
        setupLoggerFile()
        super.onCreate()
        FlexibleAdapter.enableLogs(3)
        initializePaidPolicy()
        setupTellalioEventTrackerCachedEventsSending()
        initDefaultLocaleFromResources()
        printDeviceInfo()
        setupInternetReachablityManager()
        // Main-process block. A throw from any step is logged with wtf and skips every later step
        // in the block, including the sync service bind.
        if (ProcessUtils.isMainProcess(this)) {
            try {
                setupActivityLifecycleObserver()
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
                setupCrashlytics()
                setupCleverTap()
                setupAPISingleton()
                initializeFacebookSdk()

                // Start CheckInsSyncService
                if (!syncServiceBound) {
                    val checkInsSyncServiceIntent =
                        Intent(this, CheckInsSyncService::class.java)
                    // Set before binding so later unbind checks in onServiceConnected,
                    // onPostExecute and onTerminate see the bound state.
                    syncServiceBound = true
                    // BIND_AUTO_CREATE creates the service if needed. The resulting
                    // onServiceConnected is what launches RemoveLiveFlagsFromDatabaseAsyncTask.
                    bindService(
                        checkInsSyncServiceIntent,
                        mSyncServiceConnection,
                        BIND_IMPORTANT or BIND_ABOVE_CLIENT or BIND_AUTO_CREATE
                    )
                }
                startCheckInsSyncService()

                setupMparticle()
            } catch (e: Throwable) {
                Log.wtf(
                    LOG_TAG,
                    "This shouldn't happen!", e
                )
            }
        }
        // The two constant strings differ, so the battery manager is set up in every process.
        if (!"FB".equals("CM", true)) {
            setupTellalioBatteryManager()
        }
        val t2 = System.nanoTime()

        // Nanoseconds divided by 1e6 give milliseconds, e.g. 250000000 ns logs 250.0 ms.
        Log.i(
            LOG_TAG,
            "Startup time total = " + (t2 - t1) / 1e6 + " [ms]"
        )
        initConversionListener()
    }

    /**
     * Uses ProcessLifecycleOwner, so events fire for the app as a whole rather than for single
     * activities.
     */
    private fun setupTellalioEventTrackerCachedEventsSending() {
        val process = ProcessLifecycleOwner.get()
        process.lifecycle.addObserver(TellalioEventTrackerLifecycleObserver())
    }

    /**
     * Logs a fixed profile tag pair through a fresh CleverTapEventsLogger on each call.
     */
    private fun setupCleverTap() {
        val cleverTapLogger = CleverTapEventsLogger()
        val tagName = "Tellalio Application"
        val tagContent = "Fitness Buddy"
        cleverTapLogger.logProfile(tagName, tagContent)
    }

    private fun setupAnrWatchdog() {
        ANRWatchDog().setANRListener { error: ANRError? ->
            Log.e(
                "ANR_EXCEPTION",
                "Application not responding",
                error
            )
        }.start()
    }

    private fun initConversionListener() { }

    /**
     * Each event creates a new TellalioEventTracker and sends its cached events.
     * ProcessLifecycleOwner dispatches ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops.
     */
    class TellalioEventTrackerLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            TellalioEventTracker().sendCachedEvents()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            TellalioEventTracker().sendCachedEvents()
        }
    }

    private fun initializeFacebookSdk() {
        AppEventsLogger.activateApp(this, FacebookAppIdProvider.getFacebookAppId(this))
    }

    private fun setupMparticle() { }

    /**
     * Reapplies the default locale after every configuration change, e.g. a system language
     * switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initDefaultLocaleFromResources()
    }

    /**
     * Creates LocaleServiceImpl on first use, so this works whichever of onCreate or
     * onConfigurationChanged runs first.
     */
    private fun initDefaultLocaleFromResources() {
        if (!::localeService.isInitialized) {
            localeService = LocaleServiceImpl()
        }
        localeService.initDefaultLocaleFromResources()
    }

    /**
     * Android calls onTerminate only in emulated process environments, so this cleanup does not
     * run on production devices.
     */
    override fun onTerminate() {
        InternetReachabilityManager.deleteObserver(mInternetConnectivityObserver)
        if (syncServiceBound) {
            syncServiceBound = false
            unbindService(mSyncServiceConnection)
        }
        super.onTerminate()
    }

    /**
     * Reads the paid flag from PaidFeaturesPolicyProvider once at startup and passes it to
     * PaidFeaturesHelper.
     */
    private fun initializePaidPolicy() {
        val paidFeaturesPolicy =
            PaidFeaturesPolicyProvider.from(this)
        PaidFeaturesHelper.initialize(paidFeaturesPolicy.isPaidVersion)
    }

    open val launcherClass: Class<*>?
        /**
         * BaseCustomApplication can override this in order to provide a specific launcher
         * activity. By default, the class returned by this method is LaunchActivity.class.
         */
        get() = LaunchActivity::class.java

    /**
     * Throws ActivityNotFoundInApp unless a subclass overrides it, so callers in builds without
     * that screen must handle the exception.
     */
    open fun provideHolidaySetupActivity(): Class<*>? {
        throw ActivityNotFoundInApp()
    }

    /**
     * Both openNutritionActivity variants do nothing unless a subclass overrides them.
     */
    open fun openNutritionActivity(context: Context) {}

    open fun openNutritionActivity(context: Context, extras: Bundle) {}

    /**
     * Null means the build has no legacy database to import; transferDatabaseFromLegacyApp then
     * returns early without setting upgradedFromLegacyApp.
     */
    protected abstract val legacyDatabaseHelper: LegacyDatabaseHelper?
    abstract val exercisesProvider: ExerciseAPIProvider?
    protected fun transferDatabaseFromLegacyApp() {
        // Only the main process performs the transfer. Other processes log and return without
        // touching any database.
        if (!ProcessUtils.isMainProcess(this)) {
            Log.wtf(
                this::class.java.simpleName,
                "Transferring database contents from legacy app failed - not executed on the main thread!"
            )
            return
        }
        try {
            // Read once into a local, so the getter runs a single time and the null check
            // smart-casts for the rest of the method.
            val legacyDatabaseHelper = legacyDatabaseHelper
            if (legacyDatabaseHelper == null) {
                Log.d(
                    "Legacy database upgrade not performed - not supported by the code of "
                            + this::class.java.simpleName
                )
                return
            }
            // getDatabasePath only builds the path; exists() decides whether there is anything to
            // import.
            val legacyDatabaseFile: File? = this.getDatabasePath(legacyDatabaseHelper.legacyDatabaseName)
            if (legacyDatabaseFile != null && legacyDatabaseFile.exists()) {
                // The import runs in a background AsyncTask. This method sets
                // upgradedFromLegacyApp and returns before the task finishes.
                val callback: AsyncTask<Void, Void, Boolean> = object : AsyncTask<Void, Void, Boolean>() {
                    // The TellalioDatabase instance is fetched when the task object is built, on
                    // the calling thread.
                    private val tellalioDatabase = TellalioDatabase.getInstance(this@BaseApplication)

                    // Empties check-ins, exercise trails and meta in one non-exclusive
                    // transaction, so an exception rolls back all three and propagates. Returns
                    // the count from the check-in delete.
                    private fun removeAllData(): Int {
                        var numDeletedCheckIns: Int
                        val wTellalioDatabase = tellalioDatabase.writableDatabase
                        wTellalioDatabase.beginTransactionNonExclusive()
                        numDeletedCheckIns = 0
                        try {
                            numDeletedCheckIns = TellalioDatabase.getCheckInTable(wTellalioDatabase).deleteAll(wTellalioDatabase)
                            TellalioDatabase.getExerciseTrailTable(wTellalioDatabase).deleteAll(wTellalioDatabase)
                            TellalioDatabase.getMetaTable(wTellalioDatabase).deleteAll(wTellalioDatabase)
                            wTellalioDatabase.setTransactionSuccessful()
                        } finally {
                            wTellalioDatabase.endTransaction()
                        }
                        return numDeletedCheckIns
                    }

                    override fun doInBackground(vararg args: Void?): Boolean {
                        Log.i(
                            this::class.java.simpleName,
                            "Dropping data from database and executing import from 'legacy' database!"
                        )
                        // Current data is wiped before importing, so imported rows do not mix with
                        // existing ones. The returned count is not used.
                        removeAllData()
                        tellalioDatabase.transferData(
                            this@BaseApplication,
                            legacyDatabaseFile,
                            legacyDatabaseHelper,
                            true
                        )
                        return true
                    }
                }
                callback.execute()
            }
        } catch (e: Throwable) {
            Log.e(
                this@BaseApplication::class.java.simpleName,
                "Could not execute database upgrade!", e
            )
        }
        // Reached after the task is queued, when no legacy file exists, or after a caught failure.
        upgradedFromLegacyApp = true
    }

    companion object {
        protected val LOG_TAG: String = BaseApplication::class.java.simpleName
        const val APPS_FLYER_LOG_TAG = "AppsFlyerLib"

        /**
         * Process-wide foreground flag written only by the lifecycle observer subscription and
         * read by startCheckInsSyncService. It stays false until that stream first emits.
         */
        @JvmStatic
        var inForeground = false

        /**
         * Set in setupActivityLifecycleObserver, which runs only in the main process, so it stays
         * null in other processes.
         */
        @JvmStatic
        var lifecycleObserver: ReactiveLifecycleObserver? = null
            private set

        /**
         * Registers a local receiver that stays registered: the action runs on every matching
         * broadcast. Only LocalBroadcastManager broadcasts inside this process are seen.
         */
        fun watchForEvent(
            eventName: String,
            action: Consumer<Intent>,
        ) {
            // The receiver is never unregistered and each call adds another. Calling twice with
            // the same name runs the action twice per broadcast.
            LocalBroadcastManager.getInstance(
                AppContextProvider.getContext()
            ).registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(iContext: Context, iIntent: Intent) {
                        action.accept(iIntent)
                    }
                },
                IntentFilter(eventName)
            )
        }

        /**
         * Logs the hash key of each signature of the application package.
         *
         * @param context is needed for the packageName references
         */
        fun printHashKey(context: Context) {
            try {
                val info = context
                    .packageManager.getPackageInfo(context.packageName,
                        PackageManager.GET_SIGNATURES)
                for (signature in info.signatures) {
                    // Uses a new digest per signature. SHA is the standard Java alias for SHA-1,
                    // and flag 0 is Base64.DEFAULT, whose output ends with a newline.
                    val md = MessageDigest
                        .getInstance("SHA")
                    md.update(signature.toByteArray())
                    val hashKey = String(
                        Base64.encode(md.digest(), 0))
                    Log.i(LOG_TAG,
                        "printHashKey() Hash Key: $hashKey")
                }
            } catch (e: NoSuchAlgorithmException) {
                Log.e(LOG_TAG, "printHashKey()", e)
            } catch (e: Exception) {
                // Any other failure, such as the package not being found, is only logged.
                Log.e(LOG_TAG, "printHashKey()", e)
            }
        }
    }
}
