/*
 * Runs a multi-page driver sign-up pager. The view model keeps one SignUpState; setters called
 * from the page fragments change it and save it to SignUpRepo after each change. The screen learns
 * what to do through LiveData fields, which carry events such as which page to open, progress,
 * busy state and restart. On creation it picks the page to resume from the saved state. It also
 * compares the state with the remote applicant record, which may replace the state or ask for a
 * restart. Network work runs in viewModelScope, and forbidden errors there become a reset event.
 */
package com.teltanix.driver.signUp.container

import mo.SignUpAnalytics
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import attributes.UserAttributes
import com.teltanix.driver.signUp.availability.SignUpAvailabilityFragment
import com.teltanix.driver.signUp.contactInfo.SignUpContactInfoFragment
import com.teltanix.driver.signUp.contactInfo.model.ContactInfo
import com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsFragment
import com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsFragment
import com.teltanix.driver.signUp.documents.training.SignUpTrainingOverviewFragment
import com.teltanix.driver.signUp.email.SignUpEmailFragment
import com.teltanix.driver.signUp.enums.DriverReferrerSource
import com.teltanix.driver.signUp.enums.ExperienceType
import com.teltanix.driver.signUp.enums.ResumeState
import com.teltanix.driver.signUp.enums.SignUpAvailability
import com.teltanix.driver.signUp.experienceList.SignUpExperienceFragment
import com.teltanix.driver.signUp.overview.SignUpOverviewFragment
import com.teltanix.driver.signUp.phoneNumber.PhoneNumberFragment
import com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeFragment
import com.teltanix.driver.signUp.requirements.SignUpRequirementsFragment
import com.teltanix.driver.signUp.state.DocumentState
import com.teltanix.driver.signUp.state.DriverExperience
import com.teltanix.driver.signUp.state.SignUpState
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchFragment
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.DatadogManager
import app.extensions2.emptyToNull
import app.extensions2.getHttpStatusCode
import app.extensions2.getUserMessage
import app.extensions2.isBlankText
import app.extensions2.nullIfEmpty
import io.SignUpStateHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import mapping.ContactInfoMapper
import models.FragmentRequest
import org.joda.time.DateTime
import app.assets.PhoneNumberFormatter
import resetdialog.DataResetViewModel
import signupverification.SignUpChangeDetector
import signupverification.SignUpSessionManager
import app.signup.stale.ApplicantStatus
import app.signup.stale.VerifyNotStaleUseCase
import mq.clearSubmissionTimestamps
import mq.hasAvailability
import mq.hasFullName
import mq.hasVerifiedPhone
import mq.toDocument
import app.signup.storage.SignUpRepo
import analytics.facebook.FacebookEventLogger
import app.driver.training.DriverTrainingState
import us.cylevik.client.response.driverSignUp.ApplicantResponse
import us.cylevik.client.response.driverSignUp.SignUpResponse
import us.cylevik.client.util.TaggedLogger
import signup.verifystate.VerifyStateUseCase
import signup.verifystate.fromApplicantResponse
import extensions.getDriverApp

/**
 * Properties are initialized in declaration order before the init block runs. So pagerItems must
 * stay above earlyStepIndices and progressPages, and the LiveData fields must stay above
 * defaultState, because both index lookups and the init calls read them.
 */
class SignUpContainerViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: SignUpRepo,
    private val suAnalytics: SignUpAnalytics,
    private val verifyStateUseCase: VerifyStateUseCase,
    private val staleStateUseCase: VerifyNotStaleUseCase
) : DataResetViewModel(application) {

    /**
     * Fires true when the whole flow is done. It is set only by triggerFlowComplete, which
     * handleFountainResponse calls after the applicant is created.
     */
    private val finishedEvent = MutableLiveData<Boolean>()
    private val triggerNextEvent = MutableLiveData<Boolean>()
    private val scrollEvent = MutableLiveData<Boolean>()
    private val progressVisibleLiveData = MutableLiveData<Boolean>()
    private val progressLiveData = MutableLiveData<Int>()
    private val resultUrlLiveData = MutableLiveData<String>()
    /**
     * Receives the pager index to jump to. It is set by restoreResumeState when the saved state
     * points at a page, and by prepareDocumentStep.
     */
    private val launchPageEvent = MutableLiveData<Int>()
    private val selectedPageLiveData = MutableLiveData<Int>()
    private val documentLoadingEvent = MutableLiveData<Boolean>()
    /**
     * Pulsed true and then null by pulseNextTrigger, so an observer sees a single true for each
     * pulse.
     */
    private val triggerEventLiveData = MutableLiveData<Boolean?>()
    /**
     * Receives true from verifyApplicantState when the verification plan asks for a restart.
     * confirmDocumentFlow pulses it true and then false.
     */
    private val restartFlow = MutableLiveData<Boolean>()
    /**
     * Loaded once per ViewModel, replaced when verification returns an updated state, and mutated
     * in place by every setter. Each change is written back
     * through persistState. With nothing saved, this starts from an empty SignUpState.
     */
    private var defaultState = repo.getSignUpState() ?: SignUpState()
    /**
     * Stays -1 until the first onPageSelected call, so isPageHidden() with no argument returns
     * true before then.
     */
    private var selectedPage = -1
    private val resultUrlPrefix = "https://www.fountain.com/portal/exampleco/applicant_result/"
    private val pagerItems = createPagerItems()
    /**
     * Main-thread handler owned by this view model, used by scheduleStaleStateCheck. onCleared
     * removes everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Resolves to [4, 5, 6, 7, 8], the zipcode search through experience pages, for the current
     * pagerItems order.
     */
    private val earlyStepIndices = findEarlyStepIndices()
    /**
     * Resolves to [1, 2, 9, 10, 11], the code, email and three document pages. isPageHidden is
     * true for every other index.
     */
    private val progressPages = findDocumentStepIndices()

    init {
        // Order matters here: experience is normalized before the resume page is chosen, and
        // verification runs after the first resume so its result can override it.
        setAnalyticsUserAttributes()
        normalizeExperience()
        restoreResumeState()
        verifyApplicantState()
        syncTerms()
    }

    /**
     * The page index is stored both in the extras map under "index" and through withIndex. A
     * fragment can therefore read its position either way.
     */
    private fun createPagerItem(fragmentClass: String, index: Int): FragmentRequest {
        val bundle = mapOf("index" to index)
        return FragmentRequest(fragmentClass, extras = bundle).clearUniqueId().withIndex(index)
    }

    /**
     * The array order is the pager order. The index passed to each item must match its position,
     * because both index lookups and findResumePageIndex search this array by fragment class name.
     */
    private fun createPagerItems(): Array<FragmentRequest> = arrayOf(
        createPagerItem(PhoneNumberFragment::class.java.name, 0),
        createPagerItem(PhoneNumberCodeFragment::class.java.name, 1),
        createPagerItem(SignUpEmailFragment::class.java.name, 2),
        createPagerItem(SignUpOverviewFragment::class.java.name, 3),
        createPagerItem(ZipcodeSearchFragment::class.java.name, 4),
        createPagerItem(SignUpContactInfoFragment::class.java.name, 5),
        createPagerItem(SignUpRequirementsFragment::class.java.name, 6),
        createPagerItem(SignUpAvailabilityFragment::class.java.name, 7),
        createPagerItem(SignUpExperienceFragment::class.java.name, 8),
        createPagerItem(DocumentStepsFragment::class.java.name, 9),
        createPagerItem(RequiredDocumentsFragment::class.java.name, 10),
        createPagerItem(SignUpTrainingOverviewFragment::class.java.name, 11)
    )

    private fun buildResultUrl(): String = resultUrlPrefix + repo.getSavedEmail()

    fun getResultUrlLiveData(): LiveData<String> = resultUrlLiveData

    /**
     * Every setter finishes here, so the saved copy always matches the in-memory state after a
     * setter returns.
     */
    private fun persistState() {
        repo.saveState(defaultState)
    }

    /**
     * Forces yearsExperience to 0 for the two senior-related experience types and leaves other
     * entries unchanged. A null experience list stays null. The state is saved even when nothing
     * changed.
     */
    private fun normalizeExperience() {
        val state = defaultState
        state.experience = state.experience?.map { exp ->
            if (exp.type == ExperienceType.VOLUNTEER_WITH_SENIORS || exp.type == ExperienceType.CAREGIVER_FOR_SENIORS) {
                exp.copy(yearsExperience = 0)
            } else exp
        }
        persistState()
    }

    private fun restoreResumeState() {
        AppLogger.logSignUp("resumeState() - useDocumentUploadFlow = ${defaultState.useDocumentUploadFlow}")

        // If no page can be resolved, nothing is emitted and the pager stays where it is.
        val state = resolveResumeState(defaultState, repo.getSavedEmail()) ?: return

        AppLogger.logSignUp("resumeState() - state = $state")

        // A resumable session wins over any page: it opens the result URL instead of moving the
        // pager.
        if (state == ResumeState.Fountain) {
            navigateToResult()
        } else if (state is ResumeState.PagerIndex) {
            launchPageEvent.value = state.index
        }
    }

    /**
     * The saved email is passed in as the id for both checks. A null or blank value rules out the
     * session branch inside the helper, and it rules out the document branches of
     * findResumePageIndex.
     */
    private fun resolveResumeState(signUpState: SignUpState, fountainId: String?): ResumeState? =
        if (SignUpStateHelper.shouldResumeFountainSession(signUpState, fountainId)) ResumeState.Fountain
        else findResumePageIndex(signUpState, fountainId = fountainId)?.let { ResumeState.PagerIndex(it) }

    /**
     * The branches are tested top to bottom, and the first incomplete step decides the page. The
     * three document-flow branches need useDocumentUploadFlow, and the lower two of them also need
     * a non-blank id. After those come phone, email, zipcode, name, requirements and availability.
     * A fully complete state lands on experience. For example, with a verified phone, an email and
     * a blank zipcode, the result is index 3 (the overview page). Each branch returns null only if
     * its fragment is missing from pagerItems.
     */
    private fun findResumePageIndex(
        state: SignUpState,
        pagerItems: Array<FragmentRequest> = this.pagerItems,
        fountainId: String? = null
    ): Int? = when {
        // A submitted summary plus documents that are approved or in review skips straight to the
        // training overview, index 11.
        state.useDocumentUploadFlow && state.submittedSummaryAt != null
                && SignUpStateHelper.hasApprovedOrInReviewDocs(state) -> {

            val id = SignUpTrainingOverviewFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        // The document steps page (index 9) is shown only until the user confirms the document
        // flow. After that, the required-documents branch below takes over.
        state.useDocumentUploadFlow && SignUpStateHelper.needsDocumentUpload(state)
                && !fountainId.isBlankText() && !state.confirmedDocFlow -> {
            val id = DocumentStepsFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        state.useDocumentUploadFlow && !fountainId.isBlankText() -> {
            val id = RequiredDocumentsFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        !hasVerifiedPhone(state) -> {
            val id = PhoneNumberFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        state.email.isBlankText() -> {
            val id = SignUpEmailFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        state.zipcode.isBlankText() -> {
            val id = SignUpOverviewFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        !hasFullName(state) -> {
            val id = SignUpContactInfoFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        !state.completedRequirements -> {
            val id = SignUpRequirementsFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        !hasAvailability(state) -> {
            val id = SignUpAvailabilityFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }

        else -> {
            val id = SignUpExperienceFragment::class.java.name
            pagerItems.indexOfFirst { it.fragmentClass == id }.takeIf { it != -1 }
        }
    }


    /**
     * The percentage is the position within earlyStepIndices. For example, index 6 is at position
     * 2, so (2 + 1) / 5 * 100 = 60, while index 4 gives 20 and index 8 gives 100. A hidden bar
     * leaves progressLiveData at its last value.
     */
    private fun updateProgress(isDocPage: Boolean, index: Int) {
        progressVisibleLiveData.value = isDocPage
        if (isDocPage) {
            val percent = ((earlyStepIndices.indexOf(index) + 1) / earlyStepIndices.size.toFloat()) * 100
            progressLiveData.value = percent.toInt()
        }
    }

    /**
     * The progress update is posted to the main looper instead of being applied right away. It
     * therefore lands after the current selection callback has finished.
     */
    private fun postProgressUpdate(index: Int) {
        val showProgress = index in earlyStepIndices
        Handler(Looper.getMainLooper()).post { updateProgress(showProgress, index) }
    }


    private fun findDocumentStepIndices(): Array<Int> {
        val steps = listOf(
            PhoneNumberCodeFragment::class.java.name, SignUpEmailFragment::class.java.name,
            DocumentStepsFragment::class.java.name, RequiredDocumentsFragment::class.java.name,
            SignUpTrainingOverviewFragment::class.java.name
        )

        // Indices come out in pagerItems order, not in the order of the steps list.
        // mapIndexedNotNull drops the pages that are not listed.
        return pagerItems.mapIndexedNotNull { index, page ->
            index.takeIf { page.fragmentClass in steps }
        }.toTypedArray()
    }

    private fun findEarlyStepIndices(): Array<Int> {
        val steps = listOf(
            SignUpContactInfoFragment::class.java.name, SignUpRequirementsFragment::class.java.name,
            SignUpAvailabilityFragment::class.java.name, SignUpExperienceFragment::class.java.name,
            ZipcodeSearchFragment::class.java.name
        )

        return pagerItems.mapIndexedNotNull { index, page ->
            index.takeIf { page.fragmentClass in steps }
        }.toTypedArray()
    }

    // The applicant is re-verified at most once every two minutes.
    private fun isDocumentFlowRequired(): Boolean {
        val applicantId = repo.getSavedEmail() ?: return false
        if (SignUpStateHelper.shouldResumeFountainSession(defaultState, applicantId)) return false

        val termsTime = repo.getTermsAcceptedAt() ?: return true
        // The timestamp read here is the one verifyApplicantState saves after a successful check.
        return System.currentTimeMillis() - termsTime.millis >= 120_000L
    }

    /**
     * Pages outside progressPages count as hidden. onPageSelected sends this flag to scrollEvent.
     */
    fun isPageHidden(index: Int = selectedPage) = index !in progressPages

    fun onPageSelected(index: Int) {
        selectedPage = index
        scrollEvent.value = isPageHidden(index)
        postProgressUpdate(index)
        selectedPageLiveData.value = index
    }

    /**
     * Waits 2000 ms on the owned handler before launching the check. If the view model is cleared
     * first, onCleared drops the pending run.
     */
    fun scheduleStaleStateCheck() {
        val errorHandler = CoroutineExceptionHandler { _, error ->
            AppLogger.logSignUp(
                "verifyStaleState() - error = ${error.getUserMessage()}, " +
                        "code = ${error.getHttpStatusCode()}, stacktrace = ${Log.getStackTraceString(error)}"
            )
            // A forbidden response ends the session: mutableResetEvent, inherited from
            // DataResetViewModel, asks the screen to reset. Other errors are only logged.
            if (SignUpSessionManager.isForbidden(error)) {
                mutableResetEvent.value = true
            }
        }

        handler.postDelayed(
            /* runnable = */ { launchStaleStateCheck(errorHandler) },
            /* delayMillis = */ 2000L,
        )
    }

    private fun launchStaleStateCheck(errorHandler: CoroutineExceptionHandler) {
        viewModelScope.launch(errorHandler) {
            val status = staleStateUseCase.verifyApplicantNotStale(false)

            // Any status other than APPLICANT_STALE is ignored here.
            if (status == ApplicantStatus.APPLICANT_STALE) {
                mutableStale.value = createStaleApplicantDialog()
            }
        }

    }

    private fun setAnalyticsUserAttributes() {
        // Reads the saved state from the repo again rather than using defaultState. Each attribute
        // is set on its own, and only when present.
        repo.getSignUpState()?.zipcode?.let { zipcode ->
            UserAttributes.set(mapOf("applicant_zipcode" to zipcode))
        }

        repo.getSavedEmail()?.let { applicantId ->
            UserAttributes.set(mapOf("applicant_id" to applicantId))
        }
    }

    private fun syncTerms() {
        val currentZip = defaultState.zipcode
        // The terms are fetched only while no zipcode is stored. The result is discarded, and
        // runCatching keeps a failure from reaching the scope.
        if (!currentZip.isNullOrBlank()) return
        viewModelScope.launch { runCatching { repo.getTerms() } }
    }

    fun verifyApplicantState() {
        // This gate allows the call from init and lets callers invoke it again without new network
        // traffic inside the two-minute window.
        if (!isDocumentFlowRequired()) return

        val errorHandler = CoroutineExceptionHandler { _, error ->
            AppLogger.logSignUp(
                "verifyApplicantState() - error = ${error.getUserMessage()}, " +
                        "code = ${error.getHttpStatusCode()}, stacktrace = ${Log.getStackTraceString(error)}"
            )
            if (SignUpSessionManager.isForbidden(error)) {
                mutableResetEvent.value = true
            }
        }

        viewModelScope.launch(errorHandler) {
            // The stale check runs first; a stale applicant shows the dialog and stops all further
            // steps, including saving the check time.
            val status = staleStateUseCase.verifyApplicantNotStale(true)
            if (status == ApplicantStatus.APPLICANT_STALE) {
                mutableStale.value = createStaleApplicantDialog()
                return@launch
            }

            // The applicant is looked up by the E.164 phone number, or by an empty string when
            // none is stored.
            val fountainApplicant = repo.getApplicant(getE164PhoneNumber() ?: "")
            val changedSteps = SignUpChangeDetector.getChangedFieldsFromApplicant(
                fountainApplicant!!, defaultState, repo.getSavedEmail()
            )
            val remote = fountainApplicant.fromApplicantResponse()
            // The plan comes from the fields that differ between the remote applicant and the
            // local state. Its updated id, updated state and action are applied in that order
            // below.
            val plan = verifyStateUseCase.verifyState(changedSteps, defaultState, remote, "fountain_applicants")

            val updatedId = plan.updatedFountainId
            if (updatedId != null) repo.storeDriverId(updatedId)
            plan.updatedState?.let {
                // Replaces the in-memory state as well as the saved one, so later setters change
                // the verified copy.
                defaultState = it
                repo.saveState(it)
            }
            // Saving the current time here starts the next two-minute quiet period checked by
            // isDocumentFlowRequired. It is reached only when every earlier step succeeded.
            repo.saveTermsAcceptedAt(DateTime())

            if (plan.action == StateVerificationAction.FLOW_RESTART_NEEDED) {
                restartFlow.value = true
            }
        }
    }

    fun setEmail(email: String) {
        defaultState.email = email
        persistState()

        suAnalytics.trackSignUpCompleted(defaultState)
        suAnalytics.trackEmailSubmitted(defaultState)
        DatadogManager.updateUserData(getDriverApp())
    }

    fun setUserInfo(
        firstName: String,
        lastName: String,
        source: DriverReferrerSource?,
        referralCode: String?
    ) {
        defaultState.firstName = firstName
        defaultState.lastName = lastName
        defaultState.referrerSource = source
        // referralCode is stored through emptyToNull, and the analytics event below fires only for
        // a non-blank code.
        defaultState.referralCode = referralCode?.emptyToNull()
        persistState()

        suAnalytics.trackSignUpCompleted(defaultState)
        suAnalytics.trackSignUpFinished(defaultState)

        if (!referralCode.isNullOrBlank()) {
            suAnalytics.trackReferralCodeSubmitted(defaultState, referralCode)
        }

        AppLogger.logSignUp("setUserInfo() - firstName = $firstName, lastName = $lastName, referrer = ${source?.name}, referralCode = $referralCode")
    }

    override fun onCleared() {
        // Drops the delayed stale-state check posted by scheduleStaleStateCheck, so it cannot
        // launch after the scope is gone.
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    fun getContactInfo(): ContactInfo? = ContactInfoMapper.fromSignUpState(defaultState)

    fun isDocumentApproved(): Boolean = SignUpStateHelper.hasDocumentsInStates(
        defaultState, DocumentState.APPROVED
    )

    fun getExperience(): List<DriverExperience>? = defaultState.experience

    fun getAvailability(): List<SignUpAvailability>? = defaultState.availability

    fun setAvailability(availability: List<SignUpAvailability>) {
        defaultState.availability = availability
        persistState()
    }

    fun markRequirementsCompleted() {
        defaultState.completedRequirements = true
        persistState()
    }

    fun setLocation(zipcode: String, city: String?, state: String?) {
        defaultState.zipcode = zipcode.trim()
        defaultState.city = city
        defaultState.state = state
        persistState()
    }

    fun getZipcode(): String? = defaultState.zipcode

    fun getEmail(): String? = defaultState.email

    /**
     * Returns null after savePhoneNumber has run, because that call clears this key.
     */
    fun getPrePopulatedNumber(): String? = savedStateHandle["pre_populated_number"]

    fun isRequirementsCompleted(): Boolean = defaultState.completedRequirements

    fun confirmDocumentUploadFlow(approved: Boolean) {
        // The approved flag decides whether the document branches of findResumePageIndex can
        // apply, and marking the flow confirmed takes the document steps page out of the resume
        // choice.
        defaultState.useDocumentUploadFlow = approved
        defaultState.confirmedDocFlow = true
        persistState()
    }

    fun confirmDocumentFlow() {
        defaultState.confirmedDocFlow = true
        persistState()
        // Setting true and then false on the main thread delivers true to active observers right
        // away. An observer that subscribes later receives only the last value, false.
        restartFlow.value = true
        restartFlow.value = false
    }

    fun trackSignUpStarted() {
        suAnalytics.trackSignUpStarted(defaultState)
    }

    fun trackSignUpViewed() {
        suAnalytics.trackSignUpViewed(defaultState)
    }

    fun getCompletedLiveData(): LiveData<Boolean> = finishedEvent
    fun getLaunchPageLiveData(): LiveData<Int> = launchPageEvent
    fun getSelectedPageLiveData(): LiveData<Int> = selectedPageLiveData
    fun getProgressVisibleLiveData(): LiveData<Boolean> = progressVisibleLiveData
    fun getProgressLiveData(): LiveData<Int> = progressLiveData
    fun getShouldScrollLiveData(): LiveData<Boolean> = scrollEvent
    fun getDocumentLoadingLiveData(): LiveData<Boolean> = documentLoadingEvent
    fun getFinishedLiveData(): LiveData<Boolean?> = triggerEventLiveData
    fun getTrainingStartLiveData(): LiveData<Boolean> = restartFlow
    fun getPagerTitles(): Array<FragmentRequest> = pagerItems


    /**
     * The version goes to both the repo and the state. termsAcceptedAt is stored only in the state
     * and is separate from the repo timestamp used to pace verification.
     */
    fun acceptTerms(version: String) {
        defaultState.termsAcceptedVersion = version
        defaultState.termsAcceptedAt = DateTime()
        repo.saveTermsVersion(version)
        persistState()
    }

    /**
     * The busy flag is raised before the coroutine starts. It is lowered either by
     * handleFountainResponse on success or by the error handler, which also shows an error dialog.
     */
    fun createFountainApplicant() {
        val errorHandler = CoroutineExceptionHandler { _, error ->
            mutableDialog.value = createErrorDialog(error)
            mutableBusy.value = false
            TaggedLogger.logError("Failed to create applicant. Error = ${error.getUserMessage()}. Response code = ${error.getHttpStatusCode()}")
            AppLogger.logSignUp("createFountainApplicant.handleFountainResponse() - failed. Error = ${error.getUserMessage()}. Response code = ${error.getHttpStatusCode()}, stacktrace = ${Log.getStackTraceString(error)}")
        }

        mutableBusy.value = true

        viewModelScope.launch(errorHandler) {
            // The application is created first and the applicant is fetched only afterwards, so
            // the second call sees the newly created record. A failure in either call skips
            // handleFountainResponse.
            val applicantResponse = repo.createApplication(defaultState)
            val getDocsResponse = repo.getApplicant(getE164PhoneNumber() ?: "")
            handleFountainResponse(applicantResponse, getDocsResponse)
        }
    }

    fun getPhoneNumber(): String? = defaultState.phoneNumber

    /**
     * An absent phone number is formatted from an empty string.
     */
    fun getE164PhoneNumber(): String? = PhoneNumberFormatter.formatE164(getPhoneNumber() ?: "")

    fun getFormattedPhoneNumber(): String? = defaultState
        .phoneNumber
        ?.let { PhoneNumberFormatter.formatForDisplay(it) }

    fun savePhoneNumber(number: String) {
        // A new number is stored in E.164 form and always starts unverified, so resume goes back
        // to the phone page until markPhoneNumberVerified is called.
        defaultState.phoneNumber = PhoneNumberFormatter.formatE164(number)
        defaultState.phoneNumberVerified = false
        savedStateHandle.set<String>("pre_populated_number", null)
        persistState()
    }

    fun markPhoneNumberVerified() {
        defaultState.phoneNumberVerified = true
        persistState()
    }

    fun upsertExperience(experience: DriverExperience) {
        // Entries are matched by uniqueId. A match is replaced in place and keeps its position,
        // and an unmatched entry is appended. For example, upserting id "b" into [a, b, c]
        // replaces the middle entry.
        val currentExperiences = defaultState.experience?.toMutableList() ?: ArrayList()

        val existingIndex = currentExperiences.indexOfFirst { it.uniqueId == experience.uniqueId }

        if (existingIndex == -1) {
            currentExperiences.add(experience)
        } else {
            currentExperiences[existingIndex] = experience
        }

        defaultState.experience = currentExperiences
        persistState()
    }

    fun removeExperienceById(id: String) {
        // With no list there is nothing to remove, and the state is not saved. Otherwise every
        // entry with the id is removed, and the remaining list passes through nullIfEmpty before
        // it is stored.
        val experiences = defaultState.experience ?: return
        val currentExperiences = experiences.toMutableList()
        currentExperiences.removeAll { it.uniqueId == id }

        defaultState.experience = currentExperiences.nullIfEmpty()
        persistState()
    }

    fun markTrainingStarted() {
        defaultState.trainingStartedAt = DateTime()
        persistState()
    }

    fun markSubmittedSummary() {
        defaultState.submittedSummaryAt = DateTime()
        persistState()
    }

    /**
     * documentLoadingEvent fires true whether the download succeeds or fails. Observers therefore
     * learn that loading ended, not that it worked.
     */
    fun syncDocumentState() {
        mutableBusy.value = true

        val handler = CoroutineExceptionHandler { _, error ->
            mutableBusy.value = false
            documentLoadingEvent.value = true

            if (SignUpSessionManager.isForbidden(error)) {
                mutableResetEvent.value = true
            }
        }

        viewModelScope.launch(handler) {
            val response = repo.getUploadedDocuments()
            val uploads = response?.uploadDocuments
                ?.mapNotNull { upload -> upload.toDocument() }
                ?.let { ArrayList(it) }

            defaultState.documents = uploads
            persistState()

            mutableBusy.value = false
            documentLoadingEvent.value = true
        }
    }

    fun prepareDocumentStep() {
        // The submission timestamps are cleared and saved before navigating, so the resume logic
        // no longer treats the summary as submitted.
        defaultState.clearSubmissionTimestamps()
        persistState()

        val targetPage = pagerItems.indexOfFirst { item ->
            val uploadFragment = RequiredDocumentsFragment::class.java.name
            item.fragmentClass == uploadFragment
        }

        if (targetPage != -1) {
            launchPageEvent.value = targetPage
        }

        // The trigger pulse is delayed 500 ms after the page jump, presumably so the
        // required-documents page exists to observe it.
        Handler(Looper.getMainLooper()).postDelayed({ pulseNextTrigger() }, 500L)
    }

    private fun pulseNextTrigger() {
        triggerEventLiveData.value = true
        triggerEventLiveData.value = null
    }

    /**
     * The document download suspends, so restoreResumeState runs before it returns and works from
     * the documents already saved.
     */
    fun resyncAndResume() {
        syncDocumentState()
        restoreResumeState()
    }

    fun triggerNext() {
        triggerNextEvent.value = true
    }

    fun triggerFlowComplete() {
        finishedEvent.value = true
    }

    fun getNextTriggerLiveData(): LiveData<Boolean> {
        return triggerNextEvent
    }

    private suspend fun handleFountainResponse(
        response: SignUpResponse?,
        applicant: ApplicantResponse?
    ) {
        // The returned applicant id is stored through storeDriverId and also set as the analytics
        // applicant_id.
        response?.fountainApplicantId?.let { id ->
            repo.storeDriverId(id)
            val userAttributes = mapOf("applicant_id" to id)
            UserAttributes.set(userAttributes)
        }

        // useDocumentUploadFlow changes only when the applicant reports a value; a null keeps the
        // current flag.
        applicant?.inAppDocumentUpload?.let { useDocFlow ->
            AppLogger.logSignUp("createFountainApplicant.handleFountainResponse() - useDocFlow = $useDocFlow")
            defaultState.useDocumentUploadFlow = useDocFlow
            persistState()
        }

        suAnalytics.mqlStage(defaultState)
        FacebookEventLogger.logRegistration(getDriverApp())
        DatadogManager.updateUserData(getDriverApp())

        // The busy flag is cleared before finishedEvent fires, so the screen is no longer busy
        // when it handles completion.
        mutableBusy.value = false
        triggerFlowComplete()
    }

    fun navigateToResult() {
        resultUrlLiveData.value = buildResultUrl()
    }

    fun restoreApplicantData(data: DriverTrainingState) {
        AppLogger.logSignUp("restoreApplicantData() - useDocUploadFlow = ${data.useDocUploadFlow}")
        defaultState.useDocumentUploadFlow = data.useDocUploadFlow
        defaultState.submittedSummaryAt = data.submittedSummaryAt
        defaultState.trainingStartedAt = data.trainingStartedAt
        persistState()
    }

    /**
     * Compares the flag in the stored state with the in-memory flag and fetches the applicant when
     * a sync is needed. When the remote value differs, the state is updated and the resume page is
     * chosen again.
     */
    fun sanitizeInAppDocUploadState(forceSync: Boolean = false) {
        val screenState = repo.getSignUpState()
        val wasFlagMarked = screenState?.useDocumentUploadFlow == true

        AppLogger.logSignUp(
            "sanitizeInAppDocUploadState() - initial useDocFlow = $wasFlagMarked, initial didSanitizeInAppDocUploadField() = ${repo.isSignUpAvailable()}, initial applicant ID = ${repo.getSavedEmail()}, " +
                    "forceSync = $forceSync, initial state.useDocumentUploadFlow = ${defaultState.useDocumentUploadFlow}"
        )

        // `&&` binds tighter than `||`, so a sync runs when any one of three holds: the first
        // three-part condition, forceSync, or a mismatch between the stored and in-memory flags.
        if (!repo.isSignUpAvailable() && repo.getSavedEmail() != null && defaultState.useDocumentUploadFlow ||
            forceSync || wasFlagMarked != defaultState.useDocumentUploadFlow
        ) {
            AppLogger.logSignUp("sanitizeInAppDocUploadState() - before network request")

            val errorHandler = CoroutineExceptionHandler { _, error ->
                AppLogger.logSignUp("sanitizeInAppDocUploadState() - error = ${error.getUserMessage()}, code = ${error.getHttpStatusCode()}")
            }

            viewModelScope.launch(errorHandler) {
                val response = repo.getApplicant(getE164PhoneNumber() ?: "")
                // A null response or a null flag ends the coroutine without updating anything and
                // without calling setOptedIn.
                val useDocFlow = response?.inAppDocumentUpload ?: return@launch
                AppLogger.logSignUp("sanitizeInAppDocUploadState() - response useDocFlow = $useDocFlow")
                if (useDocFlow != defaultState.useDocumentUploadFlow || wasFlagMarked != useDocFlow) {
                    defaultState.useDocumentUploadFlow = useDocFlow
                    persistState()
                    restoreResumeState()
                    AppLogger.logSignUp("sanitizeInAppDocUploadState() - useDocFlow state updated to $useDocFlow")
                }
                repo.setOptedIn(true)
            }
            // Returns right after launching, so the log line below is written only when no sync
            // was started.
            return
        }

        AppLogger.logSignUp("sanitizeInAppDocUploadState() - returning since repo.didSanitizeInAppDocUploadField() = ${repo.isSignUpAvailable()}, state.useDocumentUploadFlow = ${defaultState.useDocumentUploadFlow}, repo.getLastFountainApplicantId() = ${repo.getSavedEmail()}, forceSync = $forceSync")
    }

    companion object

}
