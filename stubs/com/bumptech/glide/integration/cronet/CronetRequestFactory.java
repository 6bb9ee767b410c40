// Stand-in for Glide's cronet-integration CronetRequestFactory (the integration and Cronet are not
// served). Cronet builds no requests here, so the factory declares nothing to implement.
package com.bumptech.glide.integration.cronet;

public interface CronetRequestFactory {
}
