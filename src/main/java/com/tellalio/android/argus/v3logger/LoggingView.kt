package com.tellalio.android.argus.v3logger

import com.tellalio.android.argus.api.model.UserProfile

/** The logger screen as its view model drives it. */
interface LoggingView {
    fun showCategory(category: LogCategory, model: CategoryModel, profile: UserProfile)
    fun showAlertMessage(message: String)
    fun showPopup()
    fun showLoading()
    fun hideLoading()
    fun enableSaveButton()
    fun disableSaveButton()
    fun hideKeyboard()
    fun showStartUpdatingFixedFlexibleDosagesDialog()
    fun finish()
}

/** Receives what the category forms report about their entries. */
interface ModelConsumer {
    fun onModelChanged(category: LogCategory, model: CategoryModel, partiallyFilled: Boolean)
    fun onModelSaved(category: LogCategory, model: CategoryModel)
    fun onModelRemoved(model: CategoryModel)
    fun onModelInvalid(model: CategoryModel)
}
