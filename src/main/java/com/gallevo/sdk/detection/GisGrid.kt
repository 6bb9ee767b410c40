/*
 * A single grid cell of railway data for transit detection, keyed by the transit detection request
 * path for its bounding box, with an empty JSON object as its default blob and no extra download
 * headers.
 */
package com.gallevo.sdk.detection

import com.gallevo.sdk.data.BaseGrid
import com.gallevo.sdk.data.GPS
import okhttp3.Headers
import java.nio.charset.StandardCharsets
import java.util.Locale

/*
 * Represents a grid cell of railway data for transit detection.
 */
open class GisGrid : BaseGrid {
  private val urlFormat =
    "/v4/transit_detection?node_type=railway&bbox=%d,%d,%d,%d&response_type=cartesian"

  private val cellSize = 1

  constructor(gps: GPS) : super(gps)

  constructor(expiry: Long, gridLat: Long, gridLong: Long, blob: ByteArray?) : super(expiry, gridLat, gridLong, blob)

  /**
   * The box runs from the cell's corner to one cell further on each axis, longitude first, so
   * indices 10 and 20 give bbox=10,20,11,21.
   */
  override fun getCacheKey(): String {
    return String.format(
      Locale.US,
      urlFormat, longitudeIndex, latitudeIndex, (longitudeIndex + cellSize), (latitudeIndex + cellSize))
  }

  override fun defaultBlob(): ByteArray {
    return "{}".toByteArray(StandardCharsets.UTF_8)
  }

  override fun getGisUrl(): String {
    return "gis"
  }

  override fun getDownloadParams(): Headers? {
    return null
  }

  override fun toString(): String {
    return "GisGrid{" +
      "gridLat=" + latitudeIndex +
      ", gridLong=" + longitudeIndex +
      '}'
  }
}
