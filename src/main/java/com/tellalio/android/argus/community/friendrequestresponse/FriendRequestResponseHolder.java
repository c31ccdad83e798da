/*
 * Builds one friend-request row: it inflates the layout, tints the accept and decline icons and
 * wires the caller's listeners to them. fillData stores the pointer id as the tag of the text view
 * and of both buttons, so a listener that receives only the clicked view can still get the user's
 * id. OnUserClick reads that id back from the text view of the clicked row and opens the user
 * details screen. The constructor must run before fillData, and a recycled row only needs fillData
 * again to show another user.
 */
package com.tellalio.android.argus.community.friendrequestresponse;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.community.AbstractUserPointer;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;

/**
 * Used to show List Elements with AvatarTextview and two buttons near for AcceptFriend Request
 */
public class FriendRequestResponseHolder {

    /**
     * Top view of the inflated row; getRoot hands it to whoever places the row in a list.
     */
    private View root;
    private TextView textView;
    private HexImageView avatar;
    private ImageButton acceptButton;
    private ImageButton removeButton;

    //used to track clicks on item specifically not clicks on buttons.
    private OnUserClick onUserClick = new OnUserClick();

    FriendRequestResponseHolder(AppCompatActivity appCompatActivity, View.OnClickListener acceptOnClickListener, View.OnClickListener removerOnClickListener, ViewGroup parent, TintDrawableHelper tintDrawableHelper) {
        // Inflates with the application context, not the activity; attachToRoot false means the
        // parent only supplies layout params.
        LayoutInflater inflater = LayoutInflater.from(AppContextProvider.getContext());
        root = inflater.inflate(R.layout.listview_friend_response_element, parent, false);
        textView = root.findViewById(R.id.listview_friend_response_element_textview);
        avatar = root.findViewById(R.id.listview_friend_response_element_avatar);
        acceptButton = root.findViewById(R.id.listview_friend_response_element_accept);
        removeButton = root.findViewById(R.id.listview_friend_response_element_remove);

        onUserClick.setActivity(appCompatActivity);
        root.setOnClickListener(onUserClick);

        //load tinted buttons
        Drawable drawable;

        // Both buttons use the same tint color; only the mask drawable differs between accept and
        // decline.
        drawable = tintDrawableHelper.getControlDrawable(null
                , ContextCompat.getColor(appCompatActivity, R.color.friend_request_accept_decline_button_color)
                , null
                , R.drawable.icon_friend_request_accept_mask);
        acceptButton.setImageDrawable(drawable);

        drawable = tintDrawableHelper.getControlDrawable(null
                , ContextCompat.getColor(appCompatActivity, R.color.friend_request_accept_decline_button_color)
                , null
                , R.drawable.icon_friend_request_declain_mask);
        removeButton.setImageDrawable(drawable);

        // The holder only attaches these listeners; what accept and remove do is up to the caller,
        // who can read the user id from the button tag set in fillData.
        acceptButton.setOnClickListener(acceptOnClickListener);
        removeButton.setOnClickListener(removerOnClickListener);

    }

    public View getRoot() {
        return root;
    }

    public void fillData(AbstractUserPointer userPointer) {

        textView.setText(userPointer.getPointerName());
        textView.setTag(userPointer.getPointerId());
        // The requested picture size is the avatar's width at the moment fillData runs.
        PicassoImageLoader.buildAvatarRequest(API.getUserProfilePictureUrl(userPointer.getPointerId(), avatar.getWidth()), avatar);
        acceptButton.setTag(userPointer.getPointerId());
        removeButton.setTag(userPointer.getPointerId());
    }

    /**
     * Ensures that element click is not a click on buttons
     */
    private static class OnUserClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Lookups go through the clicked row view, so the one shared listener class works for
            // whichever row was tapped.
            HexImageView imageView = v.findViewById(R.id.listview_friend_response_element_avatar);
            TextView textView = v.findViewById(R.id.listview_friend_response_element_textview);

            // The id is the tag written by fillData; a row clicked before any fillData gives a
            // null id.
            String userId = (String) textView.getTag();
            // With no activity set, a row click does nothing.
            if (actionBarActivity != null) {
                UserDetailsActivity.Companion.start(actionBarActivity, userId);
            }
        }

        AppCompatActivity actionBarActivity;

        public void setActivity(AppCompatActivity actionBarActivity) {
            this.actionBarActivity = actionBarActivity;
        }

    }
}
