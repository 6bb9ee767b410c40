/*
 * Lists DocumentUploadModel items in a RecyclerView, with each row a DocumentUploadView that
 * receives the click handler given to the adapter.
 */
package app.documents.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.documents.model.DocumentUploadModel
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.requiredDocuments.adapter.DocumentUploadView
import us.cylevik.common.view.ItemViewHolder

class DocumentTypeAdapter(
    private val onClick: (DocumentTypeUi) -> Unit
) : BaseRecyclerAdapter<DocumentUploadModel, DocumentUploadView>() {

    /**
     * Each new holder wraps its own DocumentUploadView sharing the one onClick lambda, and
     * viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DocumentUploadView(parent.context, onClick))
    }

}
