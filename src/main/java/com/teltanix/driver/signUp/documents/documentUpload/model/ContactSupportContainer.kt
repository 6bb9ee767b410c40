/*
 * Wraps a ContactSupportDocumentState in one object, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.teltanix.driver.signUp.documents.documentUpload.model

import androidx.annotation.Keep
import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState

@Keep
class ContactSupportContainer(
  val state: ContactSupportDocumentState
)
