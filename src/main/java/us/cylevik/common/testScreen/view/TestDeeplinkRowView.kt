/*
 * Row view for one DeeplinkItem that shows its title and path, with open and remove buttons that
 * pass the stored item to a ListenerRegistry. Both button actions return without doing anything
 * until setData has stored an item and a registry was given through the two-argument constructor.
 */
package us.cylevik.common.testScreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.TestDeeplinkRowViewBinding
import app.deeplink.DeeplinkItem
import app.listeners2.ListenerRegistry
import us.cylevik.common.contract.BindableView

class TestDeeplinkRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<DeeplinkItem> {

  private val binding: TestDeeplinkRowViewBinding =
      TestDeeplinkRowViewBinding.inflate(LayoutInflater.from(context), this, true)

  private var listener: ListenerRegistry? = null
  private var deeplink: DeeplinkItem? = null

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    binding.openButton.setOnClickListener(::onOpenClicked)
    binding.removeButton.setOnClickListener(::onRemoveClicked)
  }

  /**
   * This is the only constructor that sets the registry. Views built through the XML overloads
   * keep it null, so their buttons do nothing.
   */
  constructor(context: Context, listener: ListenerRegistry?) : this(context) {
    this.listener = listener
  }

  private fun onOpenClicked(view: View) {
    openDeeplink()
  }

  private fun onRemoveClicked(view: View) {
    removeDeeplink()
  }

  fun openDeeplink() {
    val deeplink = deeplink ?: return
    val listener = listener ?: return
    listener.removeListener(deeplink)
  }

  fun removeDeeplink() {
    val deeplink = deeplink ?: return
    val listener = listener ?: return
    listener.addListener(deeplink)
  }

  override fun setData(data: DeeplinkItem?) {
    // Null data keeps the previously stored item and texts.
    data ?: return
    deeplink = data
    // A path containing "/" or "=" gets a "{...}" marker appended. For example, "profile/edit" is
    // shown as "profile/edit{...}", while "home" is shown unchanged.
    val extraText = if (data.deeplinkPath.contains("/") || data.deeplinkPath.contains("=")) {
      "{...}"
    } else {
      ""
    }
    binding.titleText.text = data.title
    binding.pathText.text = data.deeplinkPath + extraText
  }
}
