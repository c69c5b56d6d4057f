package com.weldanor.libprescription;

/**
 * Class contains keys for resources used in module
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_biala_wystaw_recepte_117_88 = 2131230840;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755072;

        private string() {
        }
    }
}
