/*
 * Builds the app's dependency graph with Dagger and Hilt in five levels: a root made through
 * Builder, a retained graph per retainedComponentBuilder().build(), activity and fragment graphs
 * below that, and one view-model graph per view-model request. Each lower level keeps references
 * to the levels above it and reaches root objects only through them. The root memoizes two
 * preference objects and reruns the network and platform provider chains on every request. The
 * view-model level turns an integer id into a view model by calling small helper methods, each of
 * which constructs new objects. View models are looked up by class name: activity and fragment
 * graphs supply the key set plus a builder, and the view-model graph maps each class name to its
 * provider. The key set, the id assignments, the switch cases and the map entries have to change
 * together.
 */
package com.teltanix.driver;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerActivity;
import com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModel;
import com.teltanix.driver.dailyCheck.covid.CovidCheckFragment;
import com.teltanix.driver.dailyCheck.covid.CovidCheckViewModel;
import com.teltanix.driver.dailyCheck.reason.ReasonResponseFragment;
import com.teltanix.driver.dailyCheck.reason.ReasonResponseViewModel;
import com.teltanix.driver.dailyCheck.vehicle.VehicleCheckFragment;
import com.teltanix.driver.dailyCheck.vehicle.VehicleCheckViewModel;
import com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileViewModel;
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryActivity;
import com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryViewModel;
import com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadActivity;
import com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadViewModel;
import com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadActivity;
import com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadViewModel;
import com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadActivity;
import com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModel;
import com.teltanix.driver.entryPoint.main.view.MainActivity;
import com.teltanix.driver.history.details.HistoryTripDetailsActivity;
import com.teltanix.driver.history.details.HistoryTripDetailsViewModel;
import com.teltanix.driver.history.weeklyList.HistoryFragment;
import com.teltanix.driver.history.weeklyList.HistoryViewModel;
import com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportActivity;
import com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportViewModel;
import com.teltanix.driver.home.helpCenter.HelpCenterActivity;
import com.teltanix.driver.home.helpCenter.HelpCenterFragment;
import com.teltanix.driver.home.helpCenter.HelpCenterViewModel;
import com.teltanix.driver.home.homeScreen.HomeScreenFragment;
import com.teltanix.driver.home.homeScreen.HomeScreenViewModel;
import com.teltanix.driver.loginFlow.login.view.LoginFlowActivity;
import com.teltanix.driver.loginFlow.login.viewModel.LoginFlowViewModel;
import com.teltanix.driver.loginFlow.resetPassword.view.ResetLinkSentActivity;
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity;
import com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel;
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity;
import com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModel;
import com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesActivity;
import com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesViewModel;
import com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity;
import com.teltanix.driver.marketplace.rideDetails.RideDetailsViewModel;
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivity;
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel;
import com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListActivity;
import com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListViewModel;
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity;
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModel;
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListFragment;
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListViewModel;
import com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListActivity;
import com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListViewModel;
import com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListFragment;
import com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListViewModel;
import com.teltanix.driver.myRides.ui.view.MyRidesFragment;
import com.teltanix.driver.myRides.ui.viewModel.MyRidesViewModel;
import com.teltanix.driver.mySeries.list.view.MySeriesNewFragment;
import com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel;
import com.teltanix.driver.profile.account.details.AccountDetailsActivity;
import com.teltanix.driver.profile.account.details.AccountDetailsViewModel;
import com.teltanix.driver.profile.account.email.UpdateEmailActivity;
import com.teltanix.driver.profile.account.email.UpdateEmailViewModel;
import com.teltanix.driver.profile.account.gender.GenderIdentityActivity;
import com.teltanix.driver.profile.account.gender.GenderIdentityViewModel;
import com.teltanix.driver.profile.container.DriverProfileActivity;
import com.teltanix.driver.profile.container.DriverProfileViewModel;
import com.teltanix.driver.profile.documents.DocumentsActivity;
import com.teltanix.driver.profile.documents.DocumentsViewModel;
import com.teltanix.driver.profile.qualifications.QualificationsActivity;
import com.teltanix.driver.profile.qualifications.QualificationsViewModel;
import com.teltanix.driver.profile.settings.SettingsActivity;
import com.teltanix.driver.profile.settings.SettingsViewModel;
import com.teltanix.driver.profile.ssn.SsnCollectionActivity;
import com.teltanix.driver.profile.ssn.SsnCollectionViewModel;
import com.teltanix.driver.profile.vehicles.VehiclesActivity;
import com.teltanix.driver.profile.vehicles.VehiclesViewModel;
import com.teltanix.driver.promotions.details.PromotionDetailsActivity;
import com.teltanix.driver.promotions.details.PromotionDetailsViewModel;
import com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity;
import com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsFragment;
import com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsViewModel;
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity;
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionViewModel;
import com.teltanix.driver.referral.feed.ReferAndEarnFragment;
import com.teltanix.driver.referral.feed.ReferAndEarnViewModel;
import com.teltanix.driver.referral.regionBonuses.RegionBonusActivity;
import com.teltanix.driver.referral.regionBonuses.RegionBonusViewModel;
import com.teltanix.driver.referral.shareCode.ShareReferralCodeActivity;
import com.teltanix.driver.referral.shareCode.ShareReferralCodeViewModel;
import com.teltanix.driver.rideFlow.contactRider.RiderContactActivity;
import com.teltanix.driver.rideFlow.contactRider.RiderContactViewModel;
import com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivity;
import com.teltanix.driver.rideFlow.contactRiders.ContactRidersViewModel;
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity;
import com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModel;
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressActivity;
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModel;
import com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment;
import com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModel;
import com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity;
import com.teltanix.driver.rideFlow.navContainer.PrileDexActivity;
import com.teltanix.driver.rideFlow.navContainer.NavFlowViewModel;
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment;
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModel;
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity;
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModel;
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity;
import com.teltanix.driver.rideFlow.dorvaNex.RiderNotesViewModel;
import com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment;
import com.teltanix.driver.shoppingCart.ui.viewModel.ShoppingCartViewModel;
import com.teltanix.driver.signUp.availability.SignUpAvailabilityFragment;
import com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModel;
import com.teltanix.driver.signUp.contactInfo.SignUpContactInfoFragment;
import com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModel;
import com.teltanix.driver.signUp.container.SignUpContainerActivity;
import com.teltanix.driver.signUp.container.SignUpContainerViewModel;
import com.teltanix.driver.signUp.documents.contact.ContactDocumentSupportActivity;
import com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsFragment;
import com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsViewModel;
import com.teltanix.driver.signUp.documents.documentUpload.activity.CannotProcessActivity;
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadDriversLicenseActivity;
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadMilitaryExemptionActivity;
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadSingleFileDocumentActivity;
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.CannotProcessViewModel;
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadDriversLicenseViewModel;
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadMilitaryExemptionViewModel;
import com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadSingleFileDocumentViewModel;
import com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoActivity;
import com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoViewModel;
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoActivity;
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoViewModel;
import com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsFragment;
import com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsViewModel;
import com.teltanix.driver.signUp.documents.training.SignUpTrainingOverviewFragment;
import com.teltanix.driver.signUp.documents.training.SignUpTrainingViewModel;
import com.teltanix.driver.signUp.email.SignUpEmailFragment;
import com.teltanix.driver.signUp.email.SignUpEmailViewModel;
import com.teltanix.driver.signUp.experienceAdd.AddExperienceActivity;
import com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModel;
import com.teltanix.driver.signUp.experienceList.SignUpExperienceFragment;
import com.teltanix.driver.signUp.experienceList.SignUpExperienceViewModel;
import com.teltanix.driver.signUp.notInterested.NotInterestedActivity;
import com.teltanix.driver.signUp.notInterested.NotInterestedViewModel;
import com.teltanix.driver.signUp.phoneNumber.PhoneNumberFragment;
import com.teltanix.driver.signUp.phoneNumber.PhoneNumberViewModel;
import com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeFragment;
import com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeViewModel;
import com.teltanix.driver.signUp.requirements.SignUpRequirementsFragment;
import com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModel;
import com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasActivity;
import com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasViewModel;
import com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsActivity;
import com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModel;
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivity;
import com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModel;
import com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthFragment;
import com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthViewModel;
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthFragment;
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthViewModel;
import com.teltanix.driver.signUp.web.SignUpWebViewActivity;
import com.teltanix.driver.signUp.web.SignUpWebViewViewModel;
import com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroActivity;
import com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroViewModel;
import com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceActivity;
import com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceViewModel;
import com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchFragment;
import com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchViewModel;
import com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningActivity;
import com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModel;
import com.teltanix.driver.tripCancellationWarning.viewModel.TripCancellationReasonsViewModel;
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity;
import com.teltanix.driver.tripDetails.ClaimedRideDetailsViewModel;
import com.teltanix.driver.tripDetails.old.view.TripDetailsActivity;
import com.teltanix.driver.tripInProgress.flowContainer.view.TripFlowActivity;
import com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel;
import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment;
import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel;
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffActivity;
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModel;
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpActivity;
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModel;
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity;
import com.teltanix.driver.tripInProgress.selneRia.HelpWithPickUpViewModel;
import com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalActivity;
import com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModel;
import com.teltanix.driver.tripInProgress.nav.NavigationActivity;
import com.teltanix.driver.tripInProgress.nav.NavigationViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import us.cylevik.common.terms.view.TermsOfUseActivity;
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel;
import us.cylevik.common.testScreen.env.ChangeEnvActivity;
import us.cylevik.common.testScreen.env.ChangeEnvViewModel;
import us.cylevik.common.web.fragment.WebViewFragment;
import us.cylevik.common.web.fragment.WebViewViewModel;

/**
 * Holds only static members: the public builder() entry, Builder, and the private graph classes.
 * Code outside reaches the graph through builder() alone and sees it only as the
 * components.AppGraph, RetainedGraph, ActivityGraph, FragmentGraph and ViewModelGraph types that
 * the private classes extend.
 */
public final class DaggerApplicationComponent {

    /**
     * The only way to start a graph, because the Builder constructor is private. Each call returns
     * an independent builder. Each build() returns an independent root with its own providers, so
     * two roots never share a PreferenceStore or DriverPreferences through this code.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for one root. Only the app-context module has a setter, so the network
     * module is always the one build() creates with its no-argument constructor.
     */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule(...) is called; build() tests it first and
         * throws IllegalStateException naming ApplicationContextModule when it was never set.
         */
        private ApplicationContextModule appContextModule;
        /**
         * Has no setter, so it is null until the first build() fills it in; every later build() on
         * the same builder reuses that one NetworkModule object.
         */
        private app.provider.NetworkModule networkModule;

