/*
 * Shows one entry from a list of premium pages. newInstance stores a page index and a serializable
 * list of page maps in the arguments, and onCreate reads them back. onViewCreated fills the title,
 * header and subtitle views from the map at that index and leaves a view untouched when its key is
 * missing. The base URL goes into a companion field shared by every instance, not into the
 * arguments.
 */
package com.tellalio.android.argus.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.databinding.CellHorizontalViewBinding

class HorizontalPremiumFragment : Fragment() {

    private var _binding: CellHorizontalViewBinding? = null
    private var indexNumber = 0
    private var premiumPages: ArrayList<HashMap<String, Any>>? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is used only when arguments are null. A bundle without the key gives 0 from getInt.
        indexNumber = arguments?.let {
            requireArguments().getInt(ARGUMENT)
        } ?: 1
        premiumPages = requireArguments().getSerializable(PREMIUM_PAGES) as ArrayList<HashMap<String, Any>>?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CellHorizontalViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        premiumPages?.let {
            // The index is not bounds-checked, so an index outside the list throws
            // IndexOutOfBoundsException.
            it[indexNumber].apply {
                if (containsKey(KEY_TITLE)) {
                    binding.title.text = this[KEY_TITLE].toString()
                }
                if (containsKey(KEY_HEADER)) {
                    binding.header.text = this[KEY_HEADER].toString()
                }
                if (containsKey(KEY_SUBTITLE)) {
                    binding.subtitle.text = this[KEY_SUBTITLE].toString()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment instance itself
        // lives on.
        _binding = null
    }

    companion object {
        private const val ARGUMENT = "index"
        private const val KEY_HEADER = "header"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_TITLE = "title"
        private const val PREMIUM_PAGES = "PremiumPages"

        @JvmStatic
        fun newInstance(baseUrl: String?, index: Int, premiumPages: ArrayList<HashMap<String, Any>>?) =
            HorizontalPremiumFragment().apply {
                arguments = Bundle().apply {
                    // This runs inside the Bundle apply, but premiumBaseUrl resolves to the
                    // companion property, not to a bundle entry.
                    premiumBaseUrl = baseUrl
                    putInt(ARGUMENT, index)
                    // Every value inside the page maps must also be serializable, or saving the
                    // arguments fails.
                    putSerializable(PREMIUM_PAGES, premiumPages)
                }
            }

        // Base URL passed to the most recent newInstance call.
        var premiumBaseUrl: String? = null
    }
}
