/*
 * Builds device-status deltas. Each call first compares three location-availability values from a
 * snapshot, then power source, network type, volume percent, headset and Bluetooth audio, screen
 * layout, mute level, a settings flag and car display state. A field goes into the outgoing s_2
 * builder only when h lacks it or holds a different value. Every value sent is also written into
 * h, so h keeps the latest reported value of each field across calls. The entry method a(eo.b_2)
 * handles the location fields and delegates the rest to a(s_2.a_2). It then wraps a non-empty
 * result in an am_2.b_2 builder.
 */
package com.google.android.libraries.navigation.internal.wc;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.abo.am_2;
import com.google.android.libraries.navigation.internal.abo.s_2;
import com.google.android.libraries.navigation.internal.aek.ec_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.ahy.aw_2;
import com.google.android.libraries.navigation.internal.networkstatus.m_2;
import com.google.android.libraries.navigation.internal.connectivity.e_2;
import com.google.android.libraries.navigation.internal.connectivity.v_2;
import com.google.android.libraries.navigation.internal.jz.t_2;
import com.google.android.libraries.navigation.internal.config.f_2;
import com.google.android.libraries.navigation.internal.config.k_2;
import com.google.android.libraries.navigation.internal.vf.i_2;

// Collects device state and reports only the values that changed since the last report.
final class b_2 {
    private final f_2 a;
    private final e_2 b;
    private final Context c;
    private final com.google.android.libraries.navigation.internal.vf.g_2 d;
    private final m_2 e;
    /**
     * Supplier of optional info. It is read only on the call where the car-display flag turns true
     * and this.g.Q() holds; see the end of a(s_2.a_2).
     */
    private final com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.abn.g_2>> f;
    private final t_2 g;
    // Last reported state, used to detect changes.
    private final s_2.a_2 h = (s_2.a_2) s_2.a.q();

    /**
     * Only stores its collaborators. Nothing is sampled and h stays as created until a report is
     * requested.
     */
    b_2(f_2 settings, e_2 networkMonitor, Context context, com.google.android.libraries.navigation.internal.vf.g_2 muteMonitor, m_2 carState, com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.abn.g_2>> optionalInfoSupplier, t_2 featureFlags) {
        this.a = settings;
        this.b = networkMonitor;
        this.c = context;
        this.d = muteMonitor;
        this.e = carState;
        this.f = optionalInfoSupplier;
        this.g = featureFlags;
    }

    /**
     * Maps by ordinal position, so the order of constants in eo.e_2 decides the result. For
     * example, ordinal 2 gives ENABLED, and any ordinal past 4 falls back to UNKNOWN_LOCATION,
     * just like ordinal 0.
     */
    private static s_2.b_2 a(com.google.android.libraries.navigation.internal.eo.e_2 locationAvailability) {
        switch (locationAvailability.ordinal()) {
            case 0:
                return s_2.b_2.UNKNOWN_LOCATION;
            case 1:
                return s_2.b_2.HARDWARE_MISSING;
            case 2:
                return s_2.b_2.ENABLED;
            case 3:
                return s_2.b_2.DISABLED_BY_SETTING;
            case 4:
                return s_2.b_2.DISABLED_BY_SECURITY;
            default:
                return s_2.b_2.UNKNOWN_LOCATION;
        }
    }

    /**
     * Same ordinal mapping for mute state: 0 gives UNMUTED, 1 gives MINIMAL, 2 gives MUTED, and
     * anything else gives UNKNOWN_MUTE_LEVEL. Reordering the constants of i_2 changes what gets
     * reported.
     */
    private static s_2.c_2 a(i_2 muteState) {
        int ordinal = muteState.ordinal();
        if (ordinal == 0) {
            return s_2.c_2.UNMUTED;
        }
        if (ordinal == 1) {
            return s_2.c_2.MINIMAL;
        }
        if (ordinal == 2) {
            return s_2.c_2.MUTED;
        }
        return s_2.c_2.UNKNOWN_MUTE_LEVEL;
    }

