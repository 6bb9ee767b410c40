package us.cylevik.client.response

class MarketplaceConfig(
    val defaultSearchRadiusMiles: Int?
)
