/*
 * Narrows af_2 to a single String-to-String method a.
 */
package app.util;

import com.google.android.libraries.navigation.internal.aau.af_2;

public interface Sanitizer extends af_2<String, String>
{
	String a(final String input);
}
