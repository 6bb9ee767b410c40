/*
 * Loads each font once and keeps it in its own field for later calls. The Centra faces come from
 * font resources through ResourcesCompat, and the Proxima Nova faces come from asset files. Each
 * getter checks its field, loads on a miss and stores the result. The fields are plain vars
 * without locking, so concurrent first calls may each load the font.
 */
package app.assets

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources.FontIds

object TypefaceProvider {
    private var centraNo2BoldCache: Typeface? = null
    @JvmStatic
    fun getCentraNo2Bold(context: Context): Typeface? {
      // The let returns its receiver unchanged, so a cached typeface is returned as is.
      return  centraNo2BoldCache?.let {
          it
      } ?: let {
          // getFont can return null. A stored null counts as a miss, so the next call tries to
          // load again.
          val typeface = ResourcesCompat.getFont(context,FontIds.centra_no2_bold)
                centraNo2BoldCache = typeface
                typeface
      }

    }
    private var centraNo2BookCache: Typeface? = null
    @JvmStatic
    fun getCentraNo2Book(context: Context): Typeface? {
        return  centraNo2BookCache?.let {
            it
        } ?: let {
            val typeface = ResourcesCompat.getFont(context,FontIds.centra_no2_book)
                    centraNo2BookCache = typeface
                    typeface
        }

    }


    private var proximaBoldCache: Typeface? = null
    @JvmStatic
    fun getProximaNovaBold(context: Context): Typeface? {
       return proximaBoldCache?.let {
           it
       } ?: let {
            // createFromAsset throws if the asset cannot be read, and the cache then stays empty.
            val typeface = loadTypefaceFromAsset(context,"fonts/ProximaNova-Bold.ttf")
           proximaBoldCache = typeface
           typeface

       }
    }

    private var proximaLightCache: Typeface? = null
    @JvmStatic
    fun getProximaNovaLight(context: Context): Typeface? {
        return proximaLightCache?.let {
            it
        } ?: let {
            val typeface = loadTypefaceFromAsset(context,"fonts/ProximaNova-Light.ttf")
            proximaLightCache = typeface
            typeface

        }
    }

    private var regularTypefaceCache: Typeface? = null
    @JvmStatic
    fun getProximaNovaRegular(context: Context?): Typeface? {
        // Unlike the other getters, a null context returns null before the cache is checked, even
        // when the font is already loaded.
        if (context == null) {
            return null
        }
        return regularTypefaceCache?.let {
            it
        } ?: loadTypefaceFromAsset(context,"fonts/ProximaNova-Reg.ttf").also {
           regularTypefaceCache = it

        }
    }

    private fun loadTypefaceFromAsset(context: Context?, path: String): Typeface {
        // The cast throws on a null context. Every caller shown passes a non-null one.
        return Typeface.createFromAsset((context as Context).assets, path)
    }

}
