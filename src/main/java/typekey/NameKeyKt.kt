package typekey

/** Creates a [NameKey] from the given [name]. */
fun of(name: String): NameKey = NameKey(name)
