/*
 * Builds and binds a single comment row. inflate creates the layout and holds the activity weakly.
 * fill then writes the message, author, time and avatar into it and wires two gestures: tapping
 * the avatar opens that user's details, and long-pressing the row offers to delete the comment
 * through the API. inflate must run before fill or getView, because both use the view it creates.
 */
package com.tellalio.android.argus.newsfeed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Comment;
import com.tellalio.android.argus.api.request.DeleteCommentRequest;
import com.tellalio.android.argus.api.request.EndPointType;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.SpannableTags;
import com.tellalio.android.argus.utils.datetime.DateDifference;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;

import java.lang.ref.WeakReference;

/**
 * "Holds" an inflated view of a comment. Follows the same principle as a ViewHolder.
 */
public class CommentViewHolder {
  private View innerView;
  /**
   * Held weakly so a row kept by a list does not keep a closed activity alive; each handler
   * re-reads it and returns early once it has been collected.
   */
  private WeakReference<Activity> weakActivity;

  // region When user taps a face it will open user details activity
  private View.OnClickListener goToUserDetailsActivity = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Activity activity = weakActivity.get();
      if (activity == null) {
        return;
      }

      // The avatar's tag holds the author's user id, which fill sets just before attaching this
      // listener.
      String id = (String) v.getTag();
      UserDetailsActivity.Companion.start(activity, id);
    }
  };
  // endregion

  public void inflate(Activity activity) {
    int resourceId = R.layout.type_comment;
    innerView = LayoutInflater.from(activity).inflate(resourceId, null);
    weakActivity = new WeakReference<>(activity);
  }

  /**
   * Fills the inflated view of a comment.
   */
  public void fill(final Comment comment, String newsFeedId,
                   final API.OnAPIAsyncResponse<Boolean> removeCommentResponse) {
    // The feed id is stored on the row itself and read back when the delete is confirmed, so the
    // dialog uses the id from the latest fill.
    innerView.setTag(newsFeedId);

    TextView commentMessageView = ((TextView) innerView.findViewById(R.id.newsfeed_comment_message));
    commentMessageView.setClickable(true);
    // LinkMovementMethod makes the clickable spans from SpannableTags respond to taps.
    commentMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    ((TextView) innerView.findViewById(R.id.newsfeed_comment_message))
        .setText(SpannableTags.build(comment.getComment(), comment.getTags(), false));
    ((TextView) innerView.findViewById(R.id.newsfeed_comment_user_name))
        .setText(comment.getFrom().getName());
    // A comment whose id is the literal "id", ignoring case, shows SENDING in place of a time
    // relative to now.
    if("id".equalsIgnoreCase(comment.getId())){
        ((TextView)innerView.findViewById(R.id.newsfeed_comment_timestamp))
                .setText("SENDING");
    }else {
        ((TextView) innerView.findViewById(R.id.newsfeed_comment_timestamp))
                .setText(DateDifference.getInstance().getLocalizedDifferenceFromNow(comment.getTimestamp()));
    }

    // Converts 50 dp to whole pixels for both the avatar box and the picture request; at a display
    // density of 1.5 that gives 75 px, and the cast drops any fraction.
    int size = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        50,
        innerView.getContext().getResources().getDisplayMetrics());

    HexImageView avatarView = (HexImageView) innerView.findViewById(R.id.newsfeed_comment_avatar);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
    avatarView.setLayoutParams(lp);
    Uri uri = API.getUserProfilePictureUrl(comment.getFrom().getId(), size);
    PicassoImageLoader.buildAvatarRequest(uri, avatarView);
    avatarView.setTag(comment.getFrom().getId());
    avatarView.setOnClickListener(goToUserDetailsActivity);

    innerView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // When the activity is gone or finishing, the press is still consumed but no dialog
        // appears.
        if (ContextUtils.isGoneOrFinishing(weakActivity.get())) {
          return true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage(R.string.dialog_delete_check_in_message);
        builder.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            // Deletes this comment under the feed id taken from the row's tag; the result goes
            // straight to the caller's removeCommentResponse, and nothing here changes the row.
            String newsFeedId = (String) innerView.getTag();
            API.getInstance().asyncCallRequest(
                new DeleteCommentRequest(EndPointType.NEWS_FEED, newsFeedId, comment.getId()),
                removeCommentResponse);
          }
        });
        builder.setNegativeButton(com.tellalio.android.argus.core.R.string.action_cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
          }
        });
        builder.create().show();
        // Returning true consumes the long press so no click follows it.
        return true;
      }
    });
  }

  public View getView() {
    return innerView;
  }
}
