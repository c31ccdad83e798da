/*
 * Opens from the application context with the type and subtype as extras, but only when
 * ActivityDefinitionsProvider knows that type. onCreate looks the definition up again and closes
 * at once if it is missing. On a first create it places a LogUserActivityFragment in the
 * container; after recreation only the note is restored from saved state. The note dialog and the
 * two privacy buttons update the note and socialData fields. save asks the fragment in the
 * container for a new CheckIn, adds the note and social data, passes it to CheckinSyncServiceAPI
 * and finishes with RESULT_OK.
 */
package com.tellalio.android.argus.check_ins.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.Privacy;
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddNoteDialogFragment;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.AppContextProvider;

import kotlin.Unit;

/**
 * Logs a new check-in of one activity (the body weight): the values are entered in
 * {@link LogUserActivityFragment}, a note and the privacy are chosen here, and the accept button
 * saves the check-in.
 */
public class CompletionBodyWeightActivity extends AppCompatActivity {

    private static final String TYPE_KEY = "TYPE";
    private static final String SUBTYPE_KEY = "SUBTYPE";
    /**
     * Key of the note in saved state, also used as the fragment tag of the note dialog.
     */
    private static final String NOTE_KEY = "NOTE";

    /**
     * Carries only the privacy chosen here; its data is copied onto the check-in in save.
     */
    private final CheckInSocialDataBundle socialData = new CheckInSocialDataBundle();
    private String note;
    private TextView noteView;
    /**
     * The layout's own text of the note view, kept so showNote can put it back when the note is
     * empty.
     */
    private CharSequence emptyNoteText;

    /** Opens the screen for a new check-in of the type; does nothing for an unknown type. */
    public static void startAndCreateCheckIn(String type, String subtype) {
        // Checked before starting, so an unknown type opens no screen at all.
        if (ActivityDefinitionsProvider.getInstance().getActivityForType(type, subtype) == null) {
            return;
        }
        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, CompletionBodyWeightActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(SUBTYPE_KEY, subtype);
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completion_bodyweight_fragment);
        ActivityDefinition definition = ActivityDefinitionsProvider.getInstance().getActivityForType(
                getIntent().getStringExtra(TYPE_KEY), getIntent().getStringExtra(SUBTYPE_KEY));
        if (definition == null) {
            finish();
            return;
        }
        // The default applies until the user checks one of the privacy buttons.
        socialData.setPrivacy(Privacy.DEFAULT_VALUE.getIntValue());
        // Only on a first create; after recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LogUserActivityFragment.newInstance(definition))
                    .commit();
        } else {
            note = savedInstanceState.getString(NOTE_KEY);
        }

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.toolbar_text_view_title)).setText(definition.getTitle());

        noteView = findViewById(R.id.fragment_note_add_note);
        // Read before showNote sets any note text, so it holds the placeholder.
        emptyNoteText = noteView.getText();
        showNote();
        noteView.setOnClickListener(v -> {
            AddNoteDialogFragment dialog = AddNoteDialogFragment.newInstance(note);
            dialog.setListener(text -> {
                note = text;
                showNote();
                // The dialog takes a Kotlin function, so the Java lambda has to return Unit.
                return Unit.INSTANCE;
            });
            dialog.show(getSupportFragmentManager(), NOTE_KEY);
        });

        CompoundButton publicButton = findViewById(R.id.completion_fragment_private_settings_public);
        CompoundButton privateButton = findViewById(R.id.completion_fragment_private_settings_private);
        // The two buttons act as a pair: checking one unchecks the other. Unchecking changes no
        // privacy, so the last checked button's value stays.
        publicButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                privateButton.setChecked(false);
                socialData.setPrivacy(Privacy.PUBLIC.getIntValue());
            }
        });
        privateButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                publicButton.setChecked(false);
                socialData.setPrivacy(Privacy.PRIVATE.getIntValue());
            }
        });

        TextView accept = findViewById(R.id.toolbar_accept_button);
        // The accept button shows the icon glyph mapped to the name "check".
        accept.setText(MaterialDesignIconMap.getInstance().get("check"));
        accept.setOnClickListener(v -> save());
    }

    private void showNote() {
        if (note != null && !note.isEmpty()) {
            noteView.setText(note);
        } else {
            noteView.setText(emptyNoteText);
        }
    }

    private void save() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // If the container does not hold the logging fragment, the click does nothing.
        if (!(fragment instanceof LogUserActivityFragment)) {
            return;
        }
        CheckIn checkIn = ((LogUserActivityFragment) fragment).createCheckIn();
        // An empty note is left unset on the check-in.
        if (note != null && !note.isEmpty()) {
            checkIn.setNote(note);
        }
        socialData.addCheckInSocialData(checkIn);
        // Handed to the sync service before the screen finishes; the result sent is only
        // RESULT_OK.
        CheckinSyncServiceAPI.insertCheckin(this, checkIn);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the note is saved; socialData is rebuilt with the default privacy on recreation.
        outState.putString(NOTE_KEY, note);
    }
}
