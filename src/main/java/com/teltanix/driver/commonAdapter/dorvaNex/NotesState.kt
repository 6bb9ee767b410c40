/*
 * Parcelable state of a notes row: Notes carries real note text, and Empty carries placeholder
 * text shown in its place.
 */
package com.teltanix.driver.commonAdapter.dorvaNex

import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import kotlinx.parcelize.Parcelize

@KeepName
sealed interface NotesState: Parcelable {
    @Parcelize
    class Notes(val text: String): Parcelable, NotesState
    @Parcelize
    class Empty(val text: String): Parcelable, NotesState
}
