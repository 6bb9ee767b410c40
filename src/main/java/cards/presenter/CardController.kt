/*
 * Contract for a runnable card unit that reports to one listener and holds a CardState.
 */
package cards.presenter

import cards.content.CardState
import network2.ResultCallback2

interface CardController : Runnable {
    fun setListener(listener: ResultCallback2?)
    fun getState(): CardState
    fun setState(state: CardState)
}
