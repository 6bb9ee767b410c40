package com.google.android.libraries.navigation.internal.un;

import com.google.android.libraries.navigation.internal.df.RouteLegData;
import com.google.android.libraries.navigation.internal.uq.Instruction;

/** Abstract provider for a component that provides an instruction summary. */
public interface RouteSummaryProvider {

  /** @return the instruction summary for a leg. */
  Instruction getSummary(RouteLegData leg);
}
