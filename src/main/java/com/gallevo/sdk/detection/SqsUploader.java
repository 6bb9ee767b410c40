/*
 * Encodes lists of data points and wraps each batch in a versioned DataMessage carrying the user,
 * session and driver ids. Each message is serialized with Thrift's binary protocol, Base64-encoded
 * and sent as one SQS message. Instances come from createInstance, which reads the SDK key and ids
 * from GallevoPreferences, or from createWithCredentials; both return null when an uploader cannot
 * be built. uploadDataPoints splits the list into batches sized from the first point's upload size
 * and hands each to uploadDataPointsBatch, stopping at the first failure. The running count of
 * uploaded Base64 characters lives in bytesUploaded and is shared across calls.
 */
package com.gallevo.sdk.detection;

import com.microsoft.thrifty.protocol.BinaryProtocol;
import com.microsoft.thrifty.transport.BufferTransport;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.InvalidMessageContentsException;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.DataPoint;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.DataClassRegistry;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.io.IOException;
import java.util.List;

import kotlinx.coroutines.Job;
import okio.Buffer;
import okio.ByteString;

/**
 * Uploads data points to an SQS queue.
 */
public class SqsUploader {

    private static final String SQS_UPLOADER = "SQSUploader";

    /**
     * Configured once in the constructor with a 10 second connection and socket timeout and the
     * key's region; used only by uploadDataPointsBatch.
     */
    private AmazonSQSClient sqsClient;
    private String userId;
    private String sessionId;
    private String driverId;
    private String queueUrl;
    private GzipPayloadEncoder encoder;
    /**
     * Total Base64 characters sent by this instance. It grows only after sendMessage returns
     * without throwing.
     */
    private long bytesUploaded = 0;

    // 3/4 of 256 KB, as Base64 encoding grows the payload by 4/3.
    private static final int MAX_MESSAGE_SIZE = 256 * 1024 * 3 / 4;

    /**
     * Private, so callers go through the static factories, which catch constructor failures and
     * return null.
     */
    private SqsUploader(String userId,
                        String sessionId,
                        String driverId,
                        AWSCredentials credentials,
                        String queueUrl,
                        Region region) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.driverId = driverId;
        final int configTimeout = 10 * 1000; // 10 seconds
        this.sqsClient = new AmazonSQSClient(credentials,
                new ClientConfiguration()
                        .withConnectionTimeout(configTimeout)
                        .withSocketTimeout(configTimeout));
        this.sqsClient.setRegion(region);
        this.queueUrl = queueUrl;

