/*
 * Methodless interface; implementing it adds a type tag and no behaviour.
 */
package com.google.android.libraries.navigation.internal.markers;

public interface Marker2 {}
