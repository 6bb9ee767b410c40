/*
 * Each constant copies the same-named R.dimen ID. These are resource IDs, not pixel sizes, so they
 * still have to be resolved through Resources.
 */
package app.resources;

import com.teltanix.driver.R;

/** Dimension resource IDs. */
public final class DimenRes {
  public static final int action_bar_text = R.dimen.action_bar_text;
  public static final int font_size_XXS = R.dimen.font_size_XXS;
  public static final int max_width_dialog = R.dimen.max_width_dialog;
  public static final int ripple_pin_cropped_size = R.dimen.ripple_pin_cropped_size;
  public static final int standard_margin = R.dimen.standard_margin;
  public static final int standard_margin_XL = R.dimen.standard_margin_XL;
}
