/*
 * An activity-level Dagger component for Hilt. Besides ActivityComponent, it exposes the builder
 * that fragment components come from and the source of each activity's default view-model factory,
 * and it implements one injector interface per listed screen. For 25 activities, the interface's
 * inject or injectActivity method is a final override that passes the instance to a matching
 * abstract injectX method, so the concrete subclass only writes those injectX bodies and cannot
 * change the routing. Because the class is abstract, any listed interface method it does not
 * define here is also left for that subclass to implement.
 */
package components;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Activity component: every activity's injector, the fragment-component builder and the default
 * view-model factory source.
 */
public abstract class ActivityGraph implements ActivityComponent, dagger.hilt.internal.GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        com.teltanix.driver.dailyCheck.container.SafetyCheckContainerInjector,
        com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryInjector,
        com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadActivityInjector,
        com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadActivityInjector,
        com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadActivityInjector,
        com.teltanix.driver.entryPoint.main.view.MainActivityInjector,
        com.teltanix.driver.history.details.HistoryTripDetailsActivityInjector,
        com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportActivity_GeneratedInjector,
        com.teltanix.driver.home.helpCenter.HelpCenterActivity_GeneratedInjector,
        com.teltanix.driver.loginFlow.login.view.LoginFlowActivity_GeneratedInjector,
        com.teltanix.driver.loginFlow.resetPassword.view.ResetLinkSentActivityInjector,
        com.teltanix.driver.marketplace.container.MarketplaceContainerActivityInjector,
        com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivityInjector,
        com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesActivityInjector,
        com.teltanix.driver.marketplace.rideDetails.RideDetailsActivityInjector,
        com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivityInjector,
        com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListInjector,
        com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsInjector,
        com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListInjector,
        com.teltanix.driver.profile.account.details.AccountDetailsActivityInjector,
        com.teltanix.driver.profile.account.email.UpdateEmailActivityInjector,
        com.teltanix.driver.profile.account.gender.GenderIdentityActivityInjector,
        com.teltanix.driver.profile.container.DriverProfileActivityInjector,
        com.teltanix.driver.profile.documents.DocumentsActivityInjector,
        com.teltanix.driver.profile.qualifications.QualificationsActivityInjector,
        com.teltanix.driver.profile.settings.SettingsActivityInjector,
        com.teltanix.driver.profile.ssn.SsnCollectionActivityInjector,
        com.teltanix.driver.profile.vehicles.VehiclesActivityInjector,
        com.teltanix.driver.promotions.details.PromotionDetailsInjector,
        com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerInjector,
        com.teltanix.driver.pushNotifications.permission.NotificationPermissionInjector,
        com.teltanix.driver.referral.regionBonuses.RegionBonusActivityInjector,
        com.teltanix.driver.referral.shareCode.ShareReferralCodeActivityInjector,
        com.teltanix.driver.rideFlow.contactRider.RiderContactActivityInjector,
        com.teltanix.driver.rideFlow.contactRiders.ContactRidersActivityInjector,
        com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivityInjector,
        com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressActivityInjector,
        com.teltanix.driver.rideFlow.dorvaNex.RiderNotesActivityComponent,
        com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivityInjector,
        com.teltanix.driver.rideFlow.navContainer.NavFlowActivityInjector,
        com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivityComponent,
        com.teltanix.driver.signUp.container.SignUpContainerInjector,
        com.teltanix.driver.signUp.documents.contact.ContactDocumentSupportInjector,
        com.teltanix.driver.signUp.documents.documentUpload.activity.CannotProcessInjector,
        com.teltanix.driver.signUp.documents.documentUpload.activity.UploadDriversLicenseInjector,
        com.teltanix.driver.signUp.documents.documentUpload.activity.UploadMilitaryExemptionInjector,
        com.teltanix.driver.signUp.documents.documentUpload.activity.UploadSingleFileDocumentInjector,
        com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoInjector,
        com.teltanix.driver.signUp.documents.manualDocumentEntry.singleDocumentInfo.SingleDocumentInfoInjector,
        com.teltanix.driver.signUp.experienceAdd.AddExperienceActivityInjector,
        com.teltanix.driver.signUp.notInterested.NotInterestedActivityInjector,
        com.teltanix.driver.signUp.serviceableAreas.ServiceableAreasActivityInjector,
        com.teltanix.driver.signUp.signUpForAlerts.SignUpForAlertsActivityInjector,
        com.teltanix.driver.signUp.tokenRefresh.container.ReauthorizeContainerActivityInjector,
        com.teltanix.driver.signUp.web.SignUpWebViewInjector,
        com.teltanix.driver.signUp.zipcodeOutOfMetro.OutOfMetroInjector,
        com.teltanix.driver.signUp.zipcodeOutOfService.OutOfServiceInjector,
        com.teltanix.driver.tripCancellationWarning.assistedCancelWarning.NonCancellableRideWarningActivityInjector,
        com.teltanix.driver.tripDetails.ClaimedRideDetailsActivityInjector,
        com.teltanix.driver.tripDetails.old.view.TripDetailsActivityInjector,
        com.teltanix.driver.tripInProgress.flowContainer.view.TripFlowActivityInjector,
        com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffEntryPoint,
        com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpEntryPoint,
        com.teltanix.driver.tripInProgress.nav.NavigationActivityInjector,
        com.teltanix.driver.tripInProgress.selneRia.HelpWithPickUpEntryPoint,
        com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalEntryPoint,
        us.cylevik.common.terms.view.TermsOfUseInjector,
        us.cylevik.common.testScreen.env.ChangeEnvInjector {

    // Each injectX takes one activity and returns void, which is Dagger's shape for a
    // members-injection method: it fills that existing instance's injected fields and methods and
    // creates nothing. The method name may differ from the type it takes, as NavFlowActivity does
    // with PrileDexActivity here, so match each pair by its parameter type rather than by its
    // name.
    public abstract void injectNavFlowActivity(com.teltanix.driver.rideFlow.navContainer.PrileDexActivity instance);

    public abstract void injectRideDetailsActivity(com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity instance);

    // Its forwarding override is named injectActivity, not inject, and must keep the name its
    // injector interface declares, or the @Override no longer compiles.
    public abstract void injectMarketplaceExpandedListActivity(com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListActivity instance);

    public abstract void injectMarketplaceContainerActivity(com.teltanix.driver.marketplace.container.MarketplaceContainerActivity instance);

    // DropOffRiderActivity and RiderDropOffActivity are different classes in different packages,
    // and each has its own injectX and its own override.
    public abstract void injectDropOffRiderActivity(com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity instance);

    public abstract void injectPickUpRiderActivity(com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity instance);

    public abstract void injectWeeklyEarningsReportActivity(com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportActivity instance);

    public abstract void injectHelpCenterActivity(com.teltanix.driver.home.helpCenter.HelpCenterActivity instance);

    public abstract void injectMarketplaceSeriesExpandedListActivity(com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListActivity instance);

    public abstract void injectMyPromotionsContainerActivity(com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity instance);

    // RiderPickUpActivity is a separate type from PickUpRiderActivity above, so the two overloads
    // never clash.
    public abstract void injectRiderPickUpActivity(com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpActivity instance);

    public abstract void injectCopyNavAddressActivity(com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressActivity instance);

    // Takes DorvaNexActivity under the RiderNotes name; the inject overload for DorvaNexActivity
    // is the only caller.
    public abstract void injectRiderNotesActivity(com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity instance);

    public abstract void injectSeriesDetailsActivity(com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity instance);

    public abstract void injectClaimOverviewMapActivity(com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity instance);

    public abstract void injectPromotionDetailsActivity(com.teltanix.driver.promotions.details.PromotionDetailsActivity instance);

    public abstract void injectNotificationPermissionActivity(com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity instance);

    public abstract void injectEligibleSeriesRidesActivity(com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesActivity instance);

    public abstract void injectClaimSeriesActivity(com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivity instance);

    // Takes SelneRiaActivity, the @AndroidEntryPoint help screen in this document, under the
    // HelpWithPickUp name.
    public abstract void injectHelpWithPickUpActivity(com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity instance);

    public abstract void injectNavigationActivity(com.teltanix.driver.tripInProgress.nav.NavigationActivity instance);

    // ApprovedRemovalActivity is the screen that SelneRiaActivity launches for rider removal. Hilt
    // builds a separate activity component for each activity instance, so the two screens do not
    // share activity-scoped objects.
    public abstract void injectApprovedRemovalActivity(com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalActivity instance);

    public abstract void injectRiderDropOffActivity(com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffActivity instance);

    // This method and the next take activities from the us.cylevik.common packages, so this
    // component also injects screens outside the driver package.
    public abstract void injectChangeEnvActivity(us.cylevik.common.testScreen.env.ChangeEnvActivity instance);

    public abstract void injectTermsOfUseActivity(us.cylevik.common.terms.view.TermsOfUseActivity instance);

    // Every override here is final and only forwards its argument, so how an activity gets
    // injected is decided entirely by the subclass's injectX.
    @Override
    public final void inject(com.teltanix.driver.rideFlow.navContainer.PrileDexActivity instance) {
        injectNavFlowActivity(instance);
    }

    // The inject overloads differ only in parameter type. Java picks among them by the argument's
    // compile-time type, so a caller needs a reference of the exact activity class.
    @Override
    public final void inject(com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity instance) {
        injectRideDetailsActivity(instance);
    }

    // Named injectActivity to match its interface. The expanded series list and the series details
    // screens below use the same name.
    @Override
    public final void injectActivity(com.teltanix.driver.marketplace.singleExpandedListing.ui.MarketplaceExpandedListActivity instance) {
        injectMarketplaceExpandedListActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.marketplace.container.MarketplaceContainerActivity instance) {
        injectMarketplaceContainerActivity(instance);
    }

    // Routes to injectDropOffRiderActivity; RiderDropOffActivity has its own override further
    // down.
    @Override
    public final void inject(com.teltanix.driver.rideFlow.dropOff.container.DropOffRiderActivity instance) {
        injectDropOffRiderActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.rideFlow.pickUp.container.PickUpRiderActivity instance) {
        injectPickUpRiderActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.history.weeklyReport.WeeklyEarningsReportActivity instance) {
        injectWeeklyEarningsReportActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.home.helpCenter.HelpCenterActivity instance) {
        injectHelpCenterActivity(instance);
    }

    @Override
    public final void injectActivity(com.teltanix.driver.marketplace.seriesListExpanded.ui.MarketplaceSeriesExpandedListActivity instance) {
        injectMarketplaceSeriesExpandedListActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity instance) {
        injectMyPromotionsContainerActivity(instance);
    }

    // Routes to injectRiderPickUpActivity, not injectPickUpRiderActivity, because the parameter
    // type is RiderPickUpActivity.
    @Override
    public final void inject(com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpActivity instance) {
        injectRiderPickUpActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressActivity instance) {
        injectCopyNavAddressActivity(instance);
    }

    // The DorvaNexActivity overload routes to injectRiderNotesActivity.
    @Override
    public final void inject(com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity instance) {
        injectRiderNotesActivity(instance);
    }

    // The third injectActivity override; like the other two, it exists because its injector
    // interface uses that name.
    @Override
    public final void injectActivity(com.teltanix.driver.marketplace.seriesRideDetails.SeriesDetailsActivity instance) {
        injectSeriesDetailsActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.marketplace.mapOverview.ui.ClaimOverviewMapActivity instance) {
        injectClaimOverviewMapActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.promotions.details.PromotionDetailsActivity instance) {
        injectPromotionDetailsActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity instance) {
        injectNotificationPermissionActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.marketplace.promotionEligibleRides.series.EligibleSeriesRidesActivity instance) {
        injectEligibleSeriesRidesActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.marketplace.seriesClaim.ClaimSeriesActivity instance) {
        injectClaimSeriesActivity(instance);
    }

    // SelneRiaActivity calls ViewModelProvider(this), which uses the activity's default factory.
    // Under Hilt, that factory comes from the view-model factory entry point this class
    // implements.
    @Override
    public final void inject(com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity instance) {
        injectHelpWithPickUpActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.tripInProgress.nav.NavigationActivity instance) {
        injectNavigationActivity(instance);
    }

    // Injects a fresh ApprovedRemovalActivity each time SelneRiaActivity launches it for removal.
    @Override
    public final void inject(com.teltanix.driver.tripInProgress.selneRiaApproved.ApprovedRemovalActivity instance) {
        injectApprovedRemovalActivity(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff.RiderDropOffActivity instance) {
        injectRiderDropOffActivity(instance);
    }

    // ChangeEnvActivity sits in the shared us.cylevik.common package but is routed through the
    // same forwarding pattern.
    @Override
    public final void inject(us.cylevik.common.testScreen.env.ChangeEnvActivity instance) {
        injectChangeEnvActivity(instance);
    }

    // Forwards TermsOfUseActivity, also from us.cylevik.common, to its injectX.
    @Override
    public final void inject(us.cylevik.common.terms.view.TermsOfUseActivity instance) {
        injectTermsOfUseActivity(instance);
    }
}
