// Stand-in for the AWS Android SDK's AWSCredentials (the AWS Android SDK is not served).
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
