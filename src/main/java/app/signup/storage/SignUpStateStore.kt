/*
 * Persists one SignUpState through AppPreferences: saveSignUpState writes it, and loadSignUpState
 * reads it back and may return null.
 */
package app.signup.storage

import android.content.Context
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.util.AppPreferences

class SignUpStateStore(private val context: Context) {
    fun saveSignUpState(state: SignUpState) {
        AppPreferences.setSignUpState(state, context)
    }

    fun loadSignUpState(): SignUpState? {
        return AppPreferences.getSignUpState(context)
    }
}
