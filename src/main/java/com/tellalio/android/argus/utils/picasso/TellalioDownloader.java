package com.tellalio.android.argus.utils.picasso;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.UrlConnectionDownloader;
import com.tellalio.android.argus.BuildConfig;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.RequestFactoryImpl;
import com.tellalio.android.argus.authentication.SessionController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Picasso downloader that sends the app's request headers, including the user's authorization,
 * with images from the app's own servers.
 */
public class TellalioDownloader extends UrlConnectionDownloader {

    public TellalioDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection openConnection(Uri path) throws IOException {
        HttpURLConnection connection = super.openConnection(path);
        for (Map.Entry<String, String> header : getHeaders(path.toString()).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    /**
     * The headers of an API request (client, device, time zone and, when signed in, the session
     * token) for addresses on the app's API server or its web pages; none for any other address,
     * so the token never goes to third parties.
     */
    public static Map<String, String> getHeaders(String url) {
        Map<String, String> result = new HashMap<>();
        if (url == null || !isOwnHost(Uri.parse(url).getHost())) {
            return result;
        }
        Request request = new RequestFactoryImpl()
                .createCommonRequestBuilder(SessionController.getDefaultSession())
                .url(url)
                .build();
        Headers headers = request.headers();
        for (String name : headers.names()) {
            result.put(name, headers.get(name));
        }
        return result;
    }

    private static boolean isOwnHost(String host) {
        if (host == null) {
            return false;
        }
        Uri server = API.getInstance().getServerUri();
        for (String own : new String[]{server != null ? server.getHost() : null,
                Uri.parse(BuildConfig.CHALLENGES_URL).getHost(), Uri.parse(BuildConfig.GROUPS_URL).getHost(),
                Uri.parse(BuildConfig.BLOG_ADDRESS).getHost()}) {
            if (host.equalsIgnoreCase(own)) {
                return true;
            }
        }
        return false;
    }
}
