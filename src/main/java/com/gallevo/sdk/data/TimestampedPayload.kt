/*
 * Holds a timestamped string payload of a given EventType, with value equality over all three
 * fields.
 */
package com.gallevo.sdk.data

class TimestampedPayload constructor(
    val timestamp: Long,
    val data: String,
    val type: EventType
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass means a subclass instance never equals a base-class instance.
    if (javaClass != other?.javaClass) return false

    other as TimestampedPayload

    if (timestamp != other.timestamp) return false
    if (data != other.data) return false
    if (type != other.type) return false

    return true
  }
  override fun hashCode(): Int {
    var result = timestamp.hashCode()
    result = 31 * result + data.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }
}
