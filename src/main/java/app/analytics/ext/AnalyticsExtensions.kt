/*
 * Gives ActionCardMapper an app property that calls Environment2.getInstance() on every read.
 */
package app.analytics.ext

import app.Environment2

val ActionCardMapper.app: Environment2
    get() = Environment2.getInstance()
