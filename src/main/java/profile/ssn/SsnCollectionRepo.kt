/*
 * Submits an SSN form collected with VGSCollect to the vault token path, with headers and body
 * params built for the given account stage. Applications in progress go through the token refresh
 * wrapper, while approved care drivers submit directly.
 */
package profile.ssn

import android.content.Context
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.verygoodsecurity.vgscollect.core.model.network.VGSRequest
import com.verygoodsecurity.vgscollect.core.model.network.VGSResponse
import app.signup.tokenrefresh.TokenRefreshRepo
import app.driver.profile2.ResourceFormatter
import signup.auth.SignUpAuthHeaders
import com.verygoodsecurity.vgscollect.core.VGSCollect

class SsnCollectionRepo(
    private val context: Context,
    private val res: ResourceFormatter,
    private val tokenRepo: TokenRefreshRepo
) {

    suspend fun submitSsn(form: VGSCollect, stage: AccountStage): VGSResponse {
        val bodyParams = SignUpAuthHeaders.buildBodyParams(stage, context)
        val vaultTokenHeaders = SignUpAuthHeaders.buildAuthHeaders(stage, context)

        // The when has no else branch, so it must cover every AccountStage value; adding a stage
        // needs a new branch here.
        return when (stage) {
            AccountStage.APPLICATION_IN_PROGRESS ->
                tokenRepo.tokenRefreshDecorator { submitVaultToken(form, vaultTokenHeaders, bodyParams) }

            AccountStage.APPROVED_CARE_DRIVER ->
                submitVaultToken(form, vaultTokenHeaders, bodyParams)
        }
    }

    suspend fun submitVaultToken(
        form: VGSCollect,
        headers: Map<String, String>,
        customData: Map<String, Any>?
    ): VGSResponse {
        val vaultTokenRequest = VGSRequest.VGSRequestBuilder()
            .setPath("/v1/vgs/token")
            .setCustomHeader(headers)

        // Custom data is set only when the map is non-null; a null map leaves it off the request.
        customData?.let { vaultTokenRequest.setCustomData(it) }

        return form.submit(vaultTokenRequest.build())
    }

    fun getString(id: Int, vararg args: Any) = res.getString(id, *args)
    fun getRes(): ResourceFormatter = res
}
