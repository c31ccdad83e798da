/*
 * Runs the app's HTTP calls through one shared OkHttp client, synchronously or on a background
 * executor, and logs each exchange. getInstance builds the singleton once: it sets up an optional
 * file logger, the base server URI, the executor, a main-thread Handler and finally the client.
 * callRequest tags each call with a counter id, builds headers, URL and body from an APIRequest,
 * logs the request and response, then parses 200–206 responses or throws an APIException.
 * asyncCallRequest hands the same work to AsyncHandlerRunner, which calls callRequest on the
 * executor and posts exactly one success or failure callback to a Handler. mServerUri and mClient
 * are shared by all calls, and mClient can be swapped by setServerGZIPContentEnabled.
 */
package com.tellalio.android.argus.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tellalio.android.argus.api.interceptors.FillCommonRequestHeadersInterceptor;
import com.tellalio.android.argus.api.interceptors.GZIPRequestInterceptor;
import com.tellalio.android.argus.api.interceptors.HtmlErrorBodyInterceptor;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.core.BuildConfig;
import com.tellalio.android.argus.logs.LogsStorageServiceImpl;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.preferences.SecretSettingsPreferences;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.StackTraceService;
import com.tellalio.android.argus.utils.StackTraceServiceImpl;
import com.tellalio.android.argus.utils.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Process-wide singleton; every instance method reads the shared mServerUri and mClient, so
 * changing them affects all later calls from any thread.
 */
@Deprecated //To not use this in new code
public class API {

    /**
     * Package-visible names of response headers that report where a response came from, one for
     * each HTTP stack.
     */
    static final String RESPONSE_SOURCE_OKHTTP = "OkHttp-Response-Source";

    static final String RESPONSE_SOURCE_ANDROID = "X-Android-Response-Source";

    private static final String LOG_TAG = "API";

    private static final String HTTPS = "https";

    /**
     * Timeouts in seconds, applied in createBuilder: reads may take 120 s, while connecting and
     * writing each get 60 s.
     */
    private static final long READ_TIMEOUT = 120l;
    private static final long DEFAULT_TIMEOUT = 60l;

    /**
     * Host suffixes used by areHeadersRequired: an https authority that, once lowercased, ends
     * with one of these gets session headers. Because the match uses endsWith, the leading '.' or
     * '-' is part of the rule, so "api.vendor.example" matches ".vendor.example" but the bare
     * "vendor.example" does not.
     */
    private static final ArrayList<String> INTERNAL_DOMAINS;

    static {
        INTERNAL_DOMAINS = new ArrayList<String>();
        INTERNAL_DOMAINS.add(".vendor-com.appspot.example");
        INTERNAL_DOMAINS.add("-vendor-com.appspot.example");
        INTERNAL_DOMAINS.add(".vendor.example");
    }

    private static final String TAG = "API";

    /**
     * Log tag
     */
    private static final String NETWORK_LOG_TAG = "NETWORK";
    /**
     * Builds the header-filled Request.Builder that each callRequest starts from.
     */
    private final RequestFactory requestFactory = new RequestFactoryImpl();

    /**
     * Guards the read-and-increment of mAPICallsCount; volatile alone would not make the increment
     * atomic, so two threads could get the same call id.
     */
    private final Object mAPICallsCountLock = new Object();
    /**
     * Single interceptor instance, added in createBuilder and later looked up by
     * isServerGZIPContentEnabled and setServerGZIPContentEnabled in the client's interceptor list.
     */
    private final GZIPRequestInterceptor mGZIPRequestInterceptor = new GZIPRequestInterceptor();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built instance.
     */
    private volatile static API sInstance = null;
    private final StackTraceService stackTraceService = new StackTraceServiceImpl();
    /**
     * Next call id. It is logged as 8 hex digits, so call 26 shows as [0000001A]; after
     * Integer.MAX_VALUE it wraps to negative values, shown as 80000000 and up.
     */
    private volatile int mAPICallsCount = 0;

