package com.tellalio.android.movementmonitor;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_directions_walk_grey_24dp = 0x7f0802a8;
        public static int ic_directions_walk_white_24dp = 0x7f0802a9;
        public static int lifecoin_system_icon_active = 0x7f080331;
        public static int lifecoin_system_icon_idle = 0x7f080332;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f13011d;
        public static int notification_channel_name = 0x7f130685;
        public static int notification_title_idle = 0x7f130689;
        public static int notification_title_walking = 0x7f13068a;
    }

    public static final class style {
        private style() {}

        public static int Theme_Transparent = 0x7f140346;
    }
}
