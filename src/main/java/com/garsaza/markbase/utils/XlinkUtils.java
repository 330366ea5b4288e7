package com.garsaza.markbase.utils;

public class XlinkUtils {

    /**
     * The bytes in hex, two upper-case digits each, separated by spaces.
     */
    public static String getHexBinString(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(hex.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
