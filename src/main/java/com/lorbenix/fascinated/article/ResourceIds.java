package com.lorbenix.fascinated.article;

/**
 * Holds only int constants, grouped by kind in nested classes. Nothing here computes or checks a
 * value, so every rule below is kept by hand. Each field is a static final int set from a literal,
 * which makes it a compile-time constant. Java copies such a number into every class compiled
 * against it, so renumbering an entry has no effect on callers until they are rebuilt as well.
 */
public final class ResourceIds {
    /**
     * Style identifiers. Across this class every value is distinct, and together they cover
     * 2131623936 to 2131624213, one step apart, with two numbers skipped. A new entry must take a
     * number not already used here, or two names would stand for the same value. Because these are
     * compile-time constants they can serve as case labels, and two names sharing a value would
     * stop any switch that lists both from compiling.
     */
    public static final class StyleIds {
        /**
         * Lowest value in the class. Every other style number here is at least this one.
         */
        public static final int AlertDialog_AppCompat = 2131623936;
        public static final int AlertDialog_AppCompat_Light = 2131623937;
        public static final int Animation_AppCompat_Dialog = 2131623938;
        public static final int Animation_AppCompat_DropDownUp = 2131623939;
        public static final int Animation_AppCompat_Tooltip = 2131623940;
        public static final int Animation_Design_BottomSheetDialog = 2131623941;
        public static final int AppButtonStyle = 2131623942;
        public static final int AppTheme = 2131623943;
        public static final int AppTheme_NonTranlucent = 2131623944;
        /**
         * By name this sorts before Base_AlertDialog_AppCompat, since 'Q' comes before '_'. Its
         * value, 2131624103, instead follows Base_Widget_Design_TabLayout at 2131624102, and the
         * next line drops back to 2131623945.
         */
        public static final int BaseQihooAccountTextViewStyle = 2131624103;
        public static final int BaseQihooAccountsDialog = 2131624104;
        public static final int Base_AlertDialog_AppCompat = 2131623945;
        public static final int Base_AlertDialog_AppCompat_Light = 2131623946;
        public static final int Base_Animation_AppCompat_Dialog = 2131623947;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131623948;
        public static final int Base_Animation_AppCompat_Tooltip = 2131623949;
        /**
         * Listed ahead of Base_DialogWindowTitle_AppCompat yet numbered one higher (2131623951
         * against 2131623950). Entries are ordered by name, not by value, so position in this list
         * says nothing about relative numbers; sort by value before picking a neighbouring or free
         * number.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623951;
        public static final int Base_DialogWindowTitle_AppCompat = 2131623950;
        public static final int Base_TextAppearance_AppCompat = 2131623952;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131623953;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131623954;
        public static final int Base_TextAppearance_AppCompat_Button = 2131623955;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131623956;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131623957;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131623958;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131623959;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131623960;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131623961;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131623962;
        public static final int Base_TextAppearance_AppCompat_Large = 2131623963;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623964;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623965;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623966;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131623967;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623968;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131623969;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623970;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623971;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623972;
        public static final int Base_TextAppearance_AppCompat_Small = 2131623973;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623974;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131623975;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623976;
        public static final int Base_TextAppearance_AppCompat_Title = 2131623977;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623978;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131623979;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623980;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623981;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623982;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623983;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623984;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623985;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623986;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623987;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623988;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623989;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623990;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623991;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623992;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623993;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623994;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623995;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623996;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623997;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131623998;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131623999;
        /**
         * The ThemeOverlay group runs from 2131624014 to 2131624020, numbered after the Base_Theme
         * group listed below it (2131624000 to 2131624013). The two ranges do not overlap.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131624014;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624015;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624016;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624017;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624018;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624019;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131624020;
        public static final int Base_Theme_AppCompat = 2131624000;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131624001;
        public static final int Base_Theme_AppCompat_Dialog = 2131624002;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624006;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624003;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624004;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624005;
        public static final int Base_Theme_AppCompat_Light = 2131624007;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624008;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131624009;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624013;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624010;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624011;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624012;
        /**
         * Version tags compare as text, so V7 is listed after V26. Its values, 2131624036 to
         * 2131624043, also follow V26's 2131624032 to 2131624035.
         */
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131624021;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624026;
        public static final int Base_V21_Theme_AppCompat = 2131624022;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131624023;
        public static final int Base_V21_Theme_AppCompat_Light = 2131624024;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624025;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131624027;
        public static final int Base_V22_Theme_AppCompat = 2131624028;
        public static final int Base_V22_Theme_AppCompat_Light = 2131624029;
        public static final int Base_V23_Theme_AppCompat = 2131624030;
        public static final int Base_V23_Theme_AppCompat_Light = 2131624031;
        public static final int Base_V26_Theme_AppCompat = 2131624032;
        public static final int Base_V26_Theme_AppCompat_Light = 2131624033;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131624034;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131624035;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624040;
        public static final int Base_V7_Theme_AppCompat = 2131624036;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131624037;
        public static final int Base_V7_Theme_AppCompat_Light = 2131624038;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624039;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624041;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131624042;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131624043;
        public static final int Base_Widget_AppCompat_ActionBar = 2131624044;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624045;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624046;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624047;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624048;
        public static final int Base_Widget_AppCompat_ActionButton = 2131624049;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624050;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624051;
        public static final int Base_Widget_AppCompat_ActionMode = 2131624052;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624053;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624054;
        public static final int Base_Widget_AppCompat_Button = 2131624055;
        /**
         * ButtonBar sorts before Button_ by name ('B' before '_'), but its value 2131624061 comes
         * after the Button_ entries at 2131624056 to 2131624060.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 2131624061;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624062;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131624056;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624057;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624058;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131624059;
        public static final int Base_Widget_AppCompat_Button_Small = 2131624060;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624063;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624064;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624065;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624066;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624067;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624068;
        public static final int Base_Widget_AppCompat_EditText = 2131624069;
        public static final int Base_Widget_AppCompat_ImageButton = 2131624070;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624071;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624072;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624073;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624074;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624075;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624076;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624077;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624078;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131624079;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624080;
        public static final int Base_Widget_AppCompat_ListView = 2131624081;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624082;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131624083;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131624084;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624085;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131624086;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131624087;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624088;
        public static final int Base_Widget_AppCompat_RatingBar = 2131624089;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624090;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624091;
        public static final int Base_Widget_AppCompat_SearchView = 2131624092;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624093;
        public static final int Base_Widget_AppCompat_SeekBar = 2131624094;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624095;
        public static final int Base_Widget_AppCompat_Spinner = 2131624096;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624097;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624098;
        public static final int Base_Widget_AppCompat_Toolbar = 2131624099;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624100;
        public static final int Base_Widget_Design_AppBarLayout = 2131624101;
        public static final int Base_Widget_Design_TabLayout = 2131624102;
        public static final int CommonBaseTheme = 2131624105;
        public static final int CommonDialogTheme = 2131624106;
        public static final int CommonTheme = 2131624107;
        public static final int DropDownListViewStyle = 2131624108;
        /**
         * No name in this class has 2131624109, the number between DropDownListViewStyle at
         * 2131624108 and this entry at 2131624110.
         */
        public static final int NPWidget = 2131624110;
        public static final int NPWidget_Holo_Light_NumberPicker = 2131624111;
        public static final int NPWidget_Holo_NumberPicker = 2131624112;
        public static final int NPWidget_NumberPicker = 2131624113;
        public static final int NoAnimation = 2131624114;
        public static final int NotificationInfo = 2131624115;
        public static final int NotificationTime = 2131624116;
        public static final int NotificationTitle = 2131624117;
        public static final int OperaAnimation = 2131624118;
        public static final int OpreaDialogTheme = 2131624119;
        public static final int Platform_AppCompat = 2131624120;
        public static final int Platform_AppCompat_Light = 2131624121;
        public static final int Platform_ThemeOverlay_AppCompat = 2131624122;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624123;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624124;
        public static final int Platform_V21_AppCompat = 2131624125;
        public static final int Platform_V21_AppCompat_Light = 2131624126;
        public static final int Platform_V25_AppCompat = 2131624127;
        public static final int Platform_V25_AppCompat_Light = 2131624128;
        public static final int Platform_Widget_AppCompat_Spinner = 2131624129;
        public static final int QPAppTheme = 2131624130;
        public static final int QPTranslucentTheme = 2131624131;
        public static final int QihooAccountEmptyDialog = 2131624132;
        public static final int QihooAccountsLogin = 2131624133;
        public static final int QihooPassiveDialog = 2131624134;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624135;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624136;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624137;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624138;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624139;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624140;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624146;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624141;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624142;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624143;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624144;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624145;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624147;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624148;
        /**
         * No name in this class has 2131624149, the number between
         * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow at 2131624148 and this entry at
         * 2131624150.
         */
        public static final int TextAppearance_AppCompat = 2131624150;
        public static final int TextAppearance_AppCompat_Body1 = 2131624151;
        public static final int TextAppearance_AppCompat_Body2 = 2131624152;
        public static final int TextAppearance_AppCompat_Button = 2131624153;
        public static final int TextAppearance_AppCompat_Caption = 2131624154;
        public static final int TextAppearance_AppCompat_Display1 = 2131624155;
        public static final int TextAppearance_AppCompat_Display2 = 2131624156;
        public static final int TextAppearance_AppCompat_Display3 = 2131624157;
        public static final int TextAppearance_AppCompat_Display4 = 2131624158;
        public static final int TextAppearance_AppCompat_Headline = 2131624159;
        public static final int TextAppearance_AppCompat_Inverse = 2131624160;
        public static final int TextAppearance_AppCompat_Large = 2131624161;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131624162;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624163;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624164;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624165;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624166;
        public static final int TextAppearance_AppCompat_Medium = 2131624167;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624168;
        public static final int TextAppearance_AppCompat_Menu = 2131624169;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624170;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624171;
        public static final int TextAppearance_AppCompat_Small = 2131624172;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131624173;
        public static final int TextAppearance_AppCompat_Subhead = 2131624174;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624175;
        public static final int TextAppearance_AppCompat_Title = 2131624176;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131624177;
        public static final int TextAppearance_AppCompat_Tooltip = 2131624178;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624179;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624180;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624181;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624182;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624183;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624184;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624185;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624186;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624187;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131624188;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624189;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624190;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624191;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624192;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624193;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624194;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624195;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131624196;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624197;
        public static final int TextAppearance_Compat_Notification = 2131624198;
        public static final int TextAppearance_Compat_Notification_Info = 2131624199;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624200;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624201;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624202;
        public static final int TextAppearance_Compat_Notification_Media = 2131624203;
        public static final int TextAppearance_Compat_Notification_Time = 2131624204;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624205;
        public static final int TextAppearance_Compat_Notification_Title = 2131624206;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624207;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624208;
        public static final int TextAppearance_Design_Counter = 2131624209;
        public static final int TextAppearance_Design_Counter_Overflow = 2131624210;
        public static final int TextAppearance_Design_Error = 2131624211;
        public static final int TextAppearance_Design_Hint = 2131624212;
        /**
         * Highest value in the class. 2147483647 - 2131624213 = 15859434 numbers remain before int
         * overflow, so entries that keep counting upward stay positive.
         */
        public static final int TextAppearance_Design_Snackbar_Message = 2131624213;
    }
}
