/*
 * Base card presenter: it holds one mutable CardState, turns its content text into validation
 * messages through the subclass's transform and the TextValidator, and pushes the updated state to
 * every registered listener together with the id. Adding a new listener runs this at once, so all
 * listeners get the current result, while passing null to setListener removes them all.
 */
package cards.presenter

import cards.content.CardState
import network2.ResultCallback2
import validation.TextValidator
import java.util.concurrent.CopyOnWriteArrayList

abstract class CardPresenter(private val id: Int, protected val validator: TextValidator) : CardController {
    /**
     * Copy-on-write list: notifyListeners iterates a snapshot, so a callback may add or clear
     * listeners during notification without a concurrent-modification error.
     */
    private val listeners: MutableList<ResultCallback2> = CopyOnWriteArrayList<ResultCallback2>()
    private var cardState: CardState = CardState()

    protected val currentState: CardState
        get() = cardState

    override fun getState(): CardState = cardState

    override fun setState(state: CardState) {
        cardState = state
    }

    private fun register(listener: ResultCallback2) {
        // A listener already present is ignored and does not trigger another run.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            run()
        }
    }

    private fun buildState(): List<String> = currentState.run {
        when {
            // Empty text on an enabled card gives no messages; a disabled card with empty text
            // still goes on to validation when it is enabled.
            content?.text.isNullOrEmpty() && !isDisabled -> emptyList<String>()
            isValidationEnabled -> validator.validate(transform(content?.text))
            else -> emptyList<String>()
        }
    }

    abstract fun transform(content: String?): String?
    protected fun notifyListeners(output: CardState) {
        for (cb in listeners) {
            cb.onResult(id, output)
        }
    }

    override fun setListener(listener: ResultCallback2?) {
        listener?.let { register(it) } ?: clearListeners()
    }

    private fun clearListeners() {
        listeners.clear()
    }

    /**
     * Writes the messages and isEmpty into the shared state object itself before notifying, so
     * getState sees the same result.
     */
    override fun run() = buildState().apply {
        currentState.isEmpty = isEmpty()
        currentState.lines = this
    }.run {
        notifyListeners(currentState)
    }
}
