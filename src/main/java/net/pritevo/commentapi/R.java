package net.pritevo.commentapi;

public final class R {
    public static final class color {
        public static final int black=0x7f070000;
        public static final int blue_dark=0x7f070002;
        public static final int blue_light=0x7f070003;
        public static final int gray_light=0x7f070004;
        public static final int white=0x7f070001;
    }
    public static final class drawable {
        public static final int border_button=0x7f020004;
        public static final int border_titles=0x7f020005;
        public static final int border_values=0x7f020006;
        public static final int border_values_light=0x7f020007;
        public static final int btn_exit=0x7f020008;
    }
    public static final class id {
        public static final int btn_exit=0x7f0b000a;
        public static final int btn_send=0x7f0b0016;
        public static final int btn_send_rate=0x7f0b000b;
        public static final int btn_show_pre_comments=0x7f0b0015;
        public static final int edt_comment=0x7f0b0013;
        public static final int edt_email=0x7f0b000f;
        public static final int edt_name=0x7f0b000d;
        public static final int edt_phonenumber=0x7f0b0011;
        public static final int ll_item=0x7f0b0053;
        public static final int lst_answer=0x7f0b0017;
        public static final int rating_bar=0x7f0b000c;
        public static final int txt_answer=0x7f0b0055;
        public static final int txt_code=0x7f0b0056;
        public static final int txt_comment=0x7f0b0014;
        public static final int txt_date=0x7f0b0057;
        public static final int txt_email=0x7f0b0010;
        public static final int txt_name=0x7f0b000e;
        public static final int txt_phonenumber=0x7f0b0012;
        public static final int txt_question=0x7f0b0054;
        public static final int txt_title=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_comment=0x7f030001;
        public static final int item_list_comment=0x7f030012;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int btn_send=0x7f050037;
        public static final int btn_send_rate=0x7f050045;
        public static final int btn_show=0x7f050038;
        public static final int hint_comment=0x7f050035;
        public static final int product_id=0x7f050026;
        public static final int rpt_error_null=0x7f050042;
        public static final int rpt_no_data=0x7f050043;
        public static final int rpt_success=0x7f050041;
        public static final int txt_answer=0x7f05003a;
        public static final int txt_app_name=0x7f050028;
        public static final int txt_code=0x7f05003b;
        public static final int txt_date=0x7f05003c;
        public static final int txt_email=0x7f05003f;
        public static final int txt_get_question=0x7f05003d;
        public static final int txt_mobile=0x7f050040;
        public static final int txt_name=0x7f05003e;
        public static final int txt_question=0x7f050039;
        public static final int txt_rate=0x7f050044;
        public static final int txt_response=0x7f050036;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
