/*
 * Holds an invitation's uuid, type, account and passenger, all nullable; @Keep stops code
 * shrinking from removing or renaming it.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
data class CaregiverInvitation(
    val uuid: String?,
    val invitationType: InvitationType?,
    val account: InvitationAccount?,
    val passenger: InvitationPassenger?
)
