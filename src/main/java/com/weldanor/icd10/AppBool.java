/*
 * Two-valued flag that can only be built through createTrue and createFalse; each call makes a new
 * object, so compare results with isTrue or isFalse rather than by reference.
 */
package com.weldanor.icd10;

final class AppBool {
    private static final int typeTrue = 0;
    private static final int typeFalse = 1;

    private int type;

    private AppBool() {
    }

    public static AppBool createTrue() {
        AppBool result = new AppBool();
        result.type = typeTrue;
        return result;
    }

    public static AppBool createFalse() {
        AppBool result = new AppBool();
        result.type = typeFalse;
        return result;
    }

    public boolean isTrue() {
        return type == typeTrue;
    }

    public boolean isFalse() {
        return type == typeFalse;
    }
}
