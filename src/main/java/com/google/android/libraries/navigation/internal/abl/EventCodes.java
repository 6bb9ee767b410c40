/*
 * Creates a fixed set of shared EventCode objects as constants of an interface. Each object is
 * built from the int literal passed to its constructor. The JVM assigns the fields top to bottom,
 * once, when the interface is first initialized. That happens on the first read of one of its
 * fields or the first call to one of its static methods. Initializing a class that implements the
 * interface does not start it, because the interface declares no default methods. Fields with an
 * init method run that method in their turn: it constructs further EventCode objects whose
 * references it does not keep, then returns the object the field holds.
 */
package com.google.android.libraries.navigation.internal.abl;

/**
 * Being interface members, every field is implicitly public, static and final, and every method is
 * implicitly public and static. The interface has no abstract methods, so implementing it only
 * lets a class name these fields without the EventCodes qualifier. Constructor calls run in
 * textual order: field by field, and within an initializer, line by line. Moving a field or a line
 * therefore moves its construction within that one sequence.
 */
public interface EventCodes {
    /**
     * Declared first, so initBaseCodes runs before any other initializer. Its long run of
     * constructions makes the first EventCode objects this interface creates. baseCodes ends up
     * holding the code built from 10419.
     */
    public static final EventCode baseCodes = initBaseCodes();

    /**
     * The codes from codeC to codeK do not rise with their letters. Traced from the literals: C is
     * 10420, J 10421, K 10422, F 10423, G 10424, D 10425, E 10426, H 10427 and I 10428. Objects
     * are still created in field order, so 10428 (codeI) exists before 10421 (codeJ).
     */
    public static final EventCode codeC = new EventCode(10420);
    public static final EventCode codeD = new EventCode(10425);
    public static final EventCode codeE = new EventCode(10426);
    public static final EventCode codeF = new EventCode(10423);
    public static final EventCode codeG = new EventCode(10424);
    public static final EventCode codeH = new EventCode(10427);
    public static final EventCode codeI = new EventCode(10428);
    /**
     * codeJ holds 10421 but is constructed after codeI's 10428, because position in the file, not
     * the number, decides when a field is assigned.
     */
    public static final EventCode codeJ = new EventCode(10421);
    public static final EventCode codeK = new EventCode(10422);
    /**
     * codeL keeps only the object returned by initCodeL, built from 10417. The 11878 object made
     * just before it is not reachable through any field here.
     */
    public static final EventCode codeL = initCodeL();
    /**
     * With codeM at 10418 beside baseCodes at 10419 and codeL at 10417, this stretch of fields
     * holds every value from 10417 to 10428.
     */
    public static final EventCode codeM = new EventCode(10418);
    /**
     * codeN holds 9814. initCodeN also constructs 10416 first and drops the reference. So 10416 is
     * the one value in the 10416 to 10428 run that no field of this interface keeps.
     */
    public static final EventCode codeN = initCodeN();
    public static final EventCode codeO = new EventCode(18352);
    /**
     * initCodeP returns the object for 12217, so codeP's 12217 is constructed before codeQ's 12216
     * on the next field. The smaller number comes second because codeQ is declared below codeP.
     */
    public static final EventCode codeP = initCodeP();
    public static final EventCode codeQ = new EventCode(12216);
    /**
     * codeR ends up with 9813, after 10070 and 8559 are constructed and dropped. Together with
     * codeN at 9814 and codeT at 9812, it forms a descending run in field order.
     */
    public static final EventCode codeR = initCodeR();
    public static final EventCode codeS = new EventCode(33892);
    public static final EventCode codeT = initCodeT();
    /**
     * codeU keeps only the final object of initCodeU, built from 35688. Every earlier construction
     * in that method finishes before this field is assigned.
     */
    public static final EventCode codeU = initCodeU();
    public static final EventCode codeV = initCodeV();
    public static final EventCode codeW = initCodeW();
    public static final EventCode codeX = initCodeX();
    public static final EventCode codeY = initCodeY();
    /**
     * codeZ is built directly from 18079. An object for 18078 already exists by then, made and
     * dropped during initCodeU when codeU was assigned.
     */
    public static final EventCode codeZ = new EventCode(18079);
    public static final EventCode codeAUpper = initCodeAUpper();
    public static final EventCode codeBUpper = initCodeBUpper();
    /**
     * codeCUpper's initializer returns 21851. That object is therefore constructed before
     * codeDUpper's 21850 and codeEUpper's 21849, which follow it in the file.
     */
    public static final EventCode codeCUpper = initCodeCUpper();
    public static final EventCode codeDUpper = new EventCode(21850);
    public static final EventCode codeEUpper = new EventCode(21849);
    public static final EventCode codeFUpper = initCodeFUpper();
    public static final EventCode codeGUpper = initCodeGUpper();
    /**
     * Fields set with a bare new expression, like this one, construct exactly one object at their
     * turn and add no hidden constructions.
     */
    public static final EventCode codeHUpper = new EventCode(130702);
    public static final EventCode codeIUpper = new EventCode(27268);
    /**
     * Despite having no modifiers, ready is public, static and final like every interface field.
     * Declared last, it is assigned only after all the fields above it. Once initialization
     * finishes normally it reads true. Code on the same thread that reads it while initialization
     * is still in progress sees false, and sees null for any EventCode field not yet reached.
     */
    boolean ready = initReady();

