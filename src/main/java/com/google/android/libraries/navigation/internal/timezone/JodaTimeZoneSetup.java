package com.google.android.libraries.navigation.internal.timezone;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.libraries.navigation.internal.collect.ImmutableStringSet;

import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeZone;

import zoneprovider.DateTimeZoneProvider;

/** Set up JodaTime's timezone management to auto-discover changes in timezone. */
public final class JodaTimeZoneSetup {
  /**
   * Read and written only under the class lock in registerTimeZoneReceiver.
   */
  private static boolean initialized;

  /**
   * Joda reads this property when it first loads its provider, so install must run before any Joda
   * zone lookup. Repeated calls register the receiver only once.
   */
  public static void install(Context context) {
    // Hook in our own DateTimeZone provider.
    System.setProperty("org.joda.time.DateTimeZone.Provider", JodaZoneProvider.class.getName());

    // Register a receiver for time zone changes.
    registerTimeZoneReceiver(context);
  }

  private static synchronized void registerTimeZoneReceiver(Context context) {
    // The receiver is registered only once.
    if (!initialized) {
      // Registering on the application context ties the receiver to the process rather than to the
      // caller's context.
      final Context appContext = context.getApplicationContext();
      appContext.registerReceiver(
          new TimeZoneChangeReceiver(), new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
      initialized = true;
    }
  }

  /** Joda TimeZone Provider that uses Android's Timezone rules instead of its own. */
  public static class JodaZoneProvider implements DateTimeZoneProvider {
    /**
     * Captured once at class load, so zones the platform adds later are not listed.
     */
    private static final ImmutableStringSet<String> AVAILABLE_IDS =
        ImmutableStringSet.copyOf(TimeZone.getAvailableIDs());

    private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");
    private static final ConcurrentHashMap<String, DateTimeZone> zoneCache =
        new ConcurrentHashMap<>();

    /**
     * Returns the DateTimeZone for id, caching the result.
     */
    @Override
    public DateTimeZone getZone(String id) {
      // A null id maps to UTC rather than failing.
      if (id == null) {
        return DateTimeZone.UTC;
      }
      final ConcurrentHashMap<String, DateTimeZone> cache = zoneCache;
      DateTimeZone zone = cache.get(id);
      if (zone == null) {
        // Non-null on valid timezone IDs
        final TimeZone tz = TimeZone.getTimeZone(id);
        // Any zone whose rules match UTC's offsets and transitions shares the single
        // DateTimeZone.UTC instance.
        if (tz == null || tz.hasSameRules(UTC_ZONE)) {
          // If tz has the same rules as UTC, use standard UTC DateTimeZone instance.
          // This also filters out invalid TimeZones, which will be a proxy for GMT and
          // will have the same rules as UTC.
          zone = DateTimeZone.UTC;
        } else {
          zone = new AndroidDateTimeZone(tz);
        }
        // Update the cache.  Make sure a race doesn't cause an inconsistent cache state.
        DateTimeZone zone2 = cache.putIfAbsent(id, zone);
        if (zone2 != null) {
          // Someone else wrote to the cache while we did.
          // By design, they MUST hold an equivalent zone.  Always return
          // the already-cached value for consistency.
          zone = zone2;
        }
      }
      return zone;
    }

    @Override
    public Set<String> getAvailableIDs() {
      return AVAILABLE_IDS;
    }
  }
}
