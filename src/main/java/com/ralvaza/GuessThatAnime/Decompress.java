package com.ralvaza.GuessThatAnime;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

/**
 * Extracts the first entry of _location + _nomeDb + ".zip" into the file _location + _nomeDb. The
 * parts are joined as plain strings, so _location must end with a path separator. When the
 * extraction fails, the zip is deleted.
 */
public class Decompress {
	private String _zipFile;
	private String _location;
	private String _nomeDb;

	public Decompress(String zipFile, String location,String nomeDb) {
		_zipFile = zipFile;
		_location = location;
		_nomeDb = nomeDb;

		// The target folder is created up front so the output file can be opened in unzip.
		_dirChecker("");
	}

	public void unzip() {
		try {
			Log.e("unzip", "==========>>>>>>>>>>> INIT UNZIP =====");
			
			File zipFileExists = new File(_location + _nomeDb + ".zip");
			Log.e("unzip", "FileOutputStream [" + _location + _nomeDb + ".zip] exists:" + zipFileExists.exists());
			
			// Opening the output creates or truncates the target file before the zip is read.
			OutputStream out = new FileOutputStream( _location + _nomeDb);
			
			FileInputStream fin = new FileInputStream(_location + _nomeDb + ".zip");
			BufferedInputStream bin = new BufferedInputStream(fin);
			ZipInputStream zin = new ZipInputStream(bin);
			
			// Only the first entry of the archive is extracted
			if (zin.getNextEntry() != null) {  
				Log.e("unzip", "==========>>>>>>>>>>> STO ESTRAENDO " + _nomeDb + " =====");
				byte[] buffer = new byte[8192];
				int len;
				while ((len = zin.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}

				out.close();
			}

			Log.e("unzip", "==========>>>>>>>>>>> FINE UNZIP =====");
		} catch (Exception e) {
			Log.e("Decompress", "unzip", e);
			// without the zip the next start copies and extracts it again
			new File(_location + _nomeDb + ".zip").delete();
		}
		
		
	}

	private void _dirChecker(String dir) {
		File f = new File(_location + dir);

		if(!f.isDirectory()) {
			f.mkdirs();
		}
	}
}
