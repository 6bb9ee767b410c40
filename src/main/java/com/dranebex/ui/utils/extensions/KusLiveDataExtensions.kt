package com.dranebex.ui.utils.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation

/**
 * Extension method used to add or replace a value in the current LiveData<KusResult<List<T>>>
 */
internal fun MutableLiveData<KusResult<MutableList<KusConversation>>>.addOrReplace(conversation: KusConversation) {

    // Updates are applied one at a time on the main thread, so each one reads the latest value
    if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler(Looper.getMainLooper()).post { addOrReplace(conversation) }
        return
    }

    // If the current value is Success class, get List<T> otherwise create a List<T> with the param obj inside
    val currentData: MutableList<KusConversation> = value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)

    // Find the current index of the obj based on the Id
    val index = currentData.indexOfFirst { it.id == conversation.id }

    // If the index does not exist we add it to the current list, otherwise we replace the obj found
    if (index == -1) {
        currentData.add(conversation)
    } else {
        // Without Success data the list already holds the conversation at index 0, so this
        // replaces it with itself.
        currentData[index] = conversation
    }

    // Since we are replacing the value we need to dispatch it as KusResult.Success.
    value = KusResult.Success(currentData)
}

/**
 * Extension method used to add an obj to the first position to the current LiveData<KusResult<List<T>>>
 */
internal fun <T> MutableLiveData<KusResult<List<T>>>.addToStart(obj: T) {
    // This insertion-ordered set puts obj first, drops any equal element already present, and
    // keeps the rest in their order.
    val currentData: MutableSet<T> = mutableSetOf()
    currentData.add(obj)
    currentData.addAll(value?.dataOrNull?.toMutableSet() ?: mutableSetOf())
    // postValue delivers on the main thread later, and value shows the old list until then, so a
    // second call made in between also starts from that old list.
    postValue(KusResult.Success(currentData.toList()))
}


/**
 * MediatorLiveData merge used to combine two values of type A and B then return the result of that combination.
 */
internal fun <A : Any, B : Any, Result : Any> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (data: A, other: B) -> Result
): LiveData<Result> {
    // The result emits only once both sources hold a non-null value, and recomputes whenever
    // either changes, reading the other's current value.
    val result: MediatorLiveData<Result> = MediatorLiveData()

    // addSource rejects one LiveData added twice with different observers, so this and other must
    // be distinct instances.
    result.addSource(this) { data ->
        val otherValue = other.value
        if (otherValue != null) {
            // postValue coalesces, so several changes before the main thread runs yield only the
            // last combination.
            result.postValue(combiner(data, otherValue))
        }
    }

    // The lambda parameter shadows the other LiveData, so the combiner receives the newly emitted
    // value.
    result.addSource(other) { other ->
        val dataValue = this.value
        if (dataValue != null) {
            result.postValue(combiner(dataValue, other))
        }
    }

    return result
}

/**
 * MediatorLiveData merge used to combine three values of type A, B and C then return the result of that combination.
 */
internal fun <A : Any, B : Any, C : Any, Result : Any> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    combiner: (data: A, other1: B, other2: C) -> Result
): LiveData<Result> {
    // With three sources, nothing is emitted until all three have non-null values, and each source
    // must be a distinct LiveData.
    val result: MediatorLiveData<Result> = MediatorLiveData()

    result.addSource(this) { data ->
        val otherValue = other1.value
        val otherValue2 = other2.value
        if (otherValue != null && otherValue2 != null) {
            result.postValue(combiner(data, otherValue, otherValue2))
        }
    }

    result.addSource(other1) { other1 ->
        val dataValue = this.value
        val otherValue2 = other2.value
        if (dataValue != null && otherValue2 != null) {
            result.postValue(combiner(dataValue, other1, otherValue2))
        }
    }

    result.addSource(other2) { other2 ->
        val dataValue = this.value
        val otherValue = other1.value
        if (dataValue != null && otherValue != null) {
            result.postValue(combiner(dataValue, otherValue, other2))
        }
    }

    return result
}

/**
 * MediatorLiveData merge used to combine four values of type A, B, C and D then return the result of that combination.
 */
