/*
 * Mutable holder for the app's current AppUserType, set at construction and replaceable through
 * setUserType.
 */
package com.weldanor.icd10;

final class AppCfg {
    private AppUserType userType;

    public AppCfg(AppUserType userType) {
        this.userType = userType;
    }

    public AppUserType getUserType() {
        return userType;
    }

    public void setUserType(AppUserType userType) {
        this.userType = userType;
    }
}
