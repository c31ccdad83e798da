package com.tellalio.android.argus.files

import android.content.Context
import android.os.Environment
import com.tellalio.android.argus.utils.AppContextProvider
import java.io.File

/**
 * File directory, under the data folder.
 *
 * @param relativePath in relation to the root of this directory.
 */
class DataDirectory(
    context : Context = AppContextProvider.getContext(),
    relativePath : File? = null
)
    : FileDirectoryImpl(context, Environment.getDataDirectory().nullableResolve(relativePath))