    // Each initializer constructs the codes that precede its field, then returns the field's own code.
    static EventCode initBaseCodes() {
        // Each new here is a bare statement, so no reference to the object is stored. Any lasting
        // effect comes from EventCode's constructor alone. If any of these calls throws, the whole
        // interface fails to initialize: the first access gets ExceptionInInitializerError and
        // later accesses get NoClassDefFoundError.
        new EventCode(115986);
        new EventCode(153774);
        new EventCode(153775);
        new EventCode(139614);
        new EventCode(71470);
        new EventCode(158755);
        new EventCode(9333);
        new EventCode(10354);
        new EventCode(10430);
        new EventCode(5401);
        new EventCode(16473);
        new EventCode(6875);
        new EventCode(30677);
        new EventCode(30676);
        new EventCode(5402);
        new EventCode(7200);
        new EventCode(21575);
        new EventCode(70057);
        new EventCode(70058);
        new EventCode(110166);
        new EventCode(107988);
        new EventCode(64642);
        new EventCode(59944);
        new EventCode(59945);
        new EventCode(59941);
        new EventCode(59942);
        new EventCode(59943);
        new EventCode(139996);
        new EventCode(62147);
        new EventCode(150272);
        new EventCode(62148);
        new EventCode(150273);
        new EventCode(62145);
        new EventCode(150274);
        new EventCode(140032);
        new EventCode(140033);
        new EventCode(140031);
        new EventCode(68391);
        new EventCode(77879);
        new EventCode(75644);
        new EventCode(126988);
        new EventCode(126989);
        new EventCode(126990);
        new EventCode(116556);
        new EventCode(116535);
        new EventCode(116536);
        new EventCode(116557);
        new EventCode(116531);
        new EventCode(116532);
        new EventCode(119251);
        new EventCode(119252);
        new EventCode(119253);
        new EventCode(126991);
        new EventCode(126992);
        new EventCode(126993);
        new EventCode(116558);
        new EventCode(116537);
        new EventCode(116538);
        new EventCode(116559);
        new EventCode(116534);
        new EventCode(116533);
        new EventCode(137014);
        new EventCode(166394);
        new EventCode(166391);
        new EventCode(166336);
        new EventCode(122446);
        new EventCode(124838);
        new EventCode(124839);
        new EventCode(124837);
        new EventCode(141704);
        new EventCode(120751);
        new EventCode(120737);
        new EventCode(151867);
        new EventCode(120735);
        new EventCode(120732);
        new EventCode(148732);
        new EventCode(148733);
        new EventCode(148734);
        new EventCode(148735);
        new EventCode(120741);
        new EventCode(120740);
        new EventCode(120738);
        new EventCode(120739);
        new EventCode(99289);
        new EventCode(98988);
        new EventCode(98911);
        new EventCode(99001);
        new EventCode(99002);
        new EventCode(99009);
        new EventCode(99291);
        new EventCode(98989);
        new EventCode(68000);
        new EventCode(59955);
        new EventCode(85303);
        new EventCode(85304);
        new EventCode(85305);
        new EventCode(59927);
        new EventCode(59929);
        new EventCode(59928);
        new EventCode(79221);
        new EventCode(59930);
        new EventCode(59932);
        new EventCode(59931);
        new EventCode(59949);
        new EventCode(59951);
        new EventCode(59947);
        new EventCode(59950);
        new EventCode(59937);
        new EventCode(59936);
        new EventCode(59939);
        new EventCode(59938);
        new EventCode(59952);
        new EventCode(58853);
        new EventCode(59954);
        new EventCode(110300);
        new EventCode(110301);
        new EventCode(59933);
        new EventCode(59935);
        new EventCode(59934);
        new EventCode(59940);
        new EventCode(85343);
        new EventCode(62998);
        new EventCode(62759);
        new EventCode(57728);
        new EventCode(57727);
        new EventCode(57729);
        new EventCode(57915);
        new EventCode(57725);
        new EventCode(69285);
        new EventCode(63342);
        new EventCode(61034);
        new EventCode(61035);
        new EventCode(61036);
        new EventCode(61037);
        new EventCode(61038);
        new EventCode(61039);
        new EventCode(61040);
        new EventCode(61041);
        new EventCode(61042);
        new EventCode(61043);
        new EventCode(61044);
        new EventCode(61045);
        new EventCode(61046);
        new EventCode(67042);
        new EventCode(70498);
        new EventCode(70499);
        new EventCode(67760);
        new EventCode(105143);
        new EventCode(114761);
        new EventCode(114762);
        new EventCode(121657);
        new EventCode(121021);
        new EventCode(121640);
        new EventCode(121020);
        new EventCode(127609);
        new EventCode(102853);
        new EventCode(94818);
        new EventCode(141384);
        new EventCode(141385);
        new EventCode(97325);
        new EventCode(87821);
        new EventCode(87822);
        new EventCode(86737);
        new EventCode(63676);
        new EventCode(63677);
        new EventCode(66661);
        new EventCode(66768);
        new EventCode(133300);
        new EventCode(115966);
        new EventCode(115965);
        new EventCode(102816);
        new EventCode(63383);
        new EventCode(102817);
        new EventCode(142075);
        new EventCode(138684);
        new EventCode(26283);
        new EventCode(26282);
        new EventCode(26285);
        new EventCode(26284);
        new EventCode(13650);
        new EventCode(13651);
        new EventCode(97292);
        new EventCode(97291);
        new EventCode(90754);
        new EventCode(26323);
        new EventCode(26322);
        new EventCode(68739);
        new EventCode(37581);
        new EventCode(26325);
        new EventCode(26324);
        new EventCode(37582);
        new EventCode(18913);
        new EventCode(18912);
        new EventCode(12525);
        new EventCode(12526);
        new EventCode(26301);
        new EventCode(26300);
        new EventCode(26303);
        new EventCode(26302);
        // This is the last object the method makes, built only after every construction above it.
        // It is the one assigned to baseCodes.
        return new EventCode(10419);
    }

