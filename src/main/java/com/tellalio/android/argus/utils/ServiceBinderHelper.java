/*
 * Binds to CheckInsSyncService and hands the bound service instance to a callback supplied by the
 * caller. connect creates a fresh connection object and starts binding. The inner connection casts
 * the binder to CheckInsSyncServiceBinder, and the shared serviceConnected flag makes the
 * connected callback fire once until something resets it. disconnect unbinds the stored connection
 * and swaps in the no-op NULL connection, so it pairs with an earlier connect.
 */
package com.tellalio.android.argus.utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;

public class ServiceBinderHelper {
	
	private final static String LOG_TAG = "ServiceBinderHelper";
	
	/**
	 * No-op connection held whenever nothing is bound; disconnect puts it back after unbinding.
	 */
	private final static ServiceConnection NULL = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder ) {
			
		}
		
	};
	
	
	public static interface OnServiceConnectedCallback <T extends Service>{
		public void onServiceConnected(T service);
	}
	
	public static interface OnServiceDisconnectedCallback {
		/**
		 * No-op default used by the single-argument constructor when the caller has no interest in
		 * disconnects.
		 */
		public static final OnServiceDisconnectedCallback NULL = () -> {};
		
		public void onServiceDisconnected();
	}
	
	
	private class ServiceConnectionImplementation implements ServiceConnection{

		@SuppressWarnings("unchecked")
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)");
			// Repeated onServiceConnected deliveries reach the callback only once, until
			// onServiceDisconnected or disconnect clears the flag.
			if( !serviceConnected ){
				serviceConnected = true;
                // The cast requires the service's binder to be a CheckInsSyncServiceBinder; any
                // other binder throws ClassCastException here.
                final CheckInsSyncService service1 = ((CheckInsSyncServiceBinder)service).getService();
                connectedCallback.onServiceConnected(service1);
			}
		}
		
	
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)");
			// Clearing the flag lets a later reconnection deliver the service to the callback
			// again.
			serviceConnected = false;
			dcCallback.onServiceDisconnected();
		}	
	}
	
	
	public ServiceBinderHelper(
		OnServiceConnectedCallback<CheckInsSyncService> connectedCallback,
		OnServiceDisconnectedCallback dcCallback)
	{
		this.connectedCallback = connectedCallback;
		this.dcCallback = dcCallback;
		
		applicationContext = AppContextProvider.getContext();
	}
	
	public ServiceBinderHelper( OnServiceConnectedCallback<CheckInsSyncService> connectedCallback ){
		this(connectedCallback, OnServiceDisconnectedCallback.NULL);		
	}
	
	public void connect(){

		serviceConnection = new ServiceConnectionImplementation();
		// BIND_AUTO_CREATE starts the service if it is not running, and BIND_ABOVE_CLIENT and
		// BIND_IMPORTANT raise the service's priority relative to this client.
		applicationContext.bindService(
			new Intent(applicationContext, CheckInsSyncService.class), 
			serviceConnection, 
			Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);

	}
	public void disconnect(){

		applicationContext.unbindService(serviceConnection);
		// The flag is reset here because unbindService does not trigger onServiceDisconnected.
		serviceConnected = false;
		
		serviceConnection = NULL;        

	}
	
	
	private boolean serviceConnected = false;

	private final Context applicationContext;

	private final OnServiceDisconnectedCallback dcCallback;

    private ServiceConnection serviceConnection = NULL;
	
	private final OnServiceConnectedCallback<CheckInsSyncService> connectedCallback;

}
