// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** One chat message. */
public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
