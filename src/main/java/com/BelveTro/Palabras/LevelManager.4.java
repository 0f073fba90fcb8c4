package com.BelveTro.Palabras;

import android.view.Gravity;
import android.widget.Toast;

import com.BelveTro.Palabras.GameHolder.WordDatabaseHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Static helpers for the save files kept in the app's private storage. Every check treats a first
 * line other than "1.00" as a bad save and deletes that file.
 */
public abstract class LevelManager {

	/*************************************************************************************
	SAVE FILE LAYOUT
	Line 1 - Game version ("1.00")
	Line 24 - Time played (milliseconds)
	**************************************************************************************/
	
	//Loads the saved time value and checks if the save game header is correct. If failure return 999999 (a wrong save game is deleted).
	static long loadSavedValue(String name) {
		long milliSecs = 999999;
		
		String temp="";
		
		FileInputStream aux;
		aux = null;
		
		try {
			aux = Palabras.getAppContext().openFileInput(name);
			InputStreamReader InputRead = new InputStreamReader(aux);

			BufferedReader Var_reader = new BufferedReader(InputRead);
			BufferedReader Var_reader2 = new BufferedReader(Var_reader);
			
			temp = "";
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Null means the file is empty. It is closed before deleteFile runs, and the toast
			// only shows if the delete succeeded.
			if (temp == null) {
				try {
					Var_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				boolean tru = false;
				tru = Palabras.getAppContext().deleteFile(name);

				if (tru == true) {
					try {
						Toast toast = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return 999999;
			} else {
				if (!temp.equals("1.00")) {
					try {
						Var_reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					boolean tru = false;
					tru = Palabras.getAppContext().deleteFile(name);

					if (tru == true) {
						try {
							Toast toast = Toast.makeText(Palabras.getAppContext(), "RUTINAS: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// When the main backup fails the header check, "backupload.txt" is deleted as
					// well.
					if (name.equals("backup.txt")) {
						Palabras.getAppContext().deleteFile("backupload.txt");
						Integer[] achievements = GameHolder.GameConfig.achievementIds;
					}
					return 999999;
				}
			}

			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (temp != null && temp.length() > 1) {
				temp = temp.substring(0, 1);
			}

			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				// If the file has fewer than 24 lines, temp is null. parseLong then throws
				// NumberFormatException, so 999999 is returned.
				milliSecs = Long.parseLong(temp);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}

			try {
				// Closing the outer BufferedReader also closes the wrapped InputStreamReader and
				// the FileInputStream.
				Var_reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (FileNotFoundException e1) {
			
		}
		
		return milliSecs;
	}
	
	//Checks if exists a word in the DB. Return true if the word can be found.
	static boolean verifySaveFile(String str) {
		
		WordDatabaseHelper helper = new WordDatabaseHelper(Palabras.getAppContext());
				
		helper.openDatabase();
		
		boolean aux;
		
		aux = helper.lookupWord(str);
		
		helper.close();

		return aux;
	}
	
	//Checks the save game version header; a wrong save game is deleted. Return true if is correct.
	static boolean isSaveFileValid(String name) {
		String temp="";
		
		FileInputStream aux;
		aux = null;
		
		try {
			aux = Palabras.getAppContext().openFileInput(name);
			InputStreamReader InputRead = new InputStreamReader(aux);

			BufferedReader Var_reader = new BufferedReader(InputRead);
			BufferedReader Var_reader2 = new BufferedReader(Var_reader);
			
			temp = "";
			try {
				temp = Var_reader2.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (temp == null) {
				try {
					Var_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				boolean tru = false;
				tru = Palabras.getAppContext().deleteFile(name);

				if (tru == true) {
					try {
						Toast toast = Toast.makeText(Palabras.getAppContext(), "CHECK: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return false;
			} else {
				if (!temp.equals("1.00")) {
					try {
						Var_reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					boolean tru = false;
					tru = Palabras.getAppContext().deleteFile(name);

					if (tru == true) {
						try {
							Toast toast = Toast.makeText(Palabras.getAppContext(), "CHECK: Partida guardada - Valores err\u00f3neos! Partida guardada borrada.", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					if (name.equals("backup.txt")) {
						Palabras.getAppContext().deleteFile("backupload.txt");
						Integer[] achievements = GameHolder.GameConfig.achievementIds;
					}
					return false;
				}
			}

			// A failure to close is reported as an invalid save, even though the header matched.
			try {
				Var_reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			
		} catch (FileNotFoundException e1) {
			
			return false;
		}
		
		return true;
	}

	//Returning filename to save game.
	public static String buildSaveFileName() {
		String filename = "";
		
		if (GameHolder.GameConfig.inputMode == 1) {
			filename = "Game1";
		}
		if (GameHolder.GameConfig.inputMode == 2) {
			filename = "Game2";
		}
		if (GameHolder.GameConfig.inputMode == 3) {
			filename = "Game3";
		}
		if (GameHolder.GameConfig.inputMode == 4) {
			filename = "Game4";
		}
		if (GameHolder.GameConfig.inputMode == 5) {
			filename = "Game5";
		}
		if (GameHolder.GameConfig.inputMode == 6) {
			filename = "Game6";
		}

		if (GameHolder.GameConfig.cellIndex == 1) {
			filename += "-1.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 2) {
			filename += "-2.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 3) {
			filename += "-3.txt";
		}
		if (GameHolder.GameConfig.cellIndex == 4) {
			filename += "-4.txt";
		}
		
		return filename;
	}

}
