package com.tellalio.android.argus.api.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellalio.android.argus.api.API;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Public profile of a user (v2/users/{id}) as seen by the current user: who they are, their
 * community counts and the relation to the current user.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class User implements Parcelable {

    private String id;
    private String name;
    private String firstName;
    private String about;
    private Boolean premium;
    private String picture;
    private String background;
    private boolean isFollowing;
    private boolean isFriend;
    private boolean incomingFriendRequest;
    /** Id of the friend request the current user sent, if any. */
    private String outgoingFriendRequest;
    private Community friends = new Community();
    private Community following = new Community();
    private Community followers = new Community();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAbout() {
        return about;
    }

    public Boolean getPremium() {
        return premium;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isIncomingFriendRequest() {
        return incomingFriendRequest;
    }

    public boolean isOutgoingFriendRequest() {
        return outgoingFriendRequest != null;
    }

    public String getOutgoingFriendRequest() {
        return outgoingFriendRequest;
    }

    public Community getFriends() {
        return friends;
    }

    public Community getFollowing() {
        return following;
    }

    public Community getFollowers() {
        return followers;
    }

    /** The user's own picture, null when they have none. */
    public Uri getPictureUri() {
        return picture != null ? Uri.parse(picture) : null;
    }

    /** Picture of about the given size in pixels; the server's picture endpoint when none is set. */
    public Uri getPictureUri(int size) {
        return picture != null ? sized(picture, size) : API.getUserProfilePictureUrl(id, size);
    }

    /** Background picture of about the given size, null when none is set. */
    public Uri getBackgroundUri(int size) {
        return background != null ? sized(background, size) : null;
    }

    static Uri sized(String url, int size) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (size > 0) {
            builder.appendQueryParameter("size", String.valueOf(size));
        }
        return builder.build();
    }

    /** A count of related users (friends, following, followers). */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class Community {
        private int count;

        public int getCount() {
            return count;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }

    public static final Creator<User> CREATOR = JsonParcels.creator(User.class);
}
