/*
 * Stands in for Branch's link service (the served Branch SDK's "v1/install" and "v1/open" requests), part of the
 * REST server replacement (MockServer); under MOCK_FOR_TESTS the app sends Branch's requests here (Branch.setAPIUrl).
 * It answers a session start with the link's parameters worked out from the request, as Branch's "data":
 * a plain deep link (the request's "external_intent_uri", e.g. hsd-driver://static/my_rides) comes back as
 * "+non_branch_link" with "+clicked_branch_link": false; an app link that opened the app ("android_app_link_url")
 * comes back as a clicked link with "~referring_link". A link of the data file's "branch_links" table (the link
 * without its query) gets the table's deep link path as "$deeplink_path". Either way the link's query parameters
 * (e.g. code=... or $deeplink_path=...) are added. A session without a link gets empty parameters.
 * Every session answer carries the user's link ("link"), which the SDK's install answer reads (setUserURL).
 * A log-out ("v1/logout", Branch.logout) is answered with what the SDK's ServerRequestLogout reads: a new session,
 * the device's bundle token and the user's link, on the app's Branch link domain (its WebLink links).
 */
package server

import com.google.gson.JsonObject
import java.net.URI
import java.net.URLDecoder
import java.util.UUID

object BranchLinks {

    fun session(install: Boolean, request: JsonObject, links: JsonObject): JsonObject {
        fun str(key: String) = request.get(key)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
        val data = JsonObject()
        data.addProperty("+is_first_session", install)
        val appLink = str("android_app_link_url")
        val plain = str("external_intent_uri")
        val link = appLink ?: plain
        data.addProperty("+clicked_branch_link", appLink != null)
        if (appLink != null) data.addProperty("~referring_link", appLink)
        else if (plain != null) data.addProperty("+non_branch_link", plain)
        link?.let { links.get(it.substringBefore('?')) }?.let { data.add("\$deeplink_path", it) }
        link?.let { runCatching { URI(it).rawQuery }.getOrNull() }.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
            val (k, v) = (it.split('=', limit = 2) + "").take(2).map { s -> URLDecoder.decode(s, "UTF-8") }
            data.addProperty(k, v)
        }
        if (link != null) println("Branch ${if (install) "install" else "open"}: $link")
        return JsonObject().apply {
            addProperty("session_id", UUID.randomUUID().toString())
            val bundle = str("randomized_bundle_token") ?: UUID.randomUUID().toString()
            addProperty("randomized_bundle_token", bundle)
            addProperty("randomized_device_token", str("randomized_device_token") ?: UUID.randomUUID().toString())
            addProperty("link", "https://deeplinks.example/?%24randomized_bundle_token=$bundle")
            addProperty("data", data.toString())
        }
    }

    fun logout(request: JsonObject): JsonObject {
        val bundle = request.get("randomized_bundle_token")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        return JsonObject().apply {
            addProperty("session_id", UUID.randomUUID().toString())
            addProperty("randomized_bundle_token", bundle)
            addProperty("link", "https://deeplinks.example/?%24randomized_bundle_token=$bundle")
        }
    }
}
