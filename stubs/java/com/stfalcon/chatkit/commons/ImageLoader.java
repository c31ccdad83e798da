// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads an image (e.g. an avatar) from url into imageView. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
