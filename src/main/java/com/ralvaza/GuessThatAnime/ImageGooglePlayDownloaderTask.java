/*
 * Copies the bytes at the URL passed as the first execute argument into a file named icona under
 * the package's image folder on a background thread, then decodes that saved file into a Bitmap.
 * onPostExecute runs on the UI thread and puts the bitmap into the ImageView. A failed download is
 * logged and yields null, which leaves the view as it was. decodeFile is static, so the saved file
 * can be read back without a task.
 */
package com.ralvaza.GuessThatAnime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an app's icon, saves it as /data/data/<packageName>/image/<icona>, where the main
 * screen's adapter reads it back, and shows it in the ImageView.
 */
public class ImageGooglePlayDownloaderTask extends AsyncTask<String, Void, Bitmap> {

	private ImageView image;
	private String icona;
	private String packageName;

	public ImageGooglePlayDownloaderTask(ImageView image, String icona, String packageName) {
		this.image = image;
		this.icona = icona;
		this.packageName = packageName;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Built from the package name, so it points at the same folder whatever the package is;
		// nothing is created yet.
		File imageDir = new File("/data/data/" + packageName + "/image/");
		File file = new File(imageDir, icona);
		try {
			// The connection is opened before mkdirs, so a failed request leaves no folder behind.
			InputStream in = new URL(params[0]).openStream();
			imageDir.mkdirs();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 only at the end of the stream, and len may be less than 8192, so
			// only the first len bytes are written.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			// Decoding the saved file rather than the stream means the bitmap shown is the one
			// stored; BitmapFactory returns null for bytes it can't decode.
			return decodeFile(file);
		} catch (IOException e) {
			Log.e("ImageDownloader", "download " + params[0], e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null result, from a failure or an undecodable file, keeps whatever image the view
		// already had.
		if (bitmap != null)
			image.setImageBitmap(bitmap);
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
