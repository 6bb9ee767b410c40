package profile.ssn

import android.content.Context
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import ex.g_2
import ex.h_2
import app.signup.tokenrefresh.TokenRefreshRepo
import app.driver.profile2.ResourceFormatter
import signup.auth.SignUpAuthHeaders
import network2.e_2

class SsnCollectionRepo(
    private val context: Context,
    private val res: ResourceFormatter,
    private val tokenRepo: TokenRefreshRepo
) {

    suspend fun submitSsn(form: e_2, stage: AccountStage): h_2 {
        val bodyParams = SignUpAuthHeaders.buildBodyParams(stage, context)
        val vaultTokenHeaders = SignUpAuthHeaders.buildAuthHeaders(stage, context)

        // Only the application-in-progress stage goes through the token refresh decorator;
        // approved drivers submit directly. Because the when returns a value, it must cover every
        // AccountStage.
        return when (stage) {
            AccountStage.APPLICATION_IN_PROGRESS ->
                tokenRepo.tokenRefreshDecorator { submitVaultToken(form, vaultTokenHeaders, bodyParams) }

            AccountStage.APPROVED_CARE_DRIVER ->
                submitVaultToken(form, vaultTokenHeaders, bodyParams)
        }
    }

    suspend fun submitVaultToken(
        form: e_2,
        headers: Map<String, String>,
        customData: Map<String, Any>?
    ): h_2 {
        val vaultTokenRequest = g_2.a_2()
            .f("/v1/vgs/token")
            .c(headers)

        // Headers are always set, but body params are attached only when non-null.
        customData?.let { vaultTokenRequest.b(it) }

        return form.w(vaultTokenRequest.a())
    }

    fun getString(id: Int, vararg args: Any) = res.getString(id, *args)
    fun getRes(): ResourceFormatter = res
}
