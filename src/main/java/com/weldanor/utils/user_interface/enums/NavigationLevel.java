package com.weldanor.utils.user_interface.enums;

/**
 * How far down a screen's navigation a fragment goes; FIRST is the screen's root.
 */
public enum NavigationLevel {
    FIRST
}
