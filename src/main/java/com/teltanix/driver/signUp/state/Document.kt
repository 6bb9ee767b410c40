/*
 * Pairs a document type with its current review state.
 */
package com.teltanix.driver.signUp.state

import androidx.annotation.Keep

@Keep
class Document(
  val type: DocumentType, val state: DocumentState
)
