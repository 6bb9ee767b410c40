/*
 * Shows one address suggestion as a street line and a city/state line, inflating its layout into
 * itself and filling it from an AddressInfo through setData.
 */
package us.cylevik.common.locationChooser.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LocationResultRowBinding
import app.places.AddressInfo
import us.cylevik.common.contract.BindableView

class LocationResultRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
):
    FrameLayout(context, attrs, defStyle), BindableView<AddressInfo> {
    private val binding = LocationResultRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: AddressInfo?) {
        // A null item is ignored, so the row keeps whatever text it showed before.
        if (data == null) return
        binding.streetText.setText(data.getStreetAddress())
        binding.cityText.setText(data.getCityState())
    }
}
