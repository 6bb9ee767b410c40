/*
 * Supplies a card icon drawable sized from dimension resources. getDrawable calls the overridable
 * createDrawable, then gives the result default bounds if its bounds are empty, so an override
 * that skips sizing still yields a sized icon; the default createDrawable picks a resource by card
 * type and uses a lazily loaded fallback when loading yields null.
 */
package app.cardicon

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import card.CardType
import androidx.appcompat.content.res.AppCompatResources
import ui.styleable.Dimens
import ui.styleable.Drawables

open class CardIconProvider(
  private val context: Context
) {

  private val iconWidth = context.resources.getDimension(Dimens.c_icon_size_w).toInt()
  private val iconHeight = context.resources.getDimension(Dimens.c_icon_size_h).toInt()

  /**
   * Lazy, so it is loaded only the first time a resource load returns null.
   */
  private val fallbackDrawable by lazy {
    AppCompatResources.getDrawable(context, Drawables.ic_card_back_preview_dark)!!
  }

  /**
   * AMERICAN_EXPRESS gets its own resource, and every other type shares one.
   */
  private fun resIdFor(cardType: CardType): Int = when (cardType) {
    CardType.AMERICAN_EXPRESS -> Drawables.ic_card_back_preview_dark_4
    else -> Drawables.ic_card_back_preview_dark
  }

  protected open fun createDrawable(cardType: CardType, cardBrand: String?, cvcLength: Int, bounds: Rect): Drawable {
    return loadDrawable(resIdFor(cardType)).also { it.bounds = getDefaultBounds() }
  }

  fun getDrawable(cardType: CardType, cardBrand: String?, cvcLength: Int, bounds: Rect): Drawable {
    val drawable = createDrawable(cardType, cardBrand, cvcLength, bounds)
    if (drawable.bounds.isEmpty) {
      drawable.bounds = getDefaultBounds()
    }
    return drawable
  }

  protected open fun getDefaultBounds(): Rect {
    return Rect(0, 0, iconWidth, iconHeight)
  }

  protected fun loadDrawable(resId: Int): Drawable {
    return AppCompatResources.getDrawable(context, resId) ?: fallbackDrawable
  }
}
