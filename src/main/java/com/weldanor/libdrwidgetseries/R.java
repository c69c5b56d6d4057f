package com.weldanor.libdrwidgetseries;

public final class R {

    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int ic_aktualizuj = 0x7f080074;
        public static final int objasnienia = 0x7f0800a1;
        public static final int pobierz_opisy = 0x7f0800a2;
        public static final int polecane = 0x7f0800a3;
        public static final int r_drwidget_icd10_icon = 0x7f0800ab;
        public static final int r_icd9_icon = 0x7f0800ae;
        public static final int r_interakcje_icon = 0x7f0800af;
        public static final int r_lep_icon = 0x7f0800b0;
        public static final int r_nis_icon = 0x7f0800b1;
        public static final int r_pes_icon = 0x7f0800b3;
        public static final int rr = 0x7f0800b6;
        public static final int tlo_ustawien = 0x7f0800c0;
    }

    public static final class id {
        private id() {}
        public static final int appNameAndVersion = 0x7f090044;
        public static final int bAbout = 0x7f09004a;
        public static final int bDescr = 0x7f09004f;
        public static final int bDoUpdate = 0x7f090050;
        public static final int bExplains = 0x7f090052;
        public static final int bHelp = 0x7f090054;
        public static final int bInfo = 0x7f090056;
        public static final int bLicense = 0x7f090058;
        public static final int bRate = 0x7f090059;
        public static final int bRecommended = 0x7f09005a;
        public static final int dbText = 0x7f09007d;
        public static final int dbTitle = 0x7f09007e;
        public static final int extraText = 0x7f09008a;
        public static final int ivIcon = 0x7f0900b4;
        public static final int refText = 0x7f0900e5;
        public static final int refTitle = 0x7f0900e6;
        public static final int tvCaption = 0x7f090137;
        public static final int tvNameApp = 0x7f090139;
    }

    public static final class layout {
        private layout() {}
        public static final int f_about_drwidget_section_new = 0x7f0c0028;
        public static final int recommended_item = 0x7f0c0050;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f100040;
    }
}
