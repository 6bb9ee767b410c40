/*
 * Message type with three int fields, built like ConfigMessage. a switches on operation minus one:
 * case 2 describes the message from defaultInstance, an empty string and three entries, and case 6
 * returns a parser created once.
 */
package app.util;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

public final class SettingsMessage extends as_2<SettingsMessage, SettingsMessage.SettingsMessageBuilder> implements ch_2
{
	public int delay;

	public int retries;
	public int limit;
	public static final SettingsMessage defaultInstance = new SettingsMessage();

	@Override
	protected final Object a(int operation, Object argument)
	{
		Object[] fields;
		
		switch (operation - 1)
		{
			case 0:
			{
				// Case 0 returns the byte 1 and case 1 returns null, whatever the argument is.
				return (byte) 1;
			}
			case 1:
			{
				return null;
			}
			case 2:
			{
				fields = new Object[] {"", "", ""};
						
				return as_2.a(
						defaultInstance,
						"",
						fields);
			}
			case 3:
			{
				return new SettingsMessage();
			}
			case 4:
			{
				return new SettingsMessageBuilder();
			}
			case 5:
			{
				return defaultInstance;
			}
			case 6:
			{
				co_2<SettingsMessage> result = parser;
				// The parser is read from the volatile field once outside the lock and again
				// inside, so at most one parser is ever stored.
				if (result == null)
				{
					synchronized (SettingsMessage.class)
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

	private static volatile co_2<SettingsMessage> parser;

	private SettingsMessage() {}

	public static final class SettingsMessageBuilder extends as_2.a_2<SettingsMessage, SettingsMessageBuilder> implements ch_2
	{
		SettingsMessageBuilder()
		{
			super(SettingsMessage.defaultInstance);
		}
	}

	/**
	 * This runs after defaultInstance is set, since static initializers run in textual order.
	 */
	static
	{
		as_2.a(SettingsMessage.class, defaultInstance);
	}
}
