/*
 * Request body whose only field is a TripCancelType value.
 */
package us.cylevik.client.request.caregiverCancel

internal class CareGiverCancelRequest(
        val type: TripCancelType
)
