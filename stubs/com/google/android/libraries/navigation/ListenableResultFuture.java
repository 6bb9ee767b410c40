// Stand-in for the Navigation SDK's ListenableResultFuture (the Navigation SDK is not served): a result
// that is handed to its listener on the main thread once it is known.
package com.google.android.libraries.navigation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Each setOnResultListener call adds a listener that receives the result by a main-looper post,
 * even when the result is already known; a cancelled future never calls it.
 */
public class ListenableResultFuture<T> implements Future<T> {

    public interface OnResultListener<T> {
        void onResult(T result);
    }

    private final CompletableFuture<T> future = new CompletableFuture<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    void complete(T result) {
        future.complete(result);
    }

    public void setOnResultListener(OnResultListener<T> listener) {
        future.thenAccept(result -> mainHandler.post(() -> listener.onResult(result)));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }
}
