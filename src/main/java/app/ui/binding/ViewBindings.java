/*
 * Static helpers that build property bindings for the LOGO_* d_2 properties and apply bound values
 * to views. Each builder method passes its property and callback to cc_2.a together with the
 * shared binder, whose dispatcher calls back into the apply methods here.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.navigation.internal.bg.d_2;
import com.google.android.libraries.navigation.internal.qq.cc_2;
import com.google.android.libraries.navigation.internal.qq.cp_2;
import com.google.android.libraries.navigation.internal.qq.cv_2;
import com.google.android.libraries.navigation.internal.qq.cz_2;
import com.google.android.libraries.navigation.internal.qu.ac_2;
import com.google.android.libraries.navigation.internal.qz.aj_2;
import com.google.android.libraries.navigation.internal.xm.a_2;
import com.google.android.libraries.navigation.internal.xm.b_2;

/**
 * Provides display bindings for views.
 */
public final class ViewBindings
{
	/**
	 * A single dispatcher is shared by every binding built below.
	 */
	public static final cv_2 binder = new ViewBindingDispatcher(new ViewBindings(), com.google.android.libraries.navigation.internal.qr.a_2.a);
	public static boolean bindLayoutParams(aj_2 mode, View view)
	{
		// Existing params are wrapped so their width and height are kept; a view without params
		// gets the default full-width, wrap-height MuteLayoutParams.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		MuteLayoutParams p = null;
		if (params == null)
		{
			p = new MuteLayoutParams();
		}
		else
		{
			p = new MuteLayoutParams(params);
		}
		// The mode is resolved against the view's context. New params are then always set, even
		// when the view already had MuteLayoutParams.
		p.mode = mode.c(view.getContext());
		view.setLayoutParams(p);
		return true;
	}

	public static <T extends cp_2> ac_2<T> logoInputReplyBinding(cz_2<T, b_2> callback)
	{
		return cc_2.a(d_2.LOGO_INPUT_REPLY, callback, binder);
	}

	public static boolean applyInputReply(b_2 reply, a_2 view)
	{
		// A null value leaves the view unchanged; every apply method returns true either way.
		if (reply != null)
		{
			view.a();
		}
		return true;
	}

	public static boolean applyInputOpen(Integer zero, a_2 view)
	{
		if (zero != null)
		{
			view.b();
		}
		return true;
	}

	public static <T extends cp_2> ac_2<T> logoUserSpeaksBinding(cz_2<T, b_2> callback)
	{
		return cc_2.a(d_2.LOGO_INPUT_USER_SPEAKS, callback, binder);
	}
	public static boolean applyUserSpeaks(b_2 reply, a_2 view)
	{
		if (reply != null)
		{
			view.a();
		}
		return true;
	}

	public static boolean applyInputClose(Integer zero, a_2 view)
	{
		if (zero != null)
		{
			view.b();
		}
		return true;
	}

	public static <T extends cp_2> ac_2<T> logoViewStateBinding(cz_2<T, Integer> callback)
	{
		return cc_2.a(d_2.LOGO_VIEW_STATE, callback, binder);
	}
}
