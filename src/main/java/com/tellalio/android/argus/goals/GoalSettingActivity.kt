/*
 * Hosts a GoalSettingFragment for one activity type and subtype passed through intent extras,
 * under a toolbar titled from that activity's goal definition. onCreate reads the IHR flag first,
 * then applies the alternate theme and inflates the shared fragment layout. When the flag is set,
 * it also recolors the background and status bar and shows a done button. handleToolbarView then
 * builds the fragment and styles the toolbar. The two start overloads write the extras that both
 * methods read back.
 */
package com.tellalio.android.argus.goals

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.core.databinding.ActivityWithFragmentBinding
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.view.CenteredCustomFontView

class GoalSettingActivity : AppCompatActivity() {
    private var binding: ActivityWithFragmentBinding? = null
    /**
     * Set only from the intent extra. It picks the theme, the colors, the done button and which
     * fragment factory overload is used.
     */
    private var openedFromIHR: Boolean = false
    lateinit var goalSettingFragment: GoalSettingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
            // The flag is read first because setTheme below must run before setContentView
            // inflates the layout. An absent extra leaves the flag false.
            intent.extras?.let {
                if (it.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
                    openedFromIHR = it.getBoolean(CaloriesManager.OPENED_FROM_IHR)
                }
            }
        super.onCreate(savedInstanceState)

        if (openedFromIHR) {
            setTheme(R.style.InstantHeartRate)
        }
        binding = ActivityWithFragmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val mainLayout = findViewById<RelativeLayout>(R.id.main_layout)

        if (openedFromIHR) {

            mainLayout.setBackgroundColor(
                ContextCompat
                    .getColor(this, R.color.activity_main_background)
            )

            ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE)

            val tintDrawableHelper = TintDrawableHelper(this)
            val donetxt = findViewById<CenteredCustomFontView>(R.id.toolbar_done)
            donetxt.visibility = View.VISIBLE
            donetxt.setTextColor(tintDrawableHelper.toolbarColorStateList)
            // Done behaves like the back arrow and closes the screen through onBackPressed.
            donetxt.setOnClickListener { onBackPressed() }
        }

        handleToolbarView()
    }

    private fun handleToolbarView() {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        // Either extra may be null, since start passes nullable values through. Both are forwarded
        // unchanged to the fragment and to the definition lookup.
        val defTypeId = intent.getStringExtra(ACTIVITY_TYPE_EXTRA_KEY)
        val defSubtype = intent.getStringExtra(ACTIVITY_SUBTYPE_EXTRA_KEY)
        val toolbar = findViewById<Toolbar>(R.id.main_menu_toolbar)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)

        if (openedFromIHR) {
            // Only this branch hands the flag to the fragment. The other branch uses the
            // two-argument factory.
            goalSettingFragment = GoalSettingFragment.newInstance(defTypeId, defSubtype, openedFromIHR)
            ft.replace(R.id.activity_with_fragment_container, goalSettingFragment)

            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))

            ColorUtils.setToolbarTextAndIconColors(
                toolbar,
                ContextCompat.getColor(this, R.color.white)
            )

        } else {
            goalSettingFragment = GoalSettingFragment.newInstance(defTypeId, defSubtype)
            ft.replace(R.id.activity_with_fragment_container, goalSettingFragment)

            ColorUtils.setToolbarTextAndIconColors(
                toolbar,
                ContextCompat.getColor(this, R.color.default_toolbar_font_color)
            )
        }

        // Commits even if instance state was already saved, so no exception is thrown, though the
        // replacement may then be lost on a later restore.
        ft.commitAllowingStateLoss()


        toolbar.setNavigationOnClickListener {
            // Ignores taps that arrive once the activity is finishing or gone.
            if (!ContextUtils.isGoneOrFinishing(this)) {
                onBackPressed()
            }
        }
        toolbar.findViewById<View>(R.id.activity_with_fragment_progressbar).visibility = View.INVISIBLE

        // The title comes from the goal of the matching activity definition. When there is no
        // definition or no goal, the toolbar text keeps whatever the layout sets.
        val activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(defTypeId, defSubtype)

        if (activityDefinition != null && activityDefinition.goal != null) {
            val toolbarTV = findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview)
            toolbarTV.text = activityDefinition.goal.title

            if (openedFromIHR) {
                toolbarTV.setTextColor(
                    ContextCompat
                        .getColor(this@GoalSettingActivity, R.color.white))
            }
        }
    }

    companion object {
        private const val ACTIVITY_TYPE_EXTRA_KEY = "ACTIVITY_TYPE_EXTRA_KEY"
        private const val ACTIVITY_SUBTYPE_EXTRA_KEY = "ACTIVITY_SUBTYPE_EXTRA_KEY"

        @JvmStatic
        fun start(context: Context, typeId: String?, subtype: String?) {
            val intent = Intent(context, GoalSettingActivity::class.java)
            intent.putExtra(ACTIVITY_TYPE_EXTRA_KEY, typeId)
            intent.putExtra(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, typeId: String?, subtype: String?, openedFromIHR: Boolean) {
            val intent = Intent(context, GoalSettingActivity::class.java)
            intent.putExtra(ACTIVITY_TYPE_EXTRA_KEY, typeId)
            intent.putExtra(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            intent.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            context.startActivity(intent)
        }
    }
}
