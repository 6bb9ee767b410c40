/*
 * Converts server document fields into DynamicInputItem values, and adds chainable helpers that
 * switch editability on the same instance.
 */
package com.teltanix.driver.view.adapterDynamicInput

import app.extensions2.nullIfEmpty
import mappers.toUi
import us.cylevik.client.response.ValidationRule
import us.cylevik.client.response.driverSignUp.documents.DataFieldType
import us.cylevik.client.response.driverSignUp.documents.DocumentDataField
import us.cylevik.common.model.validation.ValidationTypeUi

/**
 * Mutates and returns the same instance rather than a copy, so it can be chained, as in items.map
 * { it.enable() }.
 */
fun DynamicInputItem.enable(): DynamicInputItem {
    editable = true
    return this
}

fun DynamicInputItem.disable(): DynamicInputItem {
    editable = false
    return this
}

/**
 * Only NO_WHITESPACE_CLIENT_SIDE becomes an input filter; every other type yields null. The when
 * is an exhaustive expression, so a new ValidationTypeUi constant fails to compile until it is
 * mapped here.
 */
fun ValidationTypeUi.toFilterType(): DynamicInputItem.DynamicInputFilter? {
    return when (this) {
        ValidationTypeUi.REGEX, ValidationTypeUi.MIN_LENGTH, ValidationTypeUi.MAX_LENGTH,
        ValidationTypeUi.EXACT_LENGTH, ValidationTypeUi.GREATER_THAN, ValidationTypeUi.LESS_THAN,
        ValidationTypeUi.BEFORE_DATE, ValidationTypeUi.AFTER_DATE -> null
        ValidationTypeUi.NO_WHITESPACE_CLIENT_SIDE -> DynamicInputItem.DynamicInputFilter.NO_WHITESPACE
    }
}

fun DataFieldType.toInputType(): DynamicInputItem.InputType = when (this) {
    DataFieldType.STRING -> DynamicInputItem.InputType.STRING
    DataFieldType.DATE -> DynamicInputItem.InputType.DATE
    DataFieldType.YEAR -> DynamicInputItem.InputType.YEAR
}

/**
 * A missing key, title or value becomes an empty string, and a missing type falls back to STRING.
 * editable and listIndex keep their defaults of false and -1. Example: rules of types MIN_LENGTH
 * and NO_WHITESPACE_CLIENT_SIDE give filters [NO_WHITESPACE], while both rules stay in rules.
 */
fun DocumentDataField.toDynamicInputItem(): DynamicInputItem {
    val uiRules = rules?.map(ValidationRule::toUi)
    return DynamicInputItem(
            key = key.orEmpty(),
            label = title.orEmpty(),
            text = value.orEmpty(),
            inputType = type?.toInputType() ?: DynamicInputItem.InputType.STRING,
            filters = uiRules?.mapNotNull { rule -> rule.type.toFilterType() }?.nullIfEmpty(),
            placeholder = placeholder,
            rules = uiRules
    )
}

fun List<DocumentDataField>.toDynamicInputItems() = map(DocumentDataField::toDynamicInputItem)
