/*
 * Shows the likes and comments of one check-in or newsfeed item, and lets the signed-in user like
 * or unlike it and post comments with suggestions for people and hashtags. onCreate reads the item
 * id, type and endpoint from the arguments or the saved state. onStart calls refresh, which loads
 * friends, followers, the item's author and the likes-and-comments pair; the pair response
 * rebuilds the list with a likes header and a comment adapter. responseCache is shared by that
 * adapter, the suggestion builder and the local posting and rollback of comments. Likes change in
 * the UI before the request and are reverted on failure, and matching push notifications trigger
 * refresh between onStart and onStop.
 */
package com.tellalio.android.argus.check_ins;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.api.model.Notification;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.Tag;
import com.tellalio.android.argus.api.model.User;
import com.tellalio.android.argus.api.model.UserPointer;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.CommentsAndLikesRequest;
import com.tellalio.android.argus.api.request.EndPointType;
import com.tellalio.android.argus.api.request.FollowersRequest;
import com.tellalio.android.argus.api.request.FriendsFlatRequest;
import com.tellalio.android.argus.api.request.LikeRequest;
import com.tellalio.android.argus.api.request.NewCommentRequest;
import com.tellalio.android.argus.api.request.SearchHashTagsRequest;
import com.tellalio.android.argus.api.request.UnlikeRequest;
import com.tellalio.android.argus.api.request.UserRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.DetailsBackgroundColorResolver;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.gcm.MyFirebaseMessagingService;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.newsfeed.CommentViewHolder;
import com.tellalio.android.argus.newsfeed.EditTextViewHolder;
import com.tellalio.android.argus.newsfeed.LikeViewHolder;
import com.tellalio.android.argus.newsfeed.SmallAvatarListAdapter;
import com.tellalio.android.argus.settings.SocialSettingsActivity;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.ErrorHandlingKt;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.Observer;
import com.tellalio.android.argus.utils.SoftKeyboardStateListener;
import com.tellalio.android.argus.utils.exceptions.ExceptionHandlerResolver;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.view.ArrayAdapter;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the soft keyboard listener that keeps the last comment in view, as the weak API callback
 * that receives the item's author into fromUser, and as the profile listener that builds the
 * comment input once the signed-in profile is known.
 */
public class LikesAndCommentsDetailsFragment extends DisposableFragment implements SoftKeyboardStateListener.SoftKeyboardStateInterface, API.OnAPIAsyncResponseWeak<User>, UserProfileRetriever.UserRetrieveListener {

    /**
     * Argument keys; onSaveInstanceState writes the same keys, so onCreate reads the saved bundle
     * and the arguments bundle the same way.
     */
    public static final String PARAMETER_ITEM_ID_KEY = "ITEM_ID";
    public static final String PARAMETER_FROM_USER_ID_KEY = "FROM_USER_ID";
    public static final String PARAMETER_ITEM_ENDPOINT = "ITEM_ENDPOINT";
    public static final String PARAMETER_ITEM_TYPE_KEY = "ITEM_TYPE";
    public static final String PARAMETER_ITEM_SUBTYPE_KEY = "ITEM_SUBTYPE";

    /**
     * Key under which fromUser is saved; onCreate reads only the other keys, so after recreation
     * fromUser is null until refresh requests the author again.
     */
    private static final String PARAMETER_FROM_USER_POINTER_KEY = "FROM_USER_POINTER";
    private static final String LOG_TAG = "LikesAndCommentsDetailsFragment";
    /**
     * Put before a chosen person's id to build the tag target in onHintClicked; hashtag picks keep
     * their tag value unchanged.
     */
    private static final String USER_URL_PREFIX = "/user/";

    /**
     * Likes (first) and comments (second) from the last load, plus comments added locally. The
     * adapter is built over the second list, and addCommentToUI adds to that list and then calls
     * notifyDataSetChanged.
     */
    private Pair<ArrayList<Like>, ArrayList<Comment>> responseCache;
    private LikesAndCommentsDetailsAdapter likesAndCommentsDetailsAdapter;

    private ListView comments;
    /**
     * Suggestion list for the word being typed; it stays hidden unless the last word is longer
     * than two characters and has matches.
     */
    private ListView hintListView;
    private View hintShadow;
    /**
     * Tags picked from the suggestions for the comment being typed. It is sent with the comment
     * and then replaced by a new empty list.
     */
    private List<Tag> tagList;
    private CenteredCustomFontViewWithText likes;
    private Toolbar toolbar;

    private View root;
    private SoftKeyboardStateListener softKeyboardStateListener;

    /**
     * 200 ms fade-in shared by the comment count and the like button the first time each becomes
     * visible.
     */
    private AlphaAnimation alphaAnimation;

