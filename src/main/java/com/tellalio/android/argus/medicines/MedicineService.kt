/*
 * Manages the user's medicines through the shared API singleton and keeps MedicineCache in step
 * with every successful fetch, add, update and delete. Each callback-based request is wrapped in
 * an RxJava Single or Completable, so nothing runs until a subscriber attaches. A second path
 * works on locally stored check-ins: it binds to the check-in sync service and queries the
 * check-ins of type "medicine". It then either deletes the one tied to a medicine id or inserts
 * new check-ins for doses. Saving doses needs three things in order: the user profile, then a
 * freshly generated remote id, then the service connection.
 */
package com.tellalio.android.argus.medicines

import android.content.Context

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.APIObjectUtils
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.readCheckIns
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.medicines.model.DoseOfMedicine
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.medicines.model.MedicineListModel
import com.tellalio.android.argus.medicines.request.AddMedicineRequestPost
import com.tellalio.android.argus.medicines.request.DeleteMedicineRequestPost
import com.tellalio.android.argus.medicines.request.GetMedicineRequest
import com.tellalio.android.argus.medicines.request.UpdateMedicineRequestPut
import com.tellalio.android.argus.utils.AppContextProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

interface MedicineService {

    fun requestMedicines(updateCache: Boolean = true): Single<List<Medicine>>

    fun requestTraceableMedicines(updateCache: Boolean = true): Single<List<Medicine>>

    fun requestNotTraceableMedicines(updateCache: Boolean = true): Single<List<Medicine>>

    fun requestDeleteMedicine(id: String): Single<Medicine>

    fun requestCheckMedicineExists(id: String): Single<Boolean>

    fun requestAddMedicine(medicine: Medicine): Single<Medicine>

    fun requestUpdateMedicine(medicine: Medicine): Single<Medicine>

    fun deleteMedicineCheckInIfExists(medicineId: String, context: Context): Single<Boolean>

    fun saveMedicinesAsCheckIns(medicines: List<Medicine>, timestamp: Long? = null, filterOutTraceable: Boolean = false): Completable

    fun saveMedicineDosesAsCheckIns(medicines: List<DoseOfMedicine>, timestamp: Long? = null, filterOutTraceable: Boolean = false): Completable

    /**
     * Defaults to the application context from AppContextProvider, so callers outside an Activity
     * can build it without passing one.
     */
    class Default(val context: Context = AppContextProvider.getContext()) : MedicineService {

        /**
         * Supplies the user that saveMedicineDosesAsCheckIns attaches to inserted check-ins.
         */
        private val profileRepository: UserProfileRepository = UserProfileRepositoryImpl()
        private val goalsService: GoalsService = GoalsService.Default()

        /**
         * Any subscriber receives only entries whose type is "medicine". A null response or null
         * data list resolves to an empty list rather than an error.
         */
        override fun requestMedicines(updateCache: Boolean): Single<List<Medicine>> =
            Single.create { emitter ->
                API.getInstance().asyncCallRequest<MedicineListModel>(GetMedicineRequest(), object : API.OnAPIAsyncResponse<MedicineListModel> {
                    override fun onAPIRequestSuccess(request: APIRequest<MedicineListModel>, response: MedicineListModel?) {
                        emitter.onSuccess(response?.data?.filter { it.type == "medicine" } ?: emptyList())
                    }

                    override fun onAPIRequestFailure(request: APIRequest<MedicineListModel>, exception: APIException) {
                        emitter.onError(exception)
                    }
                })
            }.doOnSuccess {
                // With updateCache false, the cache keeps its previous contents even after a
                // successful fetch. Failed fetches never reach this step.
                if (updateCache) {
                    MedicineCache.set(it)
                }
            }

        /**
         * Each call performs its own full fetch. The flatten-filter-collect chain keeps the
         * server's order among the matching entries.
         */
        override fun requestTraceableMedicines(updateCache: Boolean): Single<List<Medicine>> =
            requestMedicines(updateCache).flatMapObservable { Observable.fromIterable(it) }.filter { it.isTraceable }.toList()

        override fun requestNotTraceableMedicines(updateCache: Boolean): Single<List<Medicine>> =
            requestMedicines(updateCache).flatMapObservable { Observable.fromIterable(it) }.filter { !it.isTraceable }.toList()

        /**
         * The cache entry removed is the Medicine returned by the server, not one looked up by the
         * id argument.
         */
        override fun requestDeleteMedicine(id: String): Single<Medicine> =
            callMedicineRequestAsSingle(DeleteMedicineRequestPost(id))
                .doOnSuccess { MedicineCache.remove(it) }

        /**
         * Uses the default updateCache of true, so checking existence also overwrites the cache.
         * An id that matches no entry gives false.
         */
        override fun requestCheckMedicineExists(id: String): Single<Boolean> =
            requestMedicines().map { it.any { medicine -> medicine.id == id } }

        override fun requestAddMedicine(medicine: Medicine): Single<Medicine> =
            callMedicineRequestAsSingle(AddMedicineRequestPost(medicine))
                .doOnSuccess { MedicineCache.add(it) }

