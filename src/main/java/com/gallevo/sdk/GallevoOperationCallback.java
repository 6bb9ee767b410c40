package com.gallevo.sdk;

/**
 * Receives the result of an asynchronous SDK operation.
 */
public interface GallevoOperationCallback {
  void onCompletion(GallevoOperationResult result);
}