    /**
     * Constructs 11878, then returns a new object for 10417. Since the method is public, calling
     * it again builds both objects anew and returns an object distinct from the one in codeL, so
     * codeL == initCodeL() is false.
     */
    static EventCode initCodeL() {
        new EventCode(11878);
        return new EventCode(10417);
    }

    /**
     * Makes the 10416 object first and returns the 9814 one. Only the returned object reaches
     * codeN.
     */
    static EventCode initCodeN() {
        new EventCode(10416);
        return new EventCode(9814);
    }

    /**
     * Builds 62064 before returning 12217 for codeP. Both run before codeQ's field initializer.
     */
    static EventCode initCodeP() {
        new EventCode(62064);
        return new EventCode(12217);
    }

    /**
     * Two dropped constructions, 10070 then 8559, precede the returned 9813.
     */
    static EventCode initCodeR() {
        new EventCode(10070);
        new EventCode(8559);
        return new EventCode(9813);
    }

    /**
     * Builds 158966 and 8558, in that order, and hands back 9812 for codeT. The 8558 object
     * appears just after codeR's dropped 8559.
     */
    static EventCode initCodeT() {
        new EventCode(158966);
        new EventCode(8558);
        return new EventCode(9812);
    }

    /**
     * Runs during codeU's assignment. Its many constructions happen strictly in the listed order,
     * and none of their references is kept once the method returns.
     */
    static EventCode initCodeU() {
        new EventCode(105261);
        new EventCode(105262);
        new EventCode(61683);
        new EventCode(103694);
        new EventCode(103695);
        new EventCode(105016);
        new EventCode(105259);
        new EventCode(105260);
        new EventCode(61684);
        new EventCode(135550);
        new EventCode(90160);
        new EventCode(90161);
        new EventCode(90162);
        new EventCode(118681);
        new EventCode(90163);
        new EventCode(89650);
        new EventCode(91203);
        new EventCode(148096);
        new EventCode(115460);
        new EventCode(95231);
        new EventCode(95230);
        new EventCode(165865);
        new EventCode(87689);
        new EventCode(87690);
        new EventCode(87691);
        new EventCode(118682);
        new EventCode(87692);
        new EventCode(87476);
        new EventCode(91204);
        new EventCode(133028);
        new EventCode(133029);
        new EventCode(115157);
        new EventCode(115156);
        new EventCode(123312);
        new EventCode(165864);
        new EventCode(149113);
        new EventCode(149114);
        new EventCode(149115);
        new EventCode(149116);
        new EventCode(149117);
        new EventCode(155612);
        new EventCode(152610);
        new EventCode(152611);
        new EventCode(149118);
        new EventCode(100941);
        new EventCode(100942);
        new EventCode(100944);
        new EventCode(118683);
        new EventCode(100943);
        new EventCode(101564);
        new EventCode(101565);
        new EventCode(136531);
        new EventCode(163583);
        new EventCode(72229);
        new EventCode(72230);
        new EventCode(73536);
        new EventCode(72228);
        new EventCode(73534);
        new EventCode(73533);
        new EventCode(73537);
        new EventCode(73535);
        new EventCode(72227);
        new EventCode(146724);
        new EventCode(21443);
        new EventCode(74423);
        new EventCode(74424);
        new EventCode(41905);
        new EventCode(12832);
        new EventCode(46751);
        new EventCode(12837);
        new EventCode(104543);
        new EventCode(134793);
        new EventCode(57223);
        new EventCode(57224);
        new EventCode(57234);
        new EventCode(77954);
        new EventCode(57233);
        new EventCode(57225);
        new EventCode(57231);
        new EventCode(12834);
        new EventCode(19456);
        new EventCode(19117);
        new EventCode(19524);
        new EventCode(12836);
        new EventCode(20833);
        new EventCode(37198);
        new EventCode(17259);
        new EventCode(98367);
        new EventCode(57221);
        new EventCode(59092);
        new EventCode(59096);
        new EventCode(57229);
        new EventCode(73310);
        new EventCode(85264);
        new EventCode(13652);
        new EventCode(12705);
        new EventCode(98365);
        new EventCode(113452);
        new EventCode(57222);
        new EventCode(53477);
        new EventCode(37199);
        new EventCode(17258);
        new EventCode(35386);
        new EventCode(26018);
        new EventCode(26019);
        new EventCode(37104);
        new EventCode(19009);
        new EventCode(26020);
        new EventCode(32412);
        new EventCode(32342);
        new EventCode(32411);
        new EventCode(72409);
        new EventCode(32934);
        new EventCode(32341);
        new EventCode(13536);
        new EventCode(13492);
        new EventCode(49555);
        new EventCode(34868);
        new EventCode(34862);
        new EventCode(34867);
        new EventCode(34865);
        new EventCode(34861);
        new EventCode(134664);
        new EventCode(22508);
        new EventCode(35521);
        new EventCode(12288);
        new EventCode(53595);
        // The object for 18078 is created here, during codeU's turn. This is well before codeZ's
        // field builds 18079.
        new EventCode(18078);
        new EventCode(48834);
        new EventCode(16706);
        new EventCode(12820);
        new EventCode(13401);
        new EventCode(12835);
        new EventCode(12831);
        new EventCode(13569);
        new EventCode(13197);
        new EventCode(12833);
        new EventCode(57232);
        new EventCode(57226);
        new EventCode(57230);
        new EventCode(57228);
        new EventCode(98362);
        new EventCode(19165);
        // The value codeU receives. Changing this literal changes codeU without touching any of
        // the objects made above it.
        return new EventCode(35688);
    }

