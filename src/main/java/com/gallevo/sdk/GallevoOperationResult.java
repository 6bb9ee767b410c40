/*
 * Immutable outcome of an SDK operation, built only through the two factory methods because the
 * constructor is private. A success carries no error code or message, and an error always has
 * success set to false.
 */
package com.gallevo.sdk;

/**
 * The result of an SDK operation: a success, or an error with its code and message.
 *
 * @see GallevoOperationCallback
 */
public class GallevoOperationResult {
  private final boolean success;
  private final GallevoErrorCode errorCode;
  private final String errorMessage;

  private GallevoOperationResult(boolean success, GallevoErrorCode errorCode, String errorMessage) {
    this.success = success;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public static GallevoOperationResult createSuccess() {
    // For a success, getErrorCode and getErrorMessage return null.
    return new GallevoOperationResult(true, null, null);
  }

  public static GallevoOperationResult createError(GallevoErrorCode errorCode, String errorMessage) {
    return new GallevoOperationResult(false, errorCode, errorMessage);
  }

  public boolean isSuccess() {
    return success;
  }

  public GallevoErrorCode getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    // Shows only the success marker for a success; otherwise it shows the code and the message,
    // which print as "null" if they were passed as null.
    return success ? "GallevoOperationResult{success}"
        : "GallevoOperationResult{error=" + errorCode + ", message=" + errorMessage + "}";
  }
}
