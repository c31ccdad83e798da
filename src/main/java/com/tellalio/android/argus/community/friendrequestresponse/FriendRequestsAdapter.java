/*
 * Adapts friend requests for a ListView, one row per request showing its sender. setRequests
 * copies the given list and refreshes the view; getView builds or reuses a
 * FriendRequestResponseHolder per row, giving every holder the same accept and decline listeners
 * and one shared TintDrawableHelper.
 */
package com.tellalio.android.argus.community.friendrequestresponse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.api.model.FriendRequestResponse;
import com.tellalio.android.argus.utils.TintDrawableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of friend requests sent to the user, each with accept and decline buttons. The buttons
 * carry the sender's id as their tag.
 */
public class FriendRequestsAdapter extends BaseAdapter {

    private final AppCompatActivity activity;
    private final View.OnClickListener onAccept;
    private final View.OnClickListener onDecline;
    private final TintDrawableHelper tintDrawableHelper;
    private final List<FriendRequestResponse> requests = new ArrayList<>();

    public FriendRequestsAdapter(AppCompatActivity activity, View.OnClickListener onAccept, View.OnClickListener onDecline) {
        this.activity = activity;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        // One helper, created with the activity, serves every row.
        this.tintDrawableHelper = new TintDrawableHelper(activity);
    }

    public void setRequests(List<FriendRequestResponse> requests) {
        // The list is copied, so later changes to the caller's list do not affect the rows.
        this.requests.clear();
        this.requests.addAll(requests);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public FriendRequestResponse getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendRequestResponseHolder holder;
        if (convertView == null) {
            holder = new FriendRequestResponseHolder(activity, onAccept, onDecline, parent, tintDrawableHelper);
            // The holder is stored as the row's tag so recycled rows skip building a new holder.
            holder.getRoot().setTag(holder);
        } else {
            holder = (FriendRequestResponseHolder) convertView.getTag();
        }
        // Only the request's sender is shown, not its status.
        holder.fillData(getItem(position).getFrom());
        return holder.getRoot();
    }
}
