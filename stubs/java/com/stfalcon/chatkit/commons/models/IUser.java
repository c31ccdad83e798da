// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit.commons.models;

/** The author of messages. */
public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
