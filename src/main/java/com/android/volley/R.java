package com.android.volley;

public final class R {

    public static final class color {

        public static final int photo_crop_dim_color = 2131427458;

        public static final int photo_crop_highlight_color = 2131427459;

        public static final int solid_black = 2131427506;
    }


    public static final class dimen {

        public static final int photo_crop_stroke_width = 2131165295;

        public static final int photo_crop_width = 2131165296;

        public static final int photo_preview_size = 2131165297;
    }


    public static final class string {

        public static final int auth_failed = 2131034165;

        public static final int generic_error = 2131034183;

        public static final int generic_server_down = 2131034184;

        public static final int generic_server_timeout = 2131034185;

        public static final int no_internet = 2131034203;

        public static final int no_network_connection = 2131034204;

        public static final int parsing_failed = 2131034206;
    }
}
