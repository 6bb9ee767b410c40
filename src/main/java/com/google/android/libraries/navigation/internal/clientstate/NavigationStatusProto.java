/*
 * Defines a message type, Status2, whose public fields hold counters, strings, flags, nested
 * values and raw enum numbers, together with eight nested enums that map ints to constants. Each
 * enum's forNumber is its only lookup. A matching verifier class in this package wraps that
 * lookup, and getVerifier hands that verifier out. Status2.a dispatches on an int code: it returns
 * a fresh instance, a Builder, the shared default instance or a lazily built parser, or it passes
 * a table of those verifiers and other b() results to as_2.a. DEFAULT_INSTANCE is set in the
 * static block, and both the Builder and the parser are built from it.
 */
package com.google.android.libraries.navigation.internal.clientstate;

import com.google.android.libraries.navigation.internal.abn.bg_2;
import com.google.android.libraries.navigation.internal.abn.bl_2;
import com.google.android.libraries.navigation.internal.aek.ec_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.au_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ax_2;
import com.google.android.libraries.navigation.internal.extensionregistry.az_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bb_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

public final class NavigationStatusProto {

    /**
     * Every field is a public member, so code outside this class can read and write it directly.
     * The builder and the parser both start from DEFAULT_INSTANCE.
     */
    public static final class Status2 extends as_2<Status2, Status2.Builder> implements ch_2 {
        /**
         * It is created once in the static block and returned for dispatch code 6. The Builder
         * constructor also passes it to its superclass.
         */
        public static final Status2 DEFAULT_INSTANCE;
        /**
         * It is built on the first request for dispatch code 7. Because the field is volatile, a
         * thread that sees it non-null also sees the fully constructed parser.
         */
        private static volatile co_2<Status2> PARSER;

        public long timestampMillis_;

        public int sequenceNumber_;

        public int cacheStateNumber_;

        public int clientModeNumber_;

        public int buildTypeNumber_;

        public int clientSurfaceNumber_;

        public String clientVersion_;

        /**
         * Every new instance starts out pointing at the same static au_2.b object. For that reason
         * addAllTileIds calls ensureTileIdsMutable first, which swaps in the result of as_2.a when
         * c() is false.
         */
        public bb_2 tileIds_;

        public com.google.android.libraries.navigation.internal.abn.p_2 sessionInfo_;

        public String clientBuildId_;

        public String deviceModel_;

        public com.google.android.libraries.navigation.internal.abn.j_2 viewport_;

        public bl_2 networkInfo_;

        public int frameCount_;

        public int navigationModeNumber_;

        public int tileAvailabilityNumber_;

        public boolean hasTraffic_;

        public boolean hasRouteOverview_;

        public int firstViewportStateNumber_;

        public boolean isRecording_;

        public String locale_;

        public boolean isNight_;

        public boolean enabled_;

        public int retryCount_;

        public int networkTypeNumber_;

        public int bearingDegrees_;

        public int densityDpi_;

        public int screenWidth_;

        public int screenHeight_;

        public int zoomLevel_;

        public int tiltDegrees_;

        public bg_2 clientInfo_;

        /**
         * Strings start empty rather than null, and tileIds_ starts at au_2.b. Numeric and boolean
         * fields keep the Java defaults of zero and false, and the nested object fields stay null.
         */
        private Status2() {
            this.clientVersion_ = "";
            this.clientBuildId_ = "";
            this.tileIds_ = au_2.b;
            this.deviceModel_ = "";
            this.locale_ = "";
        }

        /**
         * Replaces tileIds_ with as_2.a(tileIds) only when c() on the current list returns false.
         * When c() is already true, the list is left in place and nothing else happens.
         */
        final void ensureTileIdsMutable() {
            bb_2 tileIds = this.tileIds_;
            if (!tileIds.c()) {
                this.tileIds_ = as_2.a(tileIds);
            }
        }

        /**
         * Each constant carries a fixed int from 0 to 6; a() returns it and forNumber maps it back
         * to the constant.
         */
        public enum BuildType implements ax_2 {
            UNKNOWN_BUILD_TYPE(0),
            RELEASE(1),
            RELEASE_CANDIDATE(2),
            DOGFOOD(3),
            DOGFOOD_CANDIDATE(4),
            FISHFOOD(5),
            DEVELOPER(6);

