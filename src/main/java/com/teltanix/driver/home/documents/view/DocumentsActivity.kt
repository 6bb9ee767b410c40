/*
 * Shows the full list of driver documents. Launcher.start serialises the list to JSON, puts it in
 * an Intent extra and starts the activity. onCreate sets up the toolbar, then loadDocuments parses
 * that extra back with DocumentListTypeToken and hands the result to a DocumentListAdapter.
 */
package com.teltanix.driver.home.documents.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.base.CommonMvvmActivity
import app.binding.DocumentsBinding as DocumentsActivityBinding
import com.teltanix.driver.home.homeScreen.model.DriverDocument
import documents.DocumentListAdapter
import json.GsonHolder
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel

class DocumentsActivity : CommonMvvmActivity<BaseViewModel>() {
    /**
     * The getter runs on each access, but ViewModelProvider returns the same instance for this
     * activity each time.
     */
    override val viewModel: BaseViewModel
        get() = ViewModelProvider(this).get(BaseViewModel::class.java)

    /**
     * An unsynchronised lazy is used because the binding is only touched from lifecycle callbacks
     * on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentsActivityBinding.inflate(
            layoutInflater,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.documentsToolbar)
        // Clears the default activity title, leaving the up arrow.
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadDocuments()
    }

    private fun loadDocuments() {
        val documentsJson = intent?.getStringExtra(DOCUMENTS_EXTRA)
        val documents: List<DriverDocument>? = documentsJson?.let {
            GsonHolder.gson.fromJson(it, DocumentListTypeToken().type)
        }
        val adapter = DocumentListAdapter()
        binding.documentList.adapter = adapter
        // A missing extra gives null here, which is submitted as an empty list.
        adapter.submitList(documents?.toList().orEmpty().toList())
    }

    companion object Launcher {
        private const val DOCUMENTS_EXTRA = "documents"

        /** Opens [DocumentsActivity] with the supplied [documents] (no-op when null/empty). */
        fun start(documents: List<DriverDocument>?, context: Context?) {
            // A null or empty list launches nothing, so the screen always opens with at least one
            // document.
            if (documents.isNullOrEmpty()) return
            val intent = Intent(context, DocumentsActivity::class.java).apply {
                putExtra(DOCUMENTS_EXTRA, GsonHolder.gson.toJson(documents))
            }
            context?.startActivity(intent)
        }
    }

}
