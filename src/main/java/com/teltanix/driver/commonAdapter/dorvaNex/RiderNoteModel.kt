/*
 * Parcelable data for one rider-note row: header, notes state, optional subheader and optional
 * background resource.
 */
package com.teltanix.driver.commonAdapter.dorvaNex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RiderNoteModel(
    val header: String,
    val notes: NotesState,
    val subHeader: String? = null,
    val backgroundDrawable: Int? = null
): Parcelable