        override fun requestUpdateMedicine(medicine: Medicine): Single<Medicine> =
            callMedicineRequestAsSingle(UpdateMedicineRequestPut(medicine))
                .doOnSuccess { MedicineCache.replace(it) }

        /**
         * Resolves true only when a matching check-in was found and passed to deleteCheckins.
         * Otherwise it resolves false, with nothing deleted.
         */
        override fun deleteMedicineCheckInIfExists(medicineId: String, context: Context): Single<Boolean> =
            Single.create<Boolean> { e ->
                CheckinsSyncServiceConnectionHelper(context).connect { service, _ ->
                    try {
                        // A null service makes the non-null assertion throw here. The outer catch
                        // turns that into onError.
                        service!!.queryCheckInsByTypeAsynchronously("medicine") {
                            try {
                                // A null query result throws inside this try, so the Single fails
                                // instead of crashing the callback.
                                val checkIns = readCheckIns(it!!)
                                // Only the first matching check-in is deleted. Any further
                                // check-ins with the same medicine_id stay in storage.
                                val dbCheckIn = checkIns.getByMedicineId(medicineId)
                                val result: Boolean
                                if (dbCheckIn != null) {
                                    result = true
                                    //remove local medicine check-in
                                    CheckinSyncServiceAPI.deleteCheckins(context, arrayOf(dbCheckIn))
                                } else {
                                    result = false
                                }
                                e.onSuccess(result)
                            } catch (exc: Exception) {
                                e.onError(exc)
                            }
                        }
                    } catch (exc: Exception) {
                        e.onError(exc)
                    }
                }
            }

        /**
         * Turns each Medicine into a DoseOfMedicine through its constructor and then follows the
         * dose path unchanged.
         */
        override fun saveMedicinesAsCheckIns(medicines: List<Medicine>, timestamp: Long?, filterOutTraceable: Boolean): Completable =
            saveMedicineDosesAsCheckIns(medicines.map(::DoseOfMedicine), timestamp, filterOutTraceable)

        override fun saveMedicineDosesAsCheckIns(medicines: List<DoseOfMedicine>, timestamp: Long?, filterOutTraceable: Boolean): Completable =
            Completable.create { e ->
                profileRepository.getUser().subscribe({ user ->
                    val remoteId = APIObjectUtils.generateNewRemoteId()
                    CheckinsSyncServiceConnectionHelper(context).connect { service, forceSync ->
                        if (service == null) {
                            e.onError(NullPointerException())
                        }
                        service?.queryCheckInsByTypeAsynchronously("medicine") {
                            try {
                            val checkIns = readCheckIns(it!!).apply {
                                sortByDescending { checkIn -> checkIn.timeStamp }
                            }

                            // Doses without hasDose are always dropped. When filterOutTraceable is
                            // true, only traceable ones remain. Example: A traceable with a dose,
                            // B untraceable with a dose, C with no dose gives [A] when the flag is
                            // true and [A, B] when it is false.
                            val productsWithDose = medicines.filter { it.hasDose }.let {
                                if (filterOutTraceable) {
                                    it.filter { it.isTraceable }
                                } else {
                                    it
                                }
                            }
                            // An empty selection completes without writing anything to local
                            // storage.
                            if (productsWithDose.isEmpty()) {
                                e.onComplete()
                            } else {
                                // A null timestamp picks the overload without a timestamp
                                // argument. Otherwise the caller's value is passed through.
                                if (timestamp == null) {
                                    CheckinSyncServiceAPI.insertMedicineCheckInList(
                                            context,
                                            user,
                                            productsWithDose,
                                            remoteId
                                    )
                                } else {
                                    CheckinSyncServiceAPI.insertMedicineCheckInList(
                                            context,
                                            user,
                                            productsWithDose,
                                            remoteId,
                                            timestamp
                                    )
                                }
                                e.onComplete()
                            }
                            } catch (exc: Exception) {
                                e.onError(exc)
                            }
                        }
                    }
                }, e::onError)
            }

        /**
         * Creating the Single inside create means each subscription sends a new request.
         */
        private fun callMedicineRequestAsSingle(request: AbstractAPIRequest<Medicine>): Single<Medicine> =
            Single.create { e ->
                callMedicineRequest(request, e)
            }

        /**
         * Forwards exactly one success or one error from the API callback to the emitter.
         */
        private fun callMedicineRequest(request: AbstractAPIRequest<Medicine>, e: SingleEmitter<Medicine>) {
            API.getInstance().asyncCallRequest(request, object : API.OnAPIAsyncResponse<Medicine> {
                override fun onAPIRequestSuccess(request: APIRequest<Medicine>, response: Medicine) {
                    e.onSuccess(response)
                }

                override fun onAPIRequestFailure(request: APIRequest<Medicine>, exception: APIException) {
                    e.onError(exception)
                }
            })
        }

        companion object {

            /**
             * Check-ins lacking a medicine_id property never match, so the property is not read as
             * a string for them. The result is the first match in list order, or null.
             */
            private fun List<CheckIn>.getByMedicineId(medicineId: String): CheckIn? {
                return find { checkIn ->
                    if (checkIn.containsProperty("medicine_id")) {
                        checkIn.getPropertyAsString("medicine_id") == medicineId
                    } else {
                        false
                    }
                }
            }
        }


    }
}
