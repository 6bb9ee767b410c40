/*
 * Maps each DynamicInputFilter to an InputFilter class and to a new instance of that class.
 * applyFilters detects duplicates through getFilterClass, so both methods must agree on the class
 * for every constant.
 */
package com.teltanix.driver.view.adapterDynamicInput

import android.text.InputFilter
import inputfilter.NoWhitespaceFilter

object InputFilterFactory {
    fun getFilterClass(dynamicInputFilter: DynamicInputItem.DynamicInputFilter): Class<*> {
        return when (dynamicInputFilter) {
            DynamicInputItem.DynamicInputFilter.NO_WHITESPACE -> NoWhitespaceFilter::class.java
        }
    }

    fun createFilter(dynamicInputFilter: DynamicInputItem.DynamicInputFilter): InputFilter {
        return when (dynamicInputFilter) {
            DynamicInputItem.DynamicInputFilter.NO_WHITESPACE -> NoWhitespaceFilter()
        }
    }
}
