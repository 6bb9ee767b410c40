/*
 * Pairs a city name with its bonus text, both held as plain strings.
 */
package referral.cityBonus

class CityBonus(val cityName: String, val bonus: String)
