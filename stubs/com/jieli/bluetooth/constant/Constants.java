package com.jieli.bluetooth.constant;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
public final class Constants {
    private Constants() {
    }

    public static int getLibVersionCode() { return 1; }

    public static String getLibVersionName() { return "stand-in-1.0"; }
}
