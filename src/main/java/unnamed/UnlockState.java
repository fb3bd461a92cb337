package unnamed;
// SKELETON (to be replaced)
final class UnlockState {
    private static UnlockState instance = new UnlockState();
    static UnlockState getInstance() { return instance; }
    int getStage() { return 0; }
}
