/*
 * Recycler adapter whose view holders wrap SignUpAddExperienceItemView. When experienceState is
 * set, each new view receives it. Otherwise the view is built without a callback.
 */
package quavevo

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.experienceList.viewItem.SignUpAddExperienceItemView
import experience.ExperienceItem
import us.cylevik.common.view.ItemViewHolder
import view.callback.Callback

class SignUpAddExperienceAdapter : BaseRecyclerAdapter<ExperienceItem, SignUpAddExperienceItemView>() {
    /**
     * Read only when a view holder is created, so views made before this is set never get it.
     */
    var experienceState: Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            experienceState?.let { SignUpAddExperienceItemView(parent.context, it) }
                ?: SignUpAddExperienceItemView(parent.context)
        )
    }
}
