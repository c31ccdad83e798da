/*
 * Shows a non-cancelable alert over a transparent activity, with a given or default title and
 * message, and finishes the activity when OK is pressed.
 */
package com.tellalio.android.argus.tracking.steps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.utils.Asserts;

/**
 * An activity with a transparent background that shows an alert dialog
 * with a single button, finishing itself when the button is pressed.
 */
public class StepCounterIssueDialogActivity extends AppCompatActivity {

	/**
	 * Keys under which start() passes the title and message to the activity.
	 */
	public static final String EXTRA_DIALOG_TITLE = "dialog title";
	public static final String EXTRA_DIALOG_MESSAGE = "dialog message";

    private AlertDialog mAlertDialog;

	/**
	 * Uses the default known-issue title.
	 */
	public static void start(Context c, CharSequence message){
		start(c, null, message);
	}
    
    public static void start(Context c, CharSequence title, CharSequence message) {
    	
    	// The message is required; a missing title falls back to a string resource.
    	Asserts.assertNotNull("Message cannot be null!", message);
    	
        Intent dlg = new Intent(c, StepCounterIssueDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service, start this
        // activity.
        dlg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        if(title != null){
        	dlg.putExtra(EXTRA_DIALOG_TITLE, title);
        }else {
        	dlg.putExtra(EXTRA_DIALOG_TITLE, c.getString(R.string.dialog_step_counter_known_issue_title));
        }
        
        dlg.putExtra(EXTRA_DIALOG_MESSAGE, message);
        
        c.startActivity(dlg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Put up a transparent background, which will be behind our dialog
        setContentView(R.layout.activity_transparent);
        
        // Built once per activity instance from the starting intent's extras.
        mAlertDialog = buildDialog(StepCounterIssueDialogActivity.this);

        
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	// The check avoids showing an already visible dialog again when the activity restarts.
    	if(!mAlertDialog.isShowing()) {
    		mAlertDialog.show();
    	}
    }
    
    // Builds an alert dialog that manages the activity's own lifecycle.
    private static AlertDialog buildDialog(final Activity a) {
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        
        CharSequence title = a.getIntent().getCharSequenceExtra(EXTRA_DIALOG_TITLE);
    	CharSequence message = a.getIntent().getCharSequenceExtra(EXTRA_DIALOG_MESSAGE);
        
        builder.setTitle(title);
        
        builder.setMessage(message);
        
        // Back presses and outside touches do not dismiss the dialog, so only the OK button ends
        // the activity.
        builder.setCancelable(false);
        
        builder.setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok,
                new DialogInterface.OnClickListener() 
        {

                    @Override
                    public void onClick(DialogInterface dialog, int id) 
                    {
                        a.finish();
                    }
                });

        return builder.create();
    }
}
