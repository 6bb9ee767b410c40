package modules

import core.BgTaskService
import core.TaskType

abstract class BaseModule {


    /**
     * Holds every Lazy made through lazy(), in creation order.
     */
    private val modules: MutableList<Lazy<*>> = mutableListOf()


    // Tracks the created value so runInBackground can resolve it ahead of time.
    fun <T> lazy(initializer: () -> T): Lazy<T> {
        val module = kotlin.lazy { initializer() }
        modules.add(module)
        return module
    }

    // Resolves every tracked value on a background task and waits for it; failures are ignored.
    internal fun runInBackground(bgTaskService: BgTaskService, taskType: TaskType) {
        // get() blocks until all values resolve. The first failing initializer stops the rest, and
        // its error is dropped.
        Result.runCatching {
            bgTaskService.submit(taskType, Runnable {
                modules.forEach {
                    it.value
                }
            }).get()
        }
    }

}
