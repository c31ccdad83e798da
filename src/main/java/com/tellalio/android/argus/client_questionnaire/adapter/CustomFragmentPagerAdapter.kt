/*
 * Supplies one pager page per question in a questionnaire and picks the fragment class from each
 * question's type string. getCount and getItem both read the mutable questionnaire field, so
 * assigning a new questionnaire changes the pages. Because getItemPosition always returns
 * POSITION_NONE, a data-set change makes the pager drop and rebuild every page instead of keeping
 * old fragments.
 */
package com.tellalio.android.argus.client_questionnaire.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.tellalio.android.argus.api.model.ClientQuestionnaireModel
import com.tellalio.android.argus.api.model.GlucoseQuestion
import com.tellalio.android.argus.client_questionnaire.QuestionnaireGrid
import com.tellalio.android.argus.client_questionnaire.QuestionnairePicker
import com.tellalio.android.argus.client_questionnaire.QuestionnaireText
import com.tellalio.android.argus.client_questionnaire.QuestionnaireTextArea

class CustomFragmentPagerAdapter(fragmentManager: FragmentManager, data : ClientQuestionnaireModel?) : FragmentStatePagerAdapter(fragmentManager) {

    var questionnaire: ClientQuestionnaireModel? = data


    override fun getItem(position: Int): Fragment {
        // Assumes questionnaire is non-null and every entry is a GlucoseQuestion; the !! or the
        // cast throws otherwise. When questionnaire is null, getCount returns 0, so the pager asks
        // for no positions.
        var glucoseQuestion: GlucoseQuestion  = questionnaire!!.getData()[position] as GlucoseQuestion
        // "single" and "multiple" share the grid page, and any unknown type, such as "date", falls
        // back to the plain text page, just like "text".
        return when(glucoseQuestion.type){
            "text" -> QuestionnaireText.newInstance(glucoseQuestion)
            "picker" -> QuestionnairePicker.newInstance(glucoseQuestion)
            "single", "multiple" -> QuestionnaireGrid.newInstance(glucoseQuestion)
            "textview" -> QuestionnaireTextArea.newInstance(glucoseQuestion)
            else -> QuestionnaireText.newInstance(glucoseQuestion)
        }
    }

    override fun getCount(): Int {
        // With no questionnaire the pager reports no pages.
        return questionnaire?.getData()?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
