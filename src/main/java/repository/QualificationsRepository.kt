package repository

import app.rest.V1RestService
import us.cylevik.client.data.DriverQualification

/**
 * Reads the driver's qualifications for the profile's qualifications screen
 * (QualificationsViewModel). Built without arguments by DaggerApplicationComponent; the request goes
 * through the shared V1 REST service.
 */
class QualificationsRepository {

    /**
     * The driver's qualifications, or null when the V1 service has no API yet or the response
     * carries no list. A failed request throws, for the caller's error handler.
     */
    suspend fun fetchQualifications(): List<DriverQualification>? =
        V1RestService.getInstance().service?.getDriverQualifications()?.qualifications
}
