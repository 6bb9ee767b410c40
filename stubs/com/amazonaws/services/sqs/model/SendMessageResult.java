// Stand-in for the AWS Android SDK's SQS SendMessageResult (the AWS Android SDK is not served).
package com.amazonaws.services.sqs.model;

public class SendMessageResult {
}
