package referral.regionbonus.ui

import models.SheetState
import referral.cityBonus.CityBonus

/**
 * contains the data for a Region item, and it's model
 *
 * underlying model will always be a [List][CityBonus]
 */
class RegionBonusItem(
    val regionName: String,
    val cityBonuses: List<CityBonus>,
    var expandState: SheetState = SheetState.COLLAPSED)
