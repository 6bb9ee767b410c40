/*
 * Reports whether a url is a FIFE url with quality below BEST.
 */
package imageurl

object DegradableUrls {

    @JvmStatic
    fun isDegradable(qualifiedUrl: QualifiedUrl): Boolean =
        qualifiedUrl is FifeQualifiedUrl
                && isBelowBest(qualifiedUrl.qualityOverride)
}
