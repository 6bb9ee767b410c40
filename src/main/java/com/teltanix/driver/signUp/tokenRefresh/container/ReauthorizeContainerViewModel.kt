/*
 * Holds the state shared by the re-auth container activity and its pages, since both obtain it
 * scoped to the activity. It defines the two pages and records which of them hold the verification
 * code. It also tracks the selected page. onPageSelected feeds pageIndex and showBackButton.
 * lockPager, unlockPager and onVerificationAction emit the events the activity turns into page
 * moves, finishing or restarting.
 */
package com.teltanix.driver.signUp.tokenRefresh.container

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthFragment
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthFragment
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import models.FragmentRequest

class ReauthorizeContainerViewModel(application: Application) : ErrorHandlingViewModel(application) {
    private val pageIndexMutable = MutableLiveData<Int>()
    val pageIndex: LiveData<Int> = pageIndexMutable

    private val pagerLockedMutable = MutableLiveData<Boolean>()
    val pagerLocked: LiveData<Boolean> = pagerLockedMutable

    private val pagerUnlockedMutable = MutableLiveData<Boolean>()
    val pagerUnlocked: LiveData<Boolean> = pagerUnlockedMutable

    private val finishFlowMutable = MutableLiveData<Boolean>()
    val finishFlowEvent: LiveData<Boolean> = finishFlowMutable

    private val showBackButtonMutable = MutableLiveData<Boolean>()
    val showBackButton: LiveData<Boolean> = showBackButtonMutable

    private val restartFlowMutable = MutableLiveData<Boolean>()
    val restartFlowEvent: LiveData<Boolean> = restartFlowMutable

    /**
     * Must be declared before codePageIndices: properties initialize in order, and
     * findCodePageIndices reads this array.
     */
    val pageItems = createPageItems()

    private val codePageIndices = findCodePageIndices(pageItems)
    /**
     * Stays at -1 until the first selection. -1 is never a code page, so isNotCodePage() returns
     * true until then.
     */
    private var currentPage = -1

    private fun createPageItems(): Array<FragmentRequest> = arrayOf(
        createPageItem(PhoneNumberReAuthFragment::class.java.name, 0),
        createPageItem(PhoneNumberCodeReAuthFragment::class.java.name, 1)
    )

    /**
     * For the current two items, only position 1 holds PhoneNumberCodeReAuthFragment, so the
     * result is [1].
     */
    private fun findCodePageIndices(adapterItems: Array<FragmentRequest>): Array<Int> {
        val result = adapterItems
            .foldIndexed(mutableListOf<Int>()) { index, acc, item ->
                if (listOf(PhoneNumberCodeReAuthFragment::class.java.name).contains(item.fragmentClass)) {
                    acc.add(index)
                }
                acc
            }
        return result.toTypedArray()
    }

    private fun createPageItem(fragmentFQN: String, index: Int): FragmentRequest {
        val extras = mapOf("index" to index)
        // The position goes both into the "index" extra and through withIndex.
        return FragmentRequest(fragmentFQN, extras = extras).clearUniqueId().withIndex(index)
    }

    fun onPageSelected(index: Int) {
        currentPage = index
        // The back button is updated before pageIndex is emitted. Selecting 1 sets showBackButton
        // to false, and selecting 0 sets it to true.
        showBackButtonMutable.value = isNotCodePage(index)
        pageIndexMutable.value = index
    }

    fun onVerificationAction(verification: StateVerificationAction) {
        // NONE ends the flow and FLOW_RESTART_NEEDED restarts it; any other action emits nothing.
        when (verification) {
            StateVerificationAction.NONE -> finishFlowMutable.value = true
            StateVerificationAction.FLOW_RESTART_NEEDED -> restartFlowMutable.value = true
            else -> Unit
        }
    }

    fun isNotCodePage(index: Int = currentPage): Boolean = !codePageIndices.contains(index)

    fun unlockPager() {
        // Every call emits true again. The activity responds to each emission by moving back one
        // page, and lockPager moves forward.
        pagerUnlockedMutable.value = true
    }

    fun lockPager() {
        pagerLockedMutable.value = true
    }
}
