package com.tellalio.android.argus.insights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds and fills the rows of a check-in list for one kind of check-in. Screens pass it in their
 * arguments, so it is Serializable; the helpers it creates are rebuilt after deserialisation.
 */
public abstract class CheckInListViewBinder implements Serializable {

    protected transient TintDrawableHelper mTintDrawableHelper;
    /** Row date for a check-in of the current year, e.g. "Mar 5, 9:41 AM". */
    protected transient SimpleDateFormat mCurrentYearDateFormat;
    /** Row date for a check-in of another year, e.g. "Mar 5, 2019, 9:41 AM". */
    protected transient SimpleDateFormat mOtherYearDateFormat;

    /** The header text that tells how many check-ins still wait to be synced. */
    public abstract CharSequence getUnsyncedItemsText(Context context, int numUnsyncedItems);

    public abstract CheckInViewHolder createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void renderView(ICheckIn checkIn, CheckInViewHolder holder);

    protected void ensureFieldsAreInitialized(Context context) {
        if (mTintDrawableHelper == null) {
            mTintDrawableHelper = new TintDrawableHelper(context);
        }
        if (mCurrentYearDateFormat == null) {
            mCurrentYearDateFormat = new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault());
        }
        if (mOtherYearDateFormat == null) {
            mOtherYearDateFormat = new SimpleDateFormat("MMM d, yyyy, h:mm a", Locale.getDefault());
        }
    }

    /** The check-in's date, with the year only when it is not the current one. */
    protected String getFormattedTimestamp(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        SimpleDateFormat format = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                ? mCurrentYearDateFormat : mOtherYearDateFormat;
        return format.format(then.getTime());
    }

    /** The list divider of the theme, or null when the theme has none. */
    public Drawable createSeparatorDrawable(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        try {
            return attributes.getDrawable(0);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * The view shown when the list has no check-ins: the empty-view layout with its picture and
     * message, or null when the binder has no layout. It is not attached to the parent.
     */
    public View createListEmptyView(LayoutInflater inflater, ViewGroup parent) {
        int layoutId = getEmptyViewLayoutId();
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, parent, false);
        View picture = view.findViewById(R.id.clean_slate_picture);
        if (picture instanceof ImageView) {
            if (getEmptyViewDrawableId() != 0) {
                ((ImageView) picture).setImageResource(getEmptyViewDrawableId());
            } else {
                picture.setVisibility(View.GONE);
            }
        }
        View message = view.findViewById(R.id.explanation_message);
        if (message instanceof TextView) {
            if (getEmptyViewMessageId() != 0) {
                ((TextView) message).setText(getEmptyViewMessageId());
            } else {
                message.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @LayoutRes
    protected int getEmptyViewLayoutId() {
        return R.layout.clean_slate_insights;
    }

    /** 0: no message. */
    @StringRes
    protected int getEmptyViewMessageId() {
        return 0;
    }

    /** 0: no picture. */
    @DrawableRes
    protected int getEmptyViewDrawableId() {
        return 0;
    }

    /**
     * The views of one row. The row's position is kept here so that a shared click listener can
     * find the item. Views a row layout lacks stay null.
     */
    public static class CheckInViewHolder implements MultiLineTagHolder {
        public final View rootView;
        /** The "go to" button of the row. */
        public final View gobtn;
        /** The note button of the row. */
        public final ImageButton mImageButton;
        public final View tagsView;
        public final CenteredCustomFontViewWithText tagIconTextFirstLine;
        public final CenteredCustomFontViewWithText tagIconTextSecondLine;
        public final CenteredCustomFontViewWithText tagIconTextMore;
        private int position;

        public CheckInViewHolder(View rootView) {
            this.rootView = rootView;
            gobtn = rootView.findViewById(R.id.img_go_to);
            View note = rootView.findViewById(R.id.checkable_note);
            mImageButton = note instanceof ImageButton ? (ImageButton) note : null;
            tagsView = rootView.findViewById(R.id.tagsView);
            tagIconTextFirstLine = rootView.findViewById(R.id.tag_element1);
            tagIconTextSecondLine = rootView.findViewById(R.id.tag_element2);
            tagIconTextMore = rootView.findViewById(R.id.tag_element_more);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public View getTagsView() {
            return tagsView;
        }

        @Override
        public CenteredCustomFontViewWithText getTagIconTextFirstLine() {
            return tagIconTextFirstLine;
        }

        @Override
        public CenteredCustomFontViewWithText getTagIconTextSecondLine() {
            return tagIconTextSecondLine;
        }

        @Override
        public CenteredCustomFontViewWithText getTagIconTextMore() {
            return tagIconTextMore;
        }

        @Override
        public ImageButton getImageButton() {
            return mImageButton;
        }
    }
}
