/*
 * Lets the user pick an activity definition to check in. onCreate copies the provider's
 * definitions, keeps the non-hidden ones in searchList sorted by priority, wires the buttons and
 * search field, and binds to CheckInsSyncService. When the service connects, it queries the latest
 * priorities asynchronously; the result fills the user-selection and popular groups, and then the
 * binding is released. Filter results arrive in afterFilter, which swaps the main content for the
 * search group, while keyboard show and hide callbacks rearrange the search bar. The status and
 * food buttons resolve a definition and pass through goTo, which may show a keyguard alert before
 * launching the add-check-in deep link and finishing.
 */
package com.tellalio.android.argus.main_menu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.BaseApplication;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.check_ins.ActivityPriority;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.deeplink.DeepLinkUtils;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.KeyguardUtils;
import com.tellalio.android.argus.utils.SoftKeyboardStateListener;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.ViewUtils;
import com.tellalio.android.argus.utils.WindowUtils;
import com.tellalio.android.argus.view.ActivityDefinitionViewGroup;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FilterableEditText;
import com.tellalio.android.argus.view.IrregularButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Acts as its own soft-keyboard listener and as the search field's filter callback, so the layout
 * reacts both to the keyboard and to each filter result.
 */
public class SelectActivity extends AppCompatActivity implements SoftKeyboardStateListener.SoftKeyboardStateInterface,
        EditTextFilterable.FilterableEditTextEventListener {

    private ActivityDefinitionViewGroup mPopularViewGroup;
    private ActivityDefinitionViewGroup mUserSelectViewGroup;
    private ActivityDefinitionViewGroup mSearchViewGroup;
    /**
     * Upper bound on fillUserList's result: 25 matching priorities show the first 10, while 3 show
     * all 3.
     */
    private static final int LIST_SIZE = 10;
    private final View.OnClickListener activityClick = view -> {

    };
    /**
     * Filled once in onCreate and shared by the search filter and the service callback, which
     * looks up definitions for priorities in it.
     */
    private List<ActivityDefinition> searchList;
    private SoftKeyboardStateListener softKeyboardStateListener;
    private Comparator<ActivityDefinition> popularActivityComparator = new ActivityDefinitionByPriorityComparator();
    /**
     * Set from bindService's return in onCreate and again on connect, and cleared before
     * unbinding, so unbindService() releases the connection at most once.
     */
    private boolean isBounded = false;
    /**
     * Used for a single fetch: it binds, queries priorities, fills both groups with the result,
     * and then unbinds.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder s) {
            isBounded = true;
            CheckInsSyncServiceBinder binder = (CheckInsSyncServiceBinder) s;
            CheckInsSyncService connectionService = binder.getService();
            // The callback reads mUserSelectViewGroup and searchList, and onCreate sets both
            // before it calls bindService.
            connectionService.queryForLatestActivityPrioritiesAsynchronously(resultList -> {
                mUserSelectViewGroup.insertDataIntoLayout(fillUserList(resultList, searchList), activityClick);
                mPopularViewGroup.insertDataIntoLayout(fillPopularList(searchList), activityClick);
                // Releasing here holds the service only until one result arrives; the later call
                // in onDestroy then finds isBounded false and does nothing.
                unbindService();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The fade is applied right after startActivity so that it governs this transition.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SelectActivity.class));
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Flags are added once a window is attached and cleared before detach, so they last only
        // while this screen is on screen.
        WindowUtils.addKeyguardFlags(getWindow());
    }

    @Override
    public void onDetachedFromWindow() {
        WindowUtils.clearKeyguardFlags(getWindow());
        super.onDetachedFromWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tellalio.android.argus.R.layout.activity_select_user_activity);
        ViewGroup searchLinear = findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_search_linear);
        ViewGroup searchLayout = findViewById(com.tellalio.android.argus.R.id.search_layout);
        // A new list is built from the provider's activities; fillSearchList only reads it.
        List<ActivityDefinition> definitions = new ArrayList<>(ActivityDefinitionsProvider.getInstance().getActivities());

        // Both containers are null-checked, so a layout without them skips the animated
        // transitions instead of failing.
        if(searchLayout != null) {
            ViewUtils.setLayoutTransitionToAnimateAll(searchLayout, true);
        }
        if(searchLinear != null) {
            ViewUtils.setLayoutTransitionToAnimateAll(searchLinear, true);
        }

        mSearchViewGroup = findViewById(com.tellalio.android.argus.R.id.search_view_group);
        mPopularViewGroup = findViewById(com.tellalio.android.argus.R.id.popular_view_group);
        mUserSelectViewGroup = findViewById(com.tellalio.android.argus.R.id.user_select_view_group);
        mUserSelectViewGroup.setHeaderText(getString(com.tellalio.android.argus.R.string.activity_definition_header_text_user_selection));
        // searchList must exist before fillSearchList appends to it, before the binding whose
        // callback reads it, and before initMultiAutoCompleteTextView hands it to
        // EditTextFilterable.
        searchList = new ArrayList<>();
        fillSearchList(definitions);
        // If bindService returns false, isBounded stays false and no unbind is attempted later.
        isBounded = bindService(new Intent(this, CheckInsSyncService.class), mConnection, Context.BIND_AUTO_CREATE);
        initMultiAutoCompleteTextView();
        initFab();
        // Registered on the root view, and unregistered in onDestroy.
        softKeyboardStateListener = new SoftKeyboardStateListener(findViewById(com.tellalio.android.argus.R.id.select_activity_root), this);
        CenteredCustomFontView magnify = findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_magnify);
        magnify.setText(MaterialDesignIconMap.getInstance().get("magnify"));
        statusButton = findViewById(com.tellalio.android.argus.R.id.status_button);
        eatButton = findViewById(com.tellalio.android.argus.R.id.eat_button);
        moveButton = findViewById(com.tellalio.android.argus.R.id.move_button);
        workoutButton = findViewById(com.tellalio.android.argus.R.id.workout_button);
        sleepButton = findViewById(com.tellalio.android.argus.R.id.sleep_button);

        statusButton.setOnClickListener(v -> {
            // Status and food are looked up with a null subtype, then go through the same keyguard
            // check and deep link as any other selection.
            onUserClickedOnActivity(ActivityDefinitionsProvider.getInstance().getActivityForType("status", null));
        });
        eatButton.setOnClickListener(v -> {
            onUserClickedOnActivity(ActivityDefinitionsProvider.getInstance().getActivityForType("food", null));
        });
        moveButton.setOnClickListener(view -> {
            // Opens a separate picker and closes this screen.
            startActivity(new Intent(view.getContext(), SelectMovableActivity.class));
            finish();
        });
        workoutButton.setOnClickListener(view -> {
            ((BaseApplication) getApplication()).getExercisesProvider().provide(this).startWorkoutsActivity();
        });
        sleepButton.setOnClickListener(view -> {
        });
    }

    /**
     * Assigned in onCreate, although they are declared after it.
     */
    private IrregularButton statusButton, eatButton, moveButton, workoutButton, sleepButton;

    @Override
    protected void onDestroy() {
        // Unregisters the keyboard listener and releases any live binding before super.onDestroy;
        // the unbind does nothing if the connection callback already released it.
        softKeyboardStateListener.unregister();
        unbindService();
        super.onDestroy();
    }

    /**
     * Appends only, so it relies on onCreate creating searchList first and calling it once. For
     * example, 5 definitions with 1 in the HIDDEN group leave 4 entries, which are then sorted by
     * the priority comparator.
     */
    private void fillSearchList(List<ActivityDefinition> definitions) {
        for(ActivityDefinition definition : definitions) {
            if(definition.getAndroidGroup() == ActivityDefinition.Group.HIDDEN) {
                continue;
            }
            searchList.add(definition);
        }
        Collections.sort(searchList, popularActivityComparator);
    }

    /**
     * Indexes searchList by type-subtype key, then walks the priorities in the set's sorted order
     * and keeps each one that has a matching definition. Priorities for hidden or unknown
     * definitions are dropped, and when two definitions share a key the later one wins in the map.
     */
    private List<ActivityDefinition> fillUserList(SortedSet<ActivityPriority> sortedSet, List<ActivityDefinition> searchList) {

        List<ActivityDefinition> result = new ArrayList<>();
        Iterator<ActivityPriority> priorityIterator = sortedSet.iterator();
        Map<String, ActivityDefinition> searchMap = new HashMap<>();
        for(ActivityDefinition definition : searchList) {
            searchMap.put(buildKey(definition.getType(), definition.getSubtype()), definition);
        }

        while (priorityIterator.hasNext()) {
            ActivityPriority priority = priorityIterator.next();
            ActivityDefinition searchedForDefinition = searchMap.get(buildKey(priority.getType(), priority.getSubtype()));

            if(searchedForDefinition != null) {
                result.add(searchedForDefinition);
            }
        }

        // Returns a view over the first min(LIST_SIZE, size) matches: 4 matches give all 4, and 0
        // gives an empty list.
        return result.subList(0, Math.min(LIST_SIZE, result.size()));
    }

    /**
     * Type "drink" with subtype "water" gives "drink-water". A null subtype becomes the text
     * "null", so definitions and priorities without a subtype still produce equal keys.
     */
    private String buildKey(String type, String subtype) {
        return type + "-" + subtype;
    }

    /**
     * Builds a fixed set of four provider definitions without reading searchList, then orders them
     * with the same comparator as the search list.
     */
    private ArrayList<ActivityDefinition> fillPopularList(List<ActivityDefinition> searchList) {
        ArrayList<ActivityDefinition> result = new ArrayList<>();
        result.add(ActivityDefinitionsProvider.getInstance().getActivityForType("drink", "water"));
        result.add(ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "run"));
        result.add(ActivityDefinitionsProvider.getInstance().getActivityForType("activity", "walking"));
        result.add(ActivityDefinitionsProvider.getInstance().getActivityForType("heartrate", null));
        Collections.sort(result, popularActivityComparator);
        return result;
    }

    /**
     * Results of this filter over searchList come back through afterFilter; the clear button's
     * only action is hiding the soft keyboard through KeyboardUtils.
     */
    private void initMultiAutoCompleteTextView() {
        FilterableEditText editText = (FilterableEditText) findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_edittext);
        EditTextFilterable filterable = new EditTextFilterable(searchList, this);
        editText.setFilterable(filterable);
        CenteredCustomFontView clearButton = findViewById(com.tellalio.android.argus.R.id.clear_button);
        clearButton.setText(MaterialDesignIconMap.getInstance().get("close"));
        clearButton.setOnClickListener(view -> KeyboardUtils.hideSoftKeyboard(editText));
    }

    private void initFab() {
        View fab = findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_fab);
        fab.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Centers the search bar and shows the fab, content and small container again, hiding the
     * clear button and the results group.
     */
    @Override
    public void onSoftKeyboardHide() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_search_linear).setLayoutParams(params);
        findViewById(com.tellalio.android.argus.R.id.clear_button).setVisibility(View.GONE);
        findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_fab).setVisibility(View.VISIBLE);
        findViewById(com.tellalio.android.argus.R.id.content).setVisibility(View.VISIBLE);
        mSearchViewGroup.setVisibility(View.GONE);
        findViewById(com.tellalio.android.argus.R.id.small_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardShow() {

        // Pins the search bar to the left edge, ending at the clear button, and hides the fab and
        // small container; the content and results visibility is left to afterFilter.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.LEFT_OF, com.tellalio.android.argus.R.id.clear_button);
        findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_search_linear).setLayoutParams(params);
        findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_fab).setVisibility(View.GONE);
        findViewById(com.tellalio.android.argus.R.id.clear_button).setVisibility(View.VISIBLE);
        findViewById(com.tellalio.android.argus.R.id.small_container).setVisibility(View.GONE);
    }

    /**
     * Context.unbindService throws for a connection that is not bound, hence the flag check, which
     * is cleared before the call.
     */
    private void unbindService() {
        if(isBounded) {
            isBounded = false;
            unbindService(mConnection);
        }
    }

    @Override
    public void afterFilter(List<ActivityDefinition> filteredDefinitions) {
        FilterableEditText filterableEditText = (FilterableEditText) findViewById(com.tellalio.android.argus.R.id.fragment_select_activity_edittext);
        if(filteredDefinitions.isEmpty() && TextUtils.isEmpty(filterableEditText.getText())) {
            findViewById(com.tellalio.android.argus.R.id.content).setVisibility(View.VISIBLE);
            mSearchViewGroup.setVisibility(View.GONE);
        } else {
            findViewById(com.tellalio.android.argus.R.id.content).setVisibility(View.GONE);
            mSearchViewGroup.setVisibility(View.VISIBLE);
        }

        int size = filteredDefinitions.size();

        mSearchViewGroup.insertDataIntoLayout(filteredDefinitions, activityClick);
        mSearchViewGroup.setHeaderText(getResources().getQuantityString(com.tellalio.android.argus.R.plurals.results, size, size));
    }

    /**
     * Every path that closes this screen, such as the fab, the move button or a deep link, gets
     * the same fade.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Nothing happens if no URI can be built, and the screen stays open. Otherwise an "addway"
     * extra from the launching intent is forwarded as a query parameter before the deep link
     * starts and this screen finishes.
     */
    private void openParseDeepLinkActivity(ActivityDefinition activity) {
        Uri uri = DeepLinkUtils.newCheckInAddUri(activity);
        if (uri != null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("addway")) {
                String addway = intent.getStringExtra("addway");
                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.appendQueryParameter("addway", addway);
                uri = uriBuilder.build();
            }
            ParseDeepLinkActivity.launchDeepLinkActivity(this, uri);
            finish();
        }
    }

    private void onUserClickedOnActivity(ActivityDefinition activity) {
        goTo(activity);
    }

    /**
     * When KeyguardUtils asks for an alert, the deep link opens only from the dialog's click
     * listener rather than right away.
     */
    private void goTo(ActivityDefinition activity) {
        if (KeyguardUtils.displayKeyguardAlert(activity)) {
            // if user has keyguard lock, display an alert!
            KeyguardUtils.buildAlertDialog(this, (dialog, which) ->
                    openParseDeepLinkActivity(activity)).show();
        } else {
            openParseDeepLinkActivity(activity);
        }
    }

}
