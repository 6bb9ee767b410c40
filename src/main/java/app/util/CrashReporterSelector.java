package app.util;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aaw.eu_2;
import com.google.android.libraries.navigation.internal.aaw.ky_2;
import com.google.android.libraries.navigation.internal.ajb.a_2;
import com.google.android.libraries.navigation.internal.yi.q_2;
import com.google.android.libraries.performance.primes.metrics.crash.b_2;
import com.google.android.libraries.performance.primes.metrics.crash.g_2;

import java.util.Set;

/**
 * <p>
 * Returns the provided crash reporter when the optional is present, otherwise an empty set.
 * </p>
 */
public class CrashReporterSelector
{
	static Set<q_2> selectCrashReporters(aq<a_2<b_2>> newClients, a_2<g_2> config)
	{
		if (newClients.c())
		{
			return eu_2.a(config.a());
		}
		else
		{
			return (Set<q_2>) (Set) ky_2.a;
		}
	}
}
