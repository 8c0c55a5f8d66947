package com.renbetec.dslrblur.beautyplusapp.adapter;

/** SKELETON (signatures only): to be filled in. */
public class by_Global {
    public static int[] goggles = new int[0];
    public static int[] hairStyle = new int[0];
    public static int[] hairThumb = new int[0];
    public static String FOLDER_NAME = "";
}
