/*
 * Holds one shared SanitizerProvider, which creates a new StringSanitizer on each call.
 */
package app.util;

public final class Factories
{
	public static final SanitizerProvider factory = new SanitizerProvider();
}
