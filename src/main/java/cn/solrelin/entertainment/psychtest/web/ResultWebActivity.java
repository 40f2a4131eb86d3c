/*
 * Shows a test result fetched from a web API and lets the user share a screenshot of it. onCreate
 * reads the screen size and the "ResultID" and "stitle" extras. loadData then starts a worker
 * thread whose getJson call pulls the result text and posts a message to mHandler, which splits
 * that text into a title and a body on the main thread. sResult is the state shared by the two
 * threads: it is written before the message is sent and read only when MSG_REFRESH_UI arrives.
 * Tapping the photo button fades a cover image, then captures the window and opens ShareActivity
 * with the saved image path.
 */
package cn.solrelin.entertainment.psychtest.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.activity.ShareActivity;
import cn.solrelin.entertainment.psychtest.utils.CommonUtilities;
import cn.solrelin.entertainment.psychtest.utils.UpZipUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultWebActivity extends Activity {
    private Button btnPhoto;
    
    private final int MSG_REFRESH_UI = 1000;
    private final int MSG_NET_ERR = 1001;
    private int iWidth,iHeight;
    
    private ProgressBar progressBar;
    //结果
    private TextView tv_Result;
    private TextView tv_ResultTital;
    
    /**
     * Twin views that repeat the title and body text drawn with a stroke paint, giving outlined
     * copies of tv_Result and tv_ResultTital.
     */
    private TextView tv_Result_bian;
    private TextView tv_ResultTital_bian;
    private ImageView iv_bai;
    
    /**
     * sResult is written by the worker thread in getJson and read by mHandler; sTitle comes from
     * the launching intent and is passed on to ShareActivity.
     */
    private String sUrl,sTitle,sResult;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        this.setContentView(R.layout.resultactivity);
        iWidth = getWindowManager().getDefaultDisplay().getWidth();
        iHeight = getWindowManager().getDefaultDisplay().getHeight();
        initView();
        Intent intent = getIntent();
        int iResultId = intent.getIntExtra("ResultID", 0);
        sTitle = intent.getStringExtra("stitle");
        loadData(iResultId);
    }
    
    public void initView() {
        tv_Result = (TextView) this.findViewById(R.id.tv_Result);
        tv_ResultTital = (TextView) this.findViewById(R.id.tv_ResultTital);
        
        tv_Result_bian = (TextView) this.findViewById(R.id.tv_Result_bian);
        tv_ResultTital_bian = (TextView) this.findViewById(R.id.tv_ResultTital_bian);
        btnPhoto = (Button) this.findViewById(R.id.btnPhoto);
        btnPhoto.setOnClickListener(mOnClick);
        iv_bai = (ImageView) findViewById(R.id.iv_bai);
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
    }
    
    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_REFRESH_UI) {
                //移除进度条
                progressBar.setVisibility(View.INVISIBLE);
                // getJson already stripped the first <strong>, so "Title</strong>Body" splits into
                // ["Title", "Body"]; with no </strong> the length is 1 and nothing is shown, and
                // any pieces past the second are dropped.
                String[] arrResult = sResult.split("</strong>");
                if(arrResult.length>1){
                    String sResultTitle = arrResult[0];
                    String sResultContent = arrResult[1];
                    // Sizes scale with the shorter screen side using integer division: on 720x1280
                    // the title gets 720/20 = 36 and the body 720/28 = 25, in scaled pixels.
                    tv_ResultTital.setTextSize((iWidth>iHeight?iHeight:iWidth)/20);
                    tv_ResultTital_bian.setTextSize((iWidth>iHeight?iHeight:iWidth)/20);
                    tv_ResultTital.setText(sResultTitle);
                    tv_ResultTital_bian.setText(sResultTitle);
                    tv_ResultTital_bian.getPaint().setStyle(Paint.Style.STROKE);//设置填充样式
                    tv_ResultTital_bian.getPaint().setStrokeWidth(4);//设置描边宽度
                    tv_Result.setText("      "+sResultContent);
                    tv_Result.setTextSize((iWidth>iHeight?iHeight:iWidth)/28);
                    tv_Result_bian.setText("      "+sResultContent);
                    tv_Result_bian.setTextSize((iWidth>iHeight?iHeight:iWidth)/28);
                    tv_Result_bian.getPaint().setStyle(Paint.Style.STROKE);//设置填充样式
                    tv_Result_bian.getPaint().setStrokeWidth(4);//设置描边宽度
                }
            } else if(msg.what == MSG_NET_ERR) {
                // Reached both when the fetch returns nothing and when the JSON lacks the expected
                // shape; hides the spinner and shows the network-status toast.
                Log.v("qq", "MSG_NET_ERR");
                progressBar.setVisibility(View.INVISIBLE);
                CommonUtilities.showTextToast(ResultWebActivity.this,
                        ResultWebActivity.this.getString(R.string.networkstatus));
            }
        }
    };
    
    private void loadData(int  resultId){
        // With no network no thread starts and only a toast is shown; the progress bar is left as
        // the layout sets it.
        boolean flag = CommonUtilities.NetWorkStatus(this);
        if(flag){
            sUrl = String.format("http://results.example/api/getresultapi.php?id=%d",resultId);
            // Network work runs off the main thread; results come back only through mHandler
            // messages.
            new Thread() {
                public void run() {
                    try {
                        getJson(sUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };
            }.start();
            //显示进度条
            progressBar.setVisibility(View.VISIBLE);
        }else{
            CommonUtilities.showTextToast(this, getString(R.string.networkstatus));
        }
    }
    
    /**
     * Runs on the worker thread. Takes the first element of the returned array and its "result"
     * string; an empty array or a missing key throws JSONException and is reported as MSG_NET_ERR,
     * the same as a null array.
     */
    private void getJson(String sUrl) {
        JSONArray resultJsonArr = CommonUtilities.getJSONObjectByConn(sUrl);
        if(resultJsonArr!=null){
            try {
                JSONObject jsonObj = resultJsonArr.getJSONObject(0);
                    sResult = jsonObj.getString("result");
                    // Removes only the leading <strong> so the later split on </strong> yields the
                    // title first.
                    sResult = sResult.replaceFirst("<strong>", "");
                    mHandler.sendEmptyMessage(MSG_REFRESH_UI);
            } catch (JSONException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(MSG_NET_ERR);
            }
 
        }else{
            mHandler.sendEmptyMessage(MSG_NET_ERR);
        }
    }
    
    /**
     * Flash effect before the capture: the cover image goes from opaque to transparent over 700
     * ms, and fillAfter keeps it transparent.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            iv_bai.setVisibility(View.VISIBLE);
            AlphaAnimation am = new AlphaAnimation(1.0f, 0.0f);
            am.setDuration(700);
            am.setFillAfter(true);
            am.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Matches the 700 ms set on the animation above, so the capture runs once the
                    // fade ends.
                    if(animation.getDuration()==700){
                        iv_bai.setVisibility(View.GONE);
                        //获取截图
                        Bitmap srcBitmap = shot();
                        // takeScreen saves the bitmap and returns its path; a null or empty path
                        // counts as failure and shows a toast instead of opening ShareActivity.
                        String photoPath = UpZipUtil.takeScreen(ResultWebActivity.this ,srcBitmap);
                        if (photoPath != null && !photoPath.equals("")) {
                            Intent intentShare = new Intent(ResultWebActivity.this,
                                    ShareActivity.class);
                            intentShare.putExtra("photoPath",photoPath);
                            intentShare.putExtra("stitle",sTitle);
                            startActivity(intentShare);
                        }else{
                           Toast.makeText(ResultWebActivity.this, "截屏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    
                }   
            });
            iv_bai.startAnimation(am);  
        }
    };
    
    /**
     * Forces the decor view to the full display size, turns on its drawing cache and returns a
     * bitmap built from that cache, covering the whole window.
     */
    private Bitmap shot() {

        View view = getWindow().getDecorView();
        Display display = getWindowManager().getDefaultDisplay();
        view.layout(0, 0, display.getWidth(), display.getHeight());
    
        view.setDrawingCacheEnabled(true);

        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());

        return bmp;
    }   
}
