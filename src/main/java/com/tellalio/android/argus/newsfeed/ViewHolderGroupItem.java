/*
 * Binds one news-feed row and handles taps on it. The constructor looks up the row's views once
 * and attaches the listeners. fillData then runs for each item the row shows and stores that item,
 * the activity and the adapter in fields the listeners read later. The row's color, image layout
 * and detail screen depend on the item's icon path, whose last segment splits on '-' into a type
 * and a sub-type. Tapping likes changes the like header at once and sends a like or unlike
 * request, undoing the change if the request fails. Tapping comments opens the likes-and-comments
 * screen. The row and its images open the item's link, and the avatar opens the poster's profile.
 */
package com.tellalio.android.argus.newsfeed;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.api.model.NewsFeed;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.EndPointType;
import com.tellalio.android.argus.api.request.LikeRequest;
import com.tellalio.android.argus.api.request.UnlikeRequest;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.LikesAndCommentsDetailsActivity;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.settings.SocialSettingsActivity;
import com.tellalio.android.argus.utils.SpannableTags;
import com.tellalio.android.argus.utils.datetime.DateDifference;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.ColorCircleView;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.KeepRatioImageView;

public class ViewHolderGroupItem {
    /**
     * When the first image URL contains this text, both image views are hidden.
     */
    private static final String SLEEP_TIME_TAG = "charts.html";
    /**
     * An item whose whole icon equals this, ignoring case, gets the square image view instead of
     * the panorama.
     */
    private static final String TYPE_STATUS = "icons/types/status";
    private KeepRatioImageView square;
    private KeepRatioImageView panorama;
    private TextView message;
    private CheckBox comments;
    private CheckBox likes;
    private HexImageView avatar;
    private TextView when;
    private ColorCircleView colorCircleView;

    private NewsFeed newsFeed;
    private UserProfile mUserProfile;
    private NewsFeedsListViewAdapter mAdapter;

    public ViewHolderGroupItem(View view) {
        message = (TextView) view.findViewById(R.id.expandable_group_row_newsfeed_message);
        comments = (CheckBox) view.findViewById(R.id.comments);
        likes = (CheckBox) view.findViewById(R.id.likes);
        square = (KeepRatioImageView) view
                .findViewById(R.id.expandable_group_row_newsfeed__squareimageview);
        panorama = (KeepRatioImageView) view
                .findViewById(R.id.expandable_group_row_newsfeed__panoramaview);
        avatar = (HexImageView) view.findViewById(R.id.avatar);
        when = (TextView) view.findViewById(R.id.expandable_group_row_newsfeed_when);
        colorCircleView = (ColorCircleView) view.findViewById(R.id.color_circle_view);
        // Lets links in the spanned message text respond to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setClickable(true);

        comments.setOnClickListener(commentsClickListener);
        likes.setOnClickListener(likesClickListener);
        // The whole row opens the same link as the two image views.
        view.setOnClickListener(openDetails);
    }

    private View.OnClickListener commentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox comments = (CheckBox) v;
            // The checkbox serves only as a button: the click has just toggled it, and this
            // unchecks it again.
            comments.setChecked(false);

