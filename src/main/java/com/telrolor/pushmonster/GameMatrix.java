/*
 * Turns a level's line of digit pairs into a fresh row-by-col grid of Blocks in
 * ApplicationView.block. getLevel first marks the monster cells in a boolean grid, then builds
 * every cell. Monsters get index 0 and empty cells index 9, each at its home position, replacing
 * whatever the grid held before.
 */
package com.telrolor.pushmonster;

/** Builds the board of each of the 75 levels. */
public class GameMatrix {
	// One line a level: a digit pair "rc" per monster, row r (1-8) and column c (1-7).
	// "4246" puts monsters at (4,2) and (4,6). Rows 0 and 9 and columns 0 and 8 are the
	// edges and stay empty. Levels grow from 2 monsters to 10; each one can be cleared.
	static final String[] LEVELS = {
		"1316",
		"5171",
		"1575",
		"2125",
		"4146",
		"374557",
		"626465",
		"122682",
		"222326",
		"323337",
		"314551",
		"515357",
		"128183",
		"627582",
		"27355657",
		"13366773",
		"27415776",
		"37525467",
		"45577477",
		"31335156",
		"25375566",
		"63758286",
		"14727475",
		"12228184",
		"2443467175",
		"4143557273",
		"4244546274",
		"3241437176",
		"4164717482",
		"1435434465",
		"4144547184",
		"3336566364",
		"4451566376",
		"233262657283",
		"133245536284",
		"131627546784",
		"273662666777",
		"434551536165",
		"344243657276",
		"425762636776",
		"111522366374",
		"235356737683",
		"12253233436382",
		"26344344468586",
		"42434564738284",
		"14162431555661",
		"11131415254345",
		"13172432353637",
		"12152342546273",
		"15273435567785",
		"26324344475456",
		"2327355462738387",
		"2326364456758284",
		"1431434553546165",
		"1541516166718384",
		"1416315673748487",
		"4246525657748183",
		"1316353761667684",
		"3553577175838486",
		"1723242745566467",
		"1215222526324156",
		"242632344244465266",
		"222526364663737584",
		"112631566173818485",
		"123235475657667286",
		"121315314163647385",
		"131623476365838485",
		"323443444652556572",
		"313346545761727381",
		"173134374546646776",
		"27335556617273747786",
		"11131434434546535462",
		"11273336525354637183",
		"23273342434675818283",
		"16324245566776778385"
	};

	/** Fills every cell of ApplicationView.block for level n (1 to 75): 0 = monster, 9 = empty. */
	public void getLevel(int n) {
		int row = ApplicationView.row, col = ApplicationView.col;
		boolean[][] monster = new boolean[row][col];
		// n counts from 1, so level 1 is LEVELS[0]. An n outside 1 to LEVELS.length throws.
		String s = LEVELS[n - 1];
		// Each pair marks one monster. For "1316", k takes 0 and 2, marking (1,3) and (1,6). The k
		// + 1 test skips a lone last digit.
		for (int k = 0; k + 1 < s.length(); k += 2) {
			monster[s.charAt(k) - '0'][s.charAt(k + 1) - '0'] = true;
		}
		// every block starts at its home position; the grid is centred vertically
		float top = (ApplicationView.displayH - row * ApplicationView.blockH) / 2;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// Column j is placed at (j - 1) block widths, so column 1 touches the left edge
				// and edge column 0 lies one block off screen.
				ApplicationView.block[i][j] = new Block(monster[i][j] ? 0 : 9,
						(j - 1) * ApplicationView.blockW, i * ApplicationView.blockH + top);
			}
		}
	}
}