    private String itemId;
    private String itemType;
    private String itemSubtype;
    private ActivityDefinition activityDefinition;
    private String fromUserId;
    /**
     * Author of the item, filled by the UserRequest in refresh; it is passed as the extra user
     * when people suggestions are built.
     */
    private UserPointer fromUser;
    private EndPointType endPointType;
    /**
     * Signed-in profile; needed to set the like state and to name locally added comments.
     */
    private UserProfile mUserProfie;
    private TextView toolbarTextview;
    // Create map to store retrieved community users
    private final HashMap<String, UserPointer> community = new HashMap<>();
    /**
     * Shared by the friends and the followers requests. Results are merged into community by user
     * id, so a user present in both lists is stored once, and writes happen under the map's lock.
     */
    API.OnAPIAsyncResponse<List<UserPointer>> communityResponse = new API.OnAPIAsyncResponse<List<UserPointer>>() {
        @Override
        public void onAPIRequestSuccess(APIRequest<List<UserPointer>> request, List<UserPointer> response) {
            synchronized (community) {
                for (UserPointer pointer: response) {
                    community.put(pointer.getId(), pointer);
                }
            }
        }

        @Override
        public void onAPIRequestFailure(APIRequest<List<UserPointer>> request, APIException e) {
            // Only logs; users from earlier successful loads stay in the map.
            Log.w(LOG_TAG, "Error occurred while attempting to fetch a list of community users from the API", e);
        }
    };
    private View headerView;

    /**
     * Dismisses the dialog and finishes the host activity when the fragment is still attached.
     */
    DialogInterface.OnClickListener closeActivityListener = (dialog, which) -> {
        dialog.dismiss();
        if (getActivity() != null) getActivity().finish();
    };

    /**
     * Its view is inflated and added to the layout in onRetrieved, after the profile arrives.
     */
    private EditTextViewHolder editTextViewHolder = new EditTextViewHolder();


    /**
     * Changes the like state in the UI first, then sends LikeRequest or UnlikeRequest and reverts
     * the change if the request fails.
     */
    private android.view.View.OnClickListener likesClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs independently of the like request: a profile that needs social setup opens
            // SocialSettingsActivity.
            TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(
                    profile -> {
                        if (SocialSettingsActivity.Companion.shouldShowSocialSetupActivity(profile)) {
                            SocialSettingsActivity.Companion.start(v.getContext());
                        }
                    },
                    e -> ErrorHandlingKt.getLogOnError()
            );

