/*
 * Shows a full-screen WebView that loads a URI from the fragment arguments, or a URL restored from
 * saved state, under a toolbar with back and share icons, pull-to-refresh and file downloads.
 * createArguments or newInstance store the flags, onCreate reads them before any view exists, and
 * onViewCreated sets up the WebView, registers the JavaScript bridges and starts loading.
 * CustomWebViewClient then switches the progress bar, share icon and title as each page starts,
 * finishes or fails. Page script can end the screen: InterceptJSON returns JSON as the activity
 * result, TellalioPublicInterface.close schedules reminders before finishing, and a local
 * "close_webview" broadcast also finishes the activity. Lesson details in the activity intent turn
 * the back icon into a confirmation dialog and trigger lesson events.
 */
package com.tellalio.android.argus.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.main_menu.NotificationPopUpActivity;
import com.tellalio.android.argus.notification.NotificationPublisher;
import com.tellalio.android.argus.notification.NotificationScheduler;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.ActivityProvider;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.ShareIntentBuilder;
import com.tellalio.android.argus.utils.picasso.TellalioDownloader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.webview.DefaultWebViewClient;
import com.tellalio.android.argus.webview.WebViewProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment for displaying full page web view.
 */
public class FullScreenWebViewFragment extends Fragment implements ActivityProvider, WebViewProvider {

    private static final String LOG_TAG = "FullScreenWebViewFragment";

