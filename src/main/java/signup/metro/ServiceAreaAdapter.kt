/*
 * Lists MetroItem rows as ServiceAreaItemView, and each new view gets the DismissListener held
 * when it is created.
 */
package signup.metro

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.zipcodeOutOfMetro.viewItem.ServiceAreaItemView
import driver.listeners.DismissListener
import mapstate.MetroItem
import us.cylevik.common.view.ItemViewHolder

class ServiceAreaAdapter : BaseRecyclerAdapter<MetroItem, ServiceAreaItemView>() {

    private var serviceArea: DismissListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val root = ServiceAreaItemView(parent.context, serviceArea)
        return ItemViewHolder(root)
    }

    /**
     * Views that already exist keep the listener they were given, so set this before rows inflate;
     * null is passed to the view as is.
     */
    fun setServiceArea(serviceArea: DismissListener?) {
        this.serviceArea = serviceArea
    }
}
