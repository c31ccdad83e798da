/*
 * Result of a questionnaire save: whether it succeeded, plus an optional message.
 */
package com.tellalio.android.argus.client_questionnaire

data class ClientQuestionnaireServiceResponse(val success:Boolean, val reason:String?)
