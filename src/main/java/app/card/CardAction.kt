/*
 * Lists the two actions a card can trigger, documents or earnings.
 */
package app.card

enum class CardAction {
  OPEN_DOCUMENTS, OPEN_EARNINGS
}
