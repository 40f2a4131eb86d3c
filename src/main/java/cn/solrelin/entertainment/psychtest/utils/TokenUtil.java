/*
 * Stores an OAuth v1 token and secret in a private SharedPreferences file, reads them back as a
 * two-element array, and wipes that file.
 */
package cn.solrelin.entertainment.psychtest.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tencent.weibo.oauthv1.OAuthV1;

public class TokenUtil {
    
    /**
     * Public and non-final, so reassigning it points all three methods at another preferences
     * file.
     */
    public static String fileName = "token_store";

    //保存认证的Token
    public static void saveToken(Activity activity, OAuthV1 token)
    {
        //取得SharedPreferences对象
        SharedPreferences settings = activity.getSharedPreferences(fileName,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
        editor.putString("oauth_token",token.getOauthToken());
        editor.putString("oauth_token_secret", token.getOauthTokenSecret());
        // commit writes synchronously; its success result is ignored.
        editor.commit();// 提交刷新数据
    }
    
    //取得保存的Token
    public static String[] getToken(Activity activity)
    {
      //取得SharedPreferences对象
        SharedPreferences settings = activity.getSharedPreferences(fileName,Activity.MODE_PRIVATE);
        
        //取出保存的oauth_token,oauth_token_secret
        String oauth_token = settings.getString("oauth_token", null);
        // Missing keys give null, so before any save or after clear both entries are null.
        String oauth_token_secret = settings.getString("oauth_token_secret", null);
        
        // Index 0 holds the token and index 1 the secret.
        String[] strs={oauth_token,oauth_token_secret};
          
        return strs;
    }
    
    public static void clear(Activity activity){
      //取得SharedPreferences对象
        SharedPreferences settings = activity.getSharedPreferences(
                fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removes every key in this preferences file, not only the two token entries.
        editor.clear();
        editor.commit();
    }

}
