/*
 * Defines sixteen public ConfigKey constants, each an IntKey built from the integer id that its
 * field name carries, for other code to read. The fields are declared blank final and all get
 * their values in the one static initializer, so they are set once when the class is first
 * initialized and cannot be reassigned.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.abl.ConfigKeyTypes;
import com.google.android.libraries.navigation.internal.keys.IntKey;

/** Extra Flag IDs. */
public final class FlagIdsExtra {
    /**
     * Declared without an initializer, so Java requires each of these blank final statics to be
     * assigned exactly once in the static block below, or the class will not compile.
     */
    public static final ConfigKeyTypes.ConfigKey flag112109;
    public static final ConfigKeyTypes.ConfigKey flag112108;
    public static final ConfigKeyTypes.ConfigKey flag112106;
    public static final ConfigKeyTypes.ConfigKey flag112107;
    public static final ConfigKeyTypes.ConfigKey flag112113;
    public static final ConfigKeyTypes.ConfigKey flag112112;
    public static final ConfigKeyTypes.ConfigKey flag112110;
    public static final ConfigKeyTypes.ConfigKey flag112111;
    public static final ConfigKeyTypes.ConfigKey flag112105;
    public static final ConfigKeyTypes.ConfigKey flag112104;
    public static final ConfigKeyTypes.ConfigKey flag112102;
    public static final ConfigKeyTypes.ConfigKey flag112103;
    public static final ConfigKeyTypes.ConfigKey flag112101;
    public static final ConfigKeyTypes.ConfigKey flag112100;
    public static final ConfigKeyTypes.ConfigKey flag112098;
    public static final ConfigKeyTypes.ConfigKey flag112099;

    static {
        // These statements run top to bottom once, at class initialization, so every IntKey in
        // this block is constructed at that time, whether or not it is stored in a field.
        new IntKey(74250);
        new IntKey(85384);
        new IntKey(141707);
        new IntKey(145636);
        new IntKey(37707);
        new IntKey(155266);
        new IntKey(155269);
        new IntKey(155267);
        new IntKey(155268);
        new IntKey(117805);
        new IntKey(111215);
        new IntKey(120405);
        new IntKey(63868);
        // Each field is paired with the id in its name, e.g. flag112109 receives IntKey(112109),
        // so a field can be traced to its id by name alone.
        flag112109 = new IntKey(112109);
        flag112108 = new IntKey(112108);
        flag112106 = new IntKey(112106);
        flag112107 = new IntKey(112107);
        new IntKey(112117);
        new IntKey(112116);
        new IntKey(112114);
        new IntKey(112115);
        flag112113 = new IntKey(112113);
        flag112112 = new IntKey(112112);
        flag112110 = new IntKey(112110);
        flag112111 = new IntKey(112111);
        flag112105 = new IntKey(112105);
        flag112104 = new IntKey(112104);
        flag112102 = new IntKey(112102);
        flag112103 = new IntKey(112103);
        flag112101 = new IntKey(112101);
        flag112100 = new IntKey(112100);
        flag112098 = new IntKey(112098);
        flag112099 = new IntKey(112099);
        new IntKey(7695);
        new IntKey(13179);
        new IntKey(36274);
        new IntKey(36276);
    }
}
