/*
 * Holds a mutable global start flag, false until set, and a VERSION key string.
 */
package com.lordera.Utils;

public class Constant
{
    public static boolean START_APP = false;

    public static final String VERSION = "VERSION";
}
