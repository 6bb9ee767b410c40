/*
 * Coroutine exception handler for the home screen: any uncaught failure hides the view model's
 * banner and, unless the repository is suppressing errors, posts an error dialog built from the
 * exception.
 */
package com.teltanix.driver.home.homeScreen

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeScreenExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: HomeScreenViewModel) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.bannerVisibleLive.value = false
        if (!viewModel.repository.isSuppressingErrors())
            viewModel.messageEvents.value = viewModel.createErrorDialog(exception)
    }
}
