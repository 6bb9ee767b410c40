package com.teltanix.driver;

import android.app.Activity;
import android.content.ContentResolver;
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
import com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadViewModelKeyModule;
import com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadActivity;
import com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModel;
import com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadViewModelKeyModule;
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
import com.teltanix.driver.home.homeScreen.HomeScreenViewModelKeyModule;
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
import com.teltanix.driver.marketplace.rideDetails.RideDetailsViewModelKeyModule;
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivity;
import com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel;
import com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListActivity;
import com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListViewModel;
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity;
import com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModel;
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListFragment;
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListViewModel;
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListViewModelKeyModule;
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
import com.teltanix.driver.profile.ssn.SsnCollectionViewModelKeyModule;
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
import com.teltanix.driver.rideFlow.contactRiders.MeltaFenViewModel;
import com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivity;
import com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModel;
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressActivity;
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModel;
import com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment;
import com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModel;
import com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity;
import com.teltanix.driver.rideFlow.navContainer.PrileDexActivity;
import com.teltanix.driver.rideFlow.navContainer.PrileDexViewModel;
import com.teltanix.driver.rideFlow.navContainer.PrileDexViewModelKeyModule;
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment;
import com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModel;
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity;
import com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModel;
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity;
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexViewModel;
import com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment;
import com.teltanix.driver.shoppingCart.ui.viewModel.ShoppingCartViewModel;
import com.teltanix.driver.signUp.availability.SignUpAvailabilityFragment;
import com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModel;
import com.teltanix.driver.signUp.contactInfo.SignUpContactInfoFragment;
import com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModel;
import com.teltanix.driver.signUp.container.SignUpContainerActivity;
import com.teltanix.driver.signUp.container.SignUpContainerViewModel;
import com.teltanix.driver.signUp.container.SignUpContainerViewModelKeyModule;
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
import com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoViewModelKeyModule;
import com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsFragment;
import com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsViewModel;
import com.teltanix.driver.signUp.documents.training.FenvoDorOverviewFragment;
import com.teltanix.driver.signUp.documents.training.FenvoDorViewModel;
import com.teltanix.driver.signUp.email.SignUpEmailFragment;
import com.teltanix.driver.signUp.email.SignUpEmailViewModel;
import com.teltanix.driver.signUp.experienceAdd.AddExperienceActivity;
import com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModel;
import com.teltanix.driver.signUp.experienceList.QuaveVoFragment;
import com.teltanix.driver.signUp.experienceList.QuaveVoViewModel;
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
import com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchViewModelKeyModule;
import com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningActivity;
import com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModel;
import com.teltanix.driver.tripCancellationWarning.viewModel.TripCancellationReasonsViewModel;
import com.teltanix.driver.tripDetails.IxsaToDetailsActivity;
import com.teltanix.driver.tripDetails.IxsaToDetailsViewModel;
import com.teltanix.driver.tripDetails.old.view.TripDetailsActivity;
import com.teltanix.driver.tripInProgress.flowContainer.view.TripFlowActivity;
import com.teltanix.driver.tripInProgress.flowContainer.viewModel.TripFlowViewModel;
import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment;
import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel;
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffActivity;
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModel;
import com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModelKeyModule;
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpActivity;
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModel;
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity;
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaViewModel;
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaViewModelKeyModule;
import com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalActivity;
import com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModel;
import com.teltanix.driver.tripInProgress.nav.NavigationActivity;
import com.teltanix.driver.tripInProgress.nav.NavigationViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import http.HttpClient;

import us.cylevik.common.terms.view.TermsOfUseActivity;
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel;
import us.cylevik.common.testScreen.env.ChangeEnvActivity;
import us.cylevik.common.testScreen.env.ChangeEnvViewModel;
import us.cylevik.common.web.fragment.WebViewFragment;
import us.cylevik.common.web.fragment.WebViewViewModel;

/**
 * The object graph for the whole app, in five levels. SingletonCImpl is the root.
 * ActivityRetainedCImpl is built from the root, and ActivityCImpl and FragmentCImpl sit below a
 * retained graph. ViewModelCImpl is built from the root and a retained graph only, so nothing
 * handed to a view model can come from an activity or fragment graph. Each level keeps plain
 * references to the levels above it and never to the ones below.
 */
public final class DaggerApplicationComponent {

    /**
     * The only way to start a graph, because the Builder constructor is private. Each call returns
     * an independent builder. Each build() returns an independent root with its own providers, so
     * two roots never share an EnvironmentStore or DeviceUtils through this code.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for one root. Only the app-context module has a setter, so the api,
     * android-services and network modules are always the ones build() creates with their
     * no-argument constructors.
     */
    public static final class Builder {
        private core.ApiModule apiModule;
        private network.AndroidServicesModule androidServicesModule;
        private appContext.AppContextModule appContextModule;
        private app.provider.NetworkModule networkModule;

        /**
         * The three modules with defaults are filled in when absent. The app-context module has no
         * default, because every Context and Application in the graph is read from it through
         * ContextFactory and ApplicationFactory. A builder that never called appContextModule(...)
         * is rejected here instead of failing later at the first context lookup.
         */
        public components.AppGraph build() {
            if (apiModule == null) {
                this.apiModule = new core.ApiModule();
            }
            if (androidServicesModule == null) {
                this.androidServicesModule = new network.AndroidServicesModule();
            }
            injection.Checks.requireSet(appContextModule, appContext.AppContextModule.class);
            if (networkModule == null) {
                this.networkModule = new app.provider.NetworkModule();
            }
            // Hands back the root as its AppGraph base type, so callers only ever reach the graph
            // through the methods AppGraph declares.
            return new SingletonCImpl(apiModule, androidServicesModule, appContextModule, networkModule);
        }

        private Builder() {
        }

        /**
         * Null is rejected at this call, so the failure points at the caller rather than at
         * build(). Calling it again replaces the earlier module; the last one set is the one
         * build() uses.
         */
        public Builder appContextModule(appContext.AppContextModule module) {
            this.appContextModule = injection.Checks.requireNonNull(module);
            return this;
        }
    }

    /**
     * Root graph. It holds the four modules, two providers that every lower graph reaches through
     * it, and private helpers that build network and platform objects. None of the helpers keeps
     * its result: every call runs the whole factory chain again and returns whatever the factories
     * return.
     */
    private static final class SingletonCImpl extends components.AppGraph {

        private final appContext.AppContextModule appContextModule;

        private final app.provider.NetworkModule networkModule;

        private final network.AndroidServicesModule androidServicesModule;

        private final core.ApiModule apiModule;

        /**
         * A field initializer runs before the constructor body, so initialize() can already pass
         * this graph to SwitchingProvider. The providers read the modules from it only inside
         * get(), not when they are created.
         */
        private final SingletonCImpl singleton = this;

        /**
         * Read by view-model id 5 through the root, so every view-model graph made under this root
         * goes through this one provider object.
         */
        private providers.InstanceProvider<us.cylevik.client.util.EnvironmentStore> environmentStoreProvider;

        /**
         * Read through the root by view-model ids 42 and 71 and by many ViewModelCImpl helpers
         * (formatters, gateways, repositories). Like environmentStoreProvider, there is one
         * provider object per root.
         */
        private providers.InstanceProvider<com.teltanix.driver.util.DeviceUtils> deviceUtilsProvider;

        private SingletonCImpl(core.ApiModule apiModuleParam, network.AndroidServicesModule androidServicesModuleParam,
                appContext.AppContextModule appContextModuleParam, app.provider.NetworkModule networkModuleParam) {
            // All four modules are assigned before initialize() runs. Because
            // SwitchingProvider.get reads singleton.appContextModule, any get() reached during or
            // after initialize() finds the module already set.
            this.appContextModule = appContextModuleParam;
            this.networkModule = networkModuleParam;
            this.androidServicesModule = androidServicesModuleParam;
            this.apiModule = apiModuleParam;
            initialize(apiModuleParam, androidServicesModuleParam, appContextModuleParam, networkModuleParam);
        }

        /**
         * The ids here must match the cases in SwitchingProvider.get: 0 builds EnvironmentStore
         * and 1 builds DeviceUtils. Swapping them would not fail at startup. The unchecked cast
         * would only fail when a caller used the wrongly typed result.
         */
        @SuppressWarnings("unchecked")
        private void initialize(core.ApiModule apiModuleParam, network.AndroidServicesModule androidServicesModuleParam,
                appContext.AppContextModule appContextModuleParam, final app.provider.NetworkModule networkModuleParam) {
            // Wrapped in injection.SingleInstance. The view-model providers in ViewModelCImpl are
            // stored bare, and they construct a new object on every get().
            this.environmentStoreProvider = injection.SingleInstance.of(
                    new SwitchingProvider<us.cylevik.client.util.EnvironmentStore>(singleton, 0));
            this.deviceUtilsProvider = injection.SingleInstance.of(
                    new SwitchingProvider<com.teltanix.driver.util.DeviceUtils>(singleton, 1));
        }

