/*
 * Lets the fragment's viewBinding delegate bind FragmentMySeriesNewBinding to the fragment's
 * already inflated root view.
 */
package com.teltanix.driver.mySeries.list.view

import android.view.View
import app.binding.FragmentMySeriesNewBinding

internal object BindingFactory : (View) -> FragmentMySeriesNewBinding {
  override fun invoke(view: View): FragmentMySeriesNewBinding = FragmentMySeriesNewBinding.bind(view)
}
