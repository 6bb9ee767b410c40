package app.calendar.picker

/**
 * Decorates the days of a calendar page.
 */
interface DayDecorator
