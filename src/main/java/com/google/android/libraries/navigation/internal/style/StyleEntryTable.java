/*
 * Serves style entries for style ids out of a style table held by a StyleTableReader, parsing each
 * entry only when it is first asked for and keeping the result in memory. getStyleEntry first
 * checks the id cache under that cache's own lock. On a miss it calls the synchronized
 * getStyleEntryLazily, which takes the compact or the multi-zoom parse path according to
 * reader.isCompact(), caches each successful parse, and returns EMPTY_ENTRY for unknown ids or
 * parse errors. getStyleEntryByIndex maps an entry index to an id through the reader and memoizes
 * the results in a second table under the instance lock. getMultiZoomStyle rebuilds a multi-zoom
 * message on each call without caching; in compact form it replaces the table indices found in
 * each sub-style with the values they point to.
 */
package com.google.android.libraries.navigation.internal.style;

import com.google.android.libraries.navigation.internal.messages.af_2;
import com.google.android.libraries.navigation.internal.messages.ag_2;
import com.google.android.libraries.navigation.internal.messages.bk_2;
import com.google.android.libraries.navigation.internal.messages.bw_2;
import com.google.android.libraries.navigation.internal.messages.bz_2;
import com.google.android.libraries.navigation.internal.messages.cm_2;
import com.google.android.libraries.navigation.internal.messages.da_2;
import com.google.android.libraries.navigation.internal.messages.dd_2;
import com.google.android.libraries.navigation.internal.messages.dr_2;
import com.google.android.libraries.navigation.internal.messages.e_2;
import com.google.android.libraries.navigation.internal.messages.o_2;
import com.google.android.libraries.navigation.internal.messages.u_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bi_2;
import com.google.android.libraries.navigation.internal.ahy.he_2;
import com.google.android.libraries.navigation.internal.ll.d_2;

/**
 * Implementation of {@link StyleEntryFactory} that creates {@link StyleEntry}s from a style table
 * byte array on demand and caches them.
 */
public final class StyleEntryTable extends StyleEntryFactory {
	/**
	 * Holds both the raw table bytes and the id-to-index lookup; every parse path and getData read
	 * through it.
	 */
	private final StyleTableReader reader;

	/**
	 * Wrapped into a new ParseOptions on every parse; the public no-argument constructor sets it
	 * to false, and the package constructor takes it from options.d.
	 */
	private final boolean compact;
	// Shared tables handed to the compact style parser.
	private final com.google.android.libraries.navigation.internal.aiy.bd_2<StyleEntryList> rasterStyles =
			new com.google.android.libraries.navigation.internal.aiy.aw_2();
	/**
	 * The same four table instances are passed to every compact parse, so they outlive any single
	 * lookup and are shared by all entries parsed from this table.
	 */
	private final com.google.android.libraries.navigation.internal.aiy.bd_2<ColorStyleEntry> labelStyles =
			new com.google.android.libraries.navigation.internal.aiy.aw_2();
	private final com.google.android.libraries.navigation.internal.aiy.bd_2<o_2> iconStyles =
			new com.google.android.libraries.navigation.internal.aiy.aw_2();
	private final com.google.android.libraries.navigation.internal.aiy.bd_2<e_2> textStyles =
			new com.google.android.libraries.navigation.internal.aiy.aw_2();

	// Look-up table for style entries by index.
	private final com.google.android.libraries.navigation.internal.aiy.bd_2<StyleEntry> entriesByIndex =
			new com.google.android.libraries.navigation.internal.aiy.aw_2();
	// Look-up table for style entries by style id.
	private final com.google.android.libraries.navigation.internal.aiz.ck_2<StyleEntry> entriesById =
			new com.google.android.libraries.navigation.internal.aiz.ck_2();

	/**
	 * Creates a {@code StyleEntryTable} backed by an empty byte array and {@link
	 * com.google.android.libraries.navigation.internal.afl.a_2.b_2#MULTIZOOM_STYLE_TABLE}.
	 */
	public StyleEntryTable() {
		// Starts with no bytes, so every id lookup on this table ends at EMPTY_ENTRY.
		this(new StyleTableReader(new byte[0], com.google.android.libraries.navigation.internal.afl.a_2.b_2.MULTIZOOM_STYLE_TABLE), false);
	}

	@Override
	public final byte[] getData() {
		// Returns the reader's own array field, so callers get the same reference on every call.
		return reader.data;
	}

	@Override
	public final int getEntryCount() {
		// Counts only ids cached so far by successful parses, not the styles present in the table;
		// unknown or unparseable ids are never added.
		synchronized (entriesById) {
			return entriesById.size();
		}
	}

