/*
 * Lists users of one kind, reloading them from the server on every onResume. load tells the
 * hosting activity a download starts, sends UsersRequest, and passes the result or an empty list
 * on failure to show, which refills the shared users list, sorts it, refreshes UsersAdapter and
 * sets the empty-state text. The hosting activity counts as a listener only when it implements
 * OnDataDownloaded. The binding lives only between onCreateView and onDestroyView, and show does
 * nothing outside that window.
 */
package com.tellalio.android.argus.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UserPointer;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.api.request.ResponseParser;
import com.tellalio.android.argus.community.oneline.UserPointerOneLineHolder;
import com.tellalio.android.argus.databinding.FragmentFriendRequestListBinding;
import com.tellalio.android.argus.utils.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of users of one kind ("friends", "following" or "followers") of a user, or of the
 * signed-in user when no user id is given. A tap on a row opens that user. The hosting activity
 * may follow the download through {@link OnDataDownloaded}.
 */
public class UserPointerListFragment extends Fragment {

    private static final String LOG_TAG = "UserPointerListFragment";
    /**
     * Argument keys for the Bundle that create fills and the lifecycle methods read back.
     */
    private static final String ARG_REQUEST_TYPE = "requestType";
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_TITLE = "title";

    public interface OnDataDownloaded {
        void onDataDownloadedSuccess(String requestType, int sizeOfRequest);

        void onStartDownload(String requestType);
    }

    private FragmentFriendRequestListBinding binding;
    /**
     * Read by UsersAdapter; show is its only writer, replacing its contents in place.
     */
    private final List<UserPointer> users = new ArrayList<>();
    private final UsersAdapter adapter = new UsersAdapter();

    /** Null without a request type. */
    public static UserPointerListFragment create(String requestType, String userId, String title) {
        // No Bundle is built in that case, so callers must handle a null fragment.
        if (requestType == null) {
            return null;
        }
        Bundle arguments = new Bundle();
        arguments.putString(ARG_REQUEST_TYPE, requestType);
        arguments.putString(ARG_USER_ID, userId);
        arguments.putString(ARG_TITLE, title);
        UserPointerListFragment fragment = new UserPointerListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private String getRequestType() {
        return requireArguments().getString(ARG_REQUEST_TYPE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFriendRequestListBinding.inflate(inflater, container, false);
        binding.fragmentFriendRequestListview.setAdapter(adapter);
        // Hidden until show knows whether the list is empty.
        binding.requestText.setVisibility(View.GONE);
        // Finding friends is offered only on one's own friends list.
        boolean ownFriends = "friends".equals(getRequestType()) && requireArguments().getString(ARG_USER_ID) == null;
        binding.findFriends.setVisibility(ownFriends ? View.VISIBLE : View.GONE);
        binding.findFriends.setOnClickListener(v -> startActivity(new Intent(v.getContext(), FriendsActivity.class)));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void load() {
        String requestType = getRequestType();
        // The listener is looked up again on each call, as the fragment may be attached to a
        // different activity.
        OnDataDownloaded listener = getListener();
        if (listener != null) {
            listener.onStartDownload(requestType);
        }
        API.getInstance().asyncCallRequest(new UsersRequest(requestType, requireArguments().getString(ARG_USER_ID)),
                new API.OnAPIAsyncResponse<List<UserPointer>>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<List<UserPointer>> request, List<UserPointer> response) {
                        // A null response is treated as an empty list.
                        show(response == null ? Collections.emptyList() : response, false);
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<List<UserPointer>> request, APIException exception) {
                        Log.e(LOG_TAG, "Could not load " + requestType, exception);
                        // A failure is shown as an empty list with the generic text.
                        show(Collections.emptyList(), true);
                    }
                });
    }

    private void show(List<UserPointer> loaded, boolean failed) {
        // Results can arrive after onDestroyView cleared the binding; they are then dropped.
        if (binding == null) {
            return;
        }
        users.clear();
        users.addAll(loaded);
        // Sorting uses UserPointer's own natural ordering.
        Collections.sort(users);
        adapter.notifyDataSetChanged();
        if (users.isEmpty()) {
            // Example: an empty "followers" list reads empty_followers_request_text, but after a
            // failure empty_request_text.
            binding.requestText.setText(failed ? R.string.empty_request_text : emptyTextFor(getRequestType()));
            binding.requestText.setVisibility(View.VISIBLE);
        } else {
            binding.requestText.setVisibility(View.GONE);
        }
        OnDataDownloaded listener = getListener();
        if (listener != null) {
            // This runs after a failure too, reporting a size of 0.
            listener.onDataDownloadedSuccess(getRequestType(), users.size());
        }
    }

    /**
     * Types outside the three known ones fall back to the generic empty text.
     */
    private static int emptyTextFor(String requestType) {
        switch (requestType) {
            case "friends":
                return R.string.empty_friends_request_text;
            case "following":
                return R.string.empty_following_request_text;
            case "followers":
                return R.string.empty_followers_request_text;
            default:
                return R.string.empty_request_text;
        }
    }

    private OnDataDownloaded getListener() {
        Context context = getContext();
        // Returns null when the fragment is detached or the activity does not implement
        // OnDataDownloaded.
        return context instanceof OnDataDownloaded ? (OnDataDownloaded) context : null;
    }

    private class UsersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public UserPointer getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever show re-sorts the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserPointerOneLineHolder holder;
            if (convertView == null) {
                holder = new UserPointerOneLineHolder(requireActivity(), parent);
                // The holder is kept as the row's tag so a recycled row reuses it instead of
                // inflating again.
                holder.getRoot().setTag(holder);
            } else {
                holder = (UserPointerOneLineHolder) convertView.getTag();
            }
            holder.fillData(getItem(position));
            return holder.getRoot();
        }
    }

    /** GET v2/{type} for the signed-in user, v2/users/{id}/{type} for another user. */
    private static class UsersRequest extends AbstractAPIRequest<List<UserPointer>> {
        private final String type;
        private final String userId;

        UsersRequest(String type, String userId) {
            super("GET");
            this.type = type;
            this.userId = userId;
        }

        @Override
        public String getEncodedPath() {
            return userId == null ? formatURLEncoded("v2/%s", type) : formatURLEncoded("v2/users/%s/%s", userId, type);
        }

        @Override
        public List<UserPointer> parseResponse(InputStream inputStream) throws APIException {
            // The response body is read as a JSON array of UserPointer, with the request type
            // passed to the parser.
            return ResponseParser.ofArray(UserPointer[].class).parse(inputStream, type);
        }
    }
}
