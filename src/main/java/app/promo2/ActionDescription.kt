package app.promo2

/**
 * Plain holder pairing a description with the link that performs it.
 */
class ActionDescription(
        /**
         * The description of the action that the user will take.
         */
        val description: String,
        /**
         * A link to open to perform the action.
         */
        val actionLink: String)
