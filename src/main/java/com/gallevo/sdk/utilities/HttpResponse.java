package com.gallevo.sdk.utilities;

/**
 * The status code and body of an HTTP call. Codes below 100 are the SDK's own: -1 for a failed
 * connection, 98 and 99 for a call not made.
 */
public class HttpResponse {
  public final int statusCode;
  public final byte[] body;
  public final byte[] errorBody;

  public HttpResponse(int statusCode, byte[] body, byte[] errorBody) {
    this.statusCode = statusCode;
    this.body = body;
    this.errorBody = errorBody;
  }
}
