/*
 * Maps each g2 a_2 constant's ordinal to a case number from 1 to 4. A NoSuchFieldError for a
 * missing constant is caught, so the other entries still load and that slot stays 0.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import g2.a_2;

final class CacheTypeSwitchMap {
    public static final int[] $SwitchMap$g2$a_2 = new int[a_2.values().length];

    static {
        try {
            $SwitchMap$g2$a_2[a_2.REMOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$g2$a_2[a_2.MEMORY_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$g2$a_2[a_2.DATA_DISK_CACHE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$g2$a_2[a_2.RESOURCE_DISK_CACHE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