    /**
     * Null when no log file exists or logger setup failed; the header log lines then go to Log.v
     * under the NETWORK tag, and the body log methods do nothing.
     */
    private Logger mLogger;
    private Uri mServerUri;
    private OkHttpClient mClient;

    /**
     * Runs AsyncHandlerRunner jobs and also serves as the OkHttp Dispatcher's executor, so both
     * kinds of work share its threads.
     */
    public final ExecutorService mHTTPAsyncTasksExecutor;
    /**
     * Default target for async callbacks, bound to the main looper so callbacks run on the UI
     * thread.
     */
    private final Handler mMainThreadHandler;

    /**
     * The order of steps matters: createBuilder reads mHTTPAsyncTasksExecutor for the Dispatcher,
     * so the executor has to exist before the client is built on the last line.
     */
    private API() {
        File logFile = new LogsStorageServiceImpl().createNetworkLoggerFileIfNecessary();
        Context context = AppContextProvider.getContext();

        if (logFile != null) {
            mLogger = Logger.getLogger("com.tellalio.android.argus.api");

            try {
                // Keeps network log records out of the parent and root handlers, so they go only
                // to the file handler added below.
                mLogger.setUseParentHandlers(false);

                // A failure to create the directory is only logged; if the directory is still
                // missing, the FileHandler constructor below throws, and the outer catch nulls the
                // logger.
                try {
                    if (logFile.getParentFile() != null) {
                        logFile.getParentFile().mkdirs();
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "Failed to create logger directory", e);
                }

                // The file handler is attached only when write-storage permission is already held;
                // the permission is checked here and never requested.
                String[] permissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };
                final boolean isStoragePermissionGranted = PermissionsHandler.hasStringPermissionsAlready(permissions, context);
                if (isStoragePermissionGranted) {
                    String fileLogAbsPath = logFile.getAbsolutePath();

                    @SuppressWarnings("resource")
                    FileHandler fileHandler = new FileHandler(fileLogAbsPath, true);

                    fileHandler.setFormatter(new SimpleFormatter());
                    mLogger.addHandler(fileHandler);
                } else {
                    Log.w(TAG, "Storage permission not granted. Logger will not be initialized.");
                }

            } catch (Throwable e) {
                // Nulling the logger on any failure sends later header logging to logcat instead.
                Log.e(TAG, "Could not create logger!", e);
                mLogger = null;
            }
        }

        // Build-time default base URI; setServerUri can replace it at runtime, and callRequest
        // uses it whenever the caller passes no URI.
        mServerUri = BuildConfig.API_SERVER;

