package cn.solrelin.entertainment.psychtest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class anim {
		public static final int anim_image_one = 0x7f040000;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int color = 0x7f050000;
		public static final int color_bian = 0x7f050002;
		public static final int color_font = 0x7f050001;
		public static final int color_result_bian = 0x7f050003;
		public static final int transparent = 0x7f050004;
	}

	public static final class drawable {
		public static final int bg_bonus = 0x7f020000;
		public static final int bg_list = 0x7f020001;
		public static final int bg_main = 0x7f020002;
		public static final int bg_share = 0x7f020003;
		public static final int bg_wel = 0x7f020004;
		public static final int btn_btn1 = 0x7f020005;
		public static final int btn_btn2 = 0x7f020006;
		public static final int btn_btn3 = 0x7f020007;
		public static final int btn_btn4 = 0x7f020008;
		public static final int btn_btn_cancel_selector = 0x7f020009;
		public static final int btn_btn_selector = 0x7f02000a;
		public static final int btn_commit1 = 0x7f02000b;
		public static final int btn_commit2 = 0x7f02000c;
		public static final int btn_commit_selector = 0x7f02000d;
		public static final int btn_continue1 = 0x7f02000e;
		public static final int btn_continue2 = 0x7f02000f;
		public static final int btn_continue_selector = 0x7f020010;
		public static final int btn_left = 0x7f020011;
		public static final int btn_left_hui = 0x7f020012;
		public static final int btn_left_pressed = 0x7f020013;
		public static final int btn_left_selector = 0x7f020014;
		public static final int btn_more1 = 0x7f020015;
		public static final int btn_more2 = 0x7f020016;
		public static final int btn_more_selector = 0x7f020017;
		public static final int btn_photo1 = 0x7f020018;
		public static final int btn_photo2 = 0x7f020019;
		public static final int btn_photo_selector = 0x7f02001a;
		public static final int btn_right = 0x7f02001b;
		public static final int btn_right_hui = 0x7f02001c;
		public static final int btn_right_pressed = 0x7f02001d;
		public static final int btn_right_selector = 0x7f02001e;
		public static final int btn_share_selector = 0x7f02001f;
		public static final int btn_start1 = 0x7f020020;
		public static final int btn_start2 = 0x7f020021;
		public static final int btn_start_selector = 0x7f020022;
		public static final int btn_test1 = 0x7f020023;
		public static final int btn_test2 = 0x7f020024;
		public static final int btn_test_selector = 0x7f020025;
		public static final int btn_web1 = 0x7f020026;
		public static final int btn_web2 = 0x7f020027;
		public static final int btn_web_selector = 0x7f020028;
		public static final int ceshi_love1 = 0x7f020029;
		public static final int ceshi_love2 = 0x7f02002a;
		public static final int ceshi_love_selector = 0x7f02002b;
		public static final int ceshi_nengli1 = 0x7f02002c;
		public static final int ceshi_nengli2 = 0x7f02002d;
		public static final int ceshi_nengli_selector = 0x7f02002e;
		public static final int ceshi_quwei1 = 0x7f02002f;
		public static final int ceshi_quwei2 = 0x7f020030;
		public static final int ceshi_quwei_selector = 0x7f020031;
		public static final int ceshi_xingge1 = 0x7f020032;
		public static final int ceshi_xingge2 = 0x7f020033;
		public static final int ceshi_xingge_selector = 0x7f020034;
		public static final int dialog_style_xml_icon = 0x7f020035;
		public static final int edite_bg = 0x7f020036;
		public static final int game_btn_photo1 = 0x7f020037;
		public static final int game_btn_photo2 = 0x7f020038;
		public static final int icon = 0x7f020039;
		public static final int list_item_bg = 0x7f02003a;
		public static final int list_item_bg_pressed = 0x7f02003b;
		public static final int list_item_bg_selector = 0x7f02003c;
		public static final int main_title = 0x7f02003d;
		public static final int progress_icon = 0x7f02003e;
		public static final int qq_normal = 0x7f02003f;
		public static final int qq_press = 0x7f020040;
		public static final int result_kuang = 0x7f020041;
		public static final int share_bg = 0x7f020042;
		public static final int share_ok0 = 0x7f020043;
		public static final int share_ok1 = 0x7f020044;
		public static final int share_photo_selector = 0x7f020045;
		public static final int share_qq_selector = 0x7f020046;
		public static final int share_sina_selector = 0x7f020047;
		public static final int sina_normal = 0x7f020048;
		public static final int sina_press = 0x7f020049;
		public static final int wenti_cell = 0x7f02004a;
		public static final int wenti_gou = 0x7f02004b;
		public static final int wenti_item_bg = 0x7f02004c;
		public static final int wenti_item_bg_pressed = 0x7f02004d;
		public static final int wenti_item_bg_selector = 0x7f02004e;
		public static final int wenti_kuang = 0x7f02004f;
		public static final int wenti_top_title = 0x7f020050;
	}

	public static final class id {
		public static final int adView = 0x7f08000c;
		public static final int btnCancel = 0x7f080002;
		public static final int btnPhoto = 0x7f08001a;
		public static final int btnPositive = 0x7f080001;
		public static final int btn_more = 0x7f080028;
		public static final int btn_start = 0x7f080027;
		public static final int btn_test = 0x7f080026;
		public static final int btn_web = 0x7f080025;
		public static final int btn_yes = 0x7f080023;
		public static final int button1 = 0x7f08001d;
		public static final int button2 = 0x7f08001e;
		public static final int button3 = 0x7f080020;
		public static final int commit_button = 0x7f080006;
		public static final int etShare = 0x7f080022;
		public static final int fenxiang_rl = 0x7f08001f;
		public static final int img = 0x7f080021;
		public static final int iv_bai = 0x7f08001b;
		public static final int layout = 0x7f08001c;
		public static final int left_question_button = 0x7f080009;
		public static final int linear = 0x7f080003;
		public static final int one_imageview = 0x7f080024;
		public static final int oneactivity_lv = 0x7f080015;
		public static final int oneactivity_tv = 0x7f080014;
		public static final int oneactivity_tv_bian = 0x7f080013;
		public static final int progressbar = 0x7f08000d;
		public static final int right_question_button = 0x7f08000b;
		public static final int textView1 = 0x7f080000;
		public static final int tital_tv = 0x7f080005;
		public static final int tital_tv_bian = 0x7f080004;
		public static final int tv_Result = 0x7f080019;
		public static final int tv_ResultTital = 0x7f080017;
		public static final int tv_ResultTital_bian = 0x7f080016;
		public static final int tv_Result_bian = 0x7f080018;
		public static final int webview = 0x7f080012;
		public static final int wenti_gou_iv = 0x7f080011;
		public static final int xianshitimu_tv = 0x7f080008;
		public static final int xianshitimu_tv_bian = 0x7f080007;
		public static final int xianshiwentineirong_iv = 0x7f080010;
		public static final int xianshiwentineirong_tv = 0x7f08000f;
		public static final int xianshiwentineirong_tv_bian = 0x7f08000e;
		public static final int xianshixuanxiang_lv = 0x7f08000a;
	}

	public static final class layout {
		public static final int alert_dialog = 0x7f030000;
		public static final int datideactivity = 0x7f030001;
		public static final int datilistview = 0x7f030002;
		public static final int myweb = 0x7f030003;
		public static final int one_listview1 = 0x7f030004;
		public static final int oneactivity = 0x7f030005;
		public static final int resultactivity = 0x7f030006;
		public static final int share = 0x7f030007;
		public static final int sharedialog = 0x7f030008;
		public static final int startactivity = 0x7f030009;
		public static final int tabhost = 0x7f03000a;
		public static final int tabview1 = 0x7f03000b;
		public static final int tabview2 = 0x7f03000c;
		public static final int tabview3 = 0x7f03000d;
		public static final int tabview4 = 0x7f03000e;
	}

	public static final class string {
		public static final int Come_back_tomorrow = 0x7f060008;
		public static final int STR_CONNECT_ERROR = 0x7f060009;
		public static final int app_name = 0x7f060001;
		public static final int dataerr = 0x7f06000d;
		public static final int hello = 0x7f060000;
		public static final int login = 0x7f060006;
		public static final int networkstatus = 0x7f06000c;
		public static final int saveFailed = 0x7f06000b;
		public static final int saveLocal = 0x7f060002;
		public static final int saveSuccess = 0x7f06000a;
		public static final int textEmpty = 0x7f060007;
		public static final int weiboContent = 0x7f060005;
		public static final int weibosdk_send_failed = 0x7f060003;
		public static final int weibosdk_send_sucess = 0x7f060004;
	}

	public static final class style {
		public static final int dialog = 0x7f070000;
		public static final int loading_small = 0x7f070002;
		public static final int shareActivity = 0x7f070001;
	}
}
