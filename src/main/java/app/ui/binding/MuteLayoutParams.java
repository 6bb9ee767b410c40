/*
 * Layout params that add an int mode, which ViewBindings.bindLayoutParams sets from a bound aj_2
 * value.
 */
package app.ui.binding;

import android.view.ViewGroup;

public final class MuteLayoutParams extends ViewGroup.LayoutParams
{
	public int mode = 0;

	public MuteLayoutParams()
	{
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		super(-1, -2);
	}

	public MuteLayoutParams(ViewGroup.LayoutParams params)
	{
		super(params);
		// The mode is copied only from another MuteLayoutParams; any other source leaves it 0.
		if (params instanceof MuteLayoutParams)
		{
			mode = ((MuteLayoutParams)params).mode;
		}
	}
}
