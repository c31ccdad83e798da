/*
 * Shows a fixed-size welcome dialog whose texts and button colors come from the map returned by
 * AZB.GetWelcomePopupData(), and logs Facebook events for its display and for the button chosen.
 * onCreateDialog and onStart shape the dialog window, onCreateView inflates the layout and logs
 * the entry event, and onViewCreated fills the views and wires both buttons. Any key missing from
 * the map leaves that view as the layout defines it. The binding lives only from onCreateView to
 * onDestroyView.
 */
package com.tellalio.android.argus.onboardings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.databinding.ActivityWelcomePopupBinding
import com.tellalio.android.argus.tutorial.TutorialActivity
import com.tellalio.android.argus.utils.AZB
import com.facebook.appevents.AppEventsLogger

class WelcomePopUpFragment : DialogFragment() {

    private var _binding: ActivityWelcomePopupBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        _binding = ActivityWelcomePopupBinding.inflate(inflater, container, false)
        val view = binding.root

        // Logged whenever the view is created, so a recreated dialog logs the entry event again.
        logFacebookEvent()

        return view
    }

    private fun logFacebookEvent()
    {
        // The event is dropped when the fragment has no context, that is, when it is not attached.
        val context = context

        if (context != null)
        {
            val fbEventsLogger = AppEventsLogger.newLogger(context)
            fbEventsLogger.logEvent("Update Popup - Entry")
        }
    }

    /**
     * Records which button was tapped under the "Parameter" key: "yes" for the call-to-action and
     * "no" for decline.
     */
    private fun logFacebookEvent(
        parameterName: String
    )
    {
        val context = context

        if (context != null)
        {
            val bundle = Bundle().apply {
                putString("Parameter", parameterName)
            }

            val fbEventsLogger = AppEventsLogger.newLogger(context)
            fbEventsLogger.logEvent("Update Popup -Selection", bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Update UI Components.
        AZB.GetWelcomePopupData()?.let { popupData ->

            if ( popupData.containsKey("title") )
            {
                binding.welcomeText.text = popupData["title"]
            }

            if ( popupData.containsKey("body1") )
            {
                binding.textMessage1.text = popupData["body1"]
            }

            if ( popupData.containsKey("body2") )
            {
                binding.textMessage2.text = popupData["body2"]
            }

            if ( popupData.containsKey("body3") )
            {
                binding.tourText.text = popupData["body3"]
            }

            if ( popupData.containsKey("decline-btn") == true )
            {
                (popupData["decline-btn"] as? HashMap<String, Any>?)?.let { noThanksData ->

                    binding.noThanks.text = noThanksData["text"].toString()

                    if ( noThanksData.containsKey("text-color") == true )
                    {
                        // Colors are accepted with or without a leading '#': "FF8800" becomes
                        // "#FF8800" before Color.parseColor, which throws on text it cannot parse.
                        if ( noThanksData["text-color"].toString().contains("#") )
                        {
                            binding.noThanks.setTextColor(Color.parseColor(noThanksData["text-color"].toString()))
                        }
                        else
                        {
                            binding.noThanks.setTextColor(Color.parseColor("#" + noThanksData["text-color"].toString()))
                        }
                    }
                }
            }

            if ( popupData.containsKey("cta-btn") == true )
            {
                (popupData["cta-btn"] as? HashMap<String, Any>?)?.let { ctaData ->

                    binding.showMeAround.text = ctaData["text"].toString()

                    if ( ctaData.containsKey("text-color") == true )
                    {
                        if ( ctaData["text-color"].toString().contains("#") )
                        {
                            binding.showMeAround.setTextColor(Color.parseColor(ctaData["text-color"].toString()))
                        }
                        else
                        {
                            binding.showMeAround.setTextColor(Color.parseColor("#" + ctaData["text-color"].toString()))
                        }
                    }

                    if ( ctaData.containsKey("background-color") == true )
                    {
                        // The fill is recolored only when the button background is a
                        // GradientDrawable; any other drawable keeps its color.
                        binding.showMeAround.background?.let { drawable ->

                            if ( drawable is GradientDrawable )
                            {
                                if ( ctaData["background-color"].toString().contains("#") )
                                {
                                    drawable.setColor(Color.parseColor(ctaData["background-color"].toString()))
                                }
                                else
                                {
                                    drawable.setColor(Color.parseColor("#" + ctaData["background-color"].toString()))
                                }
                            }
                        }
                    }

                }
            }
        }

        // Click Event.
        binding.showMeAround.setOnClickListener {
            // The tutorial is started from the hosting activity before the dialog is dismissed.
            TutorialActivity.start(requireActivity())

            logFacebookEvent("yes")

            dialog!!.dismiss()
        }

        // Click Event.
        binding.noThanks.setOnClickListener {

            logFacebookEvent("no")

            dialog!!.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the dialog's content is set, so it is done
        // here on the newly created dialog.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.common_search_drawable)
        return dialog
    }

    override fun onStart()
    {
        super.onStart()

        if (dialog != null)
        {
            // Applied after super.onStart, where the dialog is shown, so these pixel sizes from
            // dimension resources override the window's default layout.
            val width = resources.getDimensionPixelSize(com.tellalio.android.argus.R.dimen.popup_width)
            val height = resources.getDimensionPixelSize(com.tellalio.android.argus.R.dimen.popup_height)

            dialog!!.window!!.setLayout(width, height)
            dialog!!.window!!.setWindowAnimations(com.tellalio.android.argus.R.style.DialogAnimation)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    companion object
    {
        // Creates the fragment with an empty arguments bundle, shows it on the given manager and
        // returns it, so callers can keep a reference.
        fun show(
            manager: FragmentManager
        ): WelcomePopUpFragment
        {
            val args = Bundle()
            val fragment = WelcomePopUpFragment()
            fragment.arguments = args

            fragment.show(manager, "")

            return fragment
        }
    }
}
