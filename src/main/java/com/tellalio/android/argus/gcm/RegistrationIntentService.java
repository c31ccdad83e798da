/*
 * When started, fetches the current Firebase Cloud Messaging registration token and registers it
 * with the backend through the app API. The token arrives through an asynchronous completion
 * listener, so onHandleIntent may return before the token is delivered. A failed fetch only logs a
 * warning and sends nothing. The backend response, success or failure, is only logged.
 */
package com.tellalio.android.argus.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.PushRegisterResponse;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.RegisterForPushRequest;
import com.tellalio.android.argus.utils.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class RegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";
	private final GcmTokenStorage storage = new GcmTokenStorage();

	public RegistrationIntentService() {
		// IntentService uses this name for its worker thread.
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			FirebaseMessaging.getInstance().getToken()
					.addOnCompleteListener(new OnCompleteListener<String>() {
						@Override
						public void onComplete(Task<String> task) {
							if (!task.isSuccessful()) {
								Log.w(TAG, "Fetching FCM registration token failed", task.getException());
								return;
							}

							// Get new FCM registration token
							String token = task.getResult();

							sendRegistrationToServer(token);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendRegistrationToServer(String token) {
		// Call the API endpoint to do the registration with the new token

		API api = API.getInstance();

		// The token is sent with a prefix; for example, token abc is sent as android_abc.
		final String t = "android_" + token;
		api.asyncCallRequest(new RegisterForPushRequest(t), new API.OnAPIAsyncResponse<PushRegisterResponse>() {
			@Override
			public void onAPIRequestSuccess(APIRequest<PushRegisterResponse> request, PushRegisterResponse response) {
				com.tellalio.android.argus.utils.Log.d(TAG, "RegisterForPushRequest success!");
			}

			@Override
			public void onAPIRequestFailure(APIRequest<PushRegisterResponse> request, APIException exception) {
				Log.e(TAG, "Error occurred while attempting to register for push notifications", exception);
			}
		});

	}

}
