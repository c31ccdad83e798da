/*
 * Shows the given months in a dialog and returns the one the user confirms. startForResult packs
 * the months into two parallel int arrays plus an optional preselection, and onCreate rebuilds the
 * list from them. Closing the dialog in any way finishes the activity, and a result is set only on
 * OK.
 */
package com.tellalio.android.argus.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.databinding.MonthPickerDialogBinding

/**
 * Lets the user pick one of the given months. The chosen month comes back with RESULT_OK and is
 * read with MonthAndYear.fromIntent.
 */
class MonthPickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arrays filled by startForResult have equal lengths, one entry per month; a missing extra
        // counts as an empty list.
        val months = intent.getIntArrayExtra(EXTRA_MONTHS) ?: IntArray(0)
        val years = intent.getIntArrayExtra(EXTRA_YEARS) ?: IntArray(0)
        val selectable = months.indices.map { MonthAndYear(months[it], years[it]) }
        // With nothing to choose, the activity ends without setting a result, so the caller gets a
        // cancelled request.
        if (selectable.isEmpty()) {
            finish()
            return
        }
        // A preselection that is not among the selectable months, compared with equals, is dropped
        // and passed as null.
        val preselected = MonthAndYear.fromIntent(intent)?.takeIf { it in selectable }
        val binding = MonthPickerDialogBinding.inflate(layoutInflater)
        binding.datePicker.setSelectableDates(selectable, preselected)
        AlertDialog.Builder(this)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setResult(Activity.RESULT_OK, binding.datePicker.selected.putInto(Intent()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { finish() }
            .show()
    }

    companion object {
        const val REQUEST_CODE = 4711
        private const val EXTRA_MONTHS = "MonthPickerActivity.months"
        private const val EXTRA_YEARS = "MonthPickerActivity.years"

        @JvmStatic
        fun startForResult(activity: Activity, selectable: List<MonthAndYear>, preselected: MonthAndYear?) {
            val intent = Intent(activity, MonthPickerActivity::class.java)
                .putExtra(EXTRA_MONTHS, selectable.map { it.month }.toIntArray())
                .putExtra(EXTRA_YEARS, selectable.map { it.year }.toIntArray())
            // Written with the same keys MonthAndYear.fromIntent reads in onCreate.
            preselected?.putInto(intent)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
