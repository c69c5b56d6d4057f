/*
 * An empty final class that declares no fields or methods.
 */
package com.weldanor.utils;

public final class SentryUtils$$ExternalSyntheticBackport0 {
}
