/*
 * Shows a full-screen prompt with the user's current day streak, their profile picture and a
 * button to share the streak. Each resume starts a profile fetch that is tied to the activity's
 * disposal on destroy. When the profile arrives, onRetrieved loads the avatar, reads the streak
 * count and wires up the share button. The full-screen flags are set again whenever the window
 * regains focus.
 */
package com.tellalio.android.argus.calories.activity

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.utils.ShareDetails
import com.tellalio.android.argus.databinding.ActivityDaystreakPromptBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.streak.StreakService
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.ImageViewTarget
import com.squareup.picasso.Picasso

class DayStreakActivity : DisposableActivity(), UserProfileRetriever.UserRetrieveListener {

    private lateinit var binding: ActivityDaystreakPromptBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDaystreakPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The close control is a text view that shows the icon-font glyph looked up by the "close"
        // key.
        binding.cross.text = ArgusIconMap.getInstance()["close"]

        binding.cross.setOnClickListener { finish() }
        // The backgrounds are tinted only when they are GradientDrawable shapes, and any other
        // drawable is left as it is.
        val myGrad = binding.frameView.background
        if (myGrad is GradientDrawable) {
            myGrad.setColor(ContextCompat.getColor(this, R.color.white))
        }
        val myGrad2 = binding.sharenews.background
        if (myGrad2 is GradientDrawable) {
            myGrad2.setColor(ContextCompat.getColor(this, R.color.blue_color))
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        disposeOnDestroy(userProfileRetriever.retrieveCurrentProfile())
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Setting the flags again here brings back the full-screen layout when focus returns, for
     * example after a dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * The picture URL asks for an image as wide as avatar_size in pixels, and the default avatar
     * shows while it loads.
     */
    override fun onRetrieved(userProfile: UserProfile) {
        val target = ImageViewTarget(binding.imageViewUserPicture, false, false)
        PicassoImageLoader
                .getInstance()
                .load(API.getUserProfilePictureUrl(userProfile.id, resources.getDimensionPixelSize(R.dimen.avatar_size)))
                .priority(Picasso.Priority.HIGH)
                .placeholder(com.tellalio.android.argus.core.R.drawable.avatar_default_85x98)
                .into(target)
        // The count is read when the profile arrives. The share click uses that captured value, so
        // a streak of 5 shares 5 along with the title and message strings.
        val days = StreakService(this).currentStreak
        binding.streakCount.text = days.toString()
        binding.sharenews.setOnClickListener {
            ShareDetails().shareWithPermissions(
                    days,
                    this,
                    getString(R.string.streak_title),
                    getString(R.string.streak_msg),
                    true)
        }
    }

    companion object {
        private const val LOG_TAG = "DayStreakActivity"
    }
}
