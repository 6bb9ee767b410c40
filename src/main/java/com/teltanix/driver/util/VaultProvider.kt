/*
 * Builds the card-collection vault client and picks the sandbox or live environment from the
 * current build type.
 */
package com.teltanix.driver.util

import android.content.Context
import app.config4.BuildType
import app.config.AppKeys.TenantIds
import com.verygoodsecurity.vgscollect.core.Environment
import com.verygoodsecurity.vgscollect.core.VGSCollect

object VaultProvider {
    private fun getEnvironment(): Environment =
        when (BuildType.current()) {
            BuildType.DEBUG, BuildType.STAGING -> {
                Environment.SANDBOX
            }
            BuildType.RELEASE -> {
                Environment.LIVE
            }
        }

    fun createVault(
        context: Context,
        vaultId: String = TenantIds.getTenantName()
    ): VGSCollect {
        return VGSCollect(
            context = context,
            id = vaultId,
            environment = getEnvironment()
        )
    }
}
