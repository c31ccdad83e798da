/*
 * One page of the GPS metric keyboard in the CustomizeGpsScreen pager. When its view is created it
 * fetches the user profile asynchronously. Once the profile arrives, it takes the tile list for
 * this page's index and the user's units from GpsTagElementFactory and binds that list to a grid.
 * Tile taps go to the hosting CustomizeGpsScreensActivity: arrow tiles switch pages and other
 * tiles are passed on as the user's choice. selectTag and clearSelection may run before the
 * profile arrives; in that case they load the list themselves using the caller's units.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.view.ArrayAdapter;
import com.tellalio.android.argus.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardPage extends DisposableFragment implements UserProfileRetriever.UserRetrieveListener {

    public static final String ARGUMENT_FRAGMENT_INDEX = KeyboardPage.class.getSimpleName();

    private ExpandableHeightGridView root;
    private KeyboardAdapter mKeyboardAdapter;
    private ArrayList<GpsTextViewHolderElement> mGpsTextViewHolderElements;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = (ExpandableHeightGridView) inflater.inflate(R.layout.fragment_keyboard_page, container, false);
        UserProfileRetriever userProfileRetriever = new UserProfileRetriever();
        userProfileRetriever.setRetrieveListener(this);
        // The retrieval is disposed on detach, so no result is delivered after the fragment leaves
        // its activity.
        disposeOnDetach(userProfileRetriever.retrieveCurrentProfile());
        return root;
    }


    @Override
    public void onRetrieved(UserProfile userProfile) {
         // Results that arrive while the fragment is detached or its activity is finishing are
         // ignored.
         if (ContextUtils.isDetachedOrAttachedToFinishing(this)) {
            return;
        }
        int index = getArguments().getInt(ARGUMENT_FRAGMENT_INDEX, 0);
        // This replaces any list that selectTag or clearSelection loaded earlier.
        mGpsTextViewHolderElements = GpsTagElementFactory.getInstance(userProfile.getUnitsOrDefault()).getFragmentDataByPosition(index);

        mKeyboardAdapter = new KeyboardAdapter(getActivity(), mGpsTextViewHolderElements);
        root.setAdapter(mKeyboardAdapter);
    }

    /**
     * Marks every element whose id equals tag and leaves the others unchanged, so callers clear
     * all marks first.
     */
    public void selectTag(String tag, UnitsType unitsType){
        if(mGpsTextViewHolderElements == null){
            int index = getArguments().getInt(ARGUMENT_FRAGMENT_INDEX, 0);
            mGpsTextViewHolderElements = GpsTagElementFactory.getInstance(unitsType).getFragmentDataByPosition(index);
        }
        if(mGpsTextViewHolderElements != null){
            for(GpsTextViewHolderElement textViewHolderElement : mGpsTextViewHolderElements){
                if(textViewHolderElement.getId().equals(tag)){
                    textViewHolderElement.setSelected(true);
                }
            }
            // Before the profile arrives there is no adapter, so only the element flags change.
            if(mKeyboardAdapter != null){
                mKeyboardAdapter.notifyDataSetChanged();
            }
        }
    }

    public void clearSelection(UnitsType unitsType){
        if(mGpsTextViewHolderElements == null){
            int index = getArguments().getInt(ARGUMENT_FRAGMENT_INDEX, 0);
            mGpsTextViewHolderElements = GpsTagElementFactory.getInstance(unitsType).getFragmentDataByPosition(index);
        }
        if(mGpsTextViewHolderElements != null){
            for(GpsTextViewHolderElement textViewHolderElement : mGpsTextViewHolderElements){
                textViewHolderElement.setSelected(false);
            }
            if(mKeyboardAdapter != null){
                mKeyboardAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Binds elements to grid tiles and reuses each tile view together with its holder.
     */
    private class KeyboardAdapter extends ArrayAdapter<GpsTextViewHolderElement> {
        private static final int LAYOUT_ID = R.layout.fragment_gps_custom_keyboard_element;

        public KeyboardAdapter(Context context, List<GpsTextViewHolderElement> elements) {
            super(context, LAYOUT_ID, elements);
        }

        /**
         * Only a newly inflated tile gets a new GpgViewHolder; a recycled view keeps the holder
         * stored in its tag.
         */
        private View getConvertView(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LAYOUT_ID, parent, false);
                GpgViewHolder customActivityHolder = new GpgViewHolder(convertView);
                convertView.setTag(customActivityHolder);
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GpsTextViewHolderElement element = getItem(position);
            convertView = getConvertView(convertView, parent);
            GpgViewHolder viewHolder = (GpgViewHolder) convertView.getTag();
            viewHolder.fill(element);
            // A new listener is attached on each bind because a recycled tile may now show a
            // different element.
            viewHolder.attachOnClickListener(new OnGpsKeyboardTileClickListener(element));
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every grid position counts as enabled; disabled elements are filtered out in the
            // click listener instead.
            return true;
        }
    }

    public class OnGpsKeyboardTileClickListener implements View.OnClickListener {

        private GpsTextViewHolderElement tag;

        public OnGpsKeyboardTileClickListener(GpsTextViewHolderElement tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            // Taps count only when the host is a CustomizeGpsScreensActivity that is not finishing
            // and the element is enabled.
            if (ContextUtils.isNotFinishing(activity) && activity instanceof CustomizeGpsScreensActivity) {
                if(tag.isEnabled()){
                    CustomizeGpsScreensActivity customizeGpsScreensActivity = (CustomizeGpsScreensActivity) activity;

                    // "arrow-forward" goes to page 1 and "arrow-back" goes to page 0, the two
                    // pages CustomizeGpsScreen builds.
                    if(tag.getId().equals("arrow-forward")){
                        customizeGpsScreensActivity.setCurrentKeyboardPageTo(1);
                    } else if(tag.getId().equals("arrow-back")){
                        customizeGpsScreensActivity.setCurrentKeyboardPageTo(0);
                    } else {
                        customizeGpsScreensActivity.userSelected(tag);
                    }
                }
            }
        }
    }
}
