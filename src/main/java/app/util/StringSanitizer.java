/*
 * Removes every match of the supplied Pattern from the input, and returns the original string
 * instance when nothing was removed.
 */
package app.util;

import com.google.android.libraries.navigation.internal.aau.ch_2;
import com.google.android.libraries.navigation.internal.aau.ci_2;

import java.util.regex.Pattern;

public final class StringSanitizer implements Sanitizer
{
	private static final ci_2<Pattern> patternSupplier = ch_2.a(PatternSupplier.INSTANCE);

	@Override
	public final String a(final String input)
	{
		final String sanitized = patternSupplier.a().matcher(input).replaceAll("");
		return !sanitized.equals(input) ? sanitized : input;
	}

	/**
	 * The constructor is package-private, so only code in app.util can construct it.
	 */
	StringSanitizer() {}
}
