package calretor

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.documentOverview.adapter.DocumentStepView
import us.cylevik.common.view.ItemViewHolder

class DocumentStepAdapter : BaseRecyclerAdapter<DocumentStepModel, DocumentStepView>() {
    /**
     * All rows share one view type. Each holder gets a new DocumentStepView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DocumentStepView(parent.context))
    }
}
