/*
 * Checks the flow extensions addOrReplace and addToStart on a MutableStateFlow that holds a
 * KusResult list. Each test seeds the flow, calls the extension, and then reads the list back
 * through dataOrNull.
 */
package com.dranebex.ui.utils.extensions

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class KusFlowExtensionsTest {

    @Test
    fun addOrReplaceReplacesByIdAndAppendsNewConversations() = runBlocking {
        val first = KusConversation("a")
        val flow = MutableStateFlow<KusResult<MutableList<KusConversation>>>(
            KusResult.Success(mutableListOf(first, KusConversation("b")))
        )
        val updatedB = KusConversation("b")

        // The flow already holds an item with id b, so it is expected to be replaced in place and
        // keep its position after a. Id c has no match, so it is appended, which gives a, b, c and
        // a size of 3.
        flow.addOrReplace(updatedB)
        flow.addOrReplace(KusConversation("c"))

        assertEquals(listOf("a", "b", "c"), flow.value.dataOrNull?.map { it.id })
        assertEquals(3, flow.value.dataOrNull?.size)
    }

    @Test
    fun addOrReplaceStartsAListWhenNothingLoaded() = runBlocking {
        // Loading holds no list, so addOrReplace is expected to start a new one-item list, [x].
        val flow = MutableStateFlow<KusResult<MutableList<KusConversation>>>(KusResult.Loading)

        flow.addOrReplace(KusConversation("x"))

        assertEquals(listOf("x"), flow.value.dataOrNull?.map { it.id })
    }

    @Test
    fun addToStartMovesAnExistingItemToTheFront() = runBlocking {
        val flow = MutableStateFlow<KusResult<List<String>>>(KusResult.Success(listOf("one", "two", "three")))

        // three is already in the list, so it is expected to move to the front rather than be
        // added again, which gives [three, one, two].
        flow.addToStart("three")

        assertEquals(listOf("three", "one", "two"), flow.value.dataOrNull)
    }
}
