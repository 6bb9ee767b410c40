/*
 * A url built by qualifying, with the Quality mapped for it, or null.
 */
package imageurl

data class FifeQualifiedUrl(
    override val url: String,
    val qualityOverride: Quality?
) : QualifiedUrl
