package com.gallevo.sdk;

/**
 * A drive after its analysis, with its score and ratings.
 */
public class AnalyzedDriveInfo extends DriveInfo {
}
