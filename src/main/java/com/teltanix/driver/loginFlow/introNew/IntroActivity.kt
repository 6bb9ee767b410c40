/*
 * Shows a four-page image carousel with sign-in and sign-up buttons, and a footer whose matching
 * text becomes a tappable link. onCreate inflates the layout and returns early when isRedirected
 * is set. Otherwise it registers IntroViewModel as a lifecycle observer, builds the views and
 * checks the launching intent for a sign-up deep link. Page callbacks report each position to the
 * view model, which restarts its timer; when the timer fires, bannerShown emits and
 * observeViewModel moves the pager one page, until the view model stops at page index 3. onDestroy
 * undoes the observer and callback registrations.
 */
package com.teltanix.driver.loginFlow.introNew

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import app.analytics.events3.LandingScreenEvent
import app.analytics.events3.TappedOpenOrganizerAppEvent
import app.assets.HelpLauncher
import app.assets.ViewHelper
import app.extensions2.getStringOrNull
import app.extensions2.goToNextPage
import app.extensions2.lazyDimen
import app.extensions2.setMargins
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.BuildConfig
import com.teltanix.driver.R
import app.binding.ActivityIntroNewBinding
import com.teltanix.driver.loginFlow.introNew.IntroImageFragment.Companion.KEY_UI_DATA
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import extensions.getAnalytics
import kotlin.LazyThreadSafetyMode.NONE
import models.FragmentRequest
import us.cylevik.common.mvvm.BaseMvvmActivity

/**
 * Intro screen from which the driver can either sign in or sign up.
 * */
class IntroActivity : BaseMvvmActivity<IntroViewModel>() {

    /**
     * Inflated on first access, which setContentView in onCreate triggers; NONE skips locking, so
     * access is expected on the main thread only.
     */
    private val binding: ActivityIntroNewBinding by lazy(NONE) {
        ActivityIntroNewBinding.inflate(layoutInflater)
    }

    /**
     * Both dimensions feed the logo's top margin in setupViews when the real status bar is taller
     * than the standard one.
     */
    private val titleMarginPx by lazyDimen(R.dimen.intro_title_margin)
    private val statusBarHeightPx by lazyDimen(R.dimen.standard_status_bar_height)

