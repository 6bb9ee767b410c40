/*
 * Row view for one EnvOption, shown as a checkable button that takes the option's name and checked
 * state in setData. A tap on the inner button is passed on as a click on the row, so a click
 * listener set on this view from outside still fires.
 */
package us.cylevik.common.testScreen.env.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EnvOptionViewBinding
import app.env.EnvOption
import us.cylevik.common.contract.BindableView

class EnvOptionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<EnvOption> {

  private val binding: EnvOptionViewBinding =
      EnvOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    binding.optionButton.setOnClickListener(::onRowClicked)
  }

  private fun onRowClicked(view: View?) {
    this.callOnClick()
  }

  override fun setData(data: EnvOption?) {
    // A null option is ignored, so the button keeps showing whatever it was last bound to.
    if (data != null) {
      binding.optionButton.text = data.name
      binding.optionButton.isChecked = data.isChecked
    }
  }

}
