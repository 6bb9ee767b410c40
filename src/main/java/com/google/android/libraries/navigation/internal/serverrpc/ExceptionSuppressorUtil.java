package com.google.android.libraries.navigation.internal.serverrpc;

import java.lang.reflect.Method;

/** UtilClass to suppress exceptions. */
public final class ExceptionSuppressorUtil
{
	/** Adds the given Throwable as a suppressed exception on the given exception. */
	public static void addSuppressed(Throwable exception, Throwable suppressed)
	{
		try
		{
			// The method is looked up reflectively and every failure, including its absence, is
			// swallowed silently, so this never throws.
			final Method m = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
			m.invoke(exception, suppressed);
		}
		catch (Exception e)
		{
			// Ignored.
		}
	}
}