    /**
     * Constructs a long list in order for codeV's turn, then returns the object for 31367. Any
     * throw partway stops codeV and every later field from being assigned.
     */
    static EventCode initCodeV() {
        new EventCode(26628);
        new EventCode(19258);
        new EventCode(10842);
        new EventCode(10843);
        new EventCode(10844);
        new EventCode(166432);
        new EventCode(23479);
        new EventCode(22300);
        new EventCode(25635);
        new EventCode(72788);
        new EventCode(72786);
        new EventCode(72787);
        new EventCode(72785);
        new EventCode(85265);
        new EventCode(87080);
        new EventCode(85266);
        new EventCode(165653);
        new EventCode(126752);
        new EventCode(95283);
        new EventCode(95285);
        new EventCode(134553);
        new EventCode(134554);
        new EventCode(112940);
        new EventCode(112938);
        new EventCode(112939);
        new EventCode(112937);
        new EventCode(112935);
        new EventCode(112936);
        new EventCode(126645);
        new EventCode(74628);
        new EventCode(74626);
        new EventCode(97261);
        new EventCode(74627);
        new EventCode(76258);
        new EventCode(134681);
        new EventCode(75649);
        new EventCode(95282);
        new EventCode(95284);
        new EventCode(95281);
        new EventCode(95280);
        new EventCode(90554);
        new EventCode(126015);
        new EventCode(114512);
        new EventCode(114511);
        new EventCode(117967);
        new EventCode(117968);
        new EventCode(119712);
        new EventCode(118407);
        new EventCode(117680);
        new EventCode(117679);
        new EventCode(103040);
        new EventCode(103041);
        new EventCode(103034);
        new EventCode(117675);
        new EventCode(111388);
        new EventCode(100399);
        new EventCode(103035);
        new EventCode(117674);
        new EventCode(111389);
        new EventCode(100401);
        new EventCode(70918);
        new EventCode(103039);
        new EventCode(103038);
        new EventCode(103036);
        new EventCode(100400);
        new EventCode(103037);
        new EventCode(100402);
        new EventCode(70919);
        new EventCode(143307);
        new EventCode(143308);
        new EventCode(143309);
        new EventCode(143310);
        new EventCode(112515);
        new EventCode(166051);
        new EventCode(122730);
        new EventCode(122731);
        new EventCode(112514);
        new EventCode(130877);
        new EventCode(130876);
        new EventCode(130875);
        new EventCode(89054);
        new EventCode(23750);
        new EventCode(22094);
        new EventCode(81433);
        new EventCode(65473);
        new EventCode(41723);
        new EventCode(45682);
        new EventCode(33728);
        new EventCode(27227);
        new EventCode(26396);
        new EventCode(155920);
        new EventCode(23460);
        new EventCode(50846);
        new EventCode(51392);
        new EventCode(51388);
        new EventCode(24256);
        new EventCode(24959);
        new EventCode(43289);
        new EventCode(58210);
        new EventCode(58538);
        new EventCode(64538);
        new EventCode(63460);
        new EventCode(64669);
        new EventCode(65267);
        new EventCode(60883);
        new EventCode(36417);
        new EventCode(53142);
        new EventCode(64402);
        new EventCode(36920);
        new EventCode(64403);
        new EventCode(49635);
        new EventCode(70811);
        new EventCode(70813);
        new EventCode(38935);
        new EventCode(53476);
        new EventCode(70990);
        new EventCode(70810);
        new EventCode(70812);
        new EventCode(36759);
        new EventCode(65803);
        new EventCode(65548);
        new EventCode(36741);
        new EventCode(25628);
        new EventCode(85132);
        new EventCode(25725);
        new EventCode(43829);
        new EventCode(48607);
        new EventCode(47844);
        new EventCode(100483);
        new EventCode(23625);
        new EventCode(40382);
        new EventCode(32608);
        new EventCode(41657);
        new EventCode(31608);
        new EventCode(31604);
        new EventCode(57256);
        new EventCode(61647);
        new EventCode(37013);
        new EventCode(47038);
        new EventCode(42426);
        new EventCode(27580);
        new EventCode(22095);
        new EventCode(38826);
        new EventCode(26088);
        new EventCode(39451);
        new EventCode(42132);
        new EventCode(37307);
        new EventCode(40918);
        new EventCode(36320);
        new EventCode(84886);
        new EventCode(84887);
        new EventCode(123916);
        new EventCode(158169);
        new EventCode(122955);
        new EventCode(77297);
        new EventCode(77296);
        new EventCode(77295);
        new EventCode(77294);
        new EventCode(105685);
        new EventCode(105686);
        new EventCode(87944);
        new EventCode(87943);
        new EventCode(109019);
        new EventCode(109020);
        new EventCode(104209);
        new EventCode(158170);
        new EventCode(122956);
        new EventCode(20462);
        new EventCode(76536);
        new EventCode(44268);
        new EventCode(20939);
        new EventCode(23707);
        new EventCode(22414);
        new EventCode(18567);
        new EventCode(18390);
        new EventCode(18392);
        new EventCode(18393);
        new EventCode(18391);
        new EventCode(47222);
        new EventCode(66339);
        new EventCode(68754);
        new EventCode(68755);
        new EventCode(66694);
        new EventCode(57618);
        new EventCode(57617);
        new EventCode(30928);
        new EventCode(30927);
        new EventCode(30930);
        new EventCode(30929);
        new EventCode(160679);
        new EventCode(54862);
        new EventCode(54958);
        new EventCode(63313);
        new EventCode(54959);
        new EventCode(54960);
        new EventCode(59701);
        new EventCode(77099);
        new EventCode(63477);
        new EventCode(67804);
        new EventCode(54961);
        new EventCode(54962);
        new EventCode(85747);
        new EventCode(104648);
        new EventCode(19484);
        new EventCode(106266);
        new EventCode(23284);
        new EventCode(57196);
        new EventCode(38625);
        new EventCode(20832);
        new EventCode(44072);
        new EventCode(42541);
        new EventCode(52760);
        new EventCode(55742);
        new EventCode(60908);
        new EventCode(60907);
        new EventCode(60910);
        new EventCode(60909);
        new EventCode(58536);
        new EventCode(51751);
        new EventCode(7955);
        new EventCode(26397);
        new EventCode(26311);
        new EventCode(26310);
        new EventCode(26309);
        new EventCode(26308);
        new EventCode(26740);
        new EventCode(157350);
        new EventCode(26281);
        new EventCode(26280);
        // The object codeV holds is always the last one this method constructs.
        return new EventCode(31367);
    }

