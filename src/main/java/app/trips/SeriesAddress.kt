/*
 * Wraps a single address string for a trip schedule's address list.
 */
package app.trips

class SeriesAddress(val address: String)
