/*
 * Sends GET and POST requests to paths relative to the SDK's base URL, then reports each request's
 * outcome as a local broadcast. Both static entry points delegate to one provider. In that
 * provider, GET uses HttpURLConnection and POST uses a shared OkHttp client, and both add common
 * headers. Results are wrapped in HttpResponse: 99 means there was no connectivity, -1 means an
 * I/O failure, and any other code is the HTTP status. Only requests that return a status and have
 * a readable body (for POST, a non-null body) broadcast a network event, which records success,
 * wifi state, byte count and elapsed time.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.HttpResponse;
import com.gallevo.sdk.utilities.NetworkUtility;
import com.gallevo.sdk.utilities.StreamUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.BufferedInputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import java.net.HttpURLConnection;

public class HttpUtils {

  /**
   * Every httpGet and httpPost call goes through this single instance.
   */
  private static HttpProvider provider = new DefaultHttpProvider();

  public static HttpResponse httpGet(
      Context context, String dataType, String route, Headers headers) {
    return provider.get(context, dataType, route, headers);
  }

  public static HttpResponse httpPost(
      Context context, String dataType, String route, String payload, int numRetries) {
    return provider.post(context, dataType, route, payload, numRetries);
  }

  public interface HttpProvider {
    HttpResponse get(Context context, String dataType, String route, Headers headers);

    HttpResponse post(
        Context context, String dataType, String route, String payload, int numRetries);
  }

  private static class DefaultHttpProvider implements HttpProvider {

    private static final String TAG = "HttpUtils$DefaultHttpProvider";

    /**
     * 20 seconds. The POST client uses it for connect, read and write timeouts; GET uses it only
     * for connect and read.
     */
    private static final int SOCKET_TIMEOUT_MS = 20000;

    /**
     * One client, built once per provider, so all POSTs share its connection pool and timeouts.
     */
    private final OkHttpClient client =
        new OkHttpClient()
            .newBuilder()
            .connectTimeout(SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(SOCKET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build();

    private DefaultHttpProvider() {}

    @Override
    public HttpResponse get(
        Context context, final String dataType, String route, Headers headers) {
      // Check for network condition
      if (!ConnectivityUtils.isConnected(context)) {
        // Returns 99 without making a request and without sending a network event.
        return new HttpResponse(99, null, null);
      }

      byte[] responseContent;
      HttpURLConnection urlConnection = null;
      try {
        final URL url = new URL(ApiEndpoints.getBaseUrl(context) + route);
        // The timer covers connecting and getting the status line but not reading the body,
        // because it stops right after getResponseCode().
        long startTimeMs = ClockUtil.currentTimeMillis();
        urlConnection = (HttpURLConnection) url.openConnection();
        // Headers and timeouts must be set before getResponseCode(), because that call opens the
        // connection.
        HttpHeaders.applyHeaders(context, urlConnection, headers);
        urlConnection.setConnectTimeout(SOCKET_TIMEOUT_MS);
        urlConnection.setReadTimeout(SOCKET_TIMEOUT_MS);
        int responseCode = urlConnection.getResponseCode();
        long timeSpent = ClockUtil.currentTimeMillis() - startTimeMs;
        responseContent = readResponseBody(urlConnection);
        // For GET, the traffic count includes only the response body bytes.
        long networkTraffic = responseContent.length;
        GallevoLogger.logDebugTagged(
            TAG,
            "get",
            "From HTTP GET connection: code="
                + responseCode
                + " length="
                + responseContent.length
                + " dataType= "
                + dataType);
        // We estimate the network status from response code and response time
        boolean success = responseCode == 200 || responseCode == 202;
        sendNetworkEvent(context, dataType, success, timeSpent, networkTraffic);
        return new HttpResponse(responseCode, responseContent, null);
      } catch (IOException e) {
        GallevoLogger.logDebugTagged(TAG, "get", "HTTP GET Error=" + e.toString());
        // I/O failures become -1 and send no network event.
        return new HttpResponse(-1, null, null);
      } catch (IllegalStateException e) {
        return new HttpResponse(-1, null, null);
      } finally {
        // Runs on every path once the connection object exists, including the error returns.
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
      }
    }

    /**
     * Reads the response body from the HTTP connection.
     *
     * @param urlConnection HTTP connection instance
     * @return Byte array of the response body
     */
    private static byte[] readResponseBody(HttpURLConnection urlConnection) {
      // HttpURLConnection throws from getInputStream for error statuses, so the body is then read
      // from getErrorStream. The variable holds whichever stream was obtained.
      InputStream errorStream;
      try {
        errorStream = urlConnection.getInputStream();
      } catch (IOException e) {
        errorStream = urlConnection.getErrorStream();
      }
      // The error stream can be null when there is no body; an empty array keeps the caller's
      // length arithmetic valid.
      if (errorStream == null) {
        return new byte[0];
      }
      byte[] responseContent;
      try {
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(errorStream);
        responseContent = StreamUtils.readInputStreamAsBytes(bufferedInputStream);
      } catch (IOException e) {
        // Read failures give an empty body instead of an exception, so the status code is still
        // returned.
        responseContent = new byte[0];
      }
      return responseContent;
    }

    @Override
    public HttpResponse post(
        Context context, final String dataType, String route, String payload, int numRetries) {
      // Check for network condition
      if (!ConnectivityUtils.isConnected(context)) {
        // Same offline result as GET: code 99, no request and no event.
        return new HttpResponse(99, null, null);
      }

      byte[] responseContent;
      Response response = null;
      // The timer starts before the body and request are built and stops after execute(), before
      // the response body is read.
      long startTimeMs = ClockUtil.currentTimeMillis();
      RequestBody requestBody =
          RequestBody.create(MediaType.get("application/json; charset=utf-8"), payload);
      try {
        final okhttp3.Request.Builder builder =
            new okhttp3.Request.Builder().url(new URL(ApiEndpoints.getBaseUrl(context) + route)).post(requestBody);
        // POST adds only the common headers; this entry point has no per-call headers.
        HttpHeaders.applyHeaders(context, builder);
        final Request request = builder.build();

        response = client.newCall(request).execute();

        long timeSpent = ClockUtil.currentTimeMillis() - startTimeMs;
        GallevoLogger.logVerbose(TAG, "post", "Payload = %s", payload);
        long networkTraffic = payload.getBytes(StandardCharsets.UTF_8).length;
        final int responseCode = response.code();
        // With no response body, the status code is returned with null content and no network
        // event is sent.
        if (response.body() != null) {
          InputStream errorStream = response.body().byteStream();
          try {
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(errorStream);
            responseContent = StreamUtils.readInputStreamAsBytes(bufferedInputStream);
          } catch (IOException e) {
            responseContent = new byte[0];
          }
          networkTraffic += responseContent.length;
          GallevoLogger.logDebugTagged(
              TAG,
              "post",
              "From HTTP POST connection: code="
                  + responseCode
                  + " length="
                  + responseContent.length
                  + " dataType= "
                  + dataType);
          // We estimate the network status from response code and response time
          boolean success = (responseCode == 200)
                  || (responseCode == 202);
          sendNetworkEvent(context, dataType, success, timeSpent, networkTraffic);
          return new HttpResponse(responseCode, responseContent, null);
        } else {
          GallevoLogger.logDebugTagged(
              TAG,
              "post",
              "HTTP POST Error=  response body is null " + " dataType= " + dataType);
          return new HttpResponse(responseCode, null, null);
        }
      } catch (IOException e) {
        GallevoLogger.logDebugTagged(
            TAG, "post", "HTTP POST Error=" + e.toString() + " dataType= " + dataType);
        // I/O errors, including a malformed URL or a failed call, become -1.
        return new HttpResponse(-1, null, null);
      } finally {
        // Closing the response frees its connection on every path where execute() returned.
        if (response != null) {
          response.close();
        }
      }
    }

    /**
     * Broadcasts locally with action "network_event" and the ParcelableEntry under the same extra
     * key, so receivers must register for that exact action.
     */
    private static void sendNetworkEvent(
        Context context, String dataType, boolean status, long timeSpent, long networkTraffic) {
      final ParcelableEntry payload =
          new ParcelableEntry(
              dataType,
              status,
              NetworkUtility.isWifiConnected(context),
              networkTraffic,
              timeSpent);
      Intent intent = new Intent();
      intent.setAction("network_event");
      intent.putExtra("network_event", payload);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  private static class HttpHeaders {
    /** Adds common HTTP headers for all api requests. */
    static void applyHeaders(Context context, HttpURLConnection request, Headers headers) {
      HashMap<String, String> commonHttpHeaders = HttpFunctions.getHeaders(context);
      for (final String key : commonHttpHeaders.keySet()) {
        request.setRequestProperty(key, commonHttpHeaders.get(key));
      }
      if (headers != null) {
        for (int i = 0; i < headers.size(); i++) {
          request.setRequestProperty(headers.name(i), headers.value(i));
        }
      }
    }

    /** Adds common HTTP headers for all api requests. */
    static void applyHeaders(Context context, okhttp3.Request.Builder request) {
      // Headers with null values are skipped. addHeader appends instead of replacing.
      HashMap<String, String> commonHttpHeaders = HttpFunctions.getHeaders(context);
      for (final String key : commonHttpHeaders.keySet()) {
        String value = commonHttpHeaders.get(key);
        if (value != null) {
          request.addHeader(key, value);
        }
      }
    }
  }
}
