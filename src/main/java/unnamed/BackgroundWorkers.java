/*
 * Holds one shared pair of BackgroundWorker objects. The first call to getInstance builds both and
 * starts each on its own thread. Later calls and both getters hand back those same two workers.
 */
package unnamed;

public final class BackgroundWorkers {

    private BackgroundWorker firstWorker = null;
    private BackgroundWorker secondWorker = null;
    private Thread firstThread = null;
    private Thread secondThread = null;

    private BackgroundWorkers() {
        firstWorker = new BackgroundWorker();
        firstThread = new Thread(firstWorker);
        firstThread.start();
        secondWorker = new BackgroundWorker();
        secondThread = new Thread(secondWorker);
        secondThread.start();
    }
    private static BackgroundWorkers instance = null;
    public static BackgroundWorkers getInstance() {
        if (instance == null) {
            instance = new BackgroundWorkers();
        }
        return instance;
    }

    public final BackgroundWorker getFirstWorker() {
        return firstWorker;
    }

    public final BackgroundWorker getSecondWorker() {
        return secondWorker;
    }
}
