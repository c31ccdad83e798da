package com.tellalio.android.argus.check_ins.details

import android.widget.Toast
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.FriendRequestResponse
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.utils.ToastUtils

/**
 * Base of the answers to the friend and follow buttons of [UserDetailsActivity]: either way the
 * user is downloaded again, which resets the buttons to the server's state; a failure is also
 * shown as a toast; nothing happens once the screen is finishing.
 */
abstract class FriendActionResponse<T>(private val activity: UserDetailsActivity) : API.OnAPIAsyncResponse<T> {

    override fun onAPIRequestSuccess(request: APIRequest<T>?, response: T?) {
        if (!activity.isFinishing) {
            activity.startDownload()
        }
    }

    override fun onAPIRequestFailure(request: APIRequest<T>?, exception: APIException?) {
        if (!activity.isFinishing) {
            ToastUtils.makeInfoToast(activity, exception?.message ?: "Request failed", Toast.LENGTH_LONG).show()
            activity.startDownload()
        }
    }
}

class AddFriendResponse(activity: UserDetailsActivity) : FriendActionResponse<FriendRequestResponse>(activity)

class RemoveFriendResponse(activity: UserDetailsActivity) : FriendActionResponse<Boolean>(activity)

class AcceptFriendResponse(activity: UserDetailsActivity) : FriendActionResponse<FriendRequestResponse>(activity)

class RevokeRequestResponse(activity: UserDetailsActivity) : FriendActionResponse<FriendRequestResponse>(activity)

class StartFollowResponse(activity: UserDetailsActivity) :
    FriendActionResponse<com.tellalio.android.argus.api.model.StartFollowResponse>(activity)

class StopFollowResponse(activity: UserDetailsActivity) : FriendActionResponse<Boolean>(activity)
