package com.google.android.libraries.navigation.internal.serverrpc;

import java.lang.reflect.Method;

public final class ExceptionSuppressor
{
	/** Adds the given Throwable as a suppressed exception on the given exception. */
	public static void addSuppressed(Throwable exception, Throwable suppressed)
	{
		try
		{
			// The method is looked up reflectively and every failure, including its absence, is
			// swallowed, so this never throws.
			final Method m = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
			m.invoke(exception, suppressed);
		}
		catch (Exception e)
		{
			// Ignored.
		}
	}
}
