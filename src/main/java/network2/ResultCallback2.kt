/*
 * Callback that delivers an integer result code together with a CardState.
 */
package network2

import fx.CardState

interface ResultCallback2 {
    fun onResult(code: Int, cardState: CardState)
}
