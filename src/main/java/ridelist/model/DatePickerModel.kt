package ridelist.model

import org.joda.time.b_2

/**
 * A model to initialize the date picker.
 *
 * Pass in an array of dates to display selection for, and the initial index to have
 * checked.
 */
class DatePickerModel(val dates: Array<b_2>, val initialIndex: Int? = null)
