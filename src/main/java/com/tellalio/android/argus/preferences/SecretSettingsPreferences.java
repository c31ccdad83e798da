package com.tellalio.android.argus.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.tellalio.android.argus.core.BuildConfig;
import com.tellalio.android.argus.utils.Log;

/**
 * This class is an API for getting and setting the various hidden/secret settings.
 */
public class SecretSettingsPreferences {

	private static final String LOG_TAG = "SecretSettingsPreferences";

	private static final String SHARED_PREF_NAME = LOG_TAG;

	private static final String SERVER_KEY = "SERVER_KEY";
	private static final String SERVER_GZIP_KEY = "SERVER_GZIP_KEY";

	private static final String SYNC_NOTIFICATION_KEY = "syncNotification";

	private static final String DEBUG_INSTRUMENTATION = "debug_instrumentation";

	/**
	 * Singleton instance, created lazily by {@link #getInstance(Context)}.
	 */
	private static volatile SecretSettingsPreferences instance;

	/**
	 * Lazy, double-checked creation. The first non-null context builds the single instance; later
	 * contexts are only checked for null and then ignored.
	 */
	public static SecretSettingsPreferences getInstance( Context context ) throws NullPointerException
	{
		if( context == null )
		{
			throw new NullPointerException( "Context cannot be null!" );
		}

		if( instance == null )
		{
			synchronized( SecretSettingsPreferences.class )
			{
				if( instance == null )
				{
					instance = new SecretSettingsPreferences( context );
				}
			}
		}

		return instance;
	}

	private SharedPreferences mSharedPreferences;

	private SecretSettingsPreferences( Context context )
	{
		// The file name is LOG_TAG, so renaming LOG_TAG moves these settings to a new file and
		// stops reading the stored values.
		mSharedPreferences = context.getSharedPreferences( SHARED_PREF_NAME, Context.MODE_PRIVATE );
	}

	/**
	 * Returns the stored server uri, or the default API server if none is stored or it cannot be parsed.
	 */
	public Uri getServerUri()
	{
		// Default to this value.
		Uri serverUri = BuildConfig.API_SERVER;

		final String serverUriString = mSharedPreferences.getString( SERVER_KEY, null );

		if( serverUriString != null )
		{
			// Trimming makes a blank or whitespace-only value fall back to API_SERVER, as does a
			// value whose parse throws.
			final String uriString = serverUriString.trim();

			if( !uriString.isEmpty() )
			{
				try
				{
					serverUri = Uri.parse( uriString );
				}
				catch( final Throwable e )
				{
					Log.e( LOG_TAG, "Could not parse server uri \"" + uriString + "\"!", e );
				}
			}
		}

		return serverUri;
	}

	/**
	 * Sets the server uri. Note that the previous preference will be overwritten.
	 */
	public void setServerUri( final Uri serverUri )
	{
		// Allow setting "null" which will just reset this value.
		if( serverUri == null || serverUri.isRelative() )
		{
			// Only absolute uris are stored; null or a relative uri removes the key so
			// getServerUri returns the default again.
			mSharedPreferences.edit().remove( SERVER_KEY ).apply();
		}
		else
		{
			mSharedPreferences.edit().putString( SERVER_KEY, serverUri.toString() ).apply();
		}
	}

	/**
	 * Gzip is on unless turned off, while sync notification and debug instrumentation are off
	 * unless turned on.
	 */
	public boolean isServerGZIPContentEnabled()
	{
		// Default to enabled.
		return mSharedPreferences.getBoolean( SERVER_GZIP_KEY, true );
	}

	public void setServerGZIPContentEnabled( final boolean useGZIPContent )
	{
		mSharedPreferences.edit().putBoolean( SERVER_GZIP_KEY, useGZIPContent ).apply();
	}

	public boolean isSyncNotificationEnabled()
	{
		// Default to disabled.
		return mSharedPreferences.getBoolean( SYNC_NOTIFICATION_KEY, false);
	}

	public void setSyncNotificationEnabled( final boolean syncNotification )
	{
		mSharedPreferences.edit().putBoolean( SYNC_NOTIFICATION_KEY, syncNotification ).apply();
	}

	public boolean isDebugInstrumentationEnabled()
	{
		// Default to disabled.
		return mSharedPreferences.getBoolean( DEBUG_INSTRUMENTATION, false );
	}

	public void setDebugInstrumentationEnabled( boolean instrumentation )
	{
		mSharedPreferences.edit().putBoolean( DEBUG_INSTRUMENTATION, instrumentation ).apply();
	}
}
