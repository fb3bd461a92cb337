package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one sound file at a time through MMAPI: id 0 the explosion, 1 the menu cursor, 2 the
 * music. Each BackgroundWorker has its own SoundPlayer.
 */
final class SoundPlayer implements PlayerListener {

    private static final String[] files = {"/sound/boom.wav", "/sound/cursor.wav", "/sound/music.wav"};

    /**
     * The last player made for each id, whichever SoundPlayer made it; getPlayerState reads it.
     */
    private static Player[] players = new Player[3];
    /**
     * Set when the player of an id posts END_OF_MEDIA, after which MMAPI leaves a player
     * PREFETCHED; the host's players close themselves there instead.
     */
    private static boolean[] ended = new boolean[3];

    private Player player = null;

    /**
     * Stops what this SoundPlayer plays and starts the file of id at volume (0 to 100).
     */
    void play(int id, int volume) throws IOException, MediaException {
        stop();
        // This is cleared before the new player exists, so an end flag left over from an earlier
        // run of this id no longer makes getPlayerState report PREFETCHED.
        ended[id] = false;
        player = Manager.createPlayer(getClass().getResourceAsStream(files[id]), "audio/x-wav");
        // This replaces any earlier player of this id, even one made by another SoundPlayer, so
        // getPlayerState and playerUpdate follow only the newest one.
        players[id] = player;
        player.addPlayerListener(this);
        player.realize();
        player.prefetch();
        // MMAPI hands out controls only from the REALIZED state on, so this call must come after
        // realize.
        VolumeControl volumeControl = (VolumeControl) player.getControl("VolumeControl");
        // The host's wav player has no volume control.
        if (volumeControl != null) {
            volumeControl.setLevel(volume);
        }
        player.start();
    }

    /**
     * Closes the player on a thread of its own: the host's clip, closed while it still plays,
     * holds the sound mixer for up to 2 s, and that wait must not fall on the game loop's cancel.
     */
    void stop() {
        if (player != null) {
            final Player old = player;
            // The listener is removed before the close, so the closing player posts nothing more
            // to this SoundPlayer.
            old.removePlayerListener(this);
            player = null;
            new Thread() {
                public void run() {
                    old.close();
                }
            }.start();
        }
    }

    /**
     * Player state of the last player of id (Player.CLOSED if none); Player.PREFETCHED once it
     * has played to its end.
     */
    static int getPlayerState(int id) {
        if (ended[id]) {
            return Player.PREFETCHED;
        }
        if (players[id] == null) {
            return Player.CLOSED;
        }
        return players[id].getState();
    }

    public void playerUpdate(Player source, String event, Object eventData) {
        if (PlayerListener.END_OF_MEDIA.equals(event)) {
            for (int i = 0; i < players.length; i++) {
                // A player that a newer one has replaced in players matches no slot, so its
                // END_OF_MEDIA sets nothing.
                if (players[i] == source) {
                    ended[i] = true;
                }
            }
        }
    }
}
