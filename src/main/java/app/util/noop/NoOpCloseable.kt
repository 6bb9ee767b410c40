package app.util.noop

import app.util.closeable.Closeable2

/** A no-op implementation of [Closeable2]. */
class NoOpCloseable : Closeable2 {
    /**
     * Nothing to release, so calling this repeatedly has no effect.
     */
    override fun close() {}
}
