/*
 * Turns input filters into string tags and back so they can be written to a Parcel. writeFilter
 * maps each of the three named filter objects in DocumentInfoEditTextModel to its own tag, and any
 * other filter to an empty string. readFilter returns the matching singleton. An empty or unknown
 * tag becomes StringInputFilter, so a custom filter comes back as the 63-character limit.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model

import android.os.Parcel
import android.text.InputFilter
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel.DateInputFilter
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel.StringInputFilter
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel.YearInputFilter

object InputFilterParcelHelper {

    fun readFilter(parcel: Parcel): InputFilter = when (parcel.readString()) {
        "string filter" -> StringInputFilter
        "year filter" -> YearInputFilter
        "date filter" -> DateInputFilter
        else -> StringInputFilter // missing or unknown tag
    }

    fun writeFilter(filter: InputFilter, parcel: Parcel, flags: Int) {
        parcel.writeString(
            when (filter) {
                is StringInputFilter -> "string filter"
                is YearInputFilter -> "year filter"
                is DateInputFilter -> "date filter"
                else -> ""
            }
        )
    }
}
