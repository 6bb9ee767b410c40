package com.teltanix.driver.profile.account.details.adapter

/**
 * Encapsulates data related to a group of views containing the header & its description data.
 * e.g. First name, john doe
 *
 * [header] header data
 * [description] description data shown under the [header],
 * [type] identifies which field this row shows
 * [tagConfig] accepted but not applied; the [tagConfig] property always returns null
 * [isClickable] if true fields will show clickable styling.
 */
class ProfileDetailRow(val header: String, val description: String, val type: FieldType, val isClickable: Boolean = false, tagConfig: TagConfig? = null) {
    enum class FieldType {
        FIRST_NAME,
        LAST_NAME,
        PHONE_NUMBER,
        EMAIL,
        ADDRESS,
        ZIPCODE
    }

    /**
     * This getter has no backing field, so readers such as ProfileDetailRowView always get null,
     * whatever was passed in.
     */
    val tagConfig: TagConfig?
        get() {
            return null
        }

    /**
     * Carries no fields.
     */
    class TagConfig()
}
