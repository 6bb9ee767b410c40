/*
 * Immutable key holding a type and three r_2 values, each passed through aw_2.a and cast back in
 * the constructor. Equality and hashing cover the same three fields, type, primary and secondary,
 * so equal keys always hash alike. ViewBindingDispatcher hands such a key to
 * TriStateMuteIconView.setProperties.
 */
package app.ui.binding;

import com.google.android.libraries.navigation.internal.aau.aw_2;
import com.google.android.libraries.navigation.internal.qz.r_2;
import com.google.android.libraries.navigation.internal.vf.i_2;

import java.util.Arrays;

public final class LogoBindingKey
{
	public final i_2 type;
	public final r_2 primary;
	public final r_2 secondary;
	public final r_2 tertiary;

	public LogoBindingKey(i_2 type, r_2 primary, r_2 secondary, r_2 tertiary)
	{
		this.type = (i_2)aw_2.a(type);
		this.primary = (r_2)aw_2.a(primary);
		this.secondary = (r_2)aw_2.a(secondary);
		this.tertiary = (r_2)aw_2.a(tertiary);
	}

	@Override
	public final boolean equals(Object input)
	{
		if (this == input)
		{
			return true;
		}
		if (!(input instanceof LogoBindingKey))
		{
			return false;
		}
		LogoBindingKey key = (LogoBindingKey)input;
		// The type is compared by reference, while primary and secondary are compared with equals.
		return (this.type == key.type)
				&& this.primary.equals(key.primary)
				&& this.secondary.equals(key.secondary);
	}

	@Override
	public final int hashCode()
	{
		return Arrays.hashCode(new Object[] {this.type, this.primary, this.secondary});
	}
}
