/*
 * Recycler adapter typed to DocumentUploadError items and ErrorMessageView rows, built the same
 * way as BulletPointAdapter.
 */
package signup.documents.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.documentUpload.adapter.ErrorMessageView
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError
import us.cylevik.common.view.ItemViewHolder

class ErrorMessageAdapter : BaseRecyclerAdapter<DocumentUploadError, ErrorMessageView>() {
    /**
     * viewType is ignored, so every row gets a new ErrorMessageView made from the parent's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ErrorMessageView(parent.context))
    }
}