    /**
     * Loaded as a javascript: URL on pull-to-refresh, so the page's own
     * window.reloader.refreshSoundscapes does the reload; the spinner stays on until the page
     * calls NativeBridge.onLoadingFinished.
     */
    private static final String REFRESH_FROM_JS = "javascript:window.reloader.refreshSoundscapes()";
    /**
     * Set as the WebView user agent in onViewCreated, replacing the default string for every page
     * this fragment loads.
     */
    public static final String USER_AGENT_FAKE = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) "
            + "Chrome/18.0.1025.166 Mobile Safari/535.19";
    /**
     * Bundle keys written by createArguments and newInstance and read back in initArguments;
     * ARGUMENT_LESSON_DETAILS is the exception, read from the hosting activity's intent extras.
     */
    public static final String ARGUMENT_URI_KEY = "ADDRESS_KEY";
    /**
     * Extra key for the intercepted JSON in the result intent that passRawJsonToAppOnMainThread
     * sets with RESULT_OK.
     */
    public static final String RESPONSE_RAW_JSON = "RAW_JSON";
    public static final String ARGUMENT_FINISH_ON_JSON_KEY = "FINISH_ON_JSON_KEY";
    public static final String ARGUMENT_SHARABLE_KEY = "ARGUMENT_SHARABLE_KEY";
    private static final String ARGUMENT_SHOW_TOOLBAR = "ARGUMENT_SHOW_TOOLBAR";
    public static final String ARGUMENT_ALLOW_PULL_TO_REFRESH = "ARGUMENT_ALLOW_PULL_TO_REFRESH";
    public static final String ARGUMENT_HEADER_BACKGROUND = "HEADER_BACKGROUND_ID";
    public static final String ARGUMENT_LESSON_DETAILS = "LESSON_DETAILS";
    /**
     * Non-null only when the activity intent carries a lesson map; then the back icon asks for
     * confirmation, and logLessonEvent reads its Week, Day, Lesson ID and diabetes_type2-1
     * entries.
     */
    HashMap<String, Object> lessonDetails;
    CleverTapEventsLogger eventsLogger;
    protected WebViewClient customWebClient;
    private static final String ARGUMENT_JUST_X_CLOSE_BUTTON = "ARGUMENT_JUST_X_CLOSE_BUTTON" ;
    private Uri uri;
    private Handler mainThreadHandler = new Handler();
    private WebView webView;
    protected CenteredCustomFontView actionIcon;
    private CenteredCustomFontView shareIcon;
    protected TextView toolbarTextView;

    private boolean finishOnJson;
    private boolean sharable;
    protected View progressbar;
    protected SwipeRefreshLayout refreshLayout;
    private boolean allowPullToRefresh;
    private static final String WEBVIEW_URL = "webviewUrl";
    private boolean showToolbar = true;
    /**
     * Stays -1 only until initArguments, where getInt returns 0 for a missing key; onCreateView
     * treats both -1 and 0 as keeping the layout's own toolbar background.
     */
    private int headerBackgroundResourceId = -1;
    /**
     * Filled in onViewCreated; in close() its flag and message entries override the defaults.
     */
    HashMap<String, Object> lessonNotifications;
    /**
     * Same as the five-argument form with the toolbar shown.
     */
    public static FullScreenWebViewFragment newInstance(final Uri uri, final boolean sharable, final boolean finishOnJson,
                                                        final boolean allowPullToRefresh) {
        return newInstance(uri, sharable, finishOnJson, allowPullToRefresh, true);
    }

    public static FullScreenWebViewFragment newInstance(final Uri uri, final boolean sharable, final boolean finishOnJson,
                                                        final boolean allowPullToRefresh, final boolean showToolbar) {
        FullScreenWebViewFragment fragment = new FullScreenWebViewFragment();
        Bundle bundle = createArguments(uri, sharable, finishOnJson, allowPullToRefresh, showToolbar);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Always shows the toolbar; also stores a header background resource id and whether the back
     * icon finishes the activity outright instead of calling onBackPressed.
     */
    public static FullScreenWebViewFragment newInstance(final Uri uri, final boolean sharable, final boolean finishOnJson,
                                                        final boolean allowPullToRefresh,int backgroundId,boolean xCLoseButton) {
        FullScreenWebViewFragment fragment = new FullScreenWebViewFragment();
        Bundle bundle = createArguments(uri, sharable, finishOnJson, allowPullToRefresh, true);
        bundle.putInt(ARGUMENT_HEADER_BACKGROUND, backgroundId);
        bundle.putBoolean(ARGUMENT_JUST_X_CLOSE_BUTTON, xCLoseButton);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Public so a host can build the same bundle itself; the header background and close-button
     * keys are not written here, so they later read as 0 and false.
     */
    public static Bundle createArguments(final Uri uri, final boolean sharable, final boolean finishOnJson,
                                         final boolean allowPullToRefresh, final boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARGUMENT_URI_KEY, uri);
        bundle.putBoolean(ARGUMENT_FINISH_ON_JSON_KEY, finishOnJson);
        bundle.putBoolean(ARGUMENT_SHARABLE_KEY, sharable);
        bundle.putBoolean(ARGUMENT_ALLOW_PULL_TO_REFRESH, allowPullToRefresh);
        bundle.putBoolean(ARGUMENT_SHOW_TOOLBAR, showToolbar);
        return bundle;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the URI is chosen; it dereferences getArguments() and getActivity(), so
        // the fragment needs arguments and an attached activity here.
        initArguments();

        // Restoring webview
        if (savedInstanceState != null && savedInstanceState.getParcelable(WEBVIEW_URL) != null) {
            // The URL saved in onSaveInstanceState is the page the user had reached, so after
            // recreation it wins over the original argument URI.
            uri = savedInstanceState.getParcelable(WEBVIEW_URL);
        } else {
            uri = getArguments().getParcelable(ARGUMENT_URI_KEY);
        }
        eventsLogger = new CleverTapEventsLogger();
    }

    /**
     * Flags missing from the bundle read as false. showToolbar has no default, so only a bundle
     * built by createArguments keeps the toolbar visible.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        this.finishOnJson = arguments.getBoolean(ARGUMENT_FINISH_ON_JSON_KEY, false);
        sharable = arguments.getBoolean(ARGUMENT_SHARABLE_KEY, false);
        allowPullToRefresh = arguments.getBoolean(ARGUMENT_ALLOW_PULL_TO_REFRESH, false);
        headerBackgroundResourceId = arguments.getInt(ARGUMENT_HEADER_BACKGROUND);
        justXCloseButton = arguments.getBoolean(ARGUMENT_JUST_X_CLOSE_BUTTON);

        showToolbar = arguments.getBoolean(ARGUMENT_SHOW_TOOLBAR);
        // Unchecked cast of a Serializable extra; absent extra leaves lessonDetails null and the
        // lesson behaviour off.
        lessonDetails = (HashMap<String, Object>) getActivity().getIntent().getSerializableExtra(ARGUMENT_LESSON_DETAILS);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout from getLayoutResource must contain every id looked up below, because
        // onViewCreated dereferences the views without null checks.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        webView = rootView.findViewById(R.id.fragment_full_screen_webview);
        actionIcon = rootView.findViewById(R.id.fragment_full_screen_webview_arrow);

        progressbar = rootView.findViewById(R.id.activity_with_fragment_progressbar);
        toolbarTextView = rootView.findViewById(R.id.activity_with_fragment_toolbar_textview);
        shareIcon = rootView.findViewById(R.id.fragment_full_screen_webview_share);
        View toolbar = rootView.findViewById(R.id.main_menu_toolbar);
        toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        if (headerBackgroundResourceId != -1 && headerBackgroundResourceId != 0)
            toolbar.setBackground(getResources().getDrawable(headerBackgroundResourceId));
        refreshLayout = rootView.findViewById(R.id.fragment_full_screen_swipe_layout);
        // Paired with the unregisterReceiver in onDestroyView, so each created view holds exactly
        // one registration.
        LocalBroadcastManager.getInstance(requireContext()).
                registerReceiver(receiver, new IntentFilter("close_webview"));
        return rootView;
    }

    /**
     * Overridable so a subclass can supply a different layout with the same view ids.
     */
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.fragment_full_screen_web_view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // getUrl is null or empty before any page has loaded; then nothing is saved and onCreate
        // falls back to the argument URI.
        if (!TextUtils.isEmpty(webView.getUrl()))
            outState.putParcelable(WEBVIEW_URL, Uri.parse(webView.getUrl()));

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the same saved-URL rule as onCreate.
        if (savedInstanceState != null && savedInstanceState.getParcelable(WEBVIEW_URL) != null) {
            uri = savedInstanceState.getParcelable(WEBVIEW_URL);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final MaterialDesignIconMap materialDesignIconProvider = MaterialDesignIconMap.getInstance();
        ArgusIconMap argusIconProvider = ArgusIconMap.getInstance();

        final int textColor = ContextCompat.getColor(requireContext(), R.color.settings_activity_toolbar_text_color);
        actionIcon.setText(materialDesignIconProvider.get("arrow_left"));
        actionIcon.setTextColor(textColor);

        shareIcon.setText(argusIconProvider.get("SHARE_FROM_WEBVIEW"));
        shareIcon.setTextColor(textColor);
        // The flag and message entries of this map are only read later in
        // TellalioPublicInterface.close.
        lessonNotifications= AZB.getLessonNotifications();
        // Hidden up front; hideProgress shows it again only when sharable is true.
        if (!sharable) {
            shareIcon.setVisibility(View.GONE);
        }

        // Three outcomes: in a lesson, a confirmation dialog whose Yes logs "Lesson Closed" and
        // goes back; with justXCloseButton, the activity finishes; otherwise onBackPressed runs.
        actionIcon.setOnClickListener((v) -> {
            if (ContextUtils.isAttachedToNotFinishing(FullScreenWebViewFragment.this)) {
                final FragmentActivity activity = requireActivity();
                if(lessonDetails!=null) {
                    AlertDialog alert=new AlertDialog.Builder(requireContext())
                            .setMessage("You are about to exit the lesson.").setPositiveButton(getString(com.tellalio.android.argus.core.R.string.action_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Checked again because the button can be tapped after the
                                    // fragment has detached while the dialog was open.
                                    if (ContextUtils.isAttachedToNotFinishing(FullScreenWebViewFragment.this)) {
                                        dialog.cancel();
                                        logLessonClosedEvent();
                                        requireActivity().onBackPressed();
                                    }

                                }
                            })
                            .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no, (dialog, which) -> {
                                dialog.cancel();

                            })
                            .create();
                    alert.show();
                }else{
                    if(justXCloseButton){
                        activity.finish();
                    }else{
                        activity.onBackPressed();
                    }
                }
            }

        });
        // Shares the current page URL, not the starting URI, with an empty subject.
        shareIcon.setOnClickListener((v) -> {

            if (ContextUtils.isAttachedToNotFinishing(FullScreenWebViewFragment.this)) {
                ShareIntentBuilder intentBuilder = new ShareIntentBuilder().setSubject("").setMessage(webView.getUrl());
                Intent shareIntent = intentBuilder.build();
                startActivity(Intent.createChooser(shareIntent, getString(R.string.sharing_share_via_caption)));
            }
        });

        // Cleared until onPageFinished sets the loaded page's title.
        toolbarTextView.setText("");

        toolbarTextView.setEllipsize(TextUtils.TruncateAt.END);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the three bridges below and the refresh URL to work.
        settings.setJavaScriptEnabled(true);

        // Enable DOM storage
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(USER_AGENT_FAKE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Registered only when finishOnJson is set, so other pages never see an InterceptJSON
        // object; passRawJsonToAppOnMainThread checks the flag again anyway.
        if (finishOnJson) {
            webView.addJavascriptInterface(new InterceptJSONContentJavaScriptInterface(), InterceptJSONContentJavaScriptInterface.NAME);
        }

        webView.addJavascriptInterface(new TellalioPublicInterface(), "TellalioPublicInterface");

        // The fragment serves as both the WebView provider and the activity provider for the base
        // client.
        customWebClient = new CustomWebViewClient(this,this);
        webView.setWebViewClient(customWebClient);

        if (uri != null) {
            String strUrl = uri.toString();
            // Shows the progress bar and hides the share icon before the first load begins.
            showProgress();
            if ("https".equalsIgnoreCase(uri.getScheme()) || ("http".equalsIgnoreCase(uri.getScheme()))) {
                webView.loadUrl(strUrl, TellalioDownloader.getHeaders(strUrl));
            } else {
                webView.loadUrl("https" + "://" + strUrl);
            }
        } else {
            Log.e(LOG_TAG, "Trying to open null uri! Arguments: " + getArguments());
        }

        refreshLayout.setOnRefreshListener(this::loadWebviewReloader);
        // The listener is always set; only allowPullToRefresh decides whether the swipe gesture
        // can fire it.
        refreshLayout.setEnabled(allowPullToRefresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        webView.addJavascriptInterface(new JavascriptLoadingBridge(), "NativeBridge");
        // Each download first requests storage permission with request code 1005. If granted,
        // DownloadManager fetches the URL into the public Downloads folder with the WebView's
        // cookie and user agent, so the server sees the same session. The title and file name come
        // from the URL, content disposition and MIME type. If denied, a log line is the only
        // result.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionsHandler
                    .withContextOf(requireActivity())
                    .tryToObtain(permissions,
                            1005,
                            () -> {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setMimeType(mimeType);
                                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                                request.addRequestHeader("User-Agent", userAgent);
                                request.setDescription("Downloading file...");
                                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                        URLUtil.guessFileName(url, contentDisposition, mimeType));
                                // getActivity() here runs when the permission callback fires;
                                // enqueue is skipped if the download service is unavailable.
                                DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                if (dm != null)
                                    dm.enqueue(request);
                            },
                            () -> Log.i("Download", "Storage permission denied. Cannot download file."));

        }
        );
    }

    @Override
    public void onDestroyView() {
        // Removes the receiver from onCreateView so a destroyed view no longer finishes the
        // activity on broadcast.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void loadWebviewReloader(){
        webView.loadUrl(REFRESH_FROM_JS);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Returns quietly before the view exists; otherwise resets the icon to the left-arrow glyph on
     * every page start, finish and error.
     */
    public void updateActionIcon() {
        if (actionIcon == null) {
            return;
        }
        if(!justXCloseButton){
            webView.canGoBack();
        }

            actionIcon.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));

    }

    /**
     * Updates toolbar title.
     */
    public void setTitle(final String title) {
        // Called from web client callbacks, which may arrive when no view exists.
        if (toolbarTextView == null) {
            return;
        }

        // A null page title becomes an empty string, so the toolbar never keeps a stale title.
        String titleToSet = TextUtils.isEmpty(title) ? "" : title;
        toolbarTextView.setText(titleToSet);
    }

    /**
     * Hides progress bar.
     */
    public void hideProgress() {
        // The share icon comes back only for sharable fragments; showProgress hides it on every
        // page start.
        hideLoading();
        if (shareIcon != null) {
            if (sharable) {
                shareIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows progress bar.
     */
    public void showProgress() {
        showLoading();
        if (shareIcon != null) {
            shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides loading progress bar.
     */
    protected void hideLoading() {
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading progress bar.
     */
    protected void showLoading() {
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null once the fragment is detached; users of the provider must cope with that.
     */
    @Override
    public Activity provideActivity() {
        return getActivity();
    }

    @Override
    public WebView provideWebView() {
        return webView;
    }

    /**
     * Exposed to pages as TellalioPublicInterface. close() is called from page script on a
     * background thread and posts all its work to the main thread.
     */
    private class TellalioPublicInterface {
        @JavascriptInterface
        public void close() {

            mainThreadHandler.post(() -> {
                if (getActivity() != null) {
                    String day_2_msg =  getString(R.string.day_2_notification_msg);
                    String day_7_msg =  getString(R.string.day_7_notification_msg);
                    String day_14_msg = getString(R.string.day_14_notification_msg);
                    boolean curriculumsDailyNotificationsEnabled = false;
                    boolean inactiveNotificationsEnabled=false;
                    // Defaults are both flags off and the three string resources. Each key present
                    // in the map overrides one default, and the flag values are cast and unboxed,
                    // so they must be Booleans.
                    if(lessonNotifications!=null) {
                        curriculumsDailyNotificationsEnabled = lessonNotifications.containsKey("daily-notifications-enabled") ?
                                (boolean) lessonNotifications.get("daily-notifications-enabled") : false;
                        inactiveNotificationsEnabled = lessonNotifications.containsKey("inactive-notifications-enabled") ?
                                (boolean) lessonNotifications.get("inactive-notifications-enabled") : false;
                        day_2_msg= lessonNotifications.containsKey("day-2-inactive-message") ?
                                lessonNotifications.get("day-2-inactive-message").toString() : day_2_msg;
                        day_7_msg= lessonNotifications.containsKey("day-7-inactive-message") ?
                                lessonNotifications.get("day-7-inactive-message").toString() : day_7_msg;
                        day_14_msg= lessonNotifications.containsKey("day-14-inactive-message") ?
                                lessonNotifications.get("day-14-inactive-message").toString() : day_14_msg;
                    }
                    // Reminders are set only when the URI contains "curriculums.example" and
                    // inactive notifications are enabled.
                    if(uri.toString().contains("curriculums.example") && inactiveNotificationsEnabled) {
                        // Each reminder takes the hour and minute of now plus a whole number of
                        // days. At 09:15, 48 hours later is 09:15 two days on, so setReminder gets
                        // 9, 15, day 2 and the day-2 message; the same follows with 168 hours for
                        // day 7 and 336 hours for day 14.
                        Calendar future = Calendar.getInstance();
                        future.setTime(new Date());
                        future.add(Calendar.HOUR_OF_DAY, 48);
                        int alarmHours = future.get(Calendar.HOUR_OF_DAY);
                        int alarmMinutes = future.get(Calendar.MINUTE);
                        NotificationScheduler.setReminder(getActivity(), NotificationPublisher.class, alarmHours, alarmMinutes, 2, day_2_msg);
                        future = Calendar.getInstance();
                        future.setTime(new Date());
                        future.add(Calendar.HOUR_OF_DAY, 24 * 7);
                        alarmHours = future.get(Calendar.HOUR_OF_DAY);
                        alarmMinutes = future.get(Calendar.MINUTE);
                        NotificationScheduler.setReminder(getActivity(), NotificationPublisher.class, alarmHours, alarmMinutes, 7, day_7_msg);
                        future = Calendar.getInstance();
                        future.setTime(new Date());
                        future.add(Calendar.HOUR_OF_DAY, 24 * 14);
                        alarmHours = future.get(Calendar.HOUR_OF_DAY);
                        alarmMinutes = future.get(Calendar.MINUTE);
                        NotificationScheduler.setReminder(getActivity(), NotificationPublisher.class, alarmHours, alarmMinutes, 14, day_14_msg);

                    }
                    // The popup decision uses the daily-notifications flag, not the inactive one.
                    showRemindersScreenForCurriculumsIfAble(curriculumsDailyNotificationsEnabled);
                    NotificationScheduler.cancelReminder(getActivity(), NotificationPublisher.class);
                    // Only a lesson screen logs completion; close() then finishes the activity
                    // either way.
                    if(lessonDetails!=null){
                        logLessonCompletedEvent();
                    }
                    getActivity().finish();
                }
            });
        }

        /**
         * The preference is written as soon as the popup starts, so the popup appears at most once
         * per stored preference value.
         */
        private void showRemindersScreenForCurriculumsIfAble(boolean showAfterClosingCurriculums) {
            boolean shouldShow = shouldShowRemindersScreenForCurriculums(
                    showAfterClosingCurriculums,
                    SharedPreferencesHelper.hasUserAlreadySeenCurriculumsScreen()
            );

            if (shouldShow) {
                NotificationPopUpActivity.Companion.start(requireActivity());
                SharedPreferencesHelper.setAlreadySeenCurriculumsScreen(true);
            }
        }

        /**
         * True only when the user has not seen the screen, the URI contains "curriculums.example"
         * and the flag is on. For example, unseen with a matching URI but the flag off gives
         * false.
         */
        private boolean shouldShowRemindersScreenForCurriculums(
                boolean showAfterClosingCurriculums,
                boolean hasUserAlreadySeen
        ) {
            if (hasUserAlreadySeen) {
                return false;
            }

            String uri = FullScreenWebViewFragment.this.uri.toString();
            boolean isCurriculums = uri.contains("curriculums.example");

            return isCurriculums && showAfterClosingCurriculums;
        }
    }

    /**
     * onPageStarted and onReceivedError skip the DefaultWebViewClient versions; onPageFinished
     * updates the UI first and then calls the super method.
     */
    protected class CustomWebViewClient extends DefaultWebViewClient{

        public CustomWebViewClient(final WebViewProvider webViewProvider, ActivityProvider activityProvider) {
            super(webViewProvider,activityProvider);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            showProgress();
            updateActionIcon();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // Runs before hideProgress, so the share icon returns only after the title has been
            // set.
            setTitle(view.getTitle());
            hideProgress();
            updateActionIcon();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            hideProgress();
            updateActionIcon();
        }
    }

    /**
     * JavaScript interface for JSON content catching.
     */
    public class InterceptJSONContentJavaScriptInterface {

        /**
         * Name of the object pages call, as window.InterceptJSON.
         */
        public static final String NAME = "InterceptJSON";

        @JavascriptInterface
        public void interceptJSON(final String rawJson) {
            // No shape or parse check here, unlike interceptRawContent: any string, null included,
            // is passed on.
            Log.d(LOG_TAG, "WebView intercepted json: " + rawJson);
            passRawJsonToAppOnMainThread(rawJson);
        }

        @JavascriptInterface
        public void interceptRawContent(final String rawContent) {
            // Null content is dropped without a log line.
            if (rawContent == null) {
                return;
            }

            String trimmedRawContent = rawContent.trim();
            // Cheap shape test before parsing. "  {\"a\":1}\n" trims to "{\"a\":1}" and passes;
            // "{bad" fails here; "{bad}" passes here, but readTree throws, the throwable is
            // swallowed, and nothing is passed on.
            if ((trimmedRawContent.startsWith("{") && trimmedRawContent.endsWith("}"))
                    || (trimmedRawContent.startsWith("[") && trimmedRawContent.endsWith("]"))) {
                ObjectMapper jsonMapper = ObjectMapperProvider.getSharedJsonInstance();
                JsonNode jsonProxy = null;
                try {
                    jsonProxy = jsonMapper.readTree(trimmedRawContent);
                } catch (Throwable throwable) {
                    // Not valid JSON, ignored
                }
                if (jsonProxy != null) {
                    Log.d(LOG_TAG, "WebView intercepted json through raw content: " + trimmedRawContent);
                    passRawJsonToAppOnMainThread(trimmedRawContent);
                }
            }
        }

        private void passRawJsonToAppOnMainThread(final String rawJson) {
            // Posted to the main thread because the activity is changed here. Nothing happens
            // unless finishOnJson is set and the activity exists and is not finishing.
            mainThreadHandler.post(() -> {
                Activity activity = getActivity();
                if (finishOnJson && ContextUtils.isNotFinishing(activity)) {
                    Intent resultIntent = new Intent();
                    // A null rawJson still ends the activity with RESULT_OK, only without the
                    // RAW_JSON extra.
                    if (rawJson != null) {
                        resultIntent.putExtra(RESPONSE_RAW_JSON, rawJson);
                    }

                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                }
            });
        }

    }

    /**
     * Pages call NativeBridge.onLoadingFinished after a pull-to-refresh; the call arrives off the
     * UI thread, so stopping the spinner is posted to the layout.
     */
    private class JavascriptLoadingBridge {
        @JavascriptInterface
        public void onLoadingFinished() {
            refreshLayout.post(() -> refreshLayout.setRefreshing(false));
        }
    }
    /**
     * Any component can send a local "close_webview" broadcast to finish the hosting activity
     * while this fragment is attached.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("close_webview".equals(intent.getAction()) && getActivity()!=null){
                getActivity().finish();
            }
        }
    };
    /**
     * Set from the arguments in initArguments; false also for bundles made by createArguments
     * alone.
     */
    private boolean justXCloseButton=false;

    private void logLessonClosedEvent(){
        logLessonEvent("Lesson Closed");
    }

    /**
     * Logs the named lesson event and then the running total of completed lessons.
     */
    private void logLessonCompletedEvent(){
        logLessonEvent("Lesson Completed");
        eventsLogger.logTotalLessonsCompletedEvent();

    }

    /**
     * Needs a non-null lessonDetails; both callers check for that. Week and Day are parsed from
     * their string forms, so Week "3" becomes 3. A missing entry throws NullPointerException, and
     * a non-numeric Week or Day throws NumberFormatException.
     */
    private void logLessonEvent(final String eventName){
        int week = Integer.parseInt(lessonDetails.get("Week").toString());
        int day = Integer.parseInt(lessonDetails.get("Day").toString());
        String lessonName=lessonDetails.get("Lesson ID").toString();
        String diabetesType=lessonDetails.get("diabetes_type2-1").toString();

        eventsLogger.logLessonEvents(eventName, week, day, lessonName, diabetesType);
    }
}
