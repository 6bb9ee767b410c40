/*
 * Serves as the base for fragments bound to an ErrorHandlingViewModel. It builds the view model in
 * onCreate and subscribes to its live data streams, turning each emission into a UI effect: a
 * dialog, a toast, finishing the host activity (with or without a result), starting a tutorial,
 * web-view or URL-view activity, or copying text. It also passes its lifecycle callbacks on to
 * registered MvvmObserver listeners. Pause state is mirrored into the view model. Because vm is
 * assigned only in onCreate, setPaused, observeViewModel and observeOpenUrl must not run before
 * it.
 */
package us.cylevik.common.mvvm

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.ui.dialog.GenericDialog as DialogBuilder
import app.callbacks3.MvvmObserver
import app.callbacks3.PageListenerRegistry
import dialog.GenericDialog
import app.extensions2.showShortToast
import app.extensions2.showToast
import app.assets.HelpLauncher
import app.resources.StringIds
import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.activity.tutorial.TutorialActivity
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity

abstract class BaseMvvmFragment<VM : ErrorHandlingViewModel> : Fragment, PageListenerRegistry {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    protected lateinit var vm: VM

    /**
     * The screen's view model: the one createViewModel made in onCreate, unless a screen supplies
     * its own.
     */
    open val viewModel: VM
        get() = vm
    private var paused: Boolean = false
    /**
     * Adding a listener twice has no effect, and listeners are called in the order they were
     * added. The set is iterated directly, so a listener must not add or remove listeners from
     * inside a callback, or a ConcurrentModificationException follows.
     */
    private val observers = LinkedHashSet<MvvmObserver>()

    protected val isPaused: Boolean
        get() = paused

    /**
     * A layout id of 0 means the base Fragment inflates no layout, so subclasses using this
     * constructor must supply their own view.
     */
    constructor() : this(0)

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract fun createViewModel(): VM

    // Keeps the view model informed about the fragment's pause state.
    protected fun setPaused(paused: Boolean) {
        this.paused = paused
        // The flag sent is the pause state itself: true from onPause and false from onResume.
        vm.setLoadingFlag(paused)
    }

    override fun addPageListener(pageListener: MvvmObserver) {
        observers.add(pageListener)
    }

    override fun removePageListener(pageListener: MvvmObserver) {
        observers.remove(pageListener)
    }

    override fun onDestroy() {
        for (observer in observers) {
            observer.onDestroy()
        }
        // Clearing after the final callback means no listener is called again, even if this
        // instance were reused.
        observers.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        for (observer in observers) {
            observer.onDestroyView()
        }
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for (observer in observers) {
            observer.onConfigurationChanged(newConfig)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for (observer in observers) {
            observer.onLowMemory()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (observer in observers) {
            observer.onSaveInstanceState(outState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (observer in observers) {
            observer.onCreate(savedInstanceState)
        }
        // Listeners receive onCreate before the view model exists, so they cannot depend on it at
        // that point.
        vm = createViewModel()

        observeViewModel()
    }

    protected open fun observeViewModel() {
        // These subscriptions use the fragment, not its view, as lifecycle owner. They survive
        // view recreation and are set up once, because onCreate runs once per instance.
        vm.dialog2.observe(this) { model ->
            DialogBuilder(requireActivity()).withModel(model).show()
        }
        vm.navigation2.observe(this) { navigation ->
            val currentActivity = activity
            // When the fragment is detached, the event is dropped rather than shown later.
            if (currentActivity != null) {
                GenericDialog(currentActivity)
                    .setTitleAndBody(navigation.title.orEmpty(), navigation.message)
                    .setRightButtonText(StringIds.ok)
                    .setResultListener {
                        // The host activity closes only when the event asks for it; otherwise the
                        // dialog just dismisses.
                        if (navigation.exitOnDialogButtonTapped) {
                            currentActivity.finish()
                        }
                    }
                    .show()
            }
        }
        vm.event2.observe(this) { event ->
            val currentActivity = activity
            if (currentActivity != null) {
                GenericDialog(currentActivity)
                    .setTitleAndBodyRes(event.title, event.message)
                    .setRightButtonText(StringIds.ok)
                    .setResultListener {
                        if (event.exitOnDialogButtonTapped) {
                            currentActivity.finish()
                        }
                    }
                    .show()
            }
        }

        vm.message2.observe(this) { message ->
            context?.showShortToast(message)
        }

        vm.errorCode2.observe(this) { code ->
            context?.showShortToast(code)
        }

        vm.loadingState2.observe(this) { state ->
            if (state.messageRes != -1) {
                context?.showToast(state.messageRes, state.length)
            } else {
                val message = state.message
                if (message != null) {
                    context?.showToast(message, state.length)
                }
            }
        }

        vm.dismissed2.observe(this) {
            activity?.finish()
        }

        vm.progress2.observe(this) { result ->
            activity?.let {
                // The emitted value becomes the activity's result code before the activity closes.
                it.setResult(result)
                it.finish()
            }
        }

        vm.state2.observe(this) { data ->
            startTutorial(data.layoutResId, data.requestCode)
        }

        vm.webViewUiLiveData.observe(this) { viewModel ->
            val intent = WebViewActivity.createIntent(requireContext(), viewModel)
            startActivity(intent)
        }

        vm.dialogModel2.observe(this) { dialogModel ->
            GenericDialogFragment.newInstance(dialogModel).show(childFragmentManager, "GenericDialogFragment")
        }

        vm.titleLiveData.observe(this) { title -> HelpLauncher.copyText(title, this@BaseMvvmFragment.context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOpenUrl()
    }

    protected open fun observeOpenUrl() {
        // Bound to the view lifecycle, this subscription is removed in onDestroyView and added
        // again on each onViewCreated, so observers never stack up.
        vm.subtitleLiveData.observe(viewLifecycleOwner) {
            val url = it
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // These flags start the viewer in a new task and clear that task first.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            startActivity(intent)
        }
    }

    protected fun startTutorial(@LayoutRes tutorialLayoutId: Int, tutorialRequestCode: Int) {
        // The tutorial's result comes back through onActivityResult with the given request code.
        startActivityForResult(TutorialActivity.createIntent(tutorialLayoutId, requireContext()), tutorialRequestCode)
    }

    override fun onStart() {
        super.onStart()
        for (observer in observers) {
            observer.onStart()
        }
    }

    override fun onStop() {
        // Listeners hear onStop before the framework does; onStart, onResume and onCreate reach
        // them after super.
        for (observer in observers) {
            observer.onStop()
        }
        super.onStop()
    }

    override fun onPause() {
        // The pause flag is set before listeners run, so any listener reading isPaused already
        // sees true.
        setPaused(true)
        for (observer in observers) {
            observer.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setPaused(false)

        for (observer in observers) {
            observer.onResume()
        }
    }
}
