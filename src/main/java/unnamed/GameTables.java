package unnamed;
// SKELETON (to be replaced)
public final class GameTables {
    public static int[] colorMask = new int[6];
    public static String[] onOffLabels = {"", ""}, soundMenuLabels = {"", ""}, confirmBackLabels = {"", ""}, purchaseMessages = {"", "", ""}, shopHeaders = {"", ""};
    public static String[][] shopItems = new String[19][2];
    public static int[] shopPrices = new int[19];
    public static String[][] tankModels = new String[12][2];
    public static String[][] missionDescriptions = new String[31][2];
    public static String[][] levelDialogues = new String[31][0], endDialogues = new String[31][0];
    public static int[][] levelSlotsPositive = new int[31][0], levelSlotsNegative = new int[31][0], levelCountsPositive = new int[31][0], levelCountsNegative = new int[31][0];
    public static String[] statLabels = {"", "", "", ""}, levelFormat = {"", ""}, yesNoLabels = {"", ""}, tutorialIntro = {"", ""}, rewardNames = new String[31], abilityNames = new String[9], mapLegends = {""}, powerUpNames = new String[6];
}
