/*
 * Each constant copies the same-named R.color ID, so code can refer to these colours through
 * app.resources.ColorIds instead of the generated R class.
 */
package app.resources;

import com.teltanix.driver.R;

/** Colour resource IDs. */
public final class ColorIds {
  public static final int action_button = R.color.action_button;
  public static final int action_button_text = R.color.action_button_text;
  public static final int background_secondary = R.color.background_secondary;
  public static final int derby = R.color.derby;
  public static final int secondary_action_button_text = R.color.secondary_action_button_text;
  public static final int theme = R.color.theme;
  public static final int white = R.color.white;
}
