/*
 * Provider that computes a set of q_2 crash reporters on every a() call. It resolves the clients
 * supplier, passes that value and the unresolved config supplier to CrashReporterSelector, and
 * wraps the result with i_2.b. The selector resolves config only when c() on the clients value is
 * true, and otherwise uses ky_2.a.
 */
package app.util;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.aid.i_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;
import com.google.android.libraries.navigation.internal.yi.q_2;
import com.google.android.libraries.performance.primes.metrics.crash.b_2;
import com.google.android.libraries.performance.primes.metrics.crash.g_2;

import java.util.Set;

public final class CrashReporterProvider implements d_2
{
	private final a_2<aq<a_2<b_2>>> clientsSupplier;
	private final a_2<g_2> configSupplier;

	private CrashReporterProvider(
			a_2<aq<a_2<b_2>>> clients,
			a_2<g_2> config)
	{
		clientsSupplier = clients;
		configSupplier = config;
	}

	/**
	 * The constructor is private, so create is the only way to build one.
	 */
	public static CrashReporterProvider create(
			a_2<aq<a_2<b_2>>> clients,
			a_2<g_2> config)
	{
		return new CrashReporterProvider(clients, config);
	}

	@Override
	public final Object a()
	{
		return this.getReporters();
	}

	private static Set<q_2> computeReporters(aq<a_2<b_2>> clients,
			a_2<g_2> config) {
		return i_2.b(
				CrashReporterSelector.selectCrashReporters(
						clients,
						config));
	}

	private final Set<q_2> getReporters() {
		return computeReporters(
				this.clientsSupplier.a(),
				this.configSupplier);
	}
}
