/*
 * Static helpers for network status checks, fetching a JSON array over HTTP, reading the app's
 * version code and showing short toasts. getJSONObjectByConn builds a fresh commons-httpclient
 * client and GET request on every attempt through getHttpClient and getHttpGet. These use a
 * 20-second connect timeout and a 20-second socket timeout, and failed attempts are retried up to
 * a fixed count.
 */
package cn.solrelin.entertainment.psychtest.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.json.JSONArray;

public final class CommonUtilities {
	/**
	 * Both timeouts are in milliseconds.
	 */
	private static final int TIMEOUT_CONNECTION = 20000;
	private static final int TIMEOUT_SOCKET = 20000;
	public static final String JSON_TOTAL_CATEGORYNAME = "title";
	public static final String JSON_TOTAL_CATEGORYID = "id";
	public static final int JSON_VALUE_STATUS = 1;
	public static final String  UTF_8 = "UTF-8";
    private static final int RETRY_TIME = 3;

    
    /**
     * @param host
     *            ping的服务器/ip地址
     * @return 当前ping的状态码
     */
    public static int pingHost(String host) {
        int state = 0;
        try {
        	URL aURL = new URL("http://"+host);  
    		HttpURLConnection conn = (HttpURLConnection)aURL.openConnection();  
    		conn.connect();  
    		state = conn.getResponseCode();
    		conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return state;
    }

	/**
	 * Returns true at the first network reporting connected, and false when the service or its
	 * info array is null.
	 */
	public static boolean NetWorkStatus(Context context) {
		boolean netStatus = false;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != conManager) {
			NetworkInfo[] info = conManager.getAllNetworkInfo();
			if (null != info) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {
						netStatus = true;
						return netStatus;
					}
				}
			}
		}
		return netStatus;
	}

	/*********************
	 * 获取enternet连接
	 * 
	 * @return client
	 *******************/

	private static HttpClient getHttpClient() {
		HttpClient httpClient = new HttpClient();
		// Browser-compatible cookie handling.
		httpClient.getParams().setCookiePolicy(
				CookiePolicy.BROWSER_COMPATIBILITY);
		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(TIMEOUT_CONNECTION);

		return httpClient;
	}

	/***
	 * GET请求
	 * 
	 * @param url
	 * @return
	 */
	private static GetMethod getHttpGet(String url) {
		GetMethod httpGet = new GetMethod(url);
		httpGet.getParams().setSoTimeout(TIMEOUT_SOCKET);
		return httpGet;
	}

	/***
	 * 返回json
	 * 
	 * @param
	 * @return
	 */
	public static JSONArray getJSONObjectByConn(String url) {
		String strResult = null;
		JSONArray jsonArray;
		GetMethod httpGet = null;
		System.out.println(url);
		// Counts failures: each failure increments it and sleeps one second, then the while test
		// ends the loop once it reaches 3. That gives three attempts in total, with a sleep even
		// after the last one.
		int time = 0;
		do {
			try {
				HttpClient httpclient = getHttpClient();
				httpGet = getHttpGet(url);
				// 连接到网络上的自定义URL 4 执行GET请求
				int statusCode = httpclient.executeMethod(httpGet);
				
				if (statusCode == HttpStatus.SC_OK) {
					strResult = httpGet.getResponseBodyAsString();
					jsonArray = new JSONArray(strResult);
				
					return jsonArray;
				}
				// A non-200 status is forced into the catch block, so it is retried like an I/O or
				// JSON parse failure.
				throw new Exception();
			}catch (Exception e) {
				if (time < RETRY_TIME) {
					time++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        // 暂无处理
                    }
                    continue;
                }
			} finally {
				// Runs on the successful return too, releasing the connection after the body has
				// been read into a string.
				if (null != httpGet) {
					httpGet.releaseConnection();
				}
			}
		} while (time < RETRY_TIME);
		// Reached only after every attempt fails, so callers must handle null.
		return null;
	}
	
	
	/**
	 * @return 取得版本号
	 */
	public static int getVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		// Stays 0 if the package lookup fails.
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			code = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return code;
	}
	
	    
	 public static void showTextToast(Context context, String msgSting) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            Toast.makeText(context, msgSting, Toast.LENGTH_SHORT).show();
        }
}