    /**
     * Fifteen constructions precede the returned 27832, which codeW receives.
     */
    static EventCode initCodeW() {
        new EventCode(159960);
        new EventCode(159961);
        new EventCode(155829);
        new EventCode(155830);
        new EventCode(105725);
        new EventCode(164644);
        new EventCode(131654);
        new EventCode(119263);
        new EventCode(61194);
        new EventCode(125124);
        new EventCode(128976);
        new EventCode(155951);
        new EventCode(166503);
        new EventCode(53604);
        new EventCode(53605);
        return new EventCode(27832);
    }

    /**
     * Runs in codeX's turn, after codeW is set. It returns the 124034 object as the field's value.
     */
    static EventCode initCodeX() {
        new EventCode(157005);
        new EventCode(157006);
        new EventCode(23792);
        new EventCode(140547);
        new EventCode(140549);
        new EventCode(140546);
        new EventCode(140548);
        new EventCode(164379);
        new EventCode(140550);
        new EventCode(60931);
        new EventCode(60930);
        new EventCode(60932);
        new EventCode(62921);
        new EventCode(46221);
        new EventCode(65551);
        new EventCode(33673);
        new EventCode(29174);
        new EventCode(166389);
        new EventCode(163271);
        new EventCode(163272);
        new EventCode(166393);
        new EventCode(99161);
        return new EventCode(124034);
    }

