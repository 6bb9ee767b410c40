/*
 * Declares the read-only view of a map feature that FeatureCache and FeatureUtil consult: boolean
 * state flags, integer sizes, ranks, slots and zoom bounds, a scale and an opacity, a long id, and
 * a group of values wrapped in aq such as the key, anchor, label, title and children. The three
 * with-methods each return a Feature, given a key, a key with an int and a cj_2 state, or a tag.
 */
package app.documents52;

import com.google.android.libraries.geo.mapcore.api.model.h_2;
import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.messages.bg_2;
import com.google.android.libraries.navigation.internal.messages.bo_2;
import com.google.android.libraries.navigation.internal.afl.u_2;
import com.google.android.libraries.navigation.internal.afo.g_2;
import com.google.android.libraries.navigation.internal.afo.n_2;
import com.google.android.libraries.navigation.internal.afp.e_2;
import com.google.android.libraries.navigation.internal.afs.ah_2;
import app.documents52.cj_2;
import com.google.android.libraries.navigation.internal.style.w_2;

import java.util.List;

public interface Feature {
    boolean isVisible();

    boolean isClickable();

    boolean isSticky();

    boolean isFlat();

    boolean isSelected();

    boolean isHighlighted();

    boolean isOccluded();

    boolean isCollapsed();

    boolean isRotated();

    boolean isLocked();

    boolean isDashed();

    boolean isIcon();

    boolean isEnabled();

    /**
     * FeatureCache leaves a remote feature out of its long-id index and never pairs it by long id
     * in swapGenerations.
     */
    boolean isRemote();

    boolean isTransient();

    boolean isPending();

    boolean isCulled();

    boolean isReversed();

    boolean isAnchored();

    int getPriority();

    int getWidth();

    int getHeight();

    int getRank();

    int getLevel();

    int getSlot();

    Feature getParent();

    float getScale();

    Feature withKey(bg_2 featureKey);

    Feature withKeyAndState(bg_2 featureKey, int i, cj_2 renderState);

    boolean isScaleAbove(float scale);

    u_2 getStyle();

    boolean isReady();

    boolean isLoaded();

    boolean isStale();

    boolean isHit();

    boolean isPinned();

    boolean isMerged();

    boolean isClipped();

    boolean isSorted();

    boolean isFrozen();

    boolean isBuffered();

    boolean isMarked();

    boolean isIndexed();

    boolean isHeld();

    boolean isQueued();

    boolean isActive();

    float getOpacity();

    Feature withTag(bg_2 tag);

    int getMinZoom();

    int getMaxZoom();

    /**
     * An id of 0 counts as no id: FeatureCache does not index it by long id, and
     * FeatureUtil.needsUpdate does not match two features on it.
     */
    long getId();

    h_2 getPosition();

    cj_2 getMode();

    w_2.a_2 getPaint();

    aq<ah_2> getRoute();

    aq<e_2> getGeometry();

    aq<String> getTitle();

    aq<List<Feature>> getChildren();

    /**
     * needsUpdate compares keys with equals before it looks at the anchors, and FeatureCache
     * stores entries in keyIndex under this key's value.
     */
    aq<bg_2> getKey();

    aq<String> getLabel();

    aq<IndexRange> getAnchor();

    aq<n_2> getAttribution();

    bg_2 getOwnerKey();

    bo_2 getBounds();

    g_2.b_2 getIcon();

    boolean isExpanded();

    boolean isHidden();

    boolean isShared();

    boolean isCached();
}
