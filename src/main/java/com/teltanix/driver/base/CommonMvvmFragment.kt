/*
 * Empty base for MVVM fragments whose view model is an ErrorHandlingViewModel; it adds nothing to
 * BaseMvvmFragment.
 */
package com.teltanix.driver.base

import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class CommonMvvmFragment<VM: ErrorHandlingViewModel> : BaseMvvmFragment<VM>()
