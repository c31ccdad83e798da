/*
 * Shows one page of a plan pager. `newInstance` stores a pager position and the full list of plan
 * models in the fragment arguments. Once the view exists, the fragment reads them back and takes
 * the model at that position to fill the title, description and image. The first page also shows
 * up to three feature rows and hides the ones it does not use. Every other page hides all feature
 * rows, changes the description font and sets a fixed line height.
 */
package com.tellalio.android.argus.plans

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.FragmentInnerDiabetesViewBinding
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.azb_models.DataModel
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader

public class InnerDiabetesPlanFragment : Fragment() {

    companion object {
        private const val PLAN_DATA = "Plan_Data"
        private const val PAGER_POSITION = "PAGER_POSITION"

        /**
         * Values go into the arguments bundle rather than constructor fields, because the bundle
         * is kept when the system recreates the fragment.
         */
        fun newInstance(
            pagerPosition: Int,
            planData: ArrayList<DataModel>
        ): InnerDiabetesPlanFragment {


            return InnerDiabetesPlanFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGER_POSITION, pagerPosition)
                    putParcelableArrayList(PLAN_DATA, planData)
                }
            }

        }
    }

    /**
     * Used as an index into `planData`, so it must be below the list size, or `setUpUIData`
     * throws.
     */
    private var pagerPosition = 0
    private lateinit var planData: ArrayList<DataModel>
    private lateinit var binding: FragmentInnerDiabetesViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerDiabetesViewBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order is required: `planData` is lateinit and is only assigned in `initArguments`,
        // so reading it earlier throws.
        initArguments()
        setUpUIData()
    }

    private fun initArguments() {
        // Throws if the fragment was not built through `newInstance`, either because there is no
        // arguments bundle or because the list key is absent.
        planData = requireArguments().getParcelableArrayList<DataModel>(PLAN_DATA)!!
        pagerPosition = requireArguments().getInt(
            PAGER_POSITION
        )
    }


    private fun setUpUIData() {
        val data = planData[pagerPosition]
        binding.title.text = data.title
        binding.description.text = data.description
        PicassoImageLoader.getInstance().load(data.imageUrl).into(binding.planImages)
        // Only the first page gets a fixed description width and the feature rows.
        if (pagerPosition == 0) {
            val width = resources.getDimensionPixelOffset(R.dimen.width)
            binding.description.layoutParams.width = width
            val features = data.features

            features?.let {
                // The size picks the layout: three features fill all rows, two hide row 3, and one
                // hides rows 2 and 3. A null or empty list, or one with more than three entries,
                // leaves the rows as inflated.
                if (features.isNotEmpty() && features.size == 3) {
                    updateFeatureText(features)
                } else if (features.isNotEmpty() && features.size == 2) {
                    binding.textFeature1.text =  TextUtils.replaceNewlineWithSpace(features[0])
                    binding.textFeature2.text = TextUtils.replaceNewlineWithSpace(features[1])
                    binding.titleRow3.visibility = View.GONE
                } else if (features.isNotEmpty() && features.size == 1) {
                    binding.textFeature1.text = TextUtils.replaceNewlineWithSpace(features[0])
                    binding.titleRow2.visibility = View.GONE
                    binding.titleRow3.visibility = View.GONE
                }
            }


        } else {
            binding.description.typeface =
                Typeface.createFromAsset(activity?.assets, "fonts/roboto_regular.ttf")
            binding.titleRow1.visibility = View.GONE
            binding.titleRow2.visibility = View.GONE
            binding.titleRow3.visibility = View.GONE
            // 20 dp becomes the full line height of the description, not extra space added on top.
            setLineHeight(binding.description, 20)
        }
    }

    /**
     * Expects at least three entries; a shorter list throws `IndexOutOfBoundsException`.
     */
    private fun updateFeatureText(features: ArrayList<String>) {
        binding.textFeature1.text = TextUtils.replaceNewlineWithSpace(features[0])
        binding.textFeature2.text = TextUtils.replaceNewlineWithSpace(features[1])
        binding.textFeature3.text = TextUtils.replaceNewlineWithSpace(features[2])
    }


    private fun setLineHeight(
        textView: TextView,
        lineHeight: Int
    ) {
        // With a null argument, `getFontMetricsInt` returns the font's recommended line spacing in
        // pixels.
        val fontMetricsInt = textView.paint.getFontMetricsInt(null)
        // Extra spacing is the target height minus the font's own line height in pixels. For
        // example, 60 px minus 38 px gives 22 px, with the multiplier left at one so the font
        // height is not scaled.
        textView.setLineSpacing(
            dpToPixel(lineHeight.toFloat()) - fontMetricsInt.toFloat(),
            1.0f
        )
    }

    /**
     * Scales by densityDpi / 160, then truncates toward zero. For example, 20 dp at 480 dpi gives
     * 20 × 3 = 60 px.
     */
    private fun dpToPixel(dp: Float): Int {
        return (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()
    }


}
