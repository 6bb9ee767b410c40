/*
 * Handles the asynchronous events of one MapsMobileSdksRpcCall request and completes callback with
 * either a parsed response or an exception. onResponseStarted checks the status, sizes a buffer
 * from Content-Length and hands it to request.c. onReadCompleted keeps handing buffers back and
 * allocates a new one whenever the current one has no space left. onSucceeded parses the result of
 * bufferWriter.a(). Apart from onResponseStarted, each completion runs on the owner's executor.
 */
package com.google.android.libraries.navigation.internal.usage;

import com.google.android.libraries.navigation.internal.abx.br_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

import f60.d_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Callback for handling the async callbacks from an rpc call.
 */
final class ResponseCallback extends f60.q_2.b_2 {
    private final com.google.android.libraries.navigation.internal.lb.b_2 bufferWriter = new com.google.android.libraries.navigation.internal.lb.b_2();
    /**
     * Used when the response has no Content-Length header; otherwise readContentLength replaces it
     * with the header value.
     */
    private int bufferSize = 32;
    private final br_2 callback;
    private final MapsMobileSdksRpcCall owner;

    ResponseCallback(MapsMobileSdksRpcCall owner, br_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onReadCompleted(f60.q_2 request, f60.r_2 info, ByteBuffer byteBuffer) {
        // A buffer with space left is handed back as is; only a full one leads to a new allocation
        // of bufferSize bytes, which is also registered with bufferWriter.
        if (byteBuffer.hasRemaining()) {
            request.c(byteBuffer);
            return;
        }
        ByteBuffer newBuffer = ByteBuffer.allocateDirect(this.bufferSize);
        this.bufferWriter.a(newBuffer);
        request.c(newBuffer);
    }

    @Override
    public final void onResponseStarted(f60.q_2 request, f60.r_2 info) {
        try {
            int statusCode = info.c();
            // Any status other than 200, including other 2xx codes, fails the callback, and no
            // buffer is handed to the request.
            if (statusCode != 200) {
                this.callback.a(new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.a(statusCode)));
                return;
            }
            // A non-numeric header makes parseInt throw, and a negative one makes allocateDirect
            // throw; the catch below passes either error to callback.
            readContentLength(info);
            ByteBuffer newBuffer = ByteBuffer.allocateDirect(this.bufferSize);
            this.bufferWriter.a(newBuffer);
            request.c(newBuffer);
        } catch (RuntimeException e) {
            this.callback.a(e);
        }
    }

    private final void readContentLength(f60.r_2 info) {
        Map<String, List<String>> headers = info.a();
        if (headers.containsKey("Content-Length")) {
            // Only the first value of the header is used.
            this.bufferSize = Integer.parseInt(headers.get("Content-Length").get(0));
        }
    }

    @Override
    public final void onCanceled(f60.q_2 request, f60.r_2 info) {
        MapsMobileSdksRpcCall.getExecutor(this.owner).execute(() -> {
            this.callback.cancel(false);
        });
    }

    @Override
    public final void onFailed(f60.q_2 request, f60.r_2 info, d_2 exception) {
        MapsMobileSdksRpcCall.getExecutor(this.owner).execute(() -> {
            this.callback.a(com.google.android.libraries.navigation.internal.lb.d_2.a(exception));
        });
    }

    @Override
    public final void onRedirectReceived(f60.q_2 request, f60.r_2 info, String newLocationUrl) {
        MapsMobileSdksRpcCall.getExecutor(this.owner).execute(() -> {
            // The redirect is not followed here; the callback completes with an error status.
            this.callback.a(new com.google.android.libraries.navigation.internal.kl.q_2(com.google.android.libraries.navigation.internal.kl.o_2.c));
        });
    }

    @Override
    public final void onSucceeded(f60.q_2 request, f60.r_2 info) {
        MapsMobileSdksRpcCall.getExecutor(this.owner).execute(() -> {
            try {
                // Errors from looking up the parser or from parsing go to callback instead of
                // being thrown on the executor.
                co_2 parser = (co_2) com.google.android.libraries.navigation.internal.agy.c_2.a.a(as_2.h_2.g, null);
                this.callback.a((cf_2) parser.a(this.bufferWriter.a()));
            } catch (Exception e) {
                this.callback.a(e);
            }
        });
    }
}
