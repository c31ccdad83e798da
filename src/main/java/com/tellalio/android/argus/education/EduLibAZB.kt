package com.tellalio.android.argus.education

import com.tellalio.android.argus.utils.azb_models.AZBEduLibModel

/** Where the education library settings (enabled flag, file addresses) come from. */
interface EduLibAZB {
    fun getEducationLibraryData(): AZBEduLibModel?
}
