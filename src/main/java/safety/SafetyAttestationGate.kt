package safety

import android.content.Context
import app.extensions2.isSameDate
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyAttestment
import com.teltanix.driver.util.AppPreferences
import org.joda.time.DateTime

object SafetyAttestationGate {

    /**
     * Always false when ridesToday is false; otherwise true when there is no attestment, it
     * failed, or its date differs from DateTime().
     */
    fun isSafetyAttestationRequired(context: Context, ridesToday: Boolean): Boolean {
        val attestment = AppPreferences.getLastSafetyAttestment(context)
        if (ridesToday) {
            try {
                if (attestment == null || attestment.status == CheckStatus.FAILED || !attestment.date.isSameDate(DateTime())) {
                    return true
                }

            } catch (e: Exception) {
                // Any exception during the check clears the stored attestment and demands a new
                // one.
                AppPreferences.setLastSafetyAttestment(null, context)
                return true
            }
        }
        return false
    }
}
