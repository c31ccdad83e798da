/*
 * Shows the body weight screen in a full-screen window by placing a WeightFragment into the
 * fragment_container view. Other code opens it through the static start helper.
 */
package com.tellalio.android.argus.bodyweight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.UiUtils

class BodyWeightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setupFullscreen(this)
        setContentView(R.layout.activity_bodyweight)
        val workoutsFragment = WeightFragment.newInstance()
        replaceFragment(workoutsFragment)
    }

    /**
     * Replaces whatever is in fragment_container, so a second call swaps fragments instead of
     * stacking them.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // change can then be lost when the activity is restored.
        transaction.replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    companion object {

    @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, BodyWeightActivity::class.java)
            context.startActivity(i)
        }
    }
}
