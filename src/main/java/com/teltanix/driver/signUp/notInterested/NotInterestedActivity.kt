/*
 * Fills a reason list from a string array plus a typed option and submits whichever item the
 * adapter holds as selected. A row click selects that row in the adapter, saves its index in the
 * view model and enables submit. Indexes emitted by getSelectedIndexLiveData do the same, so a
 * selection can come back after the activity is recreated. Text typed into the input row reaches
 * the view model through onValueChanged.
 */
package com.teltanix.driver.signUp.notInterested

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.NotInterestedBinding
import app.list.item.ListItemModel
import app.signup.callbacks.TextValueListener
import com.teltanix.driver.R
import notinterested.NotInterestedAdapter

/**
 * Asks an applicant who leaves sign-up why. Submitting reports the chosen reason and finishes with
 * RESULT_OK, which sends the caller back to the intro screen.
 */
class NotInterestedActivity : Hilt_NotInterestedActivity<NotInterestedViewModel>(), TextValueListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        NotInterestedBinding.inflate(layoutInflater)
    }
    private val adapter = NotInterestedAdapter()

    override fun createViewModel(): NotInterestedViewModel =
        ViewModelProvider(this).get(NotInterestedViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The activity is the adapter's TextValueListener, so typed text arrives in
        // onValueChanged.
        adapter.setItemListener(this)
        binding.reasonList.adapter = adapter
        // The typed reason is the last option, shown as an input row (view type 2).
        adapter.setItems(
            (resources.getStringArray(R.array.not_interested_reasons).map { ListItemModel(it) } +
                ListItemModel(getString(R.string.other), viewType = 2)).toMutableList()
        )
        adapter.observeClicks().subscribe { result ->
            adapter.selectItem(result.first)
            viewModel.saveSelectedIndex(result.first)
            binding.submitButton.isEnabled = true
        }
        // Submit stays disabled until a row is chosen, either by a click or by an index from the
        // view model.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener { submit() }
        binding.backButton.setOnClickListener { onBackPressed() }
        viewModel.restoreSelectedIndex()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getSelectedIndexLiveData().observe(this) { index ->
            adapter.selectItem(index)
            binding.submitButton.isEnabled = true
        }
    }

    /**
     * Stores the typed text as the reason, apart from which row is selected.
     */
    override fun onValueChanged(value: String) {
        viewModel.setReason(value)
    }

    private fun submit() {
        // With nothing selected, submit does nothing and the screen stays open.
        val item = adapter.selectedItem ?: return
        viewModel.submitNoLongerInterested(item)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
