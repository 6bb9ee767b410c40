/*
 * Shows DocumentSection items in a RecyclerView, with each holder wrapping a new DocumentInfoView
 * while BaseRecyclerAdapter does the binding.
 */
package signup.documentinfo

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.document.confirm.DocumentSection
import com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.view.DocumentInfoView
import us.cylevik.common.view.ItemViewHolder

class DocumentInfoAdapter : BaseRecyclerAdapter<DocumentSection, DocumentInfoView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        // viewType is ignored, so every row uses the same view class.
        return ItemViewHolder(DocumentInfoView(context))
    }
}
