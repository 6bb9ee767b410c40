/*
 * Gathers the fragment-scoped injection surface in one abstract class: it joins the fragment
 * component, the default view-model factory entry point and the listed feature injector
 * interfaces. Each abstract injectX method is a hook that a concrete subclass fills in with the
 * actual field injection. The final inject and injectFragment overrides adapt the method names
 * those interfaces declare to the hooks and pass the same instance through unchanged. A caller
 * holding any of those interfaces therefore reaches the one subclass implementation, and a
 * subclass can change injection only by implementing the hooks.
 */
package components;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.web.fragment.WebViewFragment;

/**
 * Fragment component: every fragment's injector and the default view-model factory source.
 */
public abstract class FragmentGraph implements FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        app.keys.drivetoDestination.DriveToDestinationFragmentInjector,
        com.teltanix.driver.dailyCheck.covid.CovidCheckComponent,
        com.teltanix.driver.dailyCheck.reason.ReasonResponseComponent,
        com.teltanix.driver.dailyCheck.vehicle.VehicleCheckComponent,
        com.teltanix.driver.history.weeklyList.HistoryFragmentInjector,
        com.teltanix.driver.home.helpCenter.HelpCenterFragment_GeneratedInjector,
        com.teltanix.driver.home.homeScreen.HomeScreenFragment_GeneratedInjector,
        com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListInjector,
        com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListInjector,
        com.teltanix.driver.myRides.ui.view.MyRidesFragmentInjector,
        com.teltanix.driver.mySeries.list.view.MySeriesNewFragmentInjector,
        com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsInjector,
        com.teltanix.driver.referral.feed.ReferAndEarnInjector,
        com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragmentInjector,
        com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragmentInjector,
        com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragmentComponent,
        com.teltanix.driver.signUp.availability.SignUpAvailabilityFragmentComponent,
        com.teltanix.driver.signUp.contactInfo.SignUpContactInfoFragmentComponent,
        com.teltanix.driver.signUp.documents.documentOverview.DocumentStepsInjector,
        com.teltanix.driver.signUp.documents.requiredDocuments.RequiredDocumentsInjector,
        com.teltanix.driver.signUp.documents.training.SignUpTrainingOverviewInjector,
        com.teltanix.driver.signUp.email.SignUpEmailFragmentInjector,
        com.teltanix.driver.signUp.experienceList.SignUpExperienceFragmentInjector,
        com.teltanix.driver.signUp.phoneNumber.PhoneNumberFragmentInjector,
        com.teltanix.driver.signUp.phoneNumberCode.PhoneNumberCodeFragmentInjector,
        com.teltanix.driver.signUp.requirements.SignUpRequirementsFragmentInjector,
        com.teltanix.driver.signUp.tokenRefresh.phoneNumber.PhoneNumberReAuthFragmentInjector,
        com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.PhoneNumberCodeReAuthFragmentInjector,
        com.teltanix.driver.signUp.zipcodeSearch.ZipcodeSearchFragmentInjector {

    // Hook for the drop-off screen. It is reached through the final inject overload further down,
    // so code holding the feature interface and code holding this class run the same injection.
    public abstract void injectDropOffRiderFragment(com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment instance);

    public abstract void injectMarketplaceSeriesListFragment(com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListFragment instance);

    public abstract void injectHelpCenterFragment(com.teltanix.driver.home.helpCenter.HelpCenterFragment instance);

    public abstract void injectDriveToDestinationFragment(com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment instance);

    // Home screen hook, reached through the final inject overload that takes a HomeScreenFragment.
    public abstract void injectHomeScreenFragment(com.teltanix.driver.home.homeScreen.HomeScreenFragment instance);

    public abstract void injectMarketplaceListFragment(com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListFragment instance);

    public abstract void injectMySeriesNewFragment(com.teltanix.driver.mySeries.list.view.MySeriesNewFragment instance);

    // Nothing in this class forwards to this hook, so the web view fragment is injected only by
    // calling this method on the component itself.
    public abstract void injectWebViewFragment(us.cylevik.common.web.fragment.WebViewFragment instance);

    public abstract void injectPickUpRiderFragment(com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment instance);

    public abstract void injectCurrentPromotionsFragment(com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsFragment instance);

    public abstract void injectMyRidesFragment(com.teltanix.driver.myRides.ui.view.MyRidesFragment instance);

    public abstract void injectShoppingCartFragment(com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment instance);

    // Final, so a subclass cannot route around its hook. Java chooses among the many inject
    // overloads by the argument's static type, so a DropOffRiderFragment reference always lands in
    // injectDropOffRiderFragment.
    @Override
    public final void inject(com.teltanix.driver.rideFlow.dropOff.DropOffRiderFragment instance) {
        injectDropOffRiderFragment(instance);
    }

    // A supertype declares this method as injectFragment rather than inject, and @Override checks
    // that at compile time. The body only renames the call to the series-list hook.
    @Override
    public final void injectFragment(com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListFragment instance) {
        injectMarketplaceSeriesListFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.home.helpCenter.HelpCenterFragment instance) {
        injectHelpCenterFragment(instance);
    }

    // The parameter type sits under tripInProgress.flowDrive, and @Override confirms that some
    // supertype declares inject for exactly that type. Moving the class therefore breaks
    // compilation here unless the declaring supertype follows.
    @Override
    public final void inject(com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment instance) {
        injectDriveToDestinationFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.home.homeScreen.HomeScreenFragment instance) {
        injectHomeScreenFragment(instance);
    }

    // Same renaming as the series-list bridge above, this time for the single-rides list.
    @Override
    public final void injectFragment(com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListFragment instance) {
        injectMarketplaceListFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.mySeries.list.view.MySeriesNewFragment instance) {
        injectMySeriesNewFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.rideFlow.pickUp.PickUpRiderFragment instance) {
        injectPickUpRiderFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.promotions.myPromotions.currentPromotions.CurrentPromotionsFragment instance) {
        injectCurrentPromotionsFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.myRides.ui.view.MyRidesFragment instance) {
        injectMyRidesFragment(instance);
    }

    @Override
    public final void inject(com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment instance) {
        // As in every bridge here, the instance is forwarded without a null check, so whatever the
        // caller passes reaches the subclass hook unchanged.
        injectShoppingCartFragment(instance);
    }
}
