// Stand-in for the AWS Android SDK's AmazonClientException (the AWS Android SDK is not served).
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }
}
