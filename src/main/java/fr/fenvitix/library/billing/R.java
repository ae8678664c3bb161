package fr.fenvitix.library.billing;

public final class R {
    public static final class drawable {
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int popup_bg=0x7f02000c;
    }
    public static final class id {
        public static final int exit_button=0x7f080005;
        public static final int image=0x7f080002;
        public static final int main=0x7f080000;
        public static final int popup=0x7f080001;
        public static final int text=0x7f080003;
        public static final int unblock_button=0x7f080004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int popup=0x7f030001;
    }
    public static final class string {
        public static final int billing_not_supported_message=0x7f060007;
        public static final int billing_not_supported_title=0x7f060006;
        public static final int billing_summary=0x7f060009;
        public static final int billing_title=0x7f060008;
        public static final int popup_exit=0x7f060001;
        public static final int popup_image_summary=0x7f060005;
        public static final int popup_text_lock=0x7f060003;
        public static final int popup_text_unlock=0x7f060004;
        public static final int popup_unblock=0x7f060002;
    }
    public static final class style {
        public static final int Theme_Dialog_Custom=0x7f070002;
        public static final int Theme_NoBackground=0x7f070001;
        public static final int TranslucentDialog=0x7f070003;
    }
}
