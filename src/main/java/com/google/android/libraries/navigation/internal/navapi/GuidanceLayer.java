/*
 * Marker type that adds no members to b_2. OverlayLayer implements it as the guidance layer.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.bm.b_2;

public interface GuidanceLayer extends b_2 {

}
