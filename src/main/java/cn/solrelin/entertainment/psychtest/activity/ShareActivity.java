/*
 * Shows a saved screenshot with a quiz title, and its button hands both to the system share
 * chooser. onCreate reads the "photoPath" and "stitle" extras into fields that the click listener
 * reuses later. The picture goes out as a content URI from PhotoProvider, not as a file path.
 */
package cn.solrelin.entertainment.psychtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solrelin.entertainment.psychtest.R;
import cn.solrelin.entertainment.psychtest.utils.PhotoProvider;

/**
 * 分享截图的界面：显示截图和测试标题，按钮把两者交给系统的分享菜单
 */
public class ShareActivity extends Activity {
	private String sPhotoPath;
	private String sTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		Intent intent = getIntent();
		sPhotoPath = intent.getStringExtra("photoPath");
		sTitle = intent.getStringExtra("stitle");
		((TextView) findViewById(R.id.textView1)).setText(sTitle);
		((ImageView) findViewById(R.id.img)).setImageBitmap(BitmapFactory
				.decodeFile(sPhotoPath));
		Button btnShare = (Button) findViewById(R.id.button1);
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("image/png");
				// Only the file's name goes into the URI, so the picture must sit directly in the
				// cache folder, where PhotoProvider looks it up.
				send.putExtra(Intent.EXTRA_STREAM, PhotoProvider.getUri(sPhotoPath));
				send.putExtra(Intent.EXTRA_TEXT, sTitle);
				// Lets the app picked in the chooser read that URI through the provider.
				send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The quiz title is both the chooser's heading and the shared text.
				startActivity(Intent.createChooser(send, sTitle));
			}
		});
	}
}
