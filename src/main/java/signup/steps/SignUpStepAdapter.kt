/*
 * Shows StepItem rows as SignUpStepView and numbers each step from its position before the base
 * class binds it.
 */
package signup.steps

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.signUp.overview.viewItem.SignUpStepView
import driver.steps.StepItem
import us.cylevik.common.view.ItemViewHolder

internal class SignUpStepAdapter : BaseRecyclerAdapter<StepItem, SignUpStepView>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Positions start at 0, so position 2 shows as step 3, and the number is stored on the
        // item itself.
        items[position].stepNumber = position + 1
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        return ItemViewHolder(SignUpStepView(context))
    }

}
