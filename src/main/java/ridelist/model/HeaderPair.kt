package ridelist.model

/**
 * Holds two headers.
 */
class HeaderPair(
	val header1: CharSequence,
	val header2: CharSequence
)
