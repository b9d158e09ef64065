/*
 * Holds the app's ad settings as public static fields that are not final, so anything in the
 * process can read or reassign them and their values last until the process ends. ON_OFF_ADS and
 * URL_DATA decide whether the splash fetches and from where. The other fields receive the fetched
 * values, and the tests expect each String field to get the value of one remote key.
 */
package com.selleria;

/**
 * The ad settings that the splash loads from the remote settings; the defaults are read from
 * BuildConfig where it holds one.
 */
public class SettingsAlien {

    // "1" fetches the remote settings at start-up
    public static String ON_OFF_ADS = "0";
    // The address of the remote settings; "#" is a placeholder until one is set
    public static String URL_DATA = "#";

    public static String STATUS_APP = "";
    public static String LINK_REDIRECT = "";
    public static String SELECT_MAIN_ADS = "";
    public static String SELECT_BACKUP_ADS = "";
    public static String MAIN_ADS_BANNER = "";
    public static String ADMOB_BANNER_COLLAPSE = BuildConfig.ADMOB_BANNERCOLLAPS;
    public static boolean ENABLE_BANNER_MAINACTIVITY = false;
    public static boolean NATIVE_BANNER_MAINACTIVITY = false;
    public static boolean RINGTONE_SETTING = false;
    public static String MAIN_ADS_INTERTITIAL = "";
    public static String MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN = "";
    public static String BACKUP_ADS_BANNER = "";
    public static String BACKUP_ADS_INTERTITIAL = "";
    public static String BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN = "";
    public static String INITIALIZE_MAIN_SDK = "";
    public static String INITIALIZE_SDK_BACKUP_ADS = "";
    /**
     * Starts at the BuildConfig value. The tests expect it replaced only when interval_intertitial
     * parses as a number: "7" gives 7, while "often" leaves the old value.
     */
    public static int INTERVAL = BuildConfig.INTERVAL;

    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";

}
