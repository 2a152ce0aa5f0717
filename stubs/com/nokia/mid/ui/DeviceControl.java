package com.nokia.mid.ui;

/** Stand-in for the Nokia UI API's device control: the phone's vibrator is a device, so this does nothing. */
public class DeviceControl {
    public static void startVibra(int frequency, long duration) {
    }
}
