package us.cylevik.client.response.settings

/**
 * Who may authorize the removal of a rider who did not show, and for what reasons.
 */
class NoShowOptions(
    authorizers: List<OptionResponse>?,
    reasons: List<OptionResponse>?
) {
    val authorizerRoles: List<OptionResponse>? = authorizers
    val reasonTypes: List<OptionResponse>? = reasons
}
