// Stand-in for the AWS Android SDK's SQS InvalidMessageContentsException (the AWS Android SDK is not
// served).
package com.amazonaws.services.sqs.model;

import com.amazonaws.AmazonServiceException;

public class InvalidMessageContentsException extends AmazonServiceException {
    public InvalidMessageContentsException(String message) {
        super(message);
    }
}
