/*
 * Serialises any non-null object to a JSON string using GsonConfig.gson2.
 */
package extensions

import com.teltanix.driver.util.GsonConfig

fun <T : Any> T.toJsonString(): String = GsonConfig.gson2.toJson(this)
