/*
 * Shows a dialog grid of tags for one check-in type and lets the user toggle them, add custom tags
 * through AddCustomTagActivity, delete custom tags by long press and send the chosen server tags
 * back to a host. The host is captured in onAttach and is either a parent fragment or an activity
 * implementing ReturnValueFromAddTagsDialogFragment. Its type and subtype name the
 * SharedPreferences file where custom tags persist as a string set, so onAttach must run before
 * onCreate reads that file. onCreate merges the arguments with the persisted custom tags and works
 * out the initial selection. onViewCreated pads the list with filler elements to complete the last
 * grid row and binds TagAdapter, and every later edit strips and re-adds that padding around the
 * change.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.TagViewHolder;
import com.tellalio.android.argus.check_ins.details.sections.AddCustomTagActivity;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.view.ArrayAdapter;
import com.tellalio.android.argus.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A dialog class utilized to set the tags for a given custom type.
 */

public class AddTagsDialogFragment extends DialogFragment {

    public static final int TAG = 12411;
    private static final String TAGS_ENTERED_BY_USER_KEY = "TAGS_ENTERED_BY_USER_KEY";
    private static final String TAGS_FOR_CHECKIN_TYPE_KEY = "TAGS_FOR_CHECKIN_TYPE_KEY";
    private static final String TEXT_ID_KEY = "TEXT_ID_KEY";
    private static final String TAG_TO_SELECT_KEY = "TAG_TO_SELECT_KEY";
    private static final String TITLE_TEXT_ID_KEY = "TITLE_TEXT_ID_KEY";
    private static final String SELECT_NO_TAGS_VIEW_METADATA_KEY = "SELECT_NO_TAGS_VIEW_METADATA_KEY";

    private static final String MAP_KEY = "MAP_KEY";
    /**
     * Backing list shared by reference with TagAdapter, so in-place edits appear after
     * notifyDataSetChanged. Besides real tags it may end with filler elements added by
     * addPlaceholders.
     */
    private ArrayList<TagElement> tagsForCheckinType = new ArrayList<>();
    private TagAdapter adapter;
    private ExpandableHeightGridView expandableHeightGridView;
    private View doneView;
    private TextView textView;
    private int textInformationId;
    private TextView titleView;
    private TextView selectNoTagsView;
    private int titleTextId;
    /**
     * Set in onAttach and cleared in onDetach. It stays null when neither the parent fragment nor
     * the context implements the interface; then no result is delivered and the preferences key
     * falls back to "_".
     */
    private ReturnValueFromAddTagsDialogFragment parent;
    /**
     * Preferences file named by buildPreferencesKey, holding the custom tag strings under MAP_KEY.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Non-null only when passed in the arguments; it turns on the button that returns an empty
     * selection.
     */
    private SelectNoTagsViewMetadata selectNoTagsViewMetadata;
    private static final int DEFAULT_TEXT_INFORMATION_ID = R.string.add_tags_fragment_information_food;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clear to avoid duplications
        tagsForCheckinType = new ArrayList<>();
        // Default title; initFieldsFromArguments replaces it whenever arguments exist.
        titleTextId = R.string.add_tags_fragment_header;

