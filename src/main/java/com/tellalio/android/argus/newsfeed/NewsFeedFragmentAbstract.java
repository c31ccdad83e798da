/*
 * Loads and shows a paged list of news feeds with a pull-to-refresh spinner, a friends header and
 * an internet-problem banner. downloadData fetches the first page using a builder from the
 * subclass and the current tag. On success it stores the list and asks for the current profile,
 * and onRetrieved then builds the adapter from a copy of the list. Scrolling near the end fetches
 * older items, gated by wasDownloadedForCurrentGroup, and onStart fetches comments and likes for
 * visible rows. Failures go through errorHandling, which shows the banner and keeps or hides the
 * list depending on whether the adapter has rows.
 */
package com.tellalio.android.argus.newsfeed;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.api.model.NewsFeed;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.CommentsAndLikesRequest;
import com.tellalio.android.argus.api.request.EndPointType;
import com.tellalio.android.argus.api.request.NewsFeedsRequest;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.community.FriendsActivity;
import com.tellalio.android.argus.main_menu.TitledFragment;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.view.ImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the functionality of the NewsFeed fragment.
 */
public abstract class NewsFeedFragmentAbstract extends TitledFragment implements SwipeRefreshLayout.OnRefreshListener,
    AbsListView.OnScrollListener, UserProfileRetriever.UserRetrieveListener {

  private static final String LOG_TAG = "NewsFeedFragmentAbstract";
  /**
   * A feed id starting with this prefix marks an item past which paging stops; onScroll checks the
   * last item's id against it.
   */
  public static final String DEFAULT_NEWSFEED_PREFIX = "defaultnewsfeeditem";

  private static final String TRANSLATE_Y = "translationY";


  // region API related variables.
  /* The view to display when there is an internet problem. */
  private View internetProblemView;
  /* The series of feeds that we are going to display. */
  private List<NewsFeed> newsFeedList;
  /* A retriever for the current profile. */
  private UserProfileRetriever mUserProfileRetriever;
  // endregion

  // region Fragment data.

  /* The view on the top when there is an internet problem. */
  private View purpleView;

  /* The view containing the "retry" button when there is an internet problem. */
  private View retryButton;

  /* The view that will contain all the news feed data. */
  protected ListView expandableListView;

  /* The adapter that provides the data to be displayed. */
  private NewsFeedsListViewAdapter adapter;

  /* The layout for swiping that show the progress bar. */
  private SwipeRefreshLayout swipeLayout;

  /* To not send continuously more requests */
  private boolean wasDownloadedForCurrentGroup = false;

  // endregion

  // region Header.

  /* The header with the "add friends" button. */
  protected ViewGroup header;

  /**
   * Holds one image target per child of the header container, built in initHeader; subclasses use
   * its length as the number of avatar slots.
   */
  protected ImageViewTarget[] addFriendImageViewTargets;

  // endregion

  /* The ID of the group to download the news feeds from. */
  private String tag = null;

  /**
   * The system recreates fragments through a public no-argument constructor.
   */
  public NewsFeedFragmentAbstract() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps newsFeedList and the adapter across activity recreation, and
    // onCreate runs once per instance. The first download therefore starts here, before any view
    // exists, and the null checks in downloadData skip the UI steps.
    setRetainInstance(true);
    mUserProfileRetriever = new UserProfileRetriever();
    mUserProfileRetriever.setRetrieveListener(this);
    downloadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_newsfeed, container, false);

    swipeLayout = root.findViewById(R.id.swipe_container);
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light);

    purpleView = root.findViewById(R.id.fragment_newsfeed_purple_view);
    internetProblemView = root.findViewById(R.id.fragment_newsfeed_internet_problem);
    retryButton =  root.findViewById(R.id.fragment_newsfeed_retry_button);
    expandableListView = root.findViewById(R.id.fragment_newsfeed_expandable_list_view);
    header = (ViewGroup) inflater.inflate(R.layout.listview_friends_header, expandableListView, false);

    // The header is added as a non-selectable item, so it takes list position zero ahead of the
    // feeds.
    expandableListView.addHeaderView(header, null, false);

    expandableListView.setOnScrollListener(this);

    // The profile arrives in onRetrieved, which was registered in onCreate; the adapter is built
    // there only once the feed list is present.
    disposeOnDetach(mUserProfileRetriever.retrieveCurrentProfile());


    retryButton.setOnClickListener(v -> downloadData());

    initHeader();
    return root;
  }

  @Override
  public void onRetrieved(UserProfile userProfile) {
    if (ContextUtils.isDetachedOrAttachedToFinishing(this)) {
      return;
    }

    // Both the view setup and each successful download ask for the profile, so whichever of the
    // profile and the feeds arrives last builds the adapter. A copy is passed so that items the
    // adapter appends later do not change newsFeedList.
    if (newsFeedList != null) {
      adapter = new NewsFeedsListViewAdapter(getActivity(), new ArrayList<NewsFeed>(newsFeedList), userProfile);
      expandableListView.setAdapter(adapter);
    }
  }

  private void initHeader() {
    LinearLayout headerTavLayout = (LinearLayout) header.findViewById(R.id.listview_friends_header_container);
    // Each child of the container is cast to ImageView, so the layout must hold only image views
    // there.
    addFriendImageViewTargets = new ImageViewTarget[headerTavLayout.getChildCount()];
    for (int i = 0; i < headerTavLayout.getChildCount(); i++) {
      ImageView imageView = (ImageView) headerTavLayout.getChildAt(i);
      addFriendImageViewTargets[i] = new ImageViewTarget(imageView, true, false);
    }

    // When the user taps the header the friends activity is opened.
    header.findViewById(R.id.listview_friends_header_container).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), FriendsActivity.class);
        v.getContext().startActivity(intent);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // In order to avoid leaks of the corresponding object
    // when its usage is been done we should set it to null
    expandableListView = null;
  }

  public void downloadData() {
    // A fresh first page re-enables paging that an earlier empty, one-item or failed page had
    // stopped.
    wasDownloadedForCurrentGroup = false;

    // Promote signifiers to show we are updating news feeds.
    if (swipeLayout != null && !swipeLayout.isRefreshing()) {
      swipeLayout.setRefreshing(true);
    }

    if (purpleView != null) {
      // Slides the banner up by its own height over one second, leaving it above the top;
      // errorHandling plays the reverse. With a height of 120 px it moves from 0 to -120.
      ObjectAnimator animator = ObjectAnimator.ofFloat(purpleView, TRANSLATE_Y, 0f,
          -purpleView.getHeight());
      animator.setDuration(1000);
      animator.setInterpolator(new DecelerateInterpolator(2.0f));
      animator.start();
    }

    API.getInstance()
        .asyncCallRequest(getBuilder().setTag(tag).build(), new API.OnAPIAsyncResponse<List<NewsFeed>>() {
          @Override
          public void onAPIRequestSuccess(APIRequest<List<NewsFeed>> request, List<NewsFeed> response) {
            // Results that arrive after the fragment has left its activity are dropped without
            // touching the views or the stored list.
            if (!(getActivity() instanceof AppCompatActivity) ||
                ContextUtils.isDetachedOrAttachedToFinishing(NewsFeedFragmentAbstract.this)) {
              return;
            }

            newsFeedList = response;
            // When the view is gone the list is still stored, and the profile request in the next
            // onCreateView builds the adapter from it.
            if (swipeLayout != null && expandableListView != null) {
              swipeLayout.setRefreshing(false);
              expandableListView.setVisibility(View.VISIBLE);
              internetProblemView.setVisibility(View.GONE);
              purpleView.setVisibility(View.GONE);
              disposeOnDetach(mUserProfileRetriever.retrieveCurrentProfile());
            }
          }

          @Override
          public void onAPIRequestFailure(APIRequest<List<NewsFeed>> request, APIException exception) {
            errorHandling(exception);
          }
        });
  }

  private void errorHandling(APIException exception) {
    Log.w(LOG_TAG, "Error related to news feed", exception);
    if (ContextUtils.isAttachedToNotFinishing(this)) {
      if (swipeLayout != null && expandableListView != null) {
        swipeLayout.setRefreshing(false);
        purpleView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(purpleView, TRANSLATE_Y,
            -purpleView.getHeight(), 0f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(2.0f));
        animator.start();

        // Feeds already on screen stay visible under the banner; only an empty list is replaced by
        // the internet-problem view.
        if (adapter != null && adapter.getCount() != 0) {
          expandableListView.setVisibility(View.VISIBLE);
          internetProblemView.setVisibility(View.GONE);
        } else {
          expandableListView.setVisibility(View.GONE);
          internetProblemView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public void onRefresh() {
    downloadData();
  }

  /**
   * Called anew for each request; callers then set the tag and, for later pages, the
   * modified-before time.
   */
  protected abstract NewsFeedsRequest.Builder getBuilder();

  /**
   * Only stores the group id; it takes effect on the next request, which this does not start.
   */
  public void setTag(String tag) {
    this.tag = tag;
  }


  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) { }

  @Override
  public void onStart() {
    super.onStart();
    if (expandableListView == null) {
      return;
    }

    // Download the likes and commentsSubject data for the news feeds that are visible.
    final int initialIndex = expandableListView.getFirstVisiblePosition();
    final int loadingIndex = expandableListView.getLastVisiblePosition();
    // Walks positions from the first visible one up to, but not including, the last visible one,
    // skipping items with an empty id; each reply is matched back to its feed by the request's
    // parent id.
    for (int i = initialIndex ; i < loadingIndex ; i++) {
      String id = adapter.getItem(i).getId();
      if (!TextUtils.isEmpty(id)) {
        API.getInstance().asyncCallRequest(new CommentsAndLikesRequest(
            EndPointType.NEWS_FEED, id), new API.OnAPIAsyncResponse<Pair<List<Like>, List<Comment>>>() {
          @Override
          public void onAPIRequestSuccess(APIRequest<Pair<List<Like>, List<Comment>>> request,
                                          Pair<List<Like>, List<Comment>> response) {
            if (ContextUtils.isAttachedToNotFinishing(NewsFeedFragmentAbstract.this)) {
              CommentsAndLikesRequest commentsRequest = (CommentsAndLikesRequest) request;
              adapter.updateCommentsAndLike(commentsRequest.getParentId(), response);
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onAPIRequestFailure(APIRequest<Pair<List<Like>, List<Comment>>> request,
                                          APIException exception) {
            Log.w(LOG_TAG, "API error while requesting commentsSubject and likes", exception);
          }
        });
      }
    }
  }

  /**
   * Downloads more newsfeeds in case the user scrolls.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    if (totalItemCount == 0) {
      return;
    }

    // Don't load anyway if already refreshing or it is already loaded.
    if (swipeLayout.isRefreshing()
      || wasDownloadedForCurrentGroup) {
      return;
    }

    // Loads more once the visible window comes within three rows of the end. With 20 rows, a first
    // row of 14 and 4 visible gives 18 > 17 and loads, while a first row of 13 gives 17 and does
    // not.
    if (firstVisibleItem + visibleItemCount > totalItemCount - 3) {
      swipeLayout.setRefreshing(true);

      NewsFeed lastNewsFeed = adapter.getLastNewsFeed();
      // With no last item, an empty id or a default item there is nothing older to ask for, so
      // paging stops until the next full download.
      if (lastNewsFeed == null || TextUtils.isEmpty(lastNewsFeed.getId())) {
          wasDownloadedForCurrentGroup = true;
          swipeLayout.setRefreshing(false);
          return;
      }

      if (lastNewsFeed.getId().startsWith(DEFAULT_NEWSFEED_PREFIX)) {
          wasDownloadedForCurrentGroup = true;
          swipeLayout.setRefreshing(false);
          return;
      }

      // The last item's modified time becomes the upper bound, so the next page holds items older
      // than those shown.
      Long modified = lastNewsFeed.getModified();

      API.getInstance()
          .asyncCallRequest(
              getBuilder().setTag(tag).setModifiedBefore(modified).build(),
              new API.OnAPIAsyncResponse<List<NewsFeed>>() {
                @Override
                public void onAPIRequestSuccess(APIRequest<List<NewsFeed>> request, List<NewsFeed> response) {
                  // The flag is set before anything else, so a detached fragment or a reply of
                  // zero or one item leaves paging stopped; only two or more items reopen it and
                  // are appended.
                  wasDownloadedForCurrentGroup = true;

                  if (ContextUtils.isAttachedToNotFinishing(NewsFeedFragmentAbstract.this)) {
                    swipeLayout.setVisibility(View.VISIBLE);
                    internetProblemView.setVisibility(View.GONE);

                    swipeLayout.setRefreshing(false);

                    if (expandableListView == null) {
                      return;
                    }

                    if (response.isEmpty() || response.size() == 1) {
                      // Less than 2 news feeds results in more not loading.
                      return;
                    }

                    wasDownloadedForCurrentGroup = false;
                    adapter.addNewData(response);
                  }
                }

                @Override
                public void onAPIRequestFailure(APIRequest<List<NewsFeed>> request, APIException
                    exception) {
                  // A failed page also stops paging until a refresh or retry runs downloadData and
                  // resets the flag.
                  wasDownloadedForCurrentGroup = true;
                  errorHandling(exception);
                }
              });
      }
    }
}
