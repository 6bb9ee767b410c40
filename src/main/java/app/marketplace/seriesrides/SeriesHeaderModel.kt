/*
 * Holds the title text for a series-list header.
 */
package app.marketplace.seriesrides

class SeriesHeaderModel(val title: String)
