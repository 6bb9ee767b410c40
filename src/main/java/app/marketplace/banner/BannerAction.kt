/*
 * Actions a Banner can carry; ADD_SSN is the only value.
 */
package app.marketplace.banner

enum class BannerAction {
    ADD_SSN
}
