/*
 * Reports, as an RxJava Single, whether any check-in of subtype "continuous" exists by binding the
 * check-ins sync service, querying it asynchronously and unbinding after emitting.
 */
package com.tellalio.android.argus.cgm

import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.utils.AppContextProvider

import io.reactivex.Single

class CGMServiceImpl : CGMService {
    override fun isConnected(): Single<Boolean> {
        return Single.create { emitter ->
            val helper = CheckinsSyncServiceConnectionHelper(AppContextProvider.getContext())
            // Each subscription builds its own helper and binding, and the Single emits only once
            // the service is ready and the query returns.
            helper.setOnServiceReadyListener { service, callback ->
                service.queryCheckInsBySubTypeAsynchronously("continuous") { cursor ->
                    val checkins = cursor!!.readCheckIns()
                    emitter.onSuccess(checkins.isNotEmpty())
                    helper.unbindService()
                }
            }
            helper.bindService()
        }
    }
}
