/*
 * Reads and writes whole text files in the app's private files directory; reading returns null on
 * any failure instead of throwing.
 */
package com.solnezo.MobelWlan;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

//读写应用私有目录下的.ini文件

public class FileOption {
	public static String ReadFromFile(String fileName,Context context){
        String string = null; 
        try { 
            FileInputStream fis = context.openFileInput(fileName); 
            byte [] buff = new byte[1024]; 
            StringBuilder sb = new StringBuilder(""); 
            int len = 0 ; 
            // Decodes each 1024-byte chunk with the default charset and appends it; an empty file
            // yields "".
            while ((len = fis.read(buff))> 0) { 
                sb.append(new String(buff, 0, len)); 
            } 
            fis.close(); 
            string = sb.toString(); 
        } catch (Exception e) { 
            e.printStackTrace(); 
            string = null;
        } 
        return string;
    } 
	
	public static void WriteToFile(String content ,String fileName,Context context){
		 FileOutputStream fos; 
			try {
				// MODE_PRIVATE replaces the file's previous contents rather than appending.
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				PrintStream ps = new PrintStream(fos);
				ps.print(content);
				ps.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
	}
}
