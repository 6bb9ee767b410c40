/*
 * Data point holding an end timestamp that adds nothing to upload size.
 */
package com.gallevo.sdk.data

data class TripTimestampPoint(
    @JvmField var timestampEnd: Long = -1L
) : DataPoint() {

  override fun uploadSizeBytes(): Int {
    return 0
  }
}
