/*
 * Lists the kinds of documents that a driver sign-up tracks.
 */
package com.teltanix.driver.signUp.state

import androidx.annotation.Keep

@Keep
enum class DocumentType {
  DRIVERS_LICENSE,
  VEHICLE_REGISTRATION,
  VEHICLE_INSURANCE,
  MILITARY_EXCEPTION,
}
