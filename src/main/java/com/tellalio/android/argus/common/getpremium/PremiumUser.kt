/*
 * Shows the confirmation screen for a premium user. It sets the default status bar color and shows
 * the close icon on the cross, which finishes the hosting activity when tapped. It also starts a
 * confetti burst once the view exists.
 */
package com.tellalio.android.argus.common.getpremium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.KonfettiPresets
import com.tellalio.android.argus.databinding.FragmentPremiumUserBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap

import kotlin.jvm.JvmStatic

import nl.dionsegijn.konfetti.xml.KonfettiView

class PremiumUser : Fragment() {
    private var _binding: FragmentPremiumUserBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that span the backing field is
     * null, so the !! throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewKonfetti: KonfettiView

    companion object {
        @JvmField
        val TAG: String = PremiumUser::class.java.name
        @JvmStatic
        fun newInstance(): PremiumUser {
            return PremiumUser()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        _binding = FragmentPremiumUserBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))

        // The icon is set as the cross's text, looked up by the "close" key in ArgusIconMap.
        binding.cross.text = ArgusIconMap.getInstance()["close"]
        binding.cross.setOnClickListener{
            activity?.finish()
        }

        viewKonfetti = binding.konfettiView
        viewKonfetti.start(KonfettiPresets.explode())

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed views. The binding getter throws until the
        // next onCreateView.
        _binding = null
    }
}
