/*
 * Routes a bound property value to a setter on the wrapper's view. The three-argument a matches
 * the property's d_2 ordinal, checks that the view and value have the expected types, calls the
 * matching ViewBindings helper or view setter, and returns true. A type mismatch, a field that is
 * not a d_2, or an unhandled ordinal returns false.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.apps.gmm.navigation.ui.common.views.TriStateMuteIconView;
import com.google.android.apps.gmm.navigation.ui.common.views.TriStateMuteView;
import com.google.android.apps.gmm.navigation.ui.common.views.f_2;
import com.google.android.libraries.navigation.internal.bg.d_2;
import com.google.android.libraries.navigation.internal.nm.c_2;
import com.google.android.libraries.navigation.internal.qq.cd_2;
import com.google.android.libraries.navigation.internal.qq.cu_2;
import com.google.android.libraries.navigation.internal.qq.cv_2;
import com.google.android.libraries.navigation.internal.qz.aj_2;
import com.google.android.libraries.navigation.internal.xm.a_2;
import com.google.android.libraries.navigation.internal.xm.b_2;

/**
 * Applies bound property values to their target views.
 */
public final class ViewBindingDispatcher implements cv_2
{
	private ViewBindings binder;

	public ViewBindingDispatcher(ViewBindings binder, com.google.android.libraries.navigation.internal.qr.a_2 options)
	{
		this.binder = binder;
	}

	@Override
	public final boolean a(cu_2 field, cd_2<?> wrapper)
	{
		// The two-argument form handles no property and always returns false.
		return false;
	}

	@Override
	public final boolean a(cu_2 field, Object value, cd_2<?> wrapper)
	{
		// wrapper.a is cast to View before any check, so a non-View value there throws
		// ClassCastException.
		View view = (View)wrapper.a;
		if (field instanceof d_2)
		{
			View target; aj_2 mode;
			// Properties are identified by their position in the property enum.
			switch (((d_2)field).ordinal())
			{
				case 31:
					// For a non-null view the instanceof View test always holds, so only the aj_2
					// value type decides this case.
					if (view instanceof View && value instanceof aj_2)
					{
						target = (View)view;
						mode = (aj_2)value;
						ViewBindings.bindLayoutParams(mode, target);
						return true;
					}
					break;
				case 54:
					// Ordinals 54 and 55 also accept a null value; the ViewBindings helpers then
					// leave the view untouched, and the call still returns true.
					if (view instanceof a_2
							&& (value instanceof Integer || value == null))
					{
						ViewBindings.applyInputOpen((Integer)value, (a_2)view);
						return true;
					}
					break;
				case 55:
					if (view instanceof a_2
							&& (value instanceof Integer || value == null))
					{
						ViewBindings.applyInputClose((Integer)value, (a_2)view);
						return true;
					}
					break;
				case 56:
					if (view instanceof a_2
							&& value instanceof b_2)
					{
						ViewBindings.applyInputReply((b_2)value, (a_2)view);
						return true;
					}
					break;
				case 57:
					if (view instanceof a_2
							&& value instanceof b_2)
					{
						ViewBindings.applyUserSpeaks((b_2)value, (a_2)view);
						return true;
					}
					break;
				case 67:
					// For example, ordinal 67 with Boolean.TRUE on a TriStateMuteView sets
					// power-save colors and returns true, while an Integer value breaks out and
					// yields false.
					if (view instanceof TriStateMuteView
							&& value instanceof Boolean )
					{
						((TriStateMuteView)view).setShowPowerSaveColors((Boolean) value);
						return true;
					}
					break;
				case 68:
					if (view instanceof TriStateMuteView
							&& value instanceof c_2 )
					{
						((TriStateMuteView)view).setButtonSize((c_2) value);
						return true;
					}
					break;
				case 69:
					if (view instanceof TriStateMuteView
							&& value instanceof f_2 )
					{
						((TriStateMuteView)view).setProperties((f_2) value);
						return true;
					}
					break;
				case 70:
					// Ordinal 70 targets TriStateMuteIconView rather than TriStateMuteView and
					// takes a LogoBindingKey.
					if (view instanceof TriStateMuteIconView
							&& value instanceof LogoBindingKey )
					{
						((TriStateMuteIconView)view).setProperties((LogoBindingKey) value);
						return true;
					}
					break;
				default:
					break;
			}
		}
		return false;
	}
}
