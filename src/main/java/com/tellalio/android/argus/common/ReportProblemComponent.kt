/*
 * Shows a bottom-sheet dialog with four choices: knowledge base, suggestion, bug report and
 * cancel. Each choice does its action and then dismisses the dialog. The knowledge base and
 * suggestion choices start their activities from the host activity. The bug report choice hands
 * the check-ins to the presenter, and this component acts as the presenter's Screen through
 * getActivity.
 */
package com.tellalio.android.argus.common

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.rate.KnowledgeBaseActivity
import com.tellalio.android.argus.rate.SuggestionActivity
import com.tellalio.android.argus.rate.TechnicalSupportPresenter
import com.tellalio.android.argus.view.CenteredCustomFontView

/**
 * Implementing TechnicalSupportPresenter.Screen lets the presenter reach the host activity through
 * getActivity.
 */
class ReportProblemComponent(private val activity: Activity) : TechnicalSupportPresenter.Screen {
    /**
     * One presenter is created per component and reused by every report call.
     */
    val technicalSupportPresenter = TechnicalSupportPresenter()

    /**
     * Each call builds and shows a new dialog; checkIns are used only if the bug option is tapped.
     */
    fun report(checkIns: List<ICheckIn>) {
        val dialogView = activity.layoutInflater.inflate(R.layout.custom_dialog_technical_support, null)
        val dialog = Dialog(activity, R.style.MaterialDialogSheet)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        // The sheet spans the screen width.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.show()
        // These views come from dialogView, which setContentView made the dialog's content.
        val knowledgeBaseIcon = dialog.findViewById<CenteredCustomFontView>(R.id.knowledgeBaseIcon)
        val suggestionIcon = dialog.findViewById<CenteredCustomFontView>(R.id.suggestionIcon)
        val reportBugIcon = dialog.findViewById<CenteredCustomFontView>(R.id.reportBugIcon)
        val cancelIcon = dialog.findViewById<CenteredCustomFontView>(R.id.cancelIcon)
        // Each icon view gets its text from the ArgusIconMap entry under a fixed key.
        knowledgeBaseIcon.setText(ArgusIconMap.getInstance().get("knowledge_base"))
        suggestionIcon.setText(ArgusIconMap.getInstance().get("technical_suggestion"))
        reportBugIcon.setText(ArgusIconMap.getInstance().get("report_bug"))
        cancelIcon.setText(ArgusIconMap.getInstance().get("cancel"))
        // The click targets are the row views, which are separate from the icon views above; each
        // handler starts its screen first and then dismisses.
        dialog.findViewById<android.view.View>(R.id.knowledgeBase).setOnClickListener { 
            val intent = Intent(activity, KnowledgeBaseActivity::class.java)
            activity.startActivity(intent)
            dialog!!.dismiss()
        }
        dialog.findViewById<android.view.View>(R.id.giveSuggestion).setOnClickListener { 
            val intent = Intent(activity, SuggestionActivity::class.java)
            activity.startActivity(intent)
            dialog!!.dismiss()
        }
        dialog.findViewById<android.view.View>(R.id.reportBug).setOnClickListener { 
            // The check-ins captured from the report call go to the presenter along with this
            // component as its Screen.
            technicalSupportPresenter.open(this@ReportProblemComponent, checkIns)
            dialog!!.dismiss()
        }
        // Cancel only dismisses; setCancelable(true) also lets the back key close the dialog.
        dialog.findViewById<android.view.View>(R.id.dialogButtonCancel).setOnClickListener { 
            dialog!!.dismiss()
        }
    }

    override fun getActivity(): Activity {
        return activity
    }
}
