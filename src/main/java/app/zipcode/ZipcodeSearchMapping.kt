/*
 * Copies search criteria into the out-of-metro and out-of-service screen models, passing the
 * coordinates by position.
 */
package app.zipcode

import com.teltanix.driver.signUp.zipcodeOutOfMetro.model.OutOfMetroUiModel
import com.teltanix.driver.signUp.zipcodeOutOfService.model.OutOfServiceUiModel

fun ZipcodeSearchCriteria.toOutOfMetroUiModel(): OutOfMetroUiModel = OutOfMetroUiModel(
    searchLat,
    searchLng,
    city = city,
    state = state,
    zipcode = zipcode
)

/**
 * City and state are dropped; the zipcode becomes enteredZipCode.
 */
fun ZipcodeSearchCriteria.toOutOfServiceUiModel(): OutOfServiceUiModel {
    return OutOfServiceUiModel(
        searchLat,
        searchLng,
        enteredZipCode = zipcode
    )
}
