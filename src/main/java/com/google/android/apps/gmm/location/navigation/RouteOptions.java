/*
 * Protocol buffer lite message with no fields. Its default instance is registered during class
 * loading. Method a answers the runtime's requests by code minus 1: initialization status, null,
 * message info, a new message, a new builder, the default instance, or a lazily built parser.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.extensionregistry.GeneratedMessageLite;
import com.google.android.libraries.navigation.internal.extensionregistry.MessageLiteOrBuilder;
import com.google.android.libraries.navigation.internal.extensionregistry.Parser;

public final class RouteOptions
  extends GeneratedMessageLite<RouteOptions, RouteOptions.Builder>
  implements MessageLiteOrBuilder
{
  public static final RouteOptions DEFAULT_INSTANCE;
  /**
   * Volatile for safe publication of the parser built on first request.
   */
  private static volatile Parser<RouteOptions> parser;
  
  static
  {
    DEFAULT_INSTANCE = new RouteOptions();
    GeneratedMessageLite.registerDefaultInstance(RouteOptions.class, DEFAULT_INSTANCE);
  }
  
  @Override
  protected final Object a(int methodToInvoke, Object arg0)
  {
    switch (methodToInvoke - 1)
    {
    default: 
      // Codes the message does not handle are refused.
      throw new UnsupportedOperationException();
    case 6: 
    {
      // Double-checked locking ensures that one parser is created even when threads race, with no
      // locking after the first creation.
      Parser<RouteOptions> localParser = parser;
      if (localParser == null) {
        synchronized (RouteOptions.class)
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
      return new RouteOptions();
    case 2: 
    {
      Object[] objects = new Object[0];
      // An empty field list fits a message that declares no fields.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\001\000", objects);
    }
    case 1: 
      return null;
    case 0: 
      // Reports initialized, since a message without fields cannot lack required ones.
      return (byte) 1;
    }
  }
  
  private RouteOptions() {}
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<RouteOptions, Builder>
    implements MessageLiteOrBuilder
  {
    Builder()
    {
      super(DEFAULT_INSTANCE);
    }
  }
}
