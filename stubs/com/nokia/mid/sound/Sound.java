package com.nokia.mid.sound;

/** Stand-in for the Nokia sound API: a device; this sound is never started, so it never reports playing. */
public class Sound {
    public static final int SOUND_PLAYING = 1;

    public int getState() {
        return 0;
    }

    public void stop() {
    }
}
