/*
 * Shows the result text received from the question screen and lets the user capture and share it.
 * onCreate splits "Result" on "<br/>" into a title and an optional body, each drawn over an
 * outlined copy. The capture button fades iv_bai out over 700 ms; when the fade ends the window is
 * captured by shot(), saved through UpZipUtil.takeScreen, and the returned path plus the "stitle"
 * title go to ShareActivity.
 */
package cn.solrelin.entertainment.psychtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.utils.UpZipUtil;

/**
 * 
 * 显示测试结果的界面
 * 
 */
public class ResultActivity extends Activity {
	private TextView tv_ResultTital; // 结果标题
	private TextView tv_Result; // 结果内容
	private Button btnPhoto; // 截屏按钮
	private int iHeight; // 高度
	private int iWidth; // 宽度
	/**
	 * Visible only while the fade runs, then hidden before the capture.
	 */
	private ImageView iv_bai;
	/**
	 * Kept from the Intent so it can be forwarded to ShareActivity.
	 */
	private String sTitle;
	private TextView tv_Result_bian;
	private TextView tv_ResultTital_bian;

	/**
	 * 初始化控件
	 */
	public void initView() {
		// 结果标题
		tv_Result = (TextView) findViewById(R.id.tv_Result);
		tv_ResultTital = (TextView) findViewById(R.id.tv_ResultTital);
		tv_Result_bian = (TextView) findViewById(R.id.tv_Result_bian);
		tv_ResultTital_bian = (TextView) findViewById(R.id.tv_ResultTital_bian);
		iv_bai = (ImageView) findViewById(R.id.iv_bai);
		btnPhoto = (Button) findViewById(R.id.btnPhoto);
		btnPhoto.setOnClickListener(mOnClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature and fullscreen flags are set before setContentView, as Android
		// requires.
		setContentView(R.layout.resultactivity);
		// 获取屏幕宽度
		iWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// 获取屏幕高度
		iHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// 绑定控件
		initView();
		Intent intent = this.getIntent();
		String stringExtra = intent.getStringExtra("Result");
		sTitle = intent.getStringExtra("stitle");
		// Example: "Calm<br/>You stay relaxed" gives title "Calm" and body "You stay relaxed";
		// further pieces are ignored.
		String split[] = stringExtra.split("<br/>");
		// 获取屏幕的宽高设置文字大小
		tv_ResultTital.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 20);
		tv_ResultTital_bian
				.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 20);
		Spanned fromHtml = Html.fromHtml(split[0]);
		tv_ResultTital.setText(fromHtml);
		tv_ResultTital_bian.setText(fromHtml);

		// 实现字体的描边
		tv_ResultTital_bian.getPaint().setStyle(Paint.Style.STROKE);
		tv_ResultTital_bian.getPaint().setStrokeWidth(4f);
		// Without a "<br/>" only the title is filled in.
		if (split.length > 1) {
			Spanned fromHtml2 = Html.fromHtml(split[1]);
			// Six spaces indent the body; concatenating with a String keeps only the plain text of
			// the Spanned.
			tv_Result.setText("      " + fromHtml2);
			// Body size is the smaller screen side divided by 28, for example 25 on a 720x1280
			// screen.
			tv_Result.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 28);

			tv_Result_bian.setText("      " + fromHtml2);
			tv_Result_bian
					.setTextSize((iWidth > iHeight ? iHeight : iWidth) / 28);

			// 实现字体的描边
			tv_Result_bian.getPaint().setStyle(Paint.Style.STROKE);
			tv_Result_bian.getPaint().setStrokeWidth(4f);
		}
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {
		/**
		 * 点击抓屏按钮
		 */
		public void onClick(View v) {

			iv_bai.setVisibility(View.VISIBLE);
			// Fades from opaque to transparent in 700 ms; fill-after keeps the transparent end
			// state.
			AlphaAnimation am = new AlphaAnimation(1.0f, 0f);
			am.setDuration(700);
			am.setFillAfter(true);

			am.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					// The duration check matches the 700 ms set on the animation created above.
					if (animation.getDuration() == 700) {
						iv_bai.setVisibility(View.GONE);
						Bitmap srcBitmap = shot();
						String photoPath = UpZipUtil.takeScreen(
								ResultActivity.this, srcBitmap);
						// A null or empty path from takeScreen shows a failure toast instead of
						// opening the share screen.
						if (photoPath != null && !photoPath.equals("")) {

							Intent intentShare = new Intent(
									ResultActivity.this, ShareActivity.class);
							intentShare.putExtra("photoPath", photoPath);
							intentShare.putExtra("stitle", sTitle);
							ResultActivity.this.startActivity(intentShare);
						} else
							Toast.makeText(ResultActivity.this, "截屏失败",
									Toast.LENGTH_SHORT).show();
					}
				}
			});
			iv_bai.startAnimation(am);

		}

	};

	/**
	 * 把当前界面转化成图片
	 * 
	 * @return 当前界面的截图
	 */
	private Bitmap shot() {
		// 获取windows中最顶层的view
		View view = getWindow().getDecorView();
		// Lays the decor view out at the full display size before its drawing cache is read.
		Display display = getWindowManager().getDefaultDisplay();
		// 获取很多信息，包括应用程序的屏幕的大小
		view.layout(0, 0, display.getWidth(), display.getHeight());
		// display.getWidth() 获取屏幕的宽，如：320px
		// display.getHeight() 获取屏幕的高，如：480px
		view.setDrawingCacheEnabled(true);// 允许当前窗口保存缓存
		// Copies the drawing cache into a new bitmap, which is then passed to takeScreen.
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
		return bmp;
	}
}
