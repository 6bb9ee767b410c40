/*
 * Checks DocumentInfoEditTextModel across a Parcel round trip: roundTrip writes a model, rewinds
 * the parcel and reads a new model through CREATOR. The tests show that known filter objects come
 * back as the very same instances. Any other InputFilter comes back as StringInputFilter, and null
 * rules stay null while empty rules stay empty.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model

import android.app.Application
import android.os.Parcel
import android.text.InputFilter
import android.text.InputType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentInfoEditTextModelTest {

    private fun roundTrip(model: DocumentInfoEditTextModel): DocumentInfoEditTextModel {
        val parcel = Parcel.obtain()
        try {
            model.writeToParcel(parcel, 0)
            // Writing leaves the parcel's position at its end, so rewinding to zero makes
            // createFromParcel read from the start. The finally recycles the parcel even when
            // reading throws.
            parcel.setDataPosition(0)
            return DocumentInfoEditTextModel.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun fieldSurvivesAParcelWithItsFilterObjects() {
        val model = DocumentInfoEditTextModel(
            key = "expiration_year",
            label = "Expiration year",
            text = "2031",
            editable = true,
            inputType = InputType.TYPE_CLASS_NUMBER,
            filters = arrayOf(DocumentInfoEditTextModel.YearInputFilter, DocumentInfoEditTextModel.DateInputFilter),
            rules = null,
            placeHolder = "YYYY"
        )
        val copy = roundTrip(model)
        assertEquals(model, copy)
        // assertSame, not assertEquals, so the filters must be the shared objects and not new ones
        // with equal fields.
        assertSame(DocumentInfoEditTextModel.YearInputFilter, copy.filters[0])
        assertSame(DocumentInfoEditTextModel.DateInputFilter, copy.filters[1])
        assertNull(copy.rules)
        assertEquals("YYYY", copy.placeHolder)
    }

    @Test
    fun emptyRulesStayEmptyAndUnknownFiltersBecomeTheStringFilter() {
        val model = DocumentInfoEditTextModel(
            "licence_number", "Licence number", "", false, InputType.TYPE_CLASS_TEXT,
            arrayOf(InputFilter.AllCaps()), emptyList()
        )
        val copy = roundTrip(model)
        assertTrue(copy.rules!!.isEmpty())
        assertSame(DocumentInfoEditTextModel.StringInputFilter, copy.filters[0])
        assertEquals(false, copy.editable)
    }
}
