package com.lanvirel.acs;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int android_orange=0x7f020027;
        public static final int android_yellow=0x7f020028;
        public static final int bg=0x7f020000;
        public static final int black=0x7f020029;
        public static final int custom_blue=0x7f02002d;
        public static final int custom_btn_dn=0x7f020001;
        public static final int custom_btn_up=0x7f020002;
        public static final int dark_grey=0x7f02002c;
        public static final int grey=0x7f02002b;
        public static final int header=0x7f020003;
        public static final int ic_custom_button=0x7f020004;
        public static final int ic_tab_camera_grid=0x7f020005;
        public static final int ic_tab_camera_list=0x7f020006;
        public static final int ic_tab_grid_grey=0x7f020007;
        public static final int ic_tab_grid_white=0x7f020008;
        public static final int ic_tab_list_grey=0x7f020009;
        public static final int ic_tab_list_white=0x7f02000a;
        public static final int ic_tab_logout=0x7f02000b;
        public static final int ic_tab_logout_grey=0x7f02000c;
        public static final int ic_tab_logout_white=0x7f02000d;
        public static final int ic_tab_recordings=0x7f02000e;
        public static final int ic_tab_recordings_grey=0x7f02000f;
        public static final int ic_tab_recordings_white=0x7f020010;
        public static final int ic_tab_settings=0x7f020011;
        public static final int ic_tab_settings_grey=0x7f020012;
        public static final int ic_tab_settings_white=0x7f020013;
        public static final int ic_zoom_in=0x7f020014;
        public static final int ic_zoom_out=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int info_icon=0x7f020017;
        public static final int list_single_tab=0x7f020018;
        public static final int list_splash=0x7f020019;
        public static final int listview_selector=0x7f02001a;
        public static final int red=0x7f02002a;
        public static final int splashscreen=0x7f02001b;
        public static final int splashscreen_landscape=0x7f02001c;
        public static final int splashscreen_loading_camera=0x7f02001d;
        public static final int splashscreen_no_image=0x7f02001e;
        public static final int text_box_long=0x7f02001f;
        public static final int text_box_short=0x7f020020;
        public static final int warning_icon=0x7f020021;
        public static final int white=0x7f020026;
        public static final int zoom_in=0x7f020022;
        public static final int zoom_in_selected=0x7f020023;
        public static final int zoom_out=0x7f020024;
        public static final int zoom_out_selected=0x7f020025;
    }
    public static final class id {
        public static final int GridItem=0x7f06000c;
        public static final int buttonCameras=0x7f060001;
        public static final int buttonClose=0x7f060014;
        public static final int buttonConnect=0x7f060025;
        public static final int buttonLogout=0x7f060015;
        public static final int cameraListSplash=0x7f060027;
        public static final int cameraView=0x7f060004;
        public static final int checkBoxSaveCredentials=0x7f060024;
        public static final int editTextIpAddress=0x7f060019;
        public static final int editTextPassword=0x7f060022;
        public static final int editTextPort=0x7f06001c;
        public static final int editTextUserName=0x7f06001f;
        public static final int gridView=0x7f06000b;
        public static final int grid_item_image=0x7f06000d;
        public static final int grid_item_text=0x7f06000e;
        public static final int imageViewZoomIn=0x7f060008;
        public static final int imageViewZoomOut=0x7f060007;
        public static final int linearLayout1=0x7f060000;
        public static final int listRow=0x7f060026;
        public static final int list_complex_caption=0x7f060010;
        public static final int list_complex_title=0x7f06000f;
        public static final int list_item_entry_summary=0x7f060012;
        public static final int list_item_entry_title=0x7f060011;
        public static final int list_item_section_text=0x7f060013;
        public static final int middletext=0x7f060029;
        public static final int relativeLayout=0x7f060003;
        public static final int tableLayout=0x7f060005;
        public static final int tableLayout1=0x7f060016;
        public static final int tableRow1=0x7f060017;
        public static final int tableRow2=0x7f06001a;
        public static final int tableRow3=0x7f06001d;
        public static final int tableRow4=0x7f060020;
        public static final int tableRow5=0x7f060023;
        public static final int tableRowCameraName=0x7f060009;
        public static final int tableRowZoomControls=0x7f060006;
        public static final int textView1=0x7f060018;
        public static final int textView2=0x7f06001b;
        public static final int textView3=0x7f06001e;
        public static final int textView4=0x7f060021;
        public static final int textViewCameraName=0x7f06000a;
        public static final int textViewTitle=0x7f060002;
        public static final int toptext=0x7f060028;
    }
    public static final class layout {
        public static final int camera_live_view=0x7f030000;
        public static final int grid_view=0x7f030001;
        public static final int grid_view_item=0x7f030002;
        public static final int list_complex=0x7f030003;
        public static final int list_item_entry=0x7f030004;
        public static final int list_item_section=0x7f030005;
        public static final int list_view=0x7f030006;
        public static final int main=0x7f030007;
        public static final int recordings_view=0x7f030008;
        public static final int server_login_view=0x7f030009;
        public static final int source_row=0x7f03000a;
        public static final int tab_host_view=0x7f03000b;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int CustomButton=0x7f050003;
        public static final int MyCustomButton=0x7f050000;
        public static final int MyTextView=0x7f050002;
        public static final int MyTextViewHeader=0x7f050001;
    }
}
