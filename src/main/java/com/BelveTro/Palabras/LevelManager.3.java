package com.BelveTro.Palabras;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public abstract class LevelManager
{
	//Obtener frecuencia de cada letra
	static void initLetterFrequencies()
	{
	GameHolder.GameConfig.letterAlphabet = "01ABCDEFGHIJKLlMNÑOPQRrSTUVWXYZ";
    
	 // Values are percentages, as the comments say. The total is computed below rather than fixed,
	 // so editing an entry needs no other change.
	 GameHolder.GameConfig.letterFrequencies[0] = 12.53;  // %
	 GameHolder.GameConfig.letterFrequencies[1] = 1.42;   // %
	 GameHolder.GameConfig.letterFrequencies[2] = 4.68;   // %  
	 GameHolder.GameConfig.letterFrequencies[3] = 5.86;   // %  
	 GameHolder.GameConfig.letterFrequencies[4] = 13.68;  // %     
	 GameHolder.GameConfig.letterFrequencies[5] = 0.69;   // %   
	 GameHolder.GameConfig.letterFrequencies[6] = 1.01;   // %
	 GameHolder.GameConfig.letterFrequencies[7] = 0.70;   // %
	 GameHolder.GameConfig.letterFrequencies[8] = 6.25;   // %
	 GameHolder.GameConfig.letterFrequencies[9] = 0.44;   // %  
	 GameHolder.GameConfig.letterFrequencies[10] = 0.01;  // %  
	 GameHolder.GameConfig.letterFrequencies[11] = 2.97;  // %
	 GameHolder.GameConfig.letterFrequencies[12] = 2.00;  // %
	 GameHolder.GameConfig.letterFrequencies[13] = 3.15;  // %
	 GameHolder.GameConfig.letterFrequencies[14] = 6.71;  // %     
	 GameHolder.GameConfig.letterFrequencies[15] = 0.31;  // % 
	 GameHolder.GameConfig.letterFrequencies[16] = 8.68;  // %  
	 GameHolder.GameConfig.letterFrequencies[17] = 2.51;  // %  
	 GameHolder.GameConfig.letterFrequencies[18] = 0.88;  // %
	 GameHolder.GameConfig.letterFrequencies[19] = 5.87;  // %
	 GameHolder.GameConfig.letterFrequencies[20] = 1.00;  // %  
	 GameHolder.GameConfig.letterFrequencies[21] = 7.98;  // % 
	 GameHolder.GameConfig.letterFrequencies[22] = 4.63;  // %     
	 GameHolder.GameConfig.letterFrequencies[23] = 3.93;  //  % 
	 GameHolder.GameConfig.letterFrequencies[24] = 0.90;  //  % 
	 GameHolder.GameConfig.letterFrequencies[25] = 0.02;  //  % 
	 GameHolder.GameConfig.letterFrequencies[26] = 0.22;  //  % 
	 GameHolder.GameConfig.letterFrequencies[27] = 0.90;  //  % 
	 GameHolder.GameConfig.letterFrequencies[28] = 0.52;  //  % 

    // Reset before summing so repeated calls do not add onto an old total.
    GameHolder.GameConfig.sumWeight = 0.0;
    // The total covers the whole array, so any entry not set above still counts with whatever
    // value it holds.
    for (int i = 0; i < GameHolder.GameConfig.letterFrequencies.length; i++)
    {
    	 GameHolder.GameConfig.sumWeight += GameHolder.GameConfig.letterFrequencies[i];
    }  
	}
	
	////////////////////////////////
	////Restaurar partida cargada
	////////////////////////////////
	
	public static boolean restoreBackup()
	{              
		try
		{
			// The first line is hintLevel and the second is backupExtra. A missing file, a
			// non-numeric line or a missing second line ends in the outer catch and returns false
			// without deleting anything.
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput("backupload.txt"));
			BufferedReader lector = new BufferedReader(archivo);
			BufferedReader br = new BufferedReader(lector);
			String linea = null;
			try {linea = br.readLine();}
			catch (IOException e) {e.printStackTrace();}
			
			// An empty file is treated as no backup and is deleted.
			if (linea == null)
			{
				try {archivo.close(); lector.close(); br.close();}
				catch (IOException e) {e.printStackTrace();}
				Palabras.getAppContext().deleteFile("backupload.txt");
				return false;
			}
			
			GameHolder.GameConfig.hintLevel  =  Integer.parseInt(linea);	
			// inputMode takes the same value, and saveRecords picks its record file by it.
			GameHolder.GameConfig.inputMode = GameHolder.GameConfig.hintLevel;
			try {linea = br.readLine();}
			catch (IOException e) {e.printStackTrace();}
			GameHolder.GameConfig.backupExtra =  Integer.parseInt(linea);

			try
			{
				// backup.txt is only opened to check that it can be read. If it cannot, both
				// backup files are removed and the restore fails.
				InputStreamReader archivoBackup = new InputStreamReader (Palabras.getAppContext().openFileInput("backup.txt"));
				BufferedReader lectorBackup = new BufferedReader(archivoBackup);
				archivoBackup.close();
				lectorBackup.close();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				Palabras.getAppContext().deleteFile("backup.txt");
				Palabras.getAppContext().deleteFile("backupload.txt");
				br.close();
				return false;
			}

			br.close();
			return true;
		}
		catch (Exception e) {}
		return false;
	}
	
	static void loadNames()
	{
		try
		{
			// Expected layout: a "1.00" header, then pendingText, waitingText, then one line per
			// suggestionList slot.
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput("nombres.txt"));
			BufferedReader lector = new BufferedReader(archivo);
			
			BufferedReader br = new BufferedReader(lector);
			String linea = null;
			
			// A read error counts as an empty header, so the file is deleted below.
			try {linea = br.readLine();}
			catch (IOException e) { e.printStackTrace(); linea = "";}
			
			if (linea != null)  
			{                   
			     // Any other header discards the file. allowHints is set only when the header
			     // matches.
			     if (linea.equals("1.00"))
			     {
			       try {linea = br.readLine();}
			       catch (IOException e) {e.printStackTrace();}
			       // pendingText and waitingText become null if the file ends first.
			       GameHolder.GameConfig.pendingText = linea;
			       
			       try{linea = br.readLine();}
			       catch (IOException e) {e.printStackTrace();}
			       GameHolder.GameConfig.waitingText = linea;
			       
			       for (int i = 0; i <= GameHolder.GameConfig.suggestionList.length-1; i++)
			       {
				       try {linea = br.readLine();}
				       catch (IOException e) {e.printStackTrace();}
				       
				       // If the file ends early, the remaining slots keep their current values.
				       if (linea != null)
				       {
					   // A single space marks an empty slot.
					   if (linea.equals(" ")) GameHolder.GameConfig.suggestionList[i] = null;
					   else GameHolder.GameConfig.suggestionList[i] = linea;
			          }
			       }			       
			       
			       br.close();
			       archivo.close();
			       lector.close();
			       GameHolder.GameConfig.allowHints = true;
			       return;
			     }

			     else
			     { 
				  try {archivo.close(); lector.close();}
				  catch (IOException e) {e.printStackTrace();}
				  
				  try {Palabras.getAppContext().deleteFile("nombres.txt"); br.close(); return;}
				  catch (FileNotFoundException e) {return;}
				  catch (IOException e) {e.printStackTrace(); return;}
				  
			     }
			}
			else
			{
				try {archivo.close(); lector.close();}
				catch (IOException e) {e.printStackTrace();}
				
				try {Palabras.getAppContext().deleteFile("nombres.txt");br.close(); return;}
				catch (FileNotFoundException e) {return;}
				catch (IOException e) {e.printStackTrace(); return;}
			  }
		}
		catch (FileNotFoundException e) { return;}
		catch (IOException e) {e.printStackTrace(); return;}                   
   }
	
	/**
	 * Despite the name, this loads the records for the current inputMode and level, and writes a
	 * file only when none exists yet. The file is "RecordsG<inputMode>D<level>.txt", e.g.
	 * inputMode 2 and level 3 give RecordsG2D3.txt.
	 */
	static void saveRecords(int level)
	{
		String G1D1 = "RecordsG1D1.txt";
		String G1D2 = "RecordsG1D2.txt";
		String G1D3 = "RecordsG1D3.txt";
		String G1D4 = "RecordsG1D4.txt";
		String G2D1 = "RecordsG2D1.txt";
		String G2D2 = "RecordsG2D2.txt";
		String G2D3 = "RecordsG2D3.txt";
		String G2D4 = "RecordsG2D4.txt";
		String G3D1 = "RecordsG3D1.txt";
		String G3D2 = "RecordsG3D2.txt";
		String G3D3 = "RecordsG3D3.txt";
		try
		{
    		String nombrebase = "";
    		if (GameHolder.GameConfig.inputMode == 1) 
    		{
    			if (level == 1) nombrebase = G1D1;
    			if (level == 2) nombrebase = G1D2;
    			if (level == 3) nombrebase = G1D3;
    			if (level == 4) nombrebase = G1D4;
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 2)
    		{
    			if (level == 1) nombrebase = G2D1;
    			if (level == 2) nombrebase = G2D2;
    			if (level == 3) nombrebase = G2D3;      			
    			if (level == 4) nombrebase = G2D4;
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 3)
    		{
    			if (level == 1) nombrebase = G3D1;
    			if (level == 2) nombrebase = G3D2;
    			if (level == 3) nombrebase = G3D3;
    			if (level == 4) nombrebase = "RecordsG3D4.txt";
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 4)
    		{
    			if (level == 4) nombrebase = "RecordsG4D4.txt";
    			if (level == 3) nombrebase = "RecordsG4D3.txt";
    			if (level == 2) nombrebase = "RecordsG4D2.txt";
    			if (level == 1) nombrebase = "RecordsG4D1.txt";
    		}
     		
    		if (GameHolder.GameConfig.inputMode == 5)
    		{
    			if (level == 1) nombrebase = "RecordsG5D1.txt";
    			if (level == 2) nombrebase = "RecordsG5D2.txt";
    			if (level == 3) nombrebase = "RecordsG5D3.txt";
    			if (level == 4) nombrebase = "RecordsG5D4.txt";
    		}
    		
    		if (GameHolder.GameConfig.inputMode == 6)
    		{
    			if (level == 1) nombrebase = "RecordsG6D1.txt";
    			if (level == 2) nombrebase = "RecordsG6D2.txt";
    			if (level == 3) nombrebase = "RecordsG6D3.txt";
    			if (level == 4) nombrebase = "RecordsG6D4.txt";
    		}
    					
			InputStreamReader archivo = new InputStreamReader (Palabras.getAppContext().openFileInput(nombrebase));
			BufferedReader lector = new BufferedReader(archivo);
				
			// Each file holds alertLimit rows of 14 lines, one value per line. Rows and columns
			// start at 1, so boardStrings[level-1] needs at least alertLimit+1 rows of 15 slots
			// each.
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{
				String valor = "";
				for (int b = 1; b <= 14; b++)
				{
					String linea = null;
					try
					{
						linea = lector.readLine();					    
    				// A file that ends early reads its missing values as "0".
    				if (linea == null) GameHolder.GameConfig.boardStrings[level-1][r][b] = "0";
    		      else GameHolder.GameConfig.boardStrings[level-1][r][b] = linea;
    				valor = valor + linea + " - ";
    				}
					catch (IOException e) {e.printStackTrace();}
				}

			}//fin for r
			//Leido correctamente: no se reescribe el archivo
			return;
		}
		catch (FileNotFoundException e) 
		{
			//Si no existe, se rellena con ceros y se crea abajo
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{			    			
				for (int b = 1; b <= 14; b++)//14 numeros de cada linea
				{
					String linea = "0";   
					GameHolder.GameConfig.boardStrings[level-1][r][b] = linea;
				}
			}	
		}
		// Reached only after FileNotFoundException. The name is rebuilt the same way as above, so
		// both blocks must map mode and level alike.
		try
		{
			int modo = GameHolder.GameConfig.inputMode;
			  String nombrearchivo = "";
		      if (modo == 1) 
		      {
		         if (level == 1) nombrearchivo = G1D1;
		         if (level == 2) nombrearchivo = G1D2;
		         if (level == 3) nombrearchivo = G1D3;
		         if (level == 4) nombrearchivo = G1D4;
		      }
		      
		      if (modo == 2)
		      {
		         if (level == 1) nombrearchivo = G2D1;
		         if (level == 2) nombrearchivo = G2D2;
		         if (level == 3) nombrearchivo = G2D3;      			
		         if (level == 4) nombrearchivo = G2D4;
		      }
		      
		      if (modo == 3)
		      {
		         if (level == 1) nombrearchivo = G3D1;
		         if (level == 2) nombrearchivo = G3D2;
		         if (level == 3) nombrearchivo = G3D3;
		         if (level == 4) nombrearchivo = "RecordsG3D4.txt";
		      }
		      
		      if (modo == 4)
		      {
		         if (level == 4) nombrearchivo = "RecordsG4D4.txt";
		         if (level == 3) nombrearchivo = "RecordsG4D3.txt";
		         if (level == 2) nombrearchivo = "RecordsG4D2.txt";
		         if (level == 1) nombrearchivo = "RecordsG4D1.txt";
		      }
		      
		      if (modo == 5)
		      {
		         if (level == 1) nombrearchivo = "RecordsG5D1.txt";
		         if (level == 2) nombrearchivo = "RecordsG5D2.txt";
		         if (level == 3) nombrearchivo = "RecordsG5D3.txt";
		         if (level == 4) nombrearchivo = "RecordsG5D4.txt";
		      }
		      
		      if (modo == 6)
		      {
		         if (level == 1) nombrearchivo = "RecordsG6D1.txt";
		         if (level == 2) nombrearchivo = "RecordsG6D2.txt";
		         if (level == 3) nombrearchivo = "RecordsG6D3.txt";
		         if (level == 4) nombrearchivo = "RecordsG6D4.txt";
		      }      
		      
		// Mode 0 is Context.MODE_PRIVATE, so any existing file would be replaced. Write errors are
		// dropped silently.
		OutputStreamWriter salida = new OutputStreamWriter(Palabras.getAppContext().openFileOutput(nombrearchivo, 0));
			    
			for (int r = 1; r <= GameHolder.GameConfig.alertLimit; r++)
			{			    			
				for (int b = 1; b <= 14; b++)//14.numeros de cada linea
				{
		         salida.write(GameHolder.GameConfig.boardStrings[level-1][r][b]+"\n");
				} 
			}
			salida.close();
		}
		catch (IOException p) {}
      
  	}
	
}
