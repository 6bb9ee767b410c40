package components;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.web.fragment.WebViewFragment;

/**
 * Fragment component: every fragment's injector and the default view-model factory source.
 */
public abstract class FragmentGraph implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        app.keys.drivetoDestination.DriveToDestinationFragmentInjector,
        com.teltanix.driver.dailyCheck.covid.CovidCheckComponent,
        com.teltanix.driver.dailyCheck.reason.ReasonResponseComponent,
        com.teltanix.driver.dailyCheck.vehicle.VehicleCheckComponent,
        com.teltanix.driver.history.weeklyList.HistoryFragmentInjector,
        com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListInjector,
        com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListInjector,
        com.teltanix.driver.referral.feed.ReferAndEarnInjector,
        com.teltanix.driver.signUp.availability.SignUpAvailabilityFragmentComponent,
        com.teltanix.driver.signUp.contactInfo.SignUpContactInfoFragmentComponent,
        com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsInjector,
        com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsInjector,
        com.teltanix.driver.signUp.documents.training.FenvoDorOverviewInjector,
        com.teltanix.driver.signUp.email.SignUpEmailFragmentInjector,
        com.teltanix.driver.signUp.experienceList.QuaveVoFragmentInjector,
        com.teltanix.driver.signUp.phoneNumber.PhoneNumberFragmentInjector,
        com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeFragmentInjector,
        com.teltanix.driver.signUp.requirements.SignUpRequirementsFragmentInjector,
        com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthFragmentInjector,
        com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthFragmentInjector,
        com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchFragmentInjector {

    public abstract void injectWebViewFragment(WebViewFragment webViewFragment);
}