        /**
         * The network module is filled in when absent. The app-context module has no default,
         * because every Context and Application in the graph is read from it. A builder that never
         * called applicationContextModule(...) is rejected here instead of failing later at the
         * first context lookup.
         */
        public components.AppGraph build() {
            // Runs before any module or graph is created, so an unset context module fails with no
            // half-built root left behind.
            Preconditions.checkBuilderRequirement(appContextModule, ApplicationContextModule.class);
            // True only on the first build(). Example: one builder given module m, then build()
            // called twice, yields two SingletonCImpl roots that share m and one NetworkModule,
            // while each root still wraps its own DoubleCheck providers.
            if (networkModule == null) {
                this.networkModule = new app.provider.NetworkModule();
            }
            // The returned root has its providers wrapped but has not yet created a
            // PreferenceStore or DriverPreferences; those appear on the first get().
            return new SingletonCImpl(appContextModule, networkModule);
        }

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule module) {
            // checkNotNull throws NullPointerException right here, so a null never reaches
            // build(). A second call replaces the module set earlier, and the last one given is
            // the one build() uses. Returning this lets the call chain straight into build().
            this.appContextModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Root graph. It holds the two modules, two providers that every lower graph reaches through
     * it, and private helpers that build network and platform objects. None of the helpers keeps
     * its result: every call runs the whole provider chain again.
     */
    private static final class SingletonCImpl extends components.AppGraph {

        /**
         * Source of both the Context and the Application for every level below; lower graphs read
         * this field through their singleton reference.
         */
        private final ApplicationContextModule appContextModule;

        /**
         * Every network provider method is called on this one module object, from httpClient(),
         * primaryService() and secondaryService().
         */
        private final app.provider.NetworkModule networkModule;

        /**
         * Instance field initializers run before the constructor body, so this reference already
         * equals this when initialize() hands it to each SwitchingProvider.
         */
        private final SingletonCImpl singleton = this;

        /**
         * One provider object per root, so every view-model graph made under this root shares the
         * one PreferenceStore it builds.
         */
        private Provider<us.cylevik.client.util.PreferenceStore> preferenceStoreProvider;

        /**
         * Like preferenceStoreProvider, there is one provider object per root.
         */
        private Provider<com.teltanix.driver.util.DriverPreferences> driverPreferencesProvider;

        private SingletonCImpl(ApplicationContextModule appContextModuleParam,
                app.provider.NetworkModule networkModuleParam) {
            // Both modules are assigned before initialize() runs, so any get() reached during or
            // after initialize() finds them already set.
            this.appContextModule = appContextModuleParam;
            this.networkModule = networkModuleParam;
            // initialize() only wraps providers and constructs nothing, so making a root reads no
            // Context and calls no network module method.
            initialize();
        }

        /**
         * The ids here must match the cases in SwitchingProvider.get: 0 builds PreferenceStore
         * and 1 builds DriverPreferences.
         */
        private void initialize() {
            // DoubleCheck runs SwitchingProvider.get with id 0 on the first get(), with that first
            // creation synchronized, and returns the same PreferenceStore on every later call from
            // any thread.
            this.preferenceStoreProvider = DoubleCheck.provider(
                    new SwitchingProvider<us.cylevik.client.util.PreferenceStore>(singleton, 0));
            // Same pattern with id 1. Every helper and view model on this root that calls
            // driverPreferencesProvider.get() receives this one DriverPreferences, for example
            // DriverSession, SettingsRepo, NavigationRepository and SignUpContactInfoViewModel.
            this.driverPreferencesProvider = DoubleCheck.provider(
                    new SwitchingProvider<com.teltanix.driver.util.DriverPreferences>(singleton, 1));
        }

        private Context context() {
            // Asks the Hilt module factory for the Context the module holds. ViewModelCImpl often
            // calls the same factory directly with singleton.appContextModule; both paths end at
            // the same module method.
            return ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule);
        }

        /**
         * Built from the network module: logging interceptor, certificate pinner and the
         * application context. Every call builds a new client.
         */
        private okhttp3.OkHttpClient httpClient() {
            // Calls the module's interceptor, pinner and client provider methods again on every
            // call, and calls context() twice, once for the pinner and once for the client; any
            // reuse across calls is decided inside the module.
            return networkModule.provideOkHttpClient(networkModule.provideLoggingInterceptor(),
                    networkModule.provideCertPinner(context()), context());
        }

        /**
         * One call runs the whole chain: client, v1 Retrofit and the api service.
         */
        private app.rest.DriverApi primaryService() {
            // Example: a helper that calls this once, such as tokenRefreshRepo(), runs
            // httpClient() once, calls context() three times in total (two inside httpClient() and
            // one for the Retrofit), and then turns that Retrofit into a DriverApi.
            return networkModule.provideApiService(networkModule.provideRetrofitV1(httpClient(), context()));
        }

        /**
         * Same chain as primaryService, but with the v2 Retrofit and the secondary service. Only
         * the documents, driver-profile and history view models use this service.
         */
        private app.rest.DriverApi secondaryService() {
            // Both methods return app.rest.DriverApi, so swapping primaryService() for
            // secondaryService() in a helper still compiles; the call site alone decides which
            // Retrofit a helper ends up talking through.
            return networkModule.provideSecondaryApiService(networkModule.provideRetrofitV2(httpClient(), context()));
        }

        private Resources resources() {
            // Read from the application context on each call. ResourceFormatter, RideMessages,
            // SecondsLeftText, SecondsLeftResources and ResourceDataSource are all built from it.
            return context().getResources();
        }

        /**
         * The application's own analytics sink, set up in HSDDriverApplication.onCreate.
         */
        private analytics.EventSink eventSink() {
            // The cast requires the Application held by the module to be an HSDDriverApplication;
            // with any other Application type, building the first analytics helper throws
            // ClassCastException.
            return ((HSDDriverApplication) ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                    appContextModule)).getAnalytics();
        }

        @Override
        public void injectHSDDriverApplication(HSDDriverApplication hSDDriverApplication) {
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Collections.emptySet() returns one immutable set, so adding to the result throws
            // UnsupportedOperationException.
            return Collections.<Boolean>emptySet();
        }

        /**
         * A new builder on every call. Each build() from it gives a separate retained graph with
         * its own lifecycle.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singleton);
        }

        /**
         * Dispatches on an int id to build one of the two root objects. It is only ever created
         * inside DoubleCheck in initialize(), so each id is built at most once per root.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            /**
             * Lets get() read the module context of the root that created this provider.
             */
            private final SingletonCImpl singleton;

            /**
             * Fixed when the provider is made; only 0 and 1 have cases below.
             */
            private final int id;

            SwitchingProvider(SingletonCImpl singleton, int id) {
                this.singleton = singleton;
                this.id = id;
            }

            // Creates the singleton-scoped instance registered under this provider's id.
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Both cases need only the application context from the root's appContextModule.
                switch (id) {
                    case 0:
                        // Receives the application context from the module, never an activity's.
                        return (T) new us.cylevik.client.util.PreferenceStore(singleton.context());

                    case 1:
                        return (T) new com.teltanix.driver.util.DriverPreferences(singleton.context());

                    default:
                        // Reached only for an id other than 0 or 1; the AssertionError carries
                        // that id so the stack trace shows which one.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Needs nothing beyond the root, so build() has no requirement check and every call returns a
     * new retained graph.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

        private final SingletonCImpl singleton;

        private ActivityRetainedCBuilder(SingletonCImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public components.RetainedGraph build() {
            // Each graph made here starts with its own lifecycle provider, and no lifecycle exists
            // yet.
            return new ActivityRetainedCImpl(singleton);
        }
    }

    /**
     * The level Hilt keeps across configuration changes of an activity. It owns one
     * ActivityRetainedLifecycle and hands every activity graph it builds a reference to itself,
     * which the view-model builder later carries.
     */
    private static final class ActivityRetainedCImpl extends components.RetainedGraph {

        private final SingletonCImpl singleton;

        /**
         * Set by its field initializer before the constructor body runs, so initialize() and
         * activityComponentBuilder() pass a ready reference.
         */
        private final ActivityRetainedCImpl retainedGraph = this;

        /**
         * Assigned once in initialize() and never replaced.
         */
        private Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singleton) {
            this.singleton = singleton;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wrapped in DoubleCheck once per retained graph. Every
            // getActivityRetainedLifecycle() call on this graph then goes through the same wrapper.
            this.retainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<ActivityRetainedLifecycle>(singleton, retainedGraph, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call, each bound to this retained graph and the root, so every
            // activity graph made from it resolves view models against the same retained graph.
            return new ActivityCBuilder(singleton, retainedGraph);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call makes the lifecycle through the Hilt factory; later calls on this
            // graph return that same object.
            return retainedLifecycleProvider.get();
        }

        /**
         * Only id 0 is defined, and the lifecycle it builds comes from the Hilt factory with no
         * arguments.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final SingletonCImpl singleton;

            private final ActivityRetainedCImpl retainedGraph;

            private final int id;

            SwitchingProvider(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph, int id) {
                this.singleton = singleton;
                this.retainedGraph = retainedGraph;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // newInstance() makes a new lifecycle on each call; the DoubleCheck
                        // wrapper from initialize() is what limits it to one per retained graph.
                        return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

                    default:
                        // Any id other than 0 throws AssertionError at once.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Requires exactly one input, the Activity, and refuses to build without it.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Null until activity(...) is called; build() then throws IllegalStateException naming
         * Activity.
         */
        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null activity is rejected here with NullPointerException, so build() can only fail
            // for a builder that never received one. The return type is ActivityCBuilder rather
            // than the interface type, which Java allows for overriding methods.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public components.ActivityGraph build() {
            // Each build() makes a new ActivityCImpl; two calls on one builder give two graphs
            // over the same root and retained graph.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singleton, retainedGraph, activity);
        }
    }

    /**
     * Per-activity level. It sets no fields on activities; what it supplies is the fragment
     * builder and the view-model factory for its activity.
     */
    private static final class ActivityCImpl extends components.ActivityGraph {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Passed to each FragmentCBuilder, so a fragment graph can hand view-model lookups back to
         * this activity graph.
         */
        private final ActivityCImpl activityGraph = this;

        private ActivityCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph, Activity activityParam) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call; each fragment graph it builds keeps this activity graph and
            // delegates its view-model factory to it.
            return new FragmentCBuilder(singleton, retainedGraph, activityGraph);
        }

        // Keys of every view model that can be created through this graph.
        public Set<String> viewModelKeys() {
            // Capacity 95 matches the 95 adds below and the 95 ids, 0 to 94, that
            // ViewModelCImpl.initialize assigns. Example: a 96th view model needs capacity 96
            // here, a new add, id 95 in initialize, case 95 in SwitchingProvider.get, and capacity
            // 96 in getHiltViewModelMap. Entries follow the simple class names in alphabetical
            // order, the same order as the ids, which keeps the lists easy to compare line by
            // line. Each key comes from the view model package's key provider, or is the class name
            // itself where none exists. The two ContactSupportViewModel and two DropOffRiderViewModel
            // keys name different packages, so they stay two entries of the Set.
            return SetBuilder.<String>newSetBuilder(95)
                    .add(com.teltanix.driver.profile.account.details.AccountDetailsViewModelKeyProvider.getKey())
                    .add("com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModel")
                    .add(com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileViewModel")
                    .add("com.teltanix.driver.signUp.documents.documentUpload.viewModel.CannotProcessViewModel")
                    .add("us.cylevik.common.testScreen.env.ChangeEnvViewModel")
                    .add(com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModelKey.getKey())
                    .add(com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModelKey.getKey())
                    .add(com.teltanix.driver.tripDetails.ClaimedRideDetailsViewModelKey.viewModelKey())
                    .add(com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoViewModelKey.getViewModelKey())
                    .add(com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.documents.contact.ContactSupportViewModelKeyProvider.getKey())
                    .add(com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModelKeyProvider.viewModelKey())
                    .add("com.teltanix.driver.dailyCheck.covid.CovidCheckViewModel")
                    .add(com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsViewModelKeyProvider.getKey())
                    .add(com.teltanix.driver.profile.documents.DocumentsViewModelKeyProvider.getKey())
                    .add("com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel")
                    .add(com.teltanix.driver.profile.container.DriverProfileViewModelKeyProvider.getKey())
                    .add(com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModelKeyProvider.viewModelKey())
                    .add("com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel")
                    .add(com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesViewModelKey.getKey())
                    .add(com.teltanix.driver.profile.account.gender.GenderIdentityViewModelKeyProvider.getKey())
                    .add(com.teltanix.driver.home.helpCenter.HelpCenterViewModelKey.viewModelKey())
                    .add(com.teltanix.driver.tripInProgress.selneRia.HelpWithPickUpViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.history.details.HistoryTripDetailsViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.history.weeklyList.HistoryViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.home.homeScreen.HomeScreenViewModelKey.viewModelKey())
                    .add("com.teltanix.driver.loginFlow.login.viewModel.LoginFlowViewModel")
                    .add(com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryViewModelKey.viewModelKey())
                    .add(com.teltanix.driver.marketplace.container.MarketplaceContainerViewModelKey.getKey())
                    .add(com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListViewModel")
                    .add(com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.myRides.ui.viewModel.MyRidesViewModel")
                    .add("com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel")
                    .add(com.teltanix.driver.rideFlow.navContainer.NavFlowViewModelKeyProvider.viewModelKey())
                    .add(com.teltanix.driver.tripInProgress.nav.NavigationViewModelKey.provide())
                    .add(com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModelKey.viewModelKey())
                    .add("com.teltanix.driver.signUp.notInterested.NotInterestedViewModel")
                    .add(com.teltanix.driver.pushNotifications.permission.NotificationPermissionViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthViewModel")
                    .add("com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeViewModel")
                    .add("com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthViewModel")
                    .add("com.teltanix.driver.signUp.phoneNumber.PhoneNumberViewModel")
                    .add("com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModel")
                    .add(com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModelKeyProvider.viewModelKey())
                    .add(com.teltanix.driver.promotions.details.PromotionDetailsViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.profile.qualifications.QualificationsViewModelKeyProvider.getKey())
                    .add("com.teltanix.driver.dailyCheck.reason.ReasonResponseViewModel")
                    .add("com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModel")
                    .add(com.teltanix.driver.referral.feed.ReferAndEarnViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.referral.regionBonuses.RegionBonusViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsViewModelKey.getViewModelKey())
                    .add(com.teltanix.driver.marketplace.rideDetails.RideDetailsViewModelKey.getKey())
                    .add(com.teltanix.driver.rideFlow.contactRider.RiderContactViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.rideFlow.contactRiders.ContactRidersViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.rideFlow.dorvaNex.RiderNotesViewModelKeyProvider.viewModelKey())
                    .add(com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModelKey.viewModelKey())
                    .add(com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasViewModel")
                    .add(com.teltanix.driver.profile.settings.SettingsViewModelKeyProvider.getKey())
                    .add(com.teltanix.driver.referral.shareCode.ShareReferralCodeViewModelKeyProvider.getViewModelKey())
                    .add("com.teltanix.driver.shoppingCart.ui.viewModel.ShoppingCartViewModel")
                    .add(com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModelKeyProvider.viewModelKey())
                    .add(com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModelKeyProvider.viewModelKey())
                    .add(com.teltanix.driver.signUp.container.SignUpContainerViewModelKeyProvider.getKey())
                    .add("com.teltanix.driver.signUp.email.SignUpEmailViewModel")
                    .add("com.teltanix.driver.signUp.experienceList.SignUpExperienceViewModel")
                    .add("com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModel")
                    .add("com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModel")
                    .add(com.teltanix.driver.signUp.documents.training.SignUpTrainingViewModelKey.getViewModelKey())
                    .add(com.teltanix.driver.signUp.web.SignUpWebViewViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoViewModelKey.getViewModelKey())
                    .add(com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.profile.ssn.SsnCollectionViewModelKeyProvider.getKey())
                    .add("us.cylevik.common.terms.viewModel.TermsOfUseViewModel")
                    .add("com.teltanix.driver.tripCancellationWarning.viewModel.TripCancellationReasonsViewModel")
                    .add("com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel")
                    .add(com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModelKeyProvider.getViewModelKey())
                    .add(com.teltanix.driver.profile.account.email.UpdateEmailViewModelKeyProvider.getKey())
                    .add("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadDriversLicenseViewModel")
                    .add("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadMilitaryExemptionViewModel")
                    .add("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadSingleFileDocumentViewModel")
                    .add("com.teltanix.driver.dailyCheck.vehicle.VehicleCheckViewModel")
                    .add(com.teltanix.driver.profile.vehicles.VehiclesViewModelKeyProvider.getKey())
                    .add("us.cylevik.common.web.fragment.WebViewViewModel")
                    .add(com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportViewModelKey.viewModelKey())
                    .add(com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchViewModelKey.viewModelKey())
                    .build();
        }

        @Override
        public void injectNavFlowActivity(PrileDexActivity navFlowActivity) {
        }

        /**
         * Empty, as are all activity inject methods in this class, so the activity receives no
         * fields from this graph; each method exists to satisfy an overridden declaration.
         */
        @Override
        public void injectMilitaryExemptionUploadActivity(MilitaryExemptionUploadActivity militaryExemptionUploadActivity) {
        }

        @Override
        public void injectSafetyCheckContainerActivity(SafetyCheckContainerActivity safetyCheckContainerActivity) {
        }

        @Override
        public void injectRideDetailsActivity(RideDetailsActivity rideDetailsActivity) {
        }

        @Override
        public void injectMarketplaceExpandedListActivity(MarketplaceExpandedListActivity marketplaceExpandedListActivity) {
        }

        @Override
        public void injectDriverProfileActivity(DriverProfileActivity driverProfileActivity) {
        }

        @Override
        public void injectSignUpForAlertsActivity(SignUpForAlertsActivity signUpForAlertsActivity) {
        }

        @Override
        public void injectTwoSidedDocUploadActivity(TwoSidedDocUploadActivity twoSidedDocUploadActivity) {
        }

        @Override
        public void injectMarketplaceContainerActivity(MarketplaceContainerActivity marketplaceContainerActivity) {
        }

        @Override
        public void injectDropOffRiderActivity(DropOffRiderActivity dropOffRiderActivity) {
        }

        @Override
        public void injectContactRideSupportActivity(ContactRideSupportActivity contactRideSupportActivity) {
        }

        @Override
        public void injectTripFlowActivity(TripFlowActivity tripFlowActivity) {
        }

        @Override
        public void injectLoginFlowActivity(LoginFlowActivity loginFlowActivity) {
        }

        @Override
        public void injectPickUpRiderActivity(PickUpRiderActivity pickUpRiderActivity) {
        }

        @Override
        public void injectWeeklyEarningsReportActivity(WeeklyEarningsReportActivity weeklyEarningsReportActivity) {
        }

        @Override
        public void injectHelpCenterActivity(HelpCenterActivity helpCenterActivity) {
        }

        @Override
        public void injectMarketplaceSeriesExpandedListActivity(
                MarketplaceSeriesExpandedListActivity marketplaceSeriesExpandedListActivity) {
        }

        @Override
        public void injectMyPromotionsContainerActivity(MyPromotionsContainerActivity myPromotionsContainerActivity) {
        }

        /**
         * Named for ContactRidersActivity but typed MeltaFenActivity; the signature must keep
         * matching the one in components.ActivityGraph. ContactRidersViewModel from the same
         * package sits at id 60.
         */
        @Override
        public void injectContactRidersActivity(MeltaFenActivity contactRidersActivity) {
        }

        @Override
        public void injectSingleDocumentInfoActivity(SingleDocumentInfoActivity singleDocumentInfoActivity) {
        }

        @Override
        public void injectUploadDriversLicenseActivity(UploadDriversLicenseActivity uploadDriversLicenseActivity) {
        }

        @Override
        public void injectShareReferralCodeActivity(ShareReferralCodeActivity shareReferralCodeActivity) {
        }

        @Override
        public void injectRiderPickUpActivity(RiderPickUpActivity riderPickUpActivity) {
        }

        @Override
        public void injectDocumentsActivity(DocumentsActivity documentsActivity) {
        }

        @Override
        public void injectSsnCollectionActivity(SsnCollectionActivity ssnCollectionActivity) {
        }

        @Override
        public void injectCopyNavAddressActivity(CopyNavAddressActivity copyNavAddressActivity) {
        }

        /**
         * Named for RiderNotesActivity but typed DorvaNexActivity from rideFlow.dorvaNex, the
         * package that also holds RiderNotesViewModel at id 62; the name and type stay in step
         * with components.ActivityGraph.
         */
        @Override
        public void injectRiderNotesActivity(DorvaNexActivity riderNotesActivity) {
        }

        @Override
        public void injectSeriesDetailsActivity(SeriesDetailsActivity seriesDetailsActivity) {
        }

        @Override
        public void injectOutOfServiceActivity(OutOfServiceActivity outOfServiceActivity) {
        }

        @Override
        public void injectClaimOverviewMapActivity(ClaimOverviewMapActivity claimOverviewMapActivity) {
        }

        @Override
        public void injectAccountDetailsActivity(AccountDetailsActivity accountDetailsActivity) {
        }

        @Override
        public void injectSignUpWebViewActivity(SignUpWebViewActivity signUpWebViewActivity) {
        }

        @Override
        public void injectReauthorizeContainerActivity(ReauthorizeContainerActivity reauthorizeContainerActivity) {
        }

        @Override
        public void injectServiceableAreasActivity(ServiceableAreasActivity serviceableAreasActivity) {
        }

        @Override
        public void injectPromotionDetailsActivity(PromotionDetailsActivity promotionDetailsActivity) {
        }

        @Override
        public void injectNotificationPermissionActivity(NotificationPermissionActivity notificationPermissionActivity) {
        }

        @Override
        public void injectUploadMilitaryExemptionActivity(UploadMilitaryExemptionActivity uploadMilitaryExemptionActivity) {
        }

        @Override
        public void injectEligibleSeriesRidesActivity(EligibleSeriesRidesActivity eligibleSeriesRidesActivity) {
        }

        @Override
        public void injectClaimSeriesActivity(ClaimSeriesActivity claimSeriesActivity) {
        }

        /**
         * Named for ClaimedRideDetailsActivity but typed IxsaToDetailsActivity; the tripDetails
         * package also holds ClaimedRideDetailsViewModel, which is built at id 8.
         */
        @Override
        public void injectClaimedRideDetailsActivity(IxsaToDetailsActivity claimedRideDetailsActivity) {
        }

        @Override
        public void injectResetLinkSentActivity(ResetLinkSentActivity resetLinkSentActivity) {
        }

        /**
         * Named for HelpWithPickUpActivity but typed SelneRiaActivity; the selneRia package also
         * holds HelpWithPickUpViewModel at id 24.
         */
        @Override
        public void injectHelpWithPickUpActivity(SelneRiaActivity helpWithPickUpActivity) {
        }

        @Override
        public void injectUpdateEmailActivity(UpdateEmailActivity updateEmailActivity) {
        }

        /**
         * No key in viewModelKeys() names a class in MainActivity's entryPoint package.
         */
        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public void injectAddExperienceActivity(AddExperienceActivity addExperienceActivity) {
        }

        @Override
        public void injectQualificationsActivity(QualificationsActivity qualificationsActivity) {
        }

        @Override
        public void injectGenderIdentityActivity(GenderIdentityActivity genderIdentityActivity) {
        }

        @Override
        public void injectNavigationActivity(NavigationActivity navigationActivity) {
        }

        @Override
        public void injectSingleSidedDocUploadActivity(SingleSidedDocUploadActivity singleSidedDocUploadActivity) {
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
        }

        @Override
        public void injectApprovedRemovalActivity(ApprovedRemovalActivity approvedRemovalActivity) {
        }

        @Override
        public void injectCannotProcessActivity(CannotProcessActivity cannotProcessActivity) {
        }

        @Override
        public void injectRegionBonusActivity(RegionBonusActivity regionBonusActivity) {
        }

        @Override
        public void injectHistoryTripDetailsActivity(HistoryTripDetailsActivity historyTripDetailsActivity) {
        }

        /**
         * TripDetailsActivity comes from tripDetails.old.view, a different package from
         * IxsaToDetailsActivity in tripDetails; no key in viewModelKeys() names a class under
         * tripDetails.old.
         */
        @Override
        public void injectTripDetailsActivity(TripDetailsActivity tripDetailsActivity) {
        }

        @Override
        public void injectSignUpContainerActivity(SignUpContainerActivity signUpContainerActivity) {
        }

        @Override
        public void injectManualDocEntryActivity(ManualDocEntryActivity manualDocEntryActivity) {
        }

        @Override
        public void injectNonCancellableRideWarningActivity(
                NonCancellableRideWarningActivity nonCancellableRideWarningActivity) {
        }

        @Override
        public void injectConfirmDocumentsInfoActivity(ConfirmDocumentsInfoActivity confirmDocumentsInfoActivity) {
        }

        @Override
        public void injectContactDocumentSupportActivity(ContactDocumentSupportActivity contactDocumentSupportActivity) {
        }

        @Override
        public void injectRiderDropOffActivity(RiderDropOffActivity riderDropOffActivity) {
        }

        /**
         * ChangeEnvActivity, like TermsOfUseActivity, comes from us.cylevik.common; its package
         * supplies ChangeEnvViewModel at id 5, the one view model that reads the root's
         * PreferenceStore.
         */
        @Override
        public void injectChangeEnvActivity(ChangeEnvActivity changeEnvActivity) {
        }

        @Override
        public void injectNotInterestedActivity(NotInterestedActivity notInterestedActivity) {
        }

        @Override
        public void injectRiderContactActivity(RiderContactActivity riderContactActivity) {
        }

        @Override
        public void injectVehiclesActivity(VehiclesActivity vehiclesActivity) {
        }

        @Override
        public void injectUploadSingleFileDocumentActivity(UploadSingleFileDocumentActivity uploadSingleFileDocumentActivity) {
        }

        /**
         * TermsOfUseViewModel from the same us.cylevik.common area is id 82 and takes only the
         * Application and SavedStateHandle.
         */
        @Override
        public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
        }

        @Override
        public void injectOutOfMetroActivity(OutOfMetroActivity outOfMetroActivity) {
        }

        /**
         * Pairs the key set with a new ViewModelCBuilder made from the root and retained graph. A
         * new builder is made on each call. Fragments reach this same method through
         * FragmentCImpl.getHiltInternalFactoryFactory, so an activity and its fragments resolve view models
         * against one retained graph.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule), viewModelKeys(),
                    new ViewModelCBuilder(singleton, retainedGraph));
        }
    }

    /**
     * Mirrors ActivityCBuilder one level down: one required Fragment, rejected when null at
     * fragment(...) and required again at build().
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        private final ActivityCImpl activityGraph;

        /**
         * Null until fragment(...) is called.
         */
        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                ActivityCImpl activityGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
            this.activityGraph = activityGraph;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // NullPointerException on null; returns this builder typed as FragmentCBuilder so the
            // call can chain into build().
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public components.FragmentGraph build() {
            // Throws IllegalStateException naming Fragment if fragment(...) was never called;
            // otherwise each call gives a new FragmentCImpl.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singleton, retainedGraph, activityGraph, fragment);
        }
    }

    /**
     * Per-fragment level with no providers of its own; it keeps references to the three graphs
     * above it and forwards view-model work to its activity graph.
     */
    private static final class FragmentCImpl extends components.FragmentGraph {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        private final ActivityCImpl activityGraph;

        private final FragmentCImpl fragmentGraph = this;

        private FragmentCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                ActivityCImpl activityGraph, Fragment fragmentParam) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
            this.activityGraph = activityGraph;
        }

        /**
         * Empty, like every fragment inject method here, so fragments receive no fields from this
         * graph.
         */
        @Override
        public void injectSignUpRequirementsFragment(SignUpRequirementsFragment signUpRequirementsFragment) {
        }

        @Override
        public void injectDropOffRiderFragment(DropOffRiderFragment dropOffRiderFragment) {
        }

        @Override
        public void injectMarketplaceSeriesListFragment(MarketplaceSeriesListFragment marketplaceSeriesListFragment) {
        }

        @Override
        public void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment) {
        }

        @Override
        public void injectPhoneNumberReAuthFragment(PhoneNumberReAuthFragment phoneNumberReAuthFragment) {
        }

        @Override
        public void injectReasonResponseFragment(ReasonResponseFragment reasonResponseFragment) {
        }

        @Override
        public void injectReferAndEarnFragment(ReferAndEarnFragment referAndEarnFragment) {
        }

        @Override
        public void injectRequiredDocumentsFragment(RequiredDocumentsFragment requiredDocumentsFragment) {
        }

        @Override
        public void injectDriveToDestinationFragment(DriveToDestinationFragment driveToDestinationFragment) {
        }

        @Override
        public void injectHomeScreenFragment(HomeScreenFragment homeScreenFragment) {
        }

        @Override
        public void injectSignUpEmailFragment(SignUpEmailFragment signUpEmailFragment) {
        }

        @Override
        public void injectCovidCheckFragment(CovidCheckFragment covidCheckFragment) {
        }

        @Override
        public void injectPhoneNumberCodeReAuthFragment(PhoneNumberCodeReAuthFragment phoneNumberCodeReAuthFragment) {
        }

        @Override
        public void injectMarketplaceListFragment(MarketplaceListFragment marketplaceListFragment) {
        }

        @Override
        public void injectMySeriesNewFragment(MySeriesNewFragment mySeriesNewFragment) {
        }

        @Override
        public void injectSignUpTrainingOverviewFragment(SignUpTrainingOverviewFragment signUpTrainingOverviewFragment) {
        }

        @Override
        public void injectSignUpAvailabilityFragment(SignUpAvailabilityFragment signUpAvailabilityFragment) {
        }

        @Override
        public void injectSignUpContactInfoFragment(SignUpContactInfoFragment signUpContactInfoFragment) {
        }

        @Override
        public void injectPhoneNumberFragment(PhoneNumberFragment phoneNumberFragment) {
        }

        @Override
        public void injectDocumentStepsFragment(DocumentStepsFragment documentStepsFragment) {
        }

        /**
         * WebViewFragment comes from us.cylevik.common; WebViewViewModel in the same package is id
         * 92 and takes only the Application and SavedStateHandle.
         */
        @Override
        public void injectWebViewFragment(WebViewFragment webViewFragment) {
        }

        @Override
        public void injectZipcodeSearchFragment(ZipcodeSearchFragment zipcodeSearchFragment) {
        }

        @Override
        public void injectPickUpRiderFragment(PickUpRiderFragment pickUpRiderFragment) {
        }

        @Override
        public void injectVehicleCheckFragment(VehicleCheckFragment vehicleCheckFragment) {
        }

        @Override
        public void injectCurrentPromotionsFragment(CurrentPromotionsFragment currentPromotionsFragment) {
        }

        @Override
        public void injectMyRidesFragment(MyRidesFragment myRidesFragment) {
        }

        @Override
        public void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment) {
        }

        @Override
        public void injectSignUpExperienceFragment(SignUpExperienceFragment signUpExperienceFragment) {
        }

        @Override
        public void injectPhoneNumberCodeFragment(PhoneNumberCodeFragment phoneNumberCodeFragment) {
        }

        @Override
        public void injectHistoryFragment(HistoryFragment historyFragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates instead of building its own factory, so a fragment resolves view models
            // with its activity's key set and retained graph; the activity rebuilds the key set on
            // every call.
            return activityGraph.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Collects the input every view-model graph needs. The setter rejects null, and build()
     * rejects a builder where it was never set. Calling build() twice gives two graphs that
     * share one SavedStateHandle.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Null until savedStateHandle(...) runs; build() refuses a builder where it is still null.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // NullPointerException on null; a later call replaces the handle set earlier.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public components.ViewModelGraph build() {
            // Checked before construction, so ViewModelCImpl never receives a null handle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(singleton, retainedGraph, savedStateHandle);
        }
    }

    /**
     * One graph per view-model build. Every helper below returns a new object on each call and
     * nothing at this level caches. Two view models, or two helpers inside one view model,
     * therefore only share an object when it comes from the root's providers, such as
     * driverPreferencesProvider or preferenceStoreProvider.
     */
    private static final class ViewModelCImpl extends components.ViewModelGraph {

        /**
         * The root this graph reads its modules, analytics sink, services and shared providers
         * from.
         */
        private final SingletonCImpl singleton;

        /**
         * Passed on to every SwitchingProvider along with the root.
         */
        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Handed unchanged to every view model whose constructor takes one; the switch in
         * SwitchingProvider.get reads it through viewModelGraph.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Set before the constructor body runs and passed into all 95 SwitchingProviders, so get()
         * can call this graph's helper methods.
         */
        private final ViewModelCImpl viewModelGraph = this;

        /**
         * Unlike the root's providers, these are bare SwitchingProviders with no DoubleCheck, so
         * each get() builds a new view model and a new tree of helpers.
         */
        private Provider<AccountDetailsViewModel> accountDetailsViewModelProvider;

        private Provider<AddExperienceViewModel> addExperienceViewModelProvider;

        private Provider<ApprovedRemovalViewModel> approvedRemovalViewModelProvider;

        private Provider<CannotProcessFileViewModel> cannotProcessFileViewModelProvider;

        private Provider<CannotProcessViewModel> cannotProcessViewModelProvider;

        private Provider<ChangeEnvViewModel> changeEnvViewModelProvider;

        private Provider<ClaimOverviewMapViewModel> claimOverviewMapViewModelProvider;

        private Provider<ClaimSeriesViewModel> claimSeriesViewModelProvider;

        private Provider<ClaimedRideDetailsViewModel> claimedRideDetailsViewModelProvider;

        private Provider<ConfirmDocumentsInfoViewModel> confirmDocumentsInfoViewModelProvider;

        /**
         * ContactSupportViewModel from rideFlow.contactSupport, id 10; the
         * signUp.documents.contact class of the same simple name is the next field, so the ride
         * and document prefixes keep the two apart.
         */
        private Provider<ContactSupportViewModel> rideContactSupportViewModelProvider;

        private Provider<com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel> documentContactSupportViewModelProvider;

        private Provider<CopyNavAddressViewModel> copyNavAddressViewModelProvider;

        private Provider<CovidCheckViewModel> covidCheckViewModelProvider;

        private Provider<CurrentPromotionsViewModel> currentPromotionsViewModelProvider;

        private Provider<DocumentStepsViewModel> documentStepsViewModelProvider;

        private Provider<DocumentsViewModel> documentsViewModelProvider;

        private Provider<DriveToDestinationViewModel> driveToDestinationViewModelProvider;

        private Provider<DriverProfileViewModel> driverProfileViewModelProvider;

        /**
         * DropOffRiderViewModel from rideFlow.dropOff, id 19; the class of the same simple name in
         * rideFlow.dropOff.container is the next field, at id 20.
         */
        private Provider<DropOffRiderViewModel> dropOffRiderViewModelProvider;

        private Provider<com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel> dropOffRiderContainerViewModelProvider;

        private Provider<EligibleSeriesRidesViewModel> eligibleSeriesRidesViewModelProvider;

        private Provider<GenderIdentityViewModel> genderIdentityViewModelProvider;

        private Provider<HelpCenterViewModel> helpCenterViewModelProvider;

        private Provider<HelpWithPickUpViewModel> helpWithPickUpViewModelProvider;

        private Provider<HistoryTripDetailsViewModel> historyTripDetailsViewModelProvider;

        private Provider<HistoryViewModel> historyViewModelProvider;

        private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

        private Provider<LoginFlowViewModel> loginFlowViewModelProvider;

        private Provider<ManualDocEntryViewModel> manualDocEntryViewModelProvider;

        private Provider<MarketplaceContainerViewModel> marketplaceContainerViewModelProvider;

        private Provider<MarketplaceExpandedListViewModel> marketplaceExpandedListViewModelProvider;

        private Provider<MarketplaceListViewModel> marketplaceListViewModelProvider;

        private Provider<MarketplaceSeriesExpandedListViewModel> marketplaceSeriesExpandedListViewModelProvider;

        private Provider<MarketplaceSeriesListViewModel> marketplaceSeriesListViewModelProvider;

        private Provider<MilitaryExemptionUploadViewModel> militaryExemptionUploadViewModelProvider;

        private Provider<MyRidesViewModel> myRidesViewModelProvider;

        private Provider<MySeriesListViewModel> mySeriesListViewModelProvider;

        private Provider<NavFlowViewModel> navFlowViewModelProvider;

        private Provider<NavigationViewModel> navigationViewModelProvider;

        private Provider<NonCancellableRideWarningViewModel> nonCancellableRideWarningViewModelProvider;

        private Provider<NotInterestedViewModel> notInterestedViewModelProvider;

        private Provider<NotificationPermissionViewModel> notificationPermissionViewModelProvider;

        private Provider<OutOfMetroViewModel> outOfMetroViewModelProvider;

        private Provider<OutOfServiceViewModel> outOfServiceViewModelProvider;

        private Provider<PhoneNumberCodeReAuthViewModel> phoneNumberCodeReAuthViewModelProvider;

        private Provider<PhoneNumberCodeViewModel> phoneNumberCodeViewModelProvider;

        private Provider<PhoneNumberReAuthViewModel> phoneNumberReAuthViewModelProvider;

        private Provider<PhoneNumberViewModel> phoneNumberViewModelProvider;

        private Provider<PickUpRiderContainerViewModel> pickUpRiderContainerViewModelProvider;

        private Provider<PickUpRiderViewModel> pickUpRiderViewModelProvider;

        private Provider<PromotionDetailsViewModel> promotionDetailsViewModelProvider;

        private Provider<QualificationsViewModel> qualificationsViewModelProvider;

        private Provider<ReasonResponseViewModel> reasonResponseViewModelProvider;

        private Provider<ReauthorizeContainerViewModel> reauthorizeContainerViewModelProvider;

        private Provider<ReferAndEarnViewModel> referAndEarnViewModelProvider;

        private Provider<RegionBonusViewModel> regionBonusViewModelProvider;

        private Provider<RequiredDocumentsViewModel> requiredDocumentsViewModelProvider;

        private Provider<RideDetailsViewModel> rideDetailsViewModelProvider;

        private Provider<RiderContactViewModel> riderContactViewModelProvider;

        /**
         * Sits at id 60 between RiderContact and RiderDropOff, and the key set, initialize(), the
         * switch and the map all keep it in that same spot.
         */
        private Provider<ContactRidersViewModel> contactRidersViewModelProvider;

        private Provider<RiderDropOffViewModel> riderDropOffViewModelProvider;

        private Provider<RiderNotesViewModel> riderNotesViewModelProvider;

        private Provider<RiderPickUpViewModel> riderPickUpViewModelProvider;

        private Provider<SafetyCheckContainerViewModel> safetyCheckContainerViewModelProvider;

        private Provider<SeriesDetailsViewModel> seriesDetailsViewModelProvider;

        private Provider<ServiceableAreasViewModel> serviceableAreasViewModelProvider;

        private Provider<SettingsViewModel> settingsViewModelProvider;

        private Provider<ShareReferralCodeViewModel> shareReferralCodeViewModelProvider;

        private Provider<ShoppingCartViewModel> shoppingCartViewModelProvider;

        private Provider<SignUpAvailabilityViewModel> signUpAvailabilityViewModelProvider;

        private Provider<SignUpContactInfoViewModel> signUpContactInfoViewModelProvider;

        private Provider<SignUpContainerViewModel> signUpContainerViewModelProvider;

        private Provider<SignUpEmailViewModel> signUpEmailViewModelProvider;

        private Provider<SignUpExperienceViewModel> signUpExperienceViewModelProvider;

        private Provider<SignUpForAlertsViewModel> signUpForAlertsViewModelProvider;

        private Provider<SignUpRequirementsViewModel> signUpRequirementsViewModelProvider;

        private Provider<SignUpTrainingViewModel> signUpTrainingViewModelProvider;

        private Provider<SignUpWebViewViewModel> signUpWebViewViewModelProvider;

        private Provider<SingleDocumentInfoViewModel> singleDocumentInfoViewModelProvider;

        private Provider<SingleSidedDocUploadViewModel> singleSidedDocUploadViewModelProvider;

        private Provider<SsnCollectionViewModel> ssnCollectionViewModelProvider;

        private Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

        private Provider<TripCancellationReasonsViewModel> tripCancellationReasonsViewModelProvider;

        private Provider<TripFlowViewModel> tripFlowViewModelProvider;

        private Provider<TwoSidedDocUploadViewModel> twoSidedDocUploadViewModelProvider;

        private Provider<UpdateEmailViewModel> updateEmailViewModelProvider;

        private Provider<UploadDriversLicenseViewModel> uploadDriversLicenseViewModelProvider;

        private Provider<UploadMilitaryExemptionViewModel> uploadMilitaryExemptionViewModelProvider;

        private Provider<UploadSingleFileDocumentViewModel> uploadSingleFileDocumentViewModelProvider;

        private Provider<VehicleCheckViewModel> vehicleCheckViewModelProvider;

        private Provider<VehiclesViewModel> vehiclesViewModelProvider;

        private Provider<WebViewViewModel> webViewViewModelProvider;

        private Provider<WeeklyEarningsReportViewModel> weeklyEarningsReportViewModelProvider;

        private Provider<ZipcodeSearchViewModel> zipcodeSearchViewModelProvider;

        private ViewModelCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                SavedStateHandle savedStateHandleParam) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
            this.savedStateHandle = savedStateHandleParam;
            // The handle is assigned above before initialize() runs, and no provider reads it
            // until get(), so every view model built later sees it.
            initialize(savedStateHandleParam);
        }

        /**
         * Assigns ids 0 to 94 in the order of the fields. An id must match the case in
         * SwitchingProvider.get that builds the same type: the cast there is unchecked, so a
         * mismatch would only show up as ClassCastException where the view model is first used as
         * its class.
         */
        private void initialize(SavedStateHandle savedStateHandleParam) {
            // Example: a get() on this provider reaches case 0, which builds
            // AccountDetailsViewModel; getHiltViewModelMap then files this provider under that
            // class name.
            this.accountDetailsViewModelProvider = new SwitchingProvider<AccountDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 0);
            this.addExperienceViewModelProvider = new SwitchingProvider<AddExperienceViewModel>(singleton, retainedGraph, viewModelGraph, 1);
            this.approvedRemovalViewModelProvider = new SwitchingProvider<ApprovedRemovalViewModel>(singleton, retainedGraph, viewModelGraph, 2);
            this.cannotProcessFileViewModelProvider = new SwitchingProvider<CannotProcessFileViewModel>(singleton, retainedGraph, viewModelGraph, 3);
            this.cannotProcessViewModelProvider = new SwitchingProvider<CannotProcessViewModel>(singleton, retainedGraph, viewModelGraph, 4);
            this.changeEnvViewModelProvider = new SwitchingProvider<ChangeEnvViewModel>(singleton, retainedGraph, viewModelGraph, 5);
            this.claimOverviewMapViewModelProvider = new SwitchingProvider<ClaimOverviewMapViewModel>(singleton, retainedGraph, viewModelGraph, 6);
            this.claimSeriesViewModelProvider = new SwitchingProvider<ClaimSeriesViewModel>(singleton, retainedGraph, viewModelGraph, 7);
            this.claimedRideDetailsViewModelProvider = new SwitchingProvider<ClaimedRideDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 8);
            this.confirmDocumentsInfoViewModelProvider = new SwitchingProvider<ConfirmDocumentsInfoViewModel>(singleton, retainedGraph, viewModelGraph, 9);
            // Ids 10 and 11 are the two ContactSupportViewModel types; the type argument and the
            // id must name the same package, here rideFlow.contactSupport for 10.
            this.rideContactSupportViewModelProvider = new SwitchingProvider<ContactSupportViewModel>(singleton, retainedGraph, viewModelGraph, 10);
            this.documentContactSupportViewModelProvider =
                    new SwitchingProvider<com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel>(singleton, retainedGraph, viewModelGraph, 11);
            this.copyNavAddressViewModelProvider = new SwitchingProvider<CopyNavAddressViewModel>(singleton, retainedGraph, viewModelGraph, 12);
            this.covidCheckViewModelProvider = new SwitchingProvider<CovidCheckViewModel>(singleton, retainedGraph, viewModelGraph, 13);
            this.currentPromotionsViewModelProvider = new SwitchingProvider<CurrentPromotionsViewModel>(singleton, retainedGraph, viewModelGraph, 14);
            this.documentStepsViewModelProvider = new SwitchingProvider<DocumentStepsViewModel>(singleton, retainedGraph, viewModelGraph, 15);
            this.documentsViewModelProvider = new SwitchingProvider<DocumentsViewModel>(singleton, retainedGraph, viewModelGraph, 16);
            this.driveToDestinationViewModelProvider = new SwitchingProvider<DriveToDestinationViewModel>(singleton, retainedGraph, viewModelGraph, 17);
            this.driverProfileViewModelProvider = new SwitchingProvider<DriverProfileViewModel>(singleton, retainedGraph, viewModelGraph, 18);
            this.dropOffRiderViewModelProvider = new SwitchingProvider<DropOffRiderViewModel>(singleton, retainedGraph, viewModelGraph, 19);
            // Id 20 is the container package's DropOffRiderViewModel, written in full because the
            // simple name already refers to the rideFlow.dropOff one at id 19.
            this.dropOffRiderContainerViewModelProvider =
                    new SwitchingProvider<com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel>(singleton, retainedGraph, viewModelGraph, 20);
            this.eligibleSeriesRidesViewModelProvider = new SwitchingProvider<EligibleSeriesRidesViewModel>(singleton, retainedGraph, viewModelGraph, 21);
            this.genderIdentityViewModelProvider = new SwitchingProvider<GenderIdentityViewModel>(singleton, retainedGraph, viewModelGraph, 22);
            this.helpCenterViewModelProvider = new SwitchingProvider<HelpCenterViewModel>(singleton, retainedGraph, viewModelGraph, 23);
            this.helpWithPickUpViewModelProvider = new SwitchingProvider<HelpWithPickUpViewModel>(singleton, retainedGraph, viewModelGraph, 24);
            this.historyTripDetailsViewModelProvider = new SwitchingProvider<HistoryTripDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 25);
            this.historyViewModelProvider = new SwitchingProvider<HistoryViewModel>(singleton, retainedGraph, viewModelGraph, 26);
            this.homeScreenViewModelProvider = new SwitchingProvider<HomeScreenViewModel>(singleton, retainedGraph, viewModelGraph, 27);
            this.loginFlowViewModelProvider = new SwitchingProvider<LoginFlowViewModel>(singleton, retainedGraph, viewModelGraph, 28);
            this.manualDocEntryViewModelProvider = new SwitchingProvider<ManualDocEntryViewModel>(singleton, retainedGraph, viewModelGraph, 29);
            this.marketplaceContainerViewModelProvider = new SwitchingProvider<MarketplaceContainerViewModel>(singleton, retainedGraph, viewModelGraph, 30);
            this.marketplaceExpandedListViewModelProvider = new SwitchingProvider<MarketplaceExpandedListViewModel>(singleton, retainedGraph, viewModelGraph, 31);
            this.marketplaceListViewModelProvider = new SwitchingProvider<MarketplaceListViewModel>(singleton, retainedGraph, viewModelGraph, 32);
            this.marketplaceSeriesExpandedListViewModelProvider =
                    new SwitchingProvider<MarketplaceSeriesExpandedListViewModel>(singleton, retainedGraph, viewModelGraph, 33);
            this.marketplaceSeriesListViewModelProvider = new SwitchingProvider<MarketplaceSeriesListViewModel>(singleton, retainedGraph, viewModelGraph, 34);
            this.militaryExemptionUploadViewModelProvider = new SwitchingProvider<MilitaryExemptionUploadViewModel>(singleton, retainedGraph, viewModelGraph, 35);
            this.myRidesViewModelProvider = new SwitchingProvider<MyRidesViewModel>(singleton, retainedGraph, viewModelGraph, 36);
            this.mySeriesListViewModelProvider = new SwitchingProvider<MySeriesListViewModel>(singleton, retainedGraph, viewModelGraph, 37);
            this.navFlowViewModelProvider = new SwitchingProvider<NavFlowViewModel>(singleton, retainedGraph, viewModelGraph, 38);
            this.navigationViewModelProvider = new SwitchingProvider<NavigationViewModel>(singleton, retainedGraph, viewModelGraph, 39);
            this.nonCancellableRideWarningViewModelProvider = new SwitchingProvider<NonCancellableRideWarningViewModel>(singleton, retainedGraph, viewModelGraph, 40);
            this.notInterestedViewModelProvider = new SwitchingProvider<NotInterestedViewModel>(singleton, retainedGraph, viewModelGraph, 41);
            this.notificationPermissionViewModelProvider = new SwitchingProvider<NotificationPermissionViewModel>(singleton, retainedGraph, viewModelGraph, 42);
            this.outOfMetroViewModelProvider = new SwitchingProvider<OutOfMetroViewModel>(singleton, retainedGraph, viewModelGraph, 43);
            this.outOfServiceViewModelProvider = new SwitchingProvider<OutOfServiceViewModel>(singleton, retainedGraph, viewModelGraph, 44);
            this.phoneNumberCodeReAuthViewModelProvider = new SwitchingProvider<PhoneNumberCodeReAuthViewModel>(singleton, retainedGraph, viewModelGraph, 45);
            this.phoneNumberCodeViewModelProvider = new SwitchingProvider<PhoneNumberCodeViewModel>(singleton, retainedGraph, viewModelGraph, 46);
            this.phoneNumberReAuthViewModelProvider = new SwitchingProvider<PhoneNumberReAuthViewModel>(singleton, retainedGraph, viewModelGraph, 47);
            this.phoneNumberViewModelProvider = new SwitchingProvider<PhoneNumberViewModel>(singleton, retainedGraph, viewModelGraph, 48);
            this.pickUpRiderContainerViewModelProvider = new SwitchingProvider<PickUpRiderContainerViewModel>(singleton, retainedGraph, viewModelGraph, 49);
            this.pickUpRiderViewModelProvider = new SwitchingProvider<PickUpRiderViewModel>(singleton, retainedGraph, viewModelGraph, 50);
            this.promotionDetailsViewModelProvider = new SwitchingProvider<PromotionDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 51);
            this.qualificationsViewModelProvider = new SwitchingProvider<QualificationsViewModel>(singleton, retainedGraph, viewModelGraph, 52);
            this.reasonResponseViewModelProvider = new SwitchingProvider<ReasonResponseViewModel>(singleton, retainedGraph, viewModelGraph, 53);
            this.reauthorizeContainerViewModelProvider = new SwitchingProvider<ReauthorizeContainerViewModel>(singleton, retainedGraph, viewModelGraph, 54);
            this.referAndEarnViewModelProvider = new SwitchingProvider<ReferAndEarnViewModel>(singleton, retainedGraph, viewModelGraph, 55);
            this.regionBonusViewModelProvider = new SwitchingProvider<RegionBonusViewModel>(singleton, retainedGraph, viewModelGraph, 56);
            this.requiredDocumentsViewModelProvider = new SwitchingProvider<RequiredDocumentsViewModel>(singleton, retainedGraph, viewModelGraph, 57);
            this.rideDetailsViewModelProvider = new SwitchingProvider<RideDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 58);
            this.riderContactViewModelProvider = new SwitchingProvider<RiderContactViewModel>(singleton, retainedGraph, viewModelGraph, 59);
            // ContactRidersViewModel at id 60; case 60 builds it from contactsRepository(),
            // maskedNumberRepo(), a mapper and a tracker.
            this.contactRidersViewModelProvider = new SwitchingProvider<ContactRidersViewModel>(singleton, retainedGraph, viewModelGraph, 60);
            this.riderDropOffViewModelProvider = new SwitchingProvider<RiderDropOffViewModel>(singleton, retainedGraph, viewModelGraph, 61);
            this.riderNotesViewModelProvider = new SwitchingProvider<RiderNotesViewModel>(singleton, retainedGraph, viewModelGraph, 62);
            this.riderPickUpViewModelProvider = new SwitchingProvider<RiderPickUpViewModel>(singleton, retainedGraph, viewModelGraph, 63);
            this.safetyCheckContainerViewModelProvider = new SwitchingProvider<SafetyCheckContainerViewModel>(singleton, retainedGraph, viewModelGraph, 64);
            this.seriesDetailsViewModelProvider = new SwitchingProvider<SeriesDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 65);
            this.serviceableAreasViewModelProvider = new SwitchingProvider<ServiceableAreasViewModel>(singleton, retainedGraph, viewModelGraph, 66);
            this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singleton, retainedGraph, viewModelGraph, 67);
            this.shareReferralCodeViewModelProvider = new SwitchingProvider<ShareReferralCodeViewModel>(singleton, retainedGraph, viewModelGraph, 68);
            this.shoppingCartViewModelProvider = new SwitchingProvider<ShoppingCartViewModel>(singleton, retainedGraph, viewModelGraph, 69);
            this.signUpAvailabilityViewModelProvider = new SwitchingProvider<SignUpAvailabilityViewModel>(singleton, retainedGraph, viewModelGraph, 70);
            this.signUpContactInfoViewModelProvider = new SwitchingProvider<SignUpContactInfoViewModel>(singleton, retainedGraph, viewModelGraph, 71);
            this.signUpContainerViewModelProvider = new SwitchingProvider<SignUpContainerViewModel>(singleton, retainedGraph, viewModelGraph, 72);
            this.signUpEmailViewModelProvider = new SwitchingProvider<SignUpEmailViewModel>(singleton, retainedGraph, viewModelGraph, 73);
            this.signUpExperienceViewModelProvider = new SwitchingProvider<SignUpExperienceViewModel>(singleton, retainedGraph, viewModelGraph, 74);
            this.signUpForAlertsViewModelProvider = new SwitchingProvider<SignUpForAlertsViewModel>(singleton, retainedGraph, viewModelGraph, 75);
            this.signUpRequirementsViewModelProvider = new SwitchingProvider<SignUpRequirementsViewModel>(singleton, retainedGraph, viewModelGraph, 76);
            this.signUpTrainingViewModelProvider = new SwitchingProvider<SignUpTrainingViewModel>(singleton, retainedGraph, viewModelGraph, 77);
            this.signUpWebViewViewModelProvider = new SwitchingProvider<SignUpWebViewViewModel>(singleton, retainedGraph, viewModelGraph, 78);
            this.singleDocumentInfoViewModelProvider = new SwitchingProvider<SingleDocumentInfoViewModel>(singleton, retainedGraph, viewModelGraph, 79);
            this.singleSidedDocUploadViewModelProvider = new SwitchingProvider<SingleSidedDocUploadViewModel>(singleton, retainedGraph, viewModelGraph, 80);
            this.ssnCollectionViewModelProvider = new SwitchingProvider<SsnCollectionViewModel>(singleton, retainedGraph, viewModelGraph, 81);
            this.termsOfUseViewModelProvider = new SwitchingProvider<TermsOfUseViewModel>(singleton, retainedGraph, viewModelGraph, 82);
            this.tripCancellationReasonsViewModelProvider = new SwitchingProvider<TripCancellationReasonsViewModel>(singleton, retainedGraph, viewModelGraph, 83);
            this.tripFlowViewModelProvider = new SwitchingProvider<TripFlowViewModel>(singleton, retainedGraph, viewModelGraph, 84);
            this.twoSidedDocUploadViewModelProvider = new SwitchingProvider<TwoSidedDocUploadViewModel>(singleton, retainedGraph, viewModelGraph, 85);
            this.updateEmailViewModelProvider = new SwitchingProvider<UpdateEmailViewModel>(singleton, retainedGraph, viewModelGraph, 86);
            this.uploadDriversLicenseViewModelProvider = new SwitchingProvider<UploadDriversLicenseViewModel>(singleton, retainedGraph, viewModelGraph, 87);
            this.uploadMilitaryExemptionViewModelProvider = new SwitchingProvider<UploadMilitaryExemptionViewModel>(singleton, retainedGraph, viewModelGraph, 88);
            this.uploadSingleFileDocumentViewModelProvider = new SwitchingProvider<UploadSingleFileDocumentViewModel>(singleton, retainedGraph, viewModelGraph, 89);
            this.vehicleCheckViewModelProvider = new SwitchingProvider<VehicleCheckViewModel>(singleton, retainedGraph, viewModelGraph, 90);
            this.vehiclesViewModelProvider = new SwitchingProvider<VehiclesViewModel>(singleton, retainedGraph, viewModelGraph, 91);
            this.webViewViewModelProvider = new SwitchingProvider<WebViewViewModel>(singleton, retainedGraph, viewModelGraph, 92);
            this.weeklyEarningsReportViewModelProvider = new SwitchingProvider<WeeklyEarningsReportViewModel>(singleton, retainedGraph, viewModelGraph, 93);
            this.zipcodeSearchViewModelProvider = new SwitchingProvider<ZipcodeSearchViewModel>(singleton, retainedGraph, viewModelGraph, 94);
        }

        /**
         * Takes a new ResourceFormatter of its own; no two helpers share one, since each helper
         * call builds its own.
         */
        private accountdetails.AccountDetailsMapper accountDetailsMapper() {
            return new accountdetails.AccountDetailsMapper(resourceFormatter());
        }
        /**
         * One primaryService() run plus its own DriverHomeInfo, separate from any other
         * DriverHomeInfo the same view model receives.
         */
        private accountdetails.AccountDetailsRepo accountDetailsRepo() {
            return new accountdetails.AccountDetailsRepo(singleton.primaryService(), driverHomeInfo());
        }
        /**
         * Reads the context straight from the module factory rather than through
         * singleton.context(); both end at the same module method, so either form gives the same
         * Context. Only case 75 uses this repository.
         */
        private com.teltanix.driver.signUp.signUpForAlerts.AlertSubscriptionRepository alertSubscriptionRepository() {
            return new com.teltanix.driver.signUp.signUpForAlerts.AlertSubscriptionRepository(singleton.eventSink(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Shares its simple name with app.analytics6.AnalyticsTracker below; this analytics3 one
         * goes only to MarketplaceExpandedListViewModel in case 31.
         */
        private analytics3.AnalyticsTracker analytics3AnalyticsTracker() {
            return new analytics3.AnalyticsTracker(singleton.eventSink());
        }
        /**
         * The app.analytics6 tracker, used only by ClaimOverviewMapViewModel in case 6.
         */
        private app.analytics6.AnalyticsTracker analyticsTracker() {
            return new app.analytics6.AnalyticsTracker(singleton.eventSink());
        }
        /**
         * A ResourceFormatter, one primaryService() run and the context; only
         * ApprovedRemovalViewModel (case 2) takes it.
         */
        private app.removal.ApprovedRemovalRepository approvedRemovalRepository() {
            return new app.removal.ApprovedRemovalRepository(resourceFormatter(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Built from the analytics sink alone; RiderDropOffViewModel in case 61 is its only user.
         */
        private tracking.eta.ArrivalEstimateSender arrivalEstimateSender() {
            return new tracking.eta.ArrivalEstimateSender(singleton.eventSink());
        }
        /**
         * ChildcareActions goes to AddExperienceViewModel (case 1); ChildcareSignUpActions below,
         * which also takes the context, goes to SignUpExperienceViewModel (case 74).
         */
        private app.childcare.ChildcareActions childcareActions() {
            return new app.childcare.ChildcareActions(singleton.eventSink());
        }
        private app.signup3.ChildcareSignUpActions childcareSignUpActions() {
            return new app.signup3.ChildcareSignUpActions(singleton.eventSink(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Seven arguments and two primaryService() runs, one inside tripApiRepository() and one
         * passed directly, so the repository holds two separately built DriverApi objects. Its
         * MarketplaceCache is the app.driver type, not the app.ui.text one from
         * textMarketplaceCache().
         */
        private app.driver.ClaimOverviewRepositoryImpl claimOverviewRepositoryImpl() {
            return new app.driver.ClaimOverviewRepositoryImpl(marketplaceCache(), driverSession(), tripApiRepository(), secondsLeftText(), tripNotifier(), contextProvider(), singleton.primaryService());
        }
        /**
         * Wraps a CommonRepository built inline; no helper returns a CommonRepository, so
         * uploadStringResolver() and the FileSelectionProcessor in cases 80 and 85 each build
         * their own.
         */
        private app.repo.wrap.CommonRepoHolder commonRepoHolder() {
            return new app.repo.wrap.CommonRepoHolder(new app.repository.CommonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)));
        }
        /**
         * Two primaryService() runs, one direct and one inside tokenRefreshRepo(); the
         * signUp.documents.contact ContactSupportViewModel (case 11) is the only user.
         */
        private signup.contact.ContactDocumentRepository contactDocumentRepository() {
            return new signup.contact.ContactDocumentRepository(singleton.primaryService(), resourceFormatter(), tokenRefreshRepo());
        }
        /**
         * dranebexRepo() runs primaryService() as well, so this repository ends up with two
         * DriverApi objects: its own and the one inside DranebexRepo.
         */
        private meltafen.ContactsRepository contactsRepository() {
            return new meltafen.ContactsRepository(dranebexRepo(), singleton.primaryService());
        }
        /**
         * Wraps the context and nothing else; claimOverviewRepositoryImpl() is its only caller.
         */
        private app.driver.ContextProvider contextProvider() {
            return new app.driver.ContextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies; NavFlowViewModel (case 38) is the only taker.
         */
        private ride.navigation.viewmodel.CopyAddressMapper copyAddressMapper() {
            return new ride.navigation.viewmodel.CopyAddressMapper();
        }
        /**
         * Context, a new DriverHomeInfo and the analytics sink. Cases 19, 50, 59 and 60 each get
         * their own tracker.
         */
        private app.trip.contact.TripContactTracker tripContactTracker() {
            return new app.trip.contact.TripContactTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), driverHomeInfo(), singleton.eventSink());
        }
        /**
         * The app.document.tracking DocumentAnalytics, taken by cases 4, 9, 11, 57, 77, 79, 87, 88
         * and 89; the app.analytics.document class of the same simple name comes from
         * documentDocumentAnalytics().
         */
        private app.document.tracking.DocumentAnalytics documentAnalytics() {
            return new app.document.tracking.DocumentAnalytics(singleton.eventSink());
        }
        /**
         * The app.analytics.document DocumentAnalytics, taken only by the upload view models in
         * cases 29, 80 and 85.
         */
        private app.analytics.document.DocumentAnalytics documentDocumentAnalytics() {
            return new app.analytics.document.DocumentAnalytics(singleton.eventSink());
        }
        /**
         * Built entirely from the Secondary helpers: its ResourceFormatter and DriverHomeInfo come
         * from resourceFormatterSecondary() and driverHomeInfoSecondary(). DocumentsViewModel
         * (case 16) is the only user.
         */
        private app.documents4.DocumentItemMapper documentItemMapperSecondary() {
            return new app.documents4.DocumentItemMapper(resourceFormatterSecondary(), driverHomeInfoSecondary());
        }
        /**
         * One primaryService() run; ManualDocEntryViewModel (case 29) is the only user.
         */
        private belvenor.DocumentSaver documentSaver() {
            return new belvenor.DocumentSaver(singleton.primaryService());
        }
        /**
         * A ResourceFormatter only; homeCardsMapper() is the only caller.
         */
        private app.home.cards.DocumentSectionMapper documentSectionMapper() {
            return new app.home.cards.DocumentSectionMapper(resourceFormatter());
        }
        /**
         * Holds its own DriverHomeInfo and a DocumentStatusTracker, so eventSink() runs twice per
         * tracker: once here and once inside documentStatusTracker(). Cases 0, 52, 67 and 91 take
         * it.
         */
        private documentsettings.DocumentSettingsTracker documentSettingsTracker() {
            return new documentsettings.DocumentSettingsTracker(singleton.eventSink(), driverHomeInfo(), documentStatusTracker());
        }
        /**
         * Same shape as documentSettingsTracker() but built from driverHomeInfoSecondary() and
         * documentStatusTrackerSecondary(); cases 16 and 18 take it.
         */
        private documentsettings.DocumentSettingsTracker documentSettingsTrackerSecondary() {
            return new documentsettings.DocumentSettingsTracker(singleton.eventSink(), driverHomeInfoSecondary(), documentStatusTrackerSecondary());
        }
        /**
         * No dependencies; used in case 80.
         */
        private app.documents.DocumentStatusMapper documentStatusMapper() {
            return new app.documents.DocumentStatusMapper();
        }
        /**
         * Called from documentSettingsTracker() and pausedRideHandler(); each call wraps the
         * analytics sink in a new tracker.
         */
        private app.documents3.DocumentStatusTracker documentStatusTracker() {
            return new app.documents3.DocumentStatusTracker(singleton.eventSink());
        }
        /**
         * Same constructor and argument as documentStatusTracker(); only
         * documentSettingsTrackerSecondary() calls it.
         */
        private app.documents3.DocumentStatusTracker documentStatusTrackerSecondary() {
            return new app.documents3.DocumentStatusTracker(singleton.eventSink());
        }
        /**
         * Two primaryService() runs, one direct and one via tokenRefreshRepo(), plus a
         * ResourceFormatter and the context; only DocumentStepsViewModel (case 15) uses it.
         */
        private signup.documents2.DocumentStepsRepo documentStepsRepo() {
            return new signup.documents2.DocumentStepsRepo(singleton.primaryService(), tokenRefreshRepo(), resourceFormatter(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Analytics sink only; case 15 is the only user.
         */
        private app.documents5.DocumentUploadActions documentUploadActions() {
            return new app.documents5.DocumentUploadActions(singleton.eventSink());
        }
        /**
         * No dependencies; only TwoSidedDocUploadViewModel (case 85) uses it.
         */
        private app.document.upload.DocumentUploadMapper documentUploadMapper() {
            return new app.document.upload.DocumentUploadMapper();
        }
        /**
         * Despite its name it has no id, key or map entry; it is built here only as a constructor
         * argument for cases 80 and 85, so each of those view models gets a new one that Hilt
         * never creates on its own.
         */
        private documentUpload.DocumentUploadViewModel documentUploadViewModel() {
            return new documentUpload.DocumentUploadViewModel(resourceFormatter());
        }
        /**
         * Two primaryService() runs, direct and via tokenRefreshRepo(), plus its own
         * SignUpStateStore. Six view models take one: cases 9, 57, 79, 87, 88 and 89.
         */
        private app.signup.documents2.DocumentsRepository documentsRepository() {
            return new app.signup.documents2.DocumentsRepository(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), resourceFormatter(), signUpStateStore(), tokenRefreshRepo());
        }
        /**
         * The secondary service with no other argument; only DocumentsViewModel (case 16) gets
         * this repository.
         */
        private app.documents4.DocumentsRepository documentsRepositorySecondary() {
            return new app.documents4.DocumentsRepository(singleton.secondaryService());
        }
        /**
         * Context only; used in case 19.
         */
        private rider.dropoff.RiderNotesMapper riderNotesMapper() {
            return new rider.dropoff.RiderNotesMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Two DriverHomeInfo objects end up inside: one passed directly and one inside
         * dranebexRepo(). HelpCenterViewModel (case 23) is the only user.
         */
        private app.support.DranebexChatManager dranebexChatManager() {
            return new app.support.DranebexChatManager(resourceFormatter(), driverHomeInfo(), dranebexRepo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run, a DriverHomeInfo and the context. Six helpers
         * (contactsRepository, dranebexChatManager, claimedRideDetailsRepo, supportChat,
         * supportChatRepo, supportDataSource) and cases 20 and 28 call it, and each call makes a
         * separate DranebexRepo.
         */
        private app.repository.DranebexRepo dranebexRepo() {
            return new app.repository.DranebexRepo(singleton.primaryService(), driverHomeInfo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * ResourceFormatter only; used in case 38.
         */
        private ride.navigation.viewmodel.DriveToTitleMapper driveToTitleMapper() {
            return new ride.navigation.viewmodel.DriveToTitleMapper(resourceFormatter());
        }
        /**
         * Analytics sink plus a DriverHomeInfo; only UpdateEmailViewModel (case 86) takes it.
         */
        private driver.events.DriverEventTracker driverEventTracker() {
            return new driver.events.DriverEventTracker(singleton.eventSink(), driverHomeInfo());
        }
        /**
         * Built from the context alone, and every call gives a new object. One view model can hold
         * several: AccountDetailsViewModel (case 0) gets three, one passed directly, one in
         * accountDetailsRepo() and one in documentSettingsTracker().
         */
        private app.driver.profile2.DriverHomeInfo driverHomeInfo() {
            return new app.driver.profile2.DriverHomeInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Same constructor and argument as driverHomeInfo(); only the Secondary helpers call it.
         */
        private app.driver.profile2.DriverHomeInfo driverHomeInfoSecondary() {
            return new app.driver.profile2.DriverHomeInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Wraps the root's single DriverPreferences, the same object every
         * driverPreferencesProvider.get() on this root returns, in a new DriverPrefs; only
         * myRidesRepository() calls it.
         */
        private app.myrides.DriverPrefs driverPrefs() {
            return new app.myrides.DriverPrefs(singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Same pairing of shared DriverPreferences and context as driverPrefs(), but a cart.data
         * type; shoppingCartRepository() is the caller.
         */
        private cart.data.DriverPrefsSource driverPrefsSource() {
            return new cart.data.DriverPrefsSource(singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Takes the shared DriverPreferences; only rideDetailsRepository() calls it.
         */
        private app.driver.profile.DriverProfileDataSource driverProfileDataSource() {
            return new app.driver.profile.DriverProfileDataSource(singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Secondary ResourceFormatter only; DriverProfileViewModel (case 18) uses it.
         */
        private app.profile.DriverProfileMenuBuilder driverProfileMenuBuilderSecondary() {
            return new app.profile.DriverProfileMenuBuilder(resourceFormatterSecondary());
        }
        /**
         * The secondary service plus the Secondary DriverHomeInfo and ResourceFormatter; case 18
         * takes it.
         */
        private app.profile.DriverProfileRepository driverProfileRepositorySecondary() {
            return new app.profile.DriverProfileRepository(singleton.secondaryService(), driverHomeInfoSecondary(), resourceFormatterSecondary());
        }
        /**
         * Shared DriverPreferences plus the context; only claimOverviewRepositoryImpl() calls it.
         */
        private app.driver.DriverSession driverSession() {
            return new app.driver.DriverSession(singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies; case 20 uses it.
         */
        private rider.dropoff.DropOffRiderScreenMapper dropOffRiderScreenMapper() {
            return new rider.dropoff.DropOffRiderScreenMapper();
        }
        /**
         * Context and a ResourceFormatter; case 61 uses it.
         */
        private driver.dropoff.DropOffUiMapper dropOffUiMapper() {
            return new driver.dropoff.DropOffUiMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), resourceFormatter());
        }
        /**
         * ResourceFormatter only; part of homeCardsMapper().
         */
        private app.home.cards.EarningsCardBuilder earningsCardBuilder() {
            return new app.home.cards.EarningsCardBuilder(resourceFormatter());
        }
        /**
         * One primaryService() run; case 21.
         */
        private app.marketplace.promotions.EligibleSeriesRepo eligibleSeriesRepo() {
            return new app.marketplace.promotions.EligibleSeriesRepo(singleton.primaryService());
        }
        /**
         * No dependencies; case 55.
         */
        private referral.feed2.FeedItemMapper feedItemMapper() {
            return new referral.feed2.FeedItemMapper();
        }
        /**
         * Two primaryService() runs, direct and through tokenRefreshRepo(); only
         * SignUpTrainingViewModel (case 77) uses it.
         */
        private fenvoDor.SignUpTrainingRepo signUpTrainingRepo() {
            return new fenvoDor.SignUpTrainingRepo(singleton.primaryService(), tokenRefreshRepo());
        }
        /**
         * Built from a ResourceFormatter. Cases 29 and 35 take one, and cases 80 and 85 take one
         * inside the inline FileSelectionProcessor; case 85 also gets a second, separate validator
         * as its own argument.
         */
        private app.validation.FileAndFieldValidator fileAndFieldValidator() {
            return new app.validation.FileAndFieldValidator(resourceFormatter());
        }
        /**
         * Context only; case 38.
         */
        private app.ride.GallevoTripMonitor gallevoTripMonitor() {
            return new app.ride.GallevoTripMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Holds its own HomeScreenRepo, so building a HeaderMapper runs primaryService() once.
         */
        private app.home.cards.HeaderMapper headerMapper() {
            return new app.home.cards.HeaderMapper(resourceFormatter(), homeScreenRepo());
        }
        /**
         * The secondary service only; HistoryViewModel (case 26) takes it.
         */
        private app.history.weekly2.HistoryRepo historyRepoSecondary() {
            return new app.history.weekly2.HistoryRepo(singleton.secondaryService());
        }
        /**
         * Holds its own HomeScreenRepo and ResourceFormatter, so it too runs primaryService()
         * once.
         */
        private app.home.cards.HomeCardsBuilder homeCardsBuilder() {
            return new app.home.cards.HomeCardsBuilder(homeScreenRepo(), resourceFormatter());
        }
        /**
         * Worked count: it builds five ResourceFormatters (in documentSectionMapper, headerMapper,
         * homeCardsBuilder, earningsCardBuilder and the direct argument) and three HomeScreenRepo
         * objects (in headerMapper, homeCardsBuilder and the direct argument), each repo with its
         * own primaryService() run.
         */
        private app.home.cards.HomeCardsMapper homeCardsMapper() {
            return new app.home.cards.HomeCardsMapper(documentSectionMapper(), headerMapper(), homeCardsBuilder(), earningsCardBuilder(), promotionsMapper(), resourceFormatter(), homeScreenRepo());
        }
        /**
         * Context and one primaryService() run. Case 27 passes one directly and three more arrive
         * through homeCardsMapper(), so HomeScreenViewModel holds four HomeScreenRepo objects.
         */
        private app.home.cards.HomeScreenRepo homeScreenRepo() {
            return new app.home.cards.HomeScreenRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService());
        }
        /**
         * Three primaryService() runs: one direct, one in leaveByRepo() and one in dranebexRepo().
         * It also holds two DriverHomeInfo objects, its own and DranebexRepo's.
         */
        private driver.trip.panel.ClaimedRideDetailsRepo claimedRideDetailsRepo() {
            return new driver.trip.panel.ClaimedRideDetailsRepo(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), driverHomeInfo(), leaveByRepo(), dranebexRepo());
        }
        /**
         * Context and one primaryService() run; claimedRideDetailsRepo() and leaveByTimeUseCase()
         * each build their own.
         */
        private driver.leaveby.LeaveByRepo leaveByRepo() {
            return new driver.leaveby.LeaveByRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService());
        }
        /**
         * Wraps a new LeaveByRepo, so case 8 ends up with two LeaveByRepo objects: this one and
         * the one inside claimedRideDetailsRepo().
         */
        private driver.leaveby.LeaveByTimeUseCase leaveByTimeUseCase() {
            return new driver.leaveby.LeaveByTimeUseCase(leaveByRepo());
        }
        /**
         * No dependencies; a new cache for each claimOverviewRepositoryImpl() call.
         */
        private app.driver.MarketplaceCache marketplaceCache() {
            return new app.driver.MarketplaceCache();
        }
        /**
         * One primaryService() run, a DriverHomeInfo and the context; case 30.
         */
        private marketplace.container.MarketplaceContainerRepo marketplaceContainerRepo() {
            return new marketplace.container.MarketplaceContainerRepo(singleton.primaryService(), driverHomeInfo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Seven arguments, with a SavedCountReader built inline. Only
         * marketplaceRemoteDataSource() reaches the service, so there is one primaryService() run
         * per repository; the cache is the app.ui.text type from textMarketplaceCache().
         */
        private app.ui.text.MarketplaceListRepository marketplaceListRepository() {
            return new app.ui.text.MarketplaceListRepository(new app.ui.text.SavedCountReader(), rideMessages(), marketplacePrefsDataSource(), marketplaceRemoteDataSource(), tripIdsSaver(), textMarketplaceCache(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Takes the shared DriverPreferences first and then the context.
         */
        private app.ui.text.MarketplacePrefsDataSource marketplacePrefsDataSource() {
            return new app.ui.text.MarketplacePrefsDataSource(singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run; only marketplaceListRepository() calls it.
         */
        private app.ui.text.MarketplaceRemoteDataSource marketplaceRemoteDataSource() {
            return new app.ui.text.MarketplaceRemoteDataSource(singleton.primaryService());
        }
        /**
         * Four arguments with one primaryService() run, inside remoteDataSource();
         * MarketplaceExpandedListViewModel (case 31) takes it.
         */
        private marketplace2.MarketplaceRepository marketplaceRepository() {
            return new marketplace2.MarketplaceRepository(remoteDataSource(), preferencesDataSource(), socketDataSource(), resourceFormatter());
        }
        /**
         * One primaryService() run inside seriesGroupRemoteSource(); case 34 takes it.
         */
        private marketplace.series.repo.MarketplaceSeriesListRepo marketplaceSeriesListRepo() {
            return new marketplace.series.repo.MarketplaceSeriesListRepo(seriesGroupRemoteSource(), repoPrefsDataSource(), resourceFormatter());
        }
        /**
         * The context comes before the DriverPreferences here, the reverse of
         * marketplacePrefsDataSource(); each argument list follows its own constructor. Cases 32
         * and 34 each get a separate policy.
         */
        private app.ui.text.MarketplaceVisibilityPolicy marketplaceVisibilityPolicy() {
            return new app.ui.text.MarketplaceVisibilityPolicy(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.driverPreferencesProvider.get());
        }
        /**
         * One primaryService() run plus a DriverHomeInfo. Cases 19, 50, 59 and 60 take it.
         */
        private app.repository.MaskedNumberRepo maskedNumberRepo() {
            return new app.repository.MaskedNumberRepo(singleton.primaryService(), driverHomeInfo());
        }
        /**
         * The app.torlavik repository with a near-identical name; service only, and only case 59
         * takes it, alongside maskedNumberRepo().
         */
        private app.torlavik.MaskedNumbersRepository maskedNumbersRepository() {
            return new app.torlavik.MaskedNumbersRepository(singleton.primaryService());
        }
        /**
         * No dependencies; case 60.
         */
        private meltafen.ContactRidersMapper contactRidersMapper() {
            return new meltafen.ContactRidersMapper();
        }
        /**
         * ResourceFormatter only; case 43.
         */
        private metro.MetroPinMapper metroPinMapper() {
            return new metro.MetroPinMapper(resourceFormatter());
        }
        /**
         * Takes the analytics sink, the context and the shared DriverPreferences, unlike
         * signUpAnalytics(), which takes the sink alone; only SignUpContainerViewModel (case 72)
         * uses this one.
         */
        private mo.SignUpAnalytics moSignUpAnalytics() {
            return new mo.SignUpAnalytics(singleton.eventSink(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.driverPreferencesProvider.get());
        }
        /**
         * One primaryService() run; its DriverPrefs wraps the shared DriverPreferences.
         * MyRidesViewModel (case 36) is the only user.
         */
        private app.myrides.MyRidesRepository myRidesRepository() {
            return new app.myrides.MyRidesRepository(singleton.primaryService(), tripSocketSource(), driverPrefs(), resourceDataSource(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies; case 38.
         */
        private ride.navigation.viewmodel.NavActionMapper navActionMapper() {
            return new ride.navigation.viewmodel.NavActionMapper();
        }
        /**
         * Reads the shared DriverPreferences; DriveToDestinationViewModel (case 17) is the only
         * user.
         */
        private featureflags.NavFeatureFlags navFeatureFlags() {
            return new featureflags.NavFeatureFlags(singleton.driverPreferencesProvider.get());
        }
        /**
         * ResourceFormatter only; it pairs with nearbyMetroRepository() in case 66.
         */
        private app.velvadex.NearbyMetroMapper nearbyMetroMapper() {
            return new app.velvadex.NearbyMetroMapper(resourceFormatter());
        }
        /**
         * One primaryService() run; case 66.
         */
        private app.velvadex.NearbyMetroRepository nearbyMetroRepository() {
            return new app.velvadex.NearbyMetroRepository(singleton.primaryService());
        }
        /**
         * One primaryService() run; it pairs with metroPinMapper() in case 43, a different pairing
         * from the app.velvadex one in case 66.
         */
        private metro.NearbyMetroService nearbyMetroService() {
            return new metro.NearbyMetroService(singleton.primaryService());
        }
        /**
         * ResourceFormatter only; pairs with nearbyZipcodeService() in case 44.
         */
        private zipcode.map.NearbyZipcodeMapper nearbyZipcodeMapper() {
            return new zipcode.map.NearbyZipcodeMapper(resourceFormatter());
        }
        /**
         * One primaryService() run; case 44.
         */
        private zipcode.map.NearbyZipcodeService nearbyZipcodeService() {
            return new zipcode.map.NearbyZipcodeService(singleton.primaryService());
        }
        /**
         * Context and a ResourceFormatter; case 42.
         */
        private app.notifications3.NotificationHelper notificationHelper() {
            return new app.notifications3.NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), resourceFormatter());
        }
        /**
         * Analytics sink and context; case 81.
         */
        private app.analytics.onboarding.OnboardingAnalytics onboardingAnalytics() {
            return new app.analytics.onboarding.OnboardingAnalytics(singleton.eventSink(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Holds a DocumentStatusTracker, the sink, a DriverHomeInfo and the context, so
         * eventSink() runs twice per handler. Only case 27 uses it, and it makes no service call.
         */
        private app.driver.paused.PausedRideHandler pausedRideHandler() {
            return new app.driver.paused.PausedRideHandler(documentStatusTracker(), singleton.eventSink(), driverHomeInfo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * ResourceFormatter, one primaryService() run and the context; case 46.
         */
        private phonenumber.PhoneNumberCodeRepo phoneNumberCodeRepo() {
            return new phonenumber.PhoneNumberCodeRepo(resourceFormatter(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run and the context; case 47.
         */
        private signup.phone.PhoneNumberRepo phoneNumberRepo() {
            return new signup.phone.PhoneNumberRepo(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run and the context; case 48.
         */
        private verification.PhoneVerifier phoneVerifier() {
            return new verification.PhoneVerifier(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context only; case 50.
         */
        private app.pickup2.PickUpRiderMapper pickUpRiderMapper() {
            return new app.pickup2.PickUpRiderMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies; case 49.
         */
        private app.pickup.PickUpRiderNavigator pickUpRiderNavigator() {
            return new app.pickup.PickUpRiderNavigator();
        }
        /**
         * The marketplace2 type, context only; it feeds marketplaceRepository(). The
         * app.marketplace.series PrefsDataSource below is a different class.
         */
        private marketplace2.PreferencesDataSource preferencesDataSource() {
            return new marketplace2.PreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context only; seriesExpandedRepo() is the caller. A third prefs source,
         * marketplace.series.repo.PrefsDataSource, comes from repoPrefsDataSource().
         */
        private app.marketplace.series.PrefsDataSource prefsDataSource() {
            return new app.marketplace.series.PrefsDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Five arguments: ResourceFormatter, context, one primaryService() run, the shared
         * DriverPreferences and a DriverHomeInfo. NavFlowViewModel (case 38) is the only user.
         */
        private priledex.NavFlowRepo navFlowRepo() {
            return new priledex.NavFlowRepo(resourceFormatter(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService(), singleton.driverPreferencesProvider.get(), driverHomeInfo());
        }
        /**
         * Context only; case 58.
         */
        private app.promotions.PromoMapper promoMapper() {
            return new app.promotions.PromoMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies; case 21.
         */
        private app.marketplace.promotions.PromotedSeriesMapper promotedSeriesMapper() {
            return new app.marketplace.promotions.PromotedSeriesMapper();
        }
        /**
         * Analytics sink only; case 51.
         */
        private app.promotions2.PromotionActions promotionActions() {
            return new app.promotions2.PromotionActions(singleton.eventSink());
        }
        /**
         * Holds two DriverHomeInfo objects, its own and the one inside promotionProgressMapper(),
         * plus a ResourceFormatter; case 51.
         */
        private app.promotions3.PromotionDetailsMapper promotionDetailsMapper() {
            return new app.promotions3.PromotionDetailsMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), promotionProgressMapper(), resourceFormatter(), driverHomeInfo());
        }
        /**
         * One primaryService() run and a ResourceFormatter; case 51.
         */
        private app.promotions3.PromotionDetailsRepository promotionDetailsRepository() {
            return new app.promotions3.PromotionDetailsRepository(singleton.primaryService(), resourceFormatter());
        }
        /**
         * Context and a DriverHomeInfo. Called from promotionDetailsMapper() and from the
         * CurrentPromotionsMapper built inline in case 14.
         */
        private promotions.progress.PromotionProgressMapper promotionProgressMapper() {
            return new promotions.progress.PromotionProgressMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), driverHomeInfo());
        }
        /**
         * A DriverHomeInfo only; part of homeCardsMapper().
         */
        private app.home.cards.PromotionsMapper promotionsMapper() {
            return new app.home.cards.PromotionsMapper(driverHomeInfo());
        }
        /**
         * One primaryService() run; case 14.
         */
        private promotions.PromotionsRepository promotionsRepository() {
            return new promotions.PromotionsRepository(singleton.primaryService());
        }
        /**
         * Sink and a DriverHomeInfo; it pairs with referralRepository() in
         * ShareReferralCodeViewModel (case 68).
         */
        private app.referral.ReferralAnalytics referralAnalytics() {
            return new app.referral.ReferralAnalytics(singleton.eventSink(), driverHomeInfo());
        }
        /**
         * ResourceFormatter only; case 56.
         */
        private referral.bonus.ReferralBonusMapper referralBonusMapper() {
            return new referral.bonus.ReferralBonusMapper(resourceFormatter());
        }
        /**
         * One primaryService() run; case 56.
         */
        private referral.bonus.ReferralBonusRepo referralBonusRepo() {
            return new referral.bonus.ReferralBonusRepo(singleton.primaryService());
        }
        /**
         * One primaryService() run and a DriverHomeInfo; ReferAndEarnViewModel (case 55) takes it.
         * ReferralRepo, ReferralBonusRepo and ReferralRepository are three different classes with
         * close names.
         */
        private referral.feed2.ReferralRepo referralRepo() {
            return new referral.feed2.ReferralRepo(singleton.primaryService(), driverHomeInfo());
        }
        /**
         * Context, one primaryService() run and a ResourceFormatter; case 68.
         */
        private referral.ReferralRepository referralRepository() {
            return new referral.ReferralRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService(), resourceFormatter());
        }
        /**
         * The marketplace2 type, with one primaryService() run; seriesRemoteDataSource() returns a
         * different RemoteDataSource class.
         */
        private marketplace2.RemoteDataSource remoteDataSource() {
            return new marketplace2.RemoteDataSource(singleton.primaryService());
        }
        /**
         * marketplace.series.repo's PrefsDataSource, with the context first and the shared
         * DriverPreferences second; only marketplaceSeriesListRepo() calls it.
         */
        private marketplace.series.repo.PrefsDataSource repoPrefsDataSource() {
            return new marketplace.series.repo.PrefsDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.driverPreferencesProvider.get());
        }
        /**
         * Fresh Resources only; myRidesRepository() is the caller.
         */
        private app.myrides.ResourceDataSource resourceDataSource() {
            return new app.myrides.ResourceDataSource(singleton.resources());
        }
        /**
         * The most-called helper. Each call builds a new formatter from fresh Resources and the
         * context, so no two objects share one; a single view model such as case 85 ends up
         * holding five.
         */
        private app.driver.profile2.ResourceFormatter resourceFormatter() {
            return new app.driver.profile2.ResourceFormatter(singleton.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Same constructor and arguments as resourceFormatter(); only the Secondary helpers call
         * it.
         */
        private app.driver.profile2.ResourceFormatter resourceFormatterSecondary() {
            return new app.driver.profile2.ResourceFormatter(singleton.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run, a DriverProfileDataSource over the shared DriverPreferences, a
         * ResourceFormatter and the context; RideDetailsViewModel (case 58) takes it.
         */
        private app.driver.profile.RideDetailsRepository rideDetailsRepository() {
            return new app.driver.profile.RideDetailsRepository(singleton.primaryService(), driverProfileDataSource(), resourceFormatter(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context and a ResourceFormatter; case 38.
         */
        private ride.navigation.viewmodel.RideInfoMapper rideInfoMapper() {
            return new ride.navigation.viewmodel.RideInfoMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), resourceFormatter());
        }
        /**
         * Fresh Resources and the context; only marketplaceListRepository() calls it.
         */
        private app.ui.text.RideMessages rideMessages() {
            return new app.ui.text.RideMessages(singleton.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Sink only; CurrentPromotionsViewModel (case 14).
         */
        private ralrara.RideRequester rideRequester() {
            return new ralrara.RideRequester(singleton.eventSink());
        }
        /**
         * Sink only; case 32.
         */
        private app.analytics.RideSearchTracker rideSearchTracker() {
            return new app.analytics.RideSearchTracker(singleton.eventSink());
        }
        /**
         * Context only; case 59.
         */
        private app.torlavik.RiderContactMapper riderContactMapper() {
            return new app.torlavik.RiderContactMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * No dependencies. The two rider container view models, cases 20 and 49, each get their
         * own.
         */
        private app.cyronix.RiderTabBuilder riderTabBuilder() {
            return new app.cyronix.RiderTabBuilder();
        }
        /**
         * Sink only; case 58.
         */
        private app.analytics.rides.RidesListAnalytics ridesListAnalytics() {
            return new app.analytics.rides.RidesListAnalytics(singleton.eventSink());
        }
        /**
         * No dependencies; case 38.
         */
        private ride.navigation.viewmodel.RouteMapper routeMapper() {
            return new ride.navigation.viewmodel.RouteMapper();
        }
        /**
         * One primaryService() run and the context; SafetyCheckContainerViewModel (case 64).
         */
        private app.safetycheck.SafetyCheckRepository safetyCheckRepository() {
            return new app.safetycheck.SafetyCheckRepository(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Sink and a ResourceFormatter; case 34.
         */
        private app.driver.search.SearchPresenter searchPresenter() {
            return new app.driver.search.SearchPresenter(singleton.eventSink(), resourceFormatter());
        }
        /**
         * SecondsLeftResources and SecondsLeftText below take the same Resources and context but
         * are different classes: this cart.data one goes into shoppingCartRepository() and the
         * app.driver one into claimOverviewRepositoryImpl().
         */
        private cart.data.SecondsLeftResources secondsLeftResources() {
            return new cart.data.SecondsLeftResources(singleton.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        private app.driver.SecondsLeftText secondsLeftText() {
            return new app.driver.SecondsLeftText(singleton.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * ResourceFormatter, a DriverHomeInfo, one primaryService() run and the context;
         * HelpWithPickUpViewModel (case 24).
         */
        private selneria.repo.HelpWithPickUpRepo helpWithPickUpRepo() {
            return new selneria.repo.HelpWithPickUpRepo(resourceFormatter(), driverHomeInfo(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Sink only; case 33.
         */
        private app.series.SeriesAnalytics seriesAnalytics() {
            return new app.series.SeriesAnalytics(singleton.eventSink());
        }
        /**
         * One primaryService() run inside seriesRemoteSource(), and two DriverHomeInfo objects,
         * its own and the source's; case 65.
         */
        private app.series.data.SeriesDetailsRepository seriesDetailsRepository() {
            return new app.series.data.SeriesDetailsRepository(seriesRemoteSource(), resourceFormatter(), driverHomeInfo());
        }
        /**
         * Sink and a ResourceFormatter; case 65.
         */
        private app.series.events.SeriesEventTracker seriesEventTracker() {
            return new app.series.events.SeriesEventTracker(singleton.eventSink(), resourceFormatter());
        }
        /**
         * One primaryService() run inside seriesRemoteDataSource() and an app.marketplace.series
         * PrefsDataSource; case 33.
         */
        private app.marketplace.series.SeriesExpandedRepo seriesExpandedRepo() {
            return new app.marketplace.series.SeriesExpandedRepo(seriesRemoteDataSource(), prefsDataSource());
        }
        /**
         * One primaryService() run; marketplaceSeriesListRepo() is the caller.
         */
        private marketplace.series.repo.SeriesGroupRemoteSource seriesGroupRemoteSource() {
            return new marketplace.series.repo.SeriesGroupRemoteSource(singleton.primaryService());
        }
        /**
         * The app.marketplace.series RemoteDataSource, distinct from remoteDataSource(); one
         * primaryService() run.
         */
        private app.marketplace.series.RemoteDataSource seriesRemoteDataSource() {
            return new app.marketplace.series.RemoteDataSource(singleton.primaryService());
        }
        /**
         * One primaryService() run and a DriverHomeInfo; seriesDetailsRepository() is the caller.
         */
        private app.series.data.SeriesRemoteSource seriesRemoteSource() {
            return new app.series.data.SeriesRemoteSource(singleton.primaryService(), driverHomeInfo());
        }
        /**
         * One primaryService() run, the shared DriverPreferences and the context;
         * SettingsViewModel (case 67).
         */
        private settings.SettingsRepo settingsRepo() {
            return new settings.SettingsRepo(singleton.primaryService(), singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Two primaryService() runs, one inside tripRemoteDataSource() and one direct, plus a
         * DriverPrefsSource over the shared DriverPreferences; ShoppingCartViewModel (case 69).
         */
        private cart.data.ShoppingCartRepository shoppingCartRepository() {
            return new cart.data.ShoppingCartRepository(secondsLeftResources(), tripRemoteDataSource(), driverPrefsSource(), resourceFormatter(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * The signup.verifystate SignUpAnalytics, sink only; verifyStateUseCase(),
         * verifyNotStaleUseCase() and case 78 each build their own.
         */
        private signup.verifystate.SignUpAnalytics signUpAnalytics() {
            return new signup.verifystate.SignUpAnalytics(singleton.eventSink());
        }
        /**
         * Six arguments and three primaryService() runs: one direct, one in tokenRefreshRepo() and
         * one in termsRepo(). It also holds its own SignUpStateStore and the shared
         * DriverPreferences; only case 72 uses it.
         */
        private app.signup.storage.SignUpRepo signUpRepo() {
            return new app.signup.storage.SignUpRepo(signUpStateStore(), singleton.driverPreferencesProvider.get(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), tokenRefreshRepo(), termsRepo());
        }
        /**
         * app.signup2's SignUpRepository, taking only the sink; it is a different class from
         * SignUpRepo and goes to ZipcodeSearchViewModel (case 94).
         */
        private app.signup2.SignUpRepository signUpRepository() {
            return new app.signup2.SignUpRepository(singleton.eventSink());
        }
        /**
         * Context only; documentsRepository() and signUpRepo() each get a separate store object.
         */
        private app.signup.storage.SignUpStateStore signUpStateStore() {
            return new app.signup.storage.SignUpStateStore(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * ResourceFormatter, one primaryService() run and the context; case 45.
         */
        private signup.SignUpVerifier signUpVerifier() {
            return new signup.SignUpVerifier(resourceFormatter(), singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Two primaryService() runs, direct and via tokenRefreshRepo(); case 78.
         */
        private signup.web.SignUpWebViewRepo signUpWebViewRepo() {
            return new signup.web.SignUpWebViewRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService(), tokenRefreshRepo());
        }
        /**
         * Context only; part of marketplaceRepository().
         */
        private marketplace2.SocketDataSource socketDataSource() {
            return new marketplace2.SocketDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context, a ResourceFormatter and one primaryService() run through tokenRefreshRepo();
         * SsnCollectionViewModel (case 81).
         */
        private profile.ssn.SsnCollectionRepo ssnCollectionRepo() {
            return new profile.ssn.SsnCollectionRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), resourceFormatter(), tokenRefreshRepo());
        }
        /**
         * Wraps a ResourceFormatter; GenderIdentityViewModel (case 22).
         */
        private app.resource.StringFormatter stringFormatter() {
            return new app.resource.StringFormatter(resourceFormatter());
        }
        /**
         * The app.documents StringResolver, wrapping a ResourceFormatter; case 80. The
         * app.document.upload class of the same simple name comes from uploadStringResolver().
         */
        private app.documents.StringResolver stringResolver() {
            return new app.documents.StringResolver(resourceFormatter());
        }
        /**
         * Holds a DranebexRepo, so one primaryService() run; the rideFlow ContactSupportViewModel
         * (case 10).
         */
        private app.support2.SupportChat supportChat() {
            return new app.support2.SupportChat(dranebexRepo());
        }
        /**
         * Same single dependency as supportChat() but a support.chat class;
         * NonCancellableRideWarningViewModel (case 40).
         */
        private support.chat.SupportChatRepo supportChatRepo() {
            return new support.chat.SupportChatRepo(dranebexRepo());
        }
        /**
         * A DranebexRepo and the context; case 61.
         */
        private driver.dropoff.SupportDataSource supportDataSource() {
            return new driver.dropoff.SupportDataSource(dranebexRepo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run and the context; signUpRepo() and case 73 each build one.
         */
        private app.terms.TermsRepo termsRepo() {
            return new app.terms.TermsRepo(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * The app.ui.text MarketplaceCache, no dependencies; only marketplaceListRepository()
         * calls it.
         */
        private app.ui.text.MarketplaceCache textMarketplaceCache() {
            return new app.ui.text.MarketplaceCache();
        }
        /**
         * Context and one primaryService() run. Nine helpers call it (contactDocumentRepository,
         * documentStepsRepo, documentsRepository, signUpTrainingRepo, signUpRepo,
         * signUpWebViewRepo, ssnCollectionRepo, uploadApplicantDocRepo, verifyNotStaleRepo), and
         * each gets its own repository.
         */
        private app.signup.tokenrefresh.TokenRefreshRepo tokenRefreshRepo() {
            return new app.signup.tokenrefresh.TokenRefreshRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService());
        }
        /**
         * Sink, shared DriverPreferences, context and a DriverHomeInfo; cases 12, 20, 38, 49 and
         * 62 take it.
         */
        private trip.analytics.TripAnalyticsTracker tripAnalyticsTracker() {
            return new trip.analytics.TripAnalyticsTracker(singleton.eventSink(), singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), driverHomeInfo());
        }
        /**
         * One primaryService() run; claimOverviewRepositoryImpl() is the caller.
         */
        private app.driver.TripApiRepository tripApiRepository() {
            return new app.driver.TripApiRepository(singleton.primaryService());
        }
        /**
         * ResourceFormatter and a DriverHomeInfo; part of tripDetailsMapper().
         */
        private driver.trip.panel.TripButtonMapper tripButtonMapper() {
            return new driver.trip.panel.TripButtonMapper(resourceFormatter(), driverHomeInfo());
        }
        /**
         * Sink only; case 69.
         */
        private trips.TripClaimer tripClaimer() {
            return new trips.TripClaimer(singleton.eventSink());
        }
        /**
         * Five arguments, two of them mappers that each hold a ResourceFormatter and a
         * DriverHomeInfo, so one TripDetailsMapper carries three of each; case 8.
         */
        private driver.trip.panel.TripDetailsMapper tripDetailsMapper() {
            return new driver.trip.panel.TripDetailsMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), tripStatusBannerMapper(), tripButtonMapper(), resourceFormatter(), driverHomeInfo());
        }
        /**
         * Sink and a DriverHomeInfo; NavigationViewModel (case 39).
         */
        private trip.analytics2.TripEventTracker tripEventTracker() {
            return new trip.analytics2.TripEventTracker(singleton.eventSink(), driverHomeInfo());
        }
        /**
         * Context only; part of marketplaceListRepository().
         */
        private app.ui.text.TripIdsSaver tripIdsSaver() {
            return new app.ui.text.TripIdsSaver(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context only; case 38.
         */
        private app.ride.TripModelFactory tripModelFactory() {
            return new app.ride.TripModelFactory(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * Context only; part of claimOverviewRepositoryImpl().
         */
        private app.driver.TripNotifier tripNotifier() {
            return new app.driver.TripNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run; part of shoppingCartRepository().
         */
        private cart.data.TripRemoteDataSource tripRemoteDataSource() {
            return new cart.data.TripRemoteDataSource(singleton.primaryService());
        }
        /**
         * The app.trip2 repository, one primaryService() run; HistoryTripDetailsViewModel (case
         * 25).
         */
        private app.trip2.TripRepository tripRepository() {
            return new app.trip2.TripRepository(singleton.primaryService());
        }
        /**
         * Context only; part of myRidesRepository().
         */
        private app.myrides.TripSocketSource tripSocketSource() {
            return new app.myrides.TripSocketSource(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * ResourceFormatter and a DriverHomeInfo; part of tripDetailsMapper().
         */
        private driver.trip.panel.TripStatusBannerMapper tripStatusBannerMapper() {
            return new driver.trip.panel.TripStatusBannerMapper(resourceFormatter(), driverHomeInfo());
        }
        /**
         * No dependencies; part of navSheetHeaderViewModel().
         */
        private velleLor.TripToStateMapper tripToStateMapper() {
            return new velleLor.TripToStateMapper();
        }
        /**
         * ResourceFormatter only; case 25.
         */
        private app.trip2.TripViewStateMapper tripViewStateMapper() {
            return new app.trip2.TripViewStateMapper(resourceFormatter());
        }
        /**
         * ResourceFormatter only; case 86.
         */
        private app.dialogs.UpdateEmailDialogs updateEmailDialogs() {
            return new app.dialogs.UpdateEmailDialogs(resourceFormatter());
        }
        /**
         * One primaryService() run and a DriverHomeInfo; case 86.
         */
        private app.profile.email.UpdateEmailRepo updateEmailRepo() {
            return new app.profile.email.UpdateEmailRepo(singleton.primaryService(), driverHomeInfo());
        }
        /**
         * Two primaryService() runs: one through tokenRefreshRepo() and one passed as the last
         * argument.
         */
        private com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocRepo uploadApplicantDocRepo() {
            return new com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocRepo(tokenRefreshRepo(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.primaryService());
        }
        /**
         * Wraps uploadApplicantDocRepo() and a ResourceFormatter; cases 80 and 85 each get one, so
         * each of those view models runs primaryService() twice through it.
         */
        private com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocUseCase uploadApplicantDocUseCase() {
            return new com.teltanix.driver.documentUpload.useCase.uploadDocApplicant.UploadApplicantDocUseCase(uploadApplicantDocRepo(), resourceFormatter());
        }
        /**
         * One primaryService() run; only uploadCareDriverDocUseCase() calls it.
         */
        private app.pririto.UploadCareDriverDocRepository uploadCareDriverDocRepository() {
            return new app.pririto.UploadCareDriverDocRepository(singleton.primaryService());
        }
        /**
         * Wraps a new repository; cases 80 and 85.
         */
        private app.pririto.UploadCareDriverDocUseCase uploadCareDriverDocUseCase() {
            return new app.pririto.UploadCareDriverDocUseCase(uploadCareDriverDocRepository());
        }
        /**
         * The app.document.upload StringResolver, built with a ResourceFormatter and its own
         * inline CommonRepository; case 85.
         */
        private app.document.upload.StringResolver uploadStringResolver() {
            return new app.document.upload.StringResolver(resourceFormatter(), new app.repository.CommonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)));
        }
        /**
         * ResourceFormatter only; case 91.
         */
        private vehicles.VehicleListMapper vehicleListMapper() {
            return new vehicles.VehicleListMapper(resourceFormatter());
        }
        /**
         * One primaryService() run and a ResourceFormatter; VehiclesViewModel (case 91).
         */
        private vehicles.VehiclesRepository vehiclesRepository() {
            return new vehicles.VehiclesRepository(singleton.primaryService(), resourceFormatter());
        }
        /**
         * ResourceFormatter, context and the shared DriverPreferences; part of
         * navSheetHeaderViewModel().
         */
        private velleLor.NavSheetHeaderMapper navSheetHeaderMapper() {
            return new velleLor.NavSheetHeaderMapper(resourceFormatter(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), singleton.driverPreferencesProvider.get());
        }
        /**
         * A plain object despite its name: it has no id or map entry and is built only as an
         * argument to NavFlowViewModel in case 38, from a header mapper and a TripToStateMapper.
         */
        private velleLor.NavSheetHeaderViewModel navSheetHeaderViewModel() {
            return new velleLor.NavSheetHeaderViewModel(navSheetHeaderMapper(), tripToStateMapper());
        }
        /**
         * Context, one primaryService() run through tokenRefreshRepo() and one passed directly:
         * two runs in all.
         */
        private app.signup.stale.VerifyNotStaleRepo verifyNotStaleRepo() {
            return new app.signup.stale.VerifyNotStaleRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule), tokenRefreshRepo(), singleton.primaryService());
        }
        /**
         * Pairs verifyNotStaleRepo() with a signup.verifystate SignUpAnalytics; cases 72 and 78.
         */
        private app.signup.stale.VerifyNotStaleUseCase verifyNotStaleUseCase() {
            return new app.signup.stale.VerifyNotStaleUseCase(verifyNotStaleRepo(), signUpAnalytics());
        }
        /**
         * One primaryService() run and the context.
         */
        private signup.verifystate.VerifyStateRepo verifyStateRepo() {
            return new signup.verifystate.VerifyStateRepo(singleton.primaryService(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }
        /**
         * One primaryService() run through verifyStateRepo(). Cases 15, 45, 72 and 78 each build
         * their own.
         */
        private signup.verifystate.VerifyStateUseCase verifyStateUseCase() {
            return new signup.verifystate.VerifyStateUseCase(verifyStateRepo(), signUpAnalytics());
        }
        /**
         * Sink and a DriverHomeInfo; case 24.
         */
        private app.analytics.waypoint.WaypointEventTracker waypointEventTracker() {
            return new app.analytics.waypoint.WaypointEventTracker(singleton.eventSink(), driverHomeInfo());
        }
        /**
         * The app.invoice WeeklyInvoiceMapper, built with a ResourceFormatter, for
         * WeeklyEarningsReportViewModel (case 93).
         */
        private app.invoice.WeeklyInvoiceMapper weeklyInvoiceMapper() {
            return new app.invoice.WeeklyInvoiceMapper(resourceFormatter());
        }
        /**
         * The app.history.weekly2 class of the same simple name, with no arguments, for
         * HistoryViewModel (case 26).
         */
        private app.history.weekly2.WeeklyInvoiceMapper weeklyInvoiceMapperSecondary() {
            return new app.history.weekly2.WeeklyInvoiceMapper();
        }
        /**
         * One primaryService() run, a ResourceFormatter and the context; ZipcodeSearchViewModel
         * (case 94).
         */
        private melmeRen.ZipcodeConfirmHelper zipcodeConfirmHelper() {
            return new melmeRen.ZipcodeConfirmHelper(singleton.primaryService(), resourceFormatter(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Keys here are literal class names, while viewModelKeys() takes many of its keys from
         * key-provider classes; a view model is only found when both places yield the same string
         * for it. Each call builds a new map, but its values are this graph's provider fields, so
         * two calls point at the same providers.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The raw (Map) cast lets providers typed per view model leave as Provider<ViewModel>;
            // the real type check happens only when a caller casts the built view model.
            // MapBuilder keeps insertion order, and a repeated key would keep only the provider
            // put last.
            return (Map) MapBuilder.<String, Provider>newMapBuilder(95)
                    .put("com.teltanix.driver.profile.account.details.AccountDetailsViewModel", accountDetailsViewModelProvider)
                    .put("com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModel", addExperienceViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModel", approvedRemovalViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileViewModel", cannotProcessFileViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentUpload.viewModel.CannotProcessViewModel", cannotProcessViewModelProvider)
                    .put("us.cylevik.common.testScreen.env.ChangeEnvViewModel", changeEnvViewModelProvider)
                    .put("com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModel", claimOverviewMapViewModelProvider)
                    .put("com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel", claimSeriesViewModelProvider)
                    .put("com.teltanix.driver.tripDetails.ClaimedRideDetailsViewModel", claimedRideDetailsViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoViewModel",
                            confirmDocumentsInfoViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModel", rideContactSupportViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel", documentContactSupportViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModel", copyNavAddressViewModelProvider)
                    .put("com.teltanix.driver.dailyCheck.covid.CovidCheckViewModel", covidCheckViewModelProvider)
                    .put("com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsViewModel",
                            currentPromotionsViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsViewModel", documentStepsViewModelProvider)
                    .put("com.teltanix.driver.profile.documents.DocumentsViewModel", documentsViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel", driveToDestinationViewModelProvider)
                    .put("com.teltanix.driver.profile.container.DriverProfileViewModel", driverProfileViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModel", dropOffRiderViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel", dropOffRiderContainerViewModelProvider)
                    .put("com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesViewModel",
                            eligibleSeriesRidesViewModelProvider)
                    .put("com.teltanix.driver.profile.account.gender.GenderIdentityViewModel", genderIdentityViewModelProvider)
                    .put("com.teltanix.driver.home.helpCenter.HelpCenterViewModel", helpCenterViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.selneRia.HelpWithPickUpViewModel", helpWithPickUpViewModelProvider)
                    .put("com.teltanix.driver.history.details.HistoryTripDetailsViewModel", historyTripDetailsViewModelProvider)
                    .put("com.teltanix.driver.history.weeklyList.HistoryViewModel", historyViewModelProvider)
                    .put("com.teltanix.driver.home.homeScreen.HomeScreenViewModel", homeScreenViewModelProvider)
                    .put("com.teltanix.driver.loginFlow.login.viewModel.LoginFlowViewModel", loginFlowViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryViewModel", manualDocEntryViewModelProvider)
                    .put("com.teltanix.driver.marketplace.container.MarketplaceContainerViewModel", marketplaceContainerViewModelProvider)
                    .put("com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListViewModel",
                            marketplaceExpandedListViewModelProvider)
                    .put("com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListViewModel", marketplaceListViewModelProvider)
                    .put("com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListViewModel",
                            marketplaceSeriesExpandedListViewModelProvider)
                    .put("com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListViewModel",
                            marketplaceSeriesListViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadViewModel",
                            militaryExemptionUploadViewModelProvider)
                    .put("com.teltanix.driver.myRides.ui.viewModel.MyRidesViewModel", myRidesViewModelProvider)
                    .put("com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel", mySeriesListViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.navContainer.NavFlowViewModel", navFlowViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.nav.NavigationViewModel", navigationViewModelProvider)
                    .put("com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModel",
                            nonCancellableRideWarningViewModelProvider)
                    .put("com.teltanix.driver.signUp.notInterested.NotInterestedViewModel", notInterestedViewModelProvider)
                    .put("com.teltanix.driver.pushNotifications.permission.NotificationPermissionViewModel",
                            notificationPermissionViewModelProvider)
                    .put("com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroViewModel", outOfMetroViewModelProvider)
                    .put("com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceViewModel", outOfServiceViewModelProvider)
                    .put("com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthViewModel",
                            phoneNumberCodeReAuthViewModelProvider)
                    .put("com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeViewModel", phoneNumberCodeViewModelProvider)
                    .put("com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthViewModel", phoneNumberReAuthViewModelProvider)
                    .put("com.teltanix.driver.signUp.phoneNumber.PhoneNumberViewModel", phoneNumberViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModel", pickUpRiderContainerViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModel", pickUpRiderViewModelProvider)
                    .put("com.teltanix.driver.promotions.details.PromotionDetailsViewModel", promotionDetailsViewModelProvider)
                    .put("com.teltanix.driver.profile.qualifications.QualificationsViewModel", qualificationsViewModelProvider)
                    .put("com.teltanix.driver.dailyCheck.reason.ReasonResponseViewModel", reasonResponseViewModelProvider)
                    .put("com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModel",
                            reauthorizeContainerViewModelProvider)
                    .put("com.teltanix.driver.referral.feed.ReferAndEarnViewModel", referAndEarnViewModelProvider)
                    .put("com.teltanix.driver.referral.regionBonuses.RegionBonusViewModel", regionBonusViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsViewModel",
                            requiredDocumentsViewModelProvider)
                    .put("com.teltanix.driver.marketplace.rideDetails.RideDetailsViewModel", rideDetailsViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.contactRider.RiderContactViewModel", riderContactViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.contactRiders.ContactRidersViewModel", contactRidersViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModel", riderDropOffViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.dorvaNex.RiderNotesViewModel", riderNotesViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModel", riderPickUpViewModelProvider)
                    .put("com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModel", safetyCheckContainerViewModelProvider)
                    .put("com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModel", seriesDetailsViewModelProvider)
                    .put("com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasViewModel", serviceableAreasViewModelProvider)
                    .put("com.teltanix.driver.profile.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.teltanix.driver.referral.shareCode.ShareReferralCodeViewModel", shareReferralCodeViewModelProvider)
                    .put("com.teltanix.driver.shoppingCart.ui.viewModel.ShoppingCartViewModel", shoppingCartViewModelProvider)
                    .put("com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModel", signUpAvailabilityViewModelProvider)
                    .put("com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModel", signUpContactInfoViewModelProvider)
                    .put("com.teltanix.driver.signUp.container.SignUpContainerViewModel", signUpContainerViewModelProvider)
                    .put("com.teltanix.driver.signUp.email.SignUpEmailViewModel", signUpEmailViewModelProvider)
                    .put("com.teltanix.driver.signUp.experienceList.SignUpExperienceViewModel", signUpExperienceViewModelProvider)
                    .put("com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModel", signUpForAlertsViewModelProvider)
                    .put("com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModel", signUpRequirementsViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.training.SignUpTrainingViewModel", signUpTrainingViewModelProvider)
                    .put("com.teltanix.driver.signUp.web.SignUpWebViewViewModel", signUpWebViewViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoViewModel",
                            singleDocumentInfoViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadViewModel", singleSidedDocUploadViewModelProvider)
                    .put("com.teltanix.driver.profile.ssn.SsnCollectionViewModel", ssnCollectionViewModelProvider)
                    .put("us.cylevik.common.terms.viewModel.TermsOfUseViewModel", termsOfUseViewModelProvider)
                    .put("com.teltanix.driver.tripCancellationWarning.viewModel.TripCancellationReasonsViewModel",
                            tripCancellationReasonsViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel", tripFlowViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModel", twoSidedDocUploadViewModelProvider)
                    .put("com.teltanix.driver.profile.account.email.UpdateEmailViewModel", updateEmailViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadDriversLicenseViewModel",
                            uploadDriversLicenseViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadMilitaryExemptionViewModel",
                            uploadMilitaryExemptionViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentUpload.viewModel.UploadSingleFileDocumentViewModel",
                            uploadSingleFileDocumentViewModelProvider)
                    .put("com.teltanix.driver.dailyCheck.vehicle.VehicleCheckViewModel", vehicleCheckViewModelProvider)
                    .put("com.teltanix.driver.profile.vehicles.VehiclesViewModel", vehiclesViewModelProvider)
                    .put("us.cylevik.common.web.fragment.WebViewViewModel", webViewViewModelProvider)
                    .put("com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportViewModel", weeklyEarningsReportViewModelProvider)
                    .put("com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchViewModel", zipcodeSearchViewModelProvider)
                    .build();
        }

        /**
         * Bare dispatcher on the id with no caching, so calling get() twice on one provider gives
         * two view models with two separate helper trees.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final SingletonCImpl singleton;

            private final ActivityRetainedCImpl retainedGraph;

            /**
             * get() calls this graph's helpers and reads its savedStateHandle, so a view model
             * always uses the handle of the graph its provider belongs to.
             */
            private final ViewModelCImpl viewModelGraph;

            /**
             * One of 0 to 94, fixed in initialize(); it selects the case below.
             */
            private final int id;

            SwitchingProvider(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                    ViewModelCImpl viewModelGraph, int id) {
                this.singleton = singleton;
                this.retainedGraph = retainedGraph;
                this.viewModelGraph = viewModelGraph;
                this.id = id;
            }

            // Creates a new view model for the id this provider was registered with.
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case passes the Application first, then the remaining constructor arguments
                // in that class's own order; for example case 7 puts the ResourceFormatter before
                // the SavedStateHandle and case 65 puts the handle last.
                switch (id) {
                    // Worked count: AccountDetailsViewModel gets three separate DriverHomeInfo
                    // objects (direct, inside accountDetailsRepo() and inside
                    // documentSettingsTracker()) and one primaryService() run, through
                    // accountDetailsRepo().
                    case 0:
                        return (T) new AccountDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.accountDetailsRepo(),
                                viewModelGraph.driverHomeInfo(),
                                viewModelGraph.accountDetailsMapper(),
                                viewModelGraph.documentSettingsTracker());
                    // Application, handle, ChildcareActions and a ResourceFormatter; no service
                    // call at all.
                    case 1:
                        return (T) new AddExperienceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.childcareActions(),
                                viewModelGraph.resourceFormatter());
                    // One primaryService() run, inside approvedRemovalRepository().
                    case 2:
                        return (T) new ApprovedRemovalViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.approvedRemovalRepository());
                    // Only the Application and the handle; building it makes no helper objects.
                    case 3:
                        return (T) new CannotProcessFileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // No SavedStateHandle here, so this view model does not receive the handle its
                    // graph holds.
                    case 4:
                        return (T) new CannotProcessViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentAnalytics());
                    // The only place in this code that reads preferenceStoreProvider; every
                    // ChangeEnvViewModel on one root shares that one PreferenceStore.
                    case 5:
                        return (T) new ChangeEnvViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                singleton.preferenceStoreProvider.get());
                    // Two primaryService() runs, both inside claimOverviewRepositoryImpl(); the
                    // tracker is the app.analytics6 one.
                    case 6:
                        return (T) new ClaimOverviewMapViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.claimOverviewRepositoryImpl(),
                                viewModelGraph.analyticsTracker());
                    // The ResourceFormatter comes before the handle, the reverse of most cases
                    // here; argument order follows the view model's constructor.
                    case 7:
                        return (T) new ClaimSeriesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceFormatter(),
                                viewModelGraph.savedStateHandle);
                    // Worked count: four primaryService() runs (three inside
                    // claimedRideDetailsRepo() and one in leaveByTimeUseCase()), five
                    // DriverHomeInfo objects (three inside tripDetailsMapper() and two inside
                    // claimedRideDetailsRepo()) and two LeaveByRepo objects.
                    case 8:
                        return (T) new ClaimedRideDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.tripDetailsMapper(),
                                viewModelGraph.claimedRideDetailsRepo(),
                                viewModelGraph.leaveByTimeUseCase());
                    // Two primaryService() runs via documentsRepository(); no handle.
                    case 9:
                        return (T) new ConfirmDocumentsInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // Rider-flow ContactSupportViewModel: one primaryService() run inside
                    // supportChat(), plus a DriverHomeInfo separate from the one inside its
                    // DranebexRepo.
                    case 10:
                        return (T) new ContactSupportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.supportChat(),
                                viewModelGraph.driverHomeInfo());
                    // Sign-up document ContactSupportViewModel, written in full to tell it from
                    // case 10; two primaryService() runs inside contactDocumentRepository().
                    case 11:
                        return (T) new com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.contactDocumentRepository(),
                                viewModelGraph.documentAnalytics());
                    // Application, handle and a TripAnalyticsTracker; the tracker reads the shared
                    // DriverPreferences and makes no service call.
                    case 12:
                        return (T) new CopyNavAddressViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.tripAnalyticsTracker());
                    // Application only; the graph builds nothing else for it.
                    case 13:
                        return (T) new CovidCheckViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule));
                    // The CurrentPromotionsMapper is built inline here rather than through a
                    // helper, from promotionProgressMapper() and a ResourceFormatter; one
                    // primaryService() run via promotionsRepository().
                    case 14:
                        return (T) new CurrentPromotionsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.promotionsRepository(),
                                new promotions.CurrentPromotionsMapper(viewModelGraph.promotionProgressMapper(), viewModelGraph.resourceFormatter()),
                                viewModelGraph.rideRequester());
                    // Three primaryService() runs: two inside documentStepsRepo() and one inside
                    // verifyStateUseCase().
                    case 15:
                        return (T) new DocumentStepsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentStepsRepo(),
                                viewModelGraph.documentUploadActions(),
                                viewModelGraph.verifyStateUseCase());
                    // Every helper argument comes from the Secondary helpers; its one service run
                    // is secondaryService(), inside documentsRepositorySecondary().
                    case 16:
                        return (T) new DocumentsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.documentsRepositorySecondary(),
                                viewModelGraph.documentItemMapperSecondary(),
                                viewModelGraph.documentSettingsTrackerSecondary());
                    // No service call; NavFeatureFlags reads the shared DriverPreferences.
                    case 17:
                        return (T) new DriveToDestinationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.navFeatureFlags(),
                                viewModelGraph.driverHomeInfo());
                    // Secondary chain again: one secondaryService() run through
                    // driverProfileRepositorySecondary(), plus a menu builder and tracker from the
                    // Secondary helpers.
                    case 18:
                        return (T) new DriverProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.driverProfileRepositorySecondary(),
                                viewModelGraph.driverProfileMenuBuilderSecondary(),
                                viewModelGraph.documentSettingsTrackerSecondary());
                    // One primaryService() run, inside maskedNumberRepo(); two DriverHomeInfo
                    // objects, in maskedNumberRepo() and tripContactTracker().
                    case 19:
                        return (T) new DropOffRiderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.maskedNumberRepo(),
                                viewModelGraph.tripContactTracker(),
                                viewModelGraph.riderNotesMapper());
                    // Container DropOffRiderViewModel, written in full to tell it from case 19;
                    // seven constructor arguments and one primaryService() run, inside
                    // dranebexRepo().
                    case 20:
                        return (T) new com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.riderTabBuilder(),
                                viewModelGraph.dropOffRiderScreenMapper(),
                                viewModelGraph.resourceFormatter(),
                                viewModelGraph.dranebexRepo(),
                                viewModelGraph.tripAnalyticsTracker());
                    // One primaryService() run via eligibleSeriesRepo(); the mapper has no
                    // dependencies.
                    case 21:
                        return (T) new EligibleSeriesRidesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.eligibleSeriesRepo(),
                                viewModelGraph.promotedSeriesMapper());
                    // Only a StringFormatter besides the Application and handle; no service call.
                    case 22:
                        return (T) new GenderIdentityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.stringFormatter());
                    // The ResourceCenterTracker is built inline with eventSink() and a
                    // DriverHomeInfo, so this view model holds three DriverHomeInfo objects: two
                    // inside dranebexChatManager() and this one.
                    case 23:
                        return (T) new HelpCenterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.dranebexChatManager(),
                                new velvaVex.ResourceCenterTracker(singleton.eventSink(), viewModelGraph.driverHomeInfo()));
                    // The ContactMapper is built inline with no arguments; one primaryService()
                    // run, in helpWithPickUpRepo().
                    case 24:
                        return (T) new HelpWithPickUpViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.helpWithPickUpRepo(),
                                viewModelGraph.waypointEventTracker(),
                                new mappers.ContactMapper());
                    // One primaryService() run through tripRepository().
                    case 25:
                        return (T) new HistoryTripDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.tripViewStateMapper(),
                                viewModelGraph.tripRepository());
                    // Secondary service through historyRepoSecondary(); the mapper is the
                    // no-argument app.history.weekly2 one.
                    case 26:
                        return (T) new HistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.historyRepoSecondary(),
                                viewModelGraph.weeklyInvoiceMapperSecondary());
                    // Worked count: four HomeScreenRepo objects, one direct and three inside
                    // homeCardsMapper(), so four primaryService() runs; pausedRideHandler() adds
                    // no service call.
                    case 27:
                        return (T) new HomeScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.homeScreenRepo(),
                                viewModelGraph.homeCardsMapper(),
                                viewModelGraph.pausedRideHandler());
                    // One primaryService() run, inside dranebexRepo().
                    case 28:
                        return (T) new LoginFlowViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.dranebexRepo());
                    // One primaryService() run inside documentSaver(); its analytics are the
                    // app.analytics.document kind.
                    case 29:
                        return (T) new ManualDocEntryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.documentSaver(),
                                viewModelGraph.fileAndFieldValidator(),
                                viewModelGraph.documentDocumentAnalytics());
                    // One primaryService() run inside marketplaceContainerRepo().
                    case 30:
                        return (T) new MarketplaceContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.marketplaceContainerRepo());
                    // One primaryService() run inside marketplaceRepository(); the tracker is the
                    // analytics3 one.
                    case 31:
                        return (T) new MarketplaceExpandedListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.marketplaceRepository(),
                                viewModelGraph.analytics3AnalyticsTracker());
                    // One primaryService() run inside marketplaceListRepository(); its
                    // MarketplaceVisibilityPolicy is separate from the one case 34 builds.
                    case 32:
                        return (T) new MarketplaceListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.marketplaceListRepository(),
                                viewModelGraph.rideSearchTracker(),
                                viewModelGraph.marketplaceVisibilityPolicy());
                    // One primaryService() run inside seriesExpandedRepo().
                    case 33:
                        return (T) new MarketplaceSeriesExpandedListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.seriesExpandedRepo(),
                                viewModelGraph.seriesAnalytics());
                    // One primaryService() run inside marketplaceSeriesListRepo(); like case 32 it
                    // takes its own MarketplaceVisibilityPolicy.
                    case 34:
                        return (T) new MarketplaceSeriesListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.marketplaceSeriesListRepo(),
                                viewModelGraph.searchPresenter(),
                                viewModelGraph.marketplaceVisibilityPolicy());
                    // No service call: a CommonRepoHolder and a FileAndFieldValidator only.
                    case 35:
                        return (T) new MilitaryExemptionUploadViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.commonRepoHolder(),
                                viewModelGraph.fileAndFieldValidator());
                    // One primaryService() run inside myRidesRepository().
                    case 36:
                        return (T) new MyRidesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.myRidesRepository());
                    // Only a ResourceFormatter besides the Application.
                    case 37:
                        return (T) new MySeriesListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceFormatter());
                    // Twelve constructor arguments. The shared DriverPreferences is fetched three
                    // times (in navFlowRepo(), navSheetHeaderMapper() and tripAnalyticsTracker())
                    // and is one object each time; the only primaryService() run is inside
                    // navFlowRepo().
                    case 38:
                        return (T) new NavFlowViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.navFlowRepo(),
                                viewModelGraph.navSheetHeaderViewModel(),
                                viewModelGraph.tripModelFactory(),
                                viewModelGraph.gallevoTripMonitor(),
                                viewModelGraph.navActionMapper(),
                                viewModelGraph.copyAddressMapper(),
                                viewModelGraph.routeMapper(),
                                viewModelGraph.rideInfoMapper(),
                                viewModelGraph.driveToTitleMapper(),
                                viewModelGraph.tripAnalyticsTracker());
                    // The NavigationRepository is built inline from a ResourceFormatter, the
                    // shared DriverPreferences and the context; no service call.
                    case 39:
                        return (T) new NavigationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                new repository.NavigationRepository(viewModelGraph.resourceFormatter(), singleton.driverPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)),
                                viewModelGraph.tripEventTracker());
                    // One primaryService() run inside supportChatRepo().
                    case 40:
                        return (T) new NonCancellableRideWarningViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.supportChatRepo());
                    // Application and handle only.
                    case 41:
                        return (T) new NotInterestedViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // Receives the shared DriverPreferences directly, the same object
                    // NavigationRepository and SignUpContactInfoViewModel get on this root.
                    case 42:
                        return (T) new NotificationPermissionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.notificationHelper(),
                                singleton.driverPreferencesProvider.get());
                    // One primaryService() run inside nearbyMetroService().
                    case 43:
                        return (T) new OutOfMetroViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.nearbyMetroService(),
                                viewModelGraph.metroPinMapper());
                    // One primaryService() run inside nearbyZipcodeService().
                    case 44:
                        return (T) new OutOfServiceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.nearbyZipcodeService(),
                                viewModelGraph.nearbyZipcodeMapper());
                    // Two primaryService() runs: one in signUpVerifier() and one in
                    // verifyStateUseCase().
                    case 45:
                        return (T) new PhoneNumberCodeReAuthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpVerifier(),
                                viewModelGraph.verifyStateUseCase());
                    // One primaryService() run inside phoneNumberCodeRepo().
                    case 46:
                        return (T) new PhoneNumberCodeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneNumberCodeRepo());
                    // One primaryService() run inside phoneNumberRepo().
                    case 47:
                        return (T) new PhoneNumberReAuthViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneNumberRepo());
                    // One primaryService() run inside phoneVerifier().
                    case 48:
                        return (T) new PhoneNumberViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneVerifier());
                    // No service call; its RiderTabBuilder is separate from the one case 20 gets.
                    case 49:
                        return (T) new PickUpRiderContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.riderTabBuilder(),
                                viewModelGraph.pickUpRiderNavigator(),
                                viewModelGraph.resourceFormatter(),
                                viewModelGraph.tripAnalyticsTracker());
                    // One primaryService() run inside maskedNumberRepo(); two DriverHomeInfo
                    // objects, there and in tripContactTracker().
                    case 50:
                        return (T) new PickUpRiderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.maskedNumberRepo(),
                                viewModelGraph.pickUpRiderMapper(),
                                viewModelGraph.tripContactTracker());
                    // One primaryService() run in promotionDetailsRepository(); two DriverHomeInfo
                    // objects inside promotionDetailsMapper().
                    case 51:
                        return (T) new PromotionDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.promotionDetailsRepository(),
                                viewModelGraph.promotionDetailsMapper(),
                                viewModelGraph.promotionActions());
                    // The QualificationsRepository is built inline with no arguments; no service
                    // call.
                    case 52:
                        return (T) new QualificationsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                new repository.QualificationsRepository(),
                                viewModelGraph.documentSettingsTracker());
                    // ResourceFormatter and handle; no service call.
                    case 53:
                        return (T) new ReasonResponseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.resourceFormatter());
                    // Application only.
                    case 54:
                        return (T) new ReauthorizeContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule));
                    // One primaryService() run inside referralRepo().
                    case 55:
                        return (T) new ReferAndEarnViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.referralRepo(),
                                viewModelGraph.feedItemMapper());
                    // One primaryService() run inside referralBonusRepo().
                    case 56:
                        return (T) new RegionBonusViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.referralBonusRepo(),
                                viewModelGraph.referralBonusMapper());
                    // Same arguments as case 9: two primaryService() runs via
                    // documentsRepository() and an app.document.tracking DocumentAnalytics.
                    case 57:
                        return (T) new RequiredDocumentsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // One primaryService() run inside rideDetailsRepository(), whose
                    // DriverProfileDataSource wraps the shared DriverPreferences.
                    case 58:
                        return (T) new RideDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.rideDetailsRepository(),
                                viewModelGraph.ridesListAnalytics(),
                                viewModelGraph.promoMapper());
                    // Two primaryService() runs, one each in maskedNumbersRepository() and
                    // maskedNumberRepo(); both masked-number types arrive together only here.
                    case 59:
                        return (T) new RiderContactViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.maskedNumbersRepository(),
                                viewModelGraph.maskedNumberRepo(),
                                viewModelGraph.riderContactMapper(),
                                viewModelGraph.tripContactTracker());
                    // Worked count: three primaryService() runs (two inside contactsRepository()
                    // and one in maskedNumberRepo()) and three DriverHomeInfo objects (in
                    // dranebexRepo(), maskedNumberRepo() and tripContactTracker()).
                    case 60:
                        return (T) new ContactRidersViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.contactsRepository(),
                                viewModelGraph.maskedNumberRepo(),
                                viewModelGraph.contactRidersMapper(),
                                viewModelGraph.tripContactTracker());
                    // One primaryService() run, inside the DranebexRepo of supportDataSource().
                    case 61:
                        return (T) new RiderDropOffViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.dropOffUiMapper(),
                                viewModelGraph.supportDataSource(),
                                viewModelGraph.arrivalEstimateSender());
                    // Handle and a TripAnalyticsTracker; no service call.
                    case 62:
                        return (T) new RiderNotesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.tripAnalyticsTracker());
                    // Application and handle only.
                    case 63:
                        return (T) new RiderPickUpViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // One primaryService() run inside safetyCheckRepository().
                    case 64:
                        return (T) new SafetyCheckContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.safetyCheckRepository(),
                                viewModelGraph.resourceFormatter());
                    // The handle is the last argument here; one primaryService() run inside
                    // seriesDetailsRepository().
                    case 65:
                        return (T) new SeriesDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.seriesDetailsRepository(),
                                viewModelGraph.seriesEventTracker(),
                                viewModelGraph.savedStateHandle);
                    // One primaryService() run inside nearbyMetroRepository(); pairs the
                    // app.velvadex repository and mapper.
                    case 66:
                        return (T) new ServiceableAreasViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.nearbyMetroRepository(),
                                viewModelGraph.nearbyMetroMapper());
                    // One primaryService() run inside settingsRepo(), which also takes the shared
                    // DriverPreferences.
                    case 67:
                        return (T) new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.settingsRepo(),
                                viewModelGraph.documentSettingsTracker());
                    // One primaryService() run inside referralRepository().
                    case 68:
                        return (T) new ShareReferralCodeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.referralRepository(),
                                viewModelGraph.referralAnalytics());
                    // Two primaryService() runs, both inside shoppingCartRepository().
                    case 69:
                        return (T) new ShoppingCartViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.shoppingCartRepository(),
                                viewModelGraph.tripClaimer());
                    // ResourceFormatter before the handle, as in case 7.
                    case 70:
                        return (T) new SignUpAvailabilityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceFormatter(),
                                viewModelGraph.savedStateHandle);
                    // Receives the shared DriverPreferences directly; no other helper.
                    case 71:
                        return (T) new SignUpContactInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                singleton.driverPreferencesProvider.get());
                    // Worked count: six primaryService() runs, three inside signUpRepo(), one
                    // inside verifyStateUseCase() and two inside verifyNotStaleUseCase(); its
                    // SignUpAnalytics is the three-argument one from moSignUpAnalytics().
                    case 72:
                        return (T) new SignUpContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.signUpRepo(),
                                viewModelGraph.moSignUpAnalytics(),
                                viewModelGraph.verifyStateUseCase(),
                                viewModelGraph.verifyNotStaleUseCase());
                    // One primaryService() run inside termsRepo(), plus a DriverHomeInfo.
                    case 73:
                        return (T) new SignUpEmailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.termsRepo(),
                                viewModelGraph.driverHomeInfo());
                    // ResourceFormatter and ChildcareSignUpActions; no service call.
                    case 74:
                        return (T) new SignUpExperienceViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceFormatter(),
                                viewModelGraph.childcareSignUpActions());
                    // No service call; alertSubscriptionRepository() uses the sink and context
                    // only.
                    case 75:
                        return (T) new SignUpForAlertsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.alertSubscriptionRepository());
                    // Application and handle only.
                    case 76:
                        return (T) new SignUpRequirementsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // Two primaryService() runs inside signUpTrainingRepo().
                    case 77:
                        return (T) new SignUpTrainingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpTrainingRepo(),
                                viewModelGraph.documentAnalytics());
                    // Five primaryService() runs: two in signUpWebViewRepo(), one in
                    // verifyStateUseCase() and two in verifyNotStaleUseCase(); three separate
                    // signup.verifystate SignUpAnalytics objects end up inside it.
                    case 78:
                        return (T) new SignUpWebViewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.signUpWebViewRepo(),
                                viewModelGraph.signUpAnalytics(),
                                viewModelGraph.verifyStateUseCase(),
                                viewModelGraph.verifyNotStaleUseCase());
                    // Two primaryService() runs via documentsRepository().
                    case 79:
                        return (T) new SingleDocumentInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // The FileSelectionProcessor is built inline with its own CommonRepository,
                    // validator and context. Three primaryService() runs: two in
                    // uploadApplicantDocUseCase() and one in uploadCareDriverDocUseCase().
                    case 80:
                        return (T) new SingleSidedDocUploadViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.stringResolver(),
                                viewModelGraph.documentStatusMapper(),
                                viewModelGraph.uploadApplicantDocUseCase(),
                                viewModelGraph.uploadCareDriverDocUseCase(),
                                new documentupload.FileSelectionProcessor(new app.repository.CommonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)), viewModelGraph.fileAndFieldValidator(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)),
                                viewModelGraph.documentUploadViewModel(),
                                viewModelGraph.documentDocumentAnalytics());
                    // One primaryService() run, through the TokenRefreshRepo inside
                    // ssnCollectionRepo().
                    case 81:
                        return (T) new SsnCollectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.ssnCollectionRepo(),
                                viewModelGraph.onboardingAnalytics());
                    // Application and handle only.
                    case 82:
                        return (T) new TermsOfUseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // Application only.
                    case 83:
                        return (T) new TripCancellationReasonsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule));
                    // Application only.
                    case 84:
                        return (T) new TripFlowViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule));
                    // Worked count: three primaryService() runs as in case 80, two
                    // FileAndFieldValidators (the direct argument and the processor's), two
                    // CommonRepository objects (in uploadStringResolver() and the processor) and
                    // five ResourceFormatters.
                    case 85:
                        return (T) new TwoSidedDocUploadViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.uploadStringResolver(),
                                viewModelGraph.documentUploadMapper(),
                                viewModelGraph.fileAndFieldValidator(),
                                viewModelGraph.uploadApplicantDocUseCase(),
                                viewModelGraph.uploadCareDriverDocUseCase(),
                                new documentupload.FileSelectionProcessor(new app.repository.CommonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)), viewModelGraph.fileAndFieldValidator(), ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appContextModule)),
                                viewModelGraph.documentUploadViewModel(),
                                viewModelGraph.documentDocumentAnalytics());
                    // One primaryService() run inside updateEmailRepo(); two DriverHomeInfo
                    // objects, there and in driverEventTracker().
                    case 86:
                        return (T) new UpdateEmailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.updateEmailDialogs(),
                                viewModelGraph.updateEmailRepo(),
                                viewModelGraph.driverEventTracker());
                    // Same arguments as cases 88 and 89: documentsRepository() with two
                    // primaryService() runs plus an app.document.tracking DocumentAnalytics.
                    case 87:
                        return (T) new UploadDriversLicenseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // Identical argument list to case 87.
                    case 88:
                        return (T) new UploadMilitaryExemptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // Identical argument list to cases 87 and 88.
                    case 89:
                        return (T) new UploadSingleFileDocumentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentsRepository(),
                                viewModelGraph.documentAnalytics());
                    // Application only.
                    case 90:
                        return (T) new VehicleCheckViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule));
                    // One primaryService() run inside vehiclesRepository(); two DriverHomeInfo
                    // objects, direct and inside documentSettingsTracker().
                    case 91:
                        return (T) new VehiclesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.vehiclesRepository(),
                                viewModelGraph.driverHomeInfo(),
                                viewModelGraph.vehicleListMapper(),
                                viewModelGraph.documentSettingsTracker());
                    // Application and handle only.
                    case 92:
                        return (T) new WebViewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // Handle and the app.invoice WeeklyInvoiceMapper; no service call.
                    case 93:
                        return (T) new WeeklyEarningsReportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.weeklyInvoiceMapper());
                    // One primaryService() run inside zipcodeConfirmHelper(); the repository is
                    // app.signup2's, built from the sink.
                    case 94:
                        return (T) new ZipcodeSearchViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle,
                                viewModelGraph.zipcodeConfirmHelper(),
                                viewModelGraph.signUpRepository());
                    // Any id outside 0 to 94 reaches here, and the AssertionError carries that id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
