package com.selrorix.ui;

import app.StudioApp;

public final class BitRotator
implements Scaler {
    public static String extension = ".eswave";

    public BitRotator() throws Exception {
        if (!StudioApp.isSupported()) {
            throw new Exception(FileDownloader.text(""));
        }
    }

    // Rotates the value one bit to the right within a byte and inverts the result.
    @Override
    public int scaleDown(int value) {
        byte b = (byte)(value >> 1);
        return ~BitStrings.setBit(b, (byte)7, (value & 1) == 1);
    }

    // Rotates the value one bit to the left within a byte and inverts the result.
    @Override
    public int scaleUp(int value) {
        int n = value >> 7 & 1;
        value <<= 1;
        value = (byte)(value | n);
        return (byte)~value;
    }
}
