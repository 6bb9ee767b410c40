/*
 * Keeps two generations of cache entries, each indexed by int id and, for non-remote features with
 * a non-zero id, also by long id. insert fills the previous pair of indexes and keyIndex.
 * swapGenerations pairs entries across the two generations and returns the pairs and the leftovers
 * as a CacheResult. It then moves the filled generation into the current pair and leaves empty
 * previous indexes for the next inserts, and each lookup reads one generation.
 */
package app.documents52;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aau.b_2;
import com.google.android.libraries.navigation.internal.aaw.ds_2;
import com.google.android.libraries.navigation.internal.aaw.dy_2;
import com.google.android.libraries.navigation.internal.aay.d_2;
import com.google.android.libraries.navigation.internal.aiy.aw_2;
import com.google.android.libraries.navigation.internal.aiy.bd_2;
import com.google.android.libraries.navigation.internal.aiy.bg_2;
import com.google.android.libraries.navigation.internal.aiy.da_2;
import com.google.android.libraries.navigation.internal.aiy.z_2;
import com.google.android.libraries.navigation.internal.aiz.ck_2;
import com.google.android.libraries.navigation.internal.aiz.cu_2;
import com.google.android.libraries.navigation.internal.aja.gj_2;
import app.documents52.ah_2;
import app.documents52.do__2;
import app.documents52.s_2;
import app.documents52.t_2;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/** Two generations of cache entries, indexed by int id, by long id and by feature key. */
public class FeatureCache {
    private static final d_2 LOG = d_2.a("com/google/android/libraries/navigation/internal/so/eb");
    private bd_2<do__2.h_2> currentIdIndex = new aw_2<>();
    private cu_2<do__2.h_2> currentLongIndex = new ck_2<>();
    private bd_2<do__2.h_2> previousIdIndex = new aw_2<>();
    private cu_2<do__2.h_2> previousLongIndex = new ck_2<>();
    /**
     * Maps feature keys to entries of the generation that insert fills; swapGenerations and
     * clearAll both clear it, so it never points into the current pair.
     */
    private final gj_2<com.google.android.libraries.navigation.internal.afj.bg_2, do__2.h_2> keyIndex = new gj_2<>();

    /**
     * Pairs entries of both generations by int id, then by long id, collects the unmatched ones and
     * swaps the generations.
     */
    final CacheResult swapGenerations() {
        ds_2 addedBuilder = dy_2.g();
        ds_2 removedBuilder = dy_2.g();
        ds_2 changesBuilder = dy_2.g();
        z_2 notRemoved = new da_2();
        // First pass, by int id: a current entry whose id is also in previousIdIndex is paired
        // with that entry, and its id goes into notRemoved. It then leaves currentIdIndex so that
        // later passes skip it.
        Iterator iterator = currentIdIndex.l().a();
        while (iterator.hasNext()) {
            do__2.h_2 entry2 = (do__2.h_2) ((bg_2) iterator.next()).getValue();
            int id = ((ah_2) entry2.e().a()).d();
            do__2.h_2 entry3 = previousIdIndex.c(id);
            if (entry3 != null) {
                changesBuilder.a(CacheEntryPair.of(entry2, entry3));
                notRemoved.d(id);
                iterator.remove();
            }
        }
        // Second pass, by long id, over what is left: the previous entry's int id must not be in
        // notRemoved yet, so no previous entry is paired twice, and a pair found here also gets
        // c(2) on the current entry's state.
        Iterator iterator2 = currentIdIndex.l().a();
        while (iterator2.hasNext()) {
            do__2.h_2 next = (do__2.h_2) ((bg_2) iterator2.next()).getValue();
            ah_2 featureState = (ah_2) next.e().a();
            long e = featureState.f().getId();
            if (!featureState.f().isRemote() && e != 0L) {
                do__2.h_2 entry = previousLongIndex.c(e);
                if (entry != null && !notRemoved.a(((ah_2) entry.e().a()).d())) {
                    changesBuilder.a(CacheEntryPair.of(next, entry));
                    notRemoved.d(((ah_2) entry.e().a()).d());
                    iterator2.remove();
                    featureState.c(2);
                }
            }
        }
        // Every current entry still unmatched is reported as added and gets c(2). For example,
        // with current ids {1,2}, previous ids {2,3} and no long-id match, 2 is paired, 1 is added
        // and 3 is removed.
        Iterator iterator3 = currentIdIndex.l().a();
        while (iterator3.hasNext()) {
            bg_2 entry4 = (bg_2) iterator3.next();
            ah_2 featureState = (ah_2) ((do__2.h_2) entry4.getValue()).e().a();
            addedBuilder.a((do__2.h_2) entry4.getValue());
            featureState.c(2);
        }
        // A previous entry is reported as removed only when neither pass recorded its int id in
        // notRemoved.
        Iterator iterator4 = previousIdIndex.l().a();
        while (iterator4.hasNext()) {
            bg_2 entry5 = (bg_2) iterator4.next();
            if (!notRemoved.a(((ah_2) ((do__2.h_2) entry5.getValue()).e().a()).d())) {
                removedBuilder.a((do__2.h_2) entry5.getValue());
            }
        }
        // Each old current index is cleared and reused as the new previous one; keyIndex is
        // cleared because its entries now sit in the current pair.
        cu_2<do__2.h_2> oldLongIndex = this.currentLongIndex;
        this.currentLongIndex = this.previousLongIndex;
        this.previousLongIndex = oldLongIndex;
        oldLongIndex.clear();
        keyIndex.clear();
        bd_2<do__2.h_2> oldIdIndex = this.currentIdIndex;
        this.currentIdIndex = this.previousIdIndex;
        this.previousIdIndex = oldIdIndex;
        oldIdIndex.clear();
        return new t_2((dy_2) addedBuilder.a(), (dy_2) removedBuilder.a(), (dy_2) changesBuilder.a());
    }

