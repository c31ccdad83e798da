/*
 * Screen that offers a legacy data migration: its button opens AutomaticMigrationActivity, and
 * while resumed it listens to MigrationSuccessObserver for a completion event. On that event it
 * shows the success message and records manual migration as completed. Tapping the message
 * requests workout history with SHOW_TECH_SUPPORT and hides the message again.
 */
package com.tellalio.android.argus.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.databinding.ActivityLegacyMigrationBinding
import com.tellalio.android.argus.utils.logOnError

import io.reactivex.disposables.CompositeDisposable

class LegacyMigrationActivity : ToolbarActivity() {

    private val SHOW_TECH_SUPPORT = true
    private lateinit var binding: ActivityLegacyMigrationBinding

    private val disposables = CompositeDisposable()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LegacyMigrationActivity::class.java)
            // The new-task flag lets start be called with a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(getString(R.string.fb_legacy_sync_support))

        binding.legacyMigrationButton.setOnClickListener {
            AutomaticMigrationActivity.start(this)
        }

        binding.successMessage.setOnClickListener {
            TellalioEventBus.workoutHistoryRequested(this, SHOW_TECH_SUPPORT)
            binding.successMessage.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Each onResume adds another subscription to disposables, and all of them are kept until
        // onDestroy; completions emitted before subscribing are not replayed.
        with(MigrationSuccessObserver) {
            disposables.add(
                migrationStatus().subscribe(
                    {
                        showSuccessDialog()
                        // Persists the completed state whenever a completion event arrives.
                        LegacyDbDetectorImpl(this@LegacyMigrationActivity)
                            .setManualMigrationCompleted(true)
                    },
                    logOnError
                )
            )
        }
    }

    private fun showSuccessDialog() {
        binding.successMessage.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // clear disposes every subscription, so the singleton subject stops holding callbacks that
        // reference this activity.
        disposables.clear()
        super.onDestroy()
    }


}
