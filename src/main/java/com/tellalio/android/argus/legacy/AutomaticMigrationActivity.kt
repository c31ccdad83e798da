/*
 * Shows a migration screen over a background image and, after a 1.5 second pause, runs
 * FitnessBuddyMigrationController over the legacy database file. When the controller finishes, the
 * progress views switch to a finished state. On error it logs and shows a toast. Either way, 2.5
 * seconds later it reports migrationCompleted to MigrationSuccessObserver and closes, with all
 * timed work sharing one Handler.
 */
package com.tellalio.android.argus.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityMigrationBinding
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.workoutplan.data.Database

class AutomaticMigrationActivity : AppCompatActivity() {

    private lateinit var binding : ActivityMigrationBinding
    /**
     * The no-argument Handler binds to the looper of the creating thread, which is the main thread
     * for an activity; onDestroy clears everything it has queued.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        PicassoImageLoader.getInstance().load(R.drawable.fitness_screen).into(binding.imageBackground)

        startMigration()
    }

    private fun startMigration() {
        val database = Database("db_healthycloud.sqlite")
        val controller = FitnessBuddyMigrationController(database, AppContextProvider.getContext())
        controller.setListener(object : FitnessBuddyMigrationController.MigrationProcessListener {
            override fun onTableStarted(name: String) {}

            override fun onFinished(numberOfItemsNotMigrated: Int) {
                if(ContextUtils.isNotFinishing(this@AutomaticMigrationActivity)) {
                    showMigrationUiFinished()
                }
            }

            override fun onError(exception: Exception) {
                Log.e("error migrating database", exception)
                if(ContextUtils.isNotFinishing(this@AutomaticMigrationActivity)) {
                    Toast.makeText(this@AutomaticMigrationActivity, "Migration Failed!", Toast.LENGTH_LONG).show()
                    // Failure also goes through finishWithDelay, so MigrationSuccessObserver hears
                    // migrationCompleted after an error as well.
                    finishWithDelay()
                }
            }
        })
        // If the activity is destroyed within these 1500 ms, onDestroy drops this callback and the
        // migration never starts.
        handler.postDelayed({ controller.startMigration() }, 1500)
    }

    private fun showMigrationUiFinished() {
        binding.progress.visibility = View.INVISIBLE
        binding.migrationTitle.visibility = View.GONE
        binding.migrationSubtitle.visibility = View.GONE
        binding.progressFull.visibility = View.VISIBLE
        binding.migrationFinishTitle.visibility = View.VISIBLE

        finishWithDelay()
    }

    private fun finishWithDelay() {
        handler.postDelayed({
            // Reported before the finishing check, so observers are told even when the activity is
            // already closing.
            MigrationSuccessObserver.migrationCompleted()
            if(ContextUtils.isNotFinishing(this@AutomaticMigrationActivity)) {
                finish()
            }
        }, 2500)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so neither the delayed start nor the
        // delayed completion report runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AutomaticMigrationActivity::class.java))
        }
    }
}
