/*
 * Tutorial page that shows an exercise details fragment under an overlay and lets the presenter
 * time the reveal: first a dimming panel and the Skip button fade in, then a log-exercise bubble
 * appears. Skip reports to the presenter and closes the page, while the bubble's Next moves on to
 * LoggerTutorialActivity.
 */
package com.tellalio.android.argus.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityExerciseTutorialBinding
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsFragment
import com.tellalio.android.argus.utils.UiUtils

class ExerciseTutorialActivity : BaseTutorialActivity(), ExerciseTutorialContract.View {
    private lateinit var binding: ActivityExerciseTutorialBinding

    private lateinit var presenter: ExerciseTutorialContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseTutorialBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The presenter is created after the binding exists and onViewReady runs last, because the
        // view calls it triggers use the binding's views.
        presenter = ExerciseTutorialPresenter(this)
        showExerciseFragment()
        presenter.onViewReady()
    }

    private fun showExerciseFragment() {
        // exercise shown behind the tutorial overlay
        val fragment = ExerciseDetailsFragment.createForExercise(212L)
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, fragment)
                .commit()
    }

    override fun showDimmEffect(duration: Long) {
        val darkenShadow = binding.darkenPanel
        showDarkenAnimation(darkenShadow, duration)
    }

    override fun showSkipButton(showControlsAnimationTime: Long) {
        val skipButton: View = binding.skipButton
        showAppearAnimation(skipButton, showControlsAnimationTime)
        binding.skipButton.setOnClickListener {
            presenter.onSkip()
            finish()
        }
    }

    override fun showLogExerciseBubble(duration: Long) {
        val bubbleDelta = UiUtils.px(43f)
        // Starts bubbleDelta above its rest position and slides down by bubbleDelta, so it ends at
        // translationY 0.
        binding.logExerciseBubble.translationY = -bubbleDelta.toFloat()
        showTranslatedAppearAnimation(binding.logExerciseBubble,
                duration, bubbleDelta.toFloat())
        binding.logExerciseBubble.setOnNextClickListener {
            LoggerTutorialActivity.start(this)
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the presenter's timers and subscription before destruction so no later event
        // reaches this view.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ExerciseTutorialActivity::class.java)
            context.startActivity(intent)
        }
    }
}
