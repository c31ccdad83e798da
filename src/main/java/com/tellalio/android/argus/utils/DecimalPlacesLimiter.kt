/*
 * A text watcher that, after each edit, trims the EditText's content to at most one digit after a
 * dot or comma and caps the integer part at 100 digits. It also prefixes a leading separator with
 * zero. When the text changes, it is written back and the cursor is put at the end.
 */
package com.tellalio.android.argus.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DecimalPlacesLimiter(val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val originalString = editText.text.toString()
        if (originalString.isEmpty()) return

        val reducedString = reduceDecimalPlacesToOne(originalString)
        // setText fires this watcher again, but the second pass finds the text already reduced and
        // stops.
        if (reducedString != originalString) {
            editText.setText(reducedString)

            // Moving the cursor to the end keeps typing after the trimmed text.
            val positionOfCursor = editText.text.length
            editText.setSelection(positionOfCursor)
        }
    }

    /**
     * For example, ".25" becomes "0.25" and is then cut to "0.2", and "12,345" becomes "12,3".
     */
    private fun reduceDecimalPlacesToOne(originalString: String): String {
        // add pre-zero for cases like .000, ,000 after deleting 0 before zero (0.000 => .000)
        var inputStr = originalString
        val firstCharacter = inputStr[0]
        if (firstCharacter == '.' || firstCharacter == ',') {
            inputStr = "0$inputStr"
        }

        // start clean-up
        var integers = 0
        var decimals = 0
        var separatorIncluded = false
        var outputStr = ""

        for (character in inputStr) {
            if (character != '.' && character != ',' && separatorIncluded == false) {
                integers++

                if (integers > 100) return outputStr
            } else if (character == '.' || character == ',') {
                separatorIncluded = true

                // TODO: add translate comma to dot
            } else {
                decimals++

                // limit to 1 decimal
                if (decimals > 1) return outputStr
            }

            outputStr += character
        }

        return outputStr
    }
}
