/*
 * Runs the manifest's application class through AppHostRunner and checks that its onCreate
 * completed. It also checks that its Hilt component is an AppGraph and that the same object comes
 * back on every call. It then walks the chain Hilt's activity managers use: an application entry
 * point, then the retained component builder, then the activity component builder. The test
 * asserts that this chain ends in an ActivityGraph.
 */
package com.teltanix.driver

import androidx.activity.ComponentActivity
import components.ActivityGraph
import components.AppGraph
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as RetainedBuilderEntryPoint
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HSDDriverApplicationTest {

    @Test
    fun appFromManifestStartsAndHandsOutItsGraphsToHilt() {
        val app = RuntimeEnvironment.getApplication() as HSDDriverApplication
        // onCreate ran to its end: its last-made members are set.
        assertNotNull(app.analytics)
        assertNotNull(app.networkUseCase)

        // Comparing two calls by identity shows the component is built once and reused rather than
        // rebuilt per lookup.
        val component = app.generatedComponent()
        assertTrue(component is AppGraph)
        assertSame(component, app.generatedComponent())

        // The lookups Hilt's activity and view-model managers make.
        val retained = EntryPointAccessors.fromApplication(
            app, RetainedBuilderEntryPoint::class.java
        ).retainedComponentBuilder().build()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        // The activity is only instantiated, not taken through any lifecycle step, because the
        // component builder just needs the instance.
        val activityGraph = EntryPoints.get(retained, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java)
            .activityComponentBuilder().activity(activity).build()
        assertTrue(activityGraph is ActivityGraph)
    }
}
