/*
 * Holds the same-named R.plurals IDs, which need a quantity when resolved.
 */
package app.resources;

import com.teltanix.driver.R;

/** Plurals resource IDs. */
public final class PluralIds {
  public static final int boosters = R.plurals.boosters;
  public static final int riders = R.plurals.riders;
}
