/*
 * Tells doctor users from patient users; instances come only from createDoctor and createPatient,
 * each call giving a new object, so test with isDoctor or isPatient rather than comparing
 * references.
 */
package com.weldanor.icd10;

final class AppUserType {
    private static final int typeDoctor = 0;
    private static final int typePatient = 1;

    private int type;

    private AppUserType() {
    }

    public static AppUserType createDoctor() {
        AppUserType result = new AppUserType();
        result.type = typeDoctor;
        return result;
    }

    public static AppUserType createPatient() {
        AppUserType result = new AppUserType();
        result.type = typePatient;
        return result;
    }

    public boolean isDoctor() {
        return type == typeDoctor;
    }

    public boolean isPatient() {
        return type == typePatient;
    }
}
