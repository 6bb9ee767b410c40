package mapping

import com.teltanix.driver.signUp.contactInfo.model.ContactInfo
import com.teltanix.driver.signUp.state.SignUpState

object ContactInfoMapper {

    /**
     * The contact info screen's fields as saved in the sign-up state; null without a state.
     */
    fun fromSignUpState(state: SignUpState?): ContactInfo? {
        state ?: return null
        return ContactInfo(
            firstName = state.firstName,
            lastName = state.lastName,
            referrer = state.referrerSource,
            referralCode = state.referralCode
        )
    }
}