internal fun <A : Any, B : Any, C : Any, D : Any, Result : Any> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    combiner: (data: A, other1: B, other2: C, other3: D) -> Result
): LiveData<Result> {
    // Each of the four sources pairs its new value with the other three's current values.
    val result: MediatorLiveData<Result> = MediatorLiveData()

    result.addSource(this) { data ->
        val otherValue = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (otherValue != null && otherValue2 != null && otherValue3 != null) {
            result.postValue(combiner(data, otherValue, otherValue2, otherValue3))
        }
    }

    result.addSource(other1) { other1 ->
        val dataValue = this.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (dataValue != null && otherValue2 != null && otherValue3 != null) {
            result.postValue(combiner(dataValue, other1, otherValue2, otherValue3))
        }
    }

    result.addSource(other2) { other2 ->
        val dataValue = this.value
        val otherValue = other1.value
        val otherValue3 = other3.value
        if (dataValue != null && otherValue != null && otherValue3 != null) {
            result.postValue(combiner(dataValue, otherValue, other2, otherValue3))
        }
    }

    result.addSource(other3) { other3 ->
        val dataValue = this.value
        val otherValue = other1.value
        val otherValue2 = other2.value
        if (dataValue != null && otherValue != null && otherValue2 != null) {
            result.postValue(combiner(dataValue, otherValue, otherValue2, other3))
        }
    }

    return result
}

/**
 * MediatorLiveData merge used to combine five values of type A, B, C, D and E then return the result of that combination.
 */
internal fun <A : Any, B : Any, C : Any, D : Any, E : Any, Result : Any> LiveData<A>.combine(
    other1: LiveData<B>,
    other2: LiveData<C>,
    other3: LiveData<D>,
    other4: LiveData<E>,
    combiner: (data: A, other1: B, other2: C, other3: D, other4: E) -> Result
): LiveData<Result> {
    // If any of the five sources never receives a value, the result never emits.
    val result: MediatorLiveData<Result> = MediatorLiveData()

    result.addSource(this) { data ->
        val otherValue = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (otherValue != null && otherValue2 != null && otherValue3 != null && otherValue4 != null) {
            result.postValue(combiner(data, otherValue, otherValue2, otherValue3, otherValue4))
        }
    }

    result.addSource(other1) { other1 ->
        val dataValue = this.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (dataValue != null && otherValue2 != null && otherValue3 != null && otherValue4 != null) {
            result.postValue(combiner(dataValue, other1, otherValue2, otherValue3, otherValue4))
        }
    }

    result.addSource(other2) { other2 ->
        val dataValue = this.value
        val otherValue = other1.value
        val otherValue3 = other3.value
        val otherValue4 = other4.value
        if (dataValue != null && otherValue != null && otherValue3 != null && otherValue4 != null) {
            result.postValue(combiner(dataValue, otherValue, other2, otherValue3, otherValue4))
        }
    }

    result.addSource(other3) { other3 ->
        val dataValue = this.value
        val otherValue = other1.value
        val otherValue2 = other2.value
        val otherValue4 = other4.value
        if (dataValue != null && otherValue != null && otherValue2 != null && otherValue4 != null) {
            result.postValue(combiner(dataValue, otherValue, otherValue2, other3, otherValue4))
        }
    }

    result.addSource(other4) { other4 ->
        val dataValue = this.value
        val otherValue = other1.value
        val otherValue2 = other2.value
        val otherValue3 = other3.value
        if (dataValue != null && otherValue != null && otherValue2 != null && otherValue3 != null) {
            result.postValue(combiner(dataValue, otherValue, otherValue2, otherValue3, other4))
        }
    }

    return result
}

/**
 * Extension method used to add a T value to the current LiveData<KusResult<MutableList<T>>> and dispatch the result as KusResult.Success.
 */
operator fun MutableLiveData<KusResult<MutableList<Any>>>.plusAssign(obj: Any) {
    // Without Success data this starts from an empty list, so a non-Success value is replaced by a
    // one-item Success.
    val currentData = value?.dataOrNull?.toMutableList() ?: mutableListOf()
    currentData.add(obj)
    postValue(KusResult.Success(currentData))
}

/**
 * Extension method used to add a List<T> value to the current LiveData<KusResult<List<T>>> and dispatch the result as KusResult.Success.
 */
operator fun MutableLiveData<KusResult<MutableList<Any>>>.plusAssign(list: List<Any>) {
    // This appends in order with no duplicate check, and an empty list still posts a new Success.
    val currentData = value?.dataOrNull?.toMutableList() ?: mutableListOf()
    currentData.addAll(list)
    postValue(KusResult.Success(currentData))
}

/**
 * Extension method used to remove a obj from the current LiveData<KusResult<List<T>>> and dispatch the result as KusResult.Success.
 */
internal fun MutableLiveData<KusResult<MutableList<KusConversation>>>.remove(conversation: KusConversation) {
    // If the current value is Success class, get List<T> otherwise create a List<T> with the param obj inside
    val currentData: MutableList<KusConversation> = value?.dataOrNull?.toMutableList() ?: mutableListOf(conversation)

    // Find the current index of the obj based on the Id
    val index = currentData.indexOfFirst { it.id == conversation.id }

    // If the index exists we remove the obj found
    if (index != -1) currentData.removeAt(index)

    // Since we are removing the value we need to dispatch it as KusResult.Success.
    postValue(KusResult.Success(currentData))
}
