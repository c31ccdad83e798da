package com.tellalio.android.argus.v3logger.form

import com.tellalio.android.argus.v3logger.CategoryModel

/** What a category form reports about the entry it edits. */
interface ModelChangedListener {
    fun onModelChanged(model: CategoryModel, isPartiallyFilled: Boolean)
    fun onModelSaved(model: CategoryModel)
    fun onModelInvalid(model: CategoryModel)
}
