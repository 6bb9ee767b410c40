/*
 * Shows one document section as a titled list of fields that cannot be clicked. The init block
 * attaches a DocumentInfoAdapter to the fields list before any data arrives. setData then puts the
 * section name in the title and gives the adapter the section's edit-text models, and a null
 * section leaves the view as it was.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DocumentInfoBinding
import app.document.confirm.DocumentSection
import us.cylevik.common.contract.BindableView
import documententry.DocumentInfoAdapter

class DocumentInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<DocumentSection> {

    private val binding = DocumentInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: DocumentInfoAdapter = DocumentInfoAdapter()

    override fun isItemClickable(): Boolean {
        return false
    }

    override fun setData(data: DocumentSection?) {
        data?.let {
            binding.listTitle.text = it.sectionName
            // The adapter gets a new mutable copy, so later changes to the section's own list do
            // not reach it.
            adapter.setItems(it.editTextModels.toMutableList())
        }
    }

    init {
        binding.fieldsView.setAdapter(adapter)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }
}
