package com.renraria.nahj;

public final class R {
  public static final class attr {
  }

  public static final class bool {
    public static final int ga_autoActivityTracking = 2131230720;

    public static final int ga_reportUncaughtExceptions = 2131230721;
  }

  public static final class color {
    public static final int black = 2131165184;
    
    public static final int white = 2131165185;
   
    public static final int blue_dark = 2131165186;

    public static final int blue_light = 2131165187;
   
    public static final int gray_light = 2131165188;
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f040000;
    public static final int activity_vertical_margin = 0x7f040001;
    public static final int margin = 0x7f040002;
    public static final int input_field_padding = 0x7f040003;
  }

  public static final class drawable {
    public static final int b01 = 0x7f020000;
    public static final int b02 = 0x7f020001;
    public static final int bookmark01 = 0x7f020002;
    public static final int bookmark02 = 0x7f020003;
    public static final int border_button = 0x7f020004;
    public static final int border_titles = 0x7f020005;
    public static final int border_values = 0x7f020006;
    public static final int border_values_light = 0x7f020007;
    public static final int btn_exit = 0x7f020008;
    public static final int exit = 0x7f020009;
    public static final int farsiquestion = 0x7f02000a;
    public static final int hekmat01 = 0x7f02000b;
    public static final int hekmat02 = 0x7f02000c;
    public static final int help = 0x7f02000d;
    public static final int ic_launcher = 0x7f02000e;
    public static final int info = 0x7f02000f;
    public static final int khotbe01 = 0x7f020010;
    public static final int khotbe02 = 0x7f020011;
    public static final int l01 = 0x7f020012;
    public static final int l02 = 0x7f020013;
    public static final int last = 0x7f020014;
    public static final int main = 0x7f020015;
    public static final int main2 = 0x7f020016;
    public static final int menu = 0x7f020017;
    public static final int myshapetable = 0x7f020018;
    public static final int nameha01 = 0x7f020019;
    public static final int nameha02 = 0x7f02001a;
    public static final int ok01 = 0x7f02001b;
    public static final int ok02 = 0x7f02001c;
    public static final int search = 0x7f02001d;
    public static final int setting = 0x7f02001e;
    public static final int sms01 = 0x7f02001f;
    public static final int sms02 = 0x7f020020;
    public static final int splash = 0x7f020021;
    public static final int table_content_boder = 0x7f020022;
    public static final int table_title_border = 0x7f020023;
    public static final int toparraw = 0x7f020024;
    public static final int toparraw2 = 0x7f020025;
    public static final int txt = 0x7f020026;
    public static final int zoomin = 0x7f020027;
    public static final int zoomout = 0x7f020028;

  }

