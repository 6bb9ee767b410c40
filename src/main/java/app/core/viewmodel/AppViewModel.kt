package app.core.viewmodel

import android.app.Application
import app.viewmodel.ErrorHandlingViewModel

/**
 * ViewModel built on [ErrorHandlingViewModel].
 *
 * @param application The Application instance passed to the parent
 */
class AppViewModel(application: Application) : ErrorHandlingViewModel(application)
