/*
 * Key strings shared between classes; soundsavvalue names the sound on/off setting written through
 * Utils.save.
 */
package com.example.milanbhai.dailymessages.Util;

public class Constant {
    public static String soundsavvalue = "soundonoff";
    public static String colorchange = "colorchange";
}
