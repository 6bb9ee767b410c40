package com.google.android.libraries.navigation.internal.style;

import com.google.android.libraries.navigation.internal.afk.a_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bi_2;

import java.util.AbstractList;
import java.util.RandomAccess;

/** List view of integer values read from a compact style table; unreadable values are -1. */
final class IntegerIndexList extends AbstractList<Integer> implements RandomAccess {
	private final a_2 source;

	IntegerIndexList(a_2 source) {
		this.source = source;
	}

	@Override
	public int size() {
		return source.c.b;
	}

	@Override
	public Integer get(int index) {
		try {
			// A bi_2 while reading yields -1, so callers must treat -1 as unreadable rather than
			// as an index.
			return source.h(index).c;
    } catch (bi_2 e) {
			return -1;
    }
	}
}
