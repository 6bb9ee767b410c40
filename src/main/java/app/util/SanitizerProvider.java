/*
 * Returns a new StringSanitizer, typed as Object, on every a() call.
 */
package app.util;

import com.google.android.libraries.navigation.internal.aid.d_2;

public final class SanitizerProvider implements d_2
{
	@Override
	public final Object a()
	{
		return new StringSanitizer();
	}
}
