/*
 * Base AndroidViewModel that holds UI state as LiveData and turns coroutine failures into logged
 * errors and user-facing dialogs. Each MutableLiveData field is private. Observers see it
 * read-only, and subclasses write to it through protected accessors. createErrorHandler returns a
 * CoroutineExceptionHandler that logs through handleError. It then either posts an error snackbar
 * model to dialog or calls the caller's callback.
 */
package app.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assets.ErrorDialogs
import app.extensions2.getUserMessage
import app.ui.dialog.DialogModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import models.DialogInfo
import models.DialogResource
import models.LayoutRequest
import models.MessageSpec
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity

@Suppress("unused")
open class ErrorHandlingViewModel(application: Application) : AndroidViewModel(application) {
	/**
	 * Cache for the callback-less handler, filled on first use by createErrorHandler.
	 */
	private var exceptionHandler: CoroutineExceptionHandler? = null
	private val message = MutableLiveData<String>()
	private val errorCode = MutableLiveData<Int>()
	private val loadingState = MutableLiveData<MessageSpec>()
	private val dialog = MutableLiveData<DialogModel>()
	private val navigation = MutableLiveData<DialogInfo>()
	private val event = MutableLiveData<DialogResource>()

	private val dialogModel = MutableLiveData<GenericDialogFragment.DialogModel>()
	private var loadingFlag = false
	private val busy = MutableLiveData<Boolean>()
	private val dismissed = MutableLiveData<Boolean>()
	private val progress = MutableLiveData<Int>()
	private val state = MutableLiveData<LayoutRequest>()
	private val webViewUi = MutableLiveData<WebViewActivity.UiModel>()
	val webViewUiLiveData: LiveData<WebViewActivity.UiModel> = webViewUi
	private val title = MutableLiveData<String>()
	val titleLiveData: LiveData<String> = title
	private val subtitle = MutableLiveData<String>()
	val subtitleLiveData: LiveData<String> = subtitle
	/**
	 * Resolves the resource through the Application context.
	 */
	fun getString2(resId: Int): String {
		return getApplication<Application>().getString(resId)
	}

	fun getString(resId: Int): String = getString2(resId)

	fun getFormattedString(resId: Int, vararg args: Any?): String {
		return getApplication<Application>().getString(resId, *args)
	}

	// region Error handling
	protected fun createErrorHandler(onError: ((Throwable) -> Unit)? = null): CoroutineExceptionHandler {
		// With a callback, each call builds a new CallbackErrorHandler; without one, a single
		// LoggingErrorHandler is made once and returned on every later call. The
		// CoroutineExceptionHandler companion passed in is the Key, so the handler is found under
		// that context key.
		return if (onError != null) {
			CallbackErrorHandler(CoroutineExceptionHandler, this, onError)
		} else exceptionHandler ?: LoggingErrorHandler(CoroutineExceptionHandler, this).also { exceptionHandler = it }
	}

	private fun onUnhandledError(e: Throwable) {
		Log.e("ErrorHandlingViewModel", "Unhandled coroutine error", e)
	}

	fun createDialogModel(message: String): GenericDialogFragment.DialogModel {
		return ErrorDialogs.createErrorDialogModel(message, getApplication())
	}

	fun createDialog(message: String, showIcon: Boolean = true): app.ui.dialog.DialogModel {
		return ErrorDialogs.createErrorSnackbar(message, getApplication(), showIcon)
	}

	/**
	 * Turns the throwable into text via getUserMessage and wraps it as a snackbar model with the
	 * icon shown.
	 */
	fun createErrorDialog(e: Throwable): app.ui.dialog.DialogModel {
		return createDialog(e.getUserMessage(getApplication()))
	}

	/**
	 * Logs, then posts a snackbar model built from the exception to dialog. postValue is used
	 * because the handler can run off the main thread. If several errors post before the main
	 * thread runs, observers get only the last.
	 */
	class LoggingErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: ErrorHandlingViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			// handleError logs the exception; the user is then shown an error snackbar.
			handleError(viewModel, exception)
			viewModel.dialog.postValue(viewModel.createErrorDialog(exception))
		}
	}

	/**
	 * Logs, then hands the exception to onError; no dialog is posted, so showing anything is up to
	 * the callback.
	 */
	class CallbackErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: ErrorHandlingViewModel, private val onError: ((Throwable) -> Unit)) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			handleError(viewModel, exception)
			onError(exception)
		}
	}

	companion object {
		/**
		 * Entry point both handlers use to reach the private onUnhandledError logger.
		 */
		fun handleError(viewModel: ErrorHandlingViewModel, e: Throwable) {
			viewModel.onUnhandledError(e)
		}
	}

	/**
	 * A null value, meaning busy was never set, counts as not busy.
	 */
	open fun isBusy(): Boolean {
		return busy.value == true
	}

	/**
	 * Read-only views of the private fields for observers.
	 */
	val event2: LiveData<DialogResource>
		get() = event
	val navigation2: LiveData<DialogInfo>
		get() = navigation
	val dialog2: LiveData<app.ui.dialog.DialogModel>
		get() = dialog
	val dismissed2: LiveData<Boolean>
		get() = dismissed
	val progress2: LiveData<Int>
		get() = progress
	val busy2: LiveData<Boolean>
		get() = busy
	val state2: LiveData<LayoutRequest>
		get() = state
	val errorCode2: LiveData<Int>
		get() = errorCode
	val message2: LiveData<String>
		get() = message
	val loadingState2: LiveData<MessageSpec>
		get() = loadingState

	fun setLoadingFlag(value: Boolean) {
		loadingFlag = value
	}

	/**
	 * Looks up the resource string and builds the same snackbar model as createDialog.
	 */
	fun createDialogFromResource(resId: Int, showIcon: Boolean = true): app.ui.dialog.DialogModel {
		return createDialog(getString2(resId), showIcon)
	}

	val dialogModel2: LiveData<GenericDialogFragment.DialogModel>
		get() = dialogModel

	// region MutableLiveData accessors for subclasses
	protected val mutableNavigation: MutableLiveData<DialogInfo>
		get() = navigation

	/**
	 * Writable handles over the same LiveData objects the read-only getters expose, so a
	 * subclass's setValue or postValue reaches those observers.
	 */
	protected val mutableEvent: MutableLiveData<DialogResource>
		get() = event

	protected val mutableDialog: MutableLiveData<app.ui.dialog.DialogModel>
		get() = dialog

	protected val mutableDismissed: MutableLiveData<Boolean>
		get() = dismissed

	protected val mutableProgress: MutableLiveData<Int>
		get() = progress

	protected val mutableBusy: MutableLiveData<Boolean>
		get() = busy

	protected fun getMutableState(): MutableLiveData<LayoutRequest> {
		return state
	}

	protected val mutableErrorCode: MutableLiveData<Int>
		get() = errorCode

	protected val mutableMessage: MutableLiveData<String>
		get() = message

	protected val mutableLoadingState: MutableLiveData<MessageSpec>
		get() = loadingState

	// endregion
	protected fun getMutableTitle(): MutableLiveData<String> {
		return title
	}

	protected val mutableWebViewUi: MutableLiveData<WebViewActivity.UiModel>
		get() = webViewUi

	protected val mutableDialogModel: MutableLiveData<GenericDialogFragment.DialogModel>
		protected get() = dialogModel
}
