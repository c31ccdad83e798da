/*
 * Shows a list of users as rows with a name and a hexagonal avatar, all rows sharing the click
 * listener given to the constructor. The adapter starts on an empty list. swapData replaces its
 * contents and clearData empties it and invalidates the list. getView binds each row through a
 * Holder kept in the row's tag, and stores the user id as the name view's tag, so a click handler
 * can read it through getTextView.
 */
package com.tellalio.android.argus.newsfeed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserPointer;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.HexImageView;

import java.util.ArrayList;
import java.util.List;

public class SmallAvatarListAdapter extends ArrayAdapter<UserPointer> {

    private static final int LAYOUT_ID = R.layout.listview_small_avatar_element;
    private View.OnClickListener listener;
    /**
     * Holds the two views of one row; only the text view is exposed, because it carries the user
     * id tag.
     */
    public class Holder {
        private TextView textView;
        public TextView getTextView() {return textView;}
        private HexImageView imageView;
    }



    public SmallAvatarListAdapter(Context context, View.OnClickListener listener) {
        super(context, LAYOUT_ID, new ArrayList<UserPointer>());
        this.listener = listener;
    }



    public void clearData() {
        this.clear();
        // Invalidated rather than changed, which tells the list view the old data no longer
        // applies at all.
        notifyDataSetInvalidated();
    }

    public void swapData(List<UserPointer> list) {
        this.clear();
        this.addAll(list);
        // clear, then addAll, then one notify, so the list redraws once with only the new users.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         convertView = getConvertView(convertView);

        Holder holder = (Holder) convertView.getTag();


        holder.textView.setText(getItem(position).getName());
        // A click handler can read this id back through Holder.getTextView().
        holder.textView.setTag(getItem(position).getId());

        // An empty id makes no image request and clears whatever image a recycled row showed
        // before.
        if(!TextUtils.isEmpty(getItem(position).getId())){
            PicassoImageLoader.buildAvatarRequest(API.getUserProfilePictureUrl(getItem(position).getId(), holder.imageView.getWidth()), holder.imageView);
        } else {
            PicassoImageLoader.getInstance().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        return convertView;
    }

    private View getConvertView(View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContextProvider.getContext()).inflate(LAYOUT_ID, null);
        }
        // A fresh Holder is built and both views are looked up on every call, for recycled rows
        // too, so the tag and the click listener are always set again.
        Holder holder = new Holder();
        holder.textView = (TextView) convertView.findViewById(R.id.listview_small_avatar_element_textview);
        holder.imageView = (HexImageView) convertView.findViewById(R.id.listview_small_avatar_element_image);

        convertView.setOnClickListener(listener);

        convertView.setTag(holder);
        return convertView;
    }
}