    /**
     * Ordinal mapping for screen layout: 0 to 3 give phone portrait, phone landscape, tablet
     * portrait and tablet landscape in that order. Any other ordinal gives UNKNOWN_SCREEN.
     */
    private static s_2.d_2 a(v_2 screenLayout) {
        int ordinal = screenLayout.ordinal();
        if (ordinal == 0) {
            return s_2.d_2.PHONE_PORTRAIT;
        }
        if (ordinal == 1) {
            return s_2.d_2.PHONE_LANDSCAPE;
        }
        if (ordinal == 2) {
            return s_2.d_2.TABLET_PORTRAIT;
        }
        if (ordinal == 3) {
            return s_2.d_2.TABLET_LANDSCAPE;
        }
        return s_2.d_2.UNKNOWN_SCREEN;
    }

    // Returns null when nothing changed since the last report.
    final am_2.b_2.a_2 a(com.google.android.libraries.navigation.internal.eo.b_2 locationSnapshot) {
        // defaultInstanceForType does two jobs: it seeds the outgoing builder, and at the end it
        // is the empty value that shows nothing changed.
        as_2 defaultInstanceForType = s_2.a;
        s_2.a_2 builder = (s_2.a_2) defaultInstanceForType.q();
        s_2.b_2 protoLocationState = a(locationSnapshot.a);
        as_2 generatedMessageLite = this.h.b;
        // Bit 64 of h's presence mask marks field i as held. Only then is the stored code decoded,
        // and a code the enum cannot decode counts as UNKNOWN_LOCATION for the comparison.
        boolean hasLocationState = (((s_2) generatedMessageLite).b & 64) != 0;
        s_2.b_2 locationState = null;
        if (hasLocationState) {
            locationState = s_2.b_2.a(((s_2) generatedMessageLite).i);
            if (locationState == null) {
                locationState = s_2.b_2.UNKNOWN_LOCATION;
            }
        }
        // Writes when h never held field i or holds a different state. Example: h holds ENABLED
        // and snapshot a maps to ENABLED, so field i stays out of this report. If it maps to
        // DISABLED_BY_SETTING instead, both the builder and h receive the new code and bit 64.
        if (!hasLocationState || locationState != protoLocationState) {
            // This B()/r() guard comes before each write to a builder's message, here and in every
            // later block.
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite2 = builder.b;
            ((s_2) generatedMessageLite2).i = protoLocationState.f;
            ((s_2) generatedMessageLite2).b |= 64;
            // Writing h here is what makes the next call compare against this value. Without it,
            // every call would resend the field.
            as_2.a_2 generatedBuilder = this.h;
            if (!generatedBuilder.b.B()) {
                generatedBuilder.r();
            }
            as_2 generatedMessageLite3 = generatedBuilder.b;
            ((s_2) generatedMessageLite3).i = protoLocationState.f;
            ((s_2) generatedMessageLite3).b |= 64;
        }
        // Second location value: snapshot field b is compared against h's field j under presence
        // bit 128, with the same decode and fallback rules.
        s_2.b_2 protoLocationState2 = a(locationSnapshot.b);
        as_2 generatedMessageLite4 = this.h.b;
        boolean hasLocationState2 = (((s_2) generatedMessageLite4).b & 128) != 0;
        s_2.b_2 locationState2 = null;
        if (hasLocationState2) {
            locationState2 = s_2.b_2.a(((s_2) generatedMessageLite4).j);
            if (locationState2 == null) {
                locationState2 = s_2.b_2.UNKNOWN_LOCATION;
            }
        }
        if (!hasLocationState2 || locationState2 != protoLocationState2) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite5 = builder.b;
            ((s_2) generatedMessageLite5).j = protoLocationState2.f;
            ((s_2) generatedMessageLite5).b |= 128;
            as_2.a_2 generatedBuilder2 = this.h;
            if (!generatedBuilder2.b.B()) {
                generatedBuilder2.r();
            }
            as_2 generatedMessageLite6 = generatedBuilder2.b;
            ((s_2) generatedMessageLite6).j = protoLocationState2.f;
            ((s_2) generatedMessageLite6).b |= 128;
        }
        // Third location value: snapshot field c is compared against field k under presence bit
        // 256.
        s_2.b_2 protoLocationState3 = a(locationSnapshot.c);
        as_2 generatedMessageLite7 = this.h.b;
        boolean hasLocationState3 = (((s_2) generatedMessageLite7).b & 256) != 0;
        s_2.b_2 locationState3 = null;
        if (hasLocationState3) {
            locationState3 = s_2.b_2.a(((s_2) generatedMessageLite7).k);
            if (locationState3 == null) {
                locationState3 = s_2.b_2.UNKNOWN_LOCATION;
            }
        }
        if (!hasLocationState3 || locationState3 != protoLocationState3) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite8 = builder.b;
            ((s_2) generatedMessageLite8).k = protoLocationState3.f;
            ((s_2) generatedMessageLite8).b |= 256;
            as_2.a_2 generatedBuilder3 = this.h;
            if (!generatedBuilder3.b.B()) {
                generatedBuilder3.r();
            }
            as_2 generatedMessageLite9 = generatedBuilder3.b;
            ((s_2) generatedMessageLite9).k = protoLocationState3.f;
            ((s_2) generatedMessageLite9).b |= 256;
        }
        // The helper adds the remaining fields to the same builder and updates h for each one it
        // sends.
        a(builder);
        s_2 builtStatus = (s_2) builder.p();
        // The builder starts from the default instance and gains a field only on change, so
        // equality with that instance means nothing differed since the last report.
        if (builtStatus.equals(defaultInstanceForType)) {
            return null;
        }
        // The built status goes into a fresh am_2.b_2 builder, which the caller receives.
        am_2.b_2.a_2 builder2 = (am_2.b_2.a_2) am_2.b_2.a.q();
        if (!builder2.b.B()) {
            builder2.r();
        }
        as_2 generatedMessageLite10 = builder2.b;
        // Case 18 carries the device status payload.
        ((am_2.b_2) generatedMessageLite10).e = builtStatus;
        ((am_2.b_2) generatedMessageLite10).d = 18;
        return builder2;
    }

    /**
     * Returns DISCONNECTED when this.b.e() is false. Otherwise it returns the type carried by
     * this.b.b(), or OTHER_NETWORK when that info or its type is null.
     */
    private final ec_2 a() {
        if (this.b.e()) {
            com.google.android.libraries.navigation.internal.jk.g_2 networkInfo = this.b.b();
            if (networkInfo == null) {
                return ec_2.OTHER_NETWORK;
            }
            ec_2 networkType = networkInfo.a;
            return networkType == null ? ec_2.OTHER_NETWORK : networkType;
        }
        return ec_2.DISCONNECTED;
    }

    private static aw_2 a(Intent intent) {
        // -1 is the fallback when the "plugged" extra is absent. Example: 1 gives AC, 2 gives USB,
        // 4 gives WIRELESS, and -1, 0 or any other value gives NONE.
        int intExtra = intent.getIntExtra("plugged", -1);
        return intExtra != 1 ? intExtra != 2 ? intExtra != 4 ? aw_2.NONE : aw_2.WIRELESS : aw_2.USB : aw_2.AC;
    }

    private final void a(s_2.a_2 builder) {
        Intent batteryIntent = com.google.android.libraries.navigation.internal.jk.a_2.a(this.c);
        // With no battery intent, the power source is neither reported nor changed in h, so h
        // keeps whatever value it last held under bit 1.
        if (batteryIntent != null) {
            aw_2 powerSource = a(batteryIntent);
            as_2 generatedMessageLite = this.h.b;
            boolean hasPowerSource = (((s_2) generatedMessageLite).b & 1) != 0;
            aw_2 powerSource2 = null;
            if (hasPowerSource) {
                powerSource2 = aw_2.a(((s_2) generatedMessageLite).c);
                if (powerSource2 == null) {
                    powerSource2 = aw_2.NONE;
                }
            }
            if (!hasPowerSource || powerSource2 != powerSource) {
                if (!builder.b.B()) {
                    builder.r();
                }
                as_2 generatedMessageLite2 = builder.b;
                ((s_2) generatedMessageLite2).c = powerSource.e;
                ((s_2) generatedMessageLite2).b |= 1;
                as_2.a_2 generatedBuilder = this.h;
                if (!generatedBuilder.b.B()) {
                    generatedBuilder.r();
                }
                as_2 generatedMessageLite3 = generatedBuilder.b;
                ((s_2) generatedMessageLite3).c = powerSource.e;
                ((s_2) generatedMessageLite3).b |= 1;
            }
        }
        // Network type is held in field d under bit 2. A stored code that ec_2 cannot decode
        // compares as OTHER_NETWORK.
        ec_2 currentNetworkType = a();
        as_2 generatedMessageLite4 = this.h.b;
        boolean hasNetworkType = (((s_2) generatedMessageLite4).b & 2) != 0;
        ec_2 networkType = null;
        if (hasNetworkType) {
            networkType = ec_2.a(((s_2) generatedMessageLite4).d);
            if (networkType == null) {
                networkType = ec_2.OTHER_NETWORK;
            }
        }
        if (!hasNetworkType || networkType != currentNetworkType) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite5 = builder.b;
            ((s_2) generatedMessageLite5).d = currentNetworkType.g;
            ((s_2) generatedMessageLite5).b |= 2;
            as_2.a_2 generatedBuilder2 = this.h;
            if (!generatedBuilder2.b.B()) {
                generatedBuilder2.r();
            }
            as_2 generatedMessageLite6 = generatedBuilder2.b;
            ((s_2) generatedMessageLite6).d = currentNetworkType.g;
            ((s_2) generatedMessageLite6).b |= 2;
        }
        AudioManager audioManager = (AudioManager) this.c.getSystemService("audio");
        // Volume is a whole-number percent from integer division, so small steps can still change
        // the value. Example: 7 of 15 gives 700/15 = 46, and 8 of 15 gives 53. Only a changed
        // percent, held in field e under bit 4, is reported.
        int streamVolume = (audioManager.getStreamVolume(3) * 100) / audioManager.getStreamMaxVolume(3);
        as_2 generatedMessageLite7 = this.h.b;
        boolean hasVolume = (((s_2) generatedMessageLite7).b & 4) != 0;
        boolean bluetoothAudioOn = false;
        if (!hasVolume || ((s_2) generatedMessageLite7).e != streamVolume) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite8 = builder.b;
            ((s_2) generatedMessageLite8).b |= 4;
            ((s_2) generatedMessageLite8).e = streamVolume;
            as_2.a_2 generatedBuilder3 = this.h;
            if (!generatedBuilder3.b.B()) {
                generatedBuilder3.r();
            }
            as_2 generatedMessageLite9 = generatedBuilder3.b;
            ((s_2) generatedMessageLite9).b |= 4;
            ((s_2) generatedMessageLite9).e = streamVolume;
        }
        // The headset state is a plain boolean compared directly with field f under bit 8, so no
        // decoding or fallback is needed.
        boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();
        as_2 generatedMessageLite10 = this.h.b;
        boolean hasWiredHeadset = (((s_2) generatedMessageLite10).b & 8) != 0;
        if (!hasWiredHeadset || ((s_2) generatedMessageLite10).f != isWiredHeadsetOn) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite11 = builder.b;
            ((s_2) generatedMessageLite11).b |= 8;
            ((s_2) generatedMessageLite11).f = isWiredHeadsetOn;
            as_2.a_2 generatedBuilder4 = this.h;
            if (!generatedBuilder4.b.B()) {
                generatedBuilder4.r();
            }
            as_2 generatedMessageLite12 = generatedBuilder4.b;
            ((s_2) generatedMessageLite12).b |= 8;
            ((s_2) generatedMessageLite12).f = isWiredHeadsetOn;
        }
        // Either SCO or A2DP being on counts as Bluetooth audio. The combined boolean is then
        // compared with field g under bit 16.
        if (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
            bluetoothAudioOn = true;
        }
        as_2 generatedMessageLite13 = this.h.b;
        boolean hasBluetoothAudio = (((s_2) generatedMessageLite13).b & 16) != 0;
        if (!hasBluetoothAudio || ((s_2) generatedMessageLite13).g != bluetoothAudioOn) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite14 = builder.b;
            ((s_2) generatedMessageLite14).b |= 16;
            ((s_2) generatedMessageLite14).g = bluetoothAudioOn;
            as_2.a_2 generatedBuilder5 = this.h;
            if (!generatedBuilder5.b.B()) {
                generatedBuilder5.r();
            }
            as_2 generatedMessageLite15 = generatedBuilder5.b;
            ((s_2) generatedMessageLite15).b |= 16;
            ((s_2) generatedMessageLite15).g = bluetoothAudioOn;
        }
        // The layout from v_2.a(context) goes through the ordinal mapping above and is held in
        // field h under bit 32. An undecodable stored code compares as UNKNOWN_SCREEN.
        s_2.d_2 protoScreenState = a(v_2.a(this.c));
        as_2 generatedMessageLite16 = this.h.b;
        boolean hasScreenState = (((s_2) generatedMessageLite16).b & 32) != 0;
        s_2.d_2 screenState = null;
        if (hasScreenState) {
            screenState = s_2.d_2.a(((s_2) generatedMessageLite16).h);
            if (screenState == null) {
                screenState = s_2.d_2.UNKNOWN_SCREEN;
            }
        }
        if (!hasScreenState || screenState != protoScreenState) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite17 = builder.b;
            ((s_2) generatedMessageLite17).h = protoScreenState.f;
            ((s_2) generatedMessageLite17).b |= 32;
            as_2.a_2 generatedBuilder6 = this.h;
            if (!generatedBuilder6.b.B()) {
                generatedBuilder6.r();
            }
            as_2 generatedMessageLite18 = generatedBuilder6.b;
            ((s_2) generatedMessageLite18).h = protoScreenState.f;
            ((s_2) generatedMessageLite18).b |= 32;
        }
        // Mute level comes from this.d.a() and is held in field l under bit 512. An undecodable
        // stored code compares as UNKNOWN_MUTE_LEVEL.
        s_2.c_2 protoMuteLevel = a(this.d.a());
        as_2 generatedMessageLite19 = this.h.b;
        boolean hasMuteLevel = (((s_2) generatedMessageLite19).b & 512) != 0;
        s_2.c_2 muteLevel = null;
        if (hasMuteLevel) {
            muteLevel = s_2.c_2.a(((s_2) generatedMessageLite19).l);
            if (muteLevel == null) {
                muteLevel = s_2.c_2.UNKNOWN_MUTE_LEVEL;
            }
        }
        if (!hasMuteLevel || muteLevel != protoMuteLevel) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite20 = builder.b;
            ((s_2) generatedMessageLite20).l = protoMuteLevel.e;
            ((s_2) generatedMessageLite20).b |= 512;
            as_2.a_2 generatedBuilder7 = this.h;
            if (!generatedBuilder7.b.B()) {
                generatedBuilder7.r();
            }
            as_2 generatedMessageLite21 = generatedBuilder7.b;
            ((s_2) generatedMessageLite21).l = protoMuteLevel.e;
            ((s_2) generatedMessageLite21).b |= 512;
        }
        // The value read from this.a for k_2.af, defaulting to false, is tracked like the other
        // booleans in field m under bit 1024.
        boolean flagEnabled = this.a.b(k_2.af, false);
        as_2 generatedMessageLite22 = this.h.b;
        boolean hasFlag = (((s_2) generatedMessageLite22).b & 1024) != 0;
        if (!hasFlag || ((s_2) generatedMessageLite22).m != flagEnabled) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite23 = builder.b;
            ((s_2) generatedMessageLite23).b |= 1024;
            ((s_2) generatedMessageLite23).m = flagEnabled;
            as_2.a_2 generatedBuilder8 = this.h;
            if (!generatedBuilder8.b.B()) {
                generatedBuilder8.r();
            }
            as_2 generatedMessageLite24 = generatedBuilder8.b;
            ((s_2) generatedMessageLite24).b |= 1024;
            ((s_2) generatedMessageLite24).m = flagEnabled;
        }
        m_2.a_2 carStatus = this.e.a();
        // Only CAR_CONNECTED_AND_DISPLAY_ACTIVE counts as true. Every other status from this.e,
        // including null, gives false.
        boolean equals = m_2.a_2.CAR_CONNECTED_AND_DISPLAY_ACTIVE.equals(carStatus);
        as_2 generatedMessageLite25 = this.h.b;
        boolean hasCarDisplayActive = (((s_2) generatedMessageLite25).b & 2048) != 0;
        if (!hasCarDisplayActive || ((s_2) generatedMessageLite25).n != equals) {
            if (!builder.b.B()) {
                builder.r();
            }
            as_2 generatedMessageLite26 = builder.b;
            ((s_2) generatedMessageLite26).b |= 2048;
            ((s_2) generatedMessageLite26).n = equals;
            as_2.a_2 generatedBuilder9 = this.h;
            if (!generatedBuilder9.b.B()) {
                generatedBuilder9.r();
            }
            as_2 generatedMessageLite27 = generatedBuilder9.b;
            ((s_2) generatedMessageLite27).n = equals;
            ((s_2) generatedMessageLite27).b |= 2048;
            // Optional info is added only on the call where this flag changes to true and
            // this.g.Q() holds. It goes into the outgoing builder under bit 4096 but not into h,
            // so later calls leave it out while the flag stays true.
            if (equals && this.g.Q()) {
                aq<com.google.android.libraries.navigation.internal.abn.g_2> infoOptional = this.f.a();
                // With info present and this.g.R() true, the whole message is passed through
                // wb.a_2.a and attached. The return skips nothing, because this block is the
                // helper's last step.
                if (infoOptional.c() && this.g.R()) {
                    com.google.android.libraries.navigation.internal.abn.g_2 optionalInfo = infoOptional.a();
                    com.google.android.libraries.navigation.internal.abn.g_2 mappedInfo = com.google.android.libraries.navigation.internal.wb.a_2.a(optionalInfo);
                    if (!builder.b.B()) {
                        builder.r();
                    }
                    s_2 deviceStatus = (s_2) builder.b;
                    // getClass() throws NullPointerException when the mapping returns null, before
                    // anything is stored in the status.
                    mappedInfo.getClass();
                    deviceStatus.o = mappedInfo;
                    deviceStatus.b |= 4096;
                    return;
                }
                // Absent info leaves field o and bit 4096 unset, although the car-display flag
                // itself has already been sent and stored in h.
                if (!infoOptional.c()) {
                    return;
                }
                // With info present but this.g.R() false, only the kind code is copied into a
                // fresh message. A code that d_2 cannot decode is sent as UNKNOWN.
                com.google.android.libraries.navigation.internal.abn.g_2.a_2 builder2 = (com.google.android.libraries.navigation.internal.abn.g_2.a_2) com.google.android.libraries.navigation.internal.abn.g_2.a.q();
                com.google.android.libraries.navigation.internal.abn.g_2.d_2 kind = com.google.android.libraries.navigation.internal.abn.g_2.d_2.a(infoOptional.a().c);
                if (kind == null) {
                    kind = com.google.android.libraries.navigation.internal.abn.g_2.d_2.UNKNOWN;
                }
                if (!builder2.b.B()) {
                    builder2.r();
                }
                com.google.android.libraries.navigation.internal.abn.g_2 optionalInfo2 = (com.google.android.libraries.navigation.internal.abn.g_2) builder2.b;
                optionalInfo2.c = kind.b;
                optionalInfo2.b |= 1;
                if (!builder.b.B()) {
                    builder.r();
                }
                s_2 deviceStatus2 = (s_2) builder.b;
                com.google.android.libraries.navigation.internal.abn.g_2 optionalInfo3 = (com.google.android.libraries.navigation.internal.abn.g_2) builder2.p();
                optionalInfo3.getClass();
                deviceStatus2.o = optionalInfo3;
                deviceStatus2.b |= 4096;
            }
        }
    }
}
