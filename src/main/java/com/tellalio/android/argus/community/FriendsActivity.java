/*
 * Shows a list whose header row starts an email invitation and whose rows are pending friend
 * requests sent to the signed-in user, each with accept and decline buttons. Every onResume loads
 * the requests through the API, filters them and hands them to FriendRequestsAdapter. A button
 * press sends the decision for the sender id held in the button's tag, and a successful answer
 * reloads the list so the answered request drops out. The adapter, created in onCreate, is the
 * only state these calls share.
 */
package com.tellalio.android.argus.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FriendRequestResponse;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.FriendRequestDecisionRequest;
import com.tellalio.android.argus.api.request.FriendRequestGet;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.community.friendrequestresponse.FriendRequestsAdapter;
import com.tellalio.android.argus.databinding.FragmentFriendFinderBinding;
import com.tellalio.android.argus.databinding.FriendFinderHeaderBinding;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Finding friends: invite someone by email, and answer the friend requests others sent.
 */
public class FriendsActivity extends AppCompatActivity {

    private static final String LOG_TAG = "FriendsActivity";

    private FriendRequestsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentFriendFinderBinding binding = FragmentFriendFinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The header is inflated against the list so it gets list layout params, but not attached,
        // because addHeaderView places it above the adapter rows itself.
        FriendFinderHeaderBinding header = FriendFinderHeaderBinding.inflate(getLayoutInflater(), binding.fragmentFriendFinderListview, false);
        header.friendFinderHeaderTextviewTop.setText("Invite friends");
        header.friendFinderHeaderTextviewBottom.setText("Send an invitation by email");
        header.getRoot().setOnClickListener(v -> invite());
        binding.fragmentFriendFinderListview.addHeaderView(header.getRoot());

        // The two buttons differ only in the status string sent to the server, "accepted" or
        // "declined".
        adapter = new FriendRequestsAdapter(this, v -> answer(v, "accepted"), v -> answer(v, "declined"));
        binding.fragmentFriendFinderListview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after the user returns from the email
        // chooser.
        loadRequests();
    }

    private void invite() {
        // The message/rfc822 type narrows the chooser to email apps; no recipient is set, so the
        // user enters one there.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.dialog_friend_request_email_prepare_message));
        startActivity(Intent.createChooser(send, getString(R.string.dialog_friend_request_email_title_chooser)));
    }

    /** The requests still waiting for the user's answer. */
    private void loadRequests() {
        API.getInstance().asyncCallRequest(new FriendRequestGet(), new API.OnAPIAsyncResponse<List<FriendRequestResponse>>() {
            @Override
            public void onAPIRequestSuccess(APIRequest<List<FriendRequestResponse>> request, List<FriendRequestResponse> response) {
                // Without a session, me is null; equals(null) is false, so every pending request
                // with a sender is kept.
                Session session = SessionController.getDefaultSession();
                String me = session == null ? null : session.getUserId();
                List<FriendRequestResponse> incoming = new ArrayList<>();
                for (FriendRequestResponse friendRequest : response) {
                    // Example: of requests pending from another user, pending from me, and
                    // accepted, only the first is kept.
                    if ("pending".equals(friendRequest.getStatus()) && friendRequest.getFrom() != null
                            && !friendRequest.getFrom().getPointerId().equals(me)) {
                        incoming.add(friendRequest);
                    }
                }
                // Replaces all rows, so requests answered elsewhere vanish too.
                adapter.setRequests(incoming);
            }

            @Override
            public void onAPIRequestFailure(APIRequest<List<FriendRequestResponse>> request, APIException exception) {
                // On failure the list keeps whatever rows it showed before.
                Log.e(LOG_TAG, "Could not load friend requests", exception);
            }
        });
    }

    /** The button's tag is the id of the user who sent the request. */
    private void answer(View button, String status) {
        String userId = (String) button.getTag();
        // A button without a tag sends nothing.
        if (userId == null) {
            return;
        }
        API.getInstance().asyncCallRequest(new FriendRequestDecisionRequest(userId, status), new API.OnAPIAsyncResponse<FriendRequestResponse>() {
            @Override
            public void onAPIRequestSuccess(APIRequest<FriendRequestResponse> request, FriendRequestResponse response) {
                // Reloading fetches the list again rather than removing the row locally.
                loadRequests();
            }

            @Override
            public void onAPIRequestFailure(APIRequest<FriendRequestResponse> request, APIException exception) {
                Log.e(LOG_TAG, "Could not answer the friend request", exception);
                // The toast shows the exception's own message.
                Toast.makeText(FriendsActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
