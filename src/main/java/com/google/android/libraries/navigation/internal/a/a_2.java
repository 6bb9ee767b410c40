/*
 * Turns a consent type from f_2 into a c_2 value by reading the type's ordinal() and running the
 * fixed call chain written for that number. The public static a(f_2) is the only entry point from
 * outside: it creates an a_2 and passes the argument to the private static b, which does all the
 * work. The class has no fields, so calls share no state, cache nothing and need no set-up order,
 * and two calls with the same type run the same chain. Most cases hand a single CB_ constant from
 * agv.a_2 to c_2's a(...); a handful hand over the result of a nested b_3 or agv.b_2.a_2 chain
 * instead, and any ordinal without a case reaches default, which uses CB_NONE.
 */
package com.google.android.libraries.navigation.internal.a;

import com.google.android.libraries.navigation.internal.agv.f_2;

/**
 * Inside this class the simple name a_2 means this class, so the constants class agv.a_2 and the
 * nested agv.b_2.a_2 have to be written fully qualified in every case. A maintainer who adds an
 * import for either would make a_2 ambiguous or shadowed rather than shorter. The class declares
 * no fields and no explicit constructor, so the implicit one used by the public method builds an
 * instance with nothing in it.
 */
public final class a_2 {

  // Maps each consent type, by its ordinal, to the consent settings it requires.
  private static com.google.android.libraries.navigation.internal.agv.b_2.c_2
      b(final f_2 type) {
    // The switch keys on the number that ordinal() reports, not on the f_2 value itself, so the
    // whole table depends on that numbering staying as it is; a shift in it moves types onto
    // neighbouring entries with no compile error. A null type throws NullPointerException here,
    // before any case is tried. Explicit cases run from 0 to 295 without a gap, 296 in all, and
    // every one of them returns, so no case falls through into the next.
    switch (type.ordinal()) {
      // Ordinals 0, 1 and 2 all map to CB_GOOGLE_TOS_AND_PP, and so does the longest stretch of
      // the table overall, so this is the most frequent single entry in the switch.
      case 0:
        // Every case in the switch has this same outer shape: c() on c_2, then a(...) with one
        // argument, then p(), whose value is returned. Only the argument varies from case to case,
        // which is why the comments below describe each case by the argument it passes.
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 1 repeats the chain of ordinal 0 word for word, so for those two types the result
      // comes from identical calls.
      case 1:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 2 is the last of the opening three that share CB_GOOGLE_TOS_AND_PP; ordinal 3 is
      // the first entry with a different argument.
      case 2:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 3 is the only case that uses CB_RESERVED_FOR_TESTING_IN_PRODUCT_CONTROL. The line
      // break inside a(...) is layout only; the chain has the same one-argument shape as its
      // neighbours.
      case 3:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_RESERVED_FOR_TESTING_IN_PRODUCT_CONTROL)
                .p();
      // Ordinal 4 passes CB_NONE, which runs exactly the same chain as the default branch at the
      // end. An ordinal of 4 and an ordinal with no case at all, such as 296, therefore give
      // results built from the same calls.
      case 4:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      // Ordinals 5 and 6 go back to CB_GOOGLE_TOS_AND_PP, so the first seven ordinals split as 0
      // to 2 and 5 to 6 on that constant, with 3 and 4 on their own.
      case 5:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 6:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 7 starts the longest run in the table: 7 through 49, 43 ordinals, all passing
      // CB_CHECKBOX. For example, a type whose ordinal() is 30 skips cases 0 to 29 and lands in
      // that run with the same argument as ordinal 7.
      case 7:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 8:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 9:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 10 is inside the CB_CHECKBOX run; nothing in this case differs from ordinal 7 or
      // ordinal 49.
      case 10:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 11:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 12:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 13:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 14:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 15:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 16:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 17 is still in the 7 to 49 run. Changing the argument for a single ordinal in this
      // run means editing just that case, since every case builds its own chain rather than
      // pointing at a shared one.
      case 17:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 18:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 19:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 20:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 21:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 22:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 23:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 24:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 25:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 26:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 27 sits at the midpoint of the CB_CHECKBOX run, which keeps going unchanged up to
      // and including ordinal 49.
      case 27:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 28:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 29:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 30:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 31:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 32:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 33:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 34:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 35:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 36:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 37 is in the same run; ordinals 7 to 49 stay on CB_CHECKBOX with no exception
      // inside the range.
      case 37:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 38:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 39:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 40:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 41:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 42:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 43:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 44:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 45:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 46:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 47:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      case 48:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 49 is the last entry of the 43-ordinal CB_CHECKBOX run; ordinal 50 switches
      // argument.
      case 49:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinals 50 through 73, 24 in all, map to CB_GOOGLE_TOS_AND_PP. Taken together with 0 to 2
      // and 5 to 6, that constant already accounts for 29 ordinals before this stretch ends.
      case 50:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 51:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 52:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 53:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 54:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 55:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 56:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 57:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 58:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 59:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 60 is inside the 50 to 73 run and repeats the chain of ordinal 50 exactly.
      case 60:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 61:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 62:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 63:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 64:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 65:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 66:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 67:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 68:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 69:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 70:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 71 is near the end of the 50 to 73 run; the two ordinals after it keep the same
      // argument.
      case 71:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 72:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 73 closes the run that began at 50; ordinal 74 is the first to pass a different
      // constant since ordinal 49.
      case 73:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 74 and 75 pass one shared single constant that appears again at ordinals 112 and
      // 194, so four ordinals in separate parts of the table give the same chain.
      case 74:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_TOS)
                .p();
      case 75:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_TOS)
                .p();
      // Ordinals 76 through 92, 17 in all, return to CB_GOOGLE_TOS_AND_PP, so the only break
      // between 50 and 92 is the pair at 74 and 75.
      case 76:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 77:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 78:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 79:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 80:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 81:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 82:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 83:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 84 is part of the 76 to 92 run and matches ordinal 76 call for call.
      case 84:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 85:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 86:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 87:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 88:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 89:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 90:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 91:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 92 ends the 76 to 92 run; the cases that follow start passing constants that take
      // more than one line to write.
      case 92:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 93 to 96 pass one shared single constant. Ordinals 97 to 100 reuse that same
      // constant as the second item of a nested b_3 chain.
      case 93:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                .p();
      // Ordinal 94 is a copy of ordinal 93, including the line breaks inside a(...).
      case 94:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                .p();
      case 95:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                .p();
      // Ordinal 96 is the last of the four single-constant cases before the first nested argument
      // appears.
      case 96:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                .p();
      // Ordinal 97 is the first case whose argument is not a plain constant: a(...) receives the
      // value of a b_3 chain that starts with c() and is fed CB_CHECKBOX and then the constant
      // from ordinals 93 to 96, one a(...) call each, before its own p(). Ordinals 98, 99 and 100
      // repeat it exactly.
      case 97:
        // Java evaluates the receiver c_2.c() first and then the argument, and the argument's
        // chain runs left to right, so the b_3 chain is finished by its own p() before the outer
        // a(...) gets its value. The outer p() is the last call in the case.
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                        .p())
                .p();
      // Ordinal 98 is the same nested chain as ordinal 97; the order of the two a(...) calls
      // inside b_3 is the same in all four of these cases, CB_CHECKBOX first.
      case 98:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                        .p())
                .p();
      // Ordinal 99 is a third identical copy of the b_3 chain from ordinal 97.
      case 99:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                        .p())
                .p();
      // Ordinal 100 closes the four nested b_3 cases that began at 97; ordinal 101 moves to a
      // different nested class.
      case 100:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_FIT_APP_USAGE_AND_DIAGNOSTICS)
                        .p())
                .p();
      // Ordinals 101 to 104 nest a chain on agv.b_2.a_2 rather than b_3, with CB_GOOGLE_TOS_AND_PP
      // added first and a single further constant second. That is the same c(), a(...), a(...),
      // p() shape as ordinals 97 to 100, only on a different class.
      case 101:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_GBOARD_USER_METRICS_SETTINGS)
                        .p())
                .p();
      // Ordinal 102 is identical to ordinal 101, including the argument order inside the
      // agv.b_2.a_2 chain.
      case 102:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_GBOARD_USER_METRICS_SETTINGS)
                        .p())
                .p();
      // Ordinal 103 repeats the agv.b_2.a_2 chain of ordinal 101 without change.
      case 103:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_GBOARD_USER_METRICS_SETTINGS)
                        .p())
                .p();
      // Ordinal 104 is the last of the four agv.b_2.a_2 cases; from ordinal 105 the arguments are
      // single constants again.
      case 104:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_GBOARD_USER_METRICS_SETTINGS)
                        .p())
                .p();
      // Ordinals 105 through 110, six in all, pass CB_PAY_TOS. That constant appears nowhere else
      // in the table, so these six ordinals are the only route to it.
      case 105:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      case 106:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      case 107:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      case 108:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      case 109:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      case 110:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_TOS)
                .p();
      // Ordinal 111 is a lone CB_GOOGLE_TOS_AND_PP entry between the CB_PAY_TOS run and ordinal
      // 112.
      case 111:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 112 passes the same single constant as ordinals 74 and 75, so results for 74, 75
      // and 112 come from the same chain even though they sit far apart in the table.
      case 112:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_TOS)
                .p();
      // Ordinal 113 is a CB_CHECKBOX entry outside the 7 to 49 run; ordinals 125 and 140 are two
      // more of these stragglers.
      case 113:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinals 114 and 115 pass CB_WEB_AND_APP_ACTIVITY, the only two cases in the table that
      // use it.
      case 114:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WEB_AND_APP_ACTIVITY)
                .p();
      case 115:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WEB_AND_APP_ACTIVITY)
                .p();
      // Ordinals 116 and 117 pass CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL; ordinals 170
      // to 172 pass the same constant, only written on one line.
      case 116:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL)
                .p();
      case 117:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL)
                .p();
      // Ordinal 118 is the only case that passes CB_DEVICE_APPS.
      case 118:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_DEVICE_APPS)
                .p();
      // Ordinals 119 through 124, six in all, pass CB_FIND_MY_DEVICE; ordinal 224 is a seventh
      // entry for the same constant further down.
      case 119:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      case 120:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      case 121:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      case 122:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      case 123:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      case 124:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      // Ordinal 125 is another CB_CHECKBOX entry that stands apart from the 7 to 49 run.
      case 125:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 126 passes CB_GLOBAL_LOCATION on its own; ordinals 225 and 251 do the same, and
      // ordinal 132 uses it as the first item of a nested chain.
      case 126:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_LOCATION)
                .p();
      // Ordinal 127 is a single CB_GOOGLE_TOS_AND_PP entry between two differing neighbours.
      case 127:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 128 passes CB_NONE, the same argument as ordinal 4, ordinals 243 to 247, ordinal
      // 260 and the default branch.
      case 128:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      // Ordinal 129 passes CB_LOCATION_REPORTING_DEVICE_LEVEL on its own; ordinal 134 uses the
      // same constant inside a nested agv.b_2.a_2 chain.
      case 129:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_LOCATION_REPORTING_DEVICE_LEVEL)
                .p();
      // Ordinal 130 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 130:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 131 passes CB_LOCATION_ACCURACY alone, as does ordinal 135; ordinals 132 and 134
      // both use it as one part of a nested chain.
      case 131:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_LOCATION_ACCURACY)
                .p();
      // Ordinal 132 is the deepest argument so far: an agv.b_2.a_2 chain given CB_GLOBAL_LOCATION,
      // then CB_LOCATION_ACCURACY, then the finished value of a b_3 chain fed CB_WIFI_SCANNING and
      // CB_GLOBAL_WIFI. a(...) on agv.b_2.a_2 therefore takes a plain constant and a b_3 result in
      // the same chain.
      case 132:
        // Evaluation goes c_2.c(), then agv.b_2.a_2.c() with its first two a(...) calls, then the
        // entire b_3 chain through its p(), then the third a(...) and p() on agv.b_2.a_2, and last
        // the outer a(...) and p() on c_2.
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_LOCATION)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_LOCATION_ACCURACY)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.b_2.b_3
                                .c()
                                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WIFI_SCANNING)
                                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_WIFI)
                                .p())
                        .p())
                .p();
      // Ordinal 133 is a single CB_GOOGLE_TOS_AND_PP entry between two nested cases.
      case 133:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 134 nests the other way round from ordinal 132: b_3 is on the outside, fed
      // CB_EARTHQUAKE_ALERTS and then an agv.b_2.a_2 chain given CB_LOCATION_ACCURACY and
      // CB_LOCATION_REPORTING_DEVICE_LEVEL. Swapping which class wraps which changes the chain, so
      // these two must not be copied into each other.
      case 134:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_EARTHQUAKE_ALERTS)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.b_2.a_2
                                .c()
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_LOCATION_ACCURACY)
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_LOCATION_REPORTING_DEVICE_LEVEL)
                                .p())
                        .p())
                .p();
      // Ordinal 135 passes CB_LOCATION_ACCURACY alone, the same chain as ordinal 131.
      case 135:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_LOCATION_ACCURACY)
                .p();
      // Ordinal 136 is the only case that passes CB_BACKUP_TO_GOOGLE.
      case 136:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_BACKUP_TO_GOOGLE)
                .p();
      // Ordinals 137 and 138 pass CB_GOOGLE_TOS_AND_PP.
      case 137:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 138:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 139 passes a single constant that no other case uses.
      case 139:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WEAR_CLOUD_SYNC)
                .p();
      // Ordinal 140 is the last CB_CHECKBOX entry in the table.
      case 140:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHECKBOX)
                .p();
      // Ordinal 141 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 141:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 142 to 144 nest a b_3 chain fed CB_BLUETOOTH_SCANNING and then
      // CB_GLOBAL_BLUETOOTH. This matches the shape of the inner wifi pair in ordinal 132, but
      // here the b_3 result goes straight into c_2's a(...) instead of through agv.b_2.a_2.
      case 142:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_BLUETOOTH_SCANNING)
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_BLUETOOTH)
                        .p())
                .p();
      // Ordinal 143 repeats the b_3 bluetooth chain of ordinal 142 exactly.
      case 143:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_BLUETOOTH_SCANNING)
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_BLUETOOTH)
                        .p())
                .p();
      // Ordinal 144 is the third and last copy of that b_3 bluetooth chain.
      case 144:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_BLUETOOTH_SCANNING)
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_BLUETOOTH)
                        .p())
                .p();
      // Ordinals 145 and 146 go back to CB_GOOGLE_TOS_AND_PP.
      case 145:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 146:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 147 is the only case that passes CB_DEVICE_CONTACTS_INFO.
      case 147:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_DEVICE_CONTACTS_INFO)
                .p();
      // Ordinal 148 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 148:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 149 passes CB_WIFI_SCANNING alone, whereas ordinal 132 uses it only paired with
      // CB_GLOBAL_WIFI inside b_3; the two cases give different chains.
      case 149:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WIFI_SCANNING)
                .p();
      // Ordinals 150 and 151 pass CB_GOOGLE_TOS_AND_PP.
      case 150:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 151:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 152, 153, 154 and 156 pass one shared single constant, and ordinal 155 between
      // them passes a different one, so this block is not one unbroken run.
      case 152:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FI_TOS)
                .p();
      case 153:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FI_TOS)
                .p();
      case 154:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FI_TOS)
                .p();
      // Ordinal 155 is the exception inside the 152 to 156 block, with its own single constant.
      case 155:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FI_NETWORK_DIAGNOSTICS)
                .p();
      // Ordinal 156 goes back to the constant of ordinals 152 to 154.
      case 156:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FI_TOS)
                .p();
      // Ordinals 157 through 166, ten in all, pass CB_GOOGLE_TOS_AND_PP.
      case 157:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 158:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 159:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 160:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 161:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 162:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 163:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 164:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 165:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 166:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 167 passes a single constant that no other case uses.
      case 167:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_UNICORN_SUPERVISION)
                .p();
      // Ordinals 168 and 169 pass CB_GOOGLE_TOS_AND_PP.
      case 168:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 169:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 170 to 172 pass CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL, the same
      // constant as ordinals 116 and 117; writing it on one line here changes nothing about the
      // call.
      case 170:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL)
                .p();
      case 171:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL)
                .p();
      case 172:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_SUPPLEMENTAL_WEB_AND_APP_ACTIVITY_DEVICE_LEVEL)
                .p();
      // Ordinals 173 to 175 pass CB_GOOGLE_TOS_AND_PP.
      case 173:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 174:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 175:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 176 is the only case that passes CB_LOCATION_SHARING.
      case 176:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_LOCATION_SHARING)
                .p();
      // Ordinals 177 to 179 share one single constant that ordinals 183 and 252 also pass, five
      // ordinals in all.
      case 177:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_POST)
                .p();
      case 178:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_POST)
                .p();
      case 179:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_POST)
                .p();
      // Ordinal 180 is a single CB_GOOGLE_TOS_AND_PP entry inside the group from 177 to 183.
      case 180:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 181 passes a constant that appears only here.
      case 181:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_CROWDSOURCE_DATA)
                .p();
      // Ordinal 182 passes a further constant that appears only here, so 181 and 182 are
      // neighbours with different results.
      case 182:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_RESPONSE)
                .p();
      // Ordinal 183 goes back to the constant of ordinals 177 to 179.
      case 183:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_POST)
                .p();
      // Ordinals 184 through 190, seven in all, pass CB_GOOGLE_TOS_AND_PP.
      case 184:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 185:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 186:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 187:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 188:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 189:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 190:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 191 to 193 share one single constant used nowhere else.
      case 191:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PANELS_TOS)
                .p();
      case 192:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PANELS_TOS)
                .p();
      case 193:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PANELS_TOS)
                .p();
      // Ordinal 194 passes the same constant as ordinals 74, 75 and 112, the fourth and last
      // ordinal mapped to it.
      case 194:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_TOS)
                .p();
      // Ordinal 195 passes a single constant that no other case uses.
      case 195:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_STACK_COPY_TO_DRIVE)
                .p();
      // Ordinals 196 to 199 share one single constant, four ordinals in a row.
      case 196:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_OPENSKY_TOS)
                .p();
      case 197:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_OPENSKY_TOS)
                .p();
      case 198:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_OPENSKY_TOS)
                .p();
      case 199:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_OPENSKY_TOS)
                .p();
      // Ordinals 200 to 203 share another single constant, again four in a row.
      case 200:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WINGDELIVERY_TOS)
                .p();
      case 201:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WINGDELIVERY_TOS)
                .p();
      case 202:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WINGDELIVERY_TOS)
                .p();
      case 203:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_WINGDELIVERY_TOS)
                .p();
      // Ordinals 204 to 207 share a third single constant, making three back-to-back blocks of
      // four from 196 to 207.
      case 204:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_CONSOLE_TOS)
                .p();
      case 205:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_CONSOLE_TOS)
                .p();
      case 206:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_CONSOLE_TOS)
                .p();
      case 207:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PLAY_CONSOLE_TOS)
                .p();
      // Ordinals 208 to 212 pass CB_GOOGLE_TOS_AND_PP.
      case 208:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 209:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 210:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 211:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 212:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 213 passes a single constant used only here.
      case 213:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHROME_IMAGE_DESCRIPTIONS)
                .p();
      // Ordinals 214 and 215 share a constant that differs from ordinal 213's.
      case 214:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHROME_TOS)
                .p();
      case 215:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHROME_TOS)
                .p();
      case 216:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 217:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 216 to 218 pass CB_GOOGLE_TOS_AND_PP.
      case 218:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 219 to 221 share one single constant, written across two lines but with the same
      // one-argument shape as the rest.
      case 219:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_HADES_ON_DEVICE_ABUSE_DETECTION)
                .p();
      case 220:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_HADES_ON_DEVICE_ABUSE_DETECTION)
                .p();
      case 221:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_HADES_ON_DEVICE_ABUSE_DETECTION)
                .p();
      // Ordinals 222 and 223 pass CB_GOOGLE_TOS_AND_PP.
      case 222:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 223:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 224 passes CB_FIND_MY_DEVICE, the same as ordinals 119 to 124, so seven ordinals
      // lead to that chain.
      case 224:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_FIND_MY_DEVICE)
                .p();
      // Ordinal 225 passes CB_GLOBAL_LOCATION alone, matching ordinals 126 and 251.
      case 225:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_LOCATION)
                .p();
      // Ordinal 226 passes a single constant used only here.
      case 226:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NAVLOGS_NOTICE)
                .p();
      // Ordinals 227 to 231 pass five different constants, one each:
      // CB_PHONE_NUMBER_ACCOUNT_SECURITY here, then a constant of its own at 228, then
      // CB_PHONE_NUMBER_REACHABILITY_GAIA, CB_PHONE_NUMBER_GAIA_DISCOVERABILITY and
      // CB_PHONE_NUMBER_BETTER_ADS. No two ordinals in this stretch give the same chain.
      case 227:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_PHONE_NUMBER_ACCOUNT_SECURITY)
                .p();
      case 228:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_CONSTELLATION_AUTO_VERIFICATION)
                .p();
      case 229:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_PHONE_NUMBER_REACHABILITY_GAIA)
                .p();
      case 230:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_PHONE_NUMBER_GAIA_DISCOVERABILITY)
                .p();
      case 231:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PHONE_NUMBER_BETTER_ADS)
                .p();
      // Ordinals 232 to 235 share one single constant, four in a row.
      case 232:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CARE_EULA_AND_PP)
                .p();
      case 233:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CARE_EULA_AND_PP)
                .p();
      case 234:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CARE_EULA_AND_PP)
                .p();
      case 235:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CARE_EULA_AND_PP)
                .p();
      // Ordinal 236 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 236:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 237 passes a single constant used only here.
      case 237:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_TACHYON_PHONE_NUMBER_IDENTITY)
                .p();
      // Ordinal 238 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 238:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinals 239 and 240 are neighbours with two different single constants, each used only
      // once in the table.
      case 239:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NOW_PLAYING_CLOUD_SEARCH)
                .p();
      case 240:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NOW_PLAYING)
                .p();
      // Ordinal 241 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 241:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 242 passes a single constant used only here.
      case 242:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_CHROME_SYNC)
                .p();
      // Ordinals 243 to 247, five in a row, pass CB_NONE, the same argument the default branch
      // uses; together with ordinals 4, 128 and 260 that makes eight explicit cases on it.
      case 243:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      case 244:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      case 245:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      case 246:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      case 247:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      // Ordinals 248, 249 and 250 pass three different constants:
      // CB_PAY_PHONE_NUMBER_DISCOVERABILITY, CB_PAY_GROUPS and CB_PAY_CONTACTS_SYNC. None of the
      // three is CB_PAY_TOS, which only ordinals 105 to 110 use.
      case 248:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_PAY_PHONE_NUMBER_DISCOVERABILITY)
                .p();
      case 249:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_GROUPS)
                .p();
      case 250:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_PAY_CONTACTS_SYNC)
                .p();
      // Ordinal 251 passes CB_GLOBAL_LOCATION alone, the third ordinal after 126 and 225 to do so.
      case 251:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GLOBAL_LOCATION)
                .p();
      // Ordinal 252 passes the constant shared with ordinals 177 to 179 and 183.
      case 252:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GMM_UGC_PUBLIC_POST)
                .p();
      // Ordinals 253 to 256 share one single constant, four in a row.
      case 253:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_STREET_VIEW_VENDOR_CONTRACT)
                .p();
      case 254:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_STREET_VIEW_VENDOR_CONTRACT)
                .p();
      case 255:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_STREET_VIEW_VENDOR_CONTRACT)
                .p();
      case 256:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_STREET_VIEW_VENDOR_CONTRACT)
                .p();
      // Ordinals 257 to 259 pass CB_GOOGLE_TOS_AND_PP.
      case 257:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 258:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      case 259:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 260 is the last explicit CB_NONE case; its result comes from the same chain as the
      // default branch.
      case 260:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
      // Ordinals 261 to 263 pass CB_MESSAGES_ASSISTANT_SUGGESTIONS. From here to ordinal 291 the
      // table is made up almost entirely of CB_MESSAGES_ constants, mostly in pairs or triples.
      case 261:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_ASSISTANT_SUGGESTIONS)
                .p();
      case 262:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_ASSISTANT_SUGGESTIONS)
                .p();
      case 263:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.a_2
                        .CB_MESSAGES_ASSISTANT_SUGGESTIONS)
                .p();
      // Ordinals 264 and 265 pass CB_MESSAGES_SMART_REPLY.
      case 264:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SMART_REPLY)
                .p();
      case 265:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SMART_REPLY)
                .p();
      // Ordinals 266 and 267 pass CB_MESSAGES_SUGGESTED_ACTIONS.
      case 266:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUGGESTED_ACTIONS)
                .p();
      case 267:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUGGESTED_ACTIONS)
                .p();
      // Ordinals 268 and 269 pass CB_MESSAGES_SUGGESTED_STICKERS.
      case 268:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUGGESTED_STICKERS)
                .p();
      case 269:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUGGESTED_STICKERS)
                .p();
      // Ordinals 270 and 271 pass CB_MESSAGES_WEB_LINK_PREVIEW alone; ordinals 273 and 274 use it
      // as the second item of a b_3 chain.
      case 270:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_WEB_LINK_PREVIEW)
                .p();
      case 271:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_WEB_LINK_PREVIEW)
                .p();
      // Ordinal 272 passes CB_MESSAGES_ALL_PREVIEW alone, which is the first item of the b_3 chain
      // in the next two cases.
      case 272:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_ALL_PREVIEW)
                .p();
      // Ordinals 273 and 274 nest a b_3 chain fed CB_MESSAGES_ALL_PREVIEW first and
      // CB_MESSAGES_WEB_LINK_PREVIEW second, which combines the single constants of ordinals 272
      // and 270 into one argument.
      case 273:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_ALL_PREVIEW)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_MESSAGES_WEB_LINK_PREVIEW)
                        .p())
                .p();
      // Ordinal 274 is an exact copy of the b_3 chain in ordinal 273.
      case 274:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_ALL_PREVIEW)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_MESSAGES_WEB_LINK_PREVIEW)
                        .p())
                .p();
      // Ordinals 275 to 277 pass CB_MESSAGES_VERIFIED_SMS.
      case 275:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_VERIFIED_SMS)
                .p();
      case 276:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_VERIFIED_SMS)
                .p();
      case 277:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_VERIFIED_SMS)
                .p();
      // Ordinals 278 and 279 pass CB_MESSAGES_HELP_MESSAGES.
      case 278:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_HELP_MESSAGES)
                .p();
      case 279:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_HELP_MESSAGES)
                .p();
      // Ordinals 280 to 282 share one single messages constant that no other case uses.
      case 280:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SAMSUNG_INTEGRATION)
                .p();
      case 281:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SAMSUNG_INTEGRATION)
                .p();
      case 282:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SAMSUNG_INTEGRATION)
                .p();
      // Ordinals 283 and 284 pass CB_MESSAGES_DEVICE_PAIRING.
      case 283:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_DEVICE_PAIRING)
                .p();
      case 284:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_DEVICE_PAIRING)
                .p();
      // Ordinals 285 and 286 share one single constant.
      case 285:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_FI_SYNC)
                .p();
      case 286:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_FI_SYNC)
                .p();
      // Ordinal 287 nests a b_3 chain fed CB_MESSAGES_RCS_CONTROL and then CB_MESSAGES_RCS_TOS.
      // Ordinal 289 repeats it exactly, while ordinal 288 between them passes only the first of
      // the two.
      case 287:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_RCS_CONTROL)
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_RCS_TOS)
                        .p())
                .p();
      // Ordinal 288 passes CB_MESSAGES_RCS_CONTROL on its own, with no b_3 wrapper, so it gives a
      // different chain from both of its neighbours.
      case 288:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_RCS_CONTROL)
                .p();
      // Ordinal 289 is a copy of ordinal 287, argument order inside b_3 included.
      case 289:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.b_3
                        .c()
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_RCS_CONTROL)
                        .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_RCS_TOS)
                        .p())
                .p();
      // Ordinals 290 and 291 pass CB_MESSAGES_SUPERSORT, the last of the messages constants in the
      // table.
      case 290:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUPERSORT)
                .p();
      case 291:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_MESSAGES_SUPERSORT)
                .p();
      // Ordinal 292 is a single CB_GOOGLE_TOS_AND_PP entry.
      case 292:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Ordinal 293 nests an agv.b_2.a_2 chain given CB_ACTIVITY_RECOGNITION_NOTICE, then
      // CB_ACTIVITY_RECOGNITION_AUDIO, then a b_3 chain fed CB_ACTIVITY_RECOGNITION_WATCH and
      // CB_ACTIVITY_RECOGNITION_PHONE. It follows the layout of ordinal 132: two constants
      // followed by a b_3 result, all inside agv.b_2.a_2.
      case 293:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_ACTIVITY_RECOGNITION_NOTICE)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_ACTIVITY_RECOGNITION_AUDIO)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.b_2.b_3
                                .c()
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_ACTIVITY_RECOGNITION_WATCH)
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_ACTIVITY_RECOGNITION_PHONE)
                                .p())
                        .p())
                .p();
      // Ordinal 294 is ordinal 293 without the CB_ACTIVITY_RECOGNITION_AUDIO call, so its
      // agv.b_2.a_2 chain has one plain constant followed by the same b_3 watch-and-phone result.
      case 294:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(
                    com.google.android.libraries.navigation.internal.agv.b_2.a_2
                        .c()
                        .a(
                            com.google.android.libraries.navigation.internal.agv.a_2
                                .CB_ACTIVITY_RECOGNITION_NOTICE)
                        .a(
                            com.google.android.libraries.navigation.internal.agv.b_2.b_3
                                .c()
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_ACTIVITY_RECOGNITION_WATCH)
                                .a(
                                    com.google.android.libraries.navigation.internal.agv.a_2
                                        .CB_ACTIVITY_RECOGNITION_PHONE)
                                .p())
                        .p())
                .p();
      // Ordinal 295 is the last explicit case and passes CB_GOOGLE_TOS_AND_PP; any higher ordinal
      // goes to default.
      case 295:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_GOOGLE_TOS_AND_PP)
                .p();
      // Every ordinal without its own case ends up here, for example 296 or anything larger, and
      // gets the CB_NONE chain, the same as ordinals 4, 128, 243 to 247 and 260. An f_2 type whose
      // number lies beyond 295 therefore gives a result without any error, and nothing in the code
      // sets it apart from an explicit CB_NONE case.
      default:
        return com.google.android.libraries.navigation.internal.agv.b_2.c_2
                .c()
                .a(com.google.android.libraries.navigation.internal.agv.a_2.CB_NONE)
                .p();
    }
  }

  /**
   * Public entry point: creates an a_2 and passes consentType to b. b is static and the class has
   * no fields, so the new instance supplies nothing, and the result depends only on consentType's
   * ordinal(). A null consentType throws NullPointerException inside b at the ordinal() call.
   */
  public static com.google.android.libraries.navigation.internal.agv.b_2.c_2
      a(final f_2 consentType) {
    // The call is written on an instance, but because b is static Java resolves it by the declared
    // type a_2; the instance is built and then unused.
    return new a_2().b(consentType);
  }
}
