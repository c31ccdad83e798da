package com.tellalio.android.argus.check_ins.fragmented_properties

import com.fasterxml.jackson.databind.JsonNode
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ObjectMapperProvider
import java.io.File
import java.io.InputStream
import java.net.URLEncoder

/**
 * Keeps the large properties of check-ins (GPS path, steps profile, PPG wave, workout JSON) in
 * files of their own, one per check-in and property, so the database rows stay small. A
 * fragmented check-in holds the marker "#name" instead of the property.
 */
class CheckInFragmentedPropertiesService(private val directory: File = fragmentedPropertiesDirectory) {

    /** A copy of the check-in with its large properties moved to files and replaced by markers. */
    fun fragment(checkIn: ICheckIn): CheckIn {
        val copy = CheckIn(checkIn.primaryValues, checkIn.secondaryValues)
        val remoteId = checkIn.remoteId ?: return copy
        for (name in FRAGMENTED_PROPERTIES) {
            val value = copy.getProperty(name) ?: continue
            try {
                val file = fileOf(remoteId, name)
                file.parentFile?.mkdirs()
                ObjectMapperProvider.getSharedJsonInstance().writeValue(file, value)
                copy.removeProperty(name)
                copy.setProperty(createFragmentedProperty(name), true)
            } catch (t: Throwable) {
                Log.e(LOG_TAG, "Could not store fragment $name of $remoteId; it stays inline", t)
            }
        }
        return copy
    }

    /** A copy of the check-in with every stored fragment put back in place of its marker. */
    fun defragment(checkIn: ICheckIn): CheckIn {
        val copy = CheckIn(checkIn.primaryValues, checkIn.secondaryValues)
        for (name in FRAGMENTED_PROPERTIES) {
            val marker = createFragmentedProperty(name)
            if (!copy.containsProperty(marker)) continue
            val node = loadFromCache(checkIn, name) ?: continue
            copy.removeProperty(marker)
            copy.setProperty(name, ObjectMapperProvider.getSharedJsonInstance().treeToValue(node, Any::class.java))
        }
        return copy
    }

    /** The stored fragment, or null when this device has none. */
    fun loadFromCache(checkIn: ICheckIn, name: String): JsonNode? {
        val remoteId = checkIn.remoteId ?: return null
        val file = fileOf(remoteId, name)
        return try {
            if (file.exists()) ObjectMapperProvider.getSharedJsonInstance().readTree(file) else null
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "Could not read fragment $name of $remoteId", t)
            null
        }
    }

    /**
     * The fragment from this device, else the property as the server has it (then stored here).
     * Blocking; must not run on the main thread.
     */
    @Throws(APIException::class)
    fun load(checkIn: ICheckIn, name: String, session: Session?): JsonNode? {
        loadFromCache(checkIn, name)?.let { return it }
        val remoteId = checkIn.remoteId ?: return null
        val node = API.getInstance().callRequest(FragmentPropertyRequest(session, checkIn, name)) ?: return null
        try {
            fileOf(remoteId, name).also { it.parentFile?.mkdirs() }
                .let { ObjectMapperProvider.getSharedJsonInstance().writeValue(it, node) }
        } catch (t: Throwable) {
            Log.w(LOG_TAG, "Could not cache fragment $name of $remoteId", t)
        }
        return node
    }

    /** Removes the stored fragments of the check-in. */
    fun delete(remoteId: String) {
        File(directory, encode(remoteId)).deleteRecursively()
    }

    /** Removes all stored fragments. */
    fun clear() {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun fileOf(remoteId: String, name: String) = File(File(directory, encode(remoteId)), encode(name) + ".json")

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    /**
     * Reads one property of a check-in from the server (GET v2/checkins/{remote id}); null when the
     * check-in has no such property.
     */
    class FragmentPropertyRequest(session: Session?, private val checkIn: ICheckIn, private val name: String) :
        AbstractAPIRequest<JsonNode?>("GET", session) {

        override fun getEncodedPath(): String = "v2/checkins/" + URLEncoder.encode(checkIn.remoteId, "UTF-8")

        @Throws(APIException::class)
        override fun parseResponse(responseStream: InputStream): JsonNode? {
            try {
                val node = getSharedObjectMapper().readTree(responseStream)
                ensureNotErrorOrThrowException(node)
                return node.get(name)?.takeUnless { it.isNull }
            } catch (e: java.io.IOException) {
                throw APIException(e)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CheckInFragmentedPropertiesService"

        /** Properties kept apart from the check-in rows. */
        val FRAGMENTED_PROPERTIES = listOf("path", "steps_profile", "wavedata", "fitness_workout_json")

        /** The marker a check-in holds in place of the kept-apart property. */
        fun createFragmentedProperty(name: String): String = "#$name"

        /** Directory of the stored fragments (in the app's files directory). */
        val fragmentedPropertiesDirectory: File
            get() = File(AppContextProvider.getContext().filesDir, "checkin_fragments").apply { mkdirs() }

        /**
         * A copy of the check-in without its large properties (each replaced by its marker), for
         * showing it; null for null.
         */
        fun getCheckInWithoutFragmentedProperties(checkIn: CheckIn?): CheckIn? {
            checkIn ?: return null
            val copy = CheckIn(checkIn.primaryValues, checkIn.secondaryValues)
            for (name in FRAGMENTED_PROPERTIES) {
                if (copy.containsProperty(name)) {
                    copy.removeProperty(name)
                    copy.setProperty(createFragmentedProperty(name), true)
                }
            }
            return copy
        }
    }
}
