package region.list

import referral.regionbonus.ui.RegionBonusItem
import app.referral.topmetros.TopMetro

// Regions screen model
class RegionPageModel(
    val header: String,
    val subHeader: String,
    val topMetros: List<TopMetro>,
    val regionListHeader: String,
    val disclaimer: String?,
    val regions: List<RegionBonusItem>
)
