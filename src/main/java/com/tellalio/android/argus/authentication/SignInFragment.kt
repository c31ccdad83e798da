/*
 * Sign-in screen. A button tap, or Done on the password keyboard, runs attemptSignIn. It checks
 * the fields, shows the spinner, then through SchedulersHelper.ioSingle() signs in, makes the
 * returned session the default and loads the profile, and reports the result to the host's
 * Listener. The signingIn flag rejects a second attempt while one runs and tells onDestroy to
 * report a cancel. The forgot-password dialog sends its recovery request the same way but only
 * shows toasts.
 */
package com.tellalio.android.argus.authentication

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.request.RecoverPasswordRequest
import com.tellalio.android.argus.api.request.SignRequest
import com.tellalio.android.argus.databinding.FragmentSignInBinding
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Email sign-in form: sends the email and password to the server, makes the returned session the
 * default one, loads the user's profile and reports the outcome to the hosting activity.
 */
class SignInFragment : Fragment() {

    interface Listener {
        fun onSignInBegin(fragment: SignInFragment, username: String)

        fun onSignInCancel(fragment: SignInFragment, username: String)

        fun onSignInSuccess(fragment: SignInFragment, session: Session, userProfile: UserProfile)

        fun onSignInFailure(fragment: SignInFragment, username: String, exception: APIException)
    }

    /**
     * This is non-null only between onCreateView and onDestroyView. Code that may run without a
     * view copies it to a local and returns on null.
     */
    private var binding: FragmentSignInBinding? = null
    private var listener: Listener? = null
    private val disposables = CompositeDisposable()
    /**
     * It is true from the start of a sign-in call until its success or error callback. It belongs
     * to the fragment, not the view, so onCreateView can restore the spinner from it after the
     * view is rebuilt.
     */
    private var signingIn = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Listener is allowed. The warning is logged, and every later
        // callback is skipped through the null-safe calls.
        listener = context as? Listener
        if (listener == null) {
            Log.w(LOG_TAG, "Attached activity does not implement SignInFragment.Listener!")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSignInBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.signIn.setOnClickListener { attemptSignIn() }
        binding.editTextPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptSignIn()
                true
            } else {
                false
            }
        }
        binding.actionForgotPassword.setOnClickListener { showForgotPasswordDialog() }
        // Puts the progress state back when the view is rebuilt while a sign-in is still running.
        showProgress(signingIn)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        if (signingIn) {
            // A sign-in still running when the fragment is destroyed is reported as cancelled. The
            // username is empty because the typed email lives only inside attemptSignIn.
            listener?.onSignInCancel(this, "")
        }
        // Disposing drops the result of any pending request, so no success or error callback runs
        // on a destroyed fragment.
        disposables.dispose()
        super.onDestroy()
    }

    fun attemptSignIn() {
        val binding = binding ?: return
        if (signingIn) {
            return
        }
        val email = binding.editTextEmail.text.toString().trim()
        val password = binding.editTextPassword.text.toString()
        when {
            // Checks run in order and stop at the first failure. An empty email, then an email
            // without "@" such as "user.example", then an empty password each show a toast and
            // focus that field.
            email.isEmpty() -> return showError(binding.editTextEmail, getText(R.string.error_field_required))
            !email.contains("@") -> return showError(binding.editTextEmail, getText(R.string.error_invalid_email))
            password.isEmpty() -> return showError(binding.editTextPassword, getText(R.string.error_field_required))
        }

        signingIn = true
        showProgress(true)
        KeyboardUtils.hideSoftKeyboard(binding.editTextPassword)
        listener?.onSignInBegin(this, email)

        disposables.add(
            Single.fromCallable {
                val session = API.getInstance().callRequest(SignRequest(email, password, SignRequest.Mode.IN))
                    ?: throw APIException("Session cannot be null!")
                // The session is made the default before the profile is loaded, so it stays set
                // even if the profile call then fails and onSignInFailure is reported.
                SessionController.setDefaultSession(session)
                val userProfile = API.getInstance().callRequest(UserProfileRequest(session))
                    ?: throw APIException("UserProfile cannot be null!")
                Pair(session, userProfile)
            }
                .compose(SchedulersHelper.ioSingle())
                .subscribe({ (session, userProfile) ->
                    signingIn = false
                    showProgress(false)
                    listener?.onSignInSuccess(this, session, userProfile)
                }, { error ->
                    signingIn = false
                    showProgress(false)
                    // An error that is not an APIException is wrapped, so onSignInFailure always
                    // receives an APIException.
                    val exception = error as? APIException ?: APIException(error)
                    // The toast is skipped when the fragment has no context, but the listener is
                    // still told.
                    context?.let { ToastUtils.makeErrorToast(it, exception.message, Toast.LENGTH_LONG).show() }
                    listener?.onSignInFailure(this, email, exception)
                })
        )
    }

    private fun showError(field: EditText, error: CharSequence) {
        // requireContext throws if the fragment is detached. This runs only from the field checks
        // in attemptSignIn, which return early without a bound view.
        ToastUtils.makeErrorToast(requireContext(), error, Toast.LENGTH_LONG).show()
        field.requestFocus()
    }

    private fun showProgress(show: Boolean) {
        val binding = binding ?: return
        binding.signInForm.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.signIn.isEnabled = !show
        binding.progressBarSignIn.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Asks for the account's email and has the server send it a password reset message.
     */
    private fun showForgotPasswordDialog() {
        val context = context ?: return
        val emailField = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(binding?.editTextEmail?.text)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_sign_in_forgot_password_title)
            .setView(emailField)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int -> recoverPassword(emailField.text.toString().trim()) }
            .show()
    }

    private fun recoverPassword(email: String) {
        if (!email.contains("@")) {
            context?.let { ToastUtils.makeErrorToast(it, getText(R.string.error_invalid_email), Toast.LENGTH_LONG).show() }
            return
        }
        disposables.add(
            Single.fromCallable { API.getInstance().callRequest(RecoverPasswordRequest(email)) ?: false }
                .compose(SchedulersHelper.ioSingle())
                .subscribe({
                    // The toast shows the email the reset was asked for. The returned value, true
                    // or false, is not checked.
                    context?.let { ToastUtils.makeInfoToast(it, email, Toast.LENGTH_LONG).show() }
                }, { error ->
                    context?.let { ToastUtils.makeErrorToast(it, error.message ?: "", Toast.LENGTH_LONG).show() }
                })
        )
    }

    companion object {
        private const val LOG_TAG = "SignInFragment"
    }
}