    /**
     * Builds six objects for values from 25152 to 51088, then returns 18339 for codeY.
     */
    static EventCode initCodeY() {
        new EventCode(25152);
        new EventCode(25153);
        new EventCode(30631);
        new EventCode(169225);
        new EventCode(168255);
        new EventCode(51088);
        return new EventCode(18339);
    }

    /**
     * Nine constructions come before the returned 39583, which codeAUpper holds.
     */
    static EventCode initCodeAUpper() {
        new EventCode(158584);
        new EventCode(158171);
        new EventCode(158172);
        new EventCode(122957);
        new EventCode(127479);
        new EventCode(159413);
        new EventCode(104649);
        new EventCode(136726);
        new EventCode(140906);
        return new EventCode(39583);
    }

    /**
     * Runs for codeBUpper. Its objects are all built after codeAUpper is assigned and before
     * codeCUpper's initializer starts.
     */
    static EventCode initCodeBUpper() {
        new EventCode(26291);
        new EventCode(26290);
        new EventCode(46712);
        new EventCode(47198);
        new EventCode(62213);
        new EventCode(62212);
        new EventCode(157527);
        new EventCode(85262);
        new EventCode(38883);
        new EventCode(38884);
        new EventCode(38885);
        new EventCode(38886);
        new EventCode(38358);
        new EventCode(38348);
        new EventCode(38349);
        new EventCode(38350);
        new EventCode(94778);
        new EventCode(30766);
        new EventCode(30765);
        new EventCode(30679);
        new EventCode(30678);
        new EventCode(32829);
        new EventCode(32828);
        new EventCode(32831);
        new EventCode(32832);
        new EventCode(32830);
        new EventCode(32843);
        new EventCode(98069);
        new EventCode(30764);
        new EventCode(30763);
        new EventCode(36404);
        new EventCode(118252);
        new EventCode(118250);
        new EventCode(118251);
        new EventCode(53468);
        new EventCode(13842);
        new EventCode(13843);
        new EventCode(13841);
        new EventCode(43470);
        new EventCode(21002);
        new EventCode(167514);
        new EventCode(55559);
        new EventCode(55558);
        new EventCode(55557);
        new EventCode(55556);
        new EventCode(34149);
        new EventCode(80927);
        new EventCode(77786);
        new EventCode(132264);
        new EventCode(130817);
        new EventCode(132267);
        new EventCode(110305);
        new EventCode(110304);
        new EventCode(110303);
        new EventCode(110302);
        new EventCode(104818);
        new EventCode(104817);
        new EventCode(133454);
        new EventCode(135760);
        new EventCode(135759);
        new EventCode(38201);
        new EventCode(121888);
        new EventCode(83637);
        new EventCode(138332);
        new EventCode(138333);
        new EventCode(15107);
        new EventCode(15109);
        new EventCode(15110);
        new EventCode(15108);
        new EventCode(60628);
        new EventCode(93233);
        new EventCode(70421);
        new EventCode(70422);
        new EventCode(70425);
        new EventCode(93231);
        new EventCode(66892);
        new EventCode(66893);
        new EventCode(92429);
        new EventCode(70426);
        new EventCode(96665);
        new EventCode(106221);
        new EventCode(96664);
        new EventCode(70427);
        new EventCode(68165);
        new EventCode(70428);
        new EventCode(69963);
        new EventCode(70429);
        new EventCode(70423);
        new EventCode(70424);
        new EventCode(68166);
        new EventCode(70436);
        new EventCode(70431);
        new EventCode(70432);
        new EventCode(70433);
        new EventCode(92435);
        new EventCode(82348);
        new EventCode(93688);
        new EventCode(93689);
        new EventCode(82349);
        new EventCode(82350);
        new EventCode(92434);
        new EventCode(68167);
        new EventCode(70437);
        new EventCode(70434);
        new EventCode(68169);
        new EventCode(68168);
        new EventCode(68170);
        new EventCode(70435);
        new EventCode(70430);
        new EventCode(68171);
        new EventCode(14341);
        new EventCode(48858);
        new EventCode(48857);
        new EventCode(48859);
        new EventCode(57450);
        new EventCode(57451);
        new EventCode(57452);
        new EventCode(57453);
        new EventCode(67458);
        new EventCode(67459);
        new EventCode(67460);
        new EventCode(67462);
        new EventCode(67463);
        new EventCode(67461);
        new EventCode(133561);
        new EventCode(133560);
        new EventCode(26329);
        new EventCode(26328);
        new EventCode(26327);
        new EventCode(26326);
        new EventCode(50860);
        new EventCode(50863);
        new EventCode(54983);
        new EventCode(60836);
        new EventCode(50858);
        new EventCode(50861);
        new EventCode(54984);
        new EventCode(72943);
        new EventCode(71749);
        new EventCode(58036);
        new EventCode(60030);
        new EventCode(50859);
        new EventCode(50862);
        new EventCode(54985);
        new EventCode(53798);
        new EventCode(47220);
        new EventCode(26315);
        new EventCode(26314);
        new EventCode(26313);
        new EventCode(26312);
        new EventCode(85797);
        new EventCode(18205);
        new EventCode(27178);
        new EventCode(18202);
        // The 10432 object is created here, far later in the sequence than the 10416 to 10428
        // group near the top of the file.
        new EventCode(10432);
        new EventCode(49352);
        new EventCode(51978);
        // The returned 8932 object, built after every line above, becomes codeBUpper.
        return new EventCode(8932);
    }

