package com.weldanor.libsendnoitem;

/**
 * Kinds of missing items the form can report; the name is sent as the report's type.
 */
public enum NoItemTypes {
    DRUG
}
