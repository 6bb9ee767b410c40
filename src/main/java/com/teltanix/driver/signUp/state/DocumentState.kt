/*
 * Lists the states a sign-up document can be in.
 */
package com.teltanix.driver.signUp.state

import androidx.annotation.Keep

@Keep
enum class DocumentState {
  NOT_UPLOADED,
  REJECTED,
  IN_REVIEW,
  APPROVED,
}
