/*
 * Collects a share's subject, message and image through chained setters, each returning the
 * builder, then build() turns them into one ACTION_SEND intent. Setters may be called in any
 * order, and a later call replaces an earlier value.
 */
package com.tellalio.android.argus.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds an ACTION_SEND intent with a message, an optional subject and an optional image.
 */
public class ShareIntentBuilder {
    private String subject;
    private String message;
    private Uri imageUri;

    public ShareIntentBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareIntentBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ShareIntentBuilder setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }
}
