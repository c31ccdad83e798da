/*
 * Re-checks the whole sign-up form after each text change in any field it is attached to. Each
 * time it reads all three fields, not only the edited one, and sets the button's enabled,
 * clickable and background state to match.
 */
package com.tellalio.android.argus.authentication

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.tellalio.android.argus.R
import com.tellalio.android.argus.utils.UiUtils

/**
 * Enables the sign-up button only while the form can be sent: the email has an "@", the password
 * is not empty and the repeated password equals it.
 */
class ValidationTextWatcher(
    private val button: View?,
    private val context: Context?,
    private val emailEditText: EditText?,
    private val passwordEditText: EditText?,
    private val repeatPasswordEditText: EditText?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Without a button there is nothing to update. A missing field reads as empty text, and
        // any empty field makes the form invalid.
        val button = button ?: return
        val email = emailEditText?.text?.toString().orEmpty()
        val password = passwordEditText?.text?.toString().orEmpty()
        val repeatPassword = repeatPasswordEditText?.text?.toString().orEmpty()
        // Nothing is trimmed, so "a@b", "pw", "pw" enables the button, while "a@b", "pw", "pw "
        // keeps it disabled.
        val valid = email.contains("@") && password.isNotEmpty() && repeatPassword == password
        button.isEnabled = valid
        button.isClickable = valid
        UiUtils.changeDrawableBackground(button, context, if (valid) R.color.buttonColor else R.color.blue_background_color)
    }
}
