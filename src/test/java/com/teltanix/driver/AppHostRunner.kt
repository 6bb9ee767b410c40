package com.teltanix.driver

import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs the installed app as Android would start it: the manifest's content providers are created
 * before the application's onCreate, its install-time permissions are granted, and each test is a
 * new process. Classes run with it take @LazyApplication(LazyLoad.ON), so the grant comes before the
 * application is made. Google Play services are reported available and the active network reaches the internet, as
 * on a phone (ShadowGoogleApiAvailability, ShadowPhoneConnectivityManager). A bound service of the app is created and
 * hands its binder to the caller (an unbind disconnects nothing), the battery's sticky broadcast is held, and the
 * core library's fields are open to reflection, as on ART.
 */
class AppHostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    companion object {
        init {
            // ART has no module system: Gson reads java.lang.ref fields (Bitmap's WeakReference) when it builds an
            // adapter. Java 17 closes them, so the host opens java.lang.ref to the app's classes.
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            val field = MethodHandles.Lookup::class.java.getDeclaredField("IMPL_LOOKUP")
            val lookup = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as MethodHandles.Lookup
            lookup.findVirtual(Module::class.java, "implAddOpensToAllUnnamed", MethodType.methodType(Void.TYPE, String::class.java))
                .invokeWithArguments(Any::class.java.module, "java.lang.ref")
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedClass("com.google.android.gms.common.GoogleApiAvailability").build()

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + ShadowGoogleApiAvailability::class.java + ShadowPhoneConnectivityManager::class.java

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        System.setProperty("robolectric.bindRealServices", "true")
        super.beforeTest(sandbox, method, bootstrappedMethod)
        val loader = sandbox.robolectricClassLoader
        val instrumentation = loader.loadClass("androidx.test.platform.app.InstrumentationRegistry")
            .getMethod("getInstrumentation").invoke(null)
        val shadow = loader.loadClass("org.robolectric.shadow.api.Shadow")
            .getMethod("extract", Any::class.java).invoke(null, instrumentation)
        val shadowInstrumentation = loader.loadClass("org.robolectric.shadows.ShadowInstrumentation")
        shadowInstrumentation.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(shadow, arrayOf("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"))
        // Unbinding a service doesn't call the connection's onServiceDisconnected on a phone (only a crash of the service does).
        shadowInstrumentation.getDeclaredMethod("setUnbindServiceCallsOnServiceDisconnected", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(shadow, false)
        // A phone always holds the sticky battery broadcast (the drive-detection SDK's uploader reads it).
        @Suppress("UNCHECKED_CAST")
        (shadowInstrumentation.getDeclaredField("stickyIntents")
            .apply { isAccessible = true }.get(shadow) as MutableMap<String, Any>)["android.intent.action.BATTERY_CHANGED"] =
            loader.loadClass("android.content.Intent").getConstructor(String::class.java).newInstance("android.intent.action.BATTERY_CHANGED")
        // Each test starts the app's process afresh, but the JVM keeps Segment's process-wide clients,
        // which would refuse the second start's client.
        val segment = loader.loadClass("com.segment.analytics.Analytics")
        (segment.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // The previous start's client is stopped too: its set-up, queued on that start's main looper, never ran, and
        // its analytics thread would still post its events onto this start's looper against no integrations.
        val singleton = segment.getDeclaredField("singleton").apply { isAccessible = true }
        singleton.get(null)?.let { old ->
            (segment.getDeclaredField("analyticsExecutor").apply { isAccessible = true }.get(old) as java.util.concurrent.ExecutorService).shutdownNow()
            segment.getDeclaredField("integrations").apply { isAccessible = true }.takeIf { it.get(old) == null }?.set(old, LinkedHashMap<String, Any>())
        }
        singleton.set(null, null)
        // So does Branch's: its instance, preferences and request queue would hold the previous start's context.
        val branch = loader.loadClass("io.branch.referral.Branch")
        branch.getDeclaredField("branchReferral_").apply { isAccessible = true }.set(null, null)
        branch.getDeclaredField("isActivityLifeCycleCallbackRegistered_").apply { isAccessible = true }.set(null, false)
        loader.loadClass("io.branch.referral.PrefHelper").getDeclaredField("prefHelper_").apply { isAccessible = true }.set(null, null)
        loader.loadClass("io.branch.referral.ServerRequestQueue").getDeclaredField("SharedInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        System.clearProperty("robolectric.bindRealServices")
    }
}
