// Stand-in for the Places SDK's LocationBias (Places is not served at a usable version).
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
