package calretor

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.documents.documentOverview.adapter.CalreTorView
import us.cylevik.common.view.ItemViewHolder

class CalreTorAdapter : BaseRecyclerAdapter<CalreTorModel, CalreTorView>() {
    /**
     * All rows share one view type. Each holder gets a new CalreTorView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(CalreTorView(parent.context))
    }
}
