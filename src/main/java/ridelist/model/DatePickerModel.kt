package ridelist.model

import org.joda.time.DateTime

/**
 * A model to initialize the date picker.
 *
 * Pass in an array of dates to display selection for, and the initial index to have
 * checked.
 */
class DatePickerModel(val dates: Array<DateTime>, val initialIndex: Int? = null)
