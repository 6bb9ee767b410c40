package com.google.android.libraries.navigation.internal.style;

/** Utilities for working with Throwables. */
public final class ThrowableUtils {

	/**
	 * Adds {@code suppressed} as a suppressed exception on {@code thrown}, if possible.
	 */
	public static void addSuppressedException(Throwable thrown, Throwable suppressed) {
		try {
			// Looked up by reflection. If the method is missing or the call fails, the suppressed
			// exception is silently dropped.
			Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
					.invoke(thrown, suppressed);
		} catch (Exception e) {
			// ignore exception
		}
	}
}
