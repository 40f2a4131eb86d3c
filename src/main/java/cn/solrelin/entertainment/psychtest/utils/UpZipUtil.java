package cn.solrelin.entertainment.psychtest.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏图片的保存
 */
public class UpZipUtil {
	/**
	 * Name of the screenshot in the app's cache folder; each capture replaces the last one.
	 */
	public static final String SCREEN_FILE = "screen.png";

	/**
	 * 把截图保存为PNG文件
	 * 
	 * @return 图片文件的路径，保存失败时为null
	 */
	public static String takeScreen(Activity activity, Bitmap bitmap) {
		File file = new File(activity.getCacheDir(), SCREEN_FILE);
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
