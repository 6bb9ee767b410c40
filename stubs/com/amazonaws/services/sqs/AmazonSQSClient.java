// Stand-in for the AWS Android SDK's AmazonSQSClient (the AWS Android SDK is not served). Upload of
// drive data only: this build reaches no queue, so every send fails as a client that cannot contact
// the service does.
package com.amazonaws.services.sqs;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.sqs.model.SendMessageRequest;
import com.amazonaws.services.sqs.model.SendMessageResult;

public class AmazonSQSClient {
    private Region region;

    public AmazonSQSClient(AWSCredentials credentials, ClientConfiguration clientConfiguration) {
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public SendMessageResult sendMessage(SendMessageRequest request) {
        throw new AmazonClientException("Unable to execute HTTP request: no queue is reachable from this build ("
                + request.getQueueUrl() + ")");
    }
}
