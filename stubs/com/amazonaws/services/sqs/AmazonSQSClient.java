// Stand-in for the AWS Android SDK's AmazonSQSClient (the AWS Android SDK is not served). Upload of
// drive data only: a send posts the message to the request's queue URL as SQS's query API takes it
// (Action=SendMessage, the form-encoded MessageBody), unsigned, within the configured timeouts; an
// error status throws AmazonServiceException, no connection AmazonClientException. The result holds
// nothing (the app reads none of it).
package com.amazonaws.services.sqs;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.amazonaws.services.sqs.model.SendMessageResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AmazonSQSClient {
    private final ClientConfiguration clientConfiguration;
    private Region region;

    public AmazonSQSClient(AWSCredentials credentials, ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public SendMessageResult sendMessage(SendMessageRequest request) {
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getQueueUrl()).openConnection();
            connection.setConnectTimeout(clientConfiguration.getConnectionTimeout());
            connection.setReadTimeout(clientConfiguration.getSocketTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            byte[] form = ("Action=SendMessage&MessageBody="
                    + URLEncoder.encode(request.getMessageBody(), "UTF-8")).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            status = connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage());
        }
        if (status != HttpURLConnection.HTTP_OK) {
            throw new AmazonServiceException("SendMessage to " + request.getQueueUrl() + " failed (Status Code: "
                    + status + ")");
        }
        return new SendMessageResult();
    }
}