        mHTTPAsyncTasksExecutor = new ThreadExecutor();
        this.mMainThreadHandler = new Handler(Looper.getMainLooper());
        this.mClient = this.createBuilder().build();
    }

    /**
     * Lazily creates the singleton on first use; the second null check inside the lock stops two
     * racing threads from each building a client and executor.
     */
    public static API getInstance() {

        if (sInstance == null) {
            synchronized (API.class) {
                if (sInstance == null) {
                    sInstance = new API();
                }
            }
        }

        return sInstance;
    }

    public static final Uri getUserProfilePictureUrl(String userId, int size) {

        Context context = AppContextProvider.getContext();
        SecretSettingsPreferences secretSettingsPref = SecretSettingsPreferences.getInstance(context);
        Uri.Builder builder = secretSettingsPref.getServerUri().buildUpon();

        try {
            builder.appendEncodedPath("v2/users").appendPath(userId).appendPath("picture");
            if (size > 0) {
                builder.appendQueryParameter("size", String.valueOf(size));
            }
        } catch (Throwable e) {
            Log.e(TAG, "Could not encode user id", e);
        }

        return builder.build();
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        int count = headers != null ? headers.size() : 0;
        sb.append('H').append('{');
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                sb.append(headers.name(i)).append('=').append(headers.value(i)).append(';');
            }
        }

        sb.append('}');
    }


    private static boolean APIRequest(Logger mLogger, int callId, Request request) {
        boolean bodyLogNeeded = false;

        if (Log.isLevelLoggable((byte) android.util.Log.VERBOSE) && request != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('[').append(request.method()).append("] ");
            sb.append(request.url().toString()).append(' ');
            appendHeaders(sb, request.headers());

            RequestBody body = request.body();
            if (body != null) {
                long contentLength = -1;
                try {
                    contentLength =  body.contentLength();
                } catch (Throwable e) {
                    Log.e(TAG, e);
                }
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    sb.append(" B[").append(contentType.type());
                    sb.append('/').append(contentType.subtype()).append(']');
                    sb.append('(').append(contentLength).append(')');

                    bodyLogNeeded = shouldLogBody(contentType);
                }
            }

            String logLine = String.format(Locale.US, "[%08X](->): ", callId) + sb.toString();

            if (mLogger != null) {
                mLogger.log(Level.INFO, logLine);
            } else {
                Log.v(NETWORK_LOG_TAG, logLine);
            }
        }

        return bodyLogNeeded;
    }

    /**
     * Copies the whole request body into an okio Buffer and then into a byte stream sized to
     * match, and decodes it with the declared charset or the platform default. It writes only to
     * mLogger, never to logcat, and it returns false.
     */
    private static boolean APIRequestBody(Logger mLogger, int callId, Request request) {
        if (mLogger != null && request != null) {
            StringBuilder sb = new StringBuilder();

            RequestBody body = request.body();
            if (body != null) {
                MediaType contentType  = body.contentType();

                Buffer bodySource = null;
                ByteArrayOutputStream bodyDataOutputStream = null;

                try {
                    bodySource = new Buffer();
                    body.writeTo(bodySource);
                    bodyDataOutputStream = new ByteArrayOutputStream((int)bodySource.size());
                    bodySource.writeTo(bodyDataOutputStream);

                    sb.append( contentType.charset() == null? bodyDataOutputStream.toString() : bodyDataOutputStream.toString(contentType.charset().name()));

                } catch (Throwable e) {
                    Log.e(TAG, "Exception in networking", e);
                } finally {
                    // Both buffers are closed in the finally block, so they are released even when
                    // writeTo or decoding fails.
                    if (bodySource != null)
                        bodySource.close();
                    if (bodyDataOutputStream != null)
                        try {bodyDataOutputStream.close();} catch (IOException e) {/* ignore */};
                }
            }

            String logLine = String.format(Locale.US, "[%08X](->)[BODY]\n", callId) + sb.toString();

            mLogger.log(Level.INFO, logLine);
        }

        return false;
    }


    /**
     * Response version of the header logger: the status code is padded to 3 digits, as in
     * [0000002A](<-): [404] Not Found H{...} B[text/html](-1). It reads the content length only
     * when a content type exists, and it returns shouldLogBody's verdict for that type.
     */
    private static boolean APIResponse(Logger mLogger, int callId, Response response) {
        boolean bodyLogNeeded = false;

        if (Log.isLevelLoggable((byte) android.util.Log.VERBOSE) && response != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('[').append(String.format(Locale.US, "%03d",response.code())).append("] ");
            sb.append(response.message()).append(' ');
            appendHeaders(sb, response.headers());

            long contentLength = -1;
            ResponseBody body = response.body();
            if (body != null) {
                MediaType  contentType = body.contentType();
                if (contentType != null) {
                    try {
                        contentLength = body.contentLength();
                    } catch (Throwable e) {
                        Log.e(TAG, e);
                    }
                    sb.append(" B[").append(contentType.type());
                    sb.append('/').append(contentType.subtype()).append(']');
                    sb.append('(').append(contentLength).append(')');

                    bodyLogNeeded = shouldLogBody(contentType);
                }
            }

            String logLine = String.format(Locale.US, "[%08X](<-): ", callId) + sb.toString();

            if (mLogger != null) {
                mLogger.log(Level.INFO, logLine);
            } else {
                Log.v(NETWORK_LOG_TAG, logLine);
            }
        }

        return bodyLogNeeded;
    }

    private static boolean shouldLogBody(MediaType contentType) {
        return "text".equals(contentType.type())
                || ("application".equals(contentType.type())
                && ("json".equals(contentType.subtype())
                || "xml".equals(contentType.subtype())
                || "x-www-form-urlencoded".equals(contentType.subtype())));
    }


    /**
     * Decodes bytes the caller has already read, using the body's charset or the platform default;
     * it does not read the body stream itself. It writes only when mLogger is set and returns
     * false.
     */
    private static boolean APIResponseBody(Logger mLogger, int callId, Response response, byte[] data) {
        if (mLogger != null && response != null) {
            StringBuilder sb = new StringBuilder();

            ResponseBody body = response.body();
            if (body != null) {
                MediaType contentType  = body.contentType();
                try {
                    sb.append( contentType.charset() == null? new String(data) : new String(data, contentType.charset()));

                } catch (Throwable e) {
                    Log.e(TAG, e);
                }
            }

            String logLine = String.format(Locale.US, "[%08X](<-)[BODY]\n", callId) + sb.toString();

            mLogger.log(Level.INFO, logLine);
        }

        return false;
    }


    /**
     * URL-encodes the value as UTF-8 before adding it, so "a b" is sent as a+b and é as %C3%A9. If
     * the UTF-8 encoding is unavailable, the header is still added with an empty value.
     */
    public static void addHeader(Headers.Builder headersBuilder, String key, String value) {
        try {
            headersBuilder.add(key, URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            headersBuilder.add(key, "");
        }
    }


    /**
     * Returns true when scheme and authority match mServerUri, ignoring case. Otherwise it returns
     * true only for https URIs whose lowercased authority ends with an INTERNAL_DOMAINS suffix.
     * The authority includes any port, so "api.vendor.example:8443" fails the suffix test.
     * serverUri must not be null.
     */
    public boolean areHeadersRequired(final Uri serverUri) {

        boolean result = false;

        String scheme = serverUri.getScheme();
        String authority = serverUri.getAuthority();

        if (mServerUri != null
                && mServerUri.getScheme() != null
                && mServerUri.getAuthority() != null
                && mServerUri.getScheme().equalsIgnoreCase(scheme)
                && mServerUri.getAuthority().equalsIgnoreCase(authority)) {
            result = true;
        } else if (HTTPS.equalsIgnoreCase(scheme) && TextUtils.isEmpty(authority) == false) {
            String authLowerCase = authority.toLowerCase();
            for (String domain : INTERNAL_DOMAINS) {
                if (authLowerCase.endsWith(domain)) {
                    result = true;
                    break;
                }
            }
        }

        return result;

    }


    /**
     * Returns a fresh builder on every call. It sets the protocols, TLS and cleartext specs, the
     * timeouts, connection-failure retry, a Dispatcher, a connection pool, the interceptors and,
     * when a Context exists, a disk cache. Without a Context the client simply has no cache.
     */
    public OkHttpClient.Builder createBuilder() {
        Context context = AppContextProvider.getContext();

        final OkHttpClient baseClient = new OkHttpClient();
        final OkHttpClient.Builder builder = baseClient.newBuilder();

        List<Protocol> protocols = new ArrayList<Protocol>();
        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);

        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
        builder.protocols(protocols);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // Enqueued calls run on the shared executor, with at most 6 running at once for any one
        // host.
        Dispatcher dispatcher = new Dispatcher(mHTTPAsyncTasksExecutor);
        dispatcher.setMaxRequestsPerHost(6);
        builder.dispatcher(dispatcher);
        // Keeps up to 10 idle connections, each evicted after 5 seconds idle.
        ConnectionPool connectionPool=new ConnectionPool(10,5, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);

        FillCommonRequestHeadersInterceptor fillCommonHeadersInterceptor = new FillCommonRequestHeadersInterceptor();

        // As a network interceptor it sees only requests that actually go to the network, not
        // answers served from the cache.
        builder.addNetworkInterceptor(new HtmlErrorBodyInterceptor());
        // Application interceptors run in the order they are added, so the common headers are
        // filled in before the GZIP interceptor sees the request.
        builder.addInterceptor(fillCommonHeadersInterceptor);
        builder.addInterceptor(mGZIPRequestInterceptor);

        if (context != null) {
            Cache okCache = OkHttpCacheGenerator.createApiCache(context);
            builder.cache(okCache);
        } else {
            Log.e(TAG, "Warning, context object in API initialization is null!", new RuntimeException("Context is null when initializing API class"));
        }

        return builder;
    }

    /**
     * Passing null makes the other overload use mServerUri at call time.
     */
    public <T> T callRequest(APIRequest<T> request) throws APIException {
        return callRequest(null, request);
    }

    /**
     * Performs the call on the calling thread and blocks until the response arrives or a timeout
     * expires. Every failure reaches the caller as an APIException thrown from one place at the
     * end. The result is whatever parseResponse returns, which may be null.
     */
    public <T> T callRequest(Uri serverUri, APIRequest<T> request) throws APIException {

        int callId = -1;

        // Reads and increments under the lock so concurrent calls get distinct ids for matching
        // request and response log lines.
        synchronized (mAPICallsCountLock) {
            callId = mAPICallsCount;
            mAPICallsCount++;
        }
        APIException exception = null;
        T result = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();

            if (serverUri == null) {
                serverUri = mServerUri;
            }

            // Only hosts passing areHeadersRequired get a session passed to the request factory:
            // the request's own one, else the default session.
            if (areHeadersRequired(serverUri)) {
                requestBuilder = requestFactory.createCommonRequestBuilder(request.getSession(SessionController.getDefaultSession()), requestBuilder);
            } else {
                requestBuilder = requestFactory.createCommonRequestBuilder(requestBuilder, new HeadersFactoryImpl().create());
            }


            Uri.Builder uriBuilder = serverUri.buildUpon();
            uriBuilder.appendEncodedPath(request.getEncodedPath());

            String httpMethod = request.getHttpMethod();
            Map<String, String> httpParams = request.getHttpParameters();
            RequestBody httpRequestBody = request.getRequestBody();

            // With no explicit body, POST, PUT and DELETE carry their parameters as a form body,
            // so {a=1} is sent as a=1. A POST or PUT without parameters sends the JSON "{}", and a
            // DELETE without parameters has no body. Every other case, including a request with an
            // explicit body, puts the parameters in the query string.
            if (httpRequestBody == null && ("POST".equals(httpMethod) || "PUT".equals(httpMethod) || "DELETE".equals(httpMethod))) {
                if (httpParams != null && httpParams.size() > 0) {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    for (Map.Entry<String, String> paramEntry :  httpParams.entrySet()) {
                        bodyBuilder.add(paramEntry.getKey(), paramEntry.getValue());
                    }
                    httpRequestBody = bodyBuilder.build();
                } else if (("POST".equals(httpMethod) || "PUT".equals(httpMethod))) {
                    httpRequestBody = RequestBody.create("{}", APIRequest.JSON_MEDIA_TYPE);
                }

            } else if (httpParams != null) {
                for (Map.Entry<String, String> paramEntry :  httpParams.entrySet()) {
                    uriBuilder.appendQueryParameter(paramEntry.getKey(), paramEntry.getValue());
                }
            }


            Request okRequest = requestBuilder.url(uriBuilder.build().toString())
                    .method(httpMethod, httpRequestBody).build();

            // The header line is logged before execution, so a call that throws still leaves its
            // request line in the log.
            APIRequest(mLogger, callId, okRequest);

            Response response = mClient.newCall(okRequest).execute();

            APIResponse(mLogger, callId, response);

            // The byte stream is taken before the status check so that both branches can close it.
            InputStream is = response.body().byteStream();

            // Only statuses 200–206 are parsed; the finally block closes the stream even when
            // parseResponse throws.
            if (isHTTPStatusCodePositive(response.code())) {
                try {
                    result = request.parseResponse(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable ignored) {
                            Log.e(TAG, ignored);
                        }
                    }
                }

            } else {
                // Server errors are thrown as they are, without the generic error log
                printErrorLogAndClosStream(is);
                // The warning includes a pretty-printed stack trace of the calling thread, which
                // shows who made the failing call.
                Log.w(TAG, "Response code: " + response.code() + " response message: " + response.message() + " stack trace " + stackTraceService.prettyPrintedStackTrace());
                // The exception is only stored here; the catch blocks below do not see it, and it
                // is thrown after them.
                exception = new APIServerException(response.code(), response.message());
            }
        } catch (APIException e) {
            Log.w(LOG_TAG, "Error while executing callRequest method!", e);
            exception = e;
        } catch (Throwable e) {
            Log.w(LOG_TAG, "Error while executing callRequest method!", e);
            exception = new APIException(e);
        }

        if (exception != null) {
            throw exception;
        }

        return result;
    }//callRequest(..)


    /**
     * Closes the stream and logs close failures instead of throwing them.
     */
    private void printErrorLogAndClosStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Throwable ignored) {
                Log.e(TAG, ignored);
            }
        }
    }

    /**
     * Returns the current client; setServerGZIPContentEnabled replaces mClient, so a reference
     * fetched earlier keeps the old interceptor list.
     */
    public OkHttpClient getClient() {
        return this.mClient;
    }

    /**
     * Callback pair for asyncCallRequest; each request gets exactly one of the two methods, run on
     * the chosen Handler's thread.
     */
    public static interface OnAPIAsyncResponse<T> {
        public void onAPIRequestSuccess(APIRequest<T> request, T object);
        public void onAPIRequestFailure(APIRequest<T> request, APIException exception);
    }

    public static interface OnAPIAsyncResponseWeak<T> extends OnAPIAsyncResponse<T>{
        // A tag interface
    }


    /**
     * Delivers the callback on the main thread; a null server URI falls back to mServerUri when
     * the job runs, not when it is queued.
     */
    public <T> void asyncCallRequest(APIRequest<T> request, OnAPIAsyncResponse<T> callback) {
        asyncCallRequest(null, request, callback, mMainThreadHandler);
    }

    public <T> void asyncCallRequest(APIRequest<T> request, OnAPIAsyncResponse<T> callback, Handler handler) {
        asyncCallRequest(null, request, callback, handler);
    }

    public <T> void asyncCallRequest(Uri serverUri, APIRequest<T> request, OnAPIAsyncResponse<T> callback) {
        asyncCallRequest(serverUri, request, callback, mMainThreadHandler);
    }

    /**
     * Runs the whole call as a job on the executor rather than through OkHttp's enqueue; a null
     * handler falls back to the main-thread Handler.
     */
    public <T> void asyncCallRequest(Uri serverUri, APIRequest<T> request, OnAPIAsyncResponse<T> callback, Handler handler) {

        if (handler == null) {
            handler = mMainThreadHandler;
        }

        Runnable runner = new AsyncHandlerRunner<T>(serverUri, request, callback, handler);
        mHTTPAsyncTasksExecutor.execute(runner);
    }


    /**
     * Static, so it holds no reference to an API instance; it reaches the singleton again through
     * getInstance when it runs.
     */
    private static class AsyncHandlerRunner<T> implements Runnable {

        private Uri mServerUri;
        private APIRequest<T> mRequest;
        private OnAPIAsyncResponse<T> mCallback;
        private Handler mHandler;

        AsyncHandlerRunner(Uri serverUri, APIRequest<T> request, OnAPIAsyncResponse<T> callback, Handler handler) {
            mServerUri = serverUri;
            mRequest = request;
            // The callback is passed through wrapIfNeeded once, at construction, and both outcomes
            // go to the wrapped callback.
            mCallback = OnAsyncCallResponseWrapper.wrapIfNeeded(callback);
            mHandler = handler;
        }

        @Override
        public void run() {

            try {
                // The result is captured as Object and cast back to T inside the posted Runnable;
                // that cast is unchecked.
                final Object result = API.getInstance().callRequest(mServerUri, mRequest);
                mHandler.post(new Runnable() {
                    public void run() {
                        mCallback.onAPIRequestSuccess(mRequest, (T) result);
                    }
                });

            } catch (Throwable e) {
                // Non-APIException throwables are wrapped so that onAPIRequestFailure always
                // receives an APIException.
                final APIException exception;

                if (e instanceof APIException) {
                    exception = (APIException) e;
                } else {
                    exception = new APIException(e);
                }

                mHandler.post(new Runnable() {
                    public void run() {
                        mCallback.onAPIRequestFailure(mRequest, exception);
                    }
                });
            }
        }

    }


    /**
     * Returns the base URI that callRequest uses when no URI is given and that areHeadersRequired
     * compares against.
     */
    public Uri getServerUri() {
        return mServerUri;
    }

    /**
     * Affects later calls only; both the fallback URI and the session-header host match change.
     */
    public void setServerUri(Uri serverUri) {
        mServerUri = serverUri;
    }

    /**
     * True when the shared GZIP interceptor instance is among the current client's application
     * interceptors.
     */
    public boolean isServerGZIPContentEnabled() {
        return mClient.interceptors().contains(mGZIPRequestInterceptor);
    }

    /**
     * Rebuilds the client from the current one; OkHttp's newBuilder keeps the same dispatcher,
     * connection pool and cache, so only the interceptor list differs. Enabling adds the
     * interceptor only if it is absent, which avoids a duplicate, and a re-added interceptor goes
     * to the end of the list.
     */
    public void setServerGZIPContentEnabled(boolean enabled) {
        OkHttpClient.Builder builder = mClient.newBuilder();

        if (enabled) {
            if (!builder.interceptors().contains(mGZIPRequestInterceptor)) {
                builder.addInterceptor(mGZIPRequestInterceptor);
            }
            mClient = builder.build();
        } else {
            builder.interceptors().remove(mGZIPRequestInterceptor);
            mClient = builder.build();
        }
    }


    /**
     * Wraps a stream and copies every byte that is read into an in-memory buffer, which starts at
     * 2048 bytes and grows as needed; getLoggingOutputStream exposes the copy.
     */
    private static class LoggingInputStream extends InputStream {

        private InputStream mWrappedInputStream;
        private ByteArrayOutputStream mOutputStream;

        public LoggingInputStream(InputStream is) {
            mWrappedInputStream = is;
            mOutputStream = new ByteArrayOutputStream(2048);
        }

        @Override
        public int available() throws IOException {
            return mWrappedInputStream.available();
        }

        @Override
        public void close() throws IOException {
            mWrappedInputStream.close();
            mOutputStream.close();
        }

        @Override
        public void mark(int readlimit) {
            mWrappedInputStream.mark(readlimit);
        }

        @Override
        public boolean markSupported() {
            return mWrappedInputStream.markSupported();
        }

        @Override
        public int read() throws IOException {
            int value = mWrappedInputStream.read();
            // The end-of-stream value -1 falls outside 0–255, so it is not recorded.
            if (value >= 0 && value <= 255) {
                mOutputStream.write(value);
            }

            return value;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            int count = mWrappedInputStream.read(buffer);
            if (count > 0) {
                mOutputStream.write(buffer, 0, count);
            }
            return count;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int count = mWrappedInputStream.read(buffer, offset, length);
            if (count > 0) {
                mOutputStream.write(buffer, offset, count);
            }
            return count;
        }

        @Override
        public synchronized void reset() throws IOException {
            mWrappedInputStream.reset();
            mOutputStream.reset();
        }

        @Override
        public long skip(long byteCount) throws IOException {
            // Skipping is refused with UnsupportedOperationException; callers have to read bytes
            // through read to advance.
            throw new UnsupportedOperationException();
        }

        public ByteArrayOutputStream getLoggingOutputStream() {
            return mOutputStream;
        }

    }

    /**
     * Inclusive range 200–206: 204 returns true, while 207, 304 and 404 return false.
     */
    public static boolean isHTTPStatusCodePositive(int status) {
        return status >= 200 && status <= 206;
    }

}