  public static final class id {
    public static final int AbsoluteLayout01 = 0x7f0b0070;
    public static final int Button01 = 0x7f0b0038;
    public static final int Button02 = 0x7f0b0037;
    public static final int EditText1 = 0x7f0b0044;
    public static final int LinearLayout01 = 0x7f0b003a;
    public static final int LinearLayout02 = 0x7f0b003b;
    public static final int LinearLayout03 = 0x7f0b003c;
    public static final int LinearLayout04 = 0x7f0b003d;
    public static final int LinearLayout05 = 0x7f0b003e;
    public static final int LinearLayout06 = 0x7f0b003f;
    public static final int LinearLayout1 = 0x7f0b002f;
    public static final int List1 = 0x7f0b0036;
    public static final int Scroll1 = 0x7f0b0027;
    public static final int Scroll2 = 0x7f0b005d;
    public static final int TextView01 = 0x7f0b005c;
    public static final int TextView02 = 0x7f0b004f;
    public static final int action_settings = 0x7f0b0076;
    public static final int btn_exit = 0x7f0b000a;
    public static final int btn_menu = 0x7f0b0040;
    public static final int btn_search = 0x7f0b004d;
    public static final int btn_send = 0x7f0b0016;
    public static final int btn_send_rate = 0x7f0b000b;
    public static final int btn_show_pre_comments = 0x7f0b0015;
    public static final int button1 = 0x7f0b002b;
    public static final int button10 = 0x7f0b0069;
    public static final int button11 = 0x7f0b0066;
    public static final int button12 = 0x7f0b006a;
    public static final int button13 = 0x7f0b0068;
    public static final int button2 = 0x7f0b002d;
    public static final int button3 = 0x7f0b002e;
    public static final int button4 = 0x7f0b0062;
    public static final int button5 = 0x7f0b0063;
    public static final int button6 = 0x7f0b0077;
    public static final int button7 = 0x7f0b0064;
    public static final int button8 = 0x7f0b0065;
    public static final int button9 = 0x7f0b0067;
    public static final int content = 0x7f0b0060;
    public static final int editText1 = 0x7f0b0028;
    public static final int edt_comment = 0x7f0b0013;
    public static final int edt_email = 0x7f0b000f;
    public static final int edt_name = 0x7f0b000d;
    public static final int edt_phonenumber = 0x7f0b0011;
    public static final int favoritelist = 0x7f0b0035;
    public static final int fehrest1 = 0x7f0b0039;
    public static final int getword = 0x7f0b0042;
    public static final int handle = 0x7f0b0061;
    public static final int help = 0x7f0b0022;
    public static final int imageView1 = 0x7f0b0030;
    public static final int img_app = 0x7f0b0007;
    public static final int img_icon = 0x7f0b0058;
    public static final int item = 0x7f0b0071;
    public static final int lin2 = 0x7f0b0004;
    public static final int lin_1 = 0x7f0b0003;
    public static final int lin_3 = 0x7f0b0005;
    public static final int lin_4 = 0x7f0b0008;
    public static final int linearLayout1 = 0x7f0b001d;
    public static final int linearLayout10 = 0x7f0b001b;
    public static final int linearLayout11 = 0x7f0b0026;
    public static final int linearLayout12 = 0x7f0b0023;
    public static final int linearLayout13 = 0x7f0b0025;
    public static final int linearLayout14 = 0x7f0b005e;
    public static final int linearLayout2 = 0x7f0b0018;
    public static final int linearLayout3 = 0x7f0b0021;
    public static final int linearLayout4 = 0x7f0b0019;
    public static final int linearLayout5 = 0x7f0b001c;
    public static final int linearLayout6 = 0x7f0b0020;
    public static final int linearLayout7 = 0x7f0b0029;
    public static final int linearLayout8 = 0x7f0b002a;
    public static final int linearLayout9 = 0x7f0b002c;
    public static final int linearTable = 0x7f0b0002;
    public static final int listView1 = 0x7f0b005a;
    public static final int ll_category = 0x7f0b0049;
    public static final int ll_item = 0x7f0b0053;
    public static final int ll_type = 0x7f0b0045;
    public static final int lst_answer = 0x7f0b0017;
    public static final int lst_menu = 0x7f0b0041;
    public static final int main = 0x7f0b0059;
    public static final int matn = 0x7f0b004e;
    public static final int progress_about = 0x7f0b0009;
    public static final int rating_bar = 0x7f0b000c;
    public static final int rb_fehrest = 0x7f0b0047;
    public static final int rb_hekmat = 0x7f0b004a;
    public static final int rb_khotbe = 0x7f0b004c;
    public static final int rb_matn = 0x7f0b0048;
    public static final int rb_name = 0x7f0b004b;
    public static final int rb_transe = 0x7f0b0046;
    public static final int relativelay = 0x7f0b006b;
    public static final int scrl_content = 0x7f0b0001;
    public static final int scrollView1 = 0x7f0b001a;
    public static final int slidingDrawer1 = 0x7f0b005f;
    public static final int splash = 0x7f0b0072;
    public static final int subfehrest = 0x7f0b0073;
    public static final int textView1 = 0x7f0b0024;
    public static final int textq1 = 0x7f0b0031;
    public static final int textq2 = 0x7f0b0032;
    public static final int textq3 = 0x7f0b0033;
    public static final int textq4 = 0x7f0b0034;
    public static final int textview1 = 0x7f0b0043;
    public static final int title = 0x7f0b001f;
    public static final int trans = 0x7f0b006f;
    public static final int txt_answer = 0x7f0b0055;
    public static final int txt_code = 0x7f0b0056;
    public static final int txt_comment = 0x7f0b0014;
    public static final int txt_date = 0x7f0b0057;
    public static final int txt_email = 0x7f0b0010;
    public static final int txt_layout = 0x7f0b006c;
    public static final int txt_name = 0x7f0b000e;
    public static final int txt_notify = 0x7f0b006e;
    public static final int txt_phonenumber = 0x7f0b0012;
    public static final int txt_question = 0x7f0b0054;
    public static final int txt_table = 0x7f0b0074;
    public static final int txt_table_content = 0x7f0b0075;
    public static final int txt_title = 0x7f0b0000;
    public static final int txt_title_app = 0x7f0b0006;
    public static final int txt_title_notify = 0x7f0b006d;
    public static final int web_content = 0x7f0b001e;
    public static final int zoomControls1 = 0x7f0b005b;
    public static final int zoomIn = 0x7f0b0052;
    public static final int zoomOut = 0x7f0b0051;
    public static final int zoomview = 0x7f0b0050;

  }

