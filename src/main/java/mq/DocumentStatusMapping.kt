/*
 * Translates the server's document status into the app's document state one to one. The when must
 * cover every case, so a new server status has to be handled here.
 */
package mq

import com.teltanix.driver.signUp.state.DocumentState
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus

fun DocumentStatus.toDocumentState(): DocumentState {
    return when (this) {
        DocumentStatus.NOT_UPLOADED -> DocumentState.NOT_UPLOADED
        DocumentStatus.REJECTED -> DocumentState.REJECTED
        DocumentStatus.IN_REVIEW -> DocumentState.IN_REVIEW
        DocumentStatus.APPROVED -> DocumentState.APPROVED
    }
}
