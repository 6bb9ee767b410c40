/*
 * Marks a resume point: either the single Fountain object or a pager index.
 */
package com.teltanix.driver.signUp.enums

import com.google.android.gms.common.annotation.KeepName

sealed class ResumeState {

    @KeepName
    object Fountain : ResumeState()

    data class PagerIndex(val index: Int) : ResumeState()

}
