/*
 * Base for questionnaire screen fragments; a subclass overrides getAnswer to supply its answer,
 * which otherwise defaults to null.
 */
package com.tellalio.android.argus.client_questionnaire

import com.tellalio.android.argus.api.model.GlucoseQuestionAnswer
import com.tellalio.android.argus.utils.framework.DisposableFragment

abstract class BaseQuestionnaireFragment: DisposableFragment() {

    open fun getAnswer(): GlucoseQuestionAnswer? = null
}
