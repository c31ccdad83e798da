/*
 * Feeds a list view with news-feed rows. getView reuses or inflates the row layout, keeps a
 * ViewHolderGroupItem in the row's tag, and hands it the item, its position, the signed-in
 * profile, the activity and this adapter, so the holder's like handlers can change an item and
 * redraw the list. The list given to the constructor is kept as newsFeeds, and addNewData appends
 * to it before notifying. updateCommentsAndLike writes fetched like and comment totals into the
 * matching item's headers. Both comment-request callbacks only redraw.
 */
package com.tellalio.android.argus.newsfeed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.api.model.NewsFeed;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.view.ArrayAdapter;

import java.util.List;

public class NewsFeedsListViewAdapter extends ArrayAdapter<NewsFeed> implements API.OnAPIAsyncResponse<Comment> {


    private static final int LAYOUT_ELEMENT_ID = R.layout.expandable_group_row_newsfeed;
    private Activity activity;
    private UserProfile mUserProfile;
    /**
     * This is the same list object passed to super; addNewData appends to it directly rather than
     * through the parent's add methods.
     */
    private final List<NewsFeed> newsFeeds;

    public NewsFeedsListViewAdapter(Activity activity, List<NewsFeed> objects, UserProfile userProfile) {
        super(activity, LAYOUT_ELEMENT_ID, objects);
        mUserProfile = userProfile;
        this.activity = activity;
        this.newsFeeds = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsFeed newsFeed = getItem(position);
        // A recycled row already carries its holder in its tag, so only freshly inflated rows pay
        // for the view lookups in the ViewHolderGroupItem constructor.
        View groupConvertView = getGroupCovertView(convertView, parent);
        ViewHolderGroupItem viewHolderGroupItem = ((ViewHolderGroupItem) groupConvertView.getTag());
        viewHolderGroupItem.fillData(newsFeed, position, mUserProfile, activity, this);
        return groupConvertView;
    }

    private View getGroupCovertView(View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(LAYOUT_ELEMENT_ID, parent, false);
            view.setTag(new ViewHolderGroupItem(view));
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void addNewData(List<NewsFeed> newsFeeds) {
        this.newsFeeds.addAll(newsFeeds);
        notifyDataSetChanged();
    }

    //Returns null if adapter is empty
    public NewsFeed getLastNewsFeed() {
        if (getCount() == 0) {
            return null;
        } else {
            // The last position is getCount() - 1, so with 3 items this returns the item at
            // position 2.
            return getItem(getCount() - 1);
        }
    }

    @Override
    public void onAPIRequestSuccess(APIRequest<Comment> comment, Comment result) {
        // Success and failure both only redraw, so each visible row re-reads whatever state its
        // NewsFeed object now holds.
        notifyDataSetChanged();
    }

    @Override
    public void onAPIRequestFailure(APIRequest<Comment> comment, APIException apiException) {
        notifyDataSetChanged();
    }

    public void updateCommentsAndLike(String id, Pair<List<Like>, List<Comment>> result) {

        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < getCount(); i++) {
            NewsFeed newsFeed = getItem(i);
            // Only the first item whose id matches is updated, because every path inside this
            // branch returns.
            if (newsFeed.getId().equals(id)) {
                // Totals come from list sizes: 4 likes and 2 comments set the headers to 4 and 2.
                newsFeed.getCommentsHeader().setCount(result.second.size());
                newsFeed.getLikesHeader().setCount(result.first.size());


                String userId = mUserProfile.getId();
                // Without a user id the new totals are kept, but the liked flag keeps its previous
                // value.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                // The flag turns true as soon as one like comes from the current user, and false
                // when none does.
                for (Like like : result.first) {
                    if (like.getFrom().getId().equals(userId)) {
                        newsFeed.getLikesHeader().setUserLiked(true);
                        return;
                    }
                }
                newsFeed.getLikesHeader().setUserLiked(false);
                return;
            }
        }

    }

    public void addLikeToCache() {
    }

    public void removeLikeFromCache() {
    }

}
