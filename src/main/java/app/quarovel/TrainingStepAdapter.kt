/*
 * Creates every row as a fresh TrainingStepView in an ItemViewHolder, whatever the viewType;
 * binding TrainingStep items is left to BaseRecyclerAdapter.
 */
package app.quarovel

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.training.adapter.TrainingStepView
import us.cylevik.common.view.ItemViewHolder

class TrainingStepAdapter : BaseRecyclerAdapter<TrainingStep, TrainingStepView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context

        val view = TrainingStepView(context)

        return ItemViewHolder(view)
    }
}
