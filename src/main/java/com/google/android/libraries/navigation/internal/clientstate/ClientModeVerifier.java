/*
 * Checks whether an int is a defined ClientMode number by testing that forNumber returns non-null,
 * so 0 to 3 pass and 4 or -1 fail; callers share the one INSTANCE.
 */
package com.google.android.libraries.navigation.internal.clientstate;

import com.google.android.libraries.navigation.internal.extensionregistry.az_2;

final class ClientModeVerifier implements az_2 {
    public static final az_2 INSTANCE = new ClientModeVerifier();

    private ClientModeVerifier() {
    }

    @Override // com.google.android.libraries.navigation.internal.ags.az_2
    public final boolean a(int i) {
        return NavigationStatusProto.Status2.ClientMode.forNumber(i) != null;
    }
}
