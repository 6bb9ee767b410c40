/*
 * Lists a driver's qualifications, which arrive as a JSON array in the "driver_qualifications"
 * intent extra. onCreate inflates the binding, sets up the toolbar with an up button and records
 * an analytics event. It then calls populateList, which attaches a QualListAdapter and fills it
 * with the parsed items.
 */
package com.teltanix.driver.home.qualifications.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.home.qualifications.model.QualItem
import adapters.QualListAdapter
import json.GsonHolder
import analytics.Analytics
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import app.binding.QualificationsActivityBinding as QualificationsBinding
class QualificationsActivity : CommonMvvmActivity<BaseViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(BaseViewModel::class.java)

    private val binding by lazy(LazyThreadSafetyMode.NONE) { QualificationsBinding.inflate(layoutInflater) }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.qualsToolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Analytics.trackQualifications(this)
        populateList()
    }

    private fun populateList() {
        val listAdapter = QualListAdapter()
        binding.qualsList.adapter = listAdapter
        // A missing extra gives null here, so setItems receives an empty list and no rows are
        // shown. The anonymous TypeToken keeps the List<QualItem> element type for Gson, which a
        // plain class reference would lose to erasure.
        val quals: List<QualItem>? = intent?.getStringExtra("driver_qualifications")?.let {
            val typeToken = object : TypeToken<List<QualItem>>() {}
            GsonHolder.gson()
                .fromJson<List<QualItem>?>(it, typeToken.type)
        }
        listAdapter.setItems(quals?.toMutableList() ?: ArrayList())
    }
}