        /**
         * Gateway client built from the api module plus the application context. Every gateway
         * helper in ViewModelCImpl calls this again, so each gateway object gets its own client
         * from this code.
         */
        private gateway.GatewayClient gatewayClient() {
            return core.ApiModuleFactory.provideGatewayClient(apiModule,
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * One call runs the whole chain: PrimaryServiceFactory, PrimaryRestAdapterFactory,
         * HttpClientFactory, InterceptorFactory and networkModule.httpCache, which is five factory
         * calls plus the context lookups. A view model whose helpers reach primaryService() three
         * times repeats all of that three times.
         */
        private remote.DriverService primaryService() {
            return network.PrimaryServiceFactory.provide(networkModule, primaryRestAdapter());
        }

        /**
         * Same chain as primaryService, but with the secondary service and rest-adapter factories.
         * The HttpClient underneath is built exactly as for the primary one. Only
         * profileDocumentsRepository, driverProfileRepository and historyRepository use this
         * service.
         */
        private remote.DriverService secondaryService() {
            return network.SecondaryServiceFactory.provide(networkModule, secondaryRestAdapter());
        }

        /**
         * Built from the network module and the application context. It runs once per httpClient()
         * call, so every client built here gets its own httpCache() call.
         */
        private http.HttpCache httpCache() {
            return networkModule.httpCache(appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * Only uploadFileReader in ViewModelCImpl takes this resolver. The context passed to the
         * factory is the application context, never an activity.
         */
        private ContentResolver contentResolver() {
            return network.ContentResolverFactory.provide(androidServicesModule,
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * A single local keeps the interceptor and the client on the same NetworkModule instance.
         * Both rest adapters call this separately, so the primary and secondary adapters never
         * receive the same client object from this code.
         */
        private HttpClient httpClient() {
            app.provider.NetworkModule module = networkModule;
            return network.HttpClientFactory.provide(module, network.InterceptorFactory.provide(module), httpCache(),
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * Read from the android-services module and the application context. resourceProvider()
         * and the text-provider helpers call this each time they are built.
         */
        private Resources resources() {
            return network.ResourcesFactory.provide(androidServicesModule,
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * Takes its own httpClient() call. It does not reuse the one a secondaryRestAdapter() call
         * might have built.
         */
        private rest.RestAdapter primaryRestAdapter() {
            return network.PrimaryRestAdapterFactory.provide(networkModule, httpClient(),
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * Mirrors primaryRestAdapter with the secondary factory. The client arguments are
         * identical, and only the adapter factory differs.
         */
        private rest.RestAdapter secondaryRestAdapter() {
            return network.SecondaryRestAdapterFactory.provide(networkModule, httpClient(),
                    appContext.ContextFactory.provideContext(appContextModule));
        }

        /**
         * The body is empty, so this graph sets nothing on the application object.
         */
        @Override
        public void injectHSDDriverApplication(HSDDriverApplication hSDDriverApplication) {
        }

        /**
         * An empty set contributes no value, so whatever default the caller applies when the set
         * is empty stays in effect.
         */
        @Override
        public Set<Boolean> disableFragmentGetContextFix() {
            return Collections.<Boolean>emptySet();
        }

        /**
         * A new builder on every call. Each build() from it gives a separate retained graph with
         * its own lifecycle provider.
         */
        @Override
        public scopeBuilders.RetainedScopeBuilder retainedGraphBuilder() {
            return new ActivityRetainedCBuilder(singleton);
        }

        /**
         * One class serves every root binding, with the int id choosing what get() builds. It is
         * static, so it holds the root through an explicit field rather than an outer-instance
         * reference.
         */
        private static final class SwitchingProvider<T> implements providers.InstanceProvider<T> {

            private final SingletonCImpl singleton;

            private final int id;

            SwitchingProvider(SingletonCImpl singleton, int id) {
                this.singleton = singleton;
                this.id = id;
            }

            // Creates the singleton-scoped instance registered under this provider's id.
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Both cases need only the application context from the root's appContextModule,
                // so neither object depends on any other binding in the graph.
                switch (id) {
                    case 0:
                        return (T) new us.cylevik.client.util.EnvironmentStore(
                                appContext.ContextFactory.provideContext(singleton.appContextModule));

                    case 1:
                        return (T) new com.teltanix.driver.util.DeviceUtils(
                                appContext.ContextFactory.provideContext(singleton.appContextModule));

                    default:
                        // initialize() assigns only ids 0 and 1. Any other id reaches this branch
                        // at the first get(), not when the provider is created.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Builds retained graphs for one root. It takes no inputs, so build() has nothing to check and
     * never rejects.
     */
    private static final class ActivityRetainedCBuilder implements scopeBuilders.RetainedScopeBuilder {

        private final SingletonCImpl singleton;

        private ActivityRetainedCBuilder(SingletonCImpl singleton) {
            this.singleton = singleton;
        }

        @Override
        public components.RetainedGraph build() {
            return new ActivityRetainedCImpl(singleton);
        }
    }

    /**
     * One per retained scope. The activity graphs it builds and the view-model graphs built with
     * it all hold this object, and that shared reference is how they reach the same retained
     * lifecycle provider.
     */
    private static final class ActivityRetainedCImpl extends components.RetainedGraph {

        private final SingletonCImpl singleton;

        /**
         * Set before the constructor body, so initialize() and activityGraphBuilder() can pass
         * this graph on.
         */
        private final ActivityRetainedCImpl retainedGraph = this;

        private providers.InstanceProvider<scopeLifecycle.RetainedScopeLifecycle> retainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singleton) {
            this.singleton = singleton;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wrapped in injection.SingleInstance once per retained graph. Every
            // retainedLifecycle() call on this graph then goes through the same wrapper.
            this.retainedLifecycleProvider = injection.SingleInstance.of(
                    new SwitchingProvider<scopeLifecycle.RetainedScopeLifecycle>(singleton, retainedGraph, 0));
        }

        @Override
        public scopeBuilders.ActivityScopeBuilder activityGraphBuilder() {
            return new ActivityCBuilder(singleton, retainedGraph);
        }

        @Override
        public scopeLifecycle.RetainedScopeLifecycle retainedLifecycle() {
            // Always goes through the one provider assigned in initialize(). It is never rebuilt
            // per call.
            return retainedLifecycleProvider.get();
        }

        /**
         * Dispatcher for the retained level. Only id 0 is assigned, and any other id reaches the
         * AssertionError at first get().
         */
        private static final class SwitchingProvider<T> implements providers.InstanceProvider<T> {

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
                        return (T) dagger.hilt.android.internal.managers.c_2.a();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Needs an Activity before build(). activity() rejects null at once, and build() rejects a
     * builder on which activity() was never called.
     */
    private static final class ActivityCBuilder implements scopeBuilders.ActivityScopeBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // Returns the concrete builder type, so chained calls need no cast.
            this.activity = injection.Checks.requireNonNull(activity);
            return this;
        }

        @Override
        public components.ActivityGraph build() {
            // Checked here as well as in activity(), because the setter alone cannot catch a
            // builder where activity() was skipped.
            injection.Checks.requireSet(activity, Activity.class);
            return new ActivityCImpl(singleton, retainedGraph, activity);
        }
    }

    /**
     * Activity-level graph. It creates fragment graphs and the view-model factory source for one
     * activity, and holds the root and retained graphs it was built from.
     */
    private static final class ActivityCImpl extends components.ActivityGraph {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Set before the constructor body so fragmentGraphBuilder() can pass this graph to every
         * fragment graph built under it.
         */
        private final ActivityCImpl activityGraph = this;

        private ActivityCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph, Activity activityParam) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public scopeBuilders.FragmentScopeBuilder fragmentGraphBuilder() {
            // A new builder on every call. Every fragment graph from it holds this same activity
            // graph and the same retained graph.
            return new FragmentCBuilder(singleton, retainedGraph, activityGraph);
        }

        // Keys of every view model that can be created through this graph.
        public Set<String> viewModelKeys() {
            // Capacity 95 matches the 95 adds below and the 95 ids, 0 to 94, that
            // ViewModelCImpl.initialize assigns. Example: a 96th view model needs capacity 96
            // here, a new add, id 95 in initialize, case 95 in SwitchingProvider.get, and capacity
            // 96 in viewModelProviders. Entries follow the simple class names in alphabetical
            // order, the same order as the ids, which keeps the lists easy to compare line by
            // line. Two ContactSupportViewModelKeyModule classes and two
            // DropOffRiderViewModelKeyModule classes from different packages are both added. Their
            // keys must differ, because equal strings collapse into one entry of a Set.
            return injection.KeySetBuilder.create(95).add(
                    com.teltanix.driver.profile.account.details.AccountDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModelKeyModule.provide()).add(
                    com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModelKeyModule.provide()).add(
                    cannotProcessFileKeys.CannotProcessFileViewModelKeyModule.provide()).add(
                    documentUploadKeys.CannotProcessViewModelKeyModule.provide()).add(
                    us.cylevik.common.testScreen.env.ChangeEnvViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModelKeyModule.provide()).add(
                    com.teltanix.driver.tripDetails.IxsaToDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.contactSupport.ContactSupportViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.documents.contact.ContactSupportViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressViewModelKeyModule.provide()).add(
                    covidCheckKeys.CovidCheckViewModelKeyModule.provide()).add(
                    com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.documents.DocumentsViewModelKeyModule.provide()).add(
                    app.keys.drivetoDestination.DriveToDestinationViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.container.DriverProfileViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.dropOff.DropOffRiderViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.account.gender.GenderIdentityViewModelKeyModule.provide()).add(
                    com.teltanix.driver.home.helpCenter.HelpCenterViewModelKeyModule.provide()).add(
                    SelneRiaViewModelKeyModule.provide()).add(
                    com.teltanix.driver.history.details.HistoryTripDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.history.weeklyList.HistoryViewModelKeyModule.provide()).add(
                    HomeScreenViewModelKeyModule.provide()).add(
                    loginFlowKeys.LoginFlowViewModelKeyModule.provide()).add(
                    com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.container.MarketplaceContainerViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListViewModelKeyModule.provide()).add(
                    marketplaceListKeys.MarketplaceListViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListViewModelKeyModule.provide()).add(
                    MarketplaceSeriesListViewModelKeyModule.provide()).add(
                    com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadViewModelKeyModule.provide()).add(
                    myRidesKeys.MyRidesViewModelKeyModule.provide()).add(
                    mySeriesKeys.MySeriesListViewModelKeyModule.provide()).add(
                    PrileDexViewModelKeyModule.provide()).add(
                    com.teltanix.driver.tripInProgress.nav.NavigationViewModelKeyModule.provide()).add(
                    com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.notInterested.NotInterestedViewModelKeyModule.provide()).add(
                    com.teltanix.driver.pushNotifications.permission.NotificationPermissionViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceViewModelKeyModule.provide()).add(
                    phoneCodeReAuthKeys.PhoneNumberCodeReAuthViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeViewModelKeyModule.provide()).add(
                    phoneReAuthKeys.PhoneNumberReAuthViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.phoneNumber.PhoneNumberViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderContainerViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.pickUp.PickUpRiderViewModelKeyModule.provide()).add(
                    com.teltanix.driver.promotions.details.PromotionDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.qualifications.QualificationsViewModelKeyModule.provide()).add(
                    reasonResponseKeys.ReasonResponseViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerViewModelKeyModule.provide()).add(
                    com.teltanix.driver.referral.feed.ReferAndEarnViewModelKeyModule.provide()).add(
                    com.teltanix.driver.referral.regionBonuses.RegionBonusViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsViewModelKeyModule.provide()).add(
                    RideDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.contactRider.RiderContactViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.contactRiders.MeltaFenViewModelKeyModule.provide()).add(
                    RiderDropOffViewModelKeyModule.provide()).add(
                    com.teltanix.driver.rideFlow.dorvaNex.DorvaNexViewModelKeyModule.provide()).add(
                    com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModelKeyModule.provide()).add(
                    com.teltanix.driver.dailyCheck.container.SafetyCheckContainerViewModelKeyModule.provide()).add(
                    com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.settings.SettingsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.referral.shareCode.ShareReferralCodeViewModelKeyModule.provide()).add(
                    shoppingCartKeys.ShoppingCartViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.availability.SignUpAvailabilityViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.contactInfo.SignUpContactInfoViewModelKeyModule.provide()).add(
                    SignUpContainerViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.email.SignUpEmailViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.experienceList.QuaveVoViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.documents.training.FenvoDorViewModelKeyModule.provide()).add(
                    com.teltanix.driver.signUp.web.SignUpWebViewViewModelKeyModule.provide()).add(
                    SingleDocumentInfoViewModelKeyModule.provide()).add(
                    SingleSidedDocUploadViewModelKeyModule.provide()).add(
                    SsnCollectionViewModelKeyModule.provide()).add(
                    termsKeys.TermsOfUseViewModelKeyModule.provide()).add(
                    tripCancellationKeys.TripCancellationReasonsViewModelKeyModule.provide()).add(
                    tripFlowKeys.TripFlowViewModelKeyModule.provide()).add(
                    TwoSidedDocUploadViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.account.email.UpdateEmailViewModelKeyModule.provide()).add(
                    documentUploadKeys.UploadDriversLicenseViewModelKeyModule.provide()).add(
                    documentUploadKeys.UploadMilitaryExemptionViewModelKeyModule.provide()).add(
                    documentUploadKeys.UploadSingleFileDocumentViewModelKeyModule.provide()).add(
                    vehicleCheckKeys.VehicleCheckViewModelKeyModule.provide()).add(
                    com.teltanix.driver.profile.vehicles.VehiclesViewModelKeyModule.provide()).add(
                    us.cylevik.common.web.fragment.WebViewViewModelKeyModule.provide()).add(
                    com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportViewModelKeyModule.provide()).add(
                    ZipcodeSearchViewModelKeyModule.provide()).build();
        }

        /**
         * Like every inject method in this class, the body is empty, so this graph sets no members
         * on the activity.
         */
        @Override
        public void injectPrileDexActivity(PrileDexActivity prileDexActivity) {
        }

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

        @Override
        public void injectMeltaFenActivity(MeltaFenActivity meltaFenActivity) {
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

        @Override
        public void injectDorvaNexActivity(DorvaNexActivity dorvaNexActivity) {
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

        @Override
        public void injectIxsaToDetailsActivity(IxsaToDetailsActivity ixsaToDetailsActivity) {
        }

        @Override
        public void injectResetLinkSentActivity(ResetLinkSentActivity resetLinkSentActivity) {
        }

        @Override
        public void injectSelneRiaActivity(SelneRiaActivity selneRiaActivity) {
        }

        @Override
        public void injectUpdateEmailActivity(UpdateEmailActivity updateEmailActivity) {
        }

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

        @Override
        public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
        }

        @Override
        public void injectOutOfMetroActivity(OutOfMetroActivity outOfMetroActivity) {
        }

        /**
         * Pairs the key set with a new ViewModelCBuilder made from the root and retained graph. A
         * new builder is made on each call. Fragments reach this same method through
         * FragmentCImpl.factorySource, so an activity and its fragments resolve view models
         * against one retained graph.
         */
        @Override
        public viewModelFactories.FactoryDefaults.FactorySource factorySource() {
            return viewModelFactories.FactorySourceFactory.create(viewModelKeys(),
                    new ViewModelCBuilder(singleton, retainedGraph));
        }
    }

    /**
     * Needs a Fragment before build(). fragment() rejects null at once, and build() rejects a
     * builder on which fragment() was never called.
     */
    private static final class FragmentCBuilder implements scopeBuilders.FragmentScopeBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        private final ActivityCImpl activityGraph;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                ActivityCImpl activityGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
            this.activityGraph = activityGraph;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = injection.Checks.requireNonNull(fragment);
            return this;
        }

        @Override
        public components.FragmentGraph build() {
            // Checked in build() because the setter alone cannot catch a builder where fragment()
            // was skipped.
            injection.Checks.requireSet(fragment, Fragment.class);
            return new FragmentCImpl(singleton, retainedGraph, activityGraph, fragment);
        }
    }

    /**
     * Fragment-level graph. It holds the root, retained and activity graphs it was built from, and
     * provides no bindings of its own beyond the factory source.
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
         * Like every inject method in this class, the body is empty, so this graph sets no members
         * on the fragment.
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
        public void injectFenvoDorOverviewFragment(FenvoDorOverviewFragment fenvoDorOverviewFragment) {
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
        public void injectQuaveVoFragment(QuaveVoFragment quaveVoFragment) {
        }

        @Override
        public void injectPhoneNumberCodeFragment(PhoneNumberCodeFragment phoneNumberCodeFragment) {
        }

        @Override
        public void injectHistoryFragment(HistoryFragment historyFragment) {
        }

        @Override
        public viewModelFactories.FactoryDefaults.FactorySource factorySource() {
            // Delegates to the activity graph, so a fragment's view models use the same key set
            // and the same retained graph as its activity's view models.
            return activityGraph.factorySource();
        }
    }

    /**
     * Collects the two inputs every view-model graph needs. Both setters reject null, and build()
     * rejects a builder where either was never set. Calling build() twice gives two graphs that
     * share one SavedStateHandle.
     */
    private static final class ViewModelCBuilder implements scopeBuilders.ViewModelScopeBuilder {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        private SavedStateHandle savedStateHandle;

        private scopeLifecycle.ViewModelScopeLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = injection.Checks.requireNonNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(scopeLifecycle.ViewModelScopeLifecycle lifecycle) {
            this.viewModelLifecycle = injection.Checks.requireNonNull(lifecycle);
            return this;
        }

        @Override
        public components.ViewModelGraph build() {
            // Both are checked before construction, so ViewModelCImpl never receives a null handle
            // or lifecycle.
            injection.Checks.requireSet(savedStateHandle, SavedStateHandle.class);
            injection.Checks.requireSet(viewModelLifecycle, scopeLifecycle.ViewModelScopeLifecycle.class);
            return new ViewModelCImpl(singleton, retainedGraph, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * One graph per view-model build. Every helper below returns a new object on each call and
     * nothing at this level caches. Two view models, or two helpers inside one view model,
     * therefore only share an object when it comes from the root's providers, such as
     * deviceUtilsProvider or environmentStoreProvider.
     */
    private static final class ViewModelCImpl extends components.ViewModelGraph {

        private final SingletonCImpl singleton;

        private final ActivityRetainedCImpl retainedGraph;

        /**
         * Read directly by SwitchingProvider.get for every view model that takes a handle. All
         * providers in this graph hand out this same handle, the one given to the builder.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Set before the constructor body so initialize() can give every SwitchingProvider a
         * reference to this graph's helpers and handle.
         */
        private final ViewModelCImpl viewModelGraph = this;

        private providers.InstanceProvider<AccountDetailsViewModel> accountDetailsViewModelProvider;

        private providers.InstanceProvider<AddExperienceViewModel> addExperienceViewModelProvider;

        private providers.InstanceProvider<ApprovedRemovalViewModel> approvedRemovalViewModelProvider;

        private providers.InstanceProvider<CannotProcessFileViewModel> cannotProcessFileViewModelProvider;

        private providers.InstanceProvider<CannotProcessViewModel> cannotProcessViewModelProvider;

        private providers.InstanceProvider<ChangeEnvViewModel> changeEnvViewModelProvider;

        private providers.InstanceProvider<ClaimOverviewMapViewModel> claimOverviewMapViewModelProvider;

        private providers.InstanceProvider<ClaimSeriesViewModel> claimSeriesViewModelProvider;

        private providers.InstanceProvider<IxsaToDetailsViewModel> ixsaToDetailsViewModelProvider;

        private providers.InstanceProvider<ConfirmDocumentsInfoViewModel> confirmDocumentsInfoViewModelProvider;

        /**
         * Two classes are named ContactSupportViewModel. This field holds the imported one from
         * rideFlow.contactSupport (id 10). The field below holds the one from
         * signUp.documents.contact (id 11).
         */
        private providers.InstanceProvider<ContactSupportViewModel> rideContactSupportViewModelProvider;

        private providers.InstanceProvider<com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel> documentContactSupportViewModelProvider;

        private providers.InstanceProvider<CopyNavAddressViewModel> copyNavAddressViewModelProvider;

        private providers.InstanceProvider<CovidCheckViewModel> covidCheckViewModelProvider;

        private providers.InstanceProvider<CurrentPromotionsViewModel> currentPromotionsViewModelProvider;

        private providers.InstanceProvider<DocumentStepsViewModel> documentStepsViewModelProvider;

        private providers.InstanceProvider<DocumentsViewModel> documentsViewModelProvider;

        private providers.InstanceProvider<DriveToDestinationViewModel> driveToDestinationViewModelProvider;

        private providers.InstanceProvider<DriverProfileViewModel> driverProfileViewModelProvider;

        /**
         * Two classes are named DropOffRiderViewModel. This field holds the imported one from
         * rideFlow.dropOff (id 19). The field below holds the one from rideFlow.dropOff.container
         * (id 20).
         */
        private providers.InstanceProvider<DropOffRiderViewModel> dropOffRiderViewModelProvider;

        private providers.InstanceProvider<com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel> dropOffRiderContainerViewModelProvider;

        private providers.InstanceProvider<EligibleSeriesRidesViewModel> eligibleSeriesRidesViewModelProvider;

        private providers.InstanceProvider<GenderIdentityViewModel> genderIdentityViewModelProvider;

        private providers.InstanceProvider<HelpCenterViewModel> helpCenterViewModelProvider;

        private providers.InstanceProvider<SelneRiaViewModel> selneRiaViewModelProvider;

        private providers.InstanceProvider<HistoryTripDetailsViewModel> historyTripDetailsViewModelProvider;

        private providers.InstanceProvider<HistoryViewModel> historyViewModelProvider;

        private providers.InstanceProvider<HomeScreenViewModel> homeScreenViewModelProvider;

        private providers.InstanceProvider<LoginFlowViewModel> loginFlowViewModelProvider;

        private providers.InstanceProvider<ManualDocEntryViewModel> manualDocEntryViewModelProvider;

        private providers.InstanceProvider<MarketplaceContainerViewModel> marketplaceContainerViewModelProvider;

        private providers.InstanceProvider<MarketplaceExpandedListViewModel> marketplaceExpandedListViewModelProvider;

        private providers.InstanceProvider<MarketplaceListViewModel> marketplaceListViewModelProvider;

        private providers.InstanceProvider<MarketplaceSeriesExpandedListViewModel> marketplaceSeriesExpandedListViewModelProvider;

        private providers.InstanceProvider<MarketplaceSeriesListViewModel> marketplaceSeriesListViewModelProvider;

        private providers.InstanceProvider<MilitaryExemptionUploadViewModel> militaryExemptionUploadViewModelProvider;

        private providers.InstanceProvider<MyRidesViewModel> myRidesViewModelProvider;

        private providers.InstanceProvider<MySeriesListViewModel> mySeriesListViewModelProvider;

        private providers.InstanceProvider<PrileDexViewModel> prileDexViewModelProvider;

        private providers.InstanceProvider<NavigationViewModel> navigationViewModelProvider;

        private providers.InstanceProvider<NonCancellableRideWarningViewModel> nonCancellableRideWarningViewModelProvider;

        private providers.InstanceProvider<NotInterestedViewModel> notInterestedViewModelProvider;

        private providers.InstanceProvider<NotificationPermissionViewModel> notificationPermissionViewModelProvider;

        private providers.InstanceProvider<OutOfMetroViewModel> outOfMetroViewModelProvider;

        private providers.InstanceProvider<OutOfServiceViewModel> outOfServiceViewModelProvider;

        private providers.InstanceProvider<PhoneNumberCodeReAuthViewModel> phoneNumberCodeReAuthViewModelProvider;

        private providers.InstanceProvider<PhoneNumberCodeViewModel> phoneNumberCodeViewModelProvider;

        private providers.InstanceProvider<PhoneNumberReAuthViewModel> phoneNumberReAuthViewModelProvider;

        private providers.InstanceProvider<PhoneNumberViewModel> phoneNumberViewModelProvider;

        private providers.InstanceProvider<PickUpRiderContainerViewModel> pickUpRiderContainerViewModelProvider;

        private providers.InstanceProvider<PickUpRiderViewModel> pickUpRiderViewModelProvider;

        private providers.InstanceProvider<PromotionDetailsViewModel> promotionDetailsViewModelProvider;

        private providers.InstanceProvider<QualificationsViewModel> qualificationsViewModelProvider;

        private providers.InstanceProvider<ReasonResponseViewModel> reasonResponseViewModelProvider;

        private providers.InstanceProvider<ReauthorizeContainerViewModel> reauthorizeContainerViewModelProvider;

        private providers.InstanceProvider<ReferAndEarnViewModel> referAndEarnViewModelProvider;

        private providers.InstanceProvider<RegionBonusViewModel> regionBonusViewModelProvider;

        private providers.InstanceProvider<RequiredDocumentsViewModel> requiredDocumentsViewModelProvider;

        private providers.InstanceProvider<RideDetailsViewModel> rideDetailsViewModelProvider;

        private providers.InstanceProvider<RiderContactViewModel> riderContactViewModelProvider;

        private providers.InstanceProvider<MeltaFenViewModel> meltaFenViewModelProvider;

        private providers.InstanceProvider<RiderDropOffViewModel> riderDropOffViewModelProvider;

        private providers.InstanceProvider<DorvaNexViewModel> dorvaNexViewModelProvider;

        private providers.InstanceProvider<RiderPickUpViewModel> riderPickUpViewModelProvider;

        private providers.InstanceProvider<SafetyCheckContainerViewModel> safetyCheckContainerViewModelProvider;

        private providers.InstanceProvider<SeriesDetailsViewModel> seriesDetailsViewModelProvider;

        private providers.InstanceProvider<ServiceableAreasViewModel> serviceableAreasViewModelProvider;

        private providers.InstanceProvider<SettingsViewModel> settingsViewModelProvider;

        private providers.InstanceProvider<ShareReferralCodeViewModel> shareReferralCodeViewModelProvider;

        private providers.InstanceProvider<ShoppingCartViewModel> shoppingCartViewModelProvider;

        private providers.InstanceProvider<SignUpAvailabilityViewModel> signUpAvailabilityViewModelProvider;

        private providers.InstanceProvider<SignUpContactInfoViewModel> signUpContactInfoViewModelProvider;

        private providers.InstanceProvider<SignUpContainerViewModel> signUpContainerViewModelProvider;

        private providers.InstanceProvider<SignUpEmailViewModel> signUpEmailViewModelProvider;

        private providers.InstanceProvider<QuaveVoViewModel> quaveVoViewModelProvider;

        private providers.InstanceProvider<SignUpForAlertsViewModel> signUpForAlertsViewModelProvider;

        private providers.InstanceProvider<SignUpRequirementsViewModel> signUpRequirementsViewModelProvider;

        private providers.InstanceProvider<FenvoDorViewModel> fenvoDorViewModelProvider;

        private providers.InstanceProvider<SignUpWebViewViewModel> signUpWebViewViewModelProvider;

        private providers.InstanceProvider<SingleDocumentInfoViewModel> singleDocumentInfoViewModelProvider;

        private providers.InstanceProvider<SingleSidedDocUploadViewModel> singleSidedDocUploadViewModelProvider;

        private providers.InstanceProvider<SsnCollectionViewModel> ssnCollectionViewModelProvider;

        private providers.InstanceProvider<TermsOfUseViewModel> termsOfUseViewModelProvider;

        private providers.InstanceProvider<TripCancellationReasonsViewModel> tripCancellationReasonsViewModelProvider;

        private providers.InstanceProvider<TripFlowViewModel> tripFlowViewModelProvider;

        private providers.InstanceProvider<TwoSidedDocUploadViewModel> twoSidedDocUploadViewModelProvider;

        private providers.InstanceProvider<UpdateEmailViewModel> updateEmailViewModelProvider;

        private providers.InstanceProvider<UploadDriversLicenseViewModel> uploadDriversLicenseViewModelProvider;

        private providers.InstanceProvider<UploadMilitaryExemptionViewModel> uploadMilitaryExemptionViewModelProvider;

        private providers.InstanceProvider<UploadSingleFileDocumentViewModel> uploadSingleFileDocumentViewModelProvider;

        private providers.InstanceProvider<VehicleCheckViewModel> vehicleCheckViewModelProvider;

        private providers.InstanceProvider<VehiclesViewModel> vehiclesViewModelProvider;

        private providers.InstanceProvider<WebViewViewModel> webViewViewModelProvider;

        private providers.InstanceProvider<WeeklyEarningsReportViewModel> weeklyEarningsReportViewModelProvider;

        private providers.InstanceProvider<ZipcodeSearchViewModel> zipcodeSearchViewModelProvider;

        private ViewModelCImpl(SingletonCImpl singleton, ActivityRetainedCImpl retainedGraph,
                SavedStateHandle savedStateHandleParam, scopeLifecycle.ViewModelScopeLifecycle viewModelLifecycle) {
            this.singleton = singleton;
            this.retainedGraph = retainedGraph;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelLifecycle);
        }

        /**
         * Assigns ids 0 to 94 in the same order as the fields, the key set and the provider map.
         * Each id must match the case in SwitchingProvider.get that builds the same class. The
         * unchecked cast there hides a mismatch until the caller uses the result and gets a
         * ClassCastException.
         */
        private void initialize(SavedStateHandle savedStateHandleParam,
                scopeLifecycle.ViewModelScopeLifecycle viewModelLifecycle) {
            // Not wrapped in any caching provider, so every get() constructs a new view model and
            // a new set of helpers for it.
            this.accountDetailsViewModelProvider = new SwitchingProvider<AccountDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 0);
            this.addExperienceViewModelProvider = new SwitchingProvider<AddExperienceViewModel>(singleton, retainedGraph, viewModelGraph, 1);
            this.approvedRemovalViewModelProvider = new SwitchingProvider<ApprovedRemovalViewModel>(singleton, retainedGraph, viewModelGraph, 2);
            this.cannotProcessFileViewModelProvider = new SwitchingProvider<CannotProcessFileViewModel>(singleton, retainedGraph, viewModelGraph, 3);
            this.cannotProcessViewModelProvider = new SwitchingProvider<CannotProcessViewModel>(singleton, retainedGraph, viewModelGraph, 4);
            this.changeEnvViewModelProvider = new SwitchingProvider<ChangeEnvViewModel>(singleton, retainedGraph, viewModelGraph, 5);
            this.claimOverviewMapViewModelProvider = new SwitchingProvider<ClaimOverviewMapViewModel>(singleton, retainedGraph, viewModelGraph, 6);
            this.claimSeriesViewModelProvider = new SwitchingProvider<ClaimSeriesViewModel>(singleton, retainedGraph, viewModelGraph, 7);
            this.ixsaToDetailsViewModelProvider = new SwitchingProvider<IxsaToDetailsViewModel>(singleton, retainedGraph, viewModelGraph, 8);
            this.confirmDocumentsInfoViewModelProvider = new SwitchingProvider<ConfirmDocumentsInfoViewModel>(singleton, retainedGraph, viewModelGraph, 9);
            this.rideContactSupportViewModelProvider = new SwitchingProvider<ContactSupportViewModel>(singleton, retainedGraph, viewModelGraph, 10);
            // The full name is needed because the simple name ContactSupportViewModel already
            // refers to the imported rideFlow class at id 10.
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
            // The full name is needed because the simple name DropOffRiderViewModel already refers
            // to the imported rideFlow.dropOff class at id 19.
            this.dropOffRiderContainerViewModelProvider =
                    new SwitchingProvider<com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel>(singleton, retainedGraph, viewModelGraph, 20);
            this.eligibleSeriesRidesViewModelProvider = new SwitchingProvider<EligibleSeriesRidesViewModel>(singleton, retainedGraph, viewModelGraph, 21);
            this.genderIdentityViewModelProvider = new SwitchingProvider<GenderIdentityViewModel>(singleton, retainedGraph, viewModelGraph, 22);
            this.helpCenterViewModelProvider = new SwitchingProvider<HelpCenterViewModel>(singleton, retainedGraph, viewModelGraph, 23);
            this.selneRiaViewModelProvider = new SwitchingProvider<SelneRiaViewModel>(singleton, retainedGraph, viewModelGraph, 24);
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
            this.prileDexViewModelProvider = new SwitchingProvider<PrileDexViewModel>(singleton, retainedGraph, viewModelGraph, 38);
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
            this.meltaFenViewModelProvider = new SwitchingProvider<MeltaFenViewModel>(singleton, retainedGraph, viewModelGraph, 60);
            this.riderDropOffViewModelProvider = new SwitchingProvider<RiderDropOffViewModel>(singleton, retainedGraph, viewModelGraph, 61);
            this.dorvaNexViewModelProvider = new SwitchingProvider<DorvaNexViewModel>(singleton, retainedGraph, viewModelGraph, 62);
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
            this.quaveVoViewModelProvider = new SwitchingProvider<QuaveVoViewModel>(singleton, retainedGraph, viewModelGraph, 74);
            this.signUpForAlertsViewModelProvider = new SwitchingProvider<SignUpForAlertsViewModel>(singleton, retainedGraph, viewModelGraph, 75);
            this.signUpRequirementsViewModelProvider = new SwitchingProvider<SignUpRequirementsViewModel>(singleton, retainedGraph, viewModelGraph, 76);
            this.fenvoDorViewModelProvider = new SwitchingProvider<FenvoDorViewModel>(singleton, retainedGraph, viewModelGraph, 77);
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
         * Makes two gatewayClient() calls, one inside remoteConfigGateway() and one direct, so
         * each repository gets two separately built clients from the root.
         */
        private homeData.HomeContentRepository homeContentRepository() {
            return new homeData.HomeContentRepository(remoteConfigGateway(), singleton.gatewayClient(), sessionStore(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private referralFeed.ReferralFeedRepository referralFeedRepository() {
            return new referralFeed.ReferralFeedRepository(singleton.primaryService(), sessionStore());
        }

        /**
         * Takes its own uploadFileReader(). When the two-sided view model (id 85) also builds
         * documentUploadInteractor(), that makes a second reader.
         */
        private twoSidedUpload.TwoSidedUploadInteractor twoSidedUploadInteractor() {
            return new twoSidedUpload.TwoSidedUploadInteractor(resourceProvider(), uploadFileReader());
        }

        private homeWidgets.HomeSessionMapper homeSessionMapper() {
            return new homeWidgets.HomeSessionMapper(sessionStore());
        }

        private regionBonus.RegionBonusFormatter regionBonusFormatter() {
            return new regionBonus.RegionBonusFormatter(resourceProvider());
        }

        private emailUpdate.EmailUpdateRepository emailUpdateRepository() {
            return new emailUpdate.EmailUpdateRepository(singleton.primaryService(), sessionStore());
        }

        private accountDetails.AccountDetailsFormatter accountDetailsFormatter() {
            return new accountDetails.AccountDetailsFormatter(resourceProvider());
        }

        /**
         * Called directly by view-model id 27 and by homeStatsMapper, homeRidesMapper and
         * homeScreenInteractor. Building one HomeScreenViewModel therefore creates four
         * HomeScreenRepository objects, each with its own primaryService() chain.
         */
        private homeWidgets.HomeScreenRepository homeScreenRepository() {
            return new homeWidgets.HomeScreenRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    singleton.primaryService());
        }

        private regionBonus.RegionBonusRepository regionBonusRepository() {
            return new regionBonus.RegionBonusRepository(singleton.primaryService());
        }

        /**
         * The mapper is constructed inline with no arguments. Only the formatter pulls anything
         * from the graph.
         */
        private navLocation.NavLocationInteractor navLocationInteractor() {
            return new navLocation.NavLocationInteractor(navLocationFormatter(), new navLocation.NavLocationMapper());
        }

        private accountDetails.AccountDetailsRepository accountDetailsRepository() {
            return new accountDetails.AccountDetailsRepository(singleton.primaryService(), sessionStore());
        }

        private claimMap.ClaimMapRepository claimMapRepository() {
            return new claimMap.ClaimMapRepository(singleton.primaryService());
        }

        private navDevice.NavSettingsStore navSettingsStore() {
            return new navDevice.NavSettingsStore(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private homeWidgets.HomeStatsMapper homeStatsMapper() {
            return new homeWidgets.HomeStatsMapper(homeScreenRepository(), resourceProvider());
        }

        /**
         * Used by view models 20 and 28 and by ixsaToInteractor, rideSupportInteractor,
         * meltaFenInteractor, dropOffInteractor, cancelWarningInteractor and
         * helpCenterRepository. Each caller gets its own instance with its own session store.
         */
        private account.UserRepository userRepository() {
            return new account.UserRepository(singleton.primaryService(), sessionStore(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private expandedList.ExpandedListRepository expandedListRepository() {
            return new expandedList.ExpandedListRepository(singleton.primaryService());
        }

        /**
         * Reaches primaryService() twice, once through uploadRepository() and once directly, so
         * the repository holds two services built independently.
         */
        private documentSubmit.DocumentSubmitRepository documentSubmitRepository() {
            return new documentSubmit.DocumentSubmitRepository(uploadRepository(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.primaryService());
        }

        private ixsaTo.IxsaToFormatter ixsaToFormatter() {
            return new ixsaTo.IxsaToFormatter(resourceProvider(), sessionStore());
        }

        private cancellation.CancellationRepository cancellationRepository() {
            return new cancellation.CancellationRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    singleton.primaryService());
        }

        private marketplaceListing.ListingRepository listingRepository() {
            return new marketplaceListing.ListingRepository(singleton.primaryService());
        }

        /**
         * documentSubmitRepository() and resourceProvider() are built fresh here. View models 80
         * and 85 each get their own submit chain.
         */
        private documentSubmit.DocumentSubmitInteractor documentSubmitInteractor() {
            return new documentSubmit.DocumentSubmitInteractor(documentSubmitRepository(), resourceProvider());
        }

        private experience.ExperienceGateway experienceGateway() {
            return new experience.ExperienceGateway(singleton.gatewayClient());
        }

        private manualEntry.ManualEntryRepository manualEntryRepository() {
            return new manualEntry.ManualEntryRepository(singleton.primaryService());
        }

        private seriesExpanded.SeriesExpandedRepository seriesExpandedRepository() {
            return new seriesExpanded.SeriesExpandedRepository(singleton.primaryService());
        }

        private documentChecks.DocumentCheckRepository documentCheckRepository() {
            return new documentChecks.DocumentCheckRepository(singleton.primaryService());
        }

        private com.teltanix.driver.signUp.signUpForAlerts.AlertsSignUpGateway alertsSignUpGateway() {
            return new com.teltanix.driver.signUp.signUpForAlerts.AlertsSignUpGateway(singleton.gatewayClient(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private marketplaceQueries.MarketplaceListGateway marketplaceListGateway() {
            return new marketplaceQueries.MarketplaceListGateway(singleton.gatewayClient());
        }

        private seriesList.SeriesListRepository seriesListRepository() {
            return new seriesList.SeriesListRepository(singleton.primaryService());
        }

        private documentChecks.DocumentCheckInteractor documentCheckInteractor() {
            return new documentChecks.DocumentCheckInteractor(documentCheckRepository());
        }

        private app.removal.ApprovedRemovalRepository approvedRemovalRepository() {
            return new app.removal.ApprovedRemovalRepository(resourceProvider(), singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private marketplace2.MarketplaceRepository marketplaceRepository() {
            return new marketplace2.MarketplaceRepository(singleton.primaryService(), sessionStore(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private app.series.data.SeriesDetailsRepository seriesDetailsRepository() {
            return new app.series.data.SeriesDetailsRepository(singleton.primaryService(), sessionStore());
        }

        /**
         * New on each call. View model 85 gets two of these: one passed directly and one inside
         * documentUploadInteractor().
         */
        private uploadErrors.UploadErrorFormatter uploadErrorFormatter() {
            return new uploadErrors.UploadErrorFormatter(resourceProvider());
        }

        private claimMap.ClaimMapPreferences claimMapPreferences() {
            return new claimMap.ClaimMapPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private expandedQueries.ExpandedListGateway expandedListGateway() {
            return new expandedQueries.ExpandedListGateway(singleton.gatewayClient());
        }

        private shoppingCart.CartRepository cartRepository() {
            return new shoppingCart.CartRepository(singleton.primaryService());
        }

        private vehicles.VehicleFormatter vehicleFormatter() {
            return new vehicles.VehicleFormatter(resourceProvider());
        }

        private claimMapQueries.ClaimMapGateway claimMapGateway() {
            return new claimMapQueries.ClaimMapGateway(singleton.gatewayClient());
        }

        /**
         * Combines repository, preferences, formatter and resources, each built fresh. The
         * preferences and formatter take only the application context.
         */
        private expandedList.ExpandedListInteractor expandedListInteractor() {
            return new expandedList.ExpandedListInteractor(expandedListRepository(), expandedListPreferences(),
                    expandedListFormatter(), resourceProvider());
        }

        private claimMap.ClaimMapTextProvider claimMapTextProvider() {
            return new claimMap.ClaimMapTextProvider(singleton.resources(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private vehicles.VehicleRepository vehicleRepository() {
            return new vehicles.VehicleRepository(singleton.primaryService(), resourceProvider());
        }

        /**
         * The marker factory is constructed inline. primaryService() is reached twice, through
         * claimMapRepository() and directly, and deviceUtilsProvider once through
         * claimMapTimeFormatter().
         */
        private claimMap.ClaimMapInteractor claimMapInteractor() {
            return new claimMap.ClaimMapInteractor(new claimMap.ClaimMapMarkerFactory(), claimMapTimeFormatter(),
                    claimMapRepository(), claimMapTextProvider(), claimMapSettings(), claimMapPreferences(),
                    singleton.primaryService());
        }

        /**
         * The sorter and filter are constructed inline with no arguments. The text provider and
         * time formatter take resources, context and the root's DeviceUtils.
         */
        private marketplaceListing.ListingInteractor listingInteractor() {
            return new marketplaceListing.ListingInteractor(new marketplaceListing.ListingSorter(), listingTextProvider(),
                    listingTimeFormatter(), listingRepository(), listingPreferences(), new marketplaceListing.ListingFilter(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private marketplaceListing.ListingTextProvider listingTextProvider() {
            return new marketplaceListing.ListingTextProvider(singleton.resources(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Reaches primaryService() twice, once through uploadRepository() and once directly.
         */
        private signUpFlow.SignUpFlowRepository signUpFlowRepository() {
            return new signUpFlow.SignUpFlowRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    uploadRepository(), singleton.primaryService());
        }

        /**
         * Builds three session stores and three resource providers: one each in
         * ixsaToStopsFormatter(), in ixsaToFormatter() and passed directly.
         */
        private ixsaTo.IxsaToMapper ixsaToMapper() {
            return new ixsaTo.IxsaToMapper(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    ixsaToStopsFormatter(), ixsaToFormatter(), resourceProvider(), sessionStore());
        }

        private seriesExpanded.SeriesExpandedInteractor seriesExpandedInteractor() {
            return new seriesExpanded.SeriesExpandedInteractor(seriesExpandedRepository(), seriesExpandedPreferences());
        }

        private myRides.MyRidesTextProvider myRidesTextProvider() {
            return new myRides.MyRidesTextProvider(singleton.resources());
        }

        /**
         * Builds its own onboardingGateway(). View models that also take onboardingInteractor()
         * therefore end up with more than one onboarding gateway.
         */
        private signUpFlow.SignUpFlowInteractor signUpFlowInteractor() {
            return new signUpFlow.SignUpFlowInteractor(signUpFlowRepository(), onboardingGateway());
        }

        /**
         * Three primaryService() chains in total: one direct, one in cancellationRepository() and
         * one in userRepository().
         */
        private ixsaTo.IxsaToInteractor ixsaToInteractor() {
            return new ixsaTo.IxsaToInteractor(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), sessionStore(),
                    cancellationRepository(), userRepository());
        }

        private seriesList.SeriesListInteractor seriesListInteractor() {
            return new seriesList.SeriesListInteractor(seriesListRepository(), seriesListFormatter(), resourceProvider());
        }

        private shoppingCart.CartTextProvider cartTextProvider() {
            return new shoppingCart.CartTextProvider(singleton.resources(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Each call builds its own gateway client from the root. It is used directly by view model
         * 78 and inside onboardingInteractor() and signUpFlowInteractor().
         */
        private onboarding.OnboardingGateway onboardingGateway() {
            return new onboarding.OnboardingGateway(singleton.gatewayClient());
        }

        /**
         * Used by homeContentRepository() and profileGateway(). Each of those builds its own copy
         * with its own gateway client.
         */
        private config.RemoteConfigGateway remoteConfigGateway() {
            return new config.RemoteConfigGateway(singleton.gatewayClient());
        }

        private account.TripEventsRepository tripEventsRepository() {
            return new account.TripEventsRepository(singleton.primaryService(), sessionStore());
        }

        private rideDetailsQueries.RideDetailsGateway rideDetailsGateway() {
            return new rideDetailsQueries.RideDetailsGateway(singleton.gatewayClient());
        }

        private onboarding.OnboardingRepository onboardingRepository() {
            return new onboarding.OnboardingRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * The only user of the root's contentResolver(). twoSidedUploadInteractor(),
         * militaryExemptionInteractor() and documentUploadInteractor() each build a separate
         * reader.
         */
        private fileAccess.UploadFileReader uploadFileReader() {
            return new fileAccess.UploadFileReader(singleton.contentResolver(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), resourceProvider());
        }

        private homeWidgets.HomeHeaderMapper homeHeaderMapper() {
            return new homeWidgets.HomeHeaderMapper(resourceProvider());
        }

        private rideDetails.RideDetailsInteractor rideDetailsInteractor() {
            return new rideDetails.RideDetailsInteractor(singleton.primaryService(), rideDetailsTimeFormatter(),
                    resourceProvider(), appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Pairs a fresh onboardingRepository() with a fresh onboardingGateway(). Used by view
         * models 15, 45, 72 and 78.
         */
        private onboarding.OnboardingInteractor onboardingInteractor() {
            return new onboarding.OnboardingInteractor(onboardingRepository(), onboardingGateway());
        }

        /**
         * A new store on every call, built from the application context only. Example: view model
         * 0 receives one directly and another inside accountDetailsRepository(), which are two
         * separate objects.
         */
        private core.SessionStore sessionStore() {
            return new core.SessionStore(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private militaryExemption.MilitaryExemptionInteractor militaryExemptionInteractor() {
            return new militaryExemption.MilitaryExemptionInteractor(uploadFileReader());
        }

        private ixsaTo.IxsaToStopsFormatter ixsaToStopsFormatter() {
            return new ixsaTo.IxsaToStopsFormatter(resourceProvider(), sessionStore());
        }

        private earningsReport.EarningsReportFormatter earningsReportFormatter() {
            return new earningsReport.EarningsReportFormatter(resourceProvider());
        }

        /**
         * A new instance on every call, and each one calls the root's resources() again. It is the
         * helper called most often at this level.
         */
        private core.ResourceProvider resourceProvider() {
            return new core.ResourceProvider(singleton.resources(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private promotionQueries.PromotionsGateway promotionsGateway() {
            return new promotionQueries.PromotionsGateway(singleton.gatewayClient());
        }

        private riderCalls.RiderCommunicationGateway riderCommunicationGateway() {
            return new riderCalls.RiderCommunicationGateway(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    sessionStore(), singleton.gatewayClient());
        }

        private zipcodeQueries.ZipcodeGateway zipcodeGateway() {
            return new zipcodeQueries.ZipcodeGateway(singleton.gatewayClient());
        }

        private documentSupport.DocumentSupportRepository documentSupportRepository() {
            return new documentSupport.DocumentSupportRepository(singleton.primaryService(), resourceProvider(),
                    uploadRepository());
        }

        private currentPromotions.PromotionsFormatter promotionsFormatter() {
            return new currentPromotions.PromotionsFormatter(promotionsPreferences(), resourceProvider());
        }

        private riderContact.RiderContactPreferences riderContactPreferences() {
            return new riderContact.RiderContactPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private zipcodes.ZipcodeRepository zipcodeRepository() {
            return new zipcodes.ZipcodeRepository(singleton.primaryService(), resourceProvider(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private rideSupport.RideSupportInteractor rideSupportInteractor() {
            return new rideSupport.RideSupportInteractor(userRepository());
        }

        private promotions.PromotionsRepository promotionsRepository() {
            return new promotions.PromotionsRepository(singleton.primaryService());
        }

        private riderContact.RiderContactRepository riderContactRepository() {
            return new riderContact.RiderContactRepository(singleton.primaryService());
        }

        private navDevice.NavAppResolver navAppResolver() {
            return new navDevice.NavAppResolver(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private myRides.MyRidesInteractor myRidesInteractor() {
            return new myRides.MyRidesInteractor(singleton.primaryService(), myRidesPreferences(), myRidesTimeFormatter(),
                    myRidesTextProvider(), appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private meltaFen.MeltaFenInteractor meltaFenInteractor() {
            return new meltaFen.MeltaFenInteractor(userRepository(), singleton.primaryService());
        }

        private emailValidation.EmailErrorFormatter emailErrorFormatter() {
            return new emailValidation.EmailErrorFormatter(resourceProvider());
        }

        /**
         * DeviceUtils comes from the root provider and is shared. The gateway client and session
         * store are built fresh for every gateway.
         */
        private navAddress.NavAddressGateway navAddressGateway() {
            return new navAddress.NavAddressGateway(singleton.gatewayClient(), singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), sessionStore());
        }

        private riderDropOff.DropOffFormatter dropOffFormatter() {
            return new riderDropOff.DropOffFormatter(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    resourceProvider());
        }

        private uploadInstructions.UploadInstructionsFormatter uploadInstructionsFormatter() {
            return new uploadInstructions.UploadInstructionsFormatter(resourceProvider());
        }

        /**
         * Five arguments, one of them the root's DeviceUtils. The service and session store are
         * built fresh.
         */
        private prileDex.PrileDexInteractor prileDexInteractor() {
            return new prileDex.PrileDexInteractor(resourceProvider(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.primaryService(),
                    singleton.deviceUtilsProvider.get(), sessionStore());
        }

        private riderDropOff.DropOffInteractor dropOffInteractor() {
            return new riderDropOff.DropOffInteractor(userRepository(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private documentTypes.DocumentTypesGateway documentTypesGateway() {
            return new documentTypes.DocumentTypesGateway(singleton.gatewayClient());
        }

        private navigationQueries.NavigationGateway navigationGateway() {
            return new navigationQueries.NavigationGateway(singleton.gatewayClient(), sessionStore());
        }

        private app.safetycheck.SafetyCheckRepository safetyCheckRepository() {
            return new app.safetycheck.SafetyCheckRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private documentRequirements.DocumentRequirementsGateway documentRequirementsGateway() {
            return new documentRequirements.DocumentRequirementsGateway(singleton.gatewayClient());
        }

        private navigation.NavigationFormatter navigationFormatter() {
            return new navigation.NavigationFormatter(resourceProvider(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.deviceUtilsProvider.get());
        }

        private seriesDetailsQueries.SeriesDetailsGateway seriesDetailsGateway() {
            return new seriesDetailsQueries.SeriesDetailsGateway(singleton.gatewayClient(), resourceProvider());
        }

        private documentSteps.DocumentStepsRepository documentStepsRepository() {
            return new documentSteps.DocumentStepsRepository(singleton.primaryService(), uploadRepository(),
                    resourceProvider(), appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private rideCancellation.CancelWarningInteractor cancelWarningInteractor() {
            return new rideCancellation.CancelWarningInteractor(userRepository());
        }

        private seriesDetails.SeriesDetailsInteractor seriesDetailsInteractor() {
            return new seriesDetails.SeriesDetailsInteractor(seriesDetailsRepository(), resourceProvider(), sessionStore());
        }

        private profileDocuments.ProfileDocumentsFormatter profileDocumentsFormatter() {
            return new profileDocuments.ProfileDocumentsFormatter(resourceProvider(), sessionStore());
        }

        private notificationPermission.NotificationPermissionChecker notificationPermissionChecker() {
            return new notificationPermission.NotificationPermissionChecker(
                    appContext.ContextFactory.provideContext(singleton.appContextModule), resourceProvider());
        }

        private seriesListQueries.SeriesListGateway seriesListGateway() {
            return new seriesListQueries.SeriesListGateway(singleton.gatewayClient(), resourceProvider());
        }

        /**
         * Uses the secondary service, not the primary one.
         */
        private profileDocuments.ProfileDocumentsRepository profileDocumentsRepository() {
            return new profileDocuments.ProfileDocumentsRepository(singleton.secondaryService());
        }

        private outOfMetro.OutOfMetroFormatter outOfMetroFormatter() {
            return new outOfMetro.OutOfMetroFormatter(resourceProvider());
        }

        private serviceableAreas.ServiceableAreasFormatter serviceableAreasFormatter() {
            return new serviceableAreas.ServiceableAreasFormatter(resourceProvider());
        }

        private signUpDocuments.SignUpDocumentsRepository signUpDocumentsRepository() {
            return new signUpDocuments.SignUpDocumentsRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), resourceProvider(),
                    signUpPreferences(), uploadRepository());
        }

        private outOfMetro.OutOfMetroRepository outOfMetroRepository() {
            return new outOfMetro.OutOfMetroRepository(singleton.primaryService());
        }

        private serviceableAreas.ServiceableAreasRepository serviceableAreasRepository() {
            return new serviceableAreas.ServiceableAreasRepository(singleton.primaryService());
        }

        private driveToDestination.DestinationFormatter destinationFormatter() {
            return new driveToDestination.DestinationFormatter(singleton.deviceUtilsProvider.get());
        }

        private outOfService.OutOfServiceFormatter outOfServiceFormatter() {
            return new outOfService.OutOfServiceFormatter(resourceProvider());
        }

        private settings.SettingsRepository settingsRepository() {
            return new settings.SettingsRepository(singleton.primaryService(), singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private driverProfile.DriverProfileFormatter driverProfileFormatter() {
            return new driverProfile.DriverProfileFormatter(resourceProvider());
        }

        private outOfService.OutOfServiceRepository outOfServiceRepository() {
            return new outOfService.OutOfServiceRepository(singleton.primaryService());
        }

        private referralShare.ReferralCodeGateway referralCodeGateway() {
            return new referralShare.ReferralCodeGateway(singleton.gatewayClient(), sessionStore());
        }

        /**
         * Uses the secondary service. Its session store and resource provider are built fresh.
         */
        private app.profile.DriverProfileRepository driverProfileRepository() {
            return new app.profile.DriverProfileRepository(singleton.secondaryService(), sessionStore(), resourceProvider());
        }

        private phoneCodeReAuth.ReAuthCodeRepository reAuthCodeRepository() {
            return new phoneCodeReAuth.ReAuthCodeRepository(resourceProvider(), singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private referralShareData.ReferralShareRepository referralShareRepository() {
            return new referralShareData.ReferralShareRepository(
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.primaryService(),
                    resourceProvider());
        }

        private riderDropOffQueries.RiderDropOffGateway riderDropOffGateway() {
            return new riderDropOffQueries.RiderDropOffGateway(singleton.gatewayClient());
        }

        private phoneCode.PhoneCodeRepository phoneCodeRepository() {
            return new phoneCode.PhoneCodeRepository(resourceProvider(), singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private signUpStorage.SignUpPreferences signUpPreferences() {
            return new signUpStorage.SignUpPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private dropOffRider.DropOffPreferences dropOffPreferences() {
            return new dropOffRider.DropOffPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private phoneReAuth.PhoneReAuthRepository phoneReAuthRepository() {
            return new phoneReAuth.PhoneReAuthRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private navStops.NavStopFormatter navStopFormatter() {
            return new navStops.NavStopFormatter(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    resourceProvider());
        }

        private homeWidgets.HomeAlertsMapper homeAlertsMapper() {
            return new homeWidgets.HomeAlertsMapper(resourceProvider());
        }

        private phoneVerification.PhoneNumberRepository phoneNumberRepository() {
            return new phoneVerification.PhoneNumberRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private navLocation.NavLocationFormatter navLocationFormatter() {
            return new navLocation.NavLocationFormatter(resourceProvider(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.deviceUtilsProvider.get());
        }

        private eligibleSeries.EligibleSeriesRepository eligibleSeriesRepository() {
            return new eligibleSeries.EligibleSeriesRepository(singleton.primaryService());
        }

        private pickUpRider.PickUpPreferences pickUpPreferences() {
            return new pickUpRider.PickUpPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private cartQueries.CartGateway cartGateway() {
            return new cartQueries.CartGateway(singleton.gatewayClient());
        }

        private emailQueries.EmailGateway emailGateway() {
            return new emailQueries.EmailGateway(singleton.gatewayClient(), sessionStore());
        }

        private claimMap.ClaimMapTimeFormatter claimMapTimeFormatter() {
            return new claimMap.ClaimMapTimeFormatter(singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private shoppingCart.CartInteractor cartInteractor() {
            return new shoppingCart.CartInteractor(cartTextProvider(), cartRepository(), cartTimeFormatter(),
                    resourceProvider(), singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private seriesExpandedQueries.SeriesExpandedGateway seriesExpandedGateway() {
            return new seriesExpandedQueries.SeriesExpandedGateway(singleton.gatewayClient());
        }

        private expandedList.ExpandedListPreferences expandedListPreferences() {
            return new expandedList.ExpandedListPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private signUpSession.SignUpSessionGateway signUpSessionGateway() {
            return new signUpSession.SignUpSessionGateway(singleton.gatewayClient(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.deviceUtilsProvider.get());
        }

        private experienceQueries.ExperienceListGateway experienceListGateway() {
            return new experienceQueries.ExperienceListGateway(singleton.gatewayClient(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private marketplaceListing.ListingTimeFormatter listingTimeFormatter() {
            return new marketplaceListing.ListingTimeFormatter(singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Reaches primaryService() three times: directly, inside uploadRepository() and inside
         * emailSignUpRepository().
         */
        private app.signup2.SignUpRepository signUpRepository() {
            return new app.signup2.SignUpRepository(signUpPreferences(), singleton.deviceUtilsProvider.get(),
                    singleton.primaryService(), appContext.ContextFactory.provideContext(singleton.appContextModule),
                    uploadRepository(), emailSignUpRepository());
        }

        private marketplaceListing.ListingDateFormatter listingDateFormatter() {
            return new marketplaceListing.ListingDateFormatter(
                    appContext.ContextFactory.provideContext(singleton.appContextModule), singleton.deviceUtilsProvider.get());
        }

        private seriesExpanded.SeriesExpandedPreferences seriesExpandedPreferences() {
            return new seriesExpanded.SeriesExpandedPreferences(
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private training.TrainingRepository trainingRepository() {
            return new training.TrainingRepository(singleton.primaryService(), uploadRepository());
        }

        private genderIdentity.GenderIdentityFormatter genderIdentityFormatter() {
            return new genderIdentity.GenderIdentityFormatter(resourceProvider());
        }

        private myRides.MyRidesTimeFormatter myRidesTimeFormatter() {
            return new myRides.MyRidesTimeFormatter(singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private signUpWeb.SignUpWebRepository signUpWebRepository() {
            return new signUpWeb.SignUpWebRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    singleton.primaryService(), uploadRepository());
        }

        /**
         * Builds its own cancellationRepository(). View model 8 gets another one inside
         * ixsaToInteractor(), so that view model holds two.
         */
        private cancellation.CancellationInteractor cancellationInteractor() {
            return new cancellation.CancellationInteractor(cancellationRepository());
        }

        private rideDetails.RideDetailsTimeFormatter rideDetailsTimeFormatter() {
            return new rideDetails.RideDetailsTimeFormatter(singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private singleSidedUpload.SingleSidedUploadFormatter singleSidedUploadFormatter() {
            return new singleSidedUpload.SingleSidedUploadFormatter(resourceProvider());
        }

        private homeWidgets.HomeRidesMapper homeRidesMapper() {
            return new homeWidgets.HomeRidesMapper(resourceProvider(), homeScreenRepository());
        }

        private shoppingCart.CartTimeFormatter cartTimeFormatter() {
            return new shoppingCart.CartTimeFormatter(singleton.deviceUtilsProvider.get(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private claimMap.ClaimMapSettings claimMapSettings() {
            return new claimMap.ClaimMapSettings(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private helpCenterQueries.HelpCenterGateway helpCenterGateway() {
            return new helpCenterQueries.HelpCenterGateway(singleton.gatewayClient(), sessionStore());
        }

        private seriesList.SeriesListFormatter seriesListFormatter() {
            return new seriesList.SeriesListFormatter(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    singleton.deviceUtilsProvider.get());
        }

        private expandedList.ExpandedListFormatter expandedListFormatter() {
            return new expandedList.ExpandedListFormatter(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private helpCenter.HelpCenterRepository helpCenterRepository() {
            return new helpCenter.HelpCenterRepository(resourceProvider(), sessionStore(), userRepository(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Takes its own uploadFileReader() and uploadErrorFormatter(). It is not shared with any
         * other helper in the same view model.
         */
        private documentUploadFlow.DocumentUploadInteractor documentUploadInteractor() {
            return new documentUploadFlow.DocumentUploadInteractor(uploadFileReader(), uploadErrorFormatter(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private marketplaceListing.ListingPreferences listingPreferences() {
            return new marketplaceListing.ListingPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private pickupHelpQueries.PickupHelpGateway pickupHelpGateway() {
            return new pickupHelpQueries.PickupHelpGateway(singleton.gatewayClient(), sessionStore());
        }

        /**
         * Two gatewayClient() calls, one direct and one inside remoteConfigGateway(). Used by view
         * models 0, 16, 18, 52, 67 and 91.
         */
        private profileData.ProfileGateway profileGateway() {
            return new profileData.ProfileGateway(singleton.gatewayClient(), sessionStore(), remoteConfigGateway());
        }

        private myRides.MyRidesPreferences myRidesPreferences() {
            return new myRides.MyRidesPreferences(appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private pickupHelpStorage.PickupHelpPreferences pickupHelpPreferences() {
            return new pickupHelpStorage.PickupHelpPreferences(
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private promotionDetailsQueries.PromotionDetailsGateway promotionDetailsGateway() {
            return new promotionDetailsQueries.PromotionDetailsGateway(singleton.gatewayClient());
        }

        private ssnQueries.SsnGateway ssnGateway() {
            return new ssnQueries.SsnGateway(singleton.gatewayClient(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private pickupHelp.PickupHelpRepository pickupHelpRepository() {
            return new pickupHelp.PickupHelpRepository(resourceProvider(), sessionStore(), singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        private promotionDetails.PromotionDetailsInteractor promotionDetailsInteractor() {
            return new promotionDetails.PromotionDetailsInteractor(
                    appContext.ContextFactory.provideContext(singleton.appContextModule), promotionsPreferences(),
                    resourceProvider(), sessionStore());
        }

        private ssn.SsnRepository ssnRepository() {
            return new ssn.SsnRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    resourceProvider(), uploadRepository());
        }

        private tripHistory.TripHistoryFormatter tripHistoryFormatter() {
            return new tripHistory.TripHistoryFormatter(resourceProvider());
        }

        private app.promotions3.PromotionDetailsRepository promotionDetailsRepository() {
            return new app.promotions3.PromotionDetailsRepository(singleton.primaryService(), resourceProvider());
        }

        private documentStepsQueries.DocumentStepsGateway documentStepsGateway() {
            return new documentStepsQueries.DocumentStepsGateway(singleton.gatewayClient());
        }

        private tripHistory.TripHistoryRepository tripHistoryRepository() {
            return new tripHistory.TripHistoryRepository(singleton.primaryService());
        }

        private promotionsStorage.PromotionsPreferences promotionsPreferences() {
            return new promotionsStorage.PromotionsPreferences(
                    appContext.ContextFactory.provideContext(singleton.appContextModule), sessionStore());
        }

        private emailSignUp.EmailSignUpRepository emailSignUpRepository() {
            return new emailSignUp.EmailSignUpRepository(singleton.primaryService(),
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Uses the secondary service. The mapper paired with it in view model 26 is constructed
         * inline.
         */
        private history.HistoryRepository historyRepository() {
            return new history.HistoryRepository(singleton.secondaryService());
        }

        private rideDetailsStorage.RideDetailsPreferences rideDetailsPreferences() {
            return new rideDetailsStorage.RideDetailsPreferences(
                    appContext.ContextFactory.provideContext(singleton.appContextModule));
        }

        /**
         * Builds primaryService() each time. It is reached from document, sign-up, training, SSN,
         * support and web repositories, each with its own copy.
         */
        private uploads.UploadRepository uploadRepository() {
            return new uploads.UploadRepository(appContext.ContextFactory.provideContext(singleton.appContextModule),
                    singleton.primaryService());
        }

        /**
         * Worked count: three HomeScreenRepository objects (through homeRidesMapper,
         * homeStatsMapper and directly) and five ResourceProvider objects (header, rides, stats
         * and alerts mappers, plus the direct one).
         */
        private homeWidgets.HomeScreenInteractor homeScreenInteractor() {
            return new homeWidgets.HomeScreenInteractor(homeHeaderMapper(), homeRidesMapper(), homeStatsMapper(),
                    homeAlertsMapper(), homeSessionMapper(), resourceProvider(), homeScreenRepository());
        }

        private qualifications.QualificationsRepository qualificationsRepository() {
            return new qualifications.QualificationsRepository(singleton.primaryService());
        }

        private navStops.NavMessageFormatter navMessageFormatter() {
            return new navStops.NavMessageFormatter(resourceProvider());
        }

        /**
         * Keys are the view models' full class names written as strings, with capacity 95 matching
         * the entries. The two same-named pairs, ContactSupportViewModel and
         * DropOffRiderViewModel, stay apart only because the package is part of the key. Each
         * value is the bare provider assigned in initialize(), so every lookup builds a new view
         * model.
         */
        @Override
        public Map<String, providers.InstanceProvider<ViewModel>> viewModelProviders() {
            return injection.ProviderMapBuilder.create(95)
                    .put("com.teltanix.driver.profile.account.details.AccountDetailsViewModel", accountDetailsViewModelProvider)
                    .put("com.teltanix.driver.signUp.experienceAdd.AddExperienceViewModel", addExperienceViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalViewModel", approvedRemovalViewModelProvider)
                    .put("com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileViewModel", cannotProcessFileViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.documentUpload.viewModel.CannotProcessViewModel", cannotProcessViewModelProvider)
                    .put("us.cylevik.common.testScreen.env.ChangeEnvViewModel", changeEnvViewModelProvider)
                    .put("com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapViewModel", claimOverviewMapViewModelProvider)
                    .put("com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesViewModel", claimSeriesViewModelProvider)
                    .put("com.teltanix.driver.tripDetails.IxsaToDetailsViewModel", ixsaToDetailsViewModelProvider)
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
                    .put("com.teltanix.driver.tripInProgress.selneRia.SelneRiaViewModel", selneRiaViewModelProvider)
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
                    .put("com.teltanix.driver.rideFlow.navContainer.PrileDexViewModel", prileDexViewModelProvider)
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
                    .put("com.teltanix.driver.rideFlow.contactRiders.MeltaFenViewModel", meltaFenViewModelProvider)
                    .put("com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffViewModel", riderDropOffViewModelProvider)
                    .put("com.teltanix.driver.rideFlow.dorvaNex.DorvaNexViewModel", dorvaNexViewModelProvider)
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
                    .put("com.teltanix.driver.signUp.experienceList.QuaveVoViewModel", quaveVoViewModelProvider)
                    .put("com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsViewModel", signUpForAlertsViewModelProvider)
                    .put("com.teltanix.driver.signUp.requirements.SignUpRequirementsViewModel", signUpRequirementsViewModelProvider)
                    .put("com.teltanix.driver.signUp.documents.training.FenvoDorViewModel", fenvoDorViewModelProvider)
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
         * One class for all 95 view models, with the id choosing the constructor. It holds the
         * root, retained graph and this view-model graph, so a case can read root providers, this
         * graph's handle and its helpers.
         */
        private static final class SwitchingProvider<T> implements providers.InstanceProvider<T> {

            private final SingletonCImpl singleton;

            private final ActivityRetainedCImpl retainedGraph;

            private final ViewModelCImpl viewModelGraph;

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
                // Every case passes the Application from ApplicationFactory first, while the
                // helpers receive the plain Context from ContextFactory. The order of the
                // remaining arguments follows each constructor. savedStateHandle is second in most
                // cases, third in ids 7 and 70, and last in id 65.
                switch (id) {
                    // Two primaryService() chains (accountDetailsRepository and the
                    // session-store-free profileGateway side uses gateway clients instead), two
                    // session stores and two gateway clients.
                    case 0:
                        return (T) new AccountDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.accountDetailsRepository(),
                                viewModelGraph.sessionStore(), viewModelGraph.accountDetailsFormatter(),
                                viewModelGraph.profileGateway());
                    case 1:
                        return (T) new AddExperienceViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.experienceGateway(),
                                viewModelGraph.resourceProvider());
                    case 2:
                        return (T) new ApprovedRemovalViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.approvedRemovalRepository());
                    // Needs only the Application and the handle. The same holds for ids 41, 63,
                    // 76, 82 and 92.
                    case 3:
                        return (T) new CannotProcessFileViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    case 4:
                        return (T) new CannotProcessViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentRequirementsGateway());
                    // The only case that reads environmentStoreProvider, so every
                    // ChangeEnvViewModel under one root goes through the same provider.
                    case 5:
                        return (T) new ChangeEnvViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, singleton.environmentStoreProvider.get());
                    case 6:
                        return (T) new ClaimOverviewMapViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.claimMapInteractor(),
                                viewModelGraph.claimMapGateway());
                    // The handle comes after the resource provider here, matching this constructor
                    // rather than the order most cases use.
                    case 7:
                        return (T) new ClaimSeriesViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceProvider(), viewModelGraph.savedStateHandle);
                    // Holds two CancellationRepository objects, one in ixsaToInteractor() and
                    // one in cancellationInteractor(), plus three session stores inside
                    // ixsaToMapper().
                    case 8:
                        return (T) new IxsaToDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.ixsaToMapper(),
                                viewModelGraph.ixsaToInteractor(), viewModelGraph.cancellationInteractor());
                    // signUpDocumentsRepository() is paired with documentRequirementsGateway(), as
                    // in ids 57, 79, 87, 88 and 89.
                    case 9:
                        return (T) new ConfirmDocumentsInfoViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpDocumentsRepository(), viewModelGraph.documentRequirementsGateway());
                    // Builds the rideFlow.contactSupport class named by the import, matching the
                    // provider type at id 10.
                    case 10:
                        return (T) new ContactSupportViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.rideSupportInteractor(), viewModelGraph.sessionStore());
                    // Builds the signUp.documents.contact class by full name, matching the
                    // provider type at id 11.
                    case 11:
                        return (T) new com.teltanix.driver.signUp.documents.contact.ContactSupportViewModel(
                                appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentSupportRepository(), viewModelGraph.documentRequirementsGateway());
                    case 12:
                        return (T) new CopyNavAddressViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.navAddressGateway());
                    // Takes only the Application. The same holds for ids 54, 83, 84 and 90.
                    case 13:
                        return (T) new CovidCheckViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule));
                    case 14:
                        return (T) new CurrentPromotionsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.promotionsRepository(), viewModelGraph.promotionsFormatter(),
                                viewModelGraph.promotionsGateway());
                    case 15:
                        return (T) new DocumentStepsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.documentStepsRepository(), viewModelGraph.documentStepsGateway(),
                                viewModelGraph.onboardingInteractor());
                    // Its repository uses the secondary service, while profileGateway() uses
                    // gateway clients.
                    case 16:
                        return (T) new DocumentsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.profileDocumentsRepository(),
                                viewModelGraph.profileDocumentsFormatter(), viewModelGraph.profileGateway());
                    case 17:
                        return (T) new DriveToDestinationViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.destinationFormatter(), viewModelGraph.sessionStore());
                    // Its repository uses the secondary service.
                    case 18:
                        return (T) new DriverProfileViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.driverProfileRepository(), viewModelGraph.driverProfileFormatter(),
                                viewModelGraph.profileGateway());
                    case 19:
                        return (T) new DropOffRiderViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.tripEventsRepository(),
                                viewModelGraph.riderCommunicationGateway(), viewModelGraph.dropOffPreferences());
                    // The container variant of DropOffRiderViewModel. Both mappers are constructed
                    // inline, and it reaches primaryService() through userRepository().
                    case 20:
                        return (T) new com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderViewModel(
                                appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, new rideFlowState.RideFlowStateMapper(),
                                new dropOffRider.DropOffMapper(), viewModelGraph.resourceProvider(),
                                viewModelGraph.userRepository(), viewModelGraph.navAddressGateway());
                    case 21:
                        return (T) new EligibleSeriesRidesViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.eligibleSeriesRepository(),
                                new eligibleSeries.EligibleSeriesMapper());
                    case 22:
                        return (T) new GenderIdentityViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.genderIdentityFormatter());
                    case 23:
                        return (T) new HelpCenterViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.helpCenterRepository(), viewModelGraph.helpCenterGateway());
                    case 24:
                        return (T) new SelneRiaViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.pickupHelpRepository(),
                                viewModelGraph.pickupHelpGateway(), viewModelGraph.pickupHelpPreferences());
                    case 25:
                        return (T) new HistoryTripDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.tripHistoryFormatter(),
                                viewModelGraph.tripHistoryRepository());
                    // The history repository uses the secondary service. The mapper is constructed
                    // inline.
                    case 26:
                        return (T) new HistoryViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.historyRepository(), new history.HistoryMapper());
                    // Four HomeScreenRepository objects in total: one passed directly and three
                    // inside homeScreenInteractor().
                    case 27:
                        return (T) new HomeScreenViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.homeScreenRepository(), viewModelGraph.homeScreenInteractor(),
                                viewModelGraph.homeContentRepository());
                    case 28:
                        return (T) new LoginFlowViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.userRepository());
                    case 29:
                        return (T) new ManualDocEntryViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.manualEntryRepository(),
                                viewModelGraph.uploadErrorFormatter(), viewModelGraph.documentTypesGateway());
                    case 30:
                        return (T) new MarketplaceContainerViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.marketplaceRepository());
                    case 31:
                        return (T) new MarketplaceExpandedListViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.expandedListInteractor(), viewModelGraph.expandedListGateway());
                    case 32:
                        return (T) new MarketplaceListViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.listingInteractor(),
                                viewModelGraph.marketplaceListGateway(), viewModelGraph.listingDateFormatter());
                    case 33:
                        return (T) new MarketplaceSeriesExpandedListViewModel(
                                appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.seriesExpandedInteractor(), viewModelGraph.seriesExpandedGateway());
                    case 34:
                        return (T) new MarketplaceSeriesListViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.seriesListInteractor(),
                                viewModelGraph.seriesListGateway(), viewModelGraph.listingDateFormatter());
                    case 35:
                        return (T) new MilitaryExemptionUploadViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.militaryExemptionInteractor(), viewModelGraph.uploadErrorFormatter());
                    case 36:
                        return (T) new MyRidesViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.myRidesInteractor());
                    case 37:
                        return (T) new MySeriesListViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceProvider());
                    // The largest argument list, with twelve values. Three mappers are constructed
                    // inline, and the root's DeviceUtils is reached three times: in
                    // prileDexInteractor(), in navLocationInteractor() through its formatter, and
                    // in navAddressGateway().
                    case 38:
                        return (T) new PrileDexViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.prileDexInteractor(),
                                viewModelGraph.navLocationInteractor(), viewModelGraph.navAppResolver(),
                                viewModelGraph.navSettingsStore(), new navStops.NavStopMapper(), new navStops.NavRouteMapper(),
                                new navStops.NavEventMapper(), viewModelGraph.navStopFormatter(),
                                viewModelGraph.navMessageFormatter(), viewModelGraph.navAddressGateway());
                    case 39:
                        return (T) new NavigationViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.navigationFormatter(),
                                viewModelGraph.navigationGateway());
                    case 40:
                        return (T) new NonCancellableRideWarningViewModel(
                                appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.cancelWarningInteractor());
                    case 41:
                        return (T) new NotInterestedViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    // Takes the root's DeviceUtils directly, alongside a freshly built permission
                    // checker.
                    case 42:
                        return (T) new NotificationPermissionViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.notificationPermissionChecker(),
                                singleton.deviceUtilsProvider.get());
                    case 43:
                        return (T) new OutOfMetroViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.outOfMetroRepository(), viewModelGraph.outOfMetroFormatter());
                    case 44:
                        return (T) new OutOfServiceViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.outOfServiceRepository(), viewModelGraph.outOfServiceFormatter());
                    case 45:
                        return (T) new PhoneNumberCodeReAuthViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.reAuthCodeRepository(), viewModelGraph.onboardingInteractor());
                    case 46:
                        return (T) new PhoneNumberCodeViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneCodeRepository());
                    case 47:
                        return (T) new PhoneNumberReAuthViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneReAuthRepository());
                    case 48:
                        return (T) new PhoneNumberViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.phoneNumberRepository());
                    case 49:
                        return (T) new PickUpRiderContainerViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, new rideFlowState.RideFlowStateMapper(),
                                new pickUpContainer.PickUpMapper(), viewModelGraph.resourceProvider(),
                                viewModelGraph.navAddressGateway());
                    case 50:
                        return (T) new PickUpRiderViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.tripEventsRepository(),
                                viewModelGraph.pickUpPreferences(), viewModelGraph.riderCommunicationGateway());
                    case 51:
                        return (T) new PromotionDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.promotionDetailsRepository(), viewModelGraph.promotionDetailsInteractor(),
                                viewModelGraph.promotionDetailsGateway());
                    case 52:
                        return (T) new QualificationsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.qualificationsRepository(),
                                viewModelGraph.profileGateway());
                    case 53:
                        return (T) new ReasonResponseViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.resourceProvider());
                    case 54:
                        return (T) new ReauthorizeContainerViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule));
                    case 55:
                        return (T) new ReferAndEarnViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.referralFeedRepository(), new referralFeed.ReferralFeedMapper());
                    case 56:
                        return (T) new RegionBonusViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.regionBonusRepository(), viewModelGraph.regionBonusFormatter());
                    case 57:
                        return (T) new RequiredDocumentsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpDocumentsRepository(), viewModelGraph.documentRequirementsGateway());
                    case 58:
                        return (T) new RideDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.rideDetailsInteractor(), viewModelGraph.rideDetailsGateway(),
                                viewModelGraph.rideDetailsPreferences());
                    case 59:
                        return (T) new RiderContactViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.riderContactRepository(),
                                viewModelGraph.tripEventsRepository(), viewModelGraph.riderContactPreferences(),
                                viewModelGraph.riderCommunicationGateway());
                    case 60:
                        return (T) new MeltaFenViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.meltaFenInteractor(),
                                viewModelGraph.tripEventsRepository(), new meltafen.MeltaFenMapper(),
                                viewModelGraph.riderCommunicationGateway());
                    case 61:
                        return (T) new RiderDropOffViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.dropOffFormatter(),
                                viewModelGraph.dropOffInteractor(), viewModelGraph.riderDropOffGateway());
                    case 62:
                        return (T) new DorvaNexViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.navAddressGateway());
                    case 63:
                        return (T) new RiderPickUpViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    case 64:
                        return (T) new SafetyCheckContainerViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.safetyCheckRepository(),
                                viewModelGraph.resourceProvider());
                    // The handle is passed last here, matching this constructor.
                    case 65:
                        return (T) new SeriesDetailsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.seriesDetailsInteractor(), viewModelGraph.seriesDetailsGateway(),
                                viewModelGraph.savedStateHandle);
                    case 66:
                        return (T) new ServiceableAreasViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.serviceableAreasRepository(), viewModelGraph.serviceableAreasFormatter());
                    case 67:
                        return (T) new SettingsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.settingsRepository(),
                                viewModelGraph.profileGateway());
                    case 68:
                        return (T) new ShareReferralCodeViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.referralShareRepository(), viewModelGraph.referralCodeGateway());
                    case 69:
                        return (T) new ShoppingCartViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.cartInteractor(), viewModelGraph.cartGateway());
                    // The handle comes after the resource provider here, matching this
                    // constructor.
                    case 70:
                        return (T) new SignUpAvailabilityViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceProvider(), viewModelGraph.savedStateHandle);
                    // Takes the root's DeviceUtils directly. No repository or gateway is involved.
                    case 71:
                        return (T) new SignUpContactInfoViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, singleton.deviceUtilsProvider.get());
                    // Two onboarding gateways, one inside onboardingInteractor() and one inside
                    // signUpFlowInteractor(). signUpRepository() reaches primaryService() three
                    // times.
                    case 72:
                        return (T) new SignUpContainerViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.signUpRepository(),
                                viewModelGraph.signUpSessionGateway(), viewModelGraph.onboardingInteractor(),
                                viewModelGraph.signUpFlowInteractor());
                    case 73:
                        return (T) new SignUpEmailViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.emailSignUpRepository(),
                                viewModelGraph.sessionStore());
                    case 74:
                        return (T) new QuaveVoViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.resourceProvider(), viewModelGraph.experienceListGateway());
                    case 75:
                        return (T) new SignUpForAlertsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.alertsSignUpGateway());
                    case 76:
                        return (T) new SignUpRequirementsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    case 77:
                        return (T) new FenvoDorViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.trainingRepository(), viewModelGraph.documentRequirementsGateway());
                    // Three onboarding gateways: one passed directly, one inside
                    // onboardingInteractor() and one inside signUpFlowInteractor().
                    case 78:
                        return (T) new SignUpWebViewViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.signUpWebRepository(),
                                viewModelGraph.onboardingGateway(), viewModelGraph.onboardingInteractor(),
                                viewModelGraph.signUpFlowInteractor());
                    case 79:
                        return (T) new SingleDocumentInfoViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.signUpDocumentsRepository(),
                                viewModelGraph.documentRequirementsGateway());
                    // The mapper is constructed inline. One upload file reader comes from
                    // documentUploadInteractor().
                    case 80:
                        return (T) new SingleSidedDocUploadViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.singleSidedUploadFormatter(),
                                new singleSidedUpload.SingleSidedUploadMapper(), viewModelGraph.documentSubmitInteractor(),
                                viewModelGraph.documentCheckInteractor(), viewModelGraph.documentUploadInteractor(),
                                viewModelGraph.uploadInstructionsFormatter(), viewModelGraph.documentTypesGateway());
                    case 81:
                        return (T) new SsnCollectionViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.ssnRepository(), viewModelGraph.ssnGateway());
                    case 82:
                        return (T) new TermsOfUseViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    case 83:
                        return (T) new TripCancellationReasonsViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule));
                    case 84:
                        return (T) new TripFlowViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule));
                    // Two upload file readers (twoSidedUploadInteractor and
                    // documentUploadInteractor) and two upload error formatters (direct and inside
                    // documentUploadInteractor). The mapper is constructed inline.
                    case 85:
                        return (T) new TwoSidedDocUploadViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.twoSidedUploadInteractor(),
                                new twoSidedUpload.TwoSidedUploadMapper(), viewModelGraph.uploadErrorFormatter(),
                                viewModelGraph.documentSubmitInteractor(), viewModelGraph.documentCheckInteractor(),
                                viewModelGraph.documentUploadInteractor(), viewModelGraph.uploadInstructionsFormatter(),
                                viewModelGraph.documentTypesGateway());
                    case 86:
                        return (T) new UpdateEmailViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.emailErrorFormatter(),
                                viewModelGraph.emailUpdateRepository(), viewModelGraph.emailGateway());
                    case 87:
                        return (T) new UploadDriversLicenseViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpDocumentsRepository(), viewModelGraph.documentRequirementsGateway());
                    case 88:
                        return (T) new UploadMilitaryExemptionViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpDocumentsRepository(), viewModelGraph.documentRequirementsGateway());
                    case 89:
                        return (T) new UploadSingleFileDocumentViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.signUpDocumentsRepository(), viewModelGraph.documentRequirementsGateway());
                    case 90:
                        return (T) new VehicleCheckViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule));
                    case 91:
                        return (T) new VehiclesViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.vehicleRepository(),
                                viewModelGraph.sessionStore(), viewModelGraph.vehicleFormatter(),
                                viewModelGraph.profileGateway());
                    case 92:
                        return (T) new WebViewViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle);
                    case 93:
                        return (T) new WeeklyEarningsReportViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.earningsReportFormatter());
                    case 94:
                        return (T) new ZipcodeSearchViewModel(appContext.ApplicationFactory.provideApplication(singleton.appContextModule),
                                viewModelGraph.savedStateHandle, viewModelGraph.zipcodeRepository(),
                                viewModelGraph.zipcodeGateway());
                    // initialize() assigns only ids 0 to 94, so any other id lands here at the
                    // first get(), not when the provider is created.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
