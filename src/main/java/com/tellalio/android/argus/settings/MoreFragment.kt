/*
 * Supplies the "more" settings screen to ApplicationSettingFragment. It names the layout resource
 * and returns a fixed list of menu elements. Once the base class has built the view, it fills in
 * the version label. Taps on the user avatar and background images go to settingsHelper's photo
 * dialog. userIconImageView, userBackgroundImageView and settingsHelper are not declared here and
 * are used as non-null.
 */
package com.tellalio.android.argus.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.R
import com.tellalio.android.argus.main_menu.drawer.ApplicationSettingFragment
import com.tellalio.android.argus.main_menu.elements.BodyWeightMenuElement
import com.tellalio.android.argus.main_menu.elements.GoogleFitMenuElement
import com.tellalio.android.argus.main_menu.elements.HealthAndFitnessArticlesMenuElement
import com.tellalio.android.argus.main_menu.elements.MenuElement
import com.tellalio.android.argus.main_menu.elements.PremiumMenuElement
import com.tellalio.android.argus.main_menu.elements.WorkoutHistoryMenuElement

class MoreFragment: ApplicationSettingFragment() {
    companion object {
        private const val LOG_TAG: String = "MoreFragment"
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this file reads that
         * Bundle back.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment =
                MoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The returned view must hold text_view_version as a TextView; otherwise the !! or the
        // cast below throws.
        val layoutView = super.onCreateView(inflater, container, savedInstanceState)

        // Update version text view
        val versionTextView = layoutView!!.findViewById<View>(R.id.text_view_version) as TextView
        VersionPresenter.setVersion(versionTextView)

        return layoutView
    }

    override fun getMainView(): Int {
        return R.layout.fragment_more
    }

    /**
     * A new list is built on each call, and the add order (premium first, articles last) is the
     * order the elements come back in.
     */
    override fun getElements(): MutableList<MenuElement> {
        val elements: MutableList<MenuElement> = ArrayList()
        elements.add(PremiumMenuElement())
        elements.add(GoogleFitMenuElement())
        elements.add(WorkoutHistoryMenuElement())
        elements.add(BodyWeightMenuElement())
        elements.add(HealthAndFitnessArticlesMenuElement())
        return elements
    }

    override fun setOnClickListeners() {
        userIconImageView.setOnClickListener { onUserAvatarClick() }

        userBackgroundImageView.setOnClickListener { onUserBackgroundChangeClick() }
    }

    private fun onUserAvatarClick() {
        val dialogTitle: CharSequence = getText(R.string.activity_settings_dialog_take_photo_title_add_avatar)

        // The avatar dialog passes 1 and the background dialog passes 2, so the two requests
        // differ only in their title and this value.
        settingsHelper.showTakePhotoDialog(requireActivity(), dialogTitle, 1)
    }

    private fun onUserBackgroundChangeClick() {
        val dialogTitle: CharSequence = getText(R.string.activity_settings_dialog_take_photo_title_add_background)

        settingsHelper.showTakePhotoDialog(requireActivity(), dialogTitle, 2)
    }
}
