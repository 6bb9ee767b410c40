// Stand-in for the Navigation SDK's RoutingOptions (the Navigation SDK is not served).
package com.google.android.libraries.navigation;

public class RoutingOptions {
}
