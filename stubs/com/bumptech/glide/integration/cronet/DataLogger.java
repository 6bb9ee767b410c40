// Stand-in for Glide's cronet-integration DataLogger (the integration and Cronet are not served).
package com.bumptech.glide.integration.cronet;

public interface DataLogger {
}
