/*
 * View model for the warning screen that, when created, fetches the customer and the assistant
 * from the chat repo in its own scope and ignores the results.
 */
package com.teltanix.driver.tripCancellationWarning.assistedCancelWarning

import android.app.Application
import androidx.lifecycle.viewModelScope
import support.chat.SupportChatRepo
import app.viewmodel.ErrorHandlingViewModel
import support.ContactMethod
import kotlinx.coroutines.launch

class NonCancellableRideWarningViewModel(
	application: Application, private val repo: SupportChatRepo
) : ErrorHandlingViewModel(application) {

	init {
		viewModelScope.launch {
			repo.getIdentifiedCustomer()
			repo.getAssistant()
		}
	}

	fun getSupportOptions() = buildList {
		// Chat is listed first, only when the repo is available; call support is always listed.
		if (repo.isAvailable()) add(ContactMethod.CHAT)
		add(ContactMethod.CALL_SUPPORT)
	}
}
