// Stand-in for ChatKit (com.stfalcon.chatkit), a small local replacement: the library is not served.
package com.stfalcon.chatkit;

/** The ChatKit view ids the app's message layouts use (plain ints outside the app's 0x7f resource range). */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int bubble = 0x7e000001;
        public static final int messageText = 0x7e000002;
        public static final int messageTime = 0x7e000003;
        public static final int messageUserAvatar = 0x7e000004;

        private id() {
        }
    }
}
