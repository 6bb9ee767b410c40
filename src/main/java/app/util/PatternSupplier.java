/*
 * Compiles a new Pattern on every a() call; StringSanitizer reads its Pattern through ch_2.a.
 */
package app.util;

import com.google.android.libraries.navigation.internal.aau.ci_2;

import java.util.regex.Pattern;

public final class PatternSupplier implements ci_2
{
	public static final PatternSupplier INSTANCE = new PatternSupplier();

	@Override
	public final Object a()
	{
		return Pattern.compile("");
	}
}
