/*
 * Starting hit points for each actor id, read when a level loads.
 */
package unnamed;

public final class ActorHitPoints {
    public static short values[] = {16, 40, 20, 30, 10, 1, 40, 1, 40, 150, 150, 150, 150};
}
