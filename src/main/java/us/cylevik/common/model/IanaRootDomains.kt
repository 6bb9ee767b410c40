package us.cylevik.common.model

/**
 * The top-level domains that IANA lists, read from the app's iana_root_domains.json asset.
 */
class IanaRootDomains(
    val validDomains: List<String>
)
