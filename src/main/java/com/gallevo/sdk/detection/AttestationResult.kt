/*
 * Holds three optional attestation values and converts them to JSON, leaving out each null field,
 * so an all-null result gives an empty object.
 */
package com.gallevo.sdk.detection

import org.json.JSONObject

internal data class AttestationResult(val verdict: Int?,
  val probability: Double?, val opaqueData: String?) {
  fun toJson(): JSONObject {
    val data = JSONObject()
    if (verdict != null) data.put("verdict", verdict)
    if (probability != null) data.put("probability", probability)
    if (opaqueData != null) data.put("opaqueData", opaqueData)

    return data
  }
}
