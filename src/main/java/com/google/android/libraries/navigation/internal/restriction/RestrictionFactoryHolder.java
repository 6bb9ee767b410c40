/*
 * Holds one shared CityRestrictionFactory, created when the class is initialized.
 */
package com.google.android.libraries.navigation.internal.restriction;

public final class RestrictionFactoryHolder {

    public static final CityRestrictionFactory factory = new CityRestrictionFactory();
}
