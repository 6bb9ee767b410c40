/*
 * Data for one home-screen banner: text, colours, optional icon, button and link, plus related
 * document statuses, names and expiry time.
 */
package home.messages

import org.joda.time.DateTime
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

class HomeMessage(
        val message: String,
        val backgroundColor: Int,
        val textColor: Int,
        val statusIcon: Int?,
        val buttonText: String?,
        val url: String?,
        val apiStatuses: List<ProfileDocumentStatus>?,
        val docNames: List<String>?,
        val expiresAt: DateTime?
)
