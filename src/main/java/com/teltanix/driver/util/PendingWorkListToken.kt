/*
 * Gson type token that reads a JSON array as raw string-keyed maps.
 */
package com.teltanix.driver.util

import com.google.gson.reflect.TypeToken

class PendingWorkListToken : TypeToken<ArrayList<Map<String, Any>>>()
