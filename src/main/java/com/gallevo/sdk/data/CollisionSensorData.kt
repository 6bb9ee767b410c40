/*
 * Bundles the GPS, motion and raw accelerometer samples around a collision into one upload record.
 * Each list is serialized to a list of per-point maps, and its size is estimated separately.
 */
package com.gallevo.sdk.data

class CollisionSensorData constructor(
    var gpsList: List<GPS>,
    var accidentMotionList: List<AccidentMotion>,
    var rawAccelerometerList: List<AccidentRawAccelerometer>
) : DataPoint() {

  /**
   * Takes List<DataPoint>, which accepts the typed lists because Kotlin's List is covariant.
   */
  private fun getAsMapForUpload(data: List<DataPoint>): ArrayList<MutableMap<String, Any>> {
    val list: ArrayList<MutableMap<String, Any>> = ArrayList()
    for (point in data) {
      list.add(point.asMapForUpload())
    }
    return list
  }

  override fun asMapForUpload(): MutableMap<String, Any> {
    val map: MutableMap<String, Any> = LinkedHashMap()
    map["gpsList"] = getAsMapForUpload(gpsList)
    map["accidentMotionList"] = getAsMapForUpload(accidentMotionList)
    map["rawAccelerometerList"] = getAsMapForUpload(rawAccelerometerList)
    return map
  }

  override fun uploadSizeBytes(): Int {
    return getUploadSize(gpsList) +
        getUploadSize(accidentMotionList) +
        getUploadSize(rawAccelerometerList)
  }

  private fun getUploadSize(data: List<DataPoint>): Int {
    // Size is the count times the first element's size, so an empty list counts as 0 bytes.
    if (data.isNotEmpty()) return data.size * data[0].uploadSizeBytes()
    else return 0
  }

}
