/*
 * Holds ad unit IDs copied from build constants, plus two runtime flags, all as mutable static
 * fields.
 */
package com.selleria.isConfig;

import com.selleria.BuildConfig;

public class Settings {

    public static String ADMOB_INTER = BuildConfig.ADMOB_INTER;
    public static String ADMOB_BANNERCOLLAPSE = BuildConfig.ADMOB_BANNERCOLLAPS;
    public static String ADMOB_NATIVE = BuildConfig.ADMOB_NATIVE;

    public static Boolean ENABLE_INTERST_ONBACK = false;

    public static String RANDOM_LIST = "0";

}
