/*
 * Shows a web page full screen under the blog title by reusing the base web-integration fragment
 * with a few behaviours switched off. The static factory packs the URL and flags into the argument
 * bundle, view creation clears the chromeless flag before handing off to the base class, and both
 * hook overrides are left empty so that no URL interceptors or action icon are supplied.
 */
package com.tellalio.android.argus.webintegration.blog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment;
import com.tellalio.android.argus.webintegration.BaseWebIntegrationFragment;

public class BlogFullScreenFragment extends BaseWebIntegrationFragment {


    @Override
    protected int getTitle() {
        return R.string.fragment_blog_integration_title;
    }

    /**
     * Builds the fragment through its supertype; pull-to-refresh is always stored as false,
     * whatever the caller passes.
     */
    public static FullScreenWebViewFragment newInstance(Uri url, boolean sharable, boolean finishOnJSON) {
        FullScreenWebViewFragment fragment = new BlogFullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ADDRESS_KEY", url);
        bundle.putBoolean("FINISH_ON_JSON_KEY", finishOnJSON);
        bundle.putBoolean("ARGUMENT_SHARABLE_KEY", sharable);
        bundle.putBoolean("ARGUMENT_ALLOW_PULL_TO_REFRESH", false);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared before the inherited onCreateView runs, so the base class sees false when it
        // builds the view.
        useChromelessParam = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupUrlInterceptors() {
    }

    @Override
    protected CharSequence getActionIcon() {
        return null;
    }

}
