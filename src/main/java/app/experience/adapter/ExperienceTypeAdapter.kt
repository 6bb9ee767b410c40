/*
 * Builds one row view holder per call, each wrapping a new ExperienceTypeItemView made from the
 * parent's context. viewType is ignored, so every row uses this same view.
 */
package app.experience.adapter

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.enums.ExperienceType
import com.teltanix.driver.signUp.experienceAdd.viewItem.ExperienceTypeItemView
import us.cylevik.common.view.ItemViewHolder

class ExperienceTypeAdapter : BaseRecyclerAdapter<ExperienceType, ExperienceTypeItemView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context: Context = parent.context;
        return ItemViewHolder(view = ExperienceTypeItemView(context)
        )
    }
}
