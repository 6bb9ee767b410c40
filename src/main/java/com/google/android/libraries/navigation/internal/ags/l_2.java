/*
 * Answers lookups that pair a containing object with an integer number, returning one of many
 * statically held as_2.f_2 values declared in other classes, or null when the pair is not listed.
 * The single method a first matches the exact runtime class name of the containing object against
 * a fixed set of names. It then matches the number against the cases listed for that name. The
 * table is fixed in code: nothing is registered at runtime, no fields are kept, and repeated calls
 * with the same arguments read the same static field. The same number can map to different values
 * under different class names.
 */
package com.google.android.libraries.navigation.internal.ags;

/**
 * A lookup map for extension messages.
 */
final class l_2 extends ag_2 {
  /**
   * Resolves (containingType, number) in two steps: the outer switch picks a block by class name,
   * and that block's inner switch picks a value by number. A hit returns at once from inside the
   * inner switch; a miss at either level breaks out and reaches the final return null. For
   * example, an afl.q instance with number 184730974 returns afl.ad_2.b. The same instance with
   * number 229435203 returns null, because that number is listed only under afl.p.
   */
  @Override
  public final <CT extends cf_2> as_2.f_2<CT, ?> a(
          final CT containingType,
          final int number) {

    // getName returns the binary name, so nested classes appear with a dollar sign, as in af$c
    // below. Matching is on the exact runtime class: an instance of a subclass has a different
    // name and finds nothing. A null containingType fails here with NullPointerException before
    // any lookup.
    String containingTypeName = containingType.getClass().getName();

    // A switch on a String compares hash codes and then equals, so each name must match character
    // for character; a name that differs only in case falls to the outer default.
    switch (containingTypeName)
    {
      // Nested class c of abl.af, written with the dollar sign that getName produces; a dotted
      // form of the name would never match.
      case "com.google.android.libraries.navigation.internal.abl.af$c":
      {
        // The number is tested only against this block's cases, so a number listed for another
        // class still returns null here.
        switch (number)
        {
          case 67:
             // Casting first to the raw type as_2.f_2 lets the stored field be returned as
             // as_2.f_2<CT, ?> whatever type arguments it declares; because generics are erased,
             // no check of CT against the field's actual types happens at runtime.
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.abp.p_2.b;
          case 312:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.abl.l_2.a_2.b;
          case 330:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.abl.af_2.b_2.b;
          case 355:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.abl.ae_2.b;
          case 363:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.abl.x_2.b;
          default:
            // An unlisted number ends the inner switch without a value; control continues to the
            // break below and then to the final return null.
            break;
        }
        // This break leaves the outer switch. Without it, execution would fall into the next case
        // block and test the same number against that class's list. An af$c instance with number 2
        // would then return ajc.i_2.a_2.b.
        break;
      }
      // This class has a single listed number: 2 returns ajc.i_2.a_2.b and every other number
      // returns null.
      case "com.google.android.libraries.navigation.internal.ajc.k$a":
      {
        switch (number)
        {
          case 2:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.ajc.i_2.a_2.b;
          default:
            break;
        }
        break;
      }
      // Numbers here run from 12345 up to 462018071, and each case is an exact int match, so a
      // neighbouring value such as 12346 returns null.
      case "com.google.android.libraries.navigation.internal.afi.b":
      {
        switch (number)
        {
          case 12345:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.aei.a_2.b;
          case 299174093:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.acm.c_2.b;
          case 303205372:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.ahv.a_2.b;
          case 361814206:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.acl.a_2.b;
          case 394071029:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afd.a_2.b;
          case 436338559:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.agx.a_2.b;
          case 462018071:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afe.a_2.b;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.l":
      {
        switch (number)
        {
          case 436262924:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ah;
          default:
            break;
        }
        break;
      }
      // Several numbers in this block also appear under afj.bg, afj.bs and afj.do with different
      // results. For example, 30096869 gives ac_2.g here, ac_2.B under afj.bg and ac_2.p under
      // afj.bs. A value is picked by the class name and number together, never by the number
      // alone.
      case "com.google.android.libraries.navigation.internal.afj.s":
      {
        switch (number)
        {
          case 30096869:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.g;
          case 32819068:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.b;
          case 40154408:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.f;
          case 42466818:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.c;
          case 51650189:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.i;
          case 52617685:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.d;
          case 53863091:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.a;
          case 69077470:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.e;
          case 116878127:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.h;
          // Consecutive numbers 168744373 to 168744377 are spread over five classes and all
          // resolve to fields of afj.bq. 168744373 here gives bq.a, 168744374 under afj.bg gives
          // bq.b and 168744375 under afj.bc gives bq.d. 168744376 under afj.bs gives bq.e, and
          // 168744377 under afj.do gives bq.g.
          case 168744373:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.a;
          case 177034656:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.j;
          case 190163504:
             // Results are not confined to the afj package: this case returns a field of tf.ar_2,
             // whose fields a, c and d are returned under afj.bc and afj.bs.
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.tf.ar_2.b;
          case 216564156:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.k;
          case 343593479:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.l;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afl.p":
      {
        switch (number)
        {
          case 229435203:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afl.ae_2.b;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afl.q":
      {
        switch (number)
        {
          case 184730974:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afl.ad_2.b;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afl.r":
      {
        switch (number)
        {
          case 229260082:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afl.ac_2.b;
          case 298735934:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afi.a_2.b;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.ahn.a":
      {
        switch (number)
        {
          case 12145669:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afl.m_2.b;
          case 42398195:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afl.aa_2.b;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.ab":
      {
        switch (number)
        {
          case 309459711:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.aew.a_2.a;
          case 467593307:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ad_2.a;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.bc":
      {
        switch (number)
        {
          case 152385273:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.tf.ar_2.a;
          case 168744375:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.d;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.bd":
      {
        switch (number)
        {
          case 182849961:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.c;
          default:
            break;
        }
        break;
      }
      // The largest block, with 37 cases. Here, as in the other blocks, labels are in ascending
      // numeric order. Order does not affect which value a switch selects, but it makes repeats
      // easy to spot. A repeated label within one switch is a compile error.
      case "com.google.android.libraries.navigation.internal.afj.bg":
      {
        switch (number)
        {
          case 28517612:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.z;
          case 30096869:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.B;
          case 30511227:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.A;
          case 30929027:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.x;
          case 33356690:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.D;
          case 40154408:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.H;
          case 40251317:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.E;
          case 42466818:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.R;
          case 43229016:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.F;
          case 51650189:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.G;
          case 53863091:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.Q;
          case 60681369:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.I;
          case 66786615:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.y;
          case 116878127:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.U;
          case 135491995:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.J;
          case 137907910:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.L;
          case 140063746:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.P;
          case 145321205:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.S;
          case 168744374:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.b;
          case 172661375:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.C;
          case 190976051:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.V;
          case 212656839:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.X;
          case 216564156:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.Y;
          case 252725312:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.T;
          case 253079038:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.M;
          case 282806283:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.W;
          case 346648032:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.N;
          case 375119803:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.K;
          case 379780825:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.Z;
          // Numbers 399787940 to 399787946 map to afo.c_2.a through f, but 399787942 is not
          // listed, so it returns null while its neighbours do not. The letters follow listing
          // order, not the number, so 399787943 gives c_2.c.
          case 399787940:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.a;
          case 399787941:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.b;
          case 399787943:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.c;
          case 399787944:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.d;
          case 399787945:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.e;
          case 399787946:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.f;
          // 436262924 is also listed under afj.l, where it returns ac_2.ah instead of ac_2.aa.
          case 436262924:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.aa;
          case 448352827:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.O;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.bs":
      {
        switch (number)
        {
          case 28517612:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.m;
          case 30096869:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.p;
          case 48343962:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.n;
          case 49095464:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.o;
          case 49156371:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.s;
          case 51650189:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.r;
          case 53863091:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.u;
          case 116878127:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.t;
          case 132080860:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.q;
          case 168744376:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.e;
          case 216564156:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.v;
          case 230980158:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.f;
          case 276118930:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.tf.ar_2.c;
          case 276601244:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.tf.ar_2.d;
          case 376862676:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.w;
          // 399787946 also appears under afj.bg, which returns afo.c_2.f; under afj.bs the same
          // number returns afo.c_2.g.
          case 399787946:
             return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afo.c_2.g;
          default:
            break;
        }
        break;
      }
      case "com.google.android.libraries.navigation.internal.afj.do": {
        switch (number) {
          case 36512758:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ac;
          case 53863091:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ab;
          case 85448653:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ad;
          case 116878127:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ae;
          case 168744377:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.bq.g;
          case 216564156:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.af;
          case 474430528:
            return (as_2.f_2<CT, ?>) (as_2.f_2) com.google.android.libraries.navigation.internal.afj.ac_2.ag;
          default:
            break;
        }
        break;
      }
      // A class name not listed here, compared by its exact binary name, skips every block and
      // goes straight to return null.
      default:
        break;
    }

    // The single fallback for every miss, whether the class name or the number was not found; no
    // exception is thrown for unknown pairs, so callers must handle null.
    return null;
  }

  /**
   * Package-private, so only code in this package creates instances; the object holds no state of
   * its own, so any instance answers lookups identically.
   */
  l_2() {
    super((byte) 0);
  }
}
