/*
 * Rewrites an image url for a view's width, height and scale type, and can add a quality bucket
 * taken from client parameters. qualifyUrl first checks the url. If the check fails, it logs the
 * url and returns it unchanged in a FullyQualifiedUrl. Otherwise it builds parameters from the url
 * and size, may add a bucket and a scale option, and returns the rebuilt url in a
 * FifeQualifiedUrl.
 */
package imageurl

import android.widget.ImageView.ScaleType
import com.google.android.apps.gmm.util.webimageview.BaseWebImageView
import com.google.android.apps.gmm.util.webimageview.c_2
import com.google.android.libraries.navigation.internal.aay.d_2
import com.google.android.libraries.navigation.internal.aay.j_2
import com.google.android.libraries.navigation.internal.agp.a_2
import com.google.android.libraries.navigation.internal.ahy.bj_2
import com.google.android.libraries.navigation.internal.jz.f_2

object FifeUrlQualifier : BaseWebImageView.a_2 {

    private val logger = d_2.a()

    /**
     * Given a FIFE url, applies the size, quality and scale type of an image view.
     * Urls that are not FIFE urls are returned as is.
     * The applied quality is part of the return type.
     */
    @JvmStatic
    fun qualifyUrl(
        gmmSettings: com.google.android.libraries.navigation.internal.le.f_2,
        clientParameters: f_2,
        url: String,
        width: Int,
        height: Int,
        scaleType: ScaleType?
    ): QualifiedUrl {
        if (!a_2.b(url)) {
            d_2.b
                .a(
                    j_2.a(
                        "com/google/android/apps/gmm/util/webimageview/SafeFifeUrlQualifier",
                        "qualifyUrl",
                        92,
                        "SafeFifeUrlQualifier.kt"
                    )
                )
                .a("%s is not a FIFE url, returning as is.", url)
            return FullyQualifiedUrl(url)
        }

        val parameters = c_2.h(url)
            .f(width, false)
            .d(height, false)

        val imageQualityParams = clientParameters.C()
        // A null lookup result falls back to BEST_QUALITY, so imageQuality is never null here.
        val imageQuality =
            bj_2.a_2.a(imageQualityParams.d) ?: bj_2.a_2.BEST_QUALITY
        val shouldOverrideQuality = imageQualityParams.c
        // Only the four listed values map to a Quality; any other gives null, so no bucket is
        // added and the result carries no quality.
        val overrideQuality = when (imageQuality) {
            bj_2.a_2.LOWER_QUALITY -> Quality.LOWER
            bj_2.a_2.LOW_QUALITY -> Quality.LOW
            bj_2.a_2.GOOD_QUALITY-> Quality.GOOD
            bj_2.a_2.BEST_QUALITY-> Quality.BEST
            else -> null
        }

        // The bucket is added only when flag c is set and a Quality was mapped; GOOD, for example,
        // adds bucket 1.
        if (shouldOverrideQuality && overrideQuality != null) {
            parameters.e(overrideQuality.bucket, false)
        }

        // CENTER and CENTER_CROP share one option and FIT_XY gets another; any other scale type,
        // null included, adds nothing.
        when (scaleType) {
            ScaleType.CENTER, ScaleType.CENTER_CROP -> parameters.a(true, false)
            ScaleType.FIT_XY -> parameters.f(true, false)
            else -> Unit
        }

        val qualifiedUrl = c_2.i(parameters, url)
        return FifeQualifiedUrl(qualifiedUrl, overrideQuality)
    }

    override fun a(url: String?, width: Int, height: Int, scaleType: ScaleType?): String {
        throw UnsupportedOperationException()
    }
}
