package ridelist.model

/**
 * Holds a small block of text used as a title.
 */
class TitleModel(val title: CharSequence)
