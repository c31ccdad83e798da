package com.tellalio.android.argus.api.model

/**
 * The answers of one saved client questionnaire, by server key.
 */
class HealthRecordsClientQuestionnaire(val map: HashMap<String, Any>)
