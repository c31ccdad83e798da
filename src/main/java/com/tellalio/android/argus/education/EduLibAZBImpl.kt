/*
 * Reads the education library settings from the app settings that the AZB base class returns for
 * one key, and turns them into an AZBEduLibModel. The response must hold that key, whose entry is
 * a map with a "value" map inside. That "value" map may hold an enabled flag and a "urls" map with
 * courses, categories, articles, authors and tags strings. Any field missing from these maps stays
 * null in the model, while a missing response, key or "value" entry makes the method return null.
 */
package com.tellalio.android.argus.education

import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.azb_models.AZBEduLibModel

class EduLibAZBImpl : AZB(), EduLibAZB {

    companion object {
        private const val KEY_EDUCATION_LIBRARY_CONFIG = "education_library_config"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_URLS = "urls"
        private const val KEY_COURSES = "courses"
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_ARTICLES = "articles"
        private const val KEY_AUTHORS = "authors"
        private const val KEY_TAGS = "tags"
    }

    override fun getEducationLibraryData(): AZBEduLibModel? {

        var azbAzbEduLibModel: AZBEduLibModel? = null;
        //fetch global config
        val appSettingsForKeyResp = getAPPSettingsForKey(KEY_EDUCATION_LIBRARY_CONFIG)

        // For example, a "value" of {"enabled": true} with no "urls" still yields a model: enabled
        // is true and all five URLs are null.
        appSettingsForKeyResp?.let { appSettingsForKeyRespNn ->
            if (appSettingsForKeyRespNn.containsKey(KEY_EDUCATION_LIBRARY_CONFIG)) {
                // These casts are unchecked, so an entry of another type throws ClassCastException
                // instead of being skipped.
                val eduLibConfig = appSettingsForKeyRespNn[(KEY_EDUCATION_LIBRARY_CONFIG)] as HashMap<*, *>

                if (eduLibConfig.containsKey("value")) {

                    val eduLibConfigValue = eduLibConfig[("value")] as HashMap<*, *>?

                    var enabled: Boolean? = null
                    var courses: String? = null
                    var categories: String? = null
                    var articles: String? = null
                    var authors: String? = null
                    var tags: String? = null

                    if (eduLibConfigValue!!.containsKey(KEY_ENABLED)) {
                        enabled = eduLibConfigValue[(KEY_ENABLED)] as Boolean?
                    }

                    if (eduLibConfigValue.containsKey(KEY_URLS)) {
                        val urlsJson = eduLibConfigValue[(KEY_URLS)] as HashMap<*, *>

                        if (urlsJson.containsKey(KEY_COURSES)) {
                            courses = urlsJson[(KEY_COURSES)] as String?
                        }

                        if (urlsJson.containsKey(KEY_CATEGORIES)) {
                            categories = urlsJson[(KEY_CATEGORIES)] as String?
                        }

                        if (urlsJson.containsKey(KEY_ARTICLES)) {
                            articles = urlsJson[(KEY_ARTICLES)] as String?
                        }

                        if (urlsJson.containsKey(KEY_AUTHORS)) {
                            authors = urlsJson[(KEY_AUTHORS)] as String?
                        }

                        if (urlsJson.containsKey(KEY_TAGS)) {
                            tags = urlsJson[(KEY_TAGS)] as String?
                        }
                    }
                    // Arguments follow the model constructor's order: the enabled flag first, then
                    // the five URLs in the same order as their keys.
                    azbAzbEduLibModel = AZBEduLibModel(
                        enabled,
                        courses,
                        categories,
                        articles,
                        authors,
                        tags
                    )

                }
            }
        }
        return azbAzbEduLibModel
    }
}
