/*
 * A url returned as is, with no quality attached.
 */
package imageurl

data class FullyQualifiedUrl(
    override val url: String
) : QualifiedUrl
