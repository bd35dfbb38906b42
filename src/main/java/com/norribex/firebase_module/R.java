package com.norribex.firebase_module;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_launcher_round = 0x7f0801e5;
        public static int ic_notification_black = 0x7f0801f8;

        private drawable() {}
    }
}
