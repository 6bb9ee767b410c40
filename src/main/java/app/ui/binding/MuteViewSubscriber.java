/*
 * Connects a TriStateMuteView to gp.b_2 events. subscribe registers one subscriber for that event
 * class with the given c_2, and each event delivered to the subscriber makes it call g() on the
 * view.
 */
package app.ui.binding;

import com.google.android.apps.gmm.navigation.ui.common.views.TriStateMuteView;
import com.google.android.libraries.navigation.internal.aaw.es_2;
import com.google.android.libraries.navigation.internal.aaw.ex_2;
import com.google.android.libraries.navigation.internal.jl.b_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.jo.a_2;
import com.google.android.libraries.navigation.internal.lp.bi_2;

public final class MuteViewSubscriber<T> extends b_2<T>
{
	private final int state;

	private MuteViewSubscriber(int option, Class<? extends a_2> clazz, T t, bi_2 ui)
	{
		super(clazz, t, ui);
		this.state = 0;
	}

	public static void subscribe(c_2 eb, TriStateMuteView view)
	{
		es_2.a_2 builder = new ex_2.a_2<>();

		// The subscriber is keyed by the event class and built with the view as its target and
		// bi_2.UI_THREAD.
		builder.b(com.google.android.libraries.navigation.internal.gp.b_2.class, new MuteViewSubscriber<>(0, com.google.android.libraries.navigation.internal.gp.b_2.class, view, bi_2.UI_THREAD));
		eb.a(view, (ex_2)builder.a());
	}

	@Override
	public final void a(a_2 n)
	{
		// The only constructor sets state to 0, so this branch handles every event; the exception
		// below is reached only for another state value.
		if (0 == this.state)
		{
			TriStateMuteView muteView = (TriStateMuteView)this.a;
			com.google.android.libraries.navigation.internal.gp.b_2 booking = (com.google.android.libraries.navigation.internal.gp.b_2)n;
			muteView.g();
			return;
		}

		throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
	}
}
