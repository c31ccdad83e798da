/*
 * Shows the likes of a feed item as a row of hexagonal avatars. inflate creates the layout and
 * holds the activity weakly, and fill rebuilds the avatars inside an ImageContainer from the given
 * likes. Each avatar loads its picture only after it has been laid out with a width, and tapping
 * one opens that user's details.
 */
package com.tellalio.android.argus.newsfeed;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.Like;
import com.tellalio.android.argus.check_ins.details.UserDetailsActivity;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.ImageContainer;

import java.lang.ref.WeakReference;
import java.util.List;

public class LikeViewHolder {
  private LinearLayout root;
  private ImageContainer view;
  private WeakReference<Activity> weakActivity;

  View.OnClickListener goToUserDetailsActivity = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Activity activity = weakActivity.get();
      if (activity == null) {
        return;
      }

      String id = (String) v.getTag();
      UserDetailsActivity.Companion.start(activity, id);
    }
  };

  public void inflate(Activity activity) {
    this.weakActivity = new WeakReference<>(activity);
    root = (LinearLayout) LayoutInflater.from(activity).
                inflate(R.layout.type_like, null, false);
    view = root.findViewById(R.id.likes_linear_layout);

    // An empty click listener makes the row clickable, so taps on it are handled here and do
    // nothing.
    root.setOnClickListener(v -> {});
  }

  public LinearLayout getView() {
    return root;
  }

  public void fill(List<Like> likes, int likesCount, String likedBy, String likedBys) {
    view.setAllElements(likes.size(), likesCount);
    view.removeAllViews();
    view.setData(likedBy, likedBys);
    // At most nine avatars are built; with 12 likes only the first nine appear, while the counts
    // still go to setAllElements.
    for (int j = 0; j < 9 && j < likes.size(); j++) {
      Like like = likes.get(j);
      HexImageView likeAvatar = new HexImageView(AppContextProvider.getContext());
      likeAvatar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // Waits for a real width so the picture is requested at the size the avatar is drawn;
          // the listener then removes itself so the load runs once.
          if (v.getWidth() == 0) {
            return;
          }
          v.removeOnLayoutChangeListener(this);
          Uri uri = API.getUserProfilePictureUrl(like.getFrom().getId(), v.getWidth());
          PicassoImageLoader.buildAvatarRequest(uri, likeAvatar);
        }
      });
      likeAvatar.setTag(like.getFrom().getId());
      likeAvatar.setOnClickListener(goToUserDetailsActivity);
      view.addView(likeAvatar);
    }
  }
}