            // Both values come from the icon of the item last bound in fillData.
            String type = getTypeFromIcon(newsFeed.getIcon());
            String subType = getSubTypeFromIcon(newsFeed.getIcon());
            LikesAndCommentsDetailsActivity.startFromEndPoint(EndPointType.NEWS_FEED, newsFeed.getId(), type, subType, newsFeed.getFromId());
        }
    };

    private View.OnClickListener likesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tap is handled in the subscriber, with the profile that getUser delivers.
            TestProfileRepositoryImpl.INSTANCE
                    .getUser()
                    .subscribe(userProfile -> handleLikeTap(v, userProfile));
        }

        private void handleLikeTap(final View v, UserProfile userProfile) {
            final CheckBox likes = (CheckBox) v;
            // The click has already flipped the box, so toggle puts it back before the social
            // settings screen opens, and no like is sent.
            if (SocialSettingsActivity.Companion.shouldShowSocialSetupActivity(userProfile)) {
                likes.toggle();
                SocialSettingsActivity.Companion.start(v.getContext());
                return;
            }
            // The item comes from the tag set in fillData rather than from the newsFeed field, so
            // the handler acts on the item this box was bound to.
            NewsFeed newsFeed = (NewsFeed) v.getTag();

            // Checked here means the tap has just turned the like on. The header and the list
            // change before the request is sent, so the count updates without waiting for the
            // server.
            if (likes.isChecked()) {
                newsFeed.getLikesHeader().setUserLiked(true);
                newsFeed.getLikesHeader().increase();
                mAdapter.addLikeToCache();
                mAdapter.notifyDataSetChanged();
                API.getInstance().asyncCallRequest(new LikeRequest(EndPointType.NEWS_FEED, newsFeed.getId()), new API.OnAPIAsyncResponse<Like>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<Like> like, com.tellalio.android.argus.api.model.Like result) {
                        //do nothing
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<Like> like, APIException apiException) {
                        //revert optimistic update
                        newsFeed.getLikesHeader().decrease();
                        newsFeed.getLikesHeader().setUserLiked(false);
                        mAdapter.removeLikeFromCache();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Unchecked means the tap removed the like: the count drops by one and the flag
                // clears, and both are restored if the request fails.
                newsFeed.getLikesHeader().decrease();
                newsFeed.getLikesHeader().setUserLiked(false);
                mAdapter.removeLikeFromCache();
                mAdapter.notifyDataSetChanged();
                API.getInstance().asyncCallRequest(new UnlikeRequest(EndPointType.NEWS_FEED, newsFeed.getId()), new API.OnAPIAsyncResponse<Boolean>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<Boolean> result, Boolean obj) {
                        //do nothing
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<Boolean> result, APIException apiException) {
                        //revert optimistic update
                        newsFeed.getLikesHeader().setUserLiked(true);
                        newsFeed.getLikesHeader().increase();
                        mAdapter.addLikeToCache();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    private Activity activity;

    /**
     * Takes the last '/' segment and returns the text before its first '-'. Example:
     * 'icons/types/run-outdoor' gives 'run', 'icons/types/status' gives 'status', and an empty
     * icon gives null.
     */
    private String getTypeFromIcon(String iconString) {
        if (TextUtils.isEmpty(iconString)) {
            return null;
        }

        String[] pathsValues = iconString.split("/");
        // split drops trailing empty strings, so an icon made only of slashes yields no segments.
        if (pathsValues.length == 0) {
            return null;
        }

        String fileName = pathsValues[pathsValues.length - 1];
        String[] sectionsValues = fileName.split("-");
        if (sectionsValues.length == 0) {
            return null;
        }

        String type = sectionsValues[0];
        return type;
    }


    /**
     * Uses the same path split as getTypeFromIcon but returns the text between the first and
     * second '-', or null when there is no '-': 'run-outdoor' gives 'outdoor' and 'status' gives
     * null.
     */
    private String getSubTypeFromIcon(String iconString) {

        if (TextUtils.isEmpty(iconString)) {
            return null;
        }

        String subType = null;

        String[] pathsValues = iconString.split("/");
        if (pathsValues.length == 0) {
            return null;
        }

        String fileName = pathsValues[pathsValues.length - 1];
        String[] sectionsValues = fileName.split("-");
        if (sectionsValues.length > 1) {
            subType = sectionsValues[1];
        }


        return subType;
    }

    private View.OnClickListener goToUserDetailsActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the poster id set in fillData.
            String id = (String) v.getTag();
            UserDetailsActivity.Companion.start(activity, id);
        }
    };

    /**
     * This must run before any listener fires, since the listeners read newsFeed, activity and
     * mAdapter from the last call. Every view is reset here because the row is recycled for other
     * items.
     */
    public void fillData(NewsFeed newsFeed, int position, UserProfile userProfile, Activity activity, NewsFeedsListViewAdapter adapter) {
        mUserProfile = userProfile;
        mAdapter = adapter;


        // find activity definition for fetched values
        ActivityDefinition activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(getTypeFromIcon(newsFeed.getIcon()), getSubTypeFromIcon(newsFeed.getIcon()));
        // The fallback color comes from the definition whose icon matches the file name, or is
        // black. A definition found by type and sub-type overrides it.
        int iconColor = getColorFromType(newsFeed.getIcon());
        if (activityDefinition != null) {
            iconColor = activityDefinition.getIconColor();
        }
        colorCircleView.setColor(iconColor);

        this.activity = activity;

        handleImage(newsFeed);

        // setChecked does not trigger the click listeners, so rebinding a row sends no like
        // request.
        likes.setChecked(false);
        comments.setChecked(false);
        message.setText(SpannableTags.build(newsFeed.getMessage(), newsFeed.getTags(), false));
        when.setText(DateDifference.getInstance().getLocalizedDifferenceFromNow(newsFeed.getTimestamp()));

        comments.setText(String.valueOf(newsFeed.getCommentsHeader().getCount())+" Comments");
        comments.setTag(position);

        likes.setText(String.valueOf(newsFeed.getLikesHeader().getCount() + " Likes"));
        likes.setChecked(newsFeed.getLikesHeader().isUserLiked());
        // The like handler reads this tag to find the item it acts on.
        likes.setTag(newsFeed);


        PicassoImageLoader.buildAvatarRequest(API.getUserProfilePictureUrl(newsFeed.getFromId(), avatar.getWidth()), avatar);
        avatar.setOnClickListener(goToUserDetailsActivity);
        avatar.setTag(newsFeed.getFromId());

        panorama.setOnClickListener(openDetails);
        square.setOnClickListener(openDetails);

        this.newsFeed = newsFeed;
    }



    View.OnClickListener openDetails = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (newsFeed == null) {
                return;
            }

            // An item whose id starts with this prefix opens nothing.
            if (!TextUtils.isEmpty(newsFeed.getId()) && newsFeed.getId().startsWith("defaultnewsfeeditem")) {
                return;
            }

            Uri uri = newsFeed.getUrl();
            // Nothing opens when fillData has not yet supplied an activity, or when the item has
            // no URL.
            if (activity != null && uri != null) {
                ParseDeepLinkActivity.launchDeepLinkActivity(activity, uri);
            }
        }
    };

    /**
     * Compares the icon's last path segment, ignoring case, with each definition's icon, and the
     * first match wins. With a null icon or no match the color stays black.
     */
    private int getColorFromType(String icon) {

        int color = Color.BLACK;
        if (icon == null) {
            return color;
        }

        String[] pathsValues = icon.split("/");
        if (pathsValues.length == 0) {
            return color;
        }

        String fileName = pathsValues[pathsValues.length - 1];

        for (ActivityDefinition definition : ActivityDefinitionsProvider.getInstance().getActivities()) {
            if (fileName.equalsIgnoreCase(definition.getIcon())) {
                color = definition.getIconColor();
                return color;
            }
        }

        return color;
    }

    /**
     * Only the first image is loaded. The other image view is hidden, so a recycled row shows no
     * leftover picture in it.
     */
    private void handleImage(NewsFeed newsFeed) {
        if (isImageVisible(newsFeed)) {
            
            if(TYPE_STATUS.equalsIgnoreCase(newsFeed.getIcon())) {
                square.setVisibility(View.VISIBLE);

                panorama.setVisibility(View.GONE);
                PicassoImageLoader.loadMeassuredImage(newsFeed.getImages().get(0), square);
            } else {
                square.setVisibility(View.GONE);

                panorama.setVisibility(View.VISIBLE);
                PicassoImageLoader.loadMeassuredImage(newsFeed.getImages().get(0), panorama);
            }
           
                   
        } else {
            square.setVisibility(View.GONE);
            panorama.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when the image list is null or empty, or when its first URL contains SLEEP_TIME_TAG.
     */
    private boolean isImageVisible(NewsFeed newsFeed) {
        if (newsFeed.getImages() == null || newsFeed.getImages().isEmpty()) {
            return false;
        }

        return !newsFeed.getImages().get(0).contains(SLEEP_TIME_TAG);
    }
}
