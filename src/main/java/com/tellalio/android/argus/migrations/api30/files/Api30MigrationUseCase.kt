/*
 * Runs the one-time move to API 30 storage after an app update. checkAppUpdated decides whether to
 * start, and the migrator engine decides whether anything needs doing. Storage permissions are
 * then requested on the UI thread before executeMigrations runs through ioCompletable. Each branch
 * shown ends the CompletableObserver with onComplete, or with onError if the migration stream
 * fails, and the subscription is disposed when the activity detaches.
 */
package com.tellalio.android.argus.migrations.api30.files

import android.content.Context
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.rate.RateUsSharedPreferences
import com.tellalio.android.argus.threading.runOnUiThread
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.framework.DisposableActivity
import io.reactivex.CompletableObserver

class Api30MigrationUseCase(
    private val migratorEngine: Api30AppFileSystemMigrator
) {

    companion object {
        private const val LOG_TAG = "Api30MigrationUseCase"
    }

    fun migrate(emitter: CompletableObserver, context: DisposableActivity) {
        Log.d(LOG_TAG, "Starting migration UX...")
        // The cast throws ClassCastException if the DisposableActivity is not also a Context.
        val applicationContext = context as Context

        if(checkAppUpdated(applicationContext)) {
            if (!migratorEngine.canExecuteMigrations()) {
                Log.d(LOG_TAG, "Not executing migrations, skipping.")
                emitter.onComplete()
            } else {
                runOnUiThread {
                    // 1009 is the request code sent with the two storage permissions; the first
                    // lambda handles a grant and the second a denial.
                    PermissionsHandler.withContextOf(context)
                        .tryToObtain(arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"),
                            1009,
                            {
                                // Access is checked again after the grant, because permission
                                // alone does not ensure the legacy source can be read and written.
                                if (migratorEngine.canReadAndWriteToSource()) {
                                    Log.d(LOG_TAG, "Permissions granted, migrating.")
                                    val subscription = migratorEngine.executeMigrations()
                                        .ioCompletable()
                                        .subscribe({ emitter.onComplete() }) { error ->
                                            Log.d(
                                                LOG_TAG,
                                                "Error occurred during migration: $error"
                                            )
                                            emitter.onError(error)
                                        }

                                    context.registerDetachAction { subscription.dispose() }

                                } else {
                                    Log.w(
                                        LOG_TAG,
                                        "Could not read or write to the migration source, skipping."
                                    )
                                    emitter.onComplete()
                                }
                            },
                            {
                                Log.d(LOG_TAG, "Permissions denied, skipping migrations.")
                                emitter.onComplete()
                            }
                        )
                }
            }
            // Runs right after the permission request is queued, not after the migration finishes,
            // so the app is marked as upgraded whatever the permission or migration outcome.
            updateSharedPreferencesData(applicationContext)
        } else {
            emitter.onComplete()
        }
    }

    /**
     * Marks the application as upgraded from legacy and resets the stored version data.
     */
    fun updateSharedPreferencesData(context: Context) {
        RateUsSharedPreferences(context).apply {
            setUpgradedFromLegacy(true)
            resetVersionData()
        }
    }

    /**
     * @return true if application was updated and a previous version was recorded
     */
    fun checkAppUpdated(context: Context): Boolean {
        val versionTracker = RateUsSharedPreferences(context)
        var applicationWasUpdated = versionTracker.wasApplicationUpdated()
        if(applicationWasUpdated) {
            // lastVersion must be read before resetVersionData. Int.MIN_VALUE marks that no
            // earlier version was stored, so an update with no recorded prior version returns
            // false. The reset runs each time an update is seen.
            applicationWasUpdated = versionTracker.lastVersion != Int.MIN_VALUE
            versionTracker.resetVersionData()
            Log.d(LOG_TAG, "Application update occurs: version data reset")
        }

        return applicationWasUpdated
    }
}
