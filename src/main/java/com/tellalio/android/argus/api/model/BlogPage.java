package com.tellalio.android.argus.api.model;

/**
 * A blog page listed by v2/page.
 */
public class BlogPage {
}
