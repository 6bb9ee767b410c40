/*
 * Keeps one restriction value chosen from a plate digit and a country code, and returns it through
 * the overridden accessors. Each updateRestriction call overwrites the field, so the latest call
 * wins. Every read and write of the field is synchronized, so one thread can update while another
 * reads through b().
 */
package com.google.android.libraries.navigation.internal.restriction;

import com.google.android.libraries.navigation.internal.aft.ae_2;

public final class CityRestriction extends com.google.android.libraries.navigation.internal.cz.a_2 {

    /**
     * Starts as UNSET, and any country code other than "BR" or "ID" sets it back to UNSET.
     */
    private ae_2.c_2.a_2 restriction = ae_2.c_2.a_2.UNSET;

    public final synchronized void updateRestriction(int plateDigit, String countryCode) {
        // Calling equals on the constant lets a null countryCode fall through to UNSET without
        // throwing.
        boolean isBrazil = "BR".equals(countryCode);
        boolean isIndonesia = "ID".equals(countryCode);
        if (isBrazil) {
            // Digits are grouped in pairs, so plate 7 with "BR" gives SAO_PAULO_RODIZIO_7_8;
            // digits outside 0 to 9 reach the final else and give UNSET.
            if (plateDigit == 0 || plateDigit == 9) {
                this.restriction = ae_2.c_2.a_2.SAO_PAULO_RODIZIO_9_0;
                return;
            }
            if (plateDigit == 1 || plateDigit == 2) {
                this.restriction = ae_2.c_2.a_2.SAO_PAULO_RODIZIO_1_2;
                return;
            }
            if (plateDigit == 3 || plateDigit == 4) {
                this.restriction = ae_2.c_2.a_2.SAO_PAULO_RODIZIO_3_4;
                return;
            } else if (plateDigit == 5 || plateDigit == 6) {
                this.restriction = ae_2.c_2.a_2.SAO_PAULO_RODIZIO_5_6;
                return;
            } else if (plateDigit == 7 || plateDigit == 8) {
                this.restriction = ae_2.c_2.a_2.SAO_PAULO_RODIZIO_7_8;
                return;
            } else {
                this.restriction = ae_2.c_2.a_2.UNSET;
                return;
            }
        }
        if (isIndonesia) {
            // Digits 0 to 9 are split by parity: 0 counts as even, 7 gives JAKARTA_ODD, and 10 or
            // -1 gives UNSET.
            if (plateDigit < 0 || plateDigit > 9) {
                this.restriction = ae_2.c_2.a_2.UNSET;
                return;
            } else if (plateDigit % 2 == 0) {
                this.restriction = ae_2.c_2.a_2.JAKARTA_EVEN;
                return;
            } else {
                this.restriction = ae_2.c_2.a_2.JAKARTA_ODD;
                return;
            }
        }
        this.restriction = ae_2.c_2.a_2.UNSET;
    }

    @Override // com.google.android.libraries.navigation.internal.cz.a_2
    public final synchronized ae_2.c_2.a_2 b() {
        return this.restriction;
    }

    @Override // com.google.android.libraries.navigation.internal.cz.a_2
    public final synchronized boolean a(int value) {
        // Returns true only for value 1 or 2 (index 0 or 1); every other value, including 3 and 4,
        // yields false.
        int index = value - 1;
        if (index != 0) {
            if (index != 1) {
                return index == 2 ? false : index == 3 ? false : false;
            }
            return true;
        }
        return true;
    }

    @Override // com.google.android.libraries.navigation.internal.cz.a_2
    public final void c() {
    }

    @Override // com.google.android.libraries.navigation.internal.cz.a_2
    public final boolean d() {
        return true;
    }
}
