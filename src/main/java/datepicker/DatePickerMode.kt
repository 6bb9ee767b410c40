/*
 * Picker modes; DatePickerBuilder uses the spinner layout only for SPINNER.
 */
package datepicker

enum class DatePickerMode {
    CALENDAR,
    SPINNER,
    INPUT,
    DEFAULT
}