            /**
             * The private constructor sets it and nothing changes it afterwards; a() is the
             * interface method that exposes it.
             */
            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            /**
             * Builds a debug string from the class name, the identity hash in hex, the number and
             * the constant name. For RELEASE it ends with number=1 name=RELEASE; the hash part
             * differs between objects and between runs.
             */
            @Override
            public final String toString() {
                return "<" + BuildType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Tests each number in turn and returns null for anything outside 0 to 6, such as -1
             * or 7. BuildTypeVerifier turns that null into false.
             */
            public static BuildType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_BUILD_TYPE;
                }
                if (i == 1) {
                    return RELEASE;
                }
                if (i == 2) {
                    return RELEASE_CANDIDATE;
                }
                if (i == 3) {
                    return DOGFOOD;
                }
                if (i == 4) {
                    return DOGFOOD_CANDIDATE;
                }
                if (i == 5) {
                    return FISHFOOD;
                }
                if (i != 6) {
                    return null;
                }
                return DEVELOPER;
            }

            /**
             * Returns the shared BuildTypeVerifier singleton rather than a new object, so every
             * caller gets the same instance.
             */
            public static az_2 getVerifier() {
                return BuildTypeVerifier.INSTANCE;
            }

            private BuildType(int i) {
                this.number = i;
            }
        }

