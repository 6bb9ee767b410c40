/*
 * Supplies NavigationSessionFactory2 objects through the d_2 interface. create stores twenty
 * providers, and every call to a() goes through provideInstance and newInstance to construct a
 * fresh NavigationSessionFactory2 from those same providers. Nothing is cached, so two calls to
 * a() give two distinct objects that share the same provider instances. The providers themselves
 * are forwarded and never invoked here, so none of their values is obtained while this factory is
 * built or while a() runs. The same twenty-argument order runs through create, the constructor,
 * newInstance and the NavigationSessionFactory2 constructor.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.os.Looper;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.abx.bf_2;
import com.google.android.libraries.navigation.internal.aid.d_2;
import com.google.android.libraries.navigation.internal.roadgraph.ab_2;
import com.google.android.libraries.navigation.internal.jl.c_2;
import com.google.android.libraries.navigation.internal.qh.b_2;
import com.google.android.libraries.navigation.internal.uk.e_2;

import java.util.concurrent.Executor;

public final class NavigationSessionFactory implements d_2 {
 /**
  * Each field is a final provider, set once by the constructor and read only by provideInstance;
  * this class never calls a() on any of them itself.
  */
 private final com.google.android.libraries.navigation.internal.ajb.a_2<Context> contextProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> eoFProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> jzFProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.i_2> jzIProvider;
 /**
  * This provider and eoFProvider yield an aq wrapping their type rather than the type itself, and
  * the factory passes both on without unwrapping.
  */
 private final com.google.android.libraries.navigation.internal.ajb.a_2<aq<ab_2>> iyAbProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.me.g_2> meGProvider;
 /**
  * The type arguments uk.e_2, uk.i_2, jl.c_2 and qh.b_2 here and below are the same types
  * SnappingTracer uses for its session listener, location source, event bus and time source.
  */
 private final com.google.android.libraries.navigation.internal.ajb.a_2<e_2> sessionListenerProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.uk.i_2> locationSourceProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<c_2> eventBusProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.oa.d_2> oaDProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<b_2> timeSourceProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<bf_2> abxBfProvider;
 /**
  * Like the rest, the Executor and Looper providers are forwarded unchanged; this class never
  * decides what runs on either of them.
  */
 private final com.google.android.libraries.navigation.internal.ajb.a_2<Executor> executorProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<Looper> looperProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.b_2> nqBProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nf.a_2> nfAProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.ky.t_2> kyTProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.le.f_2> leFProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jv.a_2> jvAProvider;
 private final com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.eo.g_2> eoGProvider;

 /**
  * Private, so from outside create is the only way in; it copies each argument into its field
  * without null checks, so a null provider is stored and later passed on to
  * NavigationSessionFactory2 as null.
  */
 private NavigationSessionFactory(
  com.google.android.libraries.navigation.internal.ajb.a_2<Context> contextProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> eoFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> jzFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.i_2> jzIProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<ab_2>> iyAbProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.me.g_2> meGProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<e_2> sessionListenerProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.uk.i_2> locationSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<c_2> eventBusProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.oa.d_2> oaDProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<b_2> timeSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<bf_2> abxBfProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Executor> executorProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Looper> looperProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.b_2> nqBProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nf.a_2> nfAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.ky.t_2> kyTProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.le.f_2> leFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jv.a_2> jvAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.eo.g_2> eoGProvider) {
  // The constructor only stores references and does no validation or lookup, so building the
  // factory cannot fail because of anything a provider would return.
  this.contextProvider = contextProvider;
  this.eoFProvider = eoFProvider;
  this.jzFProvider = jzFProvider;
  this.jzIProvider = jzIProvider;
  this.iyAbProvider = iyAbProvider;
  this.meGProvider = meGProvider;
  this.sessionListenerProvider = sessionListenerProvider;
  this.locationSourceProvider = locationSourceProvider;
  this.eventBusProvider = eventBusProvider;
  this.oaDProvider = oaDProvider;
  this.timeSourceProvider = timeSourceProvider;
  this.abxBfProvider = abxBfProvider;
  this.executorProvider = executorProvider;
  this.looperProvider = looperProvider;
  this.nqBProvider = nqBProvider;
  this.nfAProvider = nfAProvider;
  this.kyTProvider = kyTProvider;
  this.leFProvider = leFProvider;
  this.jvAProvider = jvAProvider;
  this.eoGProvider = eoGProvider;
 }

 /**
  * Returns a new factory on every call; calling it twice with the same providers gives two
  * factories that build NavigationSessionFactory2 objects from identical inputs.
  */
 public static NavigationSessionFactory create(
  com.google.android.libraries.navigation.internal.ajb.a_2<Context> contextProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> eoFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> jzFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.i_2> jzIProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<ab_2>> iyAbProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.me.g_2> meGProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<e_2> sessionListenerProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.uk.i_2> locationSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<c_2> eventBusProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.oa.d_2> oaDProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<b_2> timeSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<bf_2> abxBfProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Executor> executorProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Looper> looperProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.b_2> nqBProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nf.a_2> nfAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.ky.t_2> kyTProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.le.f_2> leFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jv.a_2> jvAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.eo.g_2> eoGProvider) {
  // Arguments are positional, but each parameter has a distinct type argument and Java generics
  // are invariant, so passing two providers in swapped order fails to compile rather than wiring
  // the wrong dependency.
  return new NavigationSessionFactory(contextProvider, eoFProvider, jzFProvider, jzIProvider, iyAbProvider, meGProvider, sessionListenerProvider, locationSourceProvider, eventBusProvider, oaDProvider, timeSourceProvider, abxBfProvider, executorProvider, looperProvider, nqBProvider, nfAProvider, kyTProvider, leFProvider, jvAProvider, eoGProvider);
 }

 /**
  * Reads all twenty fields and hands them to newInstance; it runs once per a() call and keeps no
  * result, so every returned NavigationSessionFactory2 is new.
  */
 private NavigationSessionFactory2 provideInstance() {
  return newInstance(contextProvider, eoFProvider, jzFProvider, jzIProvider, iyAbProvider, meGProvider, sessionListenerProvider, locationSourceProvider, eventBusProvider, oaDProvider, timeSourceProvider, abxBfProvider, executorProvider, looperProvider, nqBProvider, nfAProvider, kyTProvider, leFProvider, jvAProvider, eoGProvider);
 }

 /**
  * Static, so its result depends only on its arguments and not on this factory's state; the
  * providers go straight into the NavigationSessionFactory2 constructor in their declared order.
  */
 private static NavigationSessionFactory2 newInstance(
  com.google.android.libraries.navigation.internal.ajb.a_2<Context> contextProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<com.google.android.libraries.navigation.internal.eo.f_2>> eoFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.f_2> jzFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jz.i_2> jzIProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<aq<ab_2>> iyAbProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.me.g_2> meGProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<e_2> sessionListenerProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.uk.i_2> locationSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<c_2> eventBusProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.oa.d_2> oaDProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<b_2> timeSourceProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<bf_2> abxBfProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Executor> executorProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<Looper> looperProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nq.b_2> nqBProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.nf.a_2> nfAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.ky.t_2> kyTProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.le.f_2> leFProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.jv.a_2> jvAProvider,
  com.google.android.libraries.navigation.internal.ajb.a_2<com.google.android.libraries.navigation.internal.eo.g_2> eoGProvider) {
  // The providers, not their values, are passed, so no provider is called here and any value they
  // yield is fetched only if the new object asks for it.
  return new NavigationSessionFactory2(contextProvider, eoFProvider, jzFProvider, jzIProvider, iyAbProvider, meGProvider, sessionListenerProvider, locationSourceProvider, eventBusProvider, oaDProvider, timeSourceProvider, abxBfProvider, executorProvider, looperProvider, nqBProvider, nfAProvider, kyTProvider, leFProvider, jvAProvider, eoGProvider);
 }

 /**
  * Overrides a() with an Object return type, so callers receive the NavigationSessionFactory2
  * untyped and must cast it; each call builds a new instance through provideInstance.
  */
 @Override
 public final Object a() {
  return provideInstance();
 }
}