	@Override
	public final StyleEntry getStyleEntryByIndex(int index) {
		// Locks the same monitor as the synchronized getStyleEntryLazily; Java monitors are
		// reentrant, so the nested call from here does not deadlock.
		synchronized (this) {
			if (!entriesByIndex.a(index)) {
				// The entry index is turned into an id by the reader and widened to long. Unlike
				// the id cache, this table also memoizes EMPTY_ENTRY results, so a failed index is
				// not parsed again.
				entriesByIndex.a(index, getStyleEntry(toStyleIndex(index)));
			}
			return entriesByIndex.c(index);
		}
	}

	@Override
	public final StyleEntry getStyleEntry(long id) {
    // The span is closed on both normal and exceptional exit; if closing fails while an exception
    // is already propagating, that failure is attached to it as suppressed rather than replacing
    // it.
    var traceSpan = d_2.a("getStyleEntry");
		StyleEntry entry;
    try {
      StyleEntry result;
    // Only the cache's own lock is taken here, so a cache read does not wait for a parse running
    // under the instance lock in getStyleEntryLazily.
    synchronized (entriesById) {
			result = entriesById.c(id);
		}
		if (result == null) {
			// getStyleEntryLazily returns EMPTY_ENTRY rather than null when the id cannot be
			// served.
			result = getStyleEntryLazily(id);
		}
		entry = result;
  } catch (Throwable throwable0) {
    if (traceSpan != null) {
      try {
        traceSpan.close();
      } catch (Throwable throwable1) {
        ThrowableCompat.addSuppressed(throwable0, throwable1);
      }
    }
    throw throwable0;
  }
  if (traceSpan != null) {
    traceSpan.close();
  }
		return entry;
	}