    /**
     * Kept so the same instance can be unregistered; null means nothing is registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var introAdapter: TabFragmentAdapter? = null

    /**
     * A no-op when nothing is registered; clearing the field afterwards makes a second call
     * harmless.
     */
    private fun detachPageListener() {
        pageChangeCallback?.let {
            binding.bannerViewPager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    /**
     * Detaching first means a repeated call never leaves two callbacks registered on bannerViewPager.
     */
    private fun attachPageListener() {
        detachPageListener()

        // Both overrides pass the position to onPageChanged, which clears the pending timer first,
        // so auto-advance only counts down once scrolling stops.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                viewModel.onPageChanged(position)
            }

            override fun onPageSelected(position: Int) {
                notifyPageSelected(position)
            }
        }

        // Non-null here because it was assigned just above.
        binding.bannerViewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun setupViews() = with(binding) {
        // The adapter is tied to this activity's fragment manager and lifecycle, and onDestroy
        // drops the reference.
        introAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
        bannerViewPager.adapter = introAdapter
        bannerTabLayout.let {
            // The empty lambda gives the tabs no text or icon, so they only track the pager's
            // current page.
            TabLayoutMediator(it, bannerViewPager) { _, _ -> }.attach()
        }

        val stringFull = getString(R.string.open_the_organizer_app)
        val stringLink = footerLinkLabel.text.toString().let { arrayOf(it) }
        val linkPositions = mutableMapOf<Int, String>()
        // The search ignores case; if the label is absent, no span is added and the footer stays
        // plain text. For example, a label of 5 characters found at index 9 gets a span covering 9
        // to 14.
        stringLink.forEach { item ->
            val startPos = stringFull.indexOf(item, startIndex = 0, ignoreCase = true)
            if (startPos >= 0) linkPositions[startPos] = item
        }
        val spannableString = SpannableString(stringFull)
        linkPositions.forEach {
            // The end index is exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside the link.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val index = (view as? AppCompatTextView)?.selectionStart
                        val url =
                            index?.let { linkPositions[it] } ?: return onLinkClicked()
                        return onLinkClicked()
                    }
                },
                it.key,
                it.key + it.value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        footerLinkLabel.text = spannableString
        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
        footerLinkLabel.movementMethod = LinkMovementMethod.getInstance()

        // Array order is page order. The fourth spec sits at index 3, the lastPageIndex in
        // IntroViewModel where auto-advance ends.
        introAdapter?.setFragmentSpecs(
            arrayOf(
                // First page
                createPage(
                    imgResId = R.drawable.intro_image1,
                    headerResId = R.string.intro_header1
                ),
                // Second page
                createPage(
                    imgResId = R.drawable.intro_image2,
                    headerResId = R.string.intro_header2,
                    bodyResId = R.string.intro_body2
                ),
                // Third page
                createPage(
                    imgResId = R.drawable.intro_image3,
                    headerResId = R.string.intro_header3,
                    bodyResId = R.string.intro_body3
                ),
                // Fourth page
                createPage(
                    imgResId = R.drawable.intro_image4,
                    headerResId = R.string.intro_header4,
                    bodyResId = R.string.intro_body4
                )
            )
        )

        signInButton.setOnClickListener {
            openLoginFlow()
        }

        signUpButton.setOnClickListener {
            openSignUpFlow()
        }

        headerLogo.setOnLongClickListener {
            // A false result leaves the long click unconsumed.
            return@setOnLongClickListener canOpenDebugMenu()
        }

        // Registered after the adapter is set, so callbacks report real pages.
        attachPageListener()

        // For example, a status bar of 32px against a standard 24px and a title margin of 16px
        // gives a top margin of 24px. When the bar is not taller, the layout's margin stays.
        val statusBarHeight = ViewHelper.getStatusBarHeight(resources)
        if (statusBarHeight > statusBarHeightPx) {
            headerLogo.setMargins(topMargin = (statusBarHeight - statusBarHeightPx) + titleMarginPx)
        }

        appVersion.text = getString(R.string.version_name, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
    }

    /**
     * The strings are resolved now and travel with the resource id under KEY_UI_DATA.
     * IntroImageFragment reads them back through GsonConfig, and a null bodyResId leaves the body
     * empty there.
     */
    private fun createPage(
        @DrawableRes imgResId: Int,
        @StringRes headerResId: Int,
        @StringRes bodyResId: Int? = null
    ): FragmentRequest {
        return FragmentRequest(
            IntroImageFragment::class.java.name,
            extras = mapOf(
                KEY_UI_DATA to IntroImageModel(
                    imgResId, getString(headerResId), getStringOrNull(bodyResId)
                )
            )
        )
    }

    /**
     * Opens sign-up when the boolean extra is true or when the path extra equals
     * SIGN_UP_DEEPLINK_PATH. Any other intent does nothing.
     */
    private fun handleDeepLink(intent: Intent?) {
        intent ?: return

        fun isSignUpScreen(): Boolean {
            val deepLinkData = intent.getStringExtra(EXTRA_DEEPLINK_PATH)
            return intent.getBooleanExtra(EXTRA_DEEPLINK_OPEN_SIGN_UP_FLOW, false) ||
                    deepLinkData == SIGN_UP_DEEPLINK_PATH
        }
        if (isSignUpScreen()) openSignUpFlow()
    }

    private fun notifyPageSelected(position: Int) {
        viewModel.onPageChanged(position)
        // Page numbers are 1-based, so position 0 is tracked as 1.
        getAnalytics().track(LandingScreenEvent(mapOf("galleryNumber" to position + 1)))
    }

    private fun onLinkClicked() {
        val deepLink = "https://links.example/organizer-app"
        HelpLauncher.openUrl(deepLink, this)
        getAnalytics().track(TappedOpenOrganizerAppEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // draw the content behind a translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        setContentView(binding.root)

        // A redirected start shows the layout but skips the observer, the views and deep-link
        // handling; onDestroy checks the same flag.
        if (isRedirected) return

        // This lets IntroViewModel schedule auto-advance on resume and cancel it on pause.
        lifecycle.addObserver(viewModel)

        setupViews()

        // check if invoked from deeplink
        handleDeepLink(intent)
    }

    /**
     * ViewModelProvider returns the same instance across recreation, so the timer state and page
     * tracking carry over.
     */
    override fun createViewModel() = ViewModelProvider(this).get(IntroViewModel::class.java)

    private fun canOpenDebugMenu(): Boolean {
       return false
    }

    private fun openLoginFlow() {
        val intent = Intent(applicationContext, LoginFlowActivity::class.java)
        startActivity(intent)
    }

    private fun openSignUpFlow() {
        val intent = Intent(applicationContext, SignUpContainerActivity::class.java)

        startActivity(intent)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission advances one page, and the value itself is ignored.
        viewModel.bannerShown.observe(this) {
            binding.bannerViewPager.goToNextPage()
        }
    }

    override fun onDestroy() {
        // This mirrors onCreate: the observer was only added when the activity was not redirected.
        if (!isRedirected) lifecycle.removeObserver(viewModel)

        detachPageListener()

        introAdapter = null
        super.onDestroy()
    }

    companion object {

        /**
         * These intent extra keys and the path are read only by handleDeepLink.
         */
        private const val EXTRA_DEEPLINK_PATH = "deeplink_path"

        private const val EXTRA_DEEPLINK_OPEN_SIGN_UP_FLOW = "deeplink_open_sign_up_flow"

        private const val SIGN_UP_DEEPLINK_PATH = "example-driver://static/sign_up"
    }
}
