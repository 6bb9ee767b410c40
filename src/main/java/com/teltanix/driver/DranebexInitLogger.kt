/*
 * Logs at trace level whether the Dranebex SDK finished initializing, using the init result's data
 * or null.
 */
package com.teltanix.driver

import us.cylevik.client.util.TaggedLogger
import com.dranebex.core.models.KusResult

object DranebexInitLogger : (KusResult<Boolean>) -> Unit {
    override fun invoke(result: KusResult<Boolean>) {
        TaggedLogger.logTrace("Dranebex SDK is initialized ${result.getDataOrNull()}")
    }
}
