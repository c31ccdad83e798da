package com.tellalio.android.argus.api;

/**
 * The blog; no calls are made through it yet (blog pages are loaded by the BlogPagesRequest).
 */
public interface BlogApi {
}
