/*
 * Returns a fixed, enabled education library configuration with five URLs for courses, categories,
 * articles, authors and tags, in the model constructor's order. It never calls
 * getAPPSettingsForKey, yet fills the same EduLibAZB role as the settings-backed implementation.
 */
package com.tellalio.android.argus.education

import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.azb_models.AZBEduLibModel

class EduLibAZBTest : AZB(), EduLibAZB {

    override fun getEducationLibraryData(): AZBEduLibModel? {

        return AZBEduLibModel(
            true,
            "https://cdn.content.example/static/ihr_education_library_json/v1/AZEducationLibraryCourseCache_v1.json",
            "https://cdn.content.example/static/ihr_education_library_json/v1/AZEducationLibraryCategoryCache_v1.json",
            "https://cdn.content.example/static/ihr_education_library_json/v1/AZEducationLibraryArticleCache_v1.json",
            "https://cdn.content.example/static/ihr_education_library_json/v1/AZEducationLibraryAuthorCache_v1.json",
            "https://cdn.content.example/static/ihr_education_library_json/v1/AZEducationLibraryTagInfoCache_v1.json"
        )
    }
}
