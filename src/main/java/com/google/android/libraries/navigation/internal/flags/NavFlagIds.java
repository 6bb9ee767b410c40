/*
 * Holds fourteen aj_2.a_2 constants, each created from an integer literal inside the static
 * initializer, which runs once before the class is first used. Fields are declared alphabetically
 * but assigned in a different order, and every construction in the block runs in source order.
 * Because the fields are final, assigning one anywhere outside this block would not compile.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.abl.aj_2;
import com.google.android.libraries.navigation.internal.ahq.a_2;

public final class NavFlagIds {
    public static final aj_2.a_2 eighthNavFlag;
    public static final aj_2.a_2 eleventhNavFlag;
    public static final aj_2.a_2 fifthNavFlag;
    public static final aj_2.a_2 firstNavFlag;
    public static final aj_2.a_2 fourteenthNavFlag;
    public static final aj_2.a_2 fourthNavFlag;
    public static final aj_2.a_2 ninthNavFlag;
    public static final aj_2.a_2 secondNavFlag;
    public static final aj_2.a_2 seventhNavFlag;
    public static final aj_2.a_2 sixthNavFlag;
    public static final aj_2.a_2 tenthNavFlag;
    public static final aj_2.a_2 thirdNavFlag;
    public static final aj_2.a_2 thirteenthNavFlag;
    public static final aj_2.a_2 twelfthNavFlag;

    static {
        new a_2(153118);
        // The first four named constants share the 112001–112004 range, but not in name order:
        // firstNavFlag is 112004, secondNavFlag 112003, thirdNavFlag 112001, fourthNavFlag 112002.
        firstNavFlag = new a_2(112004);
        secondNavFlag = new a_2(112003);
        thirdNavFlag = new a_2(112001);
        fourthNavFlag = new a_2(112002);
        // The same pairwise pattern repeats one range up for fifth to eighth: 112016, 112015,
        // 112013, 112014.
        fifthNavFlag = new a_2(112016);
        sixthNavFlag = new a_2(112015);
        seventhNavFlag = new a_2(112013);
        eighthNavFlag = new a_2(112014);
        new a_2(111990);
        new a_2(111989);
        new a_2(111987);
        new a_2(111988);
        new a_2(46537);
        new a_2(46601);
        new a_2(46772);
        new a_2(46542);
        new a_2(46541);
        new a_2(46540);
        new a_2(46607);
        new a_2(46543);
        new a_2(46603);
        new a_2(46602);
        new a_2(46539);
        new a_2(46544);
        new a_2(46545);
        new a_2(46546);
        new a_2(46547);
        new a_2(46538);
        new a_2(77179);
        new a_2(112008);
        new a_2(112007);
        new a_2(112005);
        new a_2(112006);
        new a_2(69231);
        new a_2(20847);
        new a_2(76658);
        new a_2(83670);
        new a_2(23514);
        new a_2(22045);
        new a_2(22046);
        new a_2(22044);
        new a_2(27439);
        new a_2(27440);
        new a_2(23512);
        new a_2(29610);
        new a_2(69233);
        new a_2(69236);
        new a_2(69232);
        new a_2(69235);
        new a_2(62094);
        new a_2(61976);
        new a_2(61797);
        new a_2(61932);
        new a_2(27601);
        new a_2(27600);
        new a_2(70747);
        new a_2(83595);
        new a_2(22047);
        new a_2(22048);
        new a_2(69230);
        new a_2(26514);
        new a_2(26515);
        new a_2(26074);
        new a_2(26073);
        new a_2(26076);
        new a_2(73395);
        new a_2(76657);
        new a_2(27280);
        new a_2(69238);
        new a_2(69237);
        new a_2(69239);
        new a_2(53014);
        new a_2(53015);
        // ninthNavFlag leaves the 112xxx range and takes 26149. It is assigned well after the
        // first eight, so position in the block does not mark which constants are named.
        ninthNavFlag = new a_2(26149);
        new a_2(121620);
        new a_2(32016);
        new a_2(32015);
        new a_2(32012);
        new a_2(32013);
        new a_2(32014);
        new a_2(23513);
        new a_2(69234);
        // tenthNavFlag takes 97904. Eleventh through fourteenth then repeat the earlier four-value
        // pattern with 112012, 112011, 112009, 112010.
        tenthNavFlag = new a_2(97904);
        eleventhNavFlag = new a_2(112012);
        twelfthNavFlag = new a_2(112011);
        thirteenthNavFlag = new a_2(112009);
        fourteenthNavFlag = new a_2(112010);
        new a_2(12180);
        new a_2(46688);
        new a_2(46881);
        new a_2(46687);
        new a_2(46860);
        new a_2(46878);
        new a_2(46880);
        new a_2(46859);
        // This is the last construction in the initializer. Once it completes, every final field
        // above has been assigned and class initialization finishes.
        new a_2(88807);
    }
}
