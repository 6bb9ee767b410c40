/*
 * Assigns fixed integer identifiers to named sizes, padding and spacing values; the class holds
 * only constants and has no logic.
 */
package ui.styleable;

public final class Dimens {
    public static final int c_icon_size_h = 2131165288;
    public static final int c_icon_size_w = 2131165289;
    public static final int default_horizontal_field = 2131165336;
    public static final int default_vertical_field = 2131165337;
    /**
     * Horizontal and vertical label spacing each come in three numbered sets with consecutive
     * values.
     */
    public static final int f_label_horizontal_field_set_1 = 2131165399;
    public static final int f_label_horizontal_field_set_2 = 2131165400;
    public static final int f_label_horizontal_field_set_3 = 2131165401;
    public static final int f_label_vertical_field_set_1 = 2131165402;
    public static final int f_label_vertical_field_set_2 = 2131165403;
    public static final int f_label_vertical_field_set_3 = 2131165404;
    /**
     * The half padding identifier is its own literal, not derived from the full padding one.
     */
    public static final int half_vgsfield_padding = 2131165442;
    public static final int vgsfield_padding = 2131166337;
}
