package unnamed;

/**
 * Polls for a single pending sound request about every 50 ms and plays it on its own SoundPlayer.
 */
public final class BackgroundWorker implements Runnable {

    private boolean running = false;
    /**
     * Set by request and cleared by run or cancel. Only one request is held, so a second request
     * before the next poll overwrites the first.
     */
    private volatile boolean requested = false;
    private int soundId;
    private SoundPlayer engine = null;
    private int volume = 0;

    public BackgroundWorker() {
        engine = new SoundPlayer();
        running = true;
    }

    /**
     * Drops any pending request and stops whatever the engine is playing.
     */
    public synchronized final void cancel() {
        requested = false;
        engine.stop();
    }

    /**
     * Both values are written before the flag, so the flag is raised only after the values it
     * guards are in place.
     */
    public synchronized final void request(int soundId, int volume) {
        this.volume = volume;
        this.soundId = soundId;
        requested = true;
    }

    /**
     * Each pass is padded to 50 ms. If playing took 12 ms, the thread sleeps 38 ms; a pass of 50
     * ms or more does not sleep.
     */
    public final void run() {
        long timeDelta = 0;
        while (running) {
            timeDelta = System.currentTimeMillis();
            // Cleared before playing, so a request made while this one plays is kept for the next
            // pass, and a failing request is not retried.
            if (requested) {
                requested = false;
                try {
                    engine.play(soundId, volume);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Elapsed time for this pass, which sets the sleep below.
            timeDelta = System.currentTimeMillis() - timeDelta;
            try {
                if (timeDelta < 50) {
                    Thread.sleep(50 - timeDelta);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Asks the player state for the last requested sound id, whether or not it has been
     * played yet.
     */
    public final int lookup() {
        return SoundPlayer.getPlayerState(soundId);
    }
}
