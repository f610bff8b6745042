package com.dalreren.recharge;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099688;
        public static int purple_200 = 2131100374;
        public static int purple_500 = 2131100375;
        public static int purple_700 = 2131100376;
        public static int teal_200 = 2131100571;
        public static int teal_700 = 2131100572;
        public static int white = 2131100638;

        private color() {
        }
    }

    public static final class layout {
        public static int empty_layout = 2131493082;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131689562;
        public static int str_billing_client_null = 2131690530;
        public static int str_check_order_fail = 2131690566;
        public static int str_coipon_order = 2131690570;
        public static int str_context_fail = 2131690584;
        public static int str_coupon_used = 2131690586;
        public static int str_exception = 2131690602;
        public static int str_fail = 2131690604;
        public static int str_fail_chaxun_null = 2131690605;
        public static int str_fail_consum_done = 2131690606;
        public static int str_fail_context_null = 2131690607;
        public static int str_fail_google_cannel = 2131690608;
        public static int str_fail_google_exp = 2131690609;
        public static int str_fail_google_init = 2131690610;
        public static int str_fail_google_msg = 2131690611;
        public static int str_fail_google_response = 2131690612;
        public static int str_fail_item_not_exist = 2131690613;
        public static int str_fail_payload_null = 2131690614;
        public static int str_fail_purchase_buy_cant = 2131690615;
        public static int str_fail_purchase_item_not_exist = 2131690616;
        public static int str_fail_purchase_net_error = 2131690617;
        public static int str_fail_purchase_not_support = 2131690618;
        public static int str_fail_purchase_order_not_consume = 2131690619;
        public static int str_fail_purchase_server_not_use = 2131690620;
        public static int str_fail_purchase_server_timeout = 2131690621;
        public static int str_fail_purchase_server_unconnect = 2131690622;
        public static int str_fail_query_google_product = 2131690623;
        public static int str_fail_retey = 2131690624;
        public static int str_fast_confirm = 2131690625;
        public static int str_google_pay_fail = 2131690657;
        public static int str_google_pending = 2131690658;
        public static int str_load_fail = 2131690688;
        public static int str_need_pay = 2131690725;
        public static int str_need_pay_null = 2131690726;
        public static int str_net_retry = 2131690731;
        public static int str_net_try = 2131690732;
        public static int str_network_wrong = 2131690733;
        public static int str_no_network = 2131690741;
        public static int str_no_sim = 2131690745;
        public static int str_no_sim_retry = 2131690746;
        public static int str_order_fail = 2131690772;
        public static int str_order_load_fail = 2131690773;
        public static int str_order_sub_already = 2131690774;
        public static int str_param_no_null = 2131690778;
        public static int str_pay_fail = 2131690779;
        public static int str_phone_back_cancel = 2131690789;
        public static int str_recharge_cancel = 2131690838;
        public static int str_restore_pay_done = 2131690875;
        public static int str_retry = 2131690878;
        public static int str_retry_net = 2131690879;
        public static int str_sms_fail = 2131690924;
        public static int str_sub_not_support = 2131690933;
        public static int str_subscribe_restore_pay_done = 2131690935;
        public static int str_success = 2131690936;
        public static int str_sys_back_cancel = 2131690943;
        public static int str_unkone_error = 2131690961;
        public static int str_vip_down_fail = 2131690970;
        public static int str_warm_tips_aar = 2131691013;
        public static int str_yichang_retry = 2131691016;
        public static int str_zhifu_order_fail = 2131691017;

        private string() {
        }
    }

    public static final class style {
        public static int DzRechargeCoreTheme = 2131755246;
        public static int DzRechargeTheme = 2131755247;
        public static int Theme_Dialog_Custom = 2131755621;

        private style() {
        }
    }
}
