/*
 * Message type whose single method a dispatches on operation minus one to supply metadata,
 * instances, a builder, the shared default instance or a parser. The static block passes the class
 * and defaultInstance to as_2.a after defaultInstance is created, since static fields initialize
 * in textual order.
 */
package app.util;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

public final class ConfigMessage extends as_2<ConfigMessage, ConfigMessage.ConfigMessageBuilder> implements ch_2
{
	public int size;

	public int width;
	public int height;
	public int depth;
	public boolean enabled;
	public static final ConfigMessage defaultInstance = new ConfigMessage();

	@Override
	protected final Object a(int operation, Object argument)
	{
		Object[] fields;
		
		// For example, operation 7 becomes case 6 and returns the lazily created parser; values
		// outside 1 to 7 throw UnsupportedOperationException.
		switch (operation - 1)
		{
			case 0:
			{
				return (byte) 1;
			}
			case 1:
			{
				return null;
			}
			case 2:
			{
				fields = new Object[] {"", "", "", "", ""};
						
				return as_2.a(
						defaultInstance,
						"",
						fields);
			}
			case 3:
			{
				return new ConfigMessage();
			}
			case 4:
			{
				return new ConfigMessageBuilder();
			}
			case 5:
			{
				return defaultInstance;
			}
			case 6:
			{
				co_2<ConfigMessage> result = parser;
				if (result == null)
				{
					// This is double-checked locking: the second read under the class lock stops
					// two threads from each creating a parser, and volatile makes the stored
					// parser visible fully built.
					synchronized (ConfigMessage.class)
					{
						result = parser;
						if (result == null)
						{
							result = new as_2.c_2<>(defaultInstance);
							parser = result;
						}
					}
				}

				return result;
			}
			default:
			{
				throw new UnsupportedOperationException();
			}
		}
	}

	private static volatile co_2<ConfigMessage> parser;

	private ConfigMessage() {}

	public static final class ConfigMessageBuilder extends as_2.a_2<ConfigMessage, ConfigMessageBuilder> implements ch_2
	{
		ConfigMessageBuilder()
		{
			super(ConfigMessage.defaultInstance);
		}
	}

	static
	{
		as_2.a(ConfigMessage.class, defaultInstance);
	}
}
