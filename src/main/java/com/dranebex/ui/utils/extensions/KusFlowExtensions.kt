package com.dranebex.ui.utils.extensions

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Extension method used to add or replace a value in the current StateFlow<KusResult<List<T>>>
 */
internal suspend fun MutableStateFlow<KusResult<MutableList<KusConversation>>>.addOrReplace(conversation: KusConversation) {

    // If the current value is Success class, get List<T> otherwise create a List<T> with the param obj inside
    val currentData: MutableList<KusConversation> = value.dataOrNull?.toMutableList() ?: mutableListOf(conversation)

    // Find the current index of the obj based on the Id
    val index = currentData.indexOfFirst { it.id == conversation.id }

    // If the index does not exist we add it to the current list, otherwise we replace the obj found
    if (index == -1) {
        currentData.add(conversation)
    } else {
        // With no Success data the list already holds the conversation, so it is found at index 0
        // and replaced by itself, never added twice.
        currentData[index] = conversation
    }

    // Since we are replacing the value we need to dispatch it as KusResult.Success.
    emit(KusResult.Success(currentData))
}


/**
 * Extension method used to add an obj to the first position to the current StateFlow<KusResult<List<T>>>
 */
internal suspend fun <T> MutableStateFlow<KusResult<List<T>>>.addToStart(obj: T) {
    // This insertion-ordered set puts obj first and drops any later equal element, so an existing
    // copy moves to the front.
    val currentData: MutableSet<T> = mutableSetOf()
    currentData.add(obj)
    currentData.addAll(value.dataOrNull?.toMutableSet() ?: mutableSetOf())
    emit(KusResult.Success(currentData.toList()))
}
