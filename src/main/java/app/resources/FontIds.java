/*
 * Holds the same-named R.font IDs, not loaded Typeface objects.
 */
package app.resources;

import com.teltanix.driver.R;

/** Font resource IDs. */
public final class FontIds {
  public static final int centra_no2_bold = R.font.centra_no2_bold;
  public static final int centra_no2_book = R.font.centra_no2_book;
}
