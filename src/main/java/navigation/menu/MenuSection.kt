/*
 * Enumerates the sections a menu option can belong to, plus NONE.
 */
package navigation.menu

enum class MenuSection {
  HOME,
  MY_RIDES,
  MY_RIDE_SERIES,
  MARKETPLACE,
  PROMOTIONS,
  HISTORY,
  HELP_CONTACT,
  REFERRAL,
  REFERRAL_VIP,
  WAYBILL,
  LEGAL,
  VIEW_PROFILE,
  NONE
}
