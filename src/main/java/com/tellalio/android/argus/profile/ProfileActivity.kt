/*
 * Hosts the profile screen. It sets up a fullscreen window, inflates its layout, pushes a new
 * ProfileFragment and wires a back arrow that closes the activity. It also closes itself when a
 * child returns RESULT_OK for REQUEST_EXIT.
 */
package com.tellalio.android.argus.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.databinding.ActivityProfileBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.UiUtils

class ProfileActivity : BaseFragmentActivity() {
  companion object {
    /**
     * An activity started with this request code can close the whole profile screen by returning
     * RESULT_OK.
     */
    const val REQUEST_EXIT = 1001
    fun start(context: Context) {
      val intent = Intent(context, ProfileActivity::class.java)
      context.startActivity(intent)
    }
  }

  private lateinit var binding: ActivityProfileBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    UiUtils.setupFullscreen(this)
    binding = ActivityProfileBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val profileFragment = ProfileFragment.newInstance()
    push(profileFragment)
    initBackArrow()
  }

  private fun initBackArrow() {
    // The done button is hidden here, so only the back arrow stays active in the toolbar.
    binding.donebtn.setVisibility(View.GONE)
    binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"].toString()
    binding.toolbarBackArrow.setOnClickListener { finish() }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Passing 0, 0 turns off the exit animation for the system back press only. The toolbar arrow
    // calls finish directly and keeps the default animation.
    overridePendingTransition(0, 0)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK) {
      finish()
    }
  }
}
