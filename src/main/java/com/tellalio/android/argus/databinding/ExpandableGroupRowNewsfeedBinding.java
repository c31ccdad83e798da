/*
 * Holds typed references to the twelve children of the expandable_group_row_newsfeed layout under
 * a RelativeLayout root. The children are an avatar, a color circle, three check boxes for
 * comments, follow and likes, message and time texts, two image views, two linear layouts and a
 * dotted separator. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. bind builds the binding only when all twelve are found; otherwise it throws an exception
 * naming the first missing id. A constructed binding therefore never has a null field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ColorCircleView;
import com.tellalio.android.argus.view.DottedSeparator;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.KeepRatioImageView;

public final class ExpandableGroupRowNewsfeedBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HexImageView avatar;

    @NonNull
    public final ColorCircleView colorCircleView;

    @NonNull
    public final CheckBox comments;

    @NonNull
    public final TextView expandableGroupRowNewsfeedMessage;

    @NonNull
    public final KeepRatioImageView expandableGroupRowNewsfeedPanoramaview;

    @NonNull
    public final KeepRatioImageView expandableGroupRowNewsfeedSquareimageview;

    @NonNull
    public final TextView expandableGroupRowNewsfeedWhen;

    @NonNull
    public final CheckBox follow;

    @NonNull
    public final CheckBox likes;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayoutImages;

    @NonNull
    public final DottedSeparator view;

    /**
     * Private, so every instance comes from bind with all twelve references already checked.
     */
    private ExpandableGroupRowNewsfeedBinding(@NonNull RelativeLayout rootView,
            @NonNull HexImageView avatar, @NonNull ColorCircleView colorCircleView,
            @NonNull CheckBox comments, @NonNull TextView expandableGroupRowNewsfeedMessage,
            @NonNull KeepRatioImageView expandableGroupRowNewsfeedPanoramaview,
            @NonNull KeepRatioImageView expandableGroupRowNewsfeedSquareimageview,
            @NonNull TextView expandableGroupRowNewsfeedWhen, @NonNull CheckBox follow,
            @NonNull CheckBox likes, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayoutImages, @NonNull DottedSeparator view) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.colorCircleView = colorCircleView;
        this.comments = comments;
        this.expandableGroupRowNewsfeedMessage = expandableGroupRowNewsfeedMessage;
        this.expandableGroupRowNewsfeedPanoramaview = expandableGroupRowNewsfeedPanoramaview;
        this.expandableGroupRowNewsfeedSquareimageview = expandableGroupRowNewsfeedSquareimageview;
        this.expandableGroupRowNewsfeedWhen = expandableGroupRowNewsfeedWhen;
        this.follow = follow;
        this.likes = likes;
        this.linearLayout = linearLayout;
        this.linearLayoutImages = linearLayoutImages;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableGroupRowNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, for callers that place the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableGroupRowNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. Attaching happens by hand only when asked, and in that case
        // parent must not be null.
        View root = inflater.inflate(R.layout.expandable_group_row_newsfeed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableGroupRowNewsfeedBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The order is avatar, color circle, comments, message, panorama, square image, when,
        // follow, likes, linearLayout, images layout, separator. Each step sets id first, so the
        // id reported is the earliest absent one in that order.
        missingId: {
            id = R.id.avatar;
            HexImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.color_circle_view;
            ColorCircleView colorCircleView = ViewBindings.findChildViewById(rootView, id);
            if (colorCircleView == null) {
                break missingId;
            }

            id = R.id.comments;
            CheckBox comments = ViewBindings.findChildViewById(rootView, id);
            if (comments == null) {
                break missingId;
            }

            id = R.id.expandable_group_row_newsfeed_message;
            TextView expandableGroupRowNewsfeedMessage = ViewBindings.findChildViewById(rootView, id);
            if (expandableGroupRowNewsfeedMessage == null) {
                break missingId;
            }

            // The two image ids use a double underscore, unlike their field names; lookups go by
            // the ids exactly as declared.
            id = R.id.expandable_group_row_newsfeed__panoramaview;
            KeepRatioImageView expandableGroupRowNewsfeedPanoramaview = ViewBindings.findChildViewById(rootView, id);
            if (expandableGroupRowNewsfeedPanoramaview == null) {
                break missingId;
            }

            id = R.id.expandable_group_row_newsfeed__squareimageview;
            KeepRatioImageView expandableGroupRowNewsfeedSquareimageview = ViewBindings.findChildViewById(rootView, id);
            if (expandableGroupRowNewsfeedSquareimageview == null) {
                break missingId;
            }

            id = R.id.expandable_group_row_newsfeed_when;
            TextView expandableGroupRowNewsfeedWhen = ViewBindings.findChildViewById(rootView, id);
            if (expandableGroupRowNewsfeedWhen == null) {
                break missingId;
            }

            id = R.id.follow;
            CheckBox follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.likes;
            CheckBox likes = ViewBindings.findChildViewById(rootView, id);
            if (likes == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linear_layout_images;
            LinearLayout linearLayoutImages = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutImages == null) {
                break missingId;
            }

            // The last child, which is a DottedSeparator, is found under the id view.
            id = R.id.view;
            DottedSeparator view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; another root type throws ClassCastException.
            return new ExpandableGroupRowNewsfeedBinding((RelativeLayout) rootView, avatar,
                    colorCircleView, comments, expandableGroupRowNewsfeedMessage,
                    expandableGroupRowNewsfeedPanoramaview, expandableGroupRowNewsfeedSquareimageview,
                    expandableGroupRowNewsfeedWhen, follow, likes, linearLayout, linearLayoutImages,
                    view);
        }
        // The numeric id is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
