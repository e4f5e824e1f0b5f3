/**
 * Holds two parallel nine-entry tables of codes and their names, one enabled flag per code, and a
 * selected index that starts at -1.
 */
public class CheatCodes {
	private static final String codes[] = {
		"4850", "4851", "4852", "4853", "4854", 
		"4855", "4856", "4857", "4858"
	};
	private static final String names[] = {
		"unlimited Lives", "warp", "increase score",
		"halt customers", "godMode", "endless waves",
		"restart level", "restart game", "end level"
	};
	public static boolean enabled[] = new boolean[codes.length]; 
	public static int selected = -1;
	private static String text = "";
}
