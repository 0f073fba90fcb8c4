package com.BelveTro.Palabras;

import com.BelveTro.Palabras.GameHolder.GameConfig;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class LevelManager {

	/**
	 * Reads a saved game file, skipping the stored settings and board lines.
	 * Stores the board rows and columns in GameConfig and returns "1=" or "0="
	 * (depending on the length of the second line) followed by the spread value,
	 * "-" and the next line, or null if the file is missing or invalid.
	 */
	static String readBoardFile(String fileName) {
		BufferedReader reader;
		BufferedReader bufferedReader;
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(Palabras.getAppContext().openFileInput(fileName));
			reader = new BufferedReader(inputStreamReader);
			bufferedReader = new BufferedReader(reader);
		} catch (FileNotFoundException e1) {
			return null;
		}

		String line;
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			line = "";
		}

		//read SignatureStatus
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String signature;
		if (line.length() > 1) {
			signature = "1=";
			line = line.substring(0, 1);
		}
		else {
			signature = "0=";
		}

		//skip the stored settings lines
		for (int skipped = 0; skipped < 25; skipped++) {
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		//read DatabaseRows
		boolean invalid;
		try {
			// GameConfig is updated before the file is validated, so the dimensions stay set even
			// when null is returned.
			GameConfig.puzzleRows = Integer.parseInt(line);
			invalid = false;
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			invalid = true;
		}

		//read DatabaseCols
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			GameConfig.puzzleCols = Integer.parseInt(line);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			invalid = true;
		}

		//skip the board data stored in inputMode 1 or 2
		if (GameConfig.inputMode == 1 || GameConfig.inputMode == 2) {
			// Both bounds use <=, so each block covers (rows+1)*(cols+1) lines; a 3x4 board gives
			// 4*5 = 20 lines.
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// This skips rows*cols+1 lines; a 3x4 board gives 13.
			for (int cell = 0; cell <= GameConfig.puzzleRows * GameConfig.puzzleCols; cell++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			for (int cell = 0; cell <= GameConfig.puzzleRows * GameConfig.puzzleCols; cell++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		//skip the board data stored in inputMode 4
		if (GameConfig.inputMode == 4) {
			for (int row = 0; row <= GameConfig.puzzleRows; row++) {
				for (int col = 0; col <= GameConfig.puzzleCols; col++) {
					try {
						line = bufferedReader.readLine();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			for (int skipped = 1; skipped <= 5; skipped++) {
				try {
					line = bufferedReader.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//read FileSpreadNumber
		try {
			line = bufferedReader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null line means the file ended early, so it counts as invalid.
		if (line != null) {
			try {
				Float.parseFloat(line);
				// A bad row or column count is only rejected here, after the spread value has
				// parsed as a float.
				if (invalid) {
					return null;
				}
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
			// For example, signature "1=", spread "2.5" and next line "abc" give "1=2.5-abc".
			String inputSpread = signature + line + "-";

			try {
				line = bufferedReader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			inputSpread = inputSpread + line;

			try {
				// Closing the outer reader also closes the wrapped file stream.
				reader.close();
				return inputSpread;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

}
