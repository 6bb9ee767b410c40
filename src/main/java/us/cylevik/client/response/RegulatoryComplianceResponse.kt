package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

/**
 * Webservice response element for regulatory compliance.
 */
class RegulatoryComplianceResponse(
    @field:SerializedName("prop_22")
    val prop22: Boolean?,

    // WA HB 2076 compliance
    @field:SerializedName("wa_hb_2076")
    val waHb2076: Boolean?)
