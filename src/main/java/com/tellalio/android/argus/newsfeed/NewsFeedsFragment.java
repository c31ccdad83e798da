package com.tellalio.android.argus.newsfeed;

import android.net.Uri;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UserPointer;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.FriendsFlatRequest;
import com.tellalio.android.argus.api.request.NewsFeedsRequest;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;

import java.util.List;

/**
 * The news feeds fragment.
 */
public class NewsFeedsFragment extends NewsFeedFragmentAbstract
    implements API.OnAPIAsyncResponseWeak<List<UserPointer>> {

  public final static String NAME = "NewsFeedsFragment";

  public NewsFeedsFragment() {
    // Required empty public constructor
  }

  @Override
  public String getPageTitle() {
    return "Friends";
  }

  @Override
  public void setPageTitle(CharSequence charSequence) {

  }

  @Override
  public void onStart() {
    super.onStart();

    // Contact the API in order to fetch the list of friends.
    API.getInstance().asyncCallRequest(new FriendsFlatRequest(), this);
  }

  /**
   * Provides the builder with the get-news-feeds parameters.
   */
  @Override
  protected NewsFeedsRequest.Builder getBuilder() {
    return NewsFeedsRequest.Builder.newNewsFeedBuilder();
  }

  /**
   * Successfully retrieved a list of friends from the API.
   */
  @Override
  public void onAPIRequestSuccess(APIRequest<List<UserPointer>> request, List<UserPointer> response) {
    if (isDetached() || expandableListView == null || header == null) {
      return;
    }

    if (addFriendImageViewTargets == null) {
      return;
    }

    final int MIN_ELEMENTS_TO_SHOW = addFriendImageViewTargets.length;
    int countFriends = response.size();

    // If we have fewer friends than avatar slots we should still show the add friends header.
    if (countFriends >= MIN_ELEMENTS_TO_SHOW) {

      // Remove the view if it is already added.
      if (expandableListView.getHeaderViewsCount() != 0) {
        expandableListView.removeHeaderView(header);
      }
      return;
    }

    if (expandableListView.getHeaderViewsCount() == 0) {
      expandableListView.addHeaderView(header);
    }

    // The header progress textview.
    TextView headerTextView = (TextView) header.findViewById(R.id.listview_friends_header_textview);
    int avatarSize = getResources().getDimensionPixelOffset(R.dimen.newsfeed_fragment_add_friend_avatar_size);

    // Update the progress.
    headerTextView.setText(countFriends + "/" + MIN_ELEMENTS_TO_SHOW);

    // Show the avatars of the friends currently added
    // and reset the remaining slots to the placeholder.
    for (int i = 0; i < MIN_ELEMENTS_TO_SHOW ; i++) {
      Uri uri = i < countFriends
          ? API.getUserProfilePictureUrl(response.get(i).getPointerId(), avatarSize) : null;
      PicassoImageLoader.getInstance()
          .load(uri)
          .placeholder(R.drawable.dashed_box)
          .resize(avatarSize, avatarSize)
          .into(addFriendImageViewTargets[i]);
    }
  }

  /**
   * Failure downloading the list of friends.
   */
  @Override
  public void onAPIRequestFailure(APIRequest<List<UserPointer>> request, APIException exception) {
    Log.w(NAME, "API error while attempting to load a list of friends from the API", exception);
  }
}