        /**
         * The constants are numbered 0 through 4 without gaps, and forNumber accepts exactly that
         * range.
         */
        public enum CacheState implements ax_2 {
            UNKNOWN(0),
            AVAILABLE_IN_CACHE(1),
            TO_BE_UPDATED_FROM_NETWORK(2),
            TO_BE_FETCHED_FROM_NETWORK(3),
            READY(4);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + CacheState.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Returns null for any number outside 0 to 4. For example, 4 gives READY, while 5
             * gives null, which CacheStateVerifier reports as false.
             */
            public static CacheState forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN;
                }
                if (i == 1) {
                    return AVAILABLE_IN_CACHE;
                }
                if (i == 2) {
                    return TO_BE_UPDATED_FROM_NETWORK;
                }
                if (i == 3) {
                    return TO_BE_FETCHED_FROM_NETWORK;
                }
                if (i != 4) {
                    return null;
                }
                return READY;
            }

            public static az_2 getVerifier() {
                return CacheStateVerifier.INSTANCE;
            }

            private CacheState(int i) {
                this.number = i;
            }
        }

        /**
         * Four constants numbered 0 to 3; forNumber, and through it FirstViewportStateVerifier,
         * accepts exactly that range.
         */
        public enum FirstViewportState implements ax_2 {
            UNKNOWN_FIRST_VIEWPORT_STATE(0),
            STARTUP(1),
            MOVED_WITHOUT_GESTURE(2),
            MOVED_WITH_GESTURE(3);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + FirstViewportState.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * The last test is inverted, so 3 falls through to MOVED_WITH_GESTURE and any other
             * unmatched value returns null.
             */
            public static FirstViewportState forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_FIRST_VIEWPORT_STATE;
                }
                if (i == 1) {
                    return STARTUP;
                }
                if (i == 2) {
                    return MOVED_WITHOUT_GESTURE;
                }
                if (i != 3) {
                    return null;
                }
                return MOVED_WITH_GESTURE;
            }

            public static az_2 getVerifier() {
                return FirstViewportStateVerifier.INSTANCE;
            }

            private FirstViewportState(int i) {
                this.number = i;
            }
        }

        /**
         * Four constants numbered 0 to 3; ClientModeVerifier checks a number by calling forNumber.
         */
        public enum ClientMode implements ax_2 {
            UNKNOWN_CLIENT_MODE(0),
            CLIENT_MODE_PHONE(1),
            CLIENT_MODE_PROJECTED(2),
            CLIENT_MODE_EMBEDDED(3);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + ClientMode.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Returns null for numbers outside 0 to 3. For example, 2 gives CLIENT_MODE_PROJECTED
             * and 4 gives null.
             */
            public static ClientMode forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_CLIENT_MODE;
                }
                if (i == 1) {
                    return CLIENT_MODE_PHONE;
                }
                if (i == 2) {
                    return CLIENT_MODE_PROJECTED;
                }
                if (i != 3) {
                    return null;
                }
                return CLIENT_MODE_EMBEDDED;
            }

            public static az_2 getVerifier() {
                return ClientModeVerifier.INSTANCE;
            }

            private ClientMode(int i) {
                this.number = i;
            }
        }

        /**
         * The largest enum here, numbered 0 to 10 without gaps; forNumber maps these numbers with
         * a switch instead of a chain of tests.
         */
        public enum ClientSurface implements ax_2 {
            UNKNOWN_CLIENT_SURFACE(0),
            GMM(1),
            WATCH(2),
            MAPS_SDK(3),
            GMSCORE_MAPS_SDK(4),
            PLACES_SDK(5),
            NAV_SDK(6),
            GMSCORE_MAPS_SDK_MAPCORE(7),
            TRANSPORTATION_CONSUMER_SDK(8),
            TRANSPORTATION_DRIVER_SDK(9),
            MAPS_SDK_IN_NAVMAP(10);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + ClientSurface.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Any int not listed, such as 11 or a negative value, lands in default and returns
             * null, which ClientSurfaceVerifier reports as false.
             */
            public static ClientSurface forNumber(int i) {
                switch (i) {
                    case 0:
                        return UNKNOWN_CLIENT_SURFACE;
                    case 1:
                        return GMM;
                    case 2:
                        return WATCH;
                    case 3:
                        return MAPS_SDK;
                    case 4:
                        return GMSCORE_MAPS_SDK;
                    case 5:
                        return PLACES_SDK;
                    case 6:
                        return NAV_SDK;
                    case 7:
                        return GMSCORE_MAPS_SDK_MAPCORE;
                    case 8:
                        return TRANSPORTATION_CONSUMER_SDK;
                    case 9:
                        return TRANSPORTATION_DRIVER_SDK;
                    case 10:
                        return MAPS_SDK_IN_NAVMAP;
                    default:
                        return null;
                }
            }

            public static az_2 getVerifier() {
                return ClientSurfaceVerifier.INSTANCE;
            }

            private ClientSurface(int i) {
                this.number = i;
            }
        }

        /**
         * Four constants numbered 0 to 3; the verifier returned by getVerifier accepts just those
         * numbers.
         */
        public enum NavigationMode implements ax_2 {
            UNKNOWN_NAVIGATION_MODE(0),
            NOT_NAVIGATING(1),
            FREE_NAV(2),
            GUIDED_NAV(3);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + NavigationMode.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Returns null outside 0 to 3. For example, 1 gives NOT_NAVIGATING and 3 gives
             * GUIDED_NAV.
             */
            public static NavigationMode forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_NAVIGATION_MODE;
                }
                if (i == 1) {
                    return NOT_NAVIGATING;
                }
                if (i == 2) {
                    return FREE_NAV;
                }
                if (i != 3) {
                    return null;
                }
                return GUIDED_NAV;
            }

            public static az_2 getVerifier() {
                return NavigationModeVerifier.INSTANCE;
            }

            private NavigationMode(int i) {
                this.number = i;
            }
        }

        /**
         * Six constants numbered 0 to 5. Their verifier, NetworkTypeVerifier, sits at index 23 of
         * the table built in Status2.a.
         */
        public enum NetworkType implements ax_2 {
            EFFECTIVE_NETWORK_TYPE_UNKNOWN(0),
            DEVICE_OFFLINE(1),
            EFFECTIVE_SLOW_2G(2),
            EFFECTIVE_2G(3),
            EFFECTIVE_3G(4),
            EFFECTIVE_4G(5);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + NetworkType.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Returns null outside 0 to 5, so 5 maps to EFFECTIVE_4G and 6 maps to null.
             */
            public static NetworkType forNumber(int i) {
                if (i == 0) {
                    return EFFECTIVE_NETWORK_TYPE_UNKNOWN;
                }
                if (i == 1) {
                    return DEVICE_OFFLINE;
                }
                if (i == 2) {
                    return EFFECTIVE_SLOW_2G;
                }
                if (i == 3) {
                    return EFFECTIVE_2G;
                }
                if (i == 4) {
                    return EFFECTIVE_3G;
                }
                if (i != 5) {
                    return null;
                }
                return EFFECTIVE_4G;
            }

            public static az_2 getVerifier() {
                return NetworkTypeVerifier.INSTANCE;
            }

            private NetworkType(int i) {
                this.number = i;
            }
        }

        /**
         * Three constants numbered 0 to 2. Their verifier is placed in the Status2.a table at both
         * index 13 and index 15.
         */
        public enum TileAvailability implements ax_2 {
            NO_TILES_AVAILABLE(0),
            SOME_TILES_AVAILABLE(1),
            ALL_TILES_AVAILABLE(2);

            public final int number;

            @Override
            public final int a() {
                return this.number;
            }

            @Override
            public final String toString() {
                return "<" + TileAvailability.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
            }

            /**
             * Returns null outside 0 to 2. For example, 0 gives NO_TILES_AVAILABLE and 2 gives
             * ALL_TILES_AVAILABLE.
             */
            public static TileAvailability forNumber(int i) {
                if (i == 0) {
                    return NO_TILES_AVAILABLE;
                }
                if (i == 1) {
                    return SOME_TILES_AVAILABLE;
                }
                if (i != 2) {
                    return null;
                }
                return ALL_TILES_AVAILABLE;
            }

            public static az_2 getVerifier() {
                return TileAvailabilityVerifier.INSTANCE;
            }

            private TileAvailability(int i) {
                this.number = i;
            }
        }

        /**
         * Starts from DEFAULT_INSTANCE and edits the Status2 held in the inherited field b, which
         * addAllTileIds casts to Status2.
         */
        public static final class Builder extends as_2.a_2<Status2, Builder> implements ch_2 {
            Builder() {
                // Relies on the static block having already assigned DEFAULT_INSTANCE.
                super(Status2.DEFAULT_INSTANCE);
            }

            /**
             * Returns this so calls can be chained. If b.B() is false it first calls r(), then
             * reads b, lets ensureTileIdsMutable swap the list if needed, and hands the iterable
             * and the list to c_2.a.
             */
            public final Builder addAllTileIds(Iterable<? extends Integer> iterable) {
                // This check runs before b is read below, so the cast sees whatever b holds after
                // r() has run.
                if (!this.b.B()) {
                    r();
                }
                Status2 status = (Status2) this.b;
                // This must run before c_2.a receives tileIds_, since the list may still be the
                // shared au_2.b object that every new Status2 starts with.
                status.ensureTileIdsMutable();
                com.google.android.libraries.navigation.internal.ags.c_2.a(iterable, status.tileIds_);
                return this;
            }
        }

        /**
         * Dispatches on i, shifted down by one. i=1 returns the byte 1, i=2 returns null, i=3
         * returns the result of as_2.a for the field table, i=4 a new empty Status2, i=5 a new
         * Builder, i=6 DEFAULT_INSTANCE and i=7 the shared parser. Anything else, such as 0 or 8,
         * throws UnsupportedOperationException.
         */
        @Override // com.google.android.libraries.navigation.internal.ags.as_2
        protected final Object a(int i, Object obj) {
            int ordinal = i - 1;
            if (ordinal != 0) {
                if (ordinal == 2) {
                    // The 44 entries go to as_2.a by position, together with DEFAULT_INSTANCE, so
                    // adding or moving one entry changes what sits at every later index. The
                    // non-string entries are verifiers from the nested enums and the b() results
                    // of ec_2, k_2 and e_2.
                    Object[] objArr = new Object[44];
                    objArr[0] = "";
                    objArr[1] = "";
                    objArr[2] = "";
                    objArr[3] = "";
                    objArr[4] = ec_2.b();
                    objArr[5] = "";
                    objArr[6] = com.google.android.libraries.navigation.internal.aek.k_2.b();
                    objArr[7] = "";
                    objArr[8] = BuildType.getVerifier();
                    objArr[9] = "";
                    objArr[10] = "";
                    objArr[11] = "";
                    objArr[12] = "";
                    objArr[13] = TileAvailability.getVerifier();
                    objArr[14] = "";
                    objArr[15] = TileAvailability.getVerifier();
                    objArr[16] = "";
                    objArr[17] = CacheState.getVerifier();
                    objArr[18] = "";
                    objArr[19] = FirstViewportState.getVerifier();
                    objArr[20] = "";
                    objArr[21] = ClientMode.getVerifier();
                    objArr[22] = "";
                    objArr[23] = NetworkType.getVerifier();
                    objArr[24] = "";
                    objArr[25] = com.google.android.libraries.navigation.internal.jg.e_2.b();
                    objArr[26] = "";
                    objArr[27] = "";
                    objArr[28] = "";
                    objArr[29] = NavigationMode.getVerifier();
                    objArr[30] = "";
                    objArr[31] = "";
                    objArr[32] = "";
                    objArr[33] = ClientSurface.getVerifier();
                    objArr[34] = "";
                    objArr[35] = "";
                    objArr[36] = "";
                    objArr[37] = "";
                    objArr[38] = "";
                    objArr[39] = "";
                    objArr[40] = "";
                    objArr[41] = "";
                    objArr[42] = "";
                    objArr[43] = "";
                    return as_2.a(DEFAULT_INSTANCE, "", objArr);
                } else if (ordinal == 3) {
                    // Each call gives a new instance with the constructor defaults, separate from
                    // DEFAULT_INSTANCE.
                    return new Status2();
                } else {
                    if (ordinal == 4) {
                        return new Builder();
                    }
                    if (ordinal != 5) {
                        if (ordinal == 6) {
                            // Double-checked locking: the unsynchronized read covers the common
                            // case once the parser exists. The second read inside the lock keeps
                            // two racing threads from each creating a parser.
                            co_2<Status2> parser = PARSER;
                            if (parser == null) {
                                synchronized (Status2.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        // The parser is built around DEFAULT_INSTANCE, so it
                                        // depends on the static block having already run.
                                        parser = new as_2.c_2<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        } else if (ordinal != 1) {
                            throw new UnsupportedOperationException();
                        }
                        // This is reached only for i=2, since every other code below 8 has already
                        // returned or thrown.
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
            } else {
                return (byte) 1;
            }
        }

        static {
            // Runs once, at class initialization. DEFAULT_INSTANCE is assigned before the class
            // and instance are passed to as_2.a, so the field is already set during that call.
            Status2 status2 = new Status2();
            DEFAULT_INSTANCE = status2;
            as_2.a(Status2.class, status2);
        }
    }
}
