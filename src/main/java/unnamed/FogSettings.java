/*
 * Bound passed to nextRandom when Fog4War picks its fog frame.
 */
package unnamed;

public final class FogSettings {

    public static short variantCount = 2;
}
