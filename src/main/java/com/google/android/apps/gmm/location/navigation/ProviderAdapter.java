/*
 * Adapts a bm_2 provider into a ClockedProvider by giving the clock to the superclass and
 * returning the held provider from getProvider.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.abn.bm_2;
import com.google.android.libraries.navigation.internal.provider.ClockedProvider;
import com.google.android.libraries.navigation.internal.time.Clock;

final class ProviderAdapter
  extends ClockedProvider
{
  private final bm_2 provider;
  
  ProviderAdapter(Clock paramClock, bm_2 parambm_2)
  {
    super(paramClock);
    provider = parambm_2;
  }
  
  @Override
  protected final bm_2 getProvider()
  {
    return provider;
  }
}
