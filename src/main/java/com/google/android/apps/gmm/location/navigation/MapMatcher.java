package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.geo.mapcore.api.model.z_2;
import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aau.at;
import com.google.android.libraries.navigation.internal.aaw.fk_2;
import com.google.android.libraries.navigation.internal.ahy.bq;
import com.google.android.libraries.navigation.internal.eo.g_2;
import com.google.android.libraries.navigation.internal.eo.l_2;
import com.google.android.libraries.navigation.internal.es.j_2;
import com.google.android.libraries.navigation.internal.location.ab_2;
import com.google.android.libraries.navigation.internal.fj.b_2;
import com.google.android.libraries.navigation.internal.sl.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Snaps position samples onto candidates while the device is indoors.
 */
public class MapMatcher implements l_2 {
  /**
   * Time after which the nearest fix expires; also the period used to project positions.
   */
  private static final long FIX_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
  /**
   * Time after which the last matched sample expires.
   */
  private static final long ROUTE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2);

  /**
   * Maximum age of history entries that are considered when determining whether the device is
   * INDOOR/OUTDOOR.
   */
  private static final long HISTORY_WINDOW_MS = TimeUnit.MINUTES.toMillis(1);

  /**
   * Window over which the candidate history is counted, and the longest time a candidate switch
   * may stay pending.
   */
  private static final long CANDIDATE_WINDOW_MS = TimeUnit.SECONDS.toMillis(10); // 10 seconds

  /**
   * How long samples count as high speed after the last fast sample.
   */
  private static final long INDOOR_HOLD_MS = TimeUnit.SECONDS.toMillis(30);

  /**
   * The share of recent entries needed for one candidate, or for indoor votes, to dominate.
   */
  private static final double DOMINANT_ROUTE_CUTOFF = 0.7;

  /** The candidate used to snap prior updates. */
  private c_2 snappingCandidate;

  /**
   * Whether map matching is enabled.
   */
  private boolean enabled;

  /**
   * Whether the fast projection is used when snapping onto a candidate.
   */
  private boolean preferFastProjection;

  /**
   * Whether the indoor detector's floor decides the indoor state.
   */
  private boolean indoorCheckEnabled;

  /**
   * Whether samples on the candidate are queued without projection.
   */
  private boolean skipCandidateRoute;

  /**
   * Whether processing has been started.
   */
  public boolean started;

  /**
   * Whether the indoor state is active.
   */
  public boolean indoorActive;

  // Listeners, one for each event to which we listen:
  private final CandidateListener candidateListener = new CandidateListener();

  private final FloorSampleListener floorListener = new FloorSampleListener();

  private final FixListener fixListener = new FixListener();

  private final IndoorStateListener indoorStateListener = new IndoorStateListener();

  private final List<j_2> inputSamples = new ArrayList<>();

  private final List<j_2> outputSamples = new ArrayList<>();

  // Queued input/output sample pairs handed to the route snapper in batches.
  private final List<j_2> fallbackInputs = new ArrayList<>();

  private final List<j_2> fallbackOutputs = new ArrayList<>();

  private final List<j_2> pendingInputs = new ArrayList<>();

  private final List<j_2> pendingOutputs = new ArrayList<>();

  /* The last time that a high speed sample was seen. */
  private long lastHighSpeedTime = 0;

  /**
   * The latest accurate fix from the fix listener; it expires after {@link #FIX_TIMEOUT_MS}.
   */
  public j_2 nearestFix;

  /** The last sample that was on the snapping candidate. */
  private j_2 lastMatchedSample;

  private final com.google.android.libraries.navigation.internal.jl.c_2 eventSink;

  /**
   * Candidates received from the candidate listener.
   */
  public Collection<c_2> candidates;

  /**
   * Indoor detector that may report the current floor.
   */
  private final g_2 indoorDetector;

  /**
   * Receives the queued samples.
   */
  private final RouteSnapper routeSnapper;

  private final com.google.android.libraries.navigation.internal.qh.b_2 clock;

  /**
   * Used as the default when the config value d is 0.0, which counts as unset.
   */
  private float accuracyThreshold = 25.0f;

  /**
   * Voting history with pairs of indoor/outdoor prediction and timestamp.
   */
  public List<at<b_2.a_2, Long>> indoorHistory;

  private final int indoorFloorThreshold;

  private List<at<c_2, Long>> candidateHistory;

  private Long candidateSwitchTime;
  private float lastAccuracy = -1.0f;

  public static final com.google.android.libraries.navigation.internal.aay.d_2 LOGGER =
      com.google.android.libraries.navigation.internal.aay.d_2.a("com/google/android/apps/gmm/location/navigation/aq");


  /**
   * Constructs an instance configured from the given params and registers its event listeners.
   */
  public MapMatcher(
      com.google.android.libraries.navigation.internal.jz.f_2 params,
      com.google.android.libraries.navigation.internal.jl.c_2 eventSink,
      com.google.android.libraries.navigation.internal.nq.b_2 snapperConfig, g_2 indoorDetector,
      com.google.android.libraries.navigation.internal.qh.b_2 clock) {
    this.indoorHistory = new ArrayList<>();
    this.candidateHistory = new ArrayList<>();
    this.eventSink = eventSink;
    this.indoorDetector = indoorDetector;
    this.clock = clock;

    bq.b_2 snapperFlags = params.E().e;
    if (snapperFlags == null) {
      snapperFlags = bq.b_2.a;
    }
    this.enabled = snapperFlags.c;
    this.preferFastProjection = snapperFlags.e;
    // Starts false, so decideIndoor uses the vote history unless this is turned on.
    this.indoorCheckEnabled = false;
    bq.b_2 dynamicFlags = params.E().e;
    if (dynamicFlags == null) {
      dynamicFlags = bq.b_2.a;
    }
    this.indoorFloorThreshold = dynamicFlags.i;
    this.skipCandidateRoute = snapperFlags.f;
    if (snapperFlags.d != 0.0) {
      this.accuracyThreshold = snapperFlags.d;
    }

    CandidateSubscriber.registerSubscribers(eventSink, this.candidateListener);
    FloorSubscriber.registerSubscribers(eventSink, this.floorListener);
    FixSubscriber.registerSubscribers(eventSink, this.fixListener);
    IndoorSubscriber.registerSubscribers(eventSink, this.indoorStateListener);

    this.routeSnapper = new RouteSnapper(snapperConfig);
  }

  /* Returns the first candidate in a collection that contains the sample. */
  private static c_2 findCandidate(j_2 sample, Collection<c_2> candidates) {
    // No candidates yet means no match.
    if (candidates == null) {
      return null;
    }
    for (c_2 candidate : candidates) {
      if (isOnCandidate(sample, candidate)) {
        return candidate;
      }
    }
    return null;
  }

  private static boolean isOnCandidate(j_2 sample, c_2 candidate) {
    z_2 location = z_2.a(sample.getLatitude(), sample.getLongitude());
    return candidate.c.a(location);
  }

  private void resetCandidate() {
    lastMatchedSample = null;
    snappingCandidate = null;
    candidateSwitchTime = null;
    candidateHistory.clear();
  }

  private boolean isCandidateDominant(c_2 candidate, long sampleTime) {
    // A pending switch wins once it is old enough.
    if (candidateSwitchTime != null && (sampleTime - candidateSwitchTime) >= CANDIDATE_WINDOW_MS) {
      return true;
    }
    // Count the recent fixes by candidate.
    int hisCnt = 0;
    int hisPos = 0;
    for (at<c_2, Long> histCand : candidateHistory) {
      c_2 histSegment = histCand.a;
      // Only entries younger than 10 s count. Null entries recorded in step A raise the total
      // without helping any candidate. Example: 7 of 10 gives 0.7, which meets the cutoff.
      if ((sampleTime - histCand.b) < CANDIDATE_WINDOW_MS) {
        hisCnt++;
        if (candidate == histSegment) {
          hisPos++;
        }
      }
    }
    // Guards the division below when there is no recent history.
    if (hisCnt == 0) {
      return false;
    }
    return (double) hisPos / (double) hisCnt >= DOMINANT_ROUTE_CUTOFF;
  }

  /**
   * Adjust the given position fix to be on the snapping candidate, using the last matched
   * sample (or the nearest fix) as a base.
   */
  void snapToCandidate(j_2.a_2 position) {
    if (snappingCandidate == null) {
      return;
    }
    j_2 sample = lastMatchedSample;

    // Prefer the nearest fix when it lies on the snapping candidate.
    if (nearestFix != null && isOnCandidate(nearestFix, snappingCandidate)) {
      sample = nearestFix;
    }

    if (sample == null) {
      // We have nothing to compute from
      return;
    }

    z_2 point = position.g();
    z_2 location = sample.g();
    z_2 projected = new z_2();
    if (preferFastProjection) {
      projected = IndexedRider.projectFast(location, point, snappingCandidate);
    } else {
      projected = IndexedRider.project(location, point, snappingCandidate);
    }
    position.a(z_2.a(projected.b), z_2.b(projected.a));
  }

  /**
   * Matches the position against the candidates, mutating it where needed, and queues the
   * sample pairs for the route snapper.
   */
  void processSample(j_2.a_2 position) {
    // The unmodified input is captured first. Outputs are read again with position.b() after each
    // mutation.
    j_2 prior = position.b();

    // Outdoors, each non-empty queue is closed with the current sample as an identity pair, handed
    // to the route snapper, and emptied.
    if (!decideIndoor(position)) {
      // We are outdoors: no map matching is needed.
      resetCandidate();
      // Flush the queued fallback samples, ending with the current one.
      if (!fallbackInputs.isEmpty()) {
        addFallback(prior, prior);
        routeSnapper.processFallbackSamples(fallbackInputs, fallbackOutputs);
        clearFallback();
      }
      // Flush the queued pending samples, ending with the current one.
      if (!pendingInputs.isEmpty()) {
        addPending(prior, prior);
        routeSnapper.processSamples(pendingInputs, pendingOutputs);
        clearPending();
      }
      return;
    }

    // Expiry must run before the lookups, so a stale nearest fix cannot take the fast path.
    expireStaleCandidates(position);

    if (candidates == null) {
      // We have no candidates: queue the raw sample and flush the pending samples.
      addFallback(prior, prior);
      if (!pendingInputs.isEmpty()) {
        addPending(prior, prior);
        routeSnapper.processSamples(pendingInputs, pendingOutputs);
        clearPending();
      }
      return;
    }

    // Fast-path for when the nearest fix is on a candidate.
    if (nearestFix != null) {
      c_2 candidate = findCandidate(nearestFix, candidates);
      if (candidate != null) {
        if (snappingCandidate != candidate) {
          resetCandidate();
          snappingCandidate = candidate;
        }
        // History is stamped with the sample time position.n, which isCandidateDominant compares
        // against.
        candidateHistory.add(at.a(candidate, position.n));
        // If we are on the candidate, keep the sample.
        if (isOnCandidate(prior, candidate)) {
          lastMatchedSample = prior;
          if (skipCandidateRoute) {
            addFallback(prior, prior);
            addPending(prior, prior);
            return;
          }
          // Move the position along from the nearest fix before queuing it.
          projectPosition(nearestFix, position, FIX_TIMEOUT_MS);
          j_2 snapped = position.b();
          addFallback(prior, snapped);
          addPending(prior, snapped);
          return;
        } else { // Off the candidate: snap onto it.
          snapToCandidate(position);
          j_2 snapped = position.b();
          addFallback(prior, snapped);
          addPending(prior, snapped);
          return;
        }
      }
    }

    // A) Look up the candidate that contains the sample itself.
    c_2 candidateOnCandidates = findCandidate(prior, candidates);

    // A null result is also recorded, which lowers the share of any candidate.
    candidateHistory.add(at.a(candidateOnCandidates, position.n));
    // Without a containing candidate or an anchor sample, the raw sample is queued and the pending
    // batch is flushed.
    if (candidateOnCandidates == null && lastMatchedSample == null) {
      addFallback(prior, prior);
      // Flush the queued pending samples, ending with the current one.
      if (!pendingInputs.isEmpty()) {
        addPending(prior, prior);
        routeSnapper.processSamples(pendingInputs, pendingOutputs);
        clearPending();
      }
      return;
    }
    // B) The result is not on the last used candidate.
    if (candidateOnCandidates != null
      && candidateOnCandidates != snappingCandidate && snappingCandidate != null
      && lastMatchedSample != null) {
      // Only the first disagreeing sample starts the timer. resetCandidate clears it once the
      // switch happens.
      if (candidateSwitchTime == null) {
        candidateSwitchTime = position.n;
      }
      if (isCandidateDominant(candidateOnCandidates, position.n)) {
        // Switch to the dominant candidate.
        resetCandidate();
        // resetCandidate clears the anchor, so it is set again from the current sample.
        lastMatchedSample = prior;
        snappingCandidate = candidateOnCandidates;
      } else {
        // Snap the last fix to route while we wait for a dominating candidate.
        snapToCandidate(position);
      }
      j_2 snapped = position.b();
      addFallback(prior, snapped);
      addPending(prior, snapped);
      return;
    }
    // C) The sample is on a candidate -- use the new fix.
    if (candidateOnCandidates != null) {
      lastMatchedSample = prior;
      snappingCandidate = candidateOnCandidates;
      candidateSwitchTime = null;
      addFallback(prior, prior);
      addPending(prior, prior);
      return;
    }
    // D) By default, snap to the candidate and continue processing.
    snapToCandidate(position);
    j_2 snapped = position.b();
    addFallback(prior, snapped);
    addPending(prior, snapped);
  }

  @Override
  public void a(j_2.a_2 position) {
    j_2 prior = position.b();

    // Samples rejected here or as high speed are never recorded in inputSamples or outputSamples.
    if (!started || !indoorActive) {
      // Map matching only runs once started and while indoors.
      return;
    }
    if (!enabled) {
      return;
    }

    // Skip samples taken at or shortly after high speed.
    boolean isHighSpeed = isHighSpeedSample(position);
    if (isHighSpeed) {
      return;
    }

    processSample(position);

    inputSamples.add(prior);
    outputSamples.add(position.b());
  }

  private void clearPending() {
    pendingInputs.clear();
    pendingOutputs.clear();
  }

  private void clearFallback() {
    fallbackInputs.clear();
    fallbackOutputs.clear();
  }

  /** Queues an input/output sample pair for the pending batch. */
  private void addPending(j_2 i, j_2 o) {
    pendingInputs.add(i);
    pendingOutputs.add(o);
  }

  /** Queues an input/output sample pair for the fallback batch. */
  private void addFallback(j_2 i, j_2 o) {
    fallbackInputs.add(i);
    fallbackOutputs.add(o);
  }

  /**
   * Drops the nearest fix and the last matched sample when they have gone stale.
   * If neither is left, also reset the candidate information.
   */
  private void expireStaleCandidates(j_2.a_2 position) {
    // Both timeouts use >=, so a fix exactly 30 s old is already dropped.
    if (nearestFix != null && (position.n - nearestFix.f) >= FIX_TIMEOUT_MS) {
      nearestFix = null;
    }
    if (lastMatchedSample != null
        && (position.n - lastMatchedSample.f) >= ROUTE_TIMEOUT_MS) {
      lastMatchedSample = null;
    }
    if (lastMatchedSample == null && nearestFix == null) {
      resetCandidate();
    }
  }

  private boolean isHighSpeedSample(j_2.a_2 position) {
    if (!position.w) {
      // Without speed info the sample is not treated as fast.
      return false;
    }

    double speed = position.i;
    boolean fastSample = false;
    // Example: a fast sample at 100000 ms makes a slow one at 125000 still count as fast, but not
    // one at 130000.
    if (speed > 4.0) {
      lastHighSpeedTime = position.n;
      fastSample = true;
    } else if ((position.n - lastHighSpeedTime) < INDOOR_HOLD_MS) {
      // A fast sample was seen recently, so this one still counts as fast.
      fastSample = true;
    }
    return fastSample;
  }

  /**
   * Removes old entries from the indoor/outdoor history.
   *
   * @param time the end of the window (in ms) in which history would be maintained
   */
  void trimIndoorHistory(long time) {
    if (indoorHistory.isEmpty()) {
      return;
    }
    int index = 0;
    at<b_2.a_2, Long> previous;
    // This relies on entries being in time order: trimming stops at the first entry younger than
    // the window.
    while (index < indoorHistory.size()) {
      previous = indoorHistory.get(index);
      if ((time - previous.b) < HISTORY_WINDOW_MS) {
        break;
      }
      ++index;
    }
    indoorHistory.subList(0, index).clear();
  }

  /**
   * Decides whether the device is indoors, from the indoor detector's floor when enabled or else
   * from the recent voting history, and posts the result.
   */
  Boolean decideIndoor(j_2.a_2 position) {
    // Let the indoor detector handle this if it exists.
    if (indoorDetector != null) {
      aq<Integer> floor = indoorDetector.a();
      // The detector's floor decides only when checking is enabled and a floor is present. A floor
      // above the threshold counts as indoors.
      if (indoorCheckEnabled && floor.c()) {
        return floor.a() > indoorFloorThreshold;
      }
    }

    long time = position.n;
    trimIndoorHistory(time);
    // An empty history posts UNKNOWN with accuracy -1 and counts as outdoor, which resets
    // candidates and flushes the queues.
    if (indoorHistory.isEmpty()) {
      eventSink.a(new b_2(b_2.a_2.UNKNOWN, -1.0f));
      return false;
    }

    // Now we tally the votes.
    int indoorVotes = 0;
    at<b_2.a_2, Long> vote;
    for (at<b_2.a_2, Long> indoorEntry : indoorHistory) {
      if (indoorEntry.a == b_2.a_2.INDOOR) {
        ++indoorVotes;
      }
    }
    vote = fk_2.a(indoorHistory);
    boolean voteIndoor = vote.a == b_2.a_2.INDOOR;
    // Indoor if the latest vote is indoor, or if enough votes are indoor and the
    // last accuracy is at most 30. Otherwise outdoor.
    double voteFraction = (double) indoorVotes / indoorHistory.size();
    // Example: 8 indoor votes of 10 gives 0.8 > 0.7, so with lastAccuracy 20 the result is indoor.
    if (voteIndoor || (voteFraction > DOMINANT_ROUTE_CUTOFF && lastAccuracy <= 30.0f)) {
      eventSink.a(new b_2(b_2.a_2.INDOOR, lastAccuracy));
      voteIndoor = fk_2.a(indoorHistory).a == b_2.a_2.INDOOR;
      return true;
    }
    eventSink.a(new b_2(b_2.a_2.OUTDOOR, lastAccuracy));
    return false;
  }

  class CandidateListener {
    public void onCandidatesUpdated(com.google.android.libraries.navigation.internal.sj.a_2 candidates) {
      candidates.a.size();
      MapMatcher.this.candidates = candidates.a;
    }
  }

  final class FloorSampleListener {
    public final void onFloorSample(ab_2 sample) {
      if (!sample.b()) {
        return;
      }
      float accuracy = sample.b;

      // History is stamped with the clock, while decideIndoor trims with position.n, so both must
      // share one time base.
      Long time = clock.c();

      trimIndoorHistory(time);
      // A value at or below the threshold votes indoor, and anything larger votes outdoor.
      if (accuracy <= accuracyThreshold) {
        indoorHistory.add(at.a(b_2.a_2.INDOOR, time));
      } else {
        indoorHistory.add(at.a(b_2.a_2.OUTDOOR, time));
      }
      lastAccuracy = accuracy;
    }
  }

  class FixListener {
    public void onFix(com.google.android.libraries.navigation.internal.er.f_2 fix) {
      // Fixes with d above 25 are dropped and leave the previous nearestFix in place.
      if (fix.d > 25.0f) {
        return;
      }
      MapMatcher.this.nearestFix =
        new j_2.a_2()
          .b(fix.a)
          .a(fix.b, fix.c)
          .a(fix.d)
          .b();
    }
  }

  class IndoorStateListener {
    public final void onIndoorState(com.google.android.libraries.navigation.internal.fj.c_2 event) {
      indoorActive = event.a;
      // The route snapper is kept in step with every indoor state change.
      routeSnapper.setIndoor(indoorActive);
    }
    public void onUnsupportedEvent(com.google.android.libraries.navigation.internal.ai.b_2 event) {
      throw new NoSuchMethodError();
    }
  }

  /**
   * Moves the position from the prior fix towards itself by the elapsed share of the expected
   * period.
   */
  private static void projectPosition(
    j_2 prior, j_2.a_2 position, long expectedPeriodMs) {
    if (prior == null) {
      return;
    }
    long timeDiffMs = position.n - prior.f;
    // The position is left unchanged when it predates the prior fix or is more than one period
    // after it.
    if (timeDiffMs < 0) {
      // The position is older than the prior fix.
      return;
    }
    double latDiff = position.e - prior.getLatitude();
    double lngDiff = position.f - prior.getLongitude();
    if (timeDiffMs > expectedPeriodMs) {
      return;
    }
    // Example: prior latitude 10.0, position 10.3, 15 s into a 30 s period gives 10.15.
    double latitude = prior.getLatitude() + (latDiff * timeDiffMs) / (double) expectedPeriodMs;
    double longitude = prior.getLongitude() + (lngDiff * timeDiffMs) / (double) expectedPeriodMs;
    position.a(latitude, longitude);
  }
}