        ArrayList<String> tagsEnteredByUser = new ArrayList<>();
        initFieldsFromArguments(tagsEnteredByUser);
        // Relies on parent already being set by onAttach, because the file name comes from its
        // type and subtype.
        mSharedPreferences = getActivity().getSharedPreferences(buildPreferencesKey(), Context.MODE_PRIVATE);
        Set<String> tagsForMap =  mSharedPreferences.getStringSet(MAP_KEY, new HashSet<>());
        // User-entered tags go first, then persisted custom tags. Each is added only if no
        // existing server tag matches it ignoring case, so a tag that is both entered and
        // persisted appears once.
        addCustomTagsFrom(tagsEnteredByUser);
        if(tagsForMap.size()>0)
            addCustomTagsFrom(tagsForMap);
        // Selection is recomputed for every element after the merge, replacing the false that
        // addTagElement gave new custom tags.
        for (TagElement element : tagsForCheckinType) {
            element.setSelected(shouldTagBeSelected(element, tagsEnteredByUser));
        }
    }

    /**
     * Fills the given list and several fields from the arguments bundle. Missing keys leave the
     * list empty, use the default text and title ids, and leave tagsToSelect null; with no
     * arguments at all, only textInformationId is set.
     */
    private void initFieldsFromArguments(ArrayList<String> tagsEnteredByUser) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            List<String> tagsEnteredByUserFromArguments = arguments.getStringArrayList(TAGS_ENTERED_BY_USER_KEY);
            if (tagsEnteredByUserFromArguments != null) {
                tagsEnteredByUser.addAll(tagsEnteredByUserFromArguments);
            }

            ArrayList<TagElement> tagsForCheckinTypeFromArguments = arguments.getParcelableArrayList(TAGS_FOR_CHECKIN_TYPE_KEY);
            if (tagsForCheckinTypeFromArguments != null) {
                tagsForCheckinType.addAll(tagsForCheckinTypeFromArguments);
            }
            textInformationId = arguments.getInt(TEXT_ID_KEY, DEFAULT_TEXT_INFORMATION_ID);
            titleTextId = arguments.getInt(TITLE_TEXT_ID_KEY,R.string.add_tags_fragment_header);
            tagsToSelect = arguments.getStringArrayList(TAG_TO_SELECT_KEY);
            selectNoTagsViewMetadata = arguments.getParcelable(SELECT_NO_TAGS_VIEW_METADATA_KEY);
        } else {
            textInformationId = DEFAULT_TEXT_INFORMATION_ID;
        }
    }


    /**
     * Server tags to preselect. It is null when the arguments lack TAG_TO_SELECT_KEY, which the
     * three-argument newInstance never writes.
     */
    private List<String> tagsToSelect;

    /**
     * Returns true when the element's server tag equals, ignoring case, an entry of tagsToSelect
     * or a user-entered tag. The user-entered comparison runs inside the tagsToSelect loop, so
     * with a null or empty tagsToSelect the result is false. Elements with a null server tag are
     * never selected. Example: tagsToSelect ["a"], entered ["B"], element tag "b": the first check
     * fails, the inner loop matches "B", and the result is true.
     */
    private boolean shouldTagBeSelected(TagElement element, ArrayList<String> tagsEnteredByUser) {
        List<String> tagsToSelectLocal = tagsToSelect != null ? tagsToSelect : new ArrayList<>();
        for (String tagToSelect : tagsToSelectLocal) {
            String currentElementServerTagSanitized = element.getServerTag();
            if (currentElementServerTagSanitized == null)
                continue;

            if (currentElementServerTagSanitized.equalsIgnoreCase(tagToSelect)) {
                return true;
            }
            for (String tagEnteredByUser : tagsEnteredByUser) {
                if (tagEnteredByUser.equalsIgnoreCase(currentElementServerTagSanitized)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void addCustomTagsFrom(Collection<String> tagsEnteredByUser) {
        for (String tagEnteredByUser : tagsEnteredByUser) {
            if (!isTagAlreadyInList(tagEnteredByUser)) {
                addCustomTag(tagEnteredByUser);
            }
        }
    }

    /**
     * Case-insensitive match against the server tags only, skipping elements whose server tag is
     * null.
     */
    private boolean isTagAlreadyInList(String tagEnteredByUser) {
        for (TagElement tagForCheckinType : tagsForCheckinType) {
            String serverTagForCheckinType = tagForCheckinType.getServerTag();
            if (serverTagForCheckinType == null)
                continue;

            if (serverTagForCheckinType.equalsIgnoreCase(tagEnteredByUser)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The long-press handler offers deletion only for elements whose icon name equals
     * "USER_CUSTOM_TAG", the same literal passed here.
     */
    private void addCustomTag(String customTag) {
        TagElement customTagElement = new TagElement(customTag, "USER_CUSTOM_TAG",customTag,true);
        addTagElement(customTagElement);
    }

    /**
     * Inserts one position before the end, so the element that was last stays last; for example,
     * [a, b, c] becomes [a, b, new, c]. The element starts unselected.
     */
    private void addTagElement(TagElement customTagElement) {
        customTagElement.setSelected(false);
        tagsForCheckinType.add(tagsForCheckinType.size() - 1, customTagElement);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window title so the layout's own titleView serves as the heading.
        // requestFeature must run before the dialog's content is set, which is why it happens
        // while the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_tags, container, false);
        expandableHeightGridView = view
                .findViewById(R.id.dialog_fragment_add_tags_expandable_grid_view);
        titleView = view.findViewById(R.id.titleView);
        doneView = view.findViewById(R.id.dialog_fragment_add_tags_done);
        textView = view.findViewById(R.id.dialog_fragment_add_tags_textview);
        selectNoTagsView = view.findViewById(R.id.selectNoTagsView);
        expandableHeightGridView.setSoundEffectsEnabled(false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment implementing the interface takes precedence over the activity.
        if (getParentFragment() instanceof ReturnValueFromAddTagsDialogFragment) {
            parent = (ReturnValueFromAddTagsDialogFragment) getParentFragment();
        } else if (context instanceof ReturnValueFromAddTagsDialogFragment) {
            parent = (ReturnValueFromAddTagsDialogFragment) context;
        }
    }

    /**
     * Example: type "a" and subtype "b" give "a_b". With no parent the key is "_", so every such
     * dialog without a host shares that file.
     */
    private String buildPreferencesKey() {
        String type = parent == null ? "" : parent.getType();
        String subType = parent == null ? "" : parent.getSubtype();
        return type + "_" + subType;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        parent = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of AddCustomTagActivity, started from the "other" tile; the typed
        // text arrives in the "CUSTOM_TAG_KEY" extra.
        if (requestCode == AddCustomTagActivity.REQUEST_CODE_ADD_CUSTOM_TAG_ACTIVITY && resultCode == Activity.RESULT_OK && data.hasExtra("CUSTOM_TAG_KEY") ) {
            if(!TextUtils.isEmpty(data.getStringExtra("CUSTOM_TAG_KEY"))) {
                String newTag = data.getStringExtra("CUSTOM_TAG_KEY");
                // The duplicate check compares display text ignoring case and returns before
                // notifyDataSetChanged, since nothing changed.
                for (TagElement tagForCheckinType : tagsForCheckinType) {
                    if (tagForCheckinType.getText().equalsIgnoreCase(newTag)) {
                        return;
                    }
                }
                // Padding is removed first so that the insert below lands before the last real tag
                // and not among the fillers. Padding is then recomputed for the new count.
                removePlaceHolders();
                TagElement customTagElement = new TagElement(newTag, "USER_CUSTOM_TAG",newTag,true);
                // Tags added here start selected, unlike the custom tags restored in onCreate.
                customTagElement.setSelected(true);
                // The set returned by getStringSet must not be modified, so a copy is edited and
                // written back; apply saves in the background.
                Set<String> tagsSet = new HashSet<>(mSharedPreferences.getStringSet(MAP_KEY, new HashSet<>()));
                tagsSet.add(newTag);
                mSharedPreferences.edit().putStringSet(MAP_KEY, tagsSet).apply();
                tagsForCheckinType.add(tagsForCheckinType.size() - 1, customTagElement);
                addPlaceholders();
            }
            // Reached whenever the result is OK and the extra is present, including when the value
            // is empty.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The no-tags button sends an empty list to the parent and then dismisses, just as the
        // done button does with a real selection.
        if(selectNoTagsViewMetadata != null) {
            selectNoTagsView.setVisibility(View.VISIBLE);
            selectNoTagsView.setText(selectNoTagsViewMetadata.getTitle());
            selectNoTagsView.setOnClickListener(
                    v -> {
                        if (parent != null && adapter != null)
                            parent.updateSelectedTags(new ArrayList<>());

                        // Dismissal happens only while the fragment is resumed and visible;
                        // otherwise the dialog stays open.
                        if (isResumed() && isVisible()) {
                            dismiss();
                        }
                    }
            );
        }

        // An empty string resource hides the information text entirely.
        String informationText = getString(textInformationId);
        if (informationText.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(informationText);
        }

        titleView.setText(titleTextId);
        // Padding is added here, after onCreate has built the list, so the adapter sees full rows
        // from the start.
        addPlaceholders();
        adapter = new TagAdapter(getActivity(),
                tagsForCheckinType, element -> {
            // Tapping an element with empty text does nothing. The "other" icon opens
            // AddCustomTagActivity with this fragment as the result target, and any other tap
            // toggles selection in place.
            if (element.getText().length() > 0) {
                if (Objects.equals(element.getIconName(), "other")) {
                    AddCustomTagActivity.start(AddTagsDialogFragment.this);
                } else {
                    element.setSelected(!element.isSelected());
                    adapter.notifyDataSetChanged();
                }
            }
        }, element -> {
            //handle long press for custom tag
            if(element.getIconName().equals("USER_CUSTOM_TAG")){
                // Deletion is offered only for custom tags, as made by addCustomTag and
                // onActivityResult.
                showDeleteConfirmationPopup(element);
            }
        });

        expandableHeightGridView.setAdapter(adapter);

        doneView.setOnClickListener(v -> {
            if (parent != null && adapter != null) {
                // Walks the adapter positions, which mirror tagsForCheckinType, and keeps the
                // server tag of each selected element in grid order. Example: [x selected, y, z
                // selected] gives [x, z].
                ArrayList<String> tagsSelected = new ArrayList<>();
                for (int position = 0; position < adapter.getCount(); position++) {
                    TagElement element = adapter.getItem(position);

                    if (element.isSelected()) {
                        tagsSelected.add(element.getServerTag());
                    }
                }
                parent.updateSelectedTags(tagsSelected);
            }
            if (isResumed() && isVisible()) {
                dismiss();
            }
        });

    }

    /**
     * The confirmation cannot be dismissed by tapping outside, so the user must choose delete or
     * cancel. Delete removes the element from the list and its text from the persisted set, then
     * rebuilds the padding for the smaller count.
     */
    private void showDeleteConfirmationPopup(TagElement tagElement) {
        Context context = requireContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(getString(R.string.dialog_tag_delete_title));
        alertDialogBuilder.setMessage(getString(R.string.dialog_tag_delete_message_format, tagElement.getText()));

        alertDialogBuilder.setPositiveButton(R.string.action_delete, (dialog, which) -> {
            tagsForCheckinType.remove(tagElement);
            Set<String> tagsSet = new HashSet<>(mSharedPreferences.getStringSet(MAP_KEY, new HashSet<>()));
            // The persisted set holds the strings the user typed, and removal uses the element's
            // display text.
            tagsSet.remove(tagElement.getText());
            mSharedPreferences.edit().putStringSet(MAP_KEY, tagsSet).apply();
            removePlaceHolders();
            addPlaceholders();
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        });

        alertDialogBuilder.setNegativeButton(com.tellalio.android.argus.core.R.string.action_cancel, (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();
    }

    /**
     * Place holder elements in order to make every element no be alone in the last row
     */
    private void addPlaceholders() {
        // Pads the list to a multiple of the column count. Example with 3 columns: 7 elements give
        // 7 % 3 = 1, so 2 fillers are added for 9. With 6 elements num is 3, equal to numColumns,
        // so nothing is added; a second call without removePlaceHolders therefore adds nothing.
        int numColumns = getResources().getInteger(
                com.tellalio.android.argus.core.R.integer.add_tags_dialog_fragment_requested_column_number);
        int numPadding = tagsForCheckinType.size() % numColumns;
        int num = numColumns - numPadding;
        if (num == numColumns)
            return;

        for (int i = 0; i < num; i++) {
            tagsForCheckinType.add(new TagElement());
        }
    }

    /**
     * Removes every element reporting isPlaceHolder. It uses the iterator so the list can shrink
     * during the walk without a ConcurrentModificationException.
     */
    private void removePlaceHolders() {
        Iterator<TagElement> iterator = tagsForCheckinType.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isPlaceHolder()) {
                iterator.remove();
            }
        }
    }

    /**
     * Wraps the single tag in a list; a null tagToSelect becomes a one-element list holding null.
     */
    public static AddTagsDialogFragment newInstance(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId, String tagToSelect) {
        ArrayList<String> tags = new ArrayList<>();
        tags.add(tagToSelect);
        return newInstance(tagsEnteredByUser, tagsForCheckinType, textId, tags);
    }

    public static AddTagsDialogFragment newInstance(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId, List<String> tagsToSelect) {
        AddTagsDialogFragment addTagsDialogFragment = new AddTagsDialogFragment();
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType, textId, tagsToSelect);
        addTagsDialogFragment.setArguments(arguments);
        return addTagsDialogFragment;
    }


    /**
     * The only overload that sets a custom title and enables the no-tags button.
     */
    public static AddTagsDialogFragment newInstance(List<String> tagsEnteredByUser,
                                                    List<TagElement> tagsForCheckinType,
                                                    @StringRes int textId,
                                                    @StringRes int titleTextId,
                                                    List<String> tagsToSelect,
                                                    SelectNoTagsViewMetadata selectNoTagsViewMetadata) {
        AddTagsDialogFragment addTagsDialogFragment = new AddTagsDialogFragment();
        Bundle arguments = createArguments(
                tagsEnteredByUser,
                tagsForCheckinType,
                textId,
                titleTextId,
                tagsToSelect,
                selectNoTagsViewMetadata);
        addTagsDialogFragment.setArguments(arguments);
        return addTagsDialogFragment;
    }

    /**
     * Leaves tagsToSelect unset, so no tag starts selected.
     */
    public static AddTagsDialogFragment newInstance(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId) {
        AddTagsDialogFragment addTagsDialogFragment = new AddTagsDialogFragment();
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType, textId);
        addTagsDialogFragment.setArguments(arguments);
        return addTagsDialogFragment;
    }


    private static Bundle createArguments(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId) {
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType);
        arguments.putInt(TEXT_ID_KEY, textId);
        return arguments;
    }

    private static Bundle createArguments(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId, List<String> tagsToSelect) {
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType, textId);
        putTagsToSelect(tagsToSelect, arguments);
        return arguments;
    }

    private static Bundle createArguments(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType, @StringRes int textId, @StringRes int titleId, List<String> tagsToSelect) {
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType, textId);
        putTagsToSelect(tagsToSelect, arguments);
        arguments.putInt(TITLE_TEXT_ID_KEY, titleId);
        return arguments;
    }

    private static Bundle createArguments(List<String> tagsEnteredByUser,
                                          List<TagElement> tagsForCheckinType,
                                          @StringRes int textId,
                                          @StringRes int titleId,
                                          List<String> tagsToSelect,
                                          SelectNoTagsViewMetadata selectNoTagsViewMetadata) {
        Bundle arguments = createArguments(tagsEnteredByUser, tagsForCheckinType, textId, titleId, tagsToSelect);
        arguments.putParcelable(SELECT_NO_TAGS_VIEW_METADATA_KEY, selectNoTagsViewMetadata);
        return arguments;
    }

    /**
     * Copies both lists into new ArrayLists, because the Bundle put methods accept only ArrayList.
     */
    private static Bundle createArguments(List<String> tagsEnteredByUser, List<TagElement> tagsForCheckinType) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(TAGS_ENTERED_BY_USER_KEY, new ArrayList<>(tagsEnteredByUser));
        arguments.putParcelableArrayList(TAGS_FOR_CHECKIN_TYPE_KEY, new ArrayList<>(tagsForCheckinType));
        return arguments;
    }

    private static void putTagsToSelect(List<String> tagsToSelect, Bundle arguments) {
        arguments.putStringArrayList(TAG_TO_SELECT_KEY, new ArrayList<>(tagsToSelect));
    }

    /**
     * Implemented by the host. It receives the chosen server tags and supplies the type and
     * subtype that name the preferences file.
     */
    public interface ReturnValueFromAddTagsDialogFragment {
        void updateSelectedTags(List<String> tags);
        String getType();
        String getSubtype();
    }

    /**
     * Adapter class that displays the tags.
     */
    private class TagAdapter extends ArrayAdapter<TagElement> {


        private final static int LAYOUT_ID = R.layout.fragment_add_tags_element;
        final Consumer<TagElement> onClick;
        final Consumer<TagElement> onLongClick;
        /**
         * The tapped view's tag must be the element position as a decimal String, as attached in
         * getView; a null tag is ignored.
         */
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    String tag = (String) v.getTag();
                    TagElement item = getItem(Integer.parseInt(tag));
                    onClick.accept(item);
                }
            }
        };


        /**
         * Returns true to consume the long press, so no ordinary click follows it.
         */
        final View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String tag = (String) v.getTag();
                TagElement item = getItem(Integer.parseInt(tag));
                onLongClick.accept(item);
                return true;
            }
        };


        public TagAdapter(Context context, List<TagElement> objects, Consumer<TagElement> onClick, Consumer<TagElement> onLongClick) {
            super(context, LAYOUT_ID, objects);
            this.onClick = onClick;
            this.onLongClick = onLongClick;
        }


        /**
         * Reuses convertView when one is given. A newly inflated view gets a TagViewHolder stored
         * as its tag, which getView reads back.
         */
        private View getConvertView(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(LAYOUT_ID, parent, false);
                convertView.setTag(new TagViewHolder(convertView));
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagElement item = getItem(position);
            View view = getConvertView(convertView, parent);
            TagViewHolder tag = (TagViewHolder) view
                    .getTag();
            tag.fill(item);
            if (getItem(position).isSelectable()) {
                // Listeners are attached only to selectable elements, along with the position that
                // the click listeners parse back.
                tag.attachOnClickListener(click, longClick, position);
            }
            return view;
        }
    }
}
