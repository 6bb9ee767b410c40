/*
 * Carries one nullable flag telling whether applicant data was reset.
 */
package us.cylevik.client.response.driverSignUp

import us.cylevik.client.data.ClientObject

class ApplicantStatusResponse(
    val applicantDataReset: Boolean?
) : ClientObject()
