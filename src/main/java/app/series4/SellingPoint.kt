package app.series4

/**
 * CharSequence rather than String, so styled spans can be carried.
 */
class SellingPoint(
        /**
         * Either a string or a span group
         */
        val text: CharSequence
)
