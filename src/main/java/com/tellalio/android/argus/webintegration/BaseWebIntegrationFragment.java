package com.tellalio.android.argus.webintegration;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment;
import com.tellalio.android.argus.utils.picasso.TellalioDownloader;
import com.tellalio.android.argus.webintegration.interceptors.UrlInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page of the app's web features (challenges, groups, blog) in a full screen web view with
 * a fixed title. Interceptors react to the pages the user moves to, e.g. by changing the toolbar
 * buttons. Unless {@link #useChromelessParam} is cleared, the page is asked with "chromeless=1"
 * to leave out its own header.
 */
public abstract class BaseWebIntegrationFragment extends FullScreenWebViewFragment {

    private static final String CHROMELESS_PARAMETER = "chromeless";

    protected boolean useChromelessParam = true;
    protected boolean showActionButton;
    protected boolean showTextButton;
    protected TextView textButton;
    protected View toolbar;
    protected List<UrlInterceptor> interceptors = new ArrayList<>();

    @StringRes
    protected abstract int getTitle();

    /** Icon-font text of the toolbar's action button. */
    protected abstract CharSequence getActionIcon();

    /** Fills {@link #interceptors}. */
    protected abstract void setupUrlInterceptors();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toolbar = view.findViewById(R.id.main_menu_toolbar);
        textButton = view.findViewById(R.id.fragment_full_screen_webview_text_button);
        setupUrlInterceptors();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customWebClient = new InterceptingWebViewClient();
        getWebView().setWebViewClient(customWebClient);
        updateActionButtonsVisibility();
        setTitle(null);
        Uri address = getArguments() != null ? getArguments().<Uri>getParcelable(ARGUMENT_URI_KEY) : null;
        if (useChromelessParam && address != null && address.getQueryParameter(CHROMELESS_PARAMETER) == null) {
            String chromeless = address.buildUpon().appendQueryParameter(CHROMELESS_PARAMETER, "1").build().toString();
            getWebView().stopLoading();
            getWebView().loadUrl(chromeless, TellalioDownloader.getHeaders(chromeless));
        }
    }

    /** The toolbar always shows the fragment's own title, not the page's. */
    @Override
    public void setTitle(String title) {
        super.setTitle(isAdded() ? getString(getTitle()) : title);
    }

    /** Keeps the action button as the fragment set it while pages load. */
    @Override
    public void updateActionIcon() {
        updateActionButtonsVisibility();
    }

    /** Shows the action and text buttons as {@link #showActionButton} and {@link #showTextButton} say. */
    protected void updateActionButtonsVisibility() {
        if (actionIcon != null) {
            actionIcon.setText(getActionIcon());
            actionIcon.setVisibility(showActionButton ? View.VISIBLE : View.GONE);
        }
        if (textButton != null) {
            textButton.setVisibility(showTextButton ? View.VISIBLE : View.GONE);
        }
    }

    /** Runs the interceptors on every page the web view moves to, also within one-page apps. */
    private class InterceptingWebViewClient extends CustomWebViewClient {

        InterceptingWebViewClient() {
            super(BaseWebIntegrationFragment.this, BaseWebIntegrationFragment.this);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            for (UrlInterceptor interceptor : interceptors) {
                interceptor.intercept(url);
            }
        }
    }
}