  public static final class integer {
    public static final int left = 0x7f090001;
    public static final int right = 0x7f090000;
    public static final int isTablet = 0x7f090002;
    public static final int titleSize = 0x7f090003;
    public static final int margin = 0x7f090004;

  }

  public static final class layout {
    public static final int about_activity = 0x7f030000;
    public static final int activity_comment = 0x7f030001;
    public static final int activity_help = 0x7f030002;
    public static final int activity_main = 0x7f030003;
    public static final int back = 0x7f030004;
    public static final int back2 = 0x7f030005;
    public static final int bookmarkselector = 0x7f030006;
    public static final int border = 0x7f030007;
    public static final int border2 = 0x7f030008;
    public static final int drawer_nav_item = 0x7f030009;
    public static final int edit = 0x7f03000a;
    public static final int exit = 0x7f03000b;
    public static final int farsi_setting = 0x7f03000c;
    public static final int favoritelist = 0x7f03000d;
    public static final int fehrest1 = 0x7f03000e;
    public static final int getword = 0x7f03000f;
    public static final int hekmat = 0x7f030010;
    public static final int help = 0x7f030011;
    public static final int item_list_comment = 0x7f030012;
    public static final int item_menu = 0x7f030013;
    public static final int main = 0x7f030014;
    public static final int matn = 0x7f030015;
    public static final int matn2 = 0x7f030016;
    public static final int menu = 0x7f030017;
    public static final int noti = 0x7f030018;
    public static final int okselector = 0x7f030019;
    public static final int second = 0x7f03001a;
    public static final int select1 = 0x7f03001b;
    public static final int select2 = 0x7f03001c;
    public static final int select3 = 0x7f03001d;
    public static final int selector = 0x7f03001e;
    public static final int selector2 = 0x7f03001f;
    public static final int selectorfontcolor = 0x7f030020;
    public static final int simple_list_item = 0x7f030021;
    public static final int simple_list_item_multiple_choice = 0x7f030022;
    public static final int smsselector = 0x7f030023;
    public static final int splash = 0x7f030024;
    public static final int subfehrest = 0x7f030025;
    public static final int text_table = 0x7f030026;
    public static final int text_table_content = 0x7f030027;


  }

  public static final class menu {
    public static final int main = 0x7f0a0000;
  }

