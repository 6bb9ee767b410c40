/*
 * Empty class that declares no fields, methods or constants.
 */
package com.google.android.libraries.navigation.internal.navcontrols;

public class NavigationConstants {
}
