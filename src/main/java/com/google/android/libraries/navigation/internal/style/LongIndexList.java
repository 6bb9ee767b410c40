package com.google.android.libraries.navigation.internal.style;

import com.google.android.libraries.navigation.internal.afk.a_2;

import java.util.AbstractList;
import java.util.RandomAccess;

/** List view of long values read from a compact style table. */
final class LongIndexList extends AbstractList<Long> implements RandomAccess {
	private final a_2 source;

	LongIndexList(a_2 source) {
		this.source = source;
	}

  @Override public int size() {
    // Size comes from source.a.b, and get adds no bounds check of its own.
    return this.source.a.b;
  }

  @Override public Long get(int index) {
		return this.source.a(index);
	}
}
