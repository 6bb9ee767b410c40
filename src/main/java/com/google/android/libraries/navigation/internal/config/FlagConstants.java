/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.google.android.libraries.navigation.internal.config;

public final class FlagConstants {
}
