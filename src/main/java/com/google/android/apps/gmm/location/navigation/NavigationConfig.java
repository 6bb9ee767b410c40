/*
 * Protocol buffer lite message with no fields. The static block creates and registers its default
 * instance. The a method serves the runtime's requests by code minus 1: 0 answers the byte 1, 1
 * gives null, 2 gives the message info, 3 a new message, 4 a new builder, 5 the default instance,
 * and 6 a lazily created parser.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class NavigationConfig
  extends GeneratedMessageLite<NavigationConfig, NavigationConfig.Builder>
  implements MessageLiteOrBuilder
{
  public static final NavigationConfig DEFAULT_INSTANCE;
  /**
   * Volatile, so a parser published by one thread is fully visible to others without locking.
   */
  private static volatile Parser<NavigationConfig> parser;
  
  static
  {
    NavigationConfig localNavigationConfig = new NavigationConfig();
    DEFAULT_INSTANCE = localNavigationConfig;
    GeneratedMessageLite.registerDefaultInstance(NavigationConfig.class, localNavigationConfig);
  }
  
  @Override
  protected final Object a(int methodToInvoke, Object arg0)
  {
    switch (methodToInvoke - 1)
    {
    default: 
      // Any code outside the seven handled ones is rejected.
      throw new UnsupportedOperationException();
    case 6: 
    {
      // Double-checked locking: the unlocked read avoids synchronizing once a parser exists, and
      // the locked re-read ensures that racing threads create only one parser.
      Parser<NavigationConfig> localParser = parser;
      if (localParser == null) {
        synchronized (NavigationConfig.class)
        {
          localParser = parser;
          if (localParser == null)
          {
            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            parser = localParser;
          }
        }
      }
      return localParser;
    }
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new Builder();
    case 3: 
      return new NavigationConfig();
    case 2: 
    {
      Object[] objects = new Object[0];
      // The empty object array matches a message with no fields.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\001\000", objects);
    }
    case 1: 
      return null;
    case 0: 
      // A message without fields has nothing that could be missing, so it reports itself as
      // initialized.
      return (byte) 1;
    }
  }
  
  private NavigationConfig() {}
  
  /**
   * The builder starts from the shared default instance.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<NavigationConfig, Builder>
    implements MessageLiteOrBuilder
  {
    Builder()
    {
      super(DEFAULT_INSTANCE);
    }
  }
}
