/*
 * Bottom sheet that lists the promotions from a PromoDialogModel passed in its arguments.
 * newInstance stores the model in a Bundle. When the base class reports that the content view
 * exists, the sheet reads the model back, sets the peek height, clears the parent background and
 * binds the title, buttons and list. The list height is then recomputed on a later main-thread
 * pass. The PromoListener set through setListener lives only in a field, not in the arguments, and
 * receives the more-info tap.
 */
package com.teltanix.driver.marketplace.rideDetails.promotions

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.PromoBinding
import app.extensions2.getDimensionPixels
import us.cylevik.common.fragment.BaseBottomSheetFragment
import app.promo.PromoAdapter
import app.promo.PromoListener
import com.teltanix.driver.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class PromotionsDialogSheet : BaseBottomSheetFragment() {

  val binding by viewBinding(PromoBinding::bind)

  override val layoutResId = R.layout.sheet_promotions_dialog

  private var listener: PromoListener? = null

  lateinit var model: PromoDialogModel

  override fun onContentViewCreated(rootView: View) {

    // Both !! calls throw if the sheet was created without the arguments that newInstance
    // supplies.
    val model: PromoDialogModel = arguments!!.getParcelable<PromoDialogModel>(EXTRA_MODEL)!!

    this.model = model

    val behavior = findBottomSheetBehavior(rootView)
    setPeekToMeasuredHeight(rootView, behavior)

    val parent = rootView.parent as? View
    parent?.setBackgroundColor(Color.TRANSPARENT)

    bindContent(this.model)

  }

  // Sizes the list to the space below its top inside the container, minus a margin
  private fun adjustSheetHeight() = with(binding) {
    // Posted so the sizes are read after layout; before layout the heights are still zero.
    Handler(Looper.getMainLooper()).post {

      val context = requireContext()
      val margin = context.getDimensionPixels(R.dimen.standard_margin_XXL).toInt()
      // For example, a 1200 px container, a list top of 200 px and a 48 px margin give a list
      // height of 952 px.
      val maxHeight = promoContainer.height - promoRv.top - margin

      promoRv.layoutParams = promoRv.layoutParams.apply {
        height = maxHeight
      }
    }
  }


  private fun bindContent(model: PromoDialogModel) = binding.run {
    promoToolbar.text = model.title

    // With no listener set, the tap does nothing.
    moreInfoButton.setOnClickListener { listener?.onPromoSelected() }
    exitButton.setOnClickListener { dismiss() }

    val adapter = PromoAdapter()
    promoRv.adapter = adapter
    // Passes a new mutable list, so the adapter's changes do not reach the model's list.
    adapter.setItems(model.promotions.toMutableList())

    adjustSheetHeight()
  }


  fun setListener(l: PromoListener?) {
    listener = l
  }


  companion object PromotionsDialogSheetFactory {

    private const val EXTRA_MODEL = "com.teltanix.driver.marketplaceRideDetails.promotions.PromotionsDialogSheet.extras.model"

    fun newInstance(model: PromoDialogModel): PromotionsDialogSheet {

      return PromotionsDialogSheet().apply {
        // The model is the only argument, hence a capacity of 1.
        arguments = Bundle(1).apply {
          putParcelable(EXTRA_MODEL, model)
        }
      }

    }

  }

}