        encoder = new GzipPayloadEncoder();
    }

    /**
     * Package-private read of the running byte counter, which is never reset.
     */
    long getBytesUploaded() {
        return bytesUploaded;
    }

    /**
     * Returns null when uploads are disabled for the app, when the stored SDK key cannot be
     * parsed, or when createWithCredentials fails.
     */
    public static SqsUploader createInstance(Context context) {
        if (ConnectivityUtils.isUploadDisabled(context)) {
            GallevoLogger.logDebugTagged(SQS_UPLOADER, "createInstance", "Upload disabled in manifest");
            return null;
        }
        GallevoPreferences sp = GallevoPreferences.getInstance(context);
        SDKKey sdkKey = SdkHelpers.parseSdkKey(sp.getSdkConfig().sdkKey);
        if (sdkKey == null) {
            GallevoLogger.logDebugTagged(SQS_UPLOADER, "createInstance",
                "SDK key is null, cannot create uploader");
            return null;
        }
        AWSCredentials credentials = new BasicAWSCredentials(sdkKey.awsAccessKey, sdkKey.awsSecretKey);
        // The user id (the configured driver id, as in trip summaries) is passed as accountId and
        // becomes the userId of every message.
        return createWithCredentials(sp.getGallevoConfiguration().getDriverId(), sp.getSessionId(), sp.getGallevoConfiguration().getDriverId(),
                sdkKey, credentials);
    }

    /**
     * accountId becomes the userId on each message. Returns null, after logging, when the region
     * or queue URL is missing or the constructor throws; nothing here retries.
     */
    public static SqsUploader createWithCredentials(String accountId,
                                             String sessionId,
                                             String driverId,
                                             SDKKey sdkKey,
                                             AWSCredentials credentials) {
        Region region = Region.getRegion(sdkKey.awsRegion);
        SqsUploader instance = null;

        // Both values are required: the region is applied to the client and the URL is the target
        // of every send.
        if (region != null && sdkKey.sqsUrl != null) {
            try {
                GallevoLogger.logDebugTagged(SQS_UPLOADER, "createInstance",
                        "Uploading to region: %s and queue: %s",
                        region.getName(), sdkKey.sqsUrl);
                instance = new SqsUploader(accountId, sessionId, driverId, credentials, sdkKey.sqsUrl, region);
            } catch (Exception e) {
                GallevoLogger.logError(SQS_UPLOADER, "createInstance",
                    "Exception in creating SQS uploader", e.getMessage());
                GallevoLogger.logDebugTagged(SQS_UPLOADER, "createInstance",
                    Log.getStackTraceString(e));
            }
        } else {
            GallevoLogger.logDebugTagged(SQS_UPLOADER, "createInstance",
                    "Failed to create uploader with AWS Region: %s, and SQS Url: %s",
                    sdkKey.awsRegion, sdkKey.sqsUrl);
        }
        return instance;
    }

    /**
     * Upload a bunch of Datapoints on the SQS Servce.
     *
     * @param dataPoints Datapoints to upload.
     * @param parentJob  Upload is cancel if this job is cancelled.
     * @return timestamp of the latest datapoint successfully uploaded.
     * <p>
     * Batches the new data points into multiple messages and sends them across.
     * Possible for some messages to be sent across successfully and not for others,
     * so it is the responsibility of the caller to make sure it only submits thee data
     * points that have not been sent.
     */
    public <T extends DataPoint> long uploadDataPoints(List<T> dataPoints,
                                                       Job parentJob) {
        // -1 means nothing was sent; an empty list returns before get(0) is reached below.
        if (dataPoints.size() == 0) {
            return -1;
        }
        if (queueUrl == null) {
            return -1;
        }

        long newTimestamp = -1;

        // Size is estimated from the first point only and inflated by 5/4, so a batch aims for
        // about 80% of MAX_MESSAGE_SIZE. Example: 100 bytes per point gives sz 125 and batchSize
        // 196608 / 125 = 1572.
        int sz = dataPoints.get(0).uploadSizeBytes() * 5 / 4;  // achieve 80% of max size
        int batchSize = MAX_MESSAGE_SIZE / sz;

        int numPointsUploaded = 0;
        long bytesUploadedBefore = bytesUploaded;

        // upload in 80% batches
        for (int index = 0; index * batchSize < dataPoints.size(); index++) {
            // Cancellation is checked before each batch, so batches already sent stay counted and
            // their timestamp is returned.
            if (parentJob.isCancelled()) {
                return newTimestamp;
            }
            int startIndex = index * batchSize;
            // The last batch is clamped to the list end. With 3500 points and batchSize 1572 the
            // batches are 0-1572, 1572-3144 and 3144-3500.
            int endIndex = Math.min((index + 1) * batchSize, dataPoints.size());
            List<T> batch = dataPoints.subList(startIndex, endIndex);
            // On success the timestamp advances to the last point of this batch, so the caller can
            // resume after it.
            if (uploadDataPointsBatch(batch)) {
                newTimestamp = batch.get(batch.size() - 1).timestamp;
                numPointsUploaded += batch.size();
            } else {
                // Later batches are skipped after a failure, which keeps the sent points a prefix
                // of the list so the returned timestamp marks where to resume.
                break;
            }
        }
        // The byte figure logged is only this call's share of the running total.
        if (numPointsUploaded != 0) {
            GallevoLogger.logDebugTagged(SQS_UPLOADER,
                    "uploadDataPoints",
                    "Uploaded %s. %d/%d points, %d bytes, till %d.",
                    dataPoints.get(0).getClass().getName(),
                    numPointsUploaded, dataPoints.size(),
                    bytesUploaded - bytesUploadedBefore, newTimestamp);
        }
        return newTimestamp;
    }

    /**
     * Compute the length of the encoded data points.
     *
     * @return length of the encoded data in bytes.
     */
    public int encodedLength(List<? extends DataPoint> dataPoints) {
        // Runs the same encoder as uploading but sends nothing, so callers can measure a list
        // before upload.
        byte[] encoded = encoder.encodeDataPoints(dataPoints);
        return encoded.length;
    }

    /**
     * Upload a bunch of DataPoints on the SQS Service
     *
     * @param batch Datapoints to upload.
     * @return whether the upload was successful.
     */
    private <T extends DataPoint> boolean uploadDataPointsBatch(List<T> batch) {
        // Stays true only if neither stage below throws and the data type is resolved.
        boolean success = true;
        byte[] encoded;
        Class datapointClass;
        EventType dataType;
        try {
            // Stage one encodes the batch and maps the first point's class to an EventType. Any
            // caught failure sets all three values to null, so stage two is skipped.
            encoded = encoder.encodeDataPoints(batch);
            datapointClass = batch.get(0).getClass();
            dataType = DataClassRegistry.toDataType(datapointClass);
        } catch (InvalidMessageContentsException iex) {
            success = false;
            GallevoLogger.logDebugTagged(SQS_UPLOADER,
                    "uploadDataPointsBatch",
                    "Invalid JSON encoding",
                    iex);
            encoded = null;
            dataType = null;
            datapointClass = null;
        } catch (AmazonServiceException aex) {
            // SQS service exceptions returned to Amazon Client for other errors.
            success = false;
            GallevoLogger.logDebugTagged(SQS_UPLOADER,
                    "uploadDataPointsBatch",
                    "Amazon service could not receive data "
                            + batch.get(0).getClass().getName() + ". Num datapoints: " + batch.size(),
                    aex);
            encoded = null;
            dataType = null;
            datapointClass = null;
        } catch (AmazonClientException aex) {
            // Amazon Client exceptions when it unable to contact Amazon.
            success = false;
            GallevoLogger.logDebugTagged(SQS_UPLOADER,
                    "uploadDataPointsBatch",
                    "Amazon client could not send data",
                    aex);
            encoded = null;
            dataType = null;
            datapointClass = null;
        }

        // A null dataType with a known class means the registry had no mapping. With a null class,
        // stage one already failed and logged.
        if (dataType != null) {
            try {
                // Both version fields are fixed at 3 and the client type is android; the payload
                // is the encoded batch bytes.
                DataMessage.Builder builder = new DataMessage.Builder()
                        .setVersionId((short) 3)
                        .setDataType(dataType)
                        .setApplicationId(sessionId)
                        .setPayload(ByteString.of(encoded))
                        .setClientType(PlatformType.android)
                        .setDataVersionId((short) 3)
                        .setUserId(userId)
                        .setDriverId(driverId);

                // Only these three classes get a sensed frequency (2.0, 1.0 and 5.0); other point
                // classes leave it unset.
                if (datapointClass == HighFreqGps.class) {
                    builder.setPayloadSensedFrequency(2.0);
                } else if (datapointClass == GPS.class) {
                    builder.setPayloadSensedFrequency(1.0);
                } else if (datapointClass == Motion.class) {
                    builder.setPayloadSensedFrequency(5.0);
                }

                // The message is written into an in-memory buffer through a Thrift binary
                // protocol. Both resources close after the send, whether it succeeds or not.
                try (Buffer buffer = new Buffer()) {
                    try (BufferTransport s = new BufferTransport(buffer)) {
                        BinaryProtocol writer = new BinaryProtocol(s);
                        DataMessage msg = builder.buildDataMessage();
                        msg.write(writer);
                        // NO_WRAP keeps the Base64 text on one line. This text is the SQS message
                        // body, which is why MAX_MESSAGE_SIZE leaves room for the 4/3 growth.
                        String base64 = Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP);
                        SendMessageRequest sqsRequest = new SendMessageRequest(queueUrl, base64);
                        sqsClient.sendMessage(sqsRequest);
                        // Counts Base64 characters, not raw payload bytes, and only after
                        // sendMessage has returned.
                        bytesUploaded += base64.length();
                    }
                }
            } catch (InvalidMessageContentsException iex) {
                success = false;
                GallevoLogger.logDebugTagged(SQS_UPLOADER,
                        "uploadDataPointsBatch",
                        "Invalid JSON encoding",
                        iex);
            } catch (AmazonServiceException aex) {
                // SQS service exceptions returned to Amazon Client for other errors.
                success = false;
                GallevoLogger.logDebugTagged(SQS_UPLOADER,
                        "uploadDataPointsBatch",
                        "Amazon service could not receive data "
                                + batch.get(0).getClass().getName() + ". Num datapoints: " + batch.size(),
                        aex);
            } catch (AmazonClientException aex) {
                // Amazon Client exceptions when it unable to contact Amazon.
                success = false;
                GallevoLogger.logDebugTagged(SQS_UPLOADER,
                        "uploadDataPointsBatch",
                        "Amazon client could not send data",
                        aex);
            } catch (IOException iex) {
                success = false;
                GallevoLogger.logDebugTagged(SQS_UPLOADER,
                        "uploadDataPointsBatch",
                        "Couldn't write Data to protocol: " + iex.getMessage());
            }
        } else if (datapointClass != null) {
            // An unknown class fails the batch without sending, which also stops uploadDataPoints.
            success = false;
            GallevoLogger.logDebugTagged(SQS_UPLOADER,
                    "uploadDataPointsBatch",
                    String.format("Unknown DataPoint class %s", datapointClass.getName()));
        }
        // A false result makes uploadDataPoints stop, so a failed batch and all batches after it
        // are left for the caller to resend.
        return success;
    }
}
