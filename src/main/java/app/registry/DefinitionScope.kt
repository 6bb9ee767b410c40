/*
 * Dispatches a value to the callbacks stored for a ValueDefinition, each definition mapped to a
 * lock-free linked list of listener nodes. emit looks up that list, walks it and calls each
 * listener in turn, so one failing callback does not stop the others from running. Any failures
 * are gathered into one throwable and rethrown after the walk. Listener nodes can unlink
 * themselves from their list through dispose.
 */
package app.registry

import collections.HandlerMap
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

class DefinitionScope {

    /**
     * Maps each definition to the head of its listener list; a definition with no entry gives
     * null, and emit then simply returns.
     */
    private val listeners = HandlerMap<ValueDefinition<*>, LockFreeLinkedListHead>()

    // Calls every listener registered for the definition; failures are collected and rethrown once all have run.
    fun <T> emit(definition: ValueDefinition<T>, value: T)
    {
        val listenerList = listeners[definition]

        var error: Throwable? = null

        if(listenerList != null)
        {
            // The list is circular with the head as a sentinel, so the walk starts at head.next
            // and stops on coming back to the head; an empty list ends at once.
            var node = listenerList.next as LockFreeLinkedListNode

            while(node != listenerList)
            {
                // Nodes that are not ListenerNode are skipped but still advanced past.
                if(node is ListenerNode)
                {
                    val listener = node as ListenerNode

                    // The stored callback is cast without a check to accept T, relying on it
                    // having been stored under this same definition.
                    try
                    {
                        (listener.callback as Function1<T,Unit>).invoke(value)
                    }
                    catch(exception: Throwable)
                    {
                        // The first failure is kept and later ones are attached to it as
                        // suppressed, so three failing callbacks give one throw of the first with
                        // two suppressed.
                        if(error != null)
                        {
                            error.addSuppressed(exception);
                        }
                        else
                        {
                            error = exception
                        }
                    }

                }

                node = node.nextNode;

            }

        }

        // Throwing only after the loop means every listener has been called before the caller sees
        // an error.
        if(error != null)
        {
            throw error
        }
    }

    /**
     * A list node holding one callback; disposing it unlinks the node from its list.
     */
    private class ListenerNode : LockFreeLinkedListNode(), DisposableHandle
    {
        internal var callback: Function1<*, Unit>? = null

        override fun dispose()
        {
            remove()
        }
    }
}
