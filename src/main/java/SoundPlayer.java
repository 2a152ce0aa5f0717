/*
 * Plays the game's sound effects and title music through MIDP media players held in a fixed array,
 * one slot per index constant. loadAll must run first. It creates each slot from a bundled
 * resource (MIDI for slot 0, AMR for the rest), then realizes and prefetches it so playback can
 * start without a load delay. play and playPitch stop every loaded player before starting one,
 * while playIfIdle starts a sound only when the player it last started is no longer running.
 * Playback is skipped when the stored "sound" setting read through RecordStorage is 1.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A (hopefully) intelligent sound-player
 */
public class SoundPlayer {
    public static boolean soundFlag;

    public boolean enabled = true;

    // Stored "sound" setting:
    // 0 (false) = sound is enabled
    // 1 (true) = sound is disabled

    public final int titleIndex = 0;
    /**
     * Each index constant is the slot in players that loadAll fills with the matching resource.
     */
    public final int metalIndex = 1;
    public final int splashIndex = 2;
    public final int smashIndex = 3;
    public final int oooIndex = 4;
    public final int giggleIndex = 5;
    public final int explosionIndex = 6;
    public final int plingIndex = 7;
    public final int electricIndex = 8;

    public void init() {
    }

    public Player[] pitchPlayers = new Player[0];
    public Player[] extraPlayers = new Player[8];
    /**
     * Nine slots, matching the index constants 0 to 8.
     */
    public Player[] players = new Player[9];

    public Sound[] samples = new Sound[6];

    public Player tonePlayer = null;

    public Sound sample = null;

    public boolean isEnabled() {
        return true;
    }

    public boolean prepareAll() {
        try {
            InputStream is = null;

            // is stays null in this loop, so no player is created here; the loop only realizes and
            // prefetches players that already exist.
            for (int i = 0; i < players.length; i++) {
                if (is != null) {
                    players[i] = Manager.createPlayer(is, "audio/midi");
                }
                if (players[i] != null) {
                    players[i].realize();
                    players[i].prefetch();
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void loadTrap() {
        enabled = false;
        try {
            // Release title theme
            players[0].stop();
            // Slot 0 holds the title MIDI. It is deallocated and closed before the replacement
            // loads, so the two are not held in memory together.
            players[0].deallocate();
            players[0].close();
            players[0] = null;

            System.gc();

            // Slot 0 is reused, so after this call titleIndex plays the trap sound.
            InputStream is = this.getClass().getResourceAsStream("res/sfx/trap.amr");

            if (is != null) {
                players[0] = Manager.createPlayer(is, "audio/AMR");
                players[0].realize();
                players[0].prefetch();
                is.close();
            }
        } catch (Exception e) {
        }
    }

    public boolean loadAll() {
        try {
            InputStream is = null;

            for (int i = 0; i < players.length; i++) {
                if (i == titleIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/title.mid");
                }
                if (i == metalIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/metal01.amr");
                }
                if (i == splashIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/splash.amr");
                }
                if (i == smashIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/smash01.amr");
                }
                if (i == oooIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/oooaaahh.amr");
                }
                if (i == giggleIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/giggle02.amr");
                }
                if (i == explosionIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/explosion.amr");
                }
                if (i == plingIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/pling2.amr");
                }
                if (i == electricIndex) {
                    is = this.getClass().getResourceAsStream("res/sfx/Electric.amr");
                }

                // Only slot 0 is MIDI; every other slot is decoded as AMR.
                if (i != 0) {
                    if (is != null) {
                        players[i] = Manager.createPlayer(is, "audio/AMR");
                    }
                } else {
                    if (is != null) {
                        players[i] = Manager.createPlayer(is, "audio/midi");
                    }
                }

                if (players[i] != null) {
                    players[i].realize();
                    players[i].prefetch();
                    // The stream is closed after prefetch, once the player holds the data. A
                    // missing resource leaves its slot null, and the slot is skipped.
                    is.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Clears tonePlayer whether or not it was set, then requests garbage collection.
     */
    public void releaseTone() {
        if (tonePlayer != null) {
            tonePlayer.deallocate();
            tonePlayer.close();
            tonePlayer = null;
        }
        tonePlayer = null;
        System.gc();
    }

    // Play specific sound
    public boolean play(int index) {
        // The stored value 1 means sound is off. getInt also returns 0 for a missing or corrupt
        // value, and that leaves sound on.
        if (RecordStorage.getInt("sound") == 1) {
            return false;
        }

        if (index < players.length) {
            try {
                // Every loaded player is stopped first, so only one sound plays at a time.
                for (int i = 0; i < players.length; i++) {
                    if (players[i] != null) {
                        players[i].stop();
                    }
                }
                // Rewinds to the start so a repeated sound replays in full. A null slot or a
                // negative index throws here, and the error is only printed.
                players[index].setMediaTime(0);

                ((VolumeControl) players[index].getControl("VolumeControl")).setLevel(70);

                players[index].start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Only playIfIdle sets this, so a sound started through play does not block playIfIdle.
     */
    public Player playingPlayer;

    public boolean playIfIdle(int index) {
        if (RecordStorage.getInt("sound") == 1) {
            // When sound is stored as off, the sound still plays if options[Game.optionA] is true.
            if (!SpinFun.options[Game.optionA]) {
                return false;
            }
        }

        if (index < players.length) {
            try {
                // Starts only if nothing was started here before, or if that player has left the
                // STARTED state; otherwise it returns false without interrupting. Unlike play, it
                // does not reset the media time.
                if ((playingPlayer == null) || (playingPlayer.getState() != Player.STARTED)) {
                    players[index].stop();

                    ((VolumeControl) players[index].getControl("VolumeControl")).setLevel(70);

                    players[index].start();
                    playingPlayer = players[index];
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public boolean stopAll() {
        try {
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    players[i].stop();
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    public boolean playPitch(int index) {
        if (RecordStorage.getInt("sound") == 1) {
            return false;
        }

        if (index < pitchPlayers.length) {
            try {
                for (int i = 0; i < players.length; i++) {
                    if (players[i] != null) {
                        players[i].stop();
                    }
                }

                // Every pitch player is stopped as well, before the chosen one is prepared and
                // rewound.
                for (int i = 0; i < pitchPlayers.length; i++) {
                    pitchPlayers[i].stop();
                }

                pitchPlayers[index].stop();
                pitchPlayers[index].realize();
                pitchPlayers[index].prefetch();

                pitchPlayers[index].setMediaTime(0);

                ((VolumeControl) pitchPlayers[index].getControl("VolumeControl")).setLevel(70);
                pitchPlayers[index].start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public boolean stopSample() {
        // Stops the sample only when it reports that it is playing, and returns whether it did.
        if ((sample != null) && (sample.getState() == Sound.SOUND_PLAYING)) {
            sample.stop();
            return true;
        }
        return false;
    }

    public void releaseSounds() {
        // Drops every sample reference, including the array itself, and releases the tone player
        // so the memory can be collected.
        for (int i = 0; i < samples.length; i++) {
            samples[i] = null;
        }
        sample = null;
        samples = null;
        releaseTone();
        System.gc();
    }
}
