/*
 * Turns ErrorItem entries into ErrorMessageItem rows, keeping their order, where only the first
 * row can be COLLAPSED.
 */
package view.errors

import com.teltanix.driver.view.errorList.adapter.ErrorMessageItem
import com.teltanix.driver.view.errorList.adapter.ErrorMessageItem.ItemState

object ErrorMapper {

    fun mapErrors(errors: List<ErrorItem>): List<ErrorMessageItem> {
        val errorMessageItems = mutableListOf<ErrorMessageItem>()

        // Returning here keeps first() below from throwing on an empty list.
        if (errors.isEmpty()) return emptyList()

        val firstError = errors.first()
        val primaryErrorMessageItem = ErrorMessageItem(
            title = firstError.title,
            message = firstError.message,
            state = if (errors.size > 1) ItemState.COLLAPSED else ItemState.NONE
        )
        errorMessageItems.add(primaryErrorMessageItem)

        if (errors.size > 1) {
            errorMessageItems.addAll(mapOtherErrors(errors.subList(1, errors.size)))
        }

        return errorMessageItems
    }

    private fun mapOtherErrors(otherErrors: List<ErrorItem>): List<ErrorMessageItem> {
        return otherErrors.map {
            ErrorMessageItem(
                title = it.title,
                message = it.message,
                state = ItemState.NONE
            )
        }
    }
}
