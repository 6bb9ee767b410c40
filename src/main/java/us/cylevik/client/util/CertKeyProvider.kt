/*
 * Reads the production_cert_keys string array from the resources of the given Context.
 */
package us.cylevik.client.util

import android.content.Context
import com.teltanix.driver.R

object CertKeyProvider {
    fun getProductionCertKeys(context: Context): Array<String> = context.resources.getStringArray(R.array.production_cert_keys)
}
