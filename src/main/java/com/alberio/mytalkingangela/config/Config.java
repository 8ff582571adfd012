/*
 * Holds shared constants: Pinterest board feed addresses, built by joining the base, user and
 * board path and appending "/pins/", and the preferences file name and key for the selected
 * category.
 */
package com.alberio.mytalkingangela.config;

public class Config {

    public static String pintrest = "https://api.pinterest.com/v3/pidgets/boards/";
    public static String username_pinterest = "SampleBoards";

    public static String Category_one = "/my-talking-angela";
    public static String Category_two = "/my-talking-angela";
    public static String Category_thre = "/my-talking-angela";


    /**
     * Built once when the class initializes, so changing the parts later does not change these
     * joined values.
     */
    public static String cat1 = pintrest + username_pinterest + Category_one + "/pins/";
    public static String cat2 = pintrest + username_pinterest + Category_two + "/pins/";
    public static String cat3 = pintrest + username_pinterest + Category_thre + "/pins/";


    public static String MY_PREFS_NAME = "prefs";
    public static String POSITION = "position";

}
