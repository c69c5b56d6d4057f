package com.weldanor.utils;

import com.weldanor.icd10.R;

public class GraphicUtils {

    /**
     * Colour of a prescription category (xp.id) behind white text; -1 (packs of different
     * categories) and unknown ids share one neutral colour.
     */
    public static int getIndicatorColor(int prescriptionId) {
        switch (prescriptionId) {
            case 1:
                return R.color.drwidget_blue;
            case 2:
                return R.color.dark_gray_background;
            default:
                return R.color.gray;
        }
    }
}
