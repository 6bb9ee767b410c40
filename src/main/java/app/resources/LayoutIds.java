/*
 * Each constant copies the same-named R.layout ID, so these layouts can be inflated through
 * app.resources.LayoutIds.
 */
package app.resources;

import com.teltanix.driver.R;

/** Layout resource IDs. */
public final class LayoutIds {
  public static final int action_bar_centered_title = R.layout.action_bar_centered_title;
  public static final int basic_input_dialog = R.layout.basic_input_dialog;
  public static final int generic_dialog = R.layout.generic_dialog;
}