    /**
     * Constructs its list, then returns 21851. That return comes before codeDUpper and codeEUpper
     * build 21850 and 21849.
     */
    static EventCode initCodeCUpper() {
        new EventCode(83103);
        new EventCode(97830);
        new EventCode(97831);
        new EventCode(18915);
        new EventCode(18914);
        new EventCode(54085);
        new EventCode(54084);
        new EventCode(54086);
        new EventCode(55831);
        new EventCode(52780);
        new EventCode(68787);
        new EventCode(68788);
        new EventCode(13795);
        new EventCode(13797);
        new EventCode(13796);
        new EventCode(12105);
        new EventCode(12104);
        new EventCode(12550);
        new EventCode(12549);
        new EventCode(51687);
        new EventCode(139651);
        new EventCode(32432);
        new EventCode(50961);
        new EventCode(119213);
        new EventCode(119212);
        new EventCode(119215);
        new EventCode(119214);
        new EventCode(47734);
        new EventCode(47733);
        new EventCode(47737);
        new EventCode(47735);
        new EventCode(47736);
        new EventCode(26297);
        new EventCode(26296);
        new EventCode(26299);
        new EventCode(26298);
        new EventCode(85606);
        new EventCode(40462);
        new EventCode(41187);
        new EventCode(63810);
        new EventCode(64199);
        new EventCode(40461);
        new EventCode(75932);
        new EventCode(75933);
        new EventCode(132011);
        new EventCode(132010);
        new EventCode(26293);
        new EventCode(26292);
        new EventCode(26295);
        new EventCode(26294);
        new EventCode(159168);
        new EventCode(47351);
        new EventCode(89062);
        new EventCode(89061);
        new EventCode(167935);
        new EventCode(167936);
        new EventCode(166650);
        new EventCode(166649);
        new EventCode(31311);
        new EventCode(31312);
        new EventCode(45385);
        new EventCode(45383);
        new EventCode(45384);
        new EventCode(52957);
        new EventCode(13198);
        new EventCode(50992);
        new EventCode(13231);
        new EventCode(102883);
        new EventCode(12998);
        new EventCode(13091);
        new EventCode(33953);
        new EventCode(33954);
        new EventCode(33955);
        new EventCode(33956);
        new EventCode(22375);
        new EventCode(22471);
        new EventCode(22509);
        new EventCode(22472);
        return new EventCode(21851);
    }

