package cn.solrelin.entertainment.psychtest.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that a screenshot is shared with read it: serves the files that UpZipUtil saves in
 * the cache folder, read-only, under content://AUTHORITY/name.
 */
public class PhotoProvider extends ContentProvider {
	/**
	 * The content resolver routes a URI to this provider by this string, so getUri's URIs reach
	 * openFile only when the provider is registered under the same authority.
	 */
	public static final String AUTHORITY = "cn.solrelin.entertainment.psychtest.photo";

	public static Uri getUri(String photoPath) {
		return Uri.parse("content://" + AUTHORITY + "/" + new File(photoPath).getName());
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Any folders in the URI path are dropped, and only the final name is looked up in the
		// cache folder.
		File file = new File(getContext().getCacheDir(), new File(uri.getPath()).getName());
		// The requested mode is ignored. A missing file makes open throw FileNotFoundException.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every URI reports PNG, the same type ShareActivity sets on its send intent.
		return "image/png";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Nothing can be queried; consumers only open the stream through openFile.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
