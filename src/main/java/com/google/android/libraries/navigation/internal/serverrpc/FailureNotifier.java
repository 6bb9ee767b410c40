/*
 * Runs on callbackExecutor to convert an engine failure with lb.d_2.a and pass the result to the
 * owning callback's future.
 */
package com.google.android.libraries.navigation.internal.serverrpc;

import f60.d_2;

final class FailureNotifier implements Runnable
{
	private final d_2 failure;
	private final AsyncGmmServerProtocolRpc.ResponseCallback handler;

	@Override
	public void run()
	{
		handler.future.a(com.google.android.libraries.navigation.internal.lb.d_2.a(failure));
	}

	FailureNotifier(AsyncGmmServerProtocolRpc.ResponseCallback handler, d_2 failure)
	{
		this.handler = handler;
		this.failure = failure;
	}
}
