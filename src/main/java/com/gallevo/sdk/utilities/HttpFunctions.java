/*
 * Static entry points for the SDK's HTTP calls, all forwarding to one shared
 * OkHttpFunctionProvider. GETs go through HttpURLConnection, while JSON posts, gzip log posts and
 * file uploads use an OkHttp client. The base URL comes from an explicit region where one is
 * passed, otherwise from the region in the stored SDK configuration. Each request that yields a
 * body goes through parseResponse, which reads the bytes, broadcasts a "network_event" with timing
 * and size, and returns an HttpResponse holding the bytes in the success slot for code 200 or in
 * the error slot otherwise. Code 99 marks a call skipped for lack of connectivity, and 98 marks an
 * IOException.
 */
package com.gallevo.sdk.utilities;

import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.detection.GzipPayloadEncoder;
import com.gallevo.sdk.detection.ParcelableEntry;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.detection.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpFunctions {

    /**
     * Declared as MarkerInterface but cast back to OkHttpFunctionProvider by every method, so
     * replacing it with another implementation would fail those casts. The single instance lets
     * all calls reuse one OkHttpClient.
     */
    private static MarkerInterface httpFunctions = new OkHttpFunctionProvider();

    /**
     * Uses the region from the stored configuration because no region is passed.
     */
    public static HttpResponse get(String dataType, Context context, String appendUrl, String userId,
                                   Headers headers) {
        return ((OkHttpFunctionProvider) httpFunctions).httpGet(dataType, context,
            appendUrl, userId, headers, null /* region */);
    }

    /**
     * The id of the user being requested travels in an X-User-Id header, while currentUserId goes
     * through the normal user-id header path. The URL is built from the given region.
     */
    public static HttpResponse getForUser(String dataType, Context context, String appendUrl,
                                          String currentUserId, String requestedUserId,
                                          GallevoRegion region) {
        return ((OkHttpFunctionProvider) httpFunctions).httpGet(dataType, context, appendUrl,
            currentUserId, Headers.of("X-User-Id", requestedUserId), region);
    }

    public static HttpResponse get(String dataType, Context context, String appendUrl, String userId) {
        return ((OkHttpFunctionProvider) httpFunctions).httpGet(dataType, context,
            appendUrl, userId, null, null);
    }

    /**
     * The string is posted as given; httpPost calls toString on it, which returns the same string.
     */
    public static HttpResponse sendLog(String dataType, Context context, String appendUrl,
                                       String jsonData, String userId, Headers headers) {
        return ((OkHttpFunctionProvider) httpFunctions).httpPost(dataType, context, appendUrl,
            jsonData, userId, headers);
    }

    /**
     * The request body is the JSONObject's toString output, sent with the stored-configuration
     * base URL.
     */
    public static HttpResponse postJson(String dataType, Context context, String appendUrl,
                                        JSONObject jsonData, String userId) {
        return ((OkHttpFunctionProvider) httpFunctions).httpPost(dataType, context, appendUrl,
            jsonData, userId, null);
    }

    public static HttpResponse postJsonArray(String dataType, Context context, String appendUrl,
                                             JSONArray jsonData, String userId) {
        return ((OkHttpFunctionProvider) httpFunctions).httpPost(dataType, context, appendUrl,
            jsonData, userId, null);
    }

    /**
     * Sends exactly the request postJsonArray would send, using the shared client's 20-second
     * timeouts.
     */
    public static HttpResponse postJsonArrayWithCode(String dataType, Context context,
                                                     String appendUrl, JSONArray jsonData,
                                                     String userId, int timeInSecond) {
        return ((OkHttpFunctionProvider) httpFunctions).httpPost(dataType, context, appendUrl,
            jsonData, userId, null);
    }

    /**
     * Returns true only for a 2xx response; being offline or hitting any exception gives false.
     */
    public static boolean uploadFile(Context context, File file, String appendUrl, String userId,
                                     String userToken, GallevoRegion region) {
        return ((OkHttpFunctionProvider) httpFunctions).uploadFile(context,
            file, appendUrl, userId, userToken, region);
    }

    /**
     * Unlike the other posts, the body is gzip-compressed and no connectivity check is made first.
     */
    public static HttpResponse postLog(String dataType, Context context, String appendUrl,
                                       String jsonData, String userId) {
        return ((OkHttpFunctionProvider) httpFunctions).postLog(dataType, context, appendUrl,
            jsonData, userId);
    }

    public static HashMap<String, String> getHeaders(Context context) {
        return GallevoSdkUtils.buildRequestHeaders(context);
    }

    public static class OkHttpFunctionProvider implements MarkerInterface {
        private static final String TAG = "HTTPHelperFunctions$SdkHttpFunctionProvider";

        /**
         * Shared by httpPost and postLog, and used as the base for the upload client, so
         * connection pooling is common to all of them.
         */
        private OkHttpClient client;
        public OkHttpFunctionProvider() {
            // 20 second timeouts
            this.client = new OkHttpClient().newBuilder()
                                   .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                                   .readTimeout(20000L, TimeUnit.MILLISECONDS)
                                   .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                                   .build();
        }

        /**
         * A null region falls back to the stored configuration. MalformedURLException is an
         * IOException, so a bad URL also yields code 98.
         */
        public HttpResponse httpGet(String logTag, Context context, String appendUrl,
                                    String userId, Headers headers, GallevoRegion region) {
            // Calls tagged "auth" still go out when offline. logTag must be non-null here whenever
            // the device reports no connection.
            if (!ConnectivityUtils.isConnected(context) && !logTag.equals("auth")) {
                return new HttpResponse(99, null, null);
            }

            HttpURLConnection connection = null;
            try {
                long startTime = ClockUtil.currentTimeMillis();
                URL url;

                if (region != null) {
                  url = new URL(GallevoSdkUtils.getApiBaseUrl(region) + appendUrl);
                } else {
                  url = new URL(getBaseUrl(context) + appendUrl);
                }
                GallevoLogger.logDebugTagged(TAG, "get", "Network call to url: %s", url.toString());

                // Try to get a connection.
                connection = (HttpURLConnection) url.openConnection();

                // Apply headers and user-id.
                GallevoSdkUtils.applyRequestHeaders(context, connection, userId, headers);

                // The timeouts must be set before getResponseCode, because that call is what opens
                // the connection and sends the request.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);


                int responseCode = connection.getResponseCode();

                long responseTime = ClockUtil.currentTimeMillis() - startTime;
                InputStream inputStream;
                // Only 200 reads the normal input stream; every other code, including other 2xx
                // codes, reads the error stream.
                if (connection.getResponseCode() == 200) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();
                }

                // The stream is closed after parseResponse has read it, and the connection is
                // disconnected in finally even when reading fails.
                try(InputStream streamToClose = inputStream) {

                  return parseResponse(context, inputStream, responseCode, responseTime, 0, logTag, "GET");
                }

            } catch (IOException e) {
                GallevoLogger.logDebugTagged(TAG, "get", "HTTP GET Error=" + e);
                return new HttpResponse(98, null, null);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }


        /**
         * postData must be non-null because toString is called on it. The URL always uses the
         * stored-configuration region, and unlike httpGet no log tag bypasses the offline check.
         */
        public HttpResponse httpPost(String logTag, Context context, String appendUrl,
                                     Object postData, String userId, Headers headers) {
            if (!ConnectivityUtils.isConnected(context)) {
                return new HttpResponse(99, null, null);
            }

            MediaType JSON = MediaType.get("application/json; charset=utf-8");
            long startTime = ClockUtil.currentTimeMillis();
            String jsonData = postData.toString();
            RequestBody body = RequestBody.create(JSON, jsonData);
            Response response = null;
            try {
                URL url = new URL(getBaseUrl(context) + appendUrl);
                Request.Builder builder = new Request.Builder().url(url).post(body);
                GallevoSdkUtils.addHeadersAndUserId(context,
                    builder, userId, headers);
                Request request = builder.build();
                response = client.newCall(request).execute();
                long responseTime = ClockUtil.currentTimeMillis() - startTime;
                // postSize counts UTF-8 bytes rather than characters: the 9-character text
                // {"a":"é"} counts as 10, because é takes two bytes.
                int postSize = jsonData.getBytes(StandardCharsets.UTF_8).length;
                int responseCode = response.code();
                InputStream inputStream;
                // A missing body returns the status with neither data array set, and no network
                // event is broadcast.
                if (response.body() != null) {
                    inputStream = response.body().byteStream();
                } else {
                    GallevoLogger.logDebugTagged(TAG, "doPost", "HTTP POST Error=  response body is null "
                        + " dataType= " + logTag);
                    return new HttpResponse(responseCode, null, null);
                }
                try (InputStream streamToClose = inputStream) {

                    return parseResponse(context, inputStream,
                        responseCode, responseTime, postSize, logTag, "POST");
                }

            } catch (IOException e) {
                GallevoLogger.logDebugTagged(TAG, "doPost", "HTTP POST Error=" + e
                    + " dataType= " + logTag);
                return new HttpResponse(98, null, null);
            } finally {
                // Closing the response releases its connection back to the client's pool,
                // including on the early return and exception paths.
                if (response != null) {
                    response.close();
                }
            }
        }

        public boolean uploadFile(Context context, File file, String appendUrl, String userId,
                                  String userToken, GallevoRegion region) {
            if (!ConnectivityUtils.isConnected(context)) {
                return false;
            }

            // Derives a client that shares the base client's pool with 10-second connect and read
            // timeouts. A write timeout of 0 means OkHttp never times out while the file body is
            // being sent.
            OkHttpClient newClient = client.newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(0L, TimeUnit.MILLISECONDS)
                .build();
            try {
                // The file is streamed as raw octet-stream bytes, with the region required to
                // build the URL.
                RequestBody body = RequestBody.create(MediaType.get("application/octet-stream"), file);

                URL url = new URL(GallevoSdkUtils.getApiBaseUrl(region) + appendUrl);
                Request.Builder builder = new Request.Builder().url(url).post(body);
                // This header path takes an explicit user token in addition to the user id, unlike
                // the JSON posts.
                GallevoSdkUtils.addRequestHeaders(context,
                    builder, userId, userToken, null);
                Request request = builder.build();
                try (Response response = newClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        GallevoLogger.logDebugTagged(TAG, "uploadFile", "File uploaded");
                        return true;
                    } else {
                        GallevoLogger.logDebugTagged(TAG, "uploadFile", "Failed to upload file");
                        return false;
                    }
                }
            } catch (UnknownHostException | UnsupportedEncodingException e) {
                GallevoLogger.logError(TAG, "uploadFile", "Error: " + e.getLocalizedMessage());
                return false;
            } catch (Exception e) {
                GallevoLogger.logError(TAG, "uploadFile", "Other Error: " + e.getLocalizedMessage());
                return false;
            }
        }

        public HttpResponse postLog(String tag, Context context, String appendUrl,
                                    String postData, String userId) {
            GzipPayloadEncoder gzip = new GzipPayloadEncoder();
            MediaType JSON = MediaType.get("application/json; charset=utf-8");
            long startTime = ClockUtil.currentTimeMillis();
            Response response = null;
            try {
                // The body is gzip-encoded while its declared media type stays JSON, and the
                // Content-Encoding header tells the server to decompress it.
                RequestBody body = RequestBody.create(JSON, gzip.encodeString(postData));
                URL url = new URL(getBaseUrl(context) + appendUrl);
                Request.Builder builder = new Request.Builder().url(url)
                    .addHeader("Content-Encoding", "gzip")
                    .post(body);
                GallevoSdkUtils.addHeadersAndUserId(context, builder, userId,
                    null /* headers */);
                Request request = builder.build();
                response = client.newCall(request).execute();
                long responseTime = ClockUtil.currentTimeMillis() - startTime;
                // Logs the whole uncompressed payload at verbose level.
                GallevoLogger.logVerbose(TAG, "postLog", "Payload = %s", postData);
                // The size reported in the network event is that of the uncompressed text, not the
                // compressed bytes actually sent.
                int postSize = postData.getBytes(StandardCharsets.UTF_8).length;
                int responseCode = response.code();
                InputStream inputStream;
                if (response.body() != null) {
                    inputStream = response.body().byteStream();
                } else {
                    GallevoLogger.logDebugTagged(TAG, "postLog", "HTTP POST Error=  response body is null "
                        + " dataType= " + tag);
                    return new HttpResponse(responseCode, null, null);
                }
                try (InputStream streamToClose = inputStream) {
                    return parseResponse(context, inputStream,
                        responseCode, responseTime, postSize, tag, "POST");
                }
            } catch (IOException e) {
                GallevoLogger.logDebugTagged(TAG, "postLog",
                    "HTTP POST Error=" + e.toString()
                      + " dataType= " + tag);
                return new HttpResponse(98, null, null);
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        }

        /**
         * Broadcasts locally under the action "network_event", with the entry stored under the
         * same key. The entry records whether Wi-Fi was connected at the moment of sending, not
         * when the request started.
         */
        private static void sendNetworkEvent(
            Context context, String dataType, boolean valid, long responseTime, long responseLength) {
            ParcelableEntry entry = new ParcelableEntry(
                dataType, valid, NetworkUtility.isWifiConnected(context), responseLength, responseTime);
            Intent intent = new Intent();
            intent.setAction("network_event");
            intent.putExtra("network_event", entry);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        /**
         * Both branches read the whole stream and broadcast an event whose length is the post size
         * plus the bytes received. For example, a 404 with a 50-byte body after a 120-byte post
         * broadcasts an invalid event of length 170 and returns HttpResponse(404, null, those 50
         * bytes).
         */
        private static HttpResponse parseResponse(Context context, InputStream inputStream,
                                                int responseCode, long responseTime, int postSize,
                                                String logTag, String postString) {
            byte[] response = null;
            byte[] error = null;
            byte[] data;
            if (200 == responseCode) {
                response = GallevoSdkUtils.readInputStreamAsBytes(new BufferedInputStream(inputStream));
                data = response;
                GallevoLogger.logDebugTagged(TAG, "getResponse", "From HTTP " + postString + " connection: code=" +
                        responseCode + " length=" + data.length + " dataType= " + logTag);

                sendNetworkEvent(context, logTag, true, responseTime, postSize + data.length);

            } else {

                error = GallevoSdkUtils.readInputStreamAsBytes(new BufferedInputStream(inputStream));
                data = error;
                GallevoLogger.logDebugTagged(TAG, "getResponse", "From HTTP " + postString + " connection: code=" +
                        responseCode + " length=" + data.length + " dataType= " + logTag);

                sendNetworkEvent(context, logTag, false, responseTime, postSize + data.length);
            }

            return new HttpResponse(responseCode, response, error);
        }

        /**
         * Reads the region from stored preferences on every call, so a configuration change
         * affects the next request.
         */
        private static String getBaseUrl(Context context) {
          return GallevoSdkUtils.getApiBaseUrl(
            GallevoPreferences.getInstance(context).getGallevoConfiguration().getRegion());
        }
    }
}
