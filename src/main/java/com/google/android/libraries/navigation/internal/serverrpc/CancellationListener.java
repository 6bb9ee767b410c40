/*
 * Links a call to its future: when the future ends in cancellation, call.a() is invoked.
 */
package com.google.android.libraries.navigation.internal.serverrpc;

import com.google.android.libraries.navigation.internal.abx.ap;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;

import f60.q_2;

import java.util.concurrent.CancellationException;

final class CancellationListener implements ap
{
	private final q_2 call;

	@Override
	public void a(Object message)
	{
		cf_2 unused = (cf_2) message;
	}

	@Override
	public void a(Throwable t)
	{
		// Other failures leave the call untouched.
		if (t instanceof CancellationException)
		{
			call.a();
		}
	}

	CancellationListener(q_2 call)
	{
		this.call = call;
	}
}
