/*
 * Names the channel of a contact attempt; Gson writes SMS as "sms" and CALL as "call".
 */
package us.cylevik.client.request.noShow

import com.google.gson.annotations.SerializedName

enum class CommunicationSource(private val source: String) {
    @SerializedName("sms") SMS("sms"),
    @SerializedName("call") CALL("call")
}
