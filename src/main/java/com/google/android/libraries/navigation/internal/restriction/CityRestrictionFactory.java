/*
 * Each call to a() builds a separate CityRestriction, and each one starts as UNSET.
 */
package com.google.android.libraries.navigation.internal.restriction;

public final class CityRestrictionFactory implements com.google.android.libraries.navigation.internal.aid.d_2 {
    @Override // com.google.android.libraries.navigation.internal.aid.d_2
    public final Object a() {
        return new CityRestriction();
    }
}
