/*
 * Fills each notification row with the sender's avatar, a local date and time, the alert text with
 * tag spans, an optional image and an activity badge, using a view holder kept in the row's tag so
 * recycled rows skip view lookups. A row counts as unread, with a white background, when its
 * timestamp is later than the one kept in NotificationDatabase. The badge comes from the
 * notification's type and subtype, parsed from its URL when no type is set. Tapping a row launches
 * its URL as a deep link, and tapping the avatar opens that user's details.
 */
package com.tellalio.android.argus.main_menu.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.Notification;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.SpannableTags;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.ArrayAdapter;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.NotificationBadge;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Notification adapter view list which fulfills the notification listview's cells
 */
public class NotificationAdapter extends ArrayAdapter<Notification> {
    public static final String TYPE_PREFIX = "type=";
    private static final String LOG_TAG = NotificationAdapter.class.getSimpleName();
    public static final String SUBTYPE_PREFIX = "subtype=";
    private NotificationDatabase notificationDatabase;

    /**
     * Built once per inflated row in getConvertView and read back from the row's tag in getView.
     */
    private static class ViewHolder {
        HexImageView avatar;
        TextView message;
        TextView timestamp;
        NotificationBadge notificationBadge;
        NotificationClickListener notificationClickListener;
        ImageView image;
    }

    /**
     * One listener per row; getView swaps in the current notification's URL on every bind.
     */
    private static class NotificationClickListener implements
            View.OnClickListener {
        private Uri uri;
        /**
         * Held weakly so a recycled row does not keep the activity alive; a tap after the activity
         * is gone does nothing.
         */
        private WeakReference<Activity> weakActivity;

        public NotificationClickListener(Activity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        public void setUrl(String url) {
            // A null URL clears the link, making a tap on that row do nothing.
            uri = url == null ? null : Uri.parse(url);
        }

        @Override
        public void onClick(View view) {
            if (this.uri == null)
                return;
            Activity currentActivity = weakActivity.get();
            if (currentActivity != null)
                ParseDeepLinkActivity.launchDeepLinkActivity(currentActivity, uri);
        }
    }

    private static final int LAYOUT_ID = R.layout.listview_notification_element;


    public NotificationAdapter(Context context,
                               List<Notification> values,
                               NotificationDatabase notificationDatabase) {
        super(context, LAYOUT_ID, values);
        this.notificationDatabase = notificationDatabase;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // The context is cast to AppCompatActivity, so the adapter must be created with one;
        // goToUserDetailsActivity relies on the same cast.
        View view = getConvertView(convertView, (AppCompatActivity) getContext());

        Notification notification = getItem(position);
        ViewHolder viewHolder = (ViewHolder) view.getTag();


        // Requests the picture at the notification avatar dimension.
        Uri imageURL = API.getUserProfilePictureUrl(notification.getFrom(), getContext().getResources()
                .getDimensionPixelSize(R.dimen.avatar_size_notification));
        PicassoImageLoader.buildAvatarRequest(imageURL,
                viewHolder.avatar);

        // Read by goToUserDetailsActivity to open the user's details
        viewHolder.avatar.setTag(notification.getFrom());

        // Display the timestamp timezone-corrected
        viewHolder.timestamp.setText(SimpleDateFormat.getDateTimeInstance().format(new Date(notification.getTimestamp())));

        // getAps is used without a null check; NotificationDrawerFragment drops notifications with
        // null aps before building this adapter.
        if (!notification.getTags().isEmpty()) {
            viewHolder.message.setText(SpannableTags.build(String.valueOf(notification.getAps().getAlert()), notification.getTags(), false));
        } else {
            viewHolder.message.setText(String.valueOf(notification.getAps().getAlert()));
        }
        viewHolder.notificationClickListener.setUrl(notification.getURL());

        // Shows only the first image; the GONE branch is needed because a recycled row keeps the
        // last row's visibility.
        if ((notification.getImages() != null) && (!notification.getImages().isEmpty())) {
            String imageUrl = notification.getImages().get(0);
            PicassoImageLoader.getInstance().load(imageUrl).fit().centerCrop().into(viewHolder.image);
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }

        // With a stored timestamp of 1000, a notification at 1500 gets white (unread) and one at
        // 900 gets the comment background.
        if (notification.getTimestamp() > notificationDatabase.getTimestamp()) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.newsfeed_comment_background));
        }

        // Cleared first so a recycled row never keeps the previous notification's badge when no
        // definition is found.
        viewHolder.notificationBadge.setText("");
        viewHolder.notificationBadge.setVisibility(View.GONE);
        String type = notification.getType();
        String subtype = notification.getSubtype();

        String typeSubTypeString  = DeepLinkUtils.getTypeSubTypeString(notification.getURL());
        // The URL is parsed only when type is null, and in that case its subtype replaces the
        // notification's own.
        if (type == null) {
            if (!TextUtils.isEmpty(typeSubTypeString)) {
                type = DeepLinkUtils.getPrefixFromPart(TYPE_PREFIX, typeSubTypeString);
                subtype = DeepLinkUtils.getPrefixFromPart(SUBTYPE_PREFIX, typeSubTypeString);
            } else {
                Log.w(LOG_TAG, "Could not extract type from notification: " + notification);
            }
        }
        if (type != null) {
            // Getting the correct notification icon
            ActivityDefinition activity = ActivityDefinitionsProvider.getInstance().getActivityForType(type, subtype);
            if (activity != null) {
                activity.getIcon();
                // The definition's icon name is mapped to a font glyph, and its color fills the
                // badge.
                viewHolder.notificationBadge.setText(ArgusIconMap.getInstance().get(activity.getIcon()).toString());
                viewHolder.notificationBadge.setVisibility(View.VISIBLE);
                viewHolder.notificationBadge.setFillColor(activity.getIconColor());
            } else {
                Log.e(LOG_TAG, "Could not get activity definition for notification: " + notification);
            }
        }
        return view;
    }

    private View getConvertView(final View convertView, final AppCompatActivity activity) {
        if (convertView != null) {
            return convertView;
        }
        // Inflated with the application context and no parent, so the layout's root layout params
        // are not applied.
        View view = LayoutInflater.from(AppContextProvider.getContext()).inflate(LAYOUT_ID, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.avatar = view.findViewById(R.id.listview_notification_avatar);
        viewHolder.message = view.findViewById(R.id.listview_notification_message);
        viewHolder.timestamp = view.findViewById(R.id.listview_notification_timestamp);
        viewHolder.notificationBadge = view.findViewById(R.id.listview_notification_badge);
        viewHolder.image = view.findViewById(R.id.listview_notification_avatar_image);
        // Set once at inflation because the color is the same for every row.
        viewHolder.timestamp.setTextColor(ContextCompat.getColor(activity, R.color.black_50_alpha));

        viewHolder.notificationClickListener = new NotificationClickListener(activity);
        view.setOnClickListener(viewHolder.notificationClickListener);

        // One shared listener serves every avatar; it reads the user id that getView stores in the
        // avatar's tag.
        viewHolder.avatar.setOnClickListener(goToUserDetailsActivity);

        view.setTag(viewHolder);
        return view;
    }

    /**
     * Opens the details activity of the user whose avatar was tapped
     */
    private final View.OnClickListener goToUserDetailsActivity = view -> {
        final String userID = (String) view.getTag();
        UserDetailsActivity.Companion.start((AppCompatActivity) getContext(), userID);
    };
}
