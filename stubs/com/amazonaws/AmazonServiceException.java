// Stand-in for the AWS Android SDK's AmazonServiceException (the AWS Android SDK is not served).
package com.amazonaws;

public class AmazonServiceException extends AmazonClientException {
    public AmazonServiceException(String message) {
        super(message);
    }
}
