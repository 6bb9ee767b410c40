/*
 * The three document kinds, which CannotProcessModel parcels by constant name.
 */
package com.teltanix.driver.signUp.documents.documentUpload.model

import androidx.annotation.Keep

@Keep
enum class DocumentTypeUi {
  DRIVERS_LICENSE,
  VEHICLE_INSURANCE,
  VEHICLE_REGISTRATION
}
