/*
 * Each constant copies the same-named R.style ID, so these styles and themes can be referenced
 * from app.resources.
 */
package app.resources;

import com.teltanix.driver.R;

/** Style resource IDs. */
public final class StyleIds {
  public static final int Body_GreyBoulder_Centra_Bold = R.style.Body_GreyBoulder_Centra_Bold;
  public static final int Body_MineShaftBlue_Centra2_Bold = R.style.Body_MineShaftBlue_Centra2_Bold;
  public static final int MaterialDialogTheme = R.style.MaterialDialogTheme;
}
