/*
 * Card data holder: a required header and action, with optional subheader, icon and info text.
 */
package app.card

class CardModel(
  val header: String,
  val subHeader: String? = null,
  val iconRes: Int? = null,
  val infoText: String? = null,
  val action: CardAction,
)
