/*
 * Shows one user as a two-line row with avatar, name, a caller-supplied second line and an
 * optional selection checkbox. fillData puts the pointer object on the checkbox tag and its id on
 * the top text view tag. The checkbox listener writes each change in checked state back into that
 * pointer's selected flag, so selection lives in the data objects: a recycled row shows whatever
 * pointer it was last filled with. Row clicks open the user details screen through OnUserClick.
 */
package com.tellalio.android.argus.community.twoline;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserPointer;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.community.AbstractUserPointer;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;

public class UserPointerTwoLineHolder {

    //used to track clicks on item specifically not clicks on buttons.
    private OnUserClick onUserClick = new OnUserClick();

    View root;
    TextView textViewTop;
    TextView textViewBottom;
    CheckBox mCheckBox;
    HexImageView imageView;

    public UserPointerTwoLineHolder(Activity activity, ViewGroup parent, int checkboxVisibility) {
        LayoutInflater inflater = LayoutInflater.from(AppContextProvider.getContext());
        root = inflater.inflate(R.layout.listview_avatar_two_line, parent, false);
        textViewTop = root.findViewById(R.id.listview_avatar_two_line_element_textview_top);
        textViewBottom = root.findViewById(R.id.listview_avatar_two_line_element_textview_bottom);
        mCheckBox = root.findViewById(R.id.toggleButton);
        // Takes a View visibility constant; a hidden checkbox still gets the listener and its
        // checked state is still synced in fillData.
        mCheckBox.setVisibility(checkboxVisibility);
        // The listener field is declared further down, but field initializers run before the
        // constructor body, so it is already set here.
        mCheckBox.setOnCheckedChangeListener(checkboxOnCheckedChangeListener);
        imageView = root.findViewById(R.id.listview_avatar_two_line_element_avatar);

        onUserClick.setActivity(activity);
        root.setOnClickListener(onUserClick);
    }

    public View getRoot() {
        return root;
    }

    /**
     * A null titleTextColor falls back to black and a null mainTextColor to dark gray.
     */
    public void fillData(AbstractUserPointer userPointer, ColorStateList titleTextColor, CharSequence mainText, ColorStateList mainTextColor) {
        /*
        * The tag is set before setChecked so that the OnCheckedChangeListener, called when the item is
        * selected or deselected, updates this userPointer object.
        * */
        mCheckBox.setTag(userPointer);
        // Example: a row last filled with A (selected) is refilled with B (not selected);
        // setChecked(false) fires the listener, which reads the tag B and sets B false, leaving A
        // selected. With the old tag still on the checkbox, A would be deselected instead.
        mCheckBox.setChecked(userPointer.isSelected());

        textViewTop.setText(userPointer.getPointerName());
        if (titleTextColor != null) {
            textViewTop.setTextColor(titleTextColor);
        } else {
            textViewTop.setTextColor(Color.BLACK);
        }
        textViewBottom.setText(mainText);
        if (mainTextColor != null) {
            textViewBottom.setTextColor(mainTextColor);
        } else {
            textViewBottom.setTextColor(Color.DKGRAY);
        }
        // The click listener reads the user id from this tag on the top text view.
        textViewTop.setTag(userPointer.getPointerId());
        PicassoImageLoader.buildAvatarRequest(API.getUserProfilePictureUrl(userPointer.getPointerId(), imageView.getWidth()), this.imageView);
    }

    /**
     * Ensures that element click is not a click on buttons
     */
    private class OnUserClick implements View.OnClickListener {

        private Activity activity;

        @Override
        public void onClick(View v) {
            HexImageView imageView = v.findViewById(R.id.listview_avatar_two_line_element_avatar);
            TextView textView = v.findViewById(R.id.listview_avatar_two_line_element_textview_top);

            // A row clicked before fillData has no tag here and yields a null id.
            String userId = (String) textView.getTag();
            if (activity != null) {
                UserDetailsActivity.Companion.start(activity, userId);
            }
        }

        public void setActivity(Activity activity) {
            this.activity = activity;

        }

    }
    /**
     * Relies on fillData having set the checkbox tag to the row's current pointer before any check
     * change.
     */
    private final CompoundButton.OnCheckedChangeListener checkboxOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            UserPointer userPointer = (UserPointer) buttonView.getTag();
            userPointer.setSelected(isChecked);
        }
    };
}