  public static final class string {
    public static final int app_name = 0x7f050000;
    public static final int action_settings = 0x7f050001;
    public static final int tst_please_download = 0x7f050002;
    public static final int tst_has_no_mp3 = 0x7f050003;
    public static final int bndl_noti_title = 0x7f050009;
    public static final int bndl_broadCast_newVersion = 0x7f05000c;
    public static final int hello_world = 0x7f05000a;
    public static final int bndl_product_id = 0x7f050008;
    public static final int url_bazar = 0x7f05000b;
    public static final int url_downlaod_apk = 0x7f05000d;
    public static final int txt_about_title = 0x7f05000e;
    public static final int txt_about_CreateDate = 0x7f05000f;
    public static final int txt_about_Author = 0x7f050010;
    public static final int txt_about_description = 0x7f050011;
    public static final int txt_about_NoDownload = 0x7f050012;
    public static final int txt_about_Size = 0x7f050013;
    public static final int txt_about_MojNo = 0x7f050014;
    public static final int txt_about_MojDate = 0x7f050015;
    public static final int txt_about_AsarNo = 0x7f050016;
    public static final int txt_about_version_name = 0x7f050017;
    public static final int txt_about_os = 0x7f050018;
    public static final int txt_about_pre_CreateDate = 0x7f050019;
    public static final int txt_about_pre_Author = 0x7f05001a;
    public static final int txt_about_pre_description = 0x7f05001b;
    public static final int txt_about_pre_NoDownload = 0x7f05001c;
    public static final int txt_about_pre_Size = 0x7f05001d;
    public static final int txt_about_pre_MojNo = 0x7f05001e;
    public static final int txt_about_pre_MojDate = 0x7f05001f;
    public static final int txt_about_pre_AsarNo = 0x7f050020;
    public static final int txt_about_pre_os = 0x7f050021;
    public static final int tst_unsuccess = 0x7f050022;
    public static final int tst_search_is_empty = 0x7f050023;
    public static final int film_not_show = 0x7f050024;
    public static final int txt_app_name = 0x7f050028;
    public static final int version_code = 0x7f050025;
    public static final int product_id = 0x7f050026;
    public static final int pref_version_code = 0x7f050027;
    public static final int about_CreateDate = 0x7f050029;
    public static final int about_Author = 0x7f05002a;
    public static final int about_description = 0x7f05002b;
    public static final int about_NoDownload = 0x7f05002c;
    public static final int about_Size = 0x7f05002d;
    public static final int about_MojNo = 0x7f05002e;
    public static final int about_MojDate = 0x7f05002f;
    public static final int about_AsarNo = 0x7f050030;
    public static final int about_version_name = 0x7f050031;
    public static final int txt_untill_date = 0x7f050034;
    public static final int currentVersionName = 0x7f050033;
    public static final int savedVersionName = 0x7f050032;
    public static final int txt_notification_update_title = 0x7f050047;
    public static final int txt_notification_update_text = 0x7f050004;
    public static final int txt_is_downloading = 0x7f050005;
    public static final int txt_download_complete = 0x7f050006;
    public static final int txt_was_downloaded = 0x7f050007;
    public static final int btn_send_rate = 0x7f050045;
    public static final int ga_trackingId = 0x7f050046;
    public static final int txt_rate = 0x7f050044;
    public static final int drawer_open = 0x7f050048;
    public static final int drawer_close = 0x7f050049;
    public static final int rb_transe = 0x7f05004a;
    public static final int rb_fehrest = 0x7f05004b;
    public static final int rb_matn = 0x7f05004c;
    public static final int rb_hekmat = 0x7f05004d;
    public static final int rb_name = 0x7f05004e;
    public static final int rb_khotbe = 0x7f05004f;
    public static final int rpt_net_unavailable = 0x7f050050;
    public static final int size = 0x7f050052;
    public static final int hello = 0x7f050051;
    public static final int url_help_link = 0x7f050053;
    public static final int rpt_success = 0x7f050041;
    public static final int rpt_error_null = 0x7f050042;
    public static final int rpt_no_data = 0x7f050043;
    public static final int txt_response = 0x7f050036;
    public static final int hint_comment = 0x7f050035;
    public static final int btn_send = 0x7f050037;
    public static final int btn_show = 0x7f050038;
    public static final int txt_answer = 0x7f05003a;
    public static final int txt_question = 0x7f050039;
    public static final int txt_code = 0x7f05003b;
    public static final int txt_date = 0x7f05003c;
    public static final int txt_get_question = 0x7f05003d;
    public static final int txt_name = 0x7f05003e;
    public static final int txt_email = 0x7f05003f;
    public static final int txt_mobile = 0x7f050040;

  }

  public static final class style {
    public static final int AppBaseTheme = 0x7f060000;

    public static final int AppTheme = 0x7f060001;
    public static final int MyTheme = 0x7f060002;

  }
}
