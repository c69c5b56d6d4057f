/*
 * The two user kinds; an unspecified type is represented by null.
 */
package com.weldanor.utils;

public enum UserType {
    DOCTOR, PATIENT
}
