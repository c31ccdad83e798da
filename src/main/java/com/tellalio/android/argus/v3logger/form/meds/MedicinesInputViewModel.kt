package com.tellalio.android.argus.v3logger.form.meds

import android.app.Application
import com.tellalio.android.argus.v3logger.LoggingViewModel

/** The logger's view model as the medicine dose screen binds it. */
class MedicinesInputViewModel(application: Application) : LoggingViewModel(application)
