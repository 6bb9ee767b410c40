/*
 * Supplies double values by name. An explicit override from a comma-separated "name=value" spec
 * wins. Otherwise, a seed of zero returns the caller's default. Any other seed returns a value
 * spread around the default by a hash of the seed and name, so the same seed and name always give
 * the same value. The constructor parses the spec once, and getDouble does every lookup.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aau.CharMatcher;
import com.google.android.libraries.navigation.internal.aau.Splitter;
import com.google.android.libraries.navigation.internal.aau.u_2;
import com.google.android.libraries.navigation.internal.aaw.kv_2;
import com.google.android.libraries.navigation.internal.aay.d_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FuzzerOverrides
{
  private static final d_2 LOGGER = d_2.a("com/google/android/apps/gmm/location/navigation/l");
  /**
   * Zero turns off the hash-based spread in getDouble.
   */
  public final long seed;
  private final Map<String, String> overrideMap;
  public final String overrideSpec;
  
  public FuzzerOverrides(long paramLong, String paramString)
  {
    seed = paramLong;
    overrideSpec = paramString;
    // An empty spec skips parsing and uses a shared empty map.
    if (paramString.isEmpty())
    {
      overrideMap = (Map<String, String>) (Map) kv_2.b;
      return;
    }
    HashMap localHashMap = new HashMap();
    Object localObject = Splitter.on(CharMatcher.is(',')).trimResults(u_2.a).split(paramString).iterator();
    while (((Iterator)localObject).hasNext())
    {
      String str = (String)((Iterator)localObject).next();
      // Each trimmed entry is split on "=". For example, "a=1" maps "a" to "1", while "a" or
      // "a=1=2" does not give two parts and throws. A repeated name keeps its last value.
      List localList = Splitter.on("=").trimResults(u_2.a).splitToList(str);
      if (localList.size() != 2) {
        throw new IllegalArgumentException("Failed to parse fuzzer override values \"" + paramString + "\": \"" + str + "\" is not in the format \"name=value\"");
      }
      localHashMap.put(localList.get(0), localList.get(1));
    }
    overrideMap = localHashMap;
  }
  
  // Hashes the name together with the seed into a fraction.
  private final double hashToUnit(String paramString)
  {
    return com.google.android.libraries.navigation.internal.abu.p_2.a(com.google.android.libraries.navigation.internal.abh.p_2.a(seed, 1L).a(paramString, java.nio.charset.StandardCharsets.UTF_8).c()).doubleValue()
        / com.google.android.libraries.navigation.internal.abu.p_2.a.doubleValue();
  }
  
  public final double getDouble(String paramString, double paramDouble1, double paramDouble2)
  {
    String localObject = overrideMap.get(paramString);
    if (localObject != null) {
      // Override text is parsed only when it is looked up, so a non-numeric value throws
      // NumberFormatException here rather than in the constructor.
      return Double.parseDouble(localObject);
    }
    if (seed == 0L)
    {
      if (d_2.b.j()) {
        for (int i = 0; i < 10; i++) {}
      }
      return paramDouble1;
    }
    // With default 10, spread 2 and a hash fraction of 0.25, the result is 8 * 0.75 + 12 * 0.25 =
    // 9. Fractions of 0 and 1 give the two ends of the range.
    double d1 = hashToUnit(paramString);
    // Picks a value between paramDouble1 - paramDouble2 and paramDouble1 + paramDouble2.
    return (paramDouble1 - paramDouble2) * (1.0D - d1) + (paramDouble1 + paramDouble2) * d1;
  }
}
