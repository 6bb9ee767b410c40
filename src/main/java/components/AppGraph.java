package components;

import com.teltanix.driver.HSDDriverApplication_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;

/**
 * The application's root component: the entry points the Hilt runtime reads from the application.
 */
public abstract class AppGraph implements HSDDriverApplication_GeneratedInjector, dagger.hilt.internal.GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        SingletonComponent {
}
