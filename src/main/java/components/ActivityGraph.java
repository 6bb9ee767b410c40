package components;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Activity component: every activity's injector, the fragment-component builder and the default
 * view-model factory source.
 */
public abstract class ActivityGraph implements ActivityComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        com.teltanix.driver.dailyCheck.container.SafetyCheckContainerInjector,
        com.teltanix.driver.documentUpload.manualEntry.singleDoc.ManualDocEntryInjector,
        com.teltanix.driver.documentUpload.militaryExemption.MilitaryExemptionUploadActivityInjector,
        com.teltanix.driver.documentUpload.singleSided.SingleSidedDocUploadActivityInjector,
        com.teltanix.driver.documentUpload.twoSided.TwoSidedDocUploadActivityInjector,
        com.teltanix.driver.entryPoint.main.view.MainActivityInjector,
        com.teltanix.driver.history.details.HistoryTripDetailsActivityInjector,
        com.teltanix.driver.loginFlow.login.view.LoginFlowActivity_GeneratedInjector,
        com.teltanix.driver.loginFlow.resetPassword.view.ResetLinkSentActivityInjector,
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
        com.teltanix.driver.referral.regionBonuses.RegionBonusActivityInjector,
        com.teltanix.driver.referral.shareCode.ShareReferralCodeActivityInjector,
        com.teltanix.driver.rideFlow.contactRider.RiderContactActivityInjector,
        com.teltanix.driver.rideFlow.contactRiders.MeltaFenActivityInjector,
        com.teltanix.driver.rideFlow.contactSupport.ContactRideSupportActivityInjector,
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
        com.teltanix.driver.tripDetails.IxsaToDetailsActivityInjector,
        com.teltanix.driver.tripDetails.old.view.TripDetailsActivityInjector,
        com.teltanix.driver.tripInProgress.flowContainer.view.TripFlowActivityInjector {
}
