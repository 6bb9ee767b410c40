/*
 * In-process broadcast bus. Receivers register IntentFilters; sendBroadcast matches an Intent
 * against the filters registered for its action and queues the matches; a Handler on the
 * HandlerHolder looper later calls each matched receiver's onReceive. Both maps and the pending
 * queue are guarded by the filtersByReceiver monitor. getInstance hands out one shared instance,
 * built from the application context.
 */
package com.gallevo.sdk.detection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class LocalBroadcastManager {
  private static final int MSG_EXEC_PENDING_BROADCASTS = 1;

  /**
   * One registration pairs a filter with its receiver. The same object is listed under every
   * action of its filter, and matched marks it during a single send so it is queued only once.
   */
  private static class ReceiverFilter {
    ReceiverFilter(IntentFilter _filter, BroadcastReceiver _receiver) {
      filter = _filter;
      receiver = _receiver;
    }

    final IntentFilter filter;
    final BroadcastReceiver receiver;
    boolean matched; // initializes to false

    @Override
    public String toString() {
      final StringBuilder builder = new StringBuilder(128);
      builder.append("Receiver{");
      builder.append(receiver);
      builder.append(" filter=");
      builder.append(filter);
      builder.append("}");
      return builder.toString();
    }
  }

  private static class PendingBroadcast {
    final Intent intent;
    final ArrayList<ReceiverFilter> receivers;
    PendingBroadcast(Intent intent, ArrayList<ReceiverFilter> receivers) {
      this.intent = intent;
      this.receivers = receivers;
    }
  }

  private final Context context;

  /**
   * Lists every filter each receiver registered; unregisterReceiver uses it to find which action
   * lists to clean.
   */
  private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> filtersByReceiver =
      new HashMap<>();
  /**
   * Maps each action string to the registrations listening for it; an action key is removed once
   * its list becomes empty.
   */
  private final HashMap<String, ArrayList<ReceiverFilter>> receiversByAction = new HashMap<>();
  private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();

  private static final Object instanceLock = new Object();
  private static LocalBroadcastManager instance;

  private final Handler handler;

  public static LocalBroadcastManager getInstance(Context context) {
    synchronized (instanceLock) {
      if (instance == null) {
        // The application context is stored instead of the caller's context, so the singleton does
        // not hold onto an activity or service context.
        instance = new LocalBroadcastManager(context.getApplicationContext());
      }
      return instance;
    }
  }

  private LocalBroadcastManager(Context context) {
    this.context = context;
    // Delivery always runs on the HandlerHolder looper thread, whichever thread sent the
    // broadcast.
    handler = new Handler(HandlerHolder.getLooper()) {
      @Override public void handleMessage(Message msg) {
        switch (msg.what) {
          case MSG_EXEC_PENDING_BROADCASTS:
            LocalBroadcastManager.deliverPendingBroadcasts(LocalBroadcastManager.this);
            break;
          default:
            super.handleMessage(msg);
        }
      }
    };
  }

  void registerReceiver(ReceiverBase receiver, IntentFilter filter) {
    synchronized (filtersByReceiver) {
      ReceiverFilter entry = new ReceiverFilter(filter, receiver);
      ArrayList<IntentFilter> filters = filtersByReceiver.get(receiver);
      if (filters == null) {
        filters = new ArrayList<>(1);
        filtersByReceiver.put(receiver, filters);
      }
      filters.add(filter);
      // A filter that lists an action twice adds the entry twice under that action; the matched
      // flag in sendBroadcast still keeps delivery to one call.
      for (int i = 0; i < filter.countActions(); i++) {
        String action = filter.getAction(i);
        ArrayList<ReceiverFilter> available = receiversByAction.get(action);
        if (available == null) {
          available = new ArrayList<>(1);
          receiversByAction.put(action, available);
        }
        available.add(entry);
      }
    }
  }

  void unregisterReceiver(ReceiverBase receiver) {
    synchronized (filtersByReceiver) {
      ArrayList<IntentFilter> filters = filtersByReceiver.remove(receiver);
      if (filters == null) {
        return;
      }
      for (int i = 0; i < filters.size(); i++) {
        IntentFilter filter = filters.get(i);
        for (int j = 0; j < filter.countActions(); j++) {
          String action = filter.getAction(j);
          ArrayList<ReceiverFilter> receivers = receiversByAction.get(action);
          if (receivers != null) {
            for (int k = 0; k < receivers.size(); k++) {
              // Compares by identity, so every entry of this receiver under the action is removed,
              // including entries from its other filters; k-- keeps the index on the element that
              // shifted into the removed slot.
              if (receivers.get(k).receiver == receiver) {
                receivers.remove(k);
                k--;
              }
            }
            if (receivers.size() <= 0) {
              receiversByAction.remove(action);
            }
          }
        }
      }
    }
  }

  public boolean sendBroadcast(Intent intent) {
    synchronized (filtersByReceiver) {
      String action = intent.getAction();
      String type = intent.resolveTypeIfNeeded(context.getContentResolver());
      Uri data = intent.getData();
      String scheme = intent.getScheme();
      Set<String> categories = intent.getCategories();

      final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
      if (debug) {
        intent.toString();
      }

      ArrayList<ReceiverFilter> entries = receiversByAction.get(intent.getAction());
      if (entries != null) {
        if (debug) {
          entries.toString();
        }

        ArrayList<ReceiverFilter> receivers = null;
        for (int i = 0; i < entries.size(); i++) {
          ReceiverFilter receiverFilter = entries.get(i);
          if (debug) {
            Objects.toString(receiverFilter.filter);
          }
          if (receiverFilter.matched) {
            // We've already matched this receiver.
            continue;
          }
          // A negative result means no match; any non-negative value counts as a match.
          int match = receiverFilter.filter.match(
              action, type, scheme, data, categories, "LocalBroadcastManager");
          if (match >= 0) {
            if (debug) {
              Integer.toHexString(match);
            }
            if (receivers == null) {
              receivers = new ArrayList<>();
            }
            receivers.add(receiverFilter);
            receiverFilter.matched = true;
          }
        }

        // The flags are cleared before queueing so that the next send starts with every entry
        // unmarked.
        if (receivers != null) {
          for (int i = 0; i < receivers.size(); i++) {
            receivers.get(i).matched = false;
          }

          pendingBroadcasts.add(new PendingBroadcast(intent, receivers));
          // One pending message is enough, because a single delivery pass drains the whole queue.
          if (!handler.hasMessages(MSG_EXEC_PENDING_BROADCASTS)) {
            handler.sendEmptyMessage(MSG_EXEC_PENDING_BROADCASTS);
          }
          // True means the broadcast was queued, not delivered; receivers run later on the handler
          // thread.
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Takes a snapshot of the queue and clears it under the lock, then calls the receivers outside
   * the lock, so a receiver can send or register without waiting on a lock held here. Broadcasts
   * queued during delivery are handled by the next pass of the loop, which ends only when the
   * queue is empty.
   */
  static void deliverPendingBroadcasts(LocalBroadcastManager self) {
    while (true) {
      final int size;
      final PendingBroadcast[] array;
      synchronized (self.filtersByReceiver) {
        size = self.pendingBroadcasts.size();
        if (size <= 0) {
          break;
        }
        array = new PendingBroadcast[size];
        self.pendingBroadcasts.toArray(array);
        self.pendingBroadcasts.clear();
      }
      for (int i = 0; i < size; i++) {
        PendingBroadcast br = array[i];
        for (int j = 0; j < br.receivers.size(); j++) {
          br.receivers.get(j).receiver.onReceive(self.context, br.intent);
        }
      }
    }
  }
}
