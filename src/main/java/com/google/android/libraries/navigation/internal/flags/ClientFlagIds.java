/*
 * Holds six constants of type aj_2.a_2, each built from an integer literal inside the static
 * initializer, which runs once when the class is first initialized. The fields are static final,
 * so each is assigned exactly once in that block and every later read returns that same instance.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.abl.aj_2;
import com.google.android.libraries.navigation.internal.ahq.a_2;

public final class ClientFlagIds {
    public static final aj_2.a_2 firstFlag;
    public static final aj_2.a_2 fifthFlag;
    public static final aj_2.a_2 fourthFlag;
    public static final aj_2.a_2 secondFlag;
    public static final aj_2.a_2 sixthFlag;
    public static final aj_2.a_2 thirdFlag;

    static {
        new a_2(10197);
        // The ordinal field names do not follow numeric order: firstFlag gets 10532 while
        // secondFlag gets 10531. Look a constant up by its field, not by the size of its number.
        firstFlag = new a_2(10532);
        secondFlag = new a_2(10531);
        thirdFlag = new a_2(11293);
        fourthFlag = new a_2(10278);
        new a_2(10434);
        new a_2(12479);
        new a_2(12481);
        new a_2(11276);
        new a_2(25357);
        new a_2(30125);
        new a_2(32270);
        new a_2(17171);
        new a_2(17172);
        new a_2(17173);
        new a_2(17174);
        new a_2(30940);
        new a_2(30941);
        new a_2(30942);
        new a_2(9357);
        // fifthFlag takes 9358 and sixthFlag takes 12962. All constructions in the block run top
        // to bottom, so the named ones are created interleaved with the unnamed ones in source
        // order.
        fifthFlag = new a_2(9358);
        new a_2(36306);
        sixthFlag = new a_2(12962);
        new a_2(17976);
        new a_2(19954);
        new a_2(38471);
        new a_2(38470);
        new a_2(38469);
        new a_2(11278);
        new a_2(11280);
        new a_2(11279);
        new a_2(12017);
        new a_2(12013);
        new a_2(11316);
        new a_2(11315);
        new a_2(11277);
        new a_2(20868);
        new a_2(17343);
        new a_2(9474);
        new a_2(9473);
        new a_2(9359);
        new a_2(10707);
        new a_2(36008);
        new a_2(10927);
        new a_2(9790);
        new a_2(11565);
        new a_2(11566);
        new a_2(8723);
        new a_2(7834);
    }
}
