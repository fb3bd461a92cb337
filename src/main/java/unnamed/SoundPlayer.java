package unnamed;
// SKELETON (to be replaced)
final class SoundPlayer {
    void stopAll() {}
    void playSound2(int id, int volume) {}
    static int getPlayerState(int id) { return 0; }
}
