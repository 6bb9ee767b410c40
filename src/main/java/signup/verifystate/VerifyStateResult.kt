package signup.verifystate

import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction

/**
 * Result of a sign-up state verification operation.
 * Contains the updated state and an action to be performed by the caller.
 *
 * @property updatedState Updated SignUpState with new applicant data
 * @property updatedFountainId Updated fountain ID
 * @property action Action to be performed based on state changes
 */
class VerifyStateResult(
    val updatedState: SignUpState? = null,
    val updatedFountainId: String? = null,
    val action: StateVerificationAction = StateVerificationAction.NONE,
)
