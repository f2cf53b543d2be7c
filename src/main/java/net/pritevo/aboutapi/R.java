package net.pritevo.aboutapi;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int myshapetable=0x7f020018;
        public static final int table_content_boder=0x7f020022;
        public static final int table_title_border=0x7f020023;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0076;
        public static final int img_app=0x7f0b0007;
        public static final int lin2=0x7f0b0004;
        public static final int lin_1=0x7f0b0003;
        public static final int lin_3=0x7f0b0005;
        public static final int lin_4=0x7f0b0008;
        public static final int linearTable=0x7f0b0002;
        public static final int progress_about=0x7f0b0009;
        public static final int scrl_content=0x7f0b0001;
        public static final int txt_table=0x7f0b0074;
        public static final int txt_table_content=0x7f0b0075;
        public static final int txt_title=0x7f0b0000;
        public static final int txt_title_app=0x7f0b0006;
    }
    public static final class layout {
        public static final int about_activity=0x7f030000;
        public static final int activity_main=0x7f030003;
        public static final int text_table=0x7f030026;
        public static final int text_table_content=0x7f030027;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int film_not_show=0x7f050024;
        public static final int hello_world=0x7f05000a;
        public static final int tst_has_no_mp3=0x7f050003;
        public static final int tst_please_download=0x7f050002;
        public static final int tst_search_is_empty=0x7f050023;
        public static final int tst_unsuccess=0x7f050022;
        public static final int version_code=0x7f050025;
        public static final int product_id=0x7f050026;
        public static final int pref_version_code=0x7f050027;
        public static final int txt_app_name=0x7f050028;
        public static final int about_CreateDate=0x7f050029;
        public static final int about_Author=0x7f05002a;
        public static final int about_description=0x7f05002b;
        public static final int about_NoDownload=0x7f05002c;
        public static final int about_Size=0x7f05002d;
        public static final int about_MojNo=0x7f05002e;
        public static final int about_MojDate=0x7f05002f;
        public static final int about_AsarNo=0x7f050030;
        public static final int about_version_name=0x7f050031;
        public static final int savedVersionName=0x7f050032;
        public static final int currentVersionName=0x7f050033;
        public static final int txt_untill_date=0x7f050034;
        public static final int txt_about_Author=0x7f050010;
        public static final int txt_about_title=0x7f05000e;
        public static final int txt_about_description=0x7f050011;
        public static final int txt_about_NoDownload=0x7f050012;
        public static final int txt_about_Size=0x7f050013;
        public static final int txt_about_MojNo=0x7f050014;
        public static final int txt_about_MojDate=0x7f050015;
        public static final int txt_about_AsarNo=0x7f050016;
        public static final int txt_about_CreateDate=0x7f05000f;
        public static final int txt_about_version_name=0x7f050017;
        public static final int txt_about_os=0x7f050018;
        public static final int txt_about_pre_Author=0x7f05001a;
        public static final int txt_about_pre_description=0x7f05001b;
        public static final int txt_about_pre_NoDownload=0x7f05001c;
        public static final int txt_about_pre_Size=0x7f05001d;
        public static final int txt_about_pre_MojNo=0x7f05001e;
        public static final int txt_about_pre_MojDate=0x7f05001f;
        public static final int txt_about_pre_AsarNo=0x7f050020;
        public static final int txt_about_pre_CreateDate=0x7f050019;
        public static final int txt_about_pre_os=0x7f050021;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
