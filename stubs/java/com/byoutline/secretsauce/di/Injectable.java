// Stand-in for SecretSauce (com.byoutline.secretsauce), a small local replacement: the library is not served.
package com.byoutline.secretsauce.di;

/** Marks a screen whose dependencies are injected. */
public interface Injectable {
}
