/*
 * Rebuilds a PassengerReport from values kept in a SavedStateHandle, resolving stored indexes
 * against NoShowOptions for both the authorizer role and the reason; missing keys fall back to
 * empty strings, so a report is always produced.
 */
package app.form

import androidx.lifecycle.SavedStateHandle
import us.cylevik.client.response.settings.NoShowOptions
import app.state.PassengerReport

object ReasonFormStateFactory {
    
    fun createState(handle: SavedStateHandle, options: NoShowOptions): PassengerReport {
        val authorizerName = handle.get<String>("authorizer_name") ?: ""
        val authorizerIndex = handle.get<Int?>("authorizer_role_index")
        // A missing index or one past the end gives null, e.g. index 4 with three roles, and the
        // role text and key then become empty strings.
        val rolesSelected = if (authorizerIndex != null) options.authorizerRoles?.getOrNull(authorizerIndex) else null
        val authorizerOtherInput = handle.get<String>("authorizer_role_description") ?: ""
        
        val authorizerIsOther = rolesSelected?.key == "other"
        // When the chosen key is "other", the typed description replaces the option's own text;
        // the same rule applies to the reason below.
        val authorizerValue = when {
            authorizerIsOther -> authorizerOtherInput
            else -> rolesSelected?.text ?: ""
        }
        
        val reasonIndex = handle.get<Int?>("reason_index")
        val reasonSelected = if (reasonIndex != null) options.reasonTypes?.getOrNull(reasonIndex) else null
        val reasonOtherInput = handle.get<String>("reason_description") ?: ""
        
        val reasonIsOther = reasonSelected?.key == "other"
        val reasonValue = when {
            reasonIsOther -> reasonOtherInput
            else -> reasonSelected?.text ?: ""
        }
        
        return PassengerReport(
            authorizerName,
            authorizerValue,
            rolesSelected?.key ?: "",
            reasonValue,
            reasonSelected?.key ?: ""
        )
    }
}