    /**
     * Builds eleven objects, then returns 9966 for codeFUpper.
     */
    static EventCode initCodeFUpper() {
        new EventCode(35692);
        new EventCode(80530);
        new EventCode(7772);
        new EventCode(129930);
        new EventCode(26287);
        new EventCode(26286);
        new EventCode(38211);
        new EventCode(38210);
        new EventCode(26321);
        new EventCode(26320);
        new EventCode(135470);
        return new EventCode(9966);
    }

    /**
     * The last method to run for an EventCode field. It is followed only by the direct
     * constructions of codeHUpper and codeIUpper and then by initReady.
     */
    static EventCode initCodeGUpper() {
        new EventCode(12830);
        new EventCode(159414);
        new EventCode(12218);
        new EventCode(10146);
        new EventCode(18478);
        new EventCode(13455);
        new EventCode(13454);
        new EventCode(27407);
        new EventCode(28040);
        new EventCode(26319);
        new EventCode(26318);
        new EventCode(26317);
        new EventCode(26316);
        new EventCode(40391);
        new EventCode(40452);
        new EventCode(41185);
        new EventCode(77395);
        new EventCode(33531);
        new EventCode(23688);
        new EventCode(23687);
        new EventCode(23686);
        new EventCode(27696);
        new EventCode(31415);
        new EventCode(14476);
        new EventCode(14478);
        new EventCode(12042);
        new EventCode(86980);
        new EventCode(14479);
        new EventCode(32870);
        new EventCode(12987);
        new EventCode(14477);
        new EventCode(70844);
        new EventCode(128621);
        new EventCode(82673);
        new EventCode(66922);
        new EventCode(69250);
        new EventCode(32330);
        new EventCode(113980);
        new EventCode(108723);
        new EventCode(50950);
        new EventCode(45419);
        new EventCode(43858);
        new EventCode(52282);
        new EventCode(82701);
        new EventCode(57811);
        new EventCode(62181);
        new EventCode(76872);
        new EventCode(123854);
        new EventCode(114496);
        new EventCode(110475);
        new EventCode(60372);
        new EventCode(130103);
        new EventCode(130091);
        new EventCode(66701);
        new EventCode(75898);
        new EventCode(37325);
        new EventCode(48649);
        new EventCode(69647);
        new EventCode(53780);
        new EventCode(45780);
        new EventCode(63048);
        new EventCode(72798);
        new EventCode(65447);
        new EventCode(53507);
        new EventCode(54097);
        new EventCode(57035);
        new EventCode(71653);
        new EventCode(114116);
        new EventCode(116328);
        new EventCode(53172);
        new EventCode(65084);
        new EventCode(50679);
        new EventCode(80240);
        new EventCode(43768);
        new EventCode(72905);
        new EventCode(73497);
        new EventCode(73496);
        new EventCode(73503);
        new EventCode(73498);
        new EventCode(10324);
        new EventCode(26289);
        new EventCode(26288);
        new EventCode(26330);
        new EventCode(25150);
        new EventCode(25159);
        new EventCode(25151);
        // Becomes codeGUpper's value.
        return new EventCode(27617);
    }

    /**
     * Invoked by the ready field, so its four constructions are the final objects this interface's
     * initialization makes, after codeIUpper's 27268.
     */
    static boolean initReady() {
        new EventCode(57960);
        new EventCode(60091);
        new EventCode(60171);
        new EventCode(60095);
        // Returns the literal true with no condition. The value can only be observed after the
        // four constructions above have completed without throwing.
        return true;
    }
}
