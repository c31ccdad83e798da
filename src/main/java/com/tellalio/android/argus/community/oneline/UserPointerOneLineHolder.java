/*
 * Shows one user as a single-line row of avatar and name and opens that user's details screen when
 * the row is tapped. fillData stores the pointer id as the text view's tag, and OnUserClick reads
 * it back from the clicked row to pick the user.
 */
package com.tellalio.android.argus.community.oneline;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.community.AbstractUserPointer;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;

public class UserPointerOneLineHolder {

    //used to track clicks on item specifically not clicks on buttons.
    private OnUserClick onUserClick;

    View root;
    TextView textView;
    HexImageView imageView;

    public UserPointerOneLineHolder(Activity actionBarActivity, ViewGroup parent) {
        // Created before inflation so it can be attached to the root right after the views are
        // found.
        onUserClick = new OnUserClick();

        // Inflated with the application context; the activity is kept only in the click listener.
        LayoutInflater inflater = LayoutInflater.from(AppContextProvider.getContext());
        root = inflater.inflate(R.layout.listview_avatar_one_line, parent, false);
        textView = root.findViewById(R.id.listview_avatar_one_line_element_textview);
        imageView = root.findViewById(R.id.listview_avatar_one_line_element_avatar);

        onUserClick.setActivity(actionBarActivity);
        root.setOnClickListener(onUserClick);
    }

    public View getRoot() {
        return root;
    }

    public void fillData(AbstractUserPointer userPointer) {
        // Color is reset on every fill so a recycled row always shows black text.
        textView.setTextColor(Color.BLACK);
        textView.setText(userPointer.getPointerName());
        // This tag is the only place the click listener gets the user id from.
        textView.setTag(userPointer.getPointerId());
        PicassoImageLoader.buildAvatarRequest(API.getUserProfilePictureUrl(userPointer.getPointerId(), this.imageView.getWidth()), this.imageView);
    }


    private static class OnUserClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HexImageView imageView = v.findViewById(R.id.listview_avatar_one_line_element_avatar);
            TextView textView = v.findViewById(R.id.listview_avatar_one_line_element_textview);

            // A row clicked before fillData has no tag and yields a null id.
            String userId = (String) textView.getTag();
            // With no activity set, the click is ignored.
            if (actionBarActivity != null) {
                UserDetailsActivity.Companion.start(actionBarActivity, userId);
            }
        }

        Activity actionBarActivity;

        public void setActivity(Activity actionBarActivity) {
            this.actionBarActivity = actionBarActivity;
        }
    }
}
