/*
 * Models the qualification screen as loading, idle, an error with its message, or a loaded list of
 * items.
 */
package app.qualification.state

import com.teltanix.driver.profile.qualifications.model.QualItem

sealed interface QualificationState {
    object Loading : QualificationState
    object Idle : QualificationState
    class Error(val message: String) : QualificationState
    class Loaded(val items: List<QualItem>) : QualificationState
}