    /** Looks up by int id only; the long id is ignored. */
    final aq<do__2.h_2> findCurrent(int i, long j) {
        return findIn(i, 0L, currentIdIndex, currentLongIndex);
    }

    /**
     * A current entry whose int id also sits in previousIdIndex is skipped here, so that id gets
     * c(2) only through the previous-generation loop below.
     */
    final void clearAll() {
        Iterator iterator = currentIdIndex.l().a();
        while (iterator.hasNext()) {
            bg_2 next = (bg_2) iterator.next();
            if (!previousIdIndex.a(next.a())) {
                ((ah_2) ((do__2.h_2) next.getValue()).e().a()).c(2);
            }
        }
        currentIdIndex.clear();
        currentLongIndex.clear();
        Iterator iterator2 = previousIdIndex.l().a();
        while (iterator2.hasNext()) {
            ((ah_2) ((do__2.h_2) ((bg_2) iterator2.next()).getValue()).e().a()).c(2);
        }
        previousIdIndex.clear();
        previousLongIndex.clear();
        keyIndex.clear();
    }

    /**
     * Read-only view of the generation that insert fills, not of the current pair.
     */
    final Collection<do__2.h_2> values() {
        return Collections.unmodifiableCollection(previousIdIndex.b());
    }

    aq<do__2.h_2> insert(do__2.h_2 entry, int i) {
        // An entry that fails the a().e check, or whose d() is sticky, is not stored, and b_2.a is
        // returned as on a miss.
        if (!entry.a().e || entry.d().isSticky()) {
            return (aq<do__2.h_2>) (aq) b_2.a;
        }
        ah_2 featureState = (ah_2) entry.e().a();
        // A later entry with an int id that is already stored is ignored, and the first one stays.
        if (previousIdIndex.c(featureState.d()) != null) {
            featureState.d();
            return (aq<do__2.h_2>) (aq) b_2.a;
        }
        // removeMatching must run before the puts below, because it deletes the key's mapping and
        // the old entry's long id; run afterwards, it would drop the new entry whenever the two
        // share a key or a long id.
        aq<do__2.h_2> matched = removeMatching(featureState.f(), i);
        if (matched.c()) {
            ah_2 matchedState = (ah_2) matched.a().e().a();
            if (!currentIdIndex.a(matchedState.d())) {
                matchedState.c(2);
            }
        }
        previousIdIndex.a(featureState.d(), entry);
        long e = featureState.f().getId();
        boolean z = featureState.f().isRemote();
        if (e != 0 && !z) {
            previousLongIndex.a(e, entry);
        }
        if (featureState.f().getKey().c()) {
            keyIndex.put(featureState.f().getKey().a(), entry);
        }
        if (!currentIdIndex.a(featureState.d())) {
            featureState.b(2);
        }
        return matched;
    }

    /**
     * Removes the entry stored under the feature's key from all three indexes of the filled
     * generation and calls b(i) on its state. A feature whose getKey() fails c() gets b_2.a and
     * changes nothing.
     */
    private final aq<do__2.h_2> removeMatching(Feature feature, int i) {
        if (!feature.getKey().c()) {
            return (aq<do__2.h_2>) (aq) b_2.a;
        }
        aq<do__2.h_2> match = aq.b((do__2.h_2) keyIndex.get(feature.getKey().a()));
        if (match.c()) {
            do__2.h_2 value = match.a();
            previousIdIndex.b(((ah_2) value.e().a()).d());
            if (value.d().getId() != 0) {
                previousLongIndex.b(value.d().getId());
            }
            keyIndex.remove(feature.getKey().a());
            ((ah_2) match.a().e().a()).b(i);
        }
        return match;
    }

    /**
     * Tries the int id first and the long id only when it is non-zero, so findIn(7, 0L, ...) with
     * no entry for 7 returns b_2.a without reading longIndex.
     */
    private static aq<do__2.h_2> findIn(
            int i,
            long j,
            bd_2<do__2.h_2> idIndex,
            cu_2<do__2.h_2> longIndex) {
        do__2.h_2 byId = idIndex.c(i);
        if (byId != null) {
            return aq.c(byId);
        }
        if (j != 0) {
            do__2.h_2 byLong = longIndex.c(j);
            if (byLong != null) {
                return aq.c(byLong);
            }
        }
        return (aq<do__2.h_2>) (aq) b_2.a;
    }

    final aq<do__2.h_2> findInPrevious(int i, long j) {
        return findIn(i, j, previousIdIndex, previousLongIndex);
    }

    final Collection<do__2.h_2> previousValues() {
        return Collections.unmodifiableCollection(currentIdIndex.b());
    }

    /**
     * Holds one swapGenerations match: first comes from the current pair and second from the
     * previous pair.
     */
    abstract static class CacheEntryPair {
        public static CacheEntryPair of(do__2.h_2 first, do__2.h_2 second) {
            return new s_2(first, second);
        }

        abstract do__2.h_2 first();

        abstract do__2.h_2 second();
    }

    abstract static class CacheResult {
        abstract dy_2<do__2.h_2> added();

        abstract dy_2<do__2.h_2> removed();

        abstract dy_2<CacheEntryPair> changes();
    }
}
