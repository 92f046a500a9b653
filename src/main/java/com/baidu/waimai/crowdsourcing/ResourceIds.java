/*
 * Holds fixed int arrays named attrsA to attrsL inside a nested Styleable class, with no methods
 * or other state.
 */
package com.baidu.waimai.crowdsourcing;

public final class ResourceIds {

    public static final class Styleable {
        /**
         * Each array lists its values in ascending order, and several values recur across arrays.
         * Inserting a value shifts the position of every later one, so any lookup that reads an
         * array by position shifts with it.
         */
        public static final int[] attrsA = {2130771972, 2130771973};
        public static final int[] attrsB = {2130771974, 2130771975};
        /**
         * attrsC has nine entries, attrsD eighteen and attrsE seven.
         */
        public static final int[] attrsC = {16842948, 16842964, 2130771968, 2130771970, 2130771976, 2130771977,
                2130771978, 2130771979, 2130771980};
        public static final int[] attrsD = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998};
        public static final int[] attrsE = {16842964, 2130771968, 2130771969, 2130771970, 2130771971, 2130771999,
                2130772000};
        public static final int[] attrsF = {2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
                2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012};
        public static final int[] attrsG = {2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
                2130772019};
        public static final int[] attrsH = {2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025,
                2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
                2130772034, 2130772035, 2130772036, 2130772037, 2130772038};
        public static final int[] attrsI = {16842901, 16842904, 16842964, 2130771969, 2130772039, 2130772040,
                2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048,
                2130772049};
        /**
         * 16842964 appears in attrsC, attrsE, attrsI and attrsJ alike.
         */
        public static final int[] attrsJ = {16842964, 2130771969, 2130772050, 2130772051, 2130772052};
        public static final int[] attrsK = {2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058};
        public static final int[] attrsL = {2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064,
                2130772065, 2130772066, 2130772067, 2130772068, 2130772069};
    }
}
