/*
 * Describes a stop-sign grid cell for BaseGrid. It builds the request path from a GPS point and
 * sends driverId as a request token header. Its default blob is the JSON string "[]", encrypted
 * with driverId as the password, Base64-encoded and wrapped in JSON under the data key.
 */
package com.gallevo.sdk.data

import android.util.Base64
import com.gallevo.sdk.utilities.GallevoLogger
import okhttp3.Headers
import org.cryptonode.jncryptor.AES256JNCryptor
import org.json.JSONObject
import java.util.Locale

class StopSignsGrid : BaseGrid {
  private val tokenHeaderName: String = "X-Request-Token"
  val cipherRounds = 1000
  val BLOB_DATA_KEY = "data"
  val defaultBlobJson = JSONObject().put(BLOB_DATA_KEY, "[]")
  val driverId: String
  private val gps: GPS?

  constructor(gps: GPS, driverId: String) : super(gps) {
    this.driverId = driverId
    this.gps = gps
  }

  constructor(
      latIndex: Long,
      longIndex: Long,
      lastDownloadTimestamp: Long,
      blob: ByteArray?,
      driverId: String
  ) : super(latIndex, longIndex, lastDownloadTimestamp, null) {
    this.driverId = driverId
    this.gps = null
  }

  override fun defaultBlob(): ByteArray {
    val data = defaultBlobJson.getString(BLOB_DATA_KEY).toByteArray(Charsets.UTF_8)
    // Key derivation runs 1000 rounds, and decrypting needs the same driverId as password.
    val cipher = AES256JNCryptor(cipherRounds)
    val encrypted = cipher.encryptData(data, driverId.toCharArray())
    val encryptedString = Base64.encode(encrypted, Base64.DEFAULT)
    return JSONObject()
        .put(BLOB_DATA_KEY, String(encryptedString, Charsets.UTF_8))
        .toString()
        .toByteArray(Charsets.UTF_8)
  }

  override fun getCacheKey(): String {
    if (gps == null) {
      GallevoLogger.logDebugTagged(
          "StopSignsGrid", "getEndpointForGrid", "Cannot build stop sign url with null gps point")
    }
    // Coordinates are written longitude first with seven decimals under Locale.US, so the
    // separator is always a dot, e.g. pt=13.4050000,52.5200000.
    return String.format(Locale.US, "/v1/stop_signs?pt=%.7f,%.7f", gps?.longitude, gps?.latitude)
  }

  override fun getGisUrl(): String {
    return "stop_sign"
  }

  override fun getDownloadParams(): Headers {
    return Headers.headersOf(tokenHeaderName, driverId)
  }

  override fun toString(): String {
    return ("StopSignsGrid{"
        + "gridLat="
        + this.latitudeIndex
        + ", gridLong="
        + this.longitudeIndex
        + '}')
  }

}
