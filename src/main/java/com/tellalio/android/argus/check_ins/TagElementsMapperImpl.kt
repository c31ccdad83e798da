package com.tellalio.android.argus.check_ins

import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagListFactory

/**
 * Maps server tag names to [TagElement]s of the known tags; unknown names become custom tags.
 */
class TagElementsMapperImpl {

    fun map(serverTags: List<String>): List<TagElement> {
        val known = TagListFactory.getInstance().allTags
        return serverTags.map { serverTag ->
            known.firstOrNull { serverTag.equals(it.serverTag, ignoreCase = true) }
                ?: TagElement(serverTag, "USER_CUSTOM_TAG", serverTag, true)
        }
    }
}
