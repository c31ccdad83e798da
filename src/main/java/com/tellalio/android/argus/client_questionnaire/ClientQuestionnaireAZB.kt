/*
 * Reads the glucose questionnaire from the app settings available through AZB and turns it into a
 * ClientQuestionnaireModel. The nested settings map is written out as JSON text and parsed back
 * with Gson. Null is returned when the setting or its "value" entry is absent.
 */
package com.tellalio.android.argus.client_questionnaire

import com.tellalio.android.argus.api.model.ClientQuestionnaireModel
import com.tellalio.android.argus.utils.AZB
import com.google.gson.Gson
import org.json.JSONObject

class ClientQuestionnaireAZB : AZB() {
    companion object {

        private const val KEY_GLUCOSE_QUESTIONNAIRE = "glucose_questionnaire"

        fun getGlucoseQuestionnaire(): ClientQuestionnaireModel? {
            // No stored setting for this key means there is no questionnaire to build.
            val questionnaire = getAPPSettingsForKey(KEY_GLUCOSE_QUESTIONNAIRE)
                ?: return null

            @Suppress("UNCHECKED_CAST")
            if (!questionnaire.containsKey(KEY_GLUCOSE_QUESTIONNAIRE)
                    || !questionnaire.containsKey(KEY_GLUCOSE_QUESTIONNAIRE)) {
                return null
            }

            val questionnaireObject = questionnaire[KEY_GLUCOSE_QUESTIONNAIRE] as HashMap<String, Any>
            return if (questionnaireObject.containsKey("value")) {
                val gson = Gson()
                // JSONObject turns the nested map into JSON text so that Gson can bind its fields
                // onto the model class.
                val json = JSONObject(questionnaireObject["value"] as HashMap<*, *>).toString()
                gson.fromJson(json, ClientQuestionnaireModel::class.java)
            } else {
                null
            }
        }
    }
}
