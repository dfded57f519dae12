package de.dratania.app;

public final class R {
    private R() {
    }

    public static final class color {
        public static int sdn_black = 2130837519;
        public static int sdn_blue = 2130837520;
        public static int sdn_red = 2130837521;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2130968597;
        public static int ic_stat_sdn = 2130968598;
        public static int sdn_logo = 2130968611;
        public static int splash_background = 2130968612;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131296256;
        public static int default_notification_channel_id = 2131296275;
        public static int default_notification_channel_name = 2131296276;
        public static int gcm_defaultSenderId = 2131296278;
        public static int google_api_key = 2131296279;
        public static int google_app_id = 2131296280;
        public static int google_crash_reporting_api_key = 2131296281;
        public static int google_storage_bucket = 2131296282;
        public static int project_id = 2131296283;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131361792;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131492864;
        public static int data_extraction_rules = 2131492865;
        public static int network_security_config = 2131492866;

        private xml() {
        }
    }
}