            // The button's text is the like count. For example, text "4" while unchecked: toggle
            // checks it, the count becomes 5, "5" is shown and a LikeRequest is sent.
            final CenteredCustomFontViewWithText checkbox = likes;
            int checkboxCount = getLikesAmount(checkbox);
            checkbox.toggle();
            if (checkbox.isChecked()) {
                // increase the number of likes
                checkboxCount++;
                checkbox.setTextChecked(String.valueOf(checkboxCount));
                // The UI already shows the new state, so success changes nothing.
                final API.OnAPIAsyncResponse<Like> response = new API.OnAPIAsyncResponse<Like>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<Like> request, Like response) {
                        return;
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<Like> request, APIException e) {
                        // Re-reads the current text, subtracts one and unchecks. For example, "5"
                        // goes back to "4".
                        int newCount = getLikesAmount(checkbox);
                        newCount--;
                        checkbox.toggle();
                        checkbox.setText(String.valueOf(newCount));
                    }
                };
                API.getInstance().asyncCallRequest(new LikeRequest(endPointType, itemId), response);
            } else {
                // decrease the number of likes
                checkboxCount--;
                checkbox.setText(String.valueOf(checkboxCount));
                // The unlike path mirrors the like path. On failure one is added back to the
                // current text and the button is checked again.
                final API.OnAPIAsyncResponse<Boolean> response = new API.OnAPIAsyncResponse<Boolean>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<Boolean> request, Boolean response) {
                        return;
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<Boolean> request, APIException e) {
                        int newCount = getLikesAmount(checkbox);
                        newCount++;
                        checkbox.toggle();
                        checkbox.setTextChecked(String.valueOf(newCount));
                    }
                };
                API.getInstance().asyncCallRequest(new UnlikeRequest(endPointType, itemId), response);
            }
        }
    };

    /**
     * After each edit, shows the post button only when there is text, and picks the suggestion
     * source from the last word.
     */
    private TextWatcher hintTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing here
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing here
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString()))
                editTextViewHolder.getPostButton().setVisibility(View.VISIBLE);
            else
                editTextViewHolder.getPostButton().setVisibility(View.GONE);

            // Only the text after the last space counts, and it needs three or more characters.
            // "hello #run" gives "#run" and a hashtag search; "hi Ann" gives "Ann" and a people
            // match; "hi Jo" hides the list.
            String lastWord = getLastWordFromString(s.toString());
            if (!TextUtils.isEmpty(lastWord) && lastWord.length() > 2) {
                if (lastWord.startsWith("#"))
                    handleHashTags(lastWord);
                else
                    handlePeople(lastWord);
            } else {
                hintListView.setVisibility(View.GONE);
                hintShadow.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the comment locally before sending it. Both steps get the same tagList object, and
     * then a new list is made so the next comment starts with no tags.
     */
    private android.view.View.OnClickListener postOnClick = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String commentString = editTextViewHolder.getEditText().getText().toString();
            if (TextUtils.isEmpty(commentString)) return;
            addCommentToUI(commentString, tagList);
            sendCommentToServer(commentString, itemId, tagList);
            tagList = new ArrayList<>();
        }
    };

    /**
     * Receives the likes-and-comments pair from refresh and rebuilds the list, the counts and the
     * like state.
     */
    private API.OnAPIAsyncResponse<Pair<List<Like>, List<Comment>>> pairOnAPIAsyncResponse = new API.OnAPIAsyncResponse<Pair<List<Like>, List<Comment>>>() {

        @Override
        public void onAPIRequestSuccess(APIRequest<Pair<List<Like>, List<Comment>>> request, final Pair<List<Like>, List<Comment>> commentsAndLikes) {
            // Copies into new ArrayLists so local adds and removals work on this cache. The cache
            // is replaced even when the view is gone.
            responseCache = new Pair<>(new ArrayList<>(commentsAndLikes.first), new ArrayList<>(commentsAndLikes.second));
            final FragmentActivity activity = getActivity();
            // Views are touched only when root exists and ContextUtils.isAttachedToNotFinishing
            // passes for this fragment.
            if (root != null && ContextUtils.isAttachedToNotFinishing(LikesAndCommentsDetailsFragment.this)) {
                root.findViewById(R.id.activity_with_fragment_progressbar).setVisibility(View.GONE);
                // Removes the old likes header so repeated refreshes add at most one header.
                if (headerView != null && comments.getHeaderViewsCount() != 0)
                    comments.removeHeaderView(headerView);

                // Detaches the adapter before adding the header and sets it again afterwards;
                // older platform ListViews require headers to be added before an adapter is set.
                comments.setAdapter(null);

                if (!commentsAndLikes.first.isEmpty()) {
                    LikeViewHolder holder = new LikeViewHolder();
                    holder.inflate(getActivity());
                    // Set left and right margins for the listview based on the padding of its parent view.
                    int listviewMargins = getResources().getDimensionPixelSize(R.dimen.comment_view_padding_outer_content) * 2;
                    // Row width for the likes header is the root width minus the outer padding on
                    // both sides.
                    holder.fill(responseCache.first, root.getWidth() - listviewMargins, itemId, endPointType.toString());
                    headerView = holder.getView();
                    comments.addHeaderView(headerView);
                }

                // A new adapter over the new comment list replaces the one from onCreate or the
                // previous load.
                likesAndCommentsDetailsAdapter = new LikesAndCommentsDetailsAdapter(activity, responseCache.second);
                comments.setAdapter(likesAndCommentsDetailsAdapter);
                // Scrolls to the last comment: header count plus comment count minus one. With one
                // header and three comments this is position 3.
                comments.setSelection(comments.getHeaderViewsCount() + responseCache.second.size() - 1);
                toolbarTextview.setText(String.valueOf(responseCache.second.size()) + " Comments");
                // The view keeps separate texts for the checked and unchecked states, so both get
                // the count.
                likes.setText(String.valueOf(responseCache.first.size()));
                likes.setTextChecked(String.valueOf(responseCache.first.size()));
                if (toolbarTextview.getVisibility() != View.VISIBLE) {
                    toolbarTextview.setVisibility(View.VISIBLE);
                    toolbarTextview.startAnimation(alphaAnimation);
                }
                // Without a profile id the like state is not set, and the like button stays hidden
                // as onCreateView left it.
                if (mUserProfie == null || mUserProfie.getId() == null) return;
                boolean likeByMe = false;
                // Liked by me means any like whose author id matches the profile id, ignoring
                // case.
                for (Like like : commentsAndLikes.first) {
                    if (like.getFrom().getId().equalsIgnoreCase(mUserProfie.getId())) {
                        likeByMe = true;
                        break;
                    }
                }
                likes.setChecked(likeByMe);
                if (likes.getVisibility() != View.VISIBLE) {
                    likes.setVisibility(View.VISIBLE);
                    likes.startAnimation(alphaAnimation);
                }
            }
        }

        @Override
        public void onAPIRequestFailure(APIRequest<Pair<List<Like>, List<Comment>>> request, APIException e) {
            // Hides the progress bar, shows zero comments and blanks the like count; the like
            // button keeps its current visibility.
            if (root != null) {
                root.findViewById(R.id.activity_with_fragment_progressbar).setVisibility(View.GONE);
                toolbarTextview.setText("0 Comments");
                likes.setText("");
            }
        }

    };

    /**
     * Refreshes when a push notification's URL refers to this item. It is registered in onStart
     * and removed in onStop.
     */
    private Observer<Notification> notificationsObserver = new Observer<Notification>() {

        @Override
        public void update(LooperAwareObservable<Notification> observable, Notification data) {
            try {
                String url = data != null ? data.getURL() : null;
                // Notifications without a URL, and screens without an item id or endpoint, are
                // ignored.
                if (url == null || itemId == null || endPointType == null) return;

                if (url.startsWith("/newsfeed")) {
                    // "/newsfeed/abc" splits into "", "newsfeed" and "abc", so parts[2] is the id;
                    // with fewer than three parts there is no id.
                    String[] parts = url.split("[/]");
                    if (parts.length <= 2) return;
                    String id = parts[2];

                    // A newsfeed URL matches a newsfeed screen with the same id, or a check-in
                    // screen whose id equals the check-in id taken from the newsfeed id.
                    if (!(endPointType == EndPointType.NEWS_FEED && itemId.equals(id) ||
                            endPointType == EndPointType.CHECK_IN && itemId.equals(extractCheckInIdFromNewsFeedId(id)))) return;

                } else if (url.startsWith("/checkins")) {
                    String[] parts = url.split("[/]");
                    if (parts.length <= 2) return;
                    String id = parts[2];

                    // A check-in URL matches a check-in screen with the same id, or a newsfeed
                    // screen whose item id maps to that check-in id.
                    if (!(endPointType == EndPointType.NEWS_FEED && extractCheckInIdFromNewsFeedId(itemId).equals(id) ||
                            endPointType == EndPointType.CHECK_IN && itemId.equals(id))) return;

                } else {
                    return;
                }
            } catch (Throwable th) {
                Log.e(LOG_TAG, "Could not check if notification is for current commentsSubject and likes screen - performing refreshSoundscapes just in case!", th);
            }
            refresh();
        }
    };

    /**
     * Ids that start with "checkin" and split on underscores into exactly three parts give the
     * middle part, so "checkin_42_x" gives "42". Any other id is returned unchanged.
     */
    private static final String extractCheckInIdFromNewsFeedId(String newsFeedId) {
        String checkinId = newsFeedId;
        if (newsFeedId.startsWith("checkin")) {
            String[] split = newsFeedId.split("[_]");
            if (split.length == 3)
                checkinId = split[1];
        }
        return checkinId;
    }

    /**
     * Success reloads from the server, which replaces the local comment with the server's copy.
     */
    API.OnAPIAsyncResponse<Comment> apiSyncResponseComment = new API.OnAPIAsyncResponse<Comment>() {
        @Override
        public void onAPIRequestSuccess(APIRequest<Comment> request, Comment response) {
            refresh();
        }

        @Override
        public void onAPIRequestFailure(APIRequest<Comment> request, APIException e) {
            Log.w(LOG_TAG, "Error occurred while fetching commentsSubject from the API", e);

            // Only a failed NewCommentRequest is rolled back.
            if (!(request instanceof NewCommentRequest))
                return;
            //TODO: Refactor this so that it does an atomic remove from the list instead of iterating.
            NewCommentRequest req = (NewCommentRequest) request;
            // Puts the failed text back into the input and opens the keyboard so the user can
            // retry.
            editTextViewHolder.getEditText().setText(req.getComment());
            KeyboardUtils.showSoftKeyboard(editTextViewHolder.getEditText());
            // Removes local comments that have the placeholder id "id" and the same text; comments
            // with server ids are kept. Two pending comments with identical text are both removed.
            for (Iterator<Comment> iter = responseCache.second.iterator(); iter.hasNext();) {
                Comment comment = iter.next();
                if ("id".equals(comment.getId())) {
                    if (comment.getComment().equals(req.getComment())) {
                        iter.remove();
                    }
                }
            }
            likesAndCommentsDetailsAdapter.notifyDataSetChanged();
            // Updates the count through the number_of_comments string resource.
            toolbarTextview.setText(String.format(getString(R.string.number_of_comments), responseCache.second.size()));
        }
    };

    /**
     * Given to each comment row for deletion. Success and failure both reload, so the list shows
     * what the server holds.
     */
    API.OnAPIAsyncResponse<Boolean> commentDeletingResponse = new API.OnAPIAsyncResponse<Boolean>() {
        @Override
        public void onAPIRequestSuccess(APIRequest<Boolean> request, Boolean response) {
            refresh();
        }

        @Override
        public void onAPIRequestFailure(APIRequest<Boolean> request, APIException e) {
            refresh();
        }
    };

    /**
     * Check-in factory: the endpoint is CHECK_IN and the type is stored as given; subtype and
     * author id are stored only when they are non-null.
     */
    public static LikesAndCommentsDetailsFragment newInstance(ICheckIn checkIn) {
        LikesAndCommentsDetailsFragment result = new LikesAndCommentsDetailsFragment();

        Bundle args = new Bundle();
        args.putString(PARAMETER_ITEM_ID_KEY, checkIn.getId());
        args.putSerializable(PARAMETER_ITEM_ENDPOINT, EndPointType.CHECK_IN);
        args.putString(PARAMETER_ITEM_TYPE_KEY, checkIn.getType());
        String subtype = checkIn.getSubtype();
        if (subtype != null) args.putString(PARAMETER_ITEM_SUBTYPE_KEY, subtype);
        String fromUserId = checkIn.getUserId();
        if (fromUserId != null) args.putString(PARAMETER_FROM_USER_ID_KEY, fromUserId);
        result.setArguments(args);

        return result;
    }

    /**
     * General factory. Null type, subtype or author id are left out, so onCreate reads them back
     * as null.
     */
    public static LikesAndCommentsDetailsFragment newInstance(EndPointType endPointType, String checkInId, String checkInType, String checkInSubtype, String fromUserId) {
        LikesAndCommentsDetailsFragment result = new LikesAndCommentsDetailsFragment();

        Bundle args = new Bundle();
        args.putString(PARAMETER_ITEM_ID_KEY, checkInId);
        args.putSerializable(PARAMETER_ITEM_ENDPOINT, endPointType);
        if (checkInType != null)
            args.putString(PARAMETER_ITEM_TYPE_KEY, checkInType);
        if (checkInSubtype != null)
            args.putString(PARAMETER_ITEM_SUBTYPE_KEY, checkInSubtype);
        if (fromUserId != null)
            args.putString(PARAMETER_FROM_USER_ID_KEY, fromUserId);
        result.setArguments(args);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);

        tagList = new ArrayList<>();
        // Starts with an empty cache and an adapter over it, so onViewCreated can attach a list
        // before the first load.
        responseCache = new Pair<>(new ArrayList<Like>(), new ArrayList<Comment>());
        likesAndCommentsDetailsAdapter = new LikesAndCommentsDetailsAdapter(getActivity(), responseCache.second);

        // Saved state is preferred over the arguments; both hold the same keys.
        Bundle parametersStore;
        if (savedInstanceState != null)
            parametersStore = savedInstanceState;
        else
            parametersStore = getArguments();

        itemId = parametersStore.getString(PARAMETER_ITEM_ID_KEY);
        itemType = parametersStore.getString(PARAMETER_ITEM_TYPE_KEY);
        itemSubtype = parametersStore.getString(PARAMETER_ITEM_SUBTYPE_KEY);
        fromUserId = parametersStore.getString(PARAMETER_FROM_USER_ID_KEY);
        endPointType = (EndPointType) parametersStore.getSerializable(PARAMETER_ITEM_ENDPOINT);
        // The activity definition chooses the toolbar and status bar colors in onViewCreated.
        activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(itemType, itemSubtype);

        // In the case we don't have a valid activity provided, we turn to the default one (run).
        if (activityDefinition == null) {
            activityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "run");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARAMETER_ITEM_ID_KEY, itemId);
        outState.putString(PARAMETER_ITEM_TYPE_KEY, itemType);
        outState.putString(PARAMETER_ITEM_SUBTYPE_KEY, itemSubtype);
        outState.putString(PARAMETER_FROM_USER_ID_KEY, fromUserId);
        outState.putSerializable(PARAMETER_ITEM_ENDPOINT, endPointType);
        outState.putParcelable(PARAMETER_FROM_USER_POINTER_KEY, fromUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, hides what needs loaded data, and starts listening for the profile that
        // builds the comment input.
        root = inflater.inflate(R.layout.fragment_likes_and_comments_details, container, false);
        comments = (ListView) root.findViewById(R.id.fragment_like_and_comments_details_listview);
        toolbarTextview = (TextView) root.findViewById(R.id.activity_with_fragment_toolbar_textview);
        likes = (CenteredCustomFontViewWithText) root.findViewById(R.id.fragment_check_in_details_likes);
        toolbar = (Toolbar) root.findViewById(R.id.fragment_like_and_comments_details_toolbar);
        hintListView = (ListView) root.findViewById(R.id.fragment_newsfeed_hint);
        hintShadow = root.findViewById(R.id.hint_shadow);

        hintListView.setVisibility(View.GONE);
        hintShadow.setVisibility(View.GONE);

        // Suggestion rows report taps to onHintClicked.
        hintListView.setAdapter(new SmallAvatarListAdapter(getActivity(), onHintClicked));
        // Listens for keyboard changes on root; onDestroyView unregisters it.
        softKeyboardStateListener = new SoftKeyboardStateListener(root, this);
        // The comment count and the like button stay hidden until a successful load fades them in.
        toolbarTextview.setVisibility(View.GONE);
        likes.setVisibility(View.GONE);

        // Shows zeros and an unchecked, empty heart until the first response.
        initCommentsAndLikes();

        // Fetch the user profile and keep listening for profile changes.
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(this);
        // onRetrieved is called both by this one-time retrieval and by the change stream below.
        disposeOnDetach(retriever.retrieveCurrentProfile());
        disposeOnDetach(
                TestProfileRepositoryImpl.INSTANCE.userProfileChanges().subscribe(
                        this::onRetrieved,
                        e -> Log.w(LOG_TAG, "Error occurred while listening for profile changes", e)
                )
        );

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        softKeyboardStateListener.unregister();
        softKeyboardStateListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the empty adapter from onCreate; the first successful load replaces it.
        comments.setAdapter(likesAndCommentsDetailsAdapter);

        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbarTextview.setOnClickListener(v -> getActivity().onBackPressed());

        // Toolbar and status bar colors come from the item's activity definition.
        toolbar.setBackgroundColor(DetailsBackgroundColorResolver.getToolbarColor(activityDefinition));

        ColorUtils.setStatusBarColor(getActivity(),
                DetailsBackgroundColorResolver.getStatusBarColorForLollipop(activityDefinition),
                DetailsBackgroundColorResolver.getToolbarColor(activityDefinition));

        // With inverted colors, the text and icons use the clickable text color; otherwise the
        // toolbar items are white.
        if (DetailsBackgroundColorResolver.shouldColorsBeInverted(activityDefinition)) {

            int clickableTextColor = ContextCompat.getColor(getActivity(), R.color.newsfeed_clickable_string);

            toolbarTextview.setTextColor(clickableTextColor);
            likes.setTextColor(clickableTextColor);
            likes.setTextColorChecked(clickableTextColor);
            likes.setIconColor(clickableTextColor);
            likes.setIconColorChecked(clickableTextColor);

            ColorUtils.setToolbarTextAndIconColors(toolbar, clickableTextColor);
        } else {
            // If we have a non-colored graphics, we color the toolbar elements white
            ColorUtils.setToolbarTextAndIconColors(toolbar, Color.WHITE);
        }


        // Filled heart when checked, outline heart when unchecked.
        likes.setIconTextChecked(ArgusIconMap.getInstance().get("HEART_FILLED").toString());
        likes.setIconText(ArgusIconMap.getInstance().get("HEART").toString());
        likes.setOnClickListener(likesClickListener);
    }

    /**
     * Parses the button's text as the like count. Text that is not a number, such as "" after a
     * failed load, is logged and gives 0.
     */
    private int getLikesAmount(CenteredCustomFontViewWithText checkbox){
        int amount = 0;

        try {
            amount = Integer.valueOf(checkbox.getText().toString());
        } catch (NumberFormatException ex) {
            Log.e(LOG_TAG, String.format("Failed to parse a number of likes: \"%s\"",
                    checkbox.getText().toString()), ex);
        }
        return amount;
    }

    /**
     * Half of the height below the toolbar; with a root of 1800 px and a toolbar of 200 px the
     * input may grow to 800 px.
     */
    private int getAvailableHeightForEditText() {
        return (root.getHeight() - toolbar.getHeight()) / 2;
    }

    @Override
    public void onSoftKeyboardHide() {
        if (comments.getAdapter() != null && !comments.getAdapter().isEmpty()) {
            comments.setSelection(comments.getAdapter().getCount() - 1);
        }
        editTextViewHolder.getEditText().setMaxHeight(getAvailableHeightForEditText());
    }

    @Override
    public void onSoftKeyboardShow() {
        if (comments.getAdapter() != null && !comments.getAdapter().isEmpty()) {
            comments.setSelection(comments.getAdapter().getCount() - 1);
        }
        editTextViewHolder.getEditText().setMaxHeight(getAvailableHeightForEditText());
    }

    @Override
    public void onRetrieved(UserProfile userProfile) {
        mUserProfie = userProfile;
        FrameLayout editTextMainLandingContainer = (FrameLayout) root.findViewById(R.id.fragment_like_and_comments_details_edittext);
        if(getActivity() != null && ContextUtils.isNotFinishing(getActivity())) {
            if(editTextMainLandingContainer.getChildCount() > 0) {
                editTextViewHolder.updateUser(userProfile);
                return;
            }
            // The input uses the Roboto Medium font loaded from the app's assets.
            Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(com.tellalio.android.argus.core.R.string.font_path_roboto_medium));
            editTextViewHolder.inflate(LayoutInflater.from(getActivity()), hintTextWatcher, postOnClick, customFont, mUserProfie);
            editTextMainLandingContainer.addView(editTextViewHolder.getView(itemId));
        }
    }

    /**
     * Builds people suggestions from a copy of the community, the authors of likes and comments,
     * and users in comment tags. Entries are keyed by id, so later sources replace earlier ones
     * for the same id. The extra user is appended and the list is sorted by UserPointer's natural
     * order.
     */
    @SuppressWarnings("UseBulkOperation")
    private List<UserPointer> attachUserData(UserPointer me) {
        // Copy the known community
        HashMap<String, UserPointer> human = new HashMap<>(community);

        Pair<ArrayList<Like>, ArrayList<Comment>> feed = responseCache;
        // Append any users found within the likes
        attachUsersFromLikes(feed, human);
        // Append any users found within comment stream
        // Append any users found within tags

        attachUsersFromComments(feed, human);

        ArrayList<UserPointer> users = new ArrayList<>(human.values());

        if (me != null) {
            // Append the auth user
            users.add(me);
        }

        Collections.sort(users);
        return users;
    }

    /**
     * Adds each like's author under its id.
     */
    private void attachUsersFromLikes(Pair<ArrayList<Like>, ArrayList<Comment>> feed, HashMap<String, UserPointer> human) {
        for (Like like : feed.first) {
            human.put(like.getFrom().getId(), like.getFrom());
        }
    }

    /**
     * Adds the users found in each comment's tags, then the comment's author.
     */
    private void attachUsersFromComments(Pair<ArrayList<Like>, ArrayList<Comment>> feed,
                                         HashMap<String, UserPointer> human) {
        for (Comment comment : feed.second) {
            Tag.extractUsersFromTags(comment.getTags(), human);
            human.put(comment.getFrom().getId(), comment.getFrom());
        }
    }

    /**
     * Placeholder state before the first load: zero comments, zero likes, unchecked.
     */
    private void initCommentsAndLikes(){
        toolbarTextview.setText("0 Comments");
        likes.setText("0");
        likes.setIconText(ArgusIconMap.getInstance().get("HEART"));
        likes.setChecked(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        refresh();

        MyFirebaseMessagingService.addOnNotificationReceivedObserver(notificationsObserver);
    }

    @Override
    public void onStop() {
        // Removes the observer before super.onStop so no refresh is started for a stopped
        // fragment.
        MyFirebaseMessagingService.deleteOnNotificationReceivedObserver(notificationsObserver);

        super.onStop();
    }

    /**
     * Friends and followers are requested on every call. The author is requested only while
     * fromUser is unset and an author id exists. Likes and comments need itemId.
     */
    private void refresh() {
        API.getInstance().asyncCallRequest(new FriendsFlatRequest(), communityResponse);
        API.getInstance().asyncCallRequest(new FollowersRequest(), communityResponse);

        if (fromUser == null) {
            if (!TextUtils.isEmpty(fromUserId)) {
                API.getInstance().asyncCallRequest(new UserRequest(fromUserId), this);
            }
        }

        if (itemId != null)
            API.getInstance().asyncCallRequest(new CommentsAndLikesRequest(endPointType, itemId), pairOnAPIAsyncResponse);
        else
            Log.wtf(LOG_TAG, "ItemId is null! cannot load commentsSubject!");
    }

    /**
     * lastIndexOf gives -1 when there is no space, so the whole string is returned; a trailing
     * space gives "".
     */
    private String getLastWordFromString(String str) {
        return str.substring(str.lastIndexOf(" ") + 1);
    }

    /**
     * Matches the candidates whose names contain the typed word, ignoring case; "ann" matches
     * "Joanna". With no match the list is hidden.
     */
    private void handlePeople(String lastWord) {
        if (likesAndCommentsDetailsAdapter == null)
            return;
        List<UserPointer> data = likesAndCommentsDetailsAdapter.getData(fromUser);
        ArrayList<UserPointer> originalList = new ArrayList<>();
        for (UserPointer result : data) {
            if (result.getName().toLowerCase().contains(lastWord.toLowerCase())) {
                originalList.add(result);
            }
        }


        if (!originalList.isEmpty()) {
            ((SmallAvatarListAdapter) (hintListView.getAdapter())).clearData();
            ((SmallAvatarListAdapter) (hintListView.getAdapter())).swapData(originalList);
            hintListView.setVisibility(View.VISIBLE);
            hintShadow.setVisibility(View.VISIBLE);
        } else {
            hintListView.setVisibility(View.GONE);
            hintShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the first '#', clears and shows the list at once, then fills it when the search
     * returns.
     */
    private void handleHashTags(final String lastWord) {
        String query = lastWord.replaceFirst("#", "");
        ((SmallAvatarListAdapter) (hintListView.getAdapter())).clearData();
        hintListView.setVisibility(View.VISIBLE);
        hintShadow.setVisibility(View.VISIBLE);
        API.getInstance().asyncCallRequest(new SearchHashTagsRequest(query), new API.OnAPIAsyncResponse<List<String>>() {

            @Override
            public void onAPIRequestSuccess(APIRequest<List<String>> request, List<String> result) {
                // Each hashtag becomes a UserPointer with "#" and the tag as its name and empty
                // other fields, so the avatar adapter can show it.
                ArrayList<UserPointer> hashtags = new ArrayList<>();
                for (String tag : result) {
                    hashtags.add(new UserPointer("", "#" + tag, ""));
                }
                ((SmallAvatarListAdapter) (hintListView.getAdapter())).swapData(hashtags);
                // No results hides the list again.
                if (hashtags.isEmpty()) {
                    hintListView.setVisibility(View.GONE);
                    hintShadow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAPIRequestFailure(APIRequest<List<String>> request, APIException apiException) {
                // Failures go to ExceptionHandlerResolver with no retry callback, and are logged.
                ExceptionHandlerResolver.resolveApiFailure(getActivity(), request, apiException, null);
                Log.w(LOG_TAG, "Error occurred while retrieving search hashtags from the API", apiException);
            }
        });
    }

    /**
     * Assembles a new {@link Comment} object and adds it to the UI.
     * @param commentString the string of the comment.
     * @param tagList a list of all tags that were manually added by the user.
     */
    private void addCommentToUI(String commentString, List<Tag> tagList) {
        // Get the current session.
        Session session = SessionController.getDefaultSession();

        // Without a cache there is no list to add to, so nothing is shown.
        if (responseCache == null)
            return;

        // Get possible values of user id and user name.
        String userId = (session != null ? session.getUserId() : "");
        // Uses the session's user id ("" with no session) and the profile's name ("Undef user"
        // with no profile).
        String userName = (mUserProfie != null ? mUserProfie.getName() : "Undef user");

        UserPointer userPointer = new UserPointer(userId, userName);
        // Placeholder id marking a locally added comment.
        String commentId = "id";

        Calendar calendar = Calendar.getInstance();


        // The placeholder id "id" is what the failure handler in apiSyncResponseComment uses to
        // find and remove this comment.
        Comment comment = new Comment(commentId, userPointer, commentString, calendar.getTimeInMillis(), tagList);
        responseCache.second.add(comment); //TODO Can be inconsistent when response arrives
        toolbarTextview.setText(responseCache.second.size() + " Comments");
        // Hides the keyboard and clears the input after the comment is shown.
        KeyboardUtils.hideSoftKeyboard(editTextViewHolder.getEditText());
        editTextViewHolder.getEditText().setText("");
        likesAndCommentsDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * The result goes to apiSyncResponseComment, which reloads on success and rolls back on
     * failure.
     */
    private void sendCommentToServer(String commentString, String id, List<Tag> tagList) {
        // Send the new comment to the server.
        NewCommentRequest request = new NewCommentRequest(endPointType, id, commentString, tagList);
        API.getInstance().asyncCallRequest(request, apiSyncResponseComment);
    }

    /**
     * Receives the author from the UserRequest in refresh; once fromUser is set, refresh stops
     * requesting it.
     */
    @Override
    public void onAPIRequestSuccess(APIRequest<User> request, User response) {
        // Only a pointer to the user is kept
        fromUser = new UserPointer(response.getId(), response.getName());
    }

    /**
     * Logs and passes the failure to ExceptionHandlerResolver with a retry that runs refresh,
     * which sends all of its requests again.
     */
    @Override
    public void onAPIRequestFailure(APIRequest<User> request, APIException e) {
        Log.w(LOG_TAG, "Error occurred while attempting to fetch user data from the API", e);

        Runnable callbackOnRetry = () -> LikesAndCommentsDetailsFragment.this.refresh();

        ExceptionHandlerResolver.resolveApiFailure(getActivity(), request, e, callbackOnRetry);
    }

    /**
     * Comment adapter; getView builds a new CommentViewHolder for each position, with the item id
     * and the deletion callback.
     */
    private class LikesAndCommentsDetailsAdapter extends ArrayAdapter<Comment> {

        public LikesAndCommentsDetailsAdapter(Context context, List<Comment> objects) {
            super(context, R.layout.fragment_likes_and_comments_details, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder = new CommentViewHolder();
            holder.inflate((Activity) getContext());
            holder.fill(getItem(position), itemId, commentDeletingResponse);
            return holder.getView();
        }

        /**
         * Candidates for people suggestions, with the given user appended.
         */
        public List<UserPointer> getData(UserPointer me) {
            return attachUserData(me);
        }
    }

    /**
     * Replaces the last typed word with the chosen suggestion plus a space, hides the list and
     * records a tag for the comment.
     */
    private View.OnClickListener onHintClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SmallAvatarListAdapter.Holder holder = (SmallAvatarListAdapter.Holder) v.getTag();
            EditText editText = editTextViewHolder.getEditText();
            String str = editText.getText().toString();
            String last = getLastWordFromString(str);
            // Keeps the text before the last word. For example, "hi Ann" with "Anna Lee" chosen
            // becomes "hi Anna Lee ".
            String head = str.substring(0, str.length() - last.length());
            editText.setText(head + holder.getTextView().getText() + " ");
            hintListView.setVisibility(View.GONE);
            hintShadow.setVisibility(View.GONE);

            // Tag target is the row text view's tag; for people it gets the "/user/" prefix, and
            // hashtag targets are kept as they are.
            String tagTo = holder.getTextView().getTag().toString();

            //if type is not search by tag (first '#') - than it starts from user
            if (!last.startsWith("#"))
                tagTo = USER_URL_PREFIX + tagTo;

            // Records the tag for the next post and moves the cursor to the end of the text.
            tagList.add(new Tag(holder.getTextView().getText().toString(), tagTo));
            editText.requestFocus();
            editText.setSelection(editText.length());

        }
    };
}
