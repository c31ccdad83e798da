package com.tellalio.android.argus.api.model;

/**
 * A temporary sign-in code (v2/token/tempcode).
 */
public class LoginTokenCodeModel {
}
