/*
 * ContentObserver that reacts to every change notification by calling
 * LocationSettingsTracker.onSettingsChanged with its tracker and context. The one-argument
 * onChange forwards with a null Uri, so both overloads behave the same and ignore the flag and the
 * Uri.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

final class SettingsObserver
  extends ContentObserver
{
  private final LocationSettingsTracker tracker;
  private final Context context;
  
  SettingsObserver(LocationSettingsTracker paramTracker, Handler paramHandler, Context paramContext)
  {
    // ContentObserver delivers onChange on this Handler's thread.
    super(paramHandler);
    tracker = paramTracker;
    context = paramContext;
  }
  
  @Override
  public final void onChange(boolean paramBoolean)
  {
    onChange(paramBoolean, null);
  }
  
  @Override
  public final void onChange(boolean paramBoolean, Uri paramUri)
  {
    LocationSettingsTracker.onSettingsChanged(tracker, context);
  }
}
