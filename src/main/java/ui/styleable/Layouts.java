/*
 * Holds integer identifiers for the calendar and spinner date picker layouts.
 */
package ui.styleable;

public final class Layouts {
    public static final int vgs_datepicker_calendar_layout = 2131558918;
    public static final int vgs_datepicker_spinner_layout = 2131558919;
}
