package unnamed;

/**
 * Created once by Screen2's static initializer; it holds nothing that the game reads.
 */
final class Initializer
{
}
