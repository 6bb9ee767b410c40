/*
 * Feeds navigation activity into a native snapping trace held by SnappingTracerJni and hands
 * parsed traces back to a listener. startSession opens the native session with the snap radius,
 * tolerance and start time, subscribes this tracer to the event bus and attaches a
 * SnappingListener to the location source and session listener. The report and record methods then
 * serialize each event, often as a protobuf built on the spot, and pass it to the native side,
 * mostly stamped with timeSource.c(). deliverTrace and fetchTrace pull trace bytes back, parse
 * them into bm_2 and pass them to the listener.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aau.au_2;
import com.google.android.libraries.navigation.internal.abn.bm_2;
import com.google.android.libraries.navigation.internal.abn.bn;
import com.google.android.libraries.navigation.internal.aft.bs_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ag_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.fy.c_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;
import com.google.android.libraries.navigation.internal.qh.b_2;
import com.google.android.libraries.navigation.internal.uk.e_2;
import com.google.android.libraries.navigation.internal.vg.d_2;

import java.util.concurrent.Executor;

public final class SnappingTracer {
	/**
	 * Public and not final; every instance method checks it for null first, so setting it to null
	 * turns the tracer into a no-op, with getTraceTime then returning 0.
	 */
	public SnappingTracerJni tracerJni;
	private final float snapRadius;
	private final float snapTolerance;
	private final SnappingTraceListener traceListener;
	private final long startTimeMillis;
	public final b_2 timeSource;
	private final com.google.android.libraries.navigation.internal.uk.i_2 locationSource;
	private final e_2 sessionListener;
	private final Executor executor;
	private final int sessionId = -1;
	private final SnappingListener tracerCallback;

	// The passed session id is ignored; the session always starts with -1.
	public SnappingTracer(int requestedSessionId, float snapRadius, float snapTolerance,
			SnappingTraceListener traceListener, long startTimeMillis, b_2 timeSource,
			com.google.android.libraries.navigation.internal.uk.i_2 locationSource, e_2 sessionListener,
			Executor executor) {
		this.snapRadius = snapRadius;
		this.snapTolerance = snapTolerance;
		this.traceListener = traceListener;
		this.startTimeMillis = startTimeMillis;
		this.timeSource = timeSource;
		this.locationSource = locationSource;
		this.sessionListener = sessionListener;
		this.executor = executor;
		// One SnappingListener wrapping this tracer is created per instance and reused, so
		// startSession and start pass the very same object to the location source and session
		// listener.
		this.tracerCallback = new SnappingListener(this);
		this.tracerJni = new SnappingTracerJni();
	}

	/**
	 * Uses a fresh registry from ag_2.a(); on a parse exception it logs and returns null, which
	 * deliverTrace and fetchTrace treat as nothing to deliver.
	 */
	private static bm_2 parseTrace(byte[] traceBytes) {
		bi_2.LOCATION_DISPATCHER.a(true);
		try {
			ag_2 registry = ag_2.a();
			return as_2.a(bm_2.a, traceBytes, registry);
		} catch (com.google.android.libraries.navigation.internal.ags.bi_2 e) {
			com.google.android.libraries.navigation.internal.lo.o_2.b("Failed to parse SnappingTrace %s",
					new Object[]{e});
			return null;
		}
	}

	public final long getTraceTime() {
		bi_2.LOCATION_DISPATCHER.a(true);
		return this.tracerJni != null ? this.tracerJni.getTraceTime() : 0L;
	}

	public final void recordSnapRequest(com.google.android.libraries.navigation.internal.bx.k_2 snapRequest) {
		if (this.tracerJni != null) {
			as_2.a_2 builder = (bn.b_2.a_2) bn.b_2.a.q();
			boolean snapFlag = snapRequest.a;
			if (!builder.b.B()) {
				builder.r();
			}

			as_2 message = builder.b;
			bn.b_2 request = (bn.b_2) message;
			// Bit 1 of b marks c as set and bit 2 marks d as set; both are always set here, even
			// when snapFlag is false or snapValue is 0.
			request.b |= 1;
			request.c = snapFlag;
			int snapValue = snapRequest.h;
			if (!message.B()) {
				builder.r();
			}

			bn.b_2 updated = (bn.b_2) builder.b;
			updated.b |= 2;
			updated.d = snapValue;
			byte[] requestBytes = ((bn.b_2) builder.p()).o();
			long time = this.timeSource.c();
			this.tracerJni.recordSnapRequest(requestBytes, time);
		}

	}

	public final void reportLocation(com.google.android.libraries.navigation.internal.es.j_2 location) {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			float accuracy;
			if (location.hasAccuracy()) {
				accuracy = location.getAccuracy();
			} else {
				// Missing accuracy, speed or bearing are sent as NaN, so a reading of 0 stays
				// distinct from no reading.
				accuracy = Float.NaN;
			}

			float speed;
			if (location.hasSpeed()) {
				speed = location.getSpeed();
			} else {
				speed = Float.NaN;
			}

			float bearing;
			if (location.hasBearing()) {
				bearing = location.getBearing();
			} else {
				bearing = Float.NaN;
			}

			// Unlike most reports, this one passes location.f as its last argument instead of a
			// timeSource.c() reading.
			this.tracerJni.recordLocation(location.getLatitude(), location.getLongitude(), accuracy, speed, bearing,
					au_2.c(location.getProvider()), location.f);
		}

	}

	public final void reportRoute(c_2 route) {
		if (this.tracerJni != null) {
			this.tracerJni.recordRoute(route.c, this.timeSource.c());
		}

	}

	public final void startSession(com.google.android.libraries.navigation.internal.jl.c_2 eventBus) {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			// The native session starts before the bus subscription and callbacks are attached, so
			// no event reaches the native side before its session exists.
			this.tracerJni.startSession(this.sessionId, this.snapRadius, this.snapTolerance,
					this.startTimeMillis);
			SnappingEventSubscriber.register(eventBus, this);
			this.locationSource.a(this.tracerCallback, this.executor);
			this.sessionListener.a(this.tracerCallback, this.executor);
		}

	}

	public final void reportAudioStatus(com.google.android.libraries.navigation.internal.vg.b_2 audioEvent) {
		if (this.tracerJni != null) {
			bn.d_2 status = bn.d_2.UNKNOWN;
			int ordinal = audioEvent.a.ordinal();
			// Maps by ordinal of audioEvent.a: 0 gives NEVER_PLAYED, 1 CANCELLED, 2
			// FINISHED_AUDIO, 3 FINISHED_NON_AUDIO, and any other ordinal stays UNKNOWN;
			// reordering that enum would change the recorded status.
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 2) {
						if (ordinal == 3) {
							status = bn.d_2.FINISHED_NON_AUDIO;
						}
					} else {
						status = bn.d_2.FINISHED_AUDIO;
					}
				} else {
					status = bn.d_2.CANCELLED;
				}
			} else {
				status = bn.d_2.NEVER_PLAYED;
			}

			this.tracerJni.recordAudioStatus(status, this.timeSource.c());
		}

	}

	public final void reportProgress(d_2 progressEvent) {
		if (this.tracerJni != null) {
			// A progress of -1 leaves c unset and b at 0, so an empty message is still recorded
			// with the current time; any other value, say 350, gives c = 350 and b = 1.
			int progress = (int) progressEvent.a;
			as_2.a_2 builder = (bn.c_2.a_2) bn.c_2.a.q();
			if (progress != -1) {
				if (!builder.b.B()) {
					builder.r();
				}

				bn.c_2 message = (bn.c_2) builder.b;
				message.b |= 1;
				message.c = progress;
			}

			byte[] progressBytes = ((bn.c_2) builder.p()).o();
			long time = this.timeSource.c();
			this.tracerJni.recordProgress(progressBytes, time);
		}

	}

	public final void reportStep(com.google.android.libraries.navigation.internal.vg.e_2 stepEvent) {
		if (this.tracerJni != null) {
			as_2.a_2 builder = (bn.e_2.a_2) bn.e_2.a.q();
			com.google.android.libraries.navigation.internal.act.b_2 category = stepEvent.a.d;
			if (!builder.b.B()) {
				builder.r();
			}

			as_2 current = builder.b;
			bn.e_2 step = (bn.e_2) current;
			// Category, turn and side are always written, setting bits 1, 2 and 4 of b.
			step.c = category.s;
			step.b |= 1;
			bs_2.i_2 turn = stepEvent.a.f;
			if (!current.B()) {
				builder.r();
			}

			current = builder.b;
			step = (bn.e_2) current;
			step.d = turn.h;
			step.b |= 2;
			bs_2.h_2 side = stepEvent.a.e;
			if (!current.B()) {
				builder.r();
			}

			current = builder.b;
			step = (bn.e_2) current;
			step.e = side.d;
			step.b |= 4;
			String label = stepEvent.b;
			if (label != null) {
				// A non-null label goes into f with bit 8 unless the step is DESTINATION, where
				// only g = true and bit 0x10 are set and the label text is dropped; a null label
				// sets neither.
				if (stepEvent.a.d != com.google.android.libraries.navigation.internal.act.b_2.DESTINATION) {
					if (!current.B()) {
						builder.r();
					}

					step = (bn.e_2) builder.b;
					step.b |= 8;
					step.f = label;
				} else {
					if (!current.B()) {
						builder.r();
					}

					step = (bn.e_2) builder.b;
					step.b |= 0x10;
					step.g = true;
				}
			}

			com.google.android.libraries.geo.mapcore.api.model.z_2 point = stepEvent.a.c;
			this.tracerJni.recordStep(((bn.e_2) builder.p()).o(),
					com.google.android.libraries.geo.mapcore.api.model.z_2.a(point.b),
					com.google.android.libraries.geo.mapcore.api.model.z_2.b(point.a), this.timeSource.c());
		}

	}

	public final void reportEvent(com.google.android.libraries.navigation.internal.vl.a_2 event) {
		if (this.tracerJni != null) {
			byte[] eventBytes = event.a.a();
			long time = this.timeSource.c();
			this.tracerJni.recordEvent(eventBytes, time);
		}
	}

	public final void deliverTrace() {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			byte[] traceBytes = this.tracerJni.getTrace();
			// The listener is called only when the native bytes are non-null, a listener exists
			// and parsing succeeds; in any other case the trace is dropped silently.
			if (traceBytes != null) {
				if (this.traceListener != null) {
					bm_2 trace = parseTrace(traceBytes);
					if (trace != null) {
						this.traceListener.onResult(trace);
						return;
					}
				}
			}
		}
	}

	public final void start(com.google.android.libraries.navigation.internal.jl.c_2 eventBus) {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			// Calls the one-argument overloads on the bus, location source and session listener
			// with this tracer and its callback, then stops the native session.
			eventBus.a(this);
			this.locationSource.a(this.tracerCallback);
			this.sessionListener.a(this.tracerCallback);
			this.tracerJni.stopSession();
		}

	}

	public final void fetchTrace() {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			// Same delivery as deliverTrace, but the bytes come from fetchTrace with the current
			// time instead of getTrace().
			byte[] traceBytes = this.tracerJni.fetchTrace(this.timeSource.c());
			if (traceBytes != null) {
				if (this.traceListener != null) {
					bm_2 trace = parseTrace(traceBytes);
					if (trace != null) {
						this.traceListener.onResult(trace);
						return;
					}
				}
			}
		}
	}

	public final void finish() {
		bi_2.LOCATION_DISPATCHER.a(true);
		if (this.tracerJni != null) {
			this.tracerJni.finish(this.timeSource.c());
		}

	}
}
