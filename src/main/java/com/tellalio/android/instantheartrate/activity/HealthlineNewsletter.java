/*
 * Screen that collects an email address and a newsletter opt-in checkbox, both prefilled from
 * intent extras. It saves them to the user profile and logs two analytics events. onCreate binds
 * the views, reads the extras and starts a profile lookup. The Continue, No Thanks and keyboard
 * handlers are attached only in onRetrieved, so the buttons do nothing until the lookup calls
 * back. saveHealthlineNewsletter checks that the email is not empty, updates the profile if one
 * was found, logs through AppEventsLogger and then finishes.
 */
package com.tellalio.android.instantheartrate.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.databinding.ActivityHealthlineNewsletterBinding;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.UiUtils;
import com.facebook.appevents.AppEventsLogger;

public class HealthlineNewsletter extends BaseCommonActivity  implements  UserProfileRetriever.UserRetrieveListener{

    private ActivityHealthlineNewsletterBinding binding;
    protected TextView noThanks;
    protected TextView btnContinue,healthlineNewsletterText;
    protected EditText mEmail;
    protected CheckBox mCheckBox;
    protected LinearLayout mainLayout,continueView;
    /**
     * The profile delivered to onRetrieved; it may be null.
     */
    private UserProfile mUserProfile;
    /**
     * Stays null when the extra is absent, and is then logged as null.
     */
    private String accountCreationMethod;
    /**
     * The checkbox's starting state, false when the extra is absent. It is kept separately because
     * the user can toggle the box before saving.
     */
    private boolean defaultCheckBox;
    private UserProfileRetriever mUserProfileRetriever;
    /**
     * The keys below name intent extras, analytics events and event parameters.
     */
    private static String EMAIL_KEY = "email";
    private static String HEALTHLINE_TEXT_FROM_AZB_KEY = "healthLineTextFromAZB";
    private static String ACCOUNT_CREATION_METHOD_KEY = "accountCreationMethod";
    private static String CHECKBOX_DEFAULT_STATE = "checkboxdefaultstate";
    private static String ENROLLED_HEALTH_LINE = "EnrolledHealthLine";
    private static String DEFAULT_CHECKBOX_KEY = "defaultCheckbox";
    private static String HEALTHLINE_EMAIL_SIGNUP_COMPLETE = "HealthLine_email_signUp_Complete";
    private static String HEALTHLINE_OPTION_SHOWN = "healthline_option_shown";
    private static String OPTION_PRESENTED_KEY  = "optionpresented";
    private static String ACCOUNT_CREATION_METHOD = "AccountCreationMethod";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.setupFullscreen(this);
        binding =  ActivityHealthlineNewsletterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        noThanks =  binding.btnNoThanks;
        mEmail=binding.editTextEmail;
        btnContinue=binding.btnContinue;
        mCheckBox=binding.checkbox;
        mainLayout = binding.mainLayout;
        continueView = binding.continueView;
        healthlineNewsletterText = binding.actionShowHealthlineNewsletter;
        // Each extra is optional. A missing one leaves the default: an empty email, the layout's
        // text or an unchecked box.
        if ( getIntent().getExtras() != null ){
                    Bundle extras = getIntent().getExtras();
                    if(extras.containsKey(EMAIL_KEY)) {
                        mEmail.setText(extras.getString(EMAIL_KEY));
                    }
            if(extras.containsKey(HEALTHLINE_TEXT_FROM_AZB_KEY)) {
                healthlineNewsletterText.setText(extras.getString(HEALTHLINE_TEXT_FROM_AZB_KEY));
            }
            if(extras.containsKey(DEFAULT_CHECKBOX_KEY)) {
                defaultCheckBox = extras.getBoolean(DEFAULT_CHECKBOX_KEY);
                mCheckBox.setChecked(extras.getBoolean(DEFAULT_CHECKBOX_KEY));
            }
            if(extras.containsKey(ACCOUNT_CREATION_METHOD_KEY)) {
                accountCreationMethod = extras.getString(ACCOUNT_CREATION_METHOD_KEY);
            }
        }

        mUserProfileRetriever = new UserProfileRetriever();
        mUserProfileRetriever.setRetrieveListener(this);
        // The result arrives in onRetrieved, which wires up the click and editor listeners.
        mUserProfileRetriever.retrieveFromProfileRepository();
        UiUtils.changeDrawableBackground(mainLayout,HealthlineNewsletter.this,R.color.white);
        UiUtils.changeDrawableBackground(continueView,HealthlineNewsletter.this,R.color.buttonColor);
    }

    @Override
    public void onRetrieved(@Nullable UserProfile user) {
        // A null user still lets saving log the events and finish; only the profile update is
        // skipped.
        this.mUserProfile = user;
        // The lambda reads the field when clicked, so it uses the latest retrieved profile.
        btnContinue.setOnClickListener(v -> saveHealthlineNewsletter(mUserProfile));
        noThanks.setOnClickListener(v->{
            finish();
        });
        mEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME "next" action is consumed, and all it does is hide the keyboard. Other
            // actions get the default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                KeyboardUtils.hideSoftKeyboard(mEmail);
                return true;
            }
            return false;
        });

    }


    private void saveHealthlineNewsletter(UserProfile user) {
        // Checks only that the text is non-empty. For example, "  " passes and is saved trimmed as
        // "".
        if(mEmail.getText().length()<1){
            Toast.makeText(HealthlineNewsletter.this,"Please fill email address",Toast.LENGTH_LONG).show();
            return;
        }

        if(user != null){

            user.setHealthlineArticles(mCheckBox.isChecked());
            user.setHealthlineArticles(mCheckBox.isChecked());
            user.setEmail(mEmail.getText().toString().trim());
            // Persists through the TestProfileRepositoryImpl singleton.
            TestProfileRepositoryImpl.INSTANCE.updateUser(user);

        }

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        // Both values are sent as strings, for example the checkbox state as "true" or "false".
        parameters.putString(ACCOUNT_CREATION_METHOD, accountCreationMethod);
        parameters.putString(ENROLLED_HEALTH_LINE, String.valueOf(mCheckBox.isChecked()));
        logger.logEvent(HEALTHLINE_EMAIL_SIGNUP_COMPLETE,parameters);

        Bundle optionShowParams = new Bundle();
        // Reports the final checkbox state against the starting one. A box that starts checked and
        // is unchecked logs "false" and "true".
        optionShowParams.putString (OPTION_PRESENTED_KEY, String.valueOf(mCheckBox.isChecked()));
        optionShowParams.putString (CHECKBOX_DEFAULT_STATE, String.valueOf(defaultCheckBox));
        logger.logEvent(HEALTHLINE_OPTION_SHOWN, optionShowParams);

        // Finishes whether or not a profile was updated.
        finish();
    }



    @Override
    protected void onDestroy() {
        // Drops the retriever reference before the base teardown.
        mUserProfileRetriever = null;
        super.onDestroy();
    }


}