	/**
	 * Gets a multi-zoom style directly from the style table. Returns null if the id is unknown or
	 * the style cannot be parsed.
	 */
	@Override
	public final bz_2 getMultiZoomStyle(long id) {
		// Compact tables store sub-style parts as indices into shared tables and need expansion;
		// other tables are read as a whole message further below.
		if (this.reader.isCompact()) {
			var traceSpan1 = d_2.a("getMultiZoomStyle compact");
			bz_2 multiZoomStyle = null;
try {
		int styleIndex = this.reader.indexOf(id);
		// A negative index means the id is unknown, and the method returns null.
		if (styleIndex >= 0) {
		// This local reader shadows the field and supplies every index lookup for the rest of the
		// compact branch.
		com.google.android.libraries.navigation.internal.afk.a_2 reader = com.google.android.libraries.navigation.internal.aau.aw_2.a(this.reader.compactData);
		try {
			ag_2 compactMultiZoom = reader.e(styleIndex);
			if (compactMultiZoom != null) {

      // Every field write below follows the same steps: call r() when B() returns false, write the
      // field, then set its bit in b.
      bz_2.a_2 memoryMultiZoom = (bz_2.a_2) bz_2.a.q();
			long styleId = compactMultiZoom.c;
			if (!memoryMultiZoom.b.B()) {
				memoryMultiZoom.r();
			}
			bz_2 multiZoomMessage = (bz_2) memoryMultiZoom.b;
			multiZoomMessage.b |= 1;
			multiZoomMessage.c = styleId;

			// Bit 2 of the compact flags guards field e, which holds an index resolved through
			// reader.l before it is stored with bit 8.
			if ((compactMultiZoom.b & 2) != 0) {
				da_2 resolvedData = reader.l(compactMultiZoom.e);
				if (!memoryMultiZoom.b.B()) {
					memoryMultiZoom.r();
				}
				bz_2 multiZoomTarget = (bz_2) memoryMultiZoom.b;
				multiZoomTarget.f = resolvedData;
				multiZoomTarget.b |= 8;
			}
			// Each compact sub-style becomes one rebuilt sub-style, appended at the end of the
			// loop, so the output keeps the input order.
			for (af_2 compactSubStyle : compactMultiZoom.d) {
				com.google.android.libraries.navigation.internal.afj.aw_2.a_2 memorySubStyle =
						(com.google.android.libraries.navigation.internal.afj.aw_2.a_2) com.google.android.libraries.navigation.internal.afj.aw_2.a.q();
				int subStyleValue = compactSubStyle.c;
				if (!memorySubStyle.b.B()) {
					memorySubStyle.r();
				}
				com.google.android.libraries.navigation.internal.afj.aw_2 subStyleMessage =
						(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
				subStyleMessage.b |= 1;
				subStyleMessage.c = subStyleValue;

				// A drawable whose d list is empty is stored as read; otherwise a copy is made
				// with each index resolved. For example, d = [3, 7] appends reader.k(3) and then
				// reader.k(7), and d is then replaced by as_2.t().
				if ((compactSubStyle.b & 2) != 0) {
					u_2 memoryDrawable =
							reader.d(compactSubStyle.d);
					if (memoryDrawable.d.size() == 0) {
						if (!memorySubStyle.b.B()) {
							memorySubStyle.r();
						}
						com.google.android.libraries.navigation.internal.afj.aw_2 drawableTarget =
								(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
						drawableTarget.d = memoryDrawable;
						drawableTarget.b |= 2;
					} else {
            u_2.b_2 memoryDrawableBuilder = (u_2.b_2) u_2.a.a(memoryDrawable);
						for (Integer index : memoryDrawable.d) {
							memoryDrawableBuilder.a(reader.k(index));
						}
            if (!memoryDrawableBuilder.b.B()) {
              memoryDrawableBuilder.r();
            }
            ((u_2) memoryDrawableBuilder.b).d = as_2.t();
            if (!memorySubStyle.b.B()) {
              memorySubStyle.r();
            }
            com.google.android.libraries.navigation.internal.afj.aw_2 drawableTarget =
                (com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
            drawableTarget.d = (u_2) memoryDrawableBuilder.p();
            drawableTarget.b |= 2;
					}
				}

				// When header h is unset, the default dd_2.b is used instead, so the size checks
				// below never see null.
				if ((compactSubStyle.b & 4) != 0) {
          bk_2 memoryEntry = reader.g(compactSubStyle.e);
          dd_2 header = memoryEntry.h;
          if (header == null) {
            header = dd_2.b;
          }

					// The entry is rebuilt only if one of these four fields holds table indices;
					// otherwise the else branch stores it unchanged.
					if (memoryEntry.f.size() != 0 || header.s.size() != 0
							|| (memoryEntry.b & 0x4000) != 0 || (memoryEntry.b & 0x10000) != 0) {
            bk_2.a_2 memoryEntryBuilder = (bk_2.a_2) bk_2.a.a(memoryEntry);

						// fields holding indices of other table entries
						if (memoryEntry.f.size() > 0) {
							for (Integer entry : memoryEntry.f) {
								// Each index in f is first looked up with reader.f and then passed
								// through expandCompactEntry before being appended to the builder.
								memoryEntryBuilder.a(expandCompactEntry(reader, reader.f(entry)));
							}
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              ((bk_2) memoryEntryBuilder.b).f
                  = as_2.t();
            }
						// Render-rule indices in the header are expanded the same way; the rebuilt
						// header replaces h and sets bit 8 of the entry.
						if (header.s.size() > 0) {
              dd_2.b_2 headerBuilder =
									(dd_2.b_2) dd_2.b.a(header);
							for (Integer renderRule : header.s) {
								headerBuilder.a(expandCompactEntry(reader, reader.f(renderRule)));
							}
              if (!headerBuilder.b.B()) {
                headerBuilder.r();
              }
              ((dd_2) headerBuilder.b).s = as_2.t();
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              bk_2 headerTarget = (bk_2) memoryEntryBuilder.b;
              headerTarget.h = (dd_2) headerBuilder.p();
              headerTarget.b |= 8;
						}

						// fields holding a single index into the table
						if ((memoryEntry.b & 0x4000) != 0) {
							// The value at index s is stored in q under bit 0x1000, and then bit
							// 0x4000 and s are cleared, so the result carries the value and not
							// the index.
							o_2 extension = reader.c(memoryEntry.s);
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              bk_2 extensionTarget = (bk_2) memoryEntryBuilder.b;
              extensionTarget.q = extension;
              extensionTarget.b |= 0x1000;
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              bk_2 clearedTarget = (bk_2) memoryEntryBuilder.b;
              clearedTarget.b &= ~0x4000;
              clearedTarget.s = 0;
            }
						if ((memoryEntry.b & 0x10000) != 0) {
							// The same swap as above for the second single index: u is resolved
							// into t under bit 0x8000, and bit 0x10000 and u are cleared.
							e_2 extension = reader.b(memoryEntry.u);
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              bk_2 extensionTarget = (bk_2) memoryEntryBuilder.b;
              extensionTarget.t = extension;
              extensionTarget.b |= 0x8000;
              if (!memoryEntryBuilder.b.B()) {
                memoryEntryBuilder.r();
              }
              bk_2 clearedTarget = (bk_2) memoryEntryBuilder.b;
              clearedTarget.b &= ~0x10000;
              clearedTarget.u = 0;
            }

            if (!memorySubStyle.b.B()) {
              memorySubStyle.r();
            }
            com.google.android.libraries.navigation.internal.afj.aw_2 entryTarget =
                (com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
            // The expanded entry goes into sub-style field e under bit 4, which is the same slot
            // the unchanged entry takes in the else branch.
            entryTarget.e = (bk_2) memoryEntryBuilder.p();
            entryTarget.b |= 4;
          } else {
						// no changes
						if (!memorySubStyle.b.B()) {
							memorySubStyle.r();
						}
						com.google.android.libraries.navigation.internal.afj.aw_2 entryTarget =
								(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
						entryTarget.e = memoryEntry;
						entryTarget.b |= 4;
					}
				}

				if ((compactSubStyle.b & 8) != 0) {
          // Text follows the same pattern as the drawable: a list d of indices is resolved one by
          // one with reader.k, and d is then replaced by as_2.t().
          bw_2 memoryText =  reader.i(compactSubStyle.f);
					if (memoryText.d.size() == 0) {
						if (!memorySubStyle.b.B()) {
							memorySubStyle.r();
						}
						com.google.android.libraries.navigation.internal.afj.aw_2 textTarget =
								(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
						textTarget.f = memoryText;
						textTarget.b |= 8;
          } else {
            bw_2.a_2 memoryTextBuilder = (bw_2.a_2) bw_2.a.a(memoryText);
						for (Integer argument : memoryText.d) {
							memoryTextBuilder.a(reader.k(argument));
						}
            if (!memoryTextBuilder.b.B()) {
              memoryTextBuilder.r();
            }
            ((bw_2) memoryTextBuilder.b).d = as_2.t();
            if (!memorySubStyle.b.B()) {
              memorySubStyle.r();
            }
            com.google.android.libraries.navigation.internal.afj.aw_2 textTarget =
                (com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
            textTarget.f = (bw_2) memoryTextBuilder.p();
            textTarget.b |= 8;
					}
				}

				// Bits 0x20 and 0x40 each carry one index that is resolved and stored directly,
				// with no nested lists to expand.
				if ((compactSubStyle.b & 0x20) != 0) {
					dr_2 resolvedValue = reader.m(compactSubStyle.g);
					if (!memorySubStyle.b.B()) {
						memorySubStyle.r();
					}
					com.google.android.libraries.navigation.internal.afj.aw_2 valueTarget =
							(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
					valueTarget.g = resolvedValue;
					valueTarget.b |= 0x20;
				}
				if ((compactSubStyle.b & 0x40) != 0) {
					cm_2 resolvedValue = reader.j(compactSubStyle.h);
					if (!memorySubStyle.b.B()) {
						memorySubStyle.r();
					}
					com.google.android.libraries.navigation.internal.afj.aw_2 valueTarget =
							(com.google.android.libraries.navigation.internal.afj.aw_2) memorySubStyle.b;
					valueTarget.h = resolvedValue;
					valueTarget.b |= 0x40;
				}

				memoryMultiZoom.a(memorySubStyle);
			}

			// Reached only when reader.e returns a non-null style; otherwise multiZoomStyle stays
			// null.
			multiZoomStyle = (bz_2) memoryMultiZoom.p();
			}

		} catch (bi_2 e) {
			// Only bi_2 is caught and logged, and the method returns null; any other throwable
			// closes the span and propagates.
			com.google.android.libraries.navigation.internal.lo.o_2.b("getMultiZoomStyle: Error in parsing CompactMultiZoomStyle with id: %s %s", id, e);
		}
		}
		} catch (Throwable throwable0) {
			if (traceSpan1 != null) {
				try {
					traceSpan1.close();
				} catch (Throwable throwable1) {
					ThrowableCompat.addSuppressed(throwable0, throwable1);
				}
			}
			throw throwable0;
		}
		if (traceSpan1 != null) {
			traceSpan1.close();
		}
		return multiZoomStyle;	} else {
			// Non-compact path: the reader returns the whole message directly, or null for an
			// unknown id.
			var traceSpan = d_2.a("getMultiZoomStyle");
			bz_2 multiZoomStyle;
	try {
		try {
			multiZoomStyle = reader.readMultiZoomStyle(id);
		} catch (bi_2 e) {
			// A bi_2 from the reader is logged and turned into a null result, matching the compact
			// branch.
			com.google.android.libraries.navigation.internal.lo.o_2.b("getMultiZoomStyle: Error in parsing MultiZoomStyle with id: %s %s", id, e);
			multiZoomStyle = null;
    }
	} catch (Throwable throwable0) {
		if (traceSpan != null) {
			try {
				traceSpan.close();
			} catch (Throwable throwable1) {
				ThrowableCompat.addSuppressed(throwable0, throwable1);
			}
		}
		throw throwable0;
	}
	if (traceSpan != null) {
		traceSpan.close();
	}
	return multiZoomStyle;
	}
		}

	StyleEntryTable(byte[] styleTableData, com.google.android.libraries.navigation.internal.afl.a_2.b_2 type, he_2.a_2 options) throws IndexOutOfBoundsException {
		// The compact-colors flag comes from options.d.
		this(new StyleTableReader(styleTableData, type), options.d);
	}

	private StyleEntryTable(StyleTableReader reader, boolean compactColors) {
    var traceSpan = d_2.a("StyleEntryTable.<init>");
    try {
      this.reader = reader;
      this.compact = compactColors;
      this.entriesById.a = null;
    } catch (Throwable throwable0) {
      if (traceSpan != null) {
        try {
          traceSpan.close();
        } catch (Throwable throwable1) {
          ThrowableCompat.addSuppressed(throwable0, throwable1);
        }
      }
      throw throwable0;
    }
    if (traceSpan != null) {
      traceSpan.close();
    }	}

	/**
	 * This is the only place the id cache is written, and it is guarded by the same lock that
	 * getStyleEntry and getEntryCount read under.
	 */
	private final void cacheStyleEntry(long id, StyleEntry entry) {
		synchronized (entriesById) {
			entriesById.a(id, entry);
		}
	}

	/**
	 * Creates a {@link StyleEntry} from the byte array and caches it in the style table. Returns
	 * the empty entry if the id is unknown or its style cannot be parsed.
	 */
	private synchronized StyleEntry getStyleEntryLazily(long id) {
    // Callers reach this method only after an id-cache miss; the span wraps both parse paths.
    var traceSpan = d_2.a("getStyleEntryLazily");
		StyleEntry styleEntryLazily;
    try {
    if (reader.isCompact()) {
			int styleIndex = reader.indexOf(id);
			// Unknown ids return EMPTY_ENTRY without caching it, so later lookups of the same id
			// come back through this method.
			if (styleIndex < 0) {
				styleEntryLazily = EMPTY_ENTRY;
			} else {
				try {
					// A fresh reader is built over compactData for each parse, while the four
					// shared tables are passed in and reused across calls.
					StyleEntry entry = parseCompactStyleEntry(com.google.android.libraries.navigation.internal.aau.aw_2.a(reader.compactData), styleIndex, new ParseOptions(compact), rasterStyles, labelStyles, iconStyles, textStyles);
					cacheStyleEntry(id, entry);
					styleEntryLazily = entry;
				} catch (IndexOutOfBoundsException | bi_2 e) {
					com.google.android.libraries.navigation.internal.lo.o_2.b("getStyleEntryLazily: Error in parsing CompactMultiZoomStyle with id: %s %s", id, e);
					styleEntryLazily = EMPTY_ENTRY;
				}
			}
		} else {
			try {

        bz_2 multiZoomStyle = reader.readMultiZoomStyle(id);
				if (multiZoomStyle == null) {
					styleEntryLazily = EMPTY_ENTRY;
				} else {
					// The multi-zoom message is converted with fresh ParseOptions, and only a
					// successful conversion is cached.
					StyleEntry entry = parseStyleEntry(multiZoomStyle, new ParseOptions(compact));
					cacheStyleEntry(id, entry);
					styleEntryLazily = entry;
				}
			} catch (IndexOutOfBoundsException | bi_2 e) {
				com.google.android.libraries.navigation.internal.lo.o_2.b("getStyleEntryLazily: Error in parsing MultiZoomStyle with id: %s %s", id, e);
				styleEntryLazily = EMPTY_ENTRY;
			}
    }
  } catch (Throwable throwable0) {
    if (traceSpan != null) {
      try {
        traceSpan.close();
      } catch (Throwable throwable1) {
        ThrowableCompat.addSuppressed(throwable0, throwable1);
      }
    }
    throw throwable0;
  }
  if (traceSpan != null) {
    traceSpan.close();
  }
		return styleEntryLazily;
	}

	/**
	 * The value the reader returns for this entry index is used by getStyleEntryByIndex as the
	 * style id passed to getStyleEntry.
	 */
	private int toStyleIndex(int entryIndex) {
		return reader.getStyleId(entryIndex);
	}
}
