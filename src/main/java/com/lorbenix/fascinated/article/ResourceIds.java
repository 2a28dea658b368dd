/*
 * Maps resource names to int ids in eight nested classes, one per kind: styles, strings, layouts,
 * views (two classes), drawables (two classes) and animations. Values reach the fields in three
 * ways: as decimal or hexadecimal literals, as copies of the R field with the same name, or, for
 * 39 layout ids, by assignment in ArticleLayout's static block. There are no methods and no
 * mutable state, so callers only read fields. The one order that matters is that ArticleLayout's
 * static block runs on the first read of a field it assigns. The literal ranges of the different
 * kinds do not overlap, so a literal id from one class never equals a literal from another.
 */
package com.lorbenix.fascinated.article;

/**
 * Holds only int constants, grouped by kind in nested classes. Nothing here computes or checks a
 * value, so every rule below is kept by hand. A field set from a literal is a compile-time
 * constant. Java copies such a number into every class compiled against it, so renumbering an
 * entry has no effect on callers until they are rebuilt as well. Other fields are set in a static
 * block or from the generated R.
 */
public final class ResourceIds {
    /**
     * Style identifiers. Across this class every value is distinct, and together they cover
     * 2131623936 to 2131624396, one step apart, with a few numbers skipped. A new entry must take a
     * number not already used here, or two names would stand for the same value. Because these are
     * compile-time constants they can serve as case labels, and two names sharing a value would
     * stop any switch that lists both from compiling.
     */
    public static final class StyleIds {
        /**
         * Smallest value in StyleIds. The entries that follow rise by one in step with the names,
         * but that pairing breaks in many places below. To find a free number for a new style,
         * search every value in the class, not just the neighbouring lines.
         */
        public static final int AlertDialog_AppCompat = 2131623936;
        public static final int AlertDialog_AppCompat_Light = 2131623937;
        public static final int Animation_AppCompat_Dialog = 2131623938;
        public static final int Animation_AppCompat_DropDownUp = 2131623939;
        public static final int Animation_AppCompat_Tooltip = 2131623940;
        public static final int Animation_Design_BottomSheetDialog = 2131623941;
        public static final int AppButtonStyle = 2131623942;
        public static final int AppTheme = 2131623943;
        /**
         * The name is used exactly as spelled, and callers compile against this spelling, so
         * changing it means changing every caller in the same build.
         */
        public static final int AppTheme_NonTranlucent = 2131623944;
        /**
         * This entry and the next are declared among the A and B names but hold 2131624103 and
         * 2131624104. Those numbers follow Base_Widget_Design_TabLayout at 2131624102 and precede
         * CommonBaseTheme at 2131624105. Each value is a literal, so moving these lines elsewhere
         * in the class changes nothing: callers compile in the number, not the position.
         */
        public static final int BaseQihooAccountTextViewStyle = 2131624103;
        public static final int BaseQihooAccountsDialog = 2131624104;
        /**
         * The run picks up again at 2131623945, one past AppTheme_NonTranlucent at 2131623944,
         * after the two out-of-place lines above.
         */
        public static final int Base_AlertDialog_AppCompat = 2131623945;
        public static final int Base_AlertDialog_AppCompat_Light = 2131623946;
        public static final int Base_Animation_AppCompat_Dialog = 2131623947;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131623948;
        public static final int Base_Animation_AppCompat_Tooltip = 2131623949;
        /**
         * Source order and value order disagree here. This name holds 2131623951, while the
         * shorter Base_DialogWindowTitle_AppCompat on the next line holds 2131623950. Inserting a
         * style between two lines therefore says nothing about whether its number belongs between
         * theirs.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623951;
        public static final int Base_DialogWindowTitle_AppCompat = 2131623950;
        /**
         * Base_TextAppearance_AppCompat starts a run of 48 consecutive values, one per line, from
         * 2131623952 up to 2131623999 at Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
         */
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
         * The seven Base_ThemeOverlay entries hold 2131624014 to 2131624020, yet they are declared
         * before the Base_Theme entries, which hold the lower block 2131624000 to 2131624013.
         * Taken together, the two groups fill 2131624000 to 2131624020 with no gap.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131624014;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624015;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624016;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624017;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624018;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624019;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131624020;
        /**
         * Base_Theme_AppCompat at 2131624000 follows directly from the toolbar title text
         * appearance at 2131623999, even though seven overlay lines separate them in the source.
         */
        public static final int Base_Theme_AppCompat = 2131624000;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131624001;
        public static final int Base_Theme_AppCompat_Dialog = 2131624002;
        /**
         * DialogWhenLarge is declared before Dialog_Alert yet holds 2131624006, above the three
         * Dialog_ variants at 2131624003 to 2131624005. The Light group repeats this shape, with
         * 2131624013 after 2131624010 to 2131624012.
         */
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
         * The version-tagged entries continue the count from 2131624021, one past
         * Base_ThemeOverlay_AppCompat_Light, and run to 2131624043 at
         * Base_V7_Widget_AppCompat_Toolbar.
         */
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131624021;
        /**
         * An overlay is again declared ahead of the themes it follows in number: 2131624026 here
         * comes after the four Base_V21_Theme values 2131624022 to 2131624025.
         * Base_V7_ThemeOverlay_AppCompat_Dialog at 2131624040 repeats this after 2131624036 to
         * 2131624039.
         */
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
        /**
         * The Base_Widget entries take 59 consecutive values, from 2131624044 to 2131624102 at
         * Base_Widget_Design_TabLayout, which is the number just below the two entries near the
         * top of the class.
         */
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
         * ButtonBar and ButtonBar_AlertDialog hold 2131624061 and 2131624062, above the five
         * Button_ variants declared after them at 2131624056 to 2131624060. The plain
         * Widget_AppCompat block below has the same layout: ButtonBar at 2131624272 comes after
         * Button_Small at 2131624271.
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
        /**
         * CommonBaseTheme at 2131624105 completes the sequence begun by the two entries near the
         * top of the class at 2131624103 and 2131624104. The numbers run on across lines that sit
         * far apart in the source.
         */
        public static final int CommonBaseTheme = 2131624105;
        public static final int CommonDialogTheme = 2131624106;
        public static final int CommonTheme = 2131624107;
        /**
         * This entry holds 2131624108 and NPWidget on the next line holds 2131624110. 2131624109
         * lies between them and is one of the skipped numbers; check the whole class before a new
         * style takes it.
         */
        public static final int DropDownListViewStyle = 2131624108;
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
        /**
         * The Platform_ entries take 2131624120 to 2131624129, following OpreaDialogTheme at
         * 2131624119 without a gap.
         */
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
        /**
         * This line comes before the Search_DropDown lines, but its number, 2131624146, comes
         * after them, one past Search_DropDown_Text at 2131624145.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624146;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624141;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624142;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624143;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624144;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624145;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624147;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624148;
        /**
         * TextAppearance_AppCompat starts at 2131624150, two above the RtlUnderlay overflow entry
         * at 2131624148, so 2131624149 is skipped here.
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
        /**
         * The two Light_SearchResult and two Light_Widget_PopupMenu entries hold 2131624163 to
         * 2131624166, between Large_Inverse at 2131624162 and Medium at 2131624167.
         */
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
        /**
         * The ten Compat_Notification entries hold 2131624198 to 2131624207, one per line, ending
         * just below TextAppearance_Design_CollapsingToolbar_Expanded at 2131624208.
         */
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
        public static final int TextAppearance_Design_Snackbar_Message = 2131624213;
        /**
         * ThemeOverlay_AppCompat holds 2131624248, yet the line above holds 2131624213. The 34
         * numbers in between are declared further down: 2131624218 to 2131624247 on the Theme_
         * lines, and 2131624214 to 2131624217 on the four TextAppearance lines that follow them.
         */
        public static final int ThemeOverlay_AppCompat = 2131624248;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131624249;
        public static final int ThemeOverlay_AppCompat_Dark = 2131624250;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624251;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131624252;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624253;
        public static final int ThemeOverlay_AppCompat_Light = 2131624254;
        /**
         * The Theme_ entries take 2131624218 up to 2131624247, the number just below
         * ThemeOverlay_AppCompat. Reading top to bottom hides that these two groups are adjacent
         * in value.
         */
        public static final int Theme_AppCompat = 2131624218;
        public static final int Theme_AppCompat_CompactMenu = 2131624219;
        public static final int Theme_AppCompat_DayNight = 2131624220;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624221;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131624222;
        /**
         * DialogWhenLarge holds 2131624225, after Dialog_Alert at 2131624223 and Dialog_MinWidth
         * at 2131624224, which are declared below it. The plain and Light Theme_AppCompat groups
         * repeat this with 2131624230 and 2131624236.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624225;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624223;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624224;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624226;
        public static final int Theme_AppCompat_Dialog = 2131624227;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131624230;
        public static final int Theme_AppCompat_Dialog_Alert = 2131624228;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131624229;
        public static final int Theme_AppCompat_Light = 2131624231;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131624232;
        public static final int Theme_AppCompat_Light_Dialog = 2131624233;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624236;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624234;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624235;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131624237;
        public static final int Theme_AppCompat_NoActionBar = 2131624238;
        public static final int Theme_Design = 2131624239;
        public static final int Theme_Design_BottomSheetDialog = 2131624240;
        public static final int Theme_Design_Light = 2131624241;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131624242;
        public static final int Theme_Design_Light_NoActionBar = 2131624243;
        public static final int Theme_Design_NoActionBar = 2131624244;
        /**
         * This entry and the next hold 2131624245 and 2131624246. The entry after them ends the
         * Theme_ run at 2131624247.
         */
        public static final int Theme_Dialog_TTDownload = 2131624245;
        public static final int Theme_Dialog_TTDownloadOld = 2131624246;
        public static final int Theme_UMDefault = 2131624247;
        /**
         * These four TextAppearance entries are declared after the Theme_ group but hold
         * 2131624214 to 2131624217. They fill the space between the snackbar message appearance at
         * 2131624213 and Theme_AppCompat at 2131624218.
         */
        public static final int TextAppearance_Design_Tab = 2131624214;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624215;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624216;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624217;
        /**
         * Widget_AppCompat_ActionBar at 2131624255 resumes one past ThemeOverlay_AppCompat_Light
         * at 2131624254. The Widget_ group then fills 86 consecutive values up to
         * Widget_Support_CoordinatorLayout at 2131624340; within it, only the ButtonBar pair sits
         * above the Button_ lines declared after it.
         */
        public static final int Widget_AppCompat_ActionBar = 2131624255;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131624256;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131624257;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131624258;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131624259;
        public static final int Widget_AppCompat_ActionButton = 2131624260;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624261;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131624262;
        public static final int Widget_AppCompat_ActionMode = 2131624263;
        public static final int Widget_AppCompat_ActivityChooserView = 2131624264;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131624265;
        public static final int Widget_AppCompat_Button = 2131624266;
        public static final int Widget_AppCompat_ButtonBar = 2131624272;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624273;
        public static final int Widget_AppCompat_Button_Borderless = 2131624267;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624268;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624269;
        public static final int Widget_AppCompat_Button_Colored = 2131624270;
        public static final int Widget_AppCompat_Button_Small = 2131624271;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624274;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624275;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131624276;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131624277;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624278;
        public static final int Widget_AppCompat_EditText = 2131624279;
        public static final int Widget_AppCompat_ImageButton = 2131624280;
        public static final int Widget_AppCompat_Light_ActionBar = 2131624281;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624282;
        /**
         * Each _Inverse entry in the Light ActionBar group takes the number right after its plain
         * counterpart. For example, TabBar holds 2131624284 and TabBar_Inverse holds 2131624285.
         */
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624283;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624284;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624285;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624286;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624287;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624288;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624289;
        public static final int Widget_AppCompat_Light_ActionButton = 2131624290;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624291;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624292;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624293;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624294;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624295;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624296;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624297;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624298;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131624299;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624300;
        public static final int Widget_AppCompat_Light_SearchView = 2131624301;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624302;
        public static final int Widget_AppCompat_ListMenuView = 2131624303;
        public static final int Widget_AppCompat_ListPopupWindow = 2131624304;
        public static final int Widget_AppCompat_ListView = 2131624305;
        public static final int Widget_AppCompat_ListView_DropDown = 2131624306;
        public static final int Widget_AppCompat_ListView_Menu = 2131624307;
        public static final int Widget_AppCompat_PopupMenu = 2131624308;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624309;
        public static final int Widget_AppCompat_PopupWindow = 2131624310;
        public static final int Widget_AppCompat_ProgressBar = 2131624311;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624312;
        public static final int Widget_AppCompat_RatingBar = 2131624313;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131624314;
        public static final int Widget_AppCompat_RatingBar_Small = 2131624315;
        public static final int Widget_AppCompat_SearchView = 2131624316;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131624317;
        public static final int Widget_AppCompat_SeekBar = 2131624318;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131624319;
        public static final int Widget_AppCompat_Spinner = 2131624320;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131624321;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624322;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131624323;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624324;
        public static final int Widget_AppCompat_Toolbar = 2131624325;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624326;
        public static final int Widget_Compat_NotificationActionContainer = 2131624327;
        public static final int Widget_Compat_NotificationActionText = 2131624328;
        public static final int Widget_Design_AppBarLayout = 2131624329;
        public static final int Widget_Design_BottomNavigationView = 2131624330;
        public static final int Widget_Design_BottomSheet_Modal = 2131624331;
        public static final int Widget_Design_CollapsingToolbar = 2131624332;
        public static final int Widget_Design_CoordinatorLayout = 2131624333;
        public static final int Widget_Design_FloatingActionButton = 2131624334;
        public static final int Widget_Design_NavigationView = 2131624335;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624336;
        public static final int Widget_Design_Snackbar = 2131624337;
        public static final int Widget_Design_TabLayout = 2131624338;
        public static final int Widget_Design_TextInputLayout = 2131624339;
        public static final int Widget_Support_CoordinatorLayout = 2131624340;
        /**
         * WindowAnimationStyle at 2131624341 is the last capitalised name. The lower-case names
         * continue at 2131624342 with no gap, so both kinds of name share one count.
         */
        public static final int WindowAnimationStyle = 2131624341;
        public static final int activity_animation = 2131624342;
        public static final int activity_noexit_animation = 2131624343;
        public static final int appdownloader_style_detail_download_progress_bar = 2131624344;
        public static final int appdownloader_style_notification_text = 2131624345;
        public static final int appdownloader_style_notification_title = 2131624346;
        public static final int appdownloader_style_progress_bar = 2131624347;
        public static final int bottom_in_dialog_style = 2131624348;
        public static final int bottom_in_dialog_theme = 2131624349;
        public static final int bottom_in_theme = 2131624350;
        /**
         * bottom_in_theme holds 2131624350 and this entry holds 2131624353. Of the two numbers
         * between, 2131624351 belongs to common_dialog_theme at the end of the class and
         * 2131624352 is skipped.
         */
        public static final int growing_dialog_theme = 2131624353;
        public static final int progressbar_text = 2131624354;
        public static final int qihoo_accounts_country_group_item_style = 2131624355;
        public static final int qihoo_accounts_country_item_style = 2131624356;
        public static final int qihoo_accounts_country_item_zone_style = 2131624357;
        public static final int qihoo_accounts_dialog_style = 2131624358;
        public static final int qihoo_accounts_input_edit_style = 2131624359;
        public static final int qihoo_accounts_input_item_style = 2131624360;
        public static final int qihoo_accounts_input_item_style_account = 2131624361;
        public static final int qihoo_accounts_jump_btn_style = 2131624362;
        public static final int qihoo_accounts_landscape_style = 2131624363;
        public static final int qihoo_accounts_main_btn_border_style = 2131624364;
        public static final int qihoo_accounts_main_btn_style = 2131624365;
        public static final int qihoo_accounts_sec_way_content_style = 2131624366;
        public static final int qihoo_accounts_sec_way_label_style = 2131624367;
        public static final int qihoo_accounts_sec_ways_verify_line = 2131624368;
        public static final int qihoo_accounts_special_title = 2131624369;
        public static final int qihoo_accounts_special_title_sub = 2131624370;
        public static final int qihoo_accounts_sub_title_style = 2131624371;
        public static final int qihoo_accounts_top_tips_style = 2131624372;
        public static final int qihoo_accounts_top_title_back_style = 2131624373;
        public static final int qihoo_accounts_top_title_right_style = 2131624374;
        public static final int qihoo_accounts_top_title_style = 2131624375;
        public static final int qihoo_accounts_top_title_text_style = 2131624376;
        public static final int same_dialog_theme = 2131624377;
        public static final int sheild_dialog_theme = 2131624378;
        public static final int style_progress_bar = 2131624379;
        public static final int toast_dialog_theme = 2131624380;
        public static final int tran_dialog_theme = 2131624381;
        public static final int transparent_bottom_in_dialog_theme = 2131624382;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131624383;
        public static final int tt_back_view = 2131624384;
        public static final int tt_custom_dialog = 2131624385;
        public static final int tt_dislikeDialog = 2131624386;
        public static final int tt_dislikeDialogAnimation = 2131624387;
        public static final int tt_ss_popup_toast_anim = 2131624388;
        public static final int tt_wg_insert_dialog = 2131624389;
        public static final int ucrop_ImageViewWidgetIcon = 2131624390;
        public static final int ucrop_TextViewCropAspectRatio = 2131624391;
        public static final int ucrop_TextViewWidgetText = 2131624392;
        public static final int ucrop_WrapperIconState = 2131624393;
        public static final int ucrop_WrapperRotateButton = 2131624394;
        public static final int umeng_socialize_popup_dialog = 2131624395;
        /**
         * update_pb at 2131624396 is the highest value in StyleIds and the top of the range given
         * in the class comment.
         */
        public static final int update_pb = 2131624396;
        /**
         * Declared last but numbered 2131624351, inside the lower-case run. A literal's position
         * in the source has no effect, so an entry can go anywhere in the class as long as its
         * number is not already taken.
         */
        public static final int common_dialog_theme = 2131624351;
    }

    /**
     * 字符串相关
     */
    public static final class StringIds {
        /**
         * StringIds values start here at 2131558400 and stay at or below 2131559418, wholly
         * beneath StyleIds, which begins at 2131623936. A string id from this class therefore
         * never equals a style id from the class above.
         */
        public static final int Cancel = 2131558400;
        public static final int Downloading = 2131558401;
        /**
         * Ending holds 2131558402 and the next line holds 2131558404. 2131558403 is Net_Error,
         * declared far below among the unsorted entries.
         */
        public static final int Ending = 2131558402;
        public static final int NotContentGoBtn = 2131558404;
        public static final int NotContentMessge = 2131558405;
        public static final int OK = 2131558406;
        public static final int RetryMessge = 2131558407;
        /**
         * The abc_ strings take 29 consecutive values, one per line, from 2131558408 to
         * 2131558436.
         */
        public static final int abc_action_bar_home_description = 2131558408;
        public static final int abc_action_bar_up_description = 2131558409;
        public static final int abc_action_menu_overflow_description = 2131558410;
        public static final int abc_action_mode_done = 2131558411;
        public static final int abc_activity_chooser_view_see_all = 2131558412;
        public static final int abc_activitychooserview_choose_application = 2131558413;
        public static final int abc_capital_off = 2131558414;
        public static final int abc_capital_on = 2131558415;
        public static final int abc_font_family_body_1_material = 2131558416;
        public static final int abc_font_family_body_2_material = 2131558417;
        public static final int abc_font_family_button_material = 2131558418;
        public static final int abc_font_family_caption_material = 2131558419;
        public static final int abc_font_family_display_1_material = 2131558420;
        public static final int abc_font_family_display_2_material = 2131558421;
        public static final int abc_font_family_display_3_material = 2131558422;
        public static final int abc_font_family_display_4_material = 2131558423;
        public static final int abc_font_family_headline_material = 2131558424;
        public static final int abc_font_family_menu_material = 2131558425;
        public static final int abc_font_family_subhead_material = 2131558426;
        public static final int abc_font_family_title_material = 2131558427;
        public static final int abc_search_hint = 2131558428;
        public static final int abc_searchview_description_clear = 2131558429;
        public static final int abc_searchview_description_query = 2131558430;
        public static final int abc_searchview_description_search = 2131558431;
        public static final int abc_searchview_description_submit = 2131558432;
        public static final int abc_searchview_description_voice = 2131558433;
        public static final int abc_shareactionprovider_share_with = 2131558434;
        public static final int abc_shareactionprovider_share_with_application = 2131558435;
        public static final int abc_toolbar_collapse_description = 2131558436;
        /**
         * add_qqgroup holds 2131558437 and album on the next line holds 2131558439, skipping
         * 2131558438. The next number after album, 2131558440, is answer_num_text, declared lower
         * down.
         */
        public static final int add_qqgroup = 2131558437;
        public static final int album = 2131558439;
        public static final int app_name = 2131558441;
        public static final int appbar_scrolling_view_behavior = 2131558442;
        /**
         * The appdownloader_ strings take 36 consecutive values, from 2131558443 to 2131558478, in
         * step with the lines.
         */
        public static final int appdownloader_button_cancel_download = 2131558443;
        public static final int appdownloader_button_queue_for_wifi = 2131558444;
        public static final int appdownloader_button_start_now = 2131558445;
        public static final int appdownloader_download_percent = 2131558446;
        public static final int appdownloader_download_remaining = 2131558447;
        public static final int appdownloader_download_unknown_title = 2131558448;
        public static final int appdownloader_duration_hours = 2131558449;
        public static final int appdownloader_duration_minutes = 2131558450;
        public static final int appdownloader_duration_seconds = 2131558451;
        public static final int appdownloader_label_cancel = 2131558452;
        public static final int appdownloader_label_ok = 2131558453;
        public static final int appdownloader_notification_download = 2131558454;
        public static final int appdownloader_notification_download_complete_open = 2131558455;
        public static final int appdownloader_notification_download_complete_with_install = 2131558456;
        public static final int appdownloader_notification_download_complete_without_install = 2131558457;
        public static final int appdownloader_notification_download_delete = 2131558458;
        public static final int appdownloader_notification_download_failed = 2131558459;
        public static final int appdownloader_notification_download_install = 2131558460;
        public static final int appdownloader_notification_download_open = 2131558461;
        public static final int appdownloader_notification_download_pause = 2131558462;
        public static final int appdownloader_notification_download_restart = 2131558463;
        public static final int appdownloader_notification_download_resume = 2131558464;
        public static final int appdownloader_notification_download_space_failed = 2131558465;
        public static final int appdownloader_notification_downloading = 2131558466;
        public static final int appdownloader_notification_need_wifi_for_size = 2131558467;
        public static final int appdownloader_notification_paused_in_background = 2131558468;
        public static final int appdownloader_notification_prepare = 2131558469;
        public static final int appdownloader_notification_request_btn_no = 2131558470;
        public static final int appdownloader_notification_request_btn_yes = 2131558471;
        public static final int appdownloader_notification_request_message = 2131558472;
        public static final int appdownloader_notification_request_title = 2131558473;
        public static final int appdownloader_tip = 2131558474;
        public static final int appdownloader_wifi_recommended_body = 2131558475;
        public static final int appdownloader_wifi_recommended_title = 2131558476;
        public static final int appdownloader_wifi_required_body = 2131558477;
        public static final int appdownloader_wifi_required_title = 2131558478;
        /**
         * articledetail_copyright_1 holds 2131558484. The five values just below it, 2131558479 to
         * 2131558483, are the article_tab_ entries, and the three just above it are the other
         * articledetail_copyright_ entries; both groups are declared further down.
         */
        public static final int articledetail_copyright_1 = 2131558484;
        /**
         * No field in StringIds holds a value from 2131558488 to 2131558544. This entry at
         * 2131558545 is the first number after the articledetail_copyright_ block at 2131558484 to
         * 2131558487.
         */
        public static final int audiolib_4G_play_dialog = 2131558545;
        public static final int blacklist = 2131558547;
        /**
         * bottom_sheet_behavior at 2131558586 follows blacklist at 2131558547. No string field
         * holds 2131558548 to 2131558585.
         */
        public static final int bottom_sheet_behavior = 2131558586;
        public static final int cache_clear_0 = 2131558587;
        public static final int cache_clear_lable = 2131558588;
        public static final int cache_clear_suc = 2131558589;
        public static final int camera = 2131558590;
        public static final int camera_no_has = 2131558591;
        public static final int camera_no_out = 2131558592;
        public static final int camera_no_premi = 2131558593;
        public static final int cancel_sheild = 2131558594;
        public static final int cant_login = 2131558595;
        public static final int character_counter_pattern = 2131558596;
        public static final int choose_your_avatar = 2131558597;
        /**
         * choose_your_avatar holds 2131558597 and click_ref holds 2131558599, so 2131558598 is
         * skipped.
         */
        public static final int click_ref = 2131558599;
        public static final int collect_tip_cancel = 2131558600;
        public static final int collect_tip_suc = 2131558601;
        public static final int comment_complete_cnt_empty = 2131558602;
        public static final int comment_complete_cnt_max = 2131558603;
        public static final int comment_complete_ok = 2131558604;
        public static final int comment_create = 2131558605;
        public static final int comment_create_top = 2131558606;
        public static final int comment_dialog_back_cancel = 2131558607;
        public static final int comment_dialog_back_cnt = 2131558608;
        public static final int comment_dialog_back_ok = 2131558609;
        public static final int comment_dialog_fix_ok_cnt = 2131558610;
        public static final int comment_image_add_hint = 2131558611;
        public static final int comment_key_null = 2131558612;
        public static final int comment_list_empty = 2131558613;
        public static final int comment_list_lable = 2131558614;
        public static final int comment_normal_cnt_hint = 2131558615;
        /**
         * 2131558616, one below this value, is comment_num_text, declared further down. Once that
         * line is counted, the comment_ strings form an unbroken run from 2131558602 to
         * 2131558619.
         */
        public static final int comment_reply_nickname_label = 2131558617;
        public static final int comment_topic_title_prefix = 2131558618;
        public static final int comment_user_null_tip = 2131558619;
        public static final int common_uploading = 2131558620;
        /**
         * The creator_ strings take 106 consecutive values, one per line, from 2131558621 here to
         * 2131558726 at creator_web_url_hint.
         */
        public static final int creator_add = 2131558621;
        public static final int creator_at_again_error = 2131558622;
        public static final int creator_at_max = 2131558623;
        public static final int creator_audio = 2131558624;
        public static final int creator_audio_add = 2131558625;
        public static final int creator_audio_lable = 2131558626;
        public static final int creator_audio_send_dialog = 2131558627;
        public static final int creator_block_choose_lable1 = 2131558628;
        public static final int creator_block_choose_lable2 = 2131558629;
        public static final int creator_block_choose_max = 2131558630;
        public static final int creator_block_choose_tips = 2131558631;
        public static final int creator_block_choose_top = 2131558632;
        public static final int creator_complete_audio_empty = 2131558633;
        public static final int creator_complete_cnt_empty = 2131558634;
        public static final int creator_complete_cnt_max = 2131558635;
        public static final int creator_complete_cover_empty = 2131558636;
        public static final int creator_complete_gametool_bg_empty = 2131558637;
        public static final int creator_complete_gametool_cnt_max = 2131558638;
        public static final int creator_complete_gametool_image_empty = 2131558639;
        public static final int creator_complete_gametool_title_max = 2131558640;
        public static final int creator_complete_ok = 2131558641;
        public static final int creator_complete_tag_empty = 2131558642;
        public static final int creator_complete_title_empty = 2131558643;
        public static final int creator_complete_title_max = 2131558644;
        public static final int creator_complete_title_min = 2131558645;
        public static final int creator_complete_video_empty = 2131558646;
        public static final int creator_complete_web_cnt_max = 2131558647;
        public static final int creator_complete_web_empty = 2131558648;
        public static final int creator_complete_web_error = 2131558649;
        public static final int creator_copyright = 2131558650;
        public static final int creator_copyright_cant_modify = 2131558651;
        public static final int creator_copyright_cant_reprint = 2131558652;
        public static final int creator_copyright_default = 2131558653;
        public static final int creator_cover_add = 2131558654;
        public static final int creator_create = 2131558655;
        public static final int creator_default = 2131558656;
        public static final int creator_dialog_back_cancel = 2131558657;
        public static final int creator_dialog_back_cnt = 2131558658;
        public static final int creator_dialog_back_ok = 2131558659;
        public static final int creator_dialog_cache_cnt = 2131558660;
        public static final int creator_dialog_cache_reset = 2131558661;
        public static final int creator_dialog_cache_use = 2131558662;
        public static final int creator_dialog_fix_ok_cnt = 2131558663;
        public static final int creator_gametool = 2131558664;
        public static final int creator_img_add = 2131558665;
        public static final int creator_img_add_max_lable = 2131558666;
        public static final int creator_modify_check_ing = 2131558667;
        public static final int creator_modify_ok = 2131558668;
        public static final int creator_normal = 2131558669;
        public static final int creator_normal_cnt_hint = 2131558670;
        public static final int creator_normal_lable = 2131558671;
        public static final int creator_normal_title_hint = 2131558672;
        public static final int creator_qa = 2131558673;
        public static final int creator_qa_cnt_hint = 2131558674;
        public static final int creator_qa_lable = 2131558675;
        public static final int creator_qa_title_hint = 2131558676;
        public static final int creator_tag_add = 2131558677;
        public static final int creator_tag_add_again = 2131558678;
        public static final int creator_tag_add_block_error = 2131558679;
        public static final int creator_tag_add_length_max = 2131558680;
        public static final int creator_tag_add_max = 2131558681;
        public static final int creator_tag_choose = 2131558682;
        public static final int creator_tag_choose_block_go = 2131558683;
        public static final int creator_tag_choose_block_lable1 = 2131558684;
        public static final int creator_tag_choose_block_lable2 = 2131558685;
        public static final int creator_tag_choose_block_reset = 2131558686;
        public static final int creator_tag_choose_edit_hint = 2131558687;
        public static final int creator_tag_choose_ok = 2131558688;
        public static final int creator_tag_choose_recommend_lable = 2131558689;
        public static final int creator_tag_choose_used_lable = 2131558690;
        public static final int creator_tag_null_block = 2131558691;
        public static final int creator_tool_cnt_hint = 2131558692;
        public static final int creator_tool_title_hint = 2131558693;
        public static final int creator_video = 2131558694;
        public static final int creator_video_add = 2131558695;
        public static final int creator_video_choose_error_109 = 2131558696;
        public static final int creator_video_lable = 2131558697;
        public static final int creator_video_send_dialog = 2131558698;
        public static final int creator_video_title_hint = 2131558699;
        public static final int creator_vote = 2131558700;
        public static final int creator_vote_cnt_hint = 2131558701;
        public static final int creator_vote_deadline_option = 2131558702;
        public static final int creator_vote_lable = 2131558703;
        public static final int creator_vote_option_add = 2131558704;
        public static final int creator_vote_option_count_error = 2131558705;
        public static final int creator_vote_option_count_lable = 2131558706;
        public static final int creator_vote_option_count_max = 2131558707;
        public static final int creator_vote_option_count_min = 2131558708;
        public static final int creator_vote_option_deadline_error = 2131558709;
        public static final int creator_vote_option_deadline_hint = 2131558710;
        public static final int creator_vote_option_deadline_lable = 2131558711;
        public static final int creator_vote_option_deadline_lable_r = 2131558712;
        public static final int creator_vote_option_hint = 2131558713;
        public static final int creator_vote_option_img_error = 2131558714;
        public static final int creator_vote_option_img_text_max = 2131558715;
        public static final int creator_vote_option_text_text_max = 2131558716;
        public static final int creator_vote_tab_text = 2131558717;
        public static final int creator_vote_tab_withimage = 2131558718;
        public static final int creator_vote_title_hint = 2131558719;
        public static final int creator_web = 2131558720;
        public static final int creator_web_cnt_hint = 2131558721;
        public static final int creator_web_lable = 2131558722;
        public static final int creator_web_lable1 = 2131558723;
        public static final int creator_web_lable2 = 2131558724;
        public static final int creator_web_title_hint = 2131558725;
        public static final int creator_web_url_hint = 2131558726;
        public static final int default_filedownloader_notification_content = 2131558727;
        public static final int default_filedownloader_notification_title = 2131558728;
        public static final int deleteing = 2131558729;
        /**
         * The european_gas_ strings hold 2131558730 to 2131558742, following deleteing at
         * 2131558729 and followed by fans_count at 2131558743.
         */
        public static final int european_gas_notice_title = 2131558730;
        public static final int european_gas_num = 2131558731;
        public static final int european_gas_rank_all = 2131558732;
        public static final int european_gas_rank_num = 2131558733;
        public static final int european_gas_rank_title = 2131558734;
        public static final int european_gas_rank_today = 2131558735;
        public static final int european_gas_rank_top = 2131558736;
        public static final int european_gas_rank_yesterday = 2131558737;
        public static final int european_gas_result_title = 2131558738;
        public static final int european_gas_share = 2131558739;
        public static final int european_gas_user_no_name = 2131558740;
        public static final int european_gas_user_no_update = 2131558741;
        public static final int european_gas_user_rank_title = 2131558742;
        public static final int fans_count = 2131558743;
        public static final int feedback_completed_dialog_confirm = 2131558744;
        public static final int feedback_completed_dialog_content = 2131558745;
        public static final int feedback_completed_dialog_title = 2131558746;
        public static final int feedback_fails = 2131558747;
        public static final int feedback_msg_shortage = 2131558748;
        public static final int feedback_net_inavailable = 2131558749;
        public static final int feelback_to_us = 2131558750;
        public static final int few_days_ago = 2131558751;
        public static final int few_hours_ago = 2131558752;
        public static final int few_minute_ago = 2131558753;
        public static final int few_month_ago = 2131558754;
        public static final int few_years_ago = 2131558755;
        public static final int filter_black_cancel_ok = 2131558756;
        public static final int filter_black_dialog_msg = 2131558757;
        public static final int filter_black_ok = 2131558758;
        public static final int flutter_4g_ding = 2131558759;
        public static final int flutter_4g_dtip = 2131558760;
        public static final int follow_count = 2131558761;
        public static final int global_date_one_years_ago = 2131558762;
        public static final int gologin = 2131558763;
        /**
         * head_refresh_lable1 at 2131558767 follows gologin at 2131558763. The three numbers
         * between are held by no field in this class.
         */
        public static final int head_refresh_lable1 = 2131558767;
        public static final int head_refresh_lable2 = 2131558768;
        public static final int his_page = 2131558769;
        public static final int hot_text = 2131558770;
        public static final int iknow = 2131558771;
        /**
         * image_downloaded and image_downloading hold 2131558777 and 2131558778, after iknow at
         * 2131558771. Two lines down, image_url_empty jumps to 2131558797.
         */
        public static final int image_downloaded = 2131558777;
        public static final int image_downloading = 2131558778;
        public static final int image_url_empty = 2131558797;
        public static final int img_detail_deled = 2131558798;
        public static final int img_detail_ding = 2131558799;
        public static final int img_detail_download = 2131558800;
        public static final int img_detail_downloaded = 2131558801;
        public static final int img_detail_downloading = 2131558802;
        public static final int img_detail_size = 2131558803;
        public static final int interact_edit_hint = 2131558804;
        public static final int language = 2131558805;
        public static final int lateron = 2131558806;
        public static final int like_tip_cancel = 2131558808;
        public static final int like_tip_suc = 2131558809;
        public static final int load_image_tips = 2131558810;
        /**
         * The loading_name_ suffixes are ordered as text, and the values follow that order: 1, 10,
         * 11 through 19, then 2, 20 and so on. Do not derive loading_name_n by adding n minus 1 to
         * loading_name_1: for n = 2 that gives 2131558812, which is loading_name_10. The real
         * loading_name_2 is 2131558822, eleven past loading_name_1.
         */
        public static final int loading_name_1 = 2131558811;
        public static final int loading_name_10 = 2131558812;
        public static final int loading_name_11 = 2131558813;
        public static final int loading_name_12 = 2131558814;
        public static final int loading_name_13 = 2131558815;
        public static final int loading_name_14 = 2131558816;
        public static final int loading_name_15 = 2131558817;
        public static final int loading_name_16 = 2131558818;
        public static final int loading_name_17 = 2131558819;
        public static final int loading_name_18 = 2131558820;
        public static final int loading_name_19 = 2131558821;
        public static final int loading_name_2 = 2131558822;
        public static final int loading_name_20 = 2131558823;
        public static final int loading_name_21 = 2131558824;
        public static final int loading_name_22 = 2131558825;
        public static final int loading_name_23 = 2131558826;
        public static final int loading_name_24 = 2131558827;
        public static final int loading_name_25 = 2131558828;
        public static final int loading_name_26 = 2131558829;
        public static final int loading_name_27 = 2131558830;
        public static final int loading_name_28 = 2131558831;
        public static final int loading_name_29 = 2131558832;
        public static final int loading_name_3 = 2131558833;
        public static final int loading_name_30 = 2131558834;
        public static final int loading_name_31 = 2131558835;
        public static final int loading_name_32 = 2131558836;
        public static final int loading_name_33 = 2131558837;
        public static final int loading_name_34 = 2131558838;
        public static final int loading_name_35 = 2131558839;
        public static final int loading_name_36 = 2131558840;
        public static final int loading_name_37 = 2131558841;
        public static final int loading_name_38 = 2131558842;
        public static final int loading_name_39 = 2131558843;
        public static final int loading_name_4 = 2131558844;
        public static final int loading_name_40 = 2131558845;
        public static final int loading_name_41 = 2131558846;
        public static final int loading_name_5 = 2131558847;
        public static final int loading_name_6 = 2131558848;
        public static final int loading_name_7 = 2131558849;
        public static final int loading_name_8 = 2131558850;
        public static final int loading_name_9 = 2131558851;
        /**
         * The loading_text_ entries are ordered exactly like the loading_name_ entries, so each
         * loading_text_ field is the loading_name_ field with the same suffix plus 41. For
         * example, loading_text_1 at 2131558852 is loading_name_1 at 2131558811 plus 41, and
         * loading_text_41 at 2131558887 is loading_name_41 at 2131558846 plus 41.
         */
        public static final int loading_text_1 = 2131558852;
        public static final int loading_text_10 = 2131558853;
        public static final int loading_text_11 = 2131558854;
        public static final int loading_text_12 = 2131558855;
        public static final int loading_text_13 = 2131558856;
        public static final int loading_text_14 = 2131558857;
        public static final int loading_text_15 = 2131558858;
        public static final int loading_text_16 = 2131558859;
        public static final int loading_text_17 = 2131558860;
        public static final int loading_text_18 = 2131558861;
        public static final int loading_text_19 = 2131558862;
        public static final int loading_text_2 = 2131558863;
        public static final int loading_text_20 = 2131558864;
        public static final int loading_text_21 = 2131558865;
        public static final int loading_text_22 = 2131558866;
        public static final int loading_text_23 = 2131558867;
        public static final int loading_text_24 = 2131558868;
        public static final int loading_text_25 = 2131558869;
        public static final int loading_text_26 = 2131558870;
        public static final int loading_text_27 = 2131558871;
        public static final int loading_text_28 = 2131558872;
        public static final int loading_text_29 = 2131558873;
        public static final int loading_text_3 = 2131558874;
        public static final int loading_text_30 = 2131558875;
        public static final int loading_text_31 = 2131558876;
        public static final int loading_text_32 = 2131558877;
        public static final int loading_text_33 = 2131558878;
        public static final int loading_text_34 = 2131558879;
        public static final int loading_text_35 = 2131558880;
        public static final int loading_text_36 = 2131558881;
        public static final int loading_text_37 = 2131558882;
        public static final int loading_text_38 = 2131558883;
        public static final int loading_text_39 = 2131558884;
        public static final int loading_text_4 = 2131558885;
        public static final int loading_text_40 = 2131558886;
        public static final int loading_text_41 = 2131558887;
        public static final int loading_text_5 = 2131558888;
        public static final int loading_text_6 = 2131558889;
        public static final int loading_text_7 = 2131558890;
        public static final int loading_text_8 = 2131558891;
        public static final int loading_text_9 = 2131558892;
        /**
         * The local_image_ strings hold 2131558893 to 2131558902, and local_video_max_tip
         * continues at 2131558903.
         */
        public static final int local_image_compressing = 2131558893;
        public static final int local_image_max_tip = 2131558894;
        public static final int local_image_net_error = 2131558895;
        public static final int local_image_ok = 2131558896;
        public static final int local_image_ok_c = 2131558897;
        public static final int local_image_pic_count = 2131558898;
        public static final int local_image_preview = 2131558899;
        public static final int local_image_save_error = 2131558900;
        public static final int local_image_save_ok = 2131558901;
        public static final int local_image_top = 2131558902;
        public static final int local_video_max_tip = 2131558903;
        public static final int login_error = 2131558904;
        public static final int login_error_tips = 2131558905;
        /**
         * The magic and magicpower_ strings take 2131558906 to 2131558923 in line order.
         */
        public static final int magic_count = 2131558906;
        public static final int magic_pop_syssend_cnt = 2131558907;
        public static final int magicpower_expired = 2131558908;
        public static final int magicpower_from_topic = 2131558909;
        public static final int magicpower_get_time = 2131558910;
        public static final int magicpower_magic_ticket = 2131558911;
        public static final int magicpower_magic_value = 2131558912;
        public static final int magicpower_my_magic_introduce = 2131558913;
        public static final int magicpower_my_magic_no_ticket = 2131558914;
        public static final int magicpower_my_magic_ticket_info = 2131558915;
        public static final int magicpower_my_magic_ticket_introduction = 2131558916;
        public static final int magicpower_my_magic_ticket_title = 2131558917;
        public static final int magicpower_my_magic_ticket_total = 2131558918;
        public static final int magicpower_my_magic_title = 2131558919;
        public static final int magicpower_my_receive_magic = 2131558920;
        public static final int magicpower_no_magic = 2131558921;
        public static final int magicpower_reward_topic_loading = 2131558922;
        public static final int magicpower_used_magic_rank_title = 2131558923;
        public static final int mocomment_del_msg = 2131558924;
        public static final int motopic_del_msg = 2131558925;
        public static final int moxi_complete_cnt_max = 2131558926;
        public static final int moxi_create_hint = 2131558927;
        public static final int moxi_create_i_hint = 2131558928;
        public static final int moxi_create_top = 2131558929;
        /**
         * my_settings holds 2131558931 while moxi_create_top above holds 2131558929, so 2131558930
         * is skipped.
         */
        public static final int my_settings = 2131558931;
        public static final int myanswer = 2131558932;
        public static final int myanswer_count = 2131558933;
        public static final int myblacklist_tag_count = 2131558934;
        public static final int myblacklist_user_count = 2131558935;
        public static final int mychat = 2131558936;
        public static final int mycollect = 2131558937;
        public static final int mycollect_del_tip1 = 2131558938;
        public static final int mycollect_del_tip2 = 2131558939;
        public static final int mycomment = 2131558940;
        public static final int mycomment_count = 2131558941;
        public static final int myegas = 2131558942;
        public static final int myegas_count_lable = 2131558943;
        public static final int myfans = 2131558944;
        public static final int myfates = 2131558945;
        public static final int myfillegas_source_lable = 2131558946;
        public static final int myfillmagic = 2131558947;
        public static final int myfillmagic_cnt_lable = 2131558948;
        public static final int myfillmagic_count_lable1 = 2131558949;
        public static final int myfillmagic_count_lable2 = 2131558950;
        public static final int myfillmagic_count_lable3 = 2131558951;
        public static final int myfillmagic_source_lable = 2131558952;
        public static final int myfollow = 2131558953;
        public static final int myintegral = 2131558954;
        public static final int myintegral_tip = 2131558955;
        public static final int myinteract = 2131558956;
        public static final int myinteract_tab = 2131558957;
        public static final int myinteract_title = 2131558958;
        public static final int myissue = 2131558959;
        public static final int mylike_comment = 2131558960;
        public static final int mylike_moxi = 2131558961;
        public static final int mylike_topic = 2131558962;
        public static final int mylikecomment_count = 2131558963;
        public static final int mylikemoxi_count = 2131558964;
        public static final int mylikemoxi_source_msg = 2131558965;
        public static final int myliketopic_count = 2131558966;
        public static final int mymoxi_count_lable = 2131558967;
        public static final int mymoxi_del_msg = 2131558968;
        public static final int mymoxi_source_msg = 2131558969;
        public static final int mymsg = 2131558970;
        public static final int mymsg_atme = 2131558971;
        public static final int mymsg_cj = 2131558972;
        public static final int mymsg_comment = 2131558973;
        public static final int mymsg_copy = 2131558974;
        public static final int mymsg_del = 2131558975;
        public static final int mymsg_del_msg = 2131558976;
        public static final int mymsg_del_ok = 2131558977;
        public static final int mymsg_del_ok_toast = 2131558978;
        public static final int mymsg_fans = 2131558979;
        public static final int mymsg_fansyou = 2131558980;
        public static final int mymsg_leave = 2131558981;
        public static final int mymsg_like = 2131558982;
        public static final int mymsg_likeyou = 2131558983;
        public static final int mymsg_magic = 2131558984;
        public static final int mymsg_magicyou = 2131558985;
        public static final int mymsg_moxiyou = 2131558986;
        public static final int mymsg_moxiyou_reply = 2131558987;
        public static final int mymsg_prpr = 2131558988;
        public static final int mymsg_push_switch_btn = 2131558989;
        public static final int mymsg_push_switch_tip = 2131558990;
        public static final int mymsg_recv_title_magicsend = 2131558991;
        public static final int mymsg_recv_title_system = 2131558992;
        public static final int mymsg_recvatme_title = 2131558993;
        public static final int mymsg_recvcomment_title = 2131558994;
        public static final int mymsg_recvfans_title = 2131558995;
        public static final int mymsg_recvleave_title = 2131558996;
        public static final int mymsg_recvlike_title = 2131558997;
        public static final int mymsg_recvmagic_title = 2131558998;
        public static final int mymsg_recvprpr_title = 2131558999;
        public static final int mymsg_replyyou = 2131559000;
        public static final int mymsg_sysmsg = 2131559001;
        public static final int mymsg_zp = 2131559002;
        public static final int myprpr = 2131559003;
        public static final int mystar = 2131559004;
        public static final int mytopic = 2131559005;
        public static final int mytopic_count = 2131559006;
        public static final int mytopic_title = 2131559007;
        public static final int myvisitor = 2131559008;
        public static final int mywallet = 2131559009;
        public static final int no_comment_text = 2131559010;
        public static final int nocontent_msg = 2131559011;
        public static final int nocontent_msg2 = 2131559012;
        public static final int nocontent_msg3 = 2131559013;
        public static final int nocontent_msg4 = 2131559014;
        public static final int nocontent_msg5 = 2131559015;
        public static final int nocontent_msg6 = 2131559016;
        public static final int nocontent_msg7 = 2131559017;
        public static final int nocontent_msg_used_magic = 2131559018;
        public static final int othercomment = 2131559019;
        public static final int otherfans = 2131559020;
        public static final int otherfollow = 2131559021;
        public static final int otherinteract_tab = 2131559022;
        public static final int otherissue = 2131559023;
        public static final int othervisitor = 2131559024;
        public static final int owner_too_lazy_text = 2131559025;
        public static final int password_toggle_content_description = 2131559026;
        public static final int path_password_eye = 2131559027;
        public static final int path_password_eye_mask_strike_through = 2131559028;
        public static final int path_password_eye_mask_visible = 2131559029;
        public static final int path_password_strike_through = 2131559030;
        public static final int person_edit_back_lable = 2131559031;
        public static final int person_edit_bg_img_one = 2131559032;
        public static final int person_edit_header_lable = 2131559033;
        public static final int person_edit_net_ok = 2131559034;
        public static final int person_edit_nickname_lable = 2131559035;
        public static final int person_edit_phone_lable = 2131559036;
        public static final int person_edit_sex_dialog_title = 2131559037;
        public static final int person_edit_sex_f = 2131559038;
        public static final int person_edit_sex_lable = 2131559039;
        public static final int person_edit_sex_m = 2131559040;
        public static final int person_edit_sex_null = 2131559041;
        public static final int person_edit_sex_null2 = 2131559042;
        public static final int person_edit_sign_lable = 2131559043;
        public static final int person_edit_top = 2131559044;
        public static final int person_edit_upload_wait_msg = 2131559045;
        public static final int person_home_sign_null = 2131559046;
        public static final int person_info_complete_head_empty = 2131559047;
        public static final int person_info_complete_nickname_empty = 2131559048;
        public static final int person_info_complete_sex_empty = 2131559049;
        public static final int person_info_complete_uplaod_suc = 2131559050;
        public static final int person_info_nickname_max = 2131559051;
        public static final int person_info_signature_max = 2131559052;
        public static final int person_nick_name = 2131559053;
        public static final int person_nick_name_hint = 2131559054;
        public static final int person_sex = 2131559055;
        public static final int person_topic_check_no_tip = 2131559056;
        public static final int pic_save_fail = 2131559057;
        public static final int pic_save_suc = 2131559058;
        public static final int picker_cancel = 2131559059;
        public static final int picker_date_day = 2131559060;
        public static final int picker_date_month = 2131559061;
        public static final int picker_date_year = 2131559062;
        public static final int picker_ok = 2131559063;
        public static final int private_lable = 2131559064;
        public static final int prpr_tip_cancel = 2131559065;
        public static final int prpr_tip_suc = 2131559066;
        public static final int push_power = 2131559067;
        public static final int push_tip_cancel = 2131559068;
        public static final int push_tip_msg = 2131559069;
        public static final int push_tip_ok = 2131559070;
        public static final int pushpower = 2131559071;
        /**
         * From here the account strings take one value per line, 37 in all, up to 2131559108 at
         * the end of this block. The continuation, starting at 2131559109, is declared after the
         * article and Net_Error lines below.
         */
        public static final int qihoo_accounts_auth_360 = 2131559072;
        public static final int qihoo_accounts_auth_cm_login = 2131559073;
        public static final int qihoo_accounts_auth_loading = 2131559074;
        public static final int qihoo_accounts_auth_phone = 2131559075;
        public static final int qihoo_accounts_auth_phone_pwd = 2131559076;
        public static final int qihoo_accounts_auth_qq = 2131559077;
        public static final int qihoo_accounts_auth_sina = 2131559078;
        public static final int qihoo_accounts_auth_wechat = 2131559079;
        public static final int qihoo_accounts_bind_mobile_btn = 2131559080;
        public static final int qihoo_accounts_bind_phone_complete = 2131559081;
        public static final int qihoo_accounts_bind_phone_jump = 2131559082;
        public static final int qihoo_accounts_bind_phone_title = 2131559083;
        public static final int qihoo_accounts_chang_pwd = 2131559084;
        public static final int qihoo_accounts_confirm_info_hint = 2131559085;
        public static final int qihoo_accounts_default_country_code = 2131559086;
        public static final int qihoo_accounts_default_country_name = 2131559087;
        public static final int qihoo_accounts_dialog_doing_commit = 2131559088;
        public static final int qihoo_accounts_dialog_doing_loading = 2131559089;
        public static final int qihoo_accounts_dialog_doing_login = 2131559090;
        public static final int qihoo_accounts_dialog_doing_register = 2131559091;
        public static final int qihoo_accounts_dialog_doing_send = 2131559092;
        public static final int qihoo_accounts_dialog_doing_send_again = 2131559093;
        public static final int qihoo_accounts_dialog_doing_verify_bind_mobile = 2131559094;
        public static final int qihoo_accounts_dialog_error_active_title = 2131559095;
        public static final int qihoo_accounts_dialog_error_bad_data = 2131559096;
        public static final int qihoo_accounts_dialog_error_btn_cancel = 2131559097;
        public static final int qihoo_accounts_dialog_error_btn_cancel_active = 2131559098;
        public static final int qihoo_accounts_dialog_error_btn_cancel_login_active = 2131559099;
        public static final int qihoo_accounts_dialog_error_btn_cancel_reg = 2131559100;
        public static final int qihoo_accounts_dialog_error_btn_confirm = 2131559101;
        public static final int qihoo_accounts_dialog_error_btn_confirm_active = 2131559102;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_bind = 2131559103;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_register = 2131559104;
        public static final int qihoo_accounts_dialog_error_btn_confirm_login_active = 2131559105;
        public static final int qihoo_accounts_dialog_error_btn_confirm_reg = 2131559106;
        public static final int qihoo_accounts_dialog_error_btn_find_pwd = 2131559107;
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_pwd = 2131559108;

        /**
         * From here to the end of StringIds, the lines follow neither value order nor name order.
         * article_tab_id holds 2131558482; with the other article_tab_ entries below, it fills
         * 2131558479 to 2131558483, right under articledetail_copyright_1 at 2131558484.
         */
        public static final int article_tab_id = 2131558482;

        public static final int article_tab_mtime = 2131558483;

        /**
         * article_tab_default holds 2131558479, the lowest of the five article_tab_ values, though
         * it is declared third.
         */
        public static final int article_tab_default = 2131558479;

        public static final int articledetail_copyright_12 = 2131558485;

        public static final int articledetail_copyright_14 = 2131558487;

        public static final int articledetail_copyright_124 = 2131558486;

        /**
         * comment_num_text fills 2131558616 in the comment_ run above, between
         * comment_normal_cnt_hint and comment_reply_nickname_label.
         */
        public static final int comment_num_text = 2131558616;

        /**
         * answer_num_text fills 2131558440, between album at 2131558439 and app_name at
         * 2131558441.
         */
        public static final int answer_num_text = 2131558440;

        /**
         * article_tab_hot_7 holds 2131558481, one above article_tab_hot on the next line.
         */
        public static final int article_tab_hot_7 = 2131558481;

        public static final int article_tab_hot = 2131558480;

        /**
         * The four show_all_ entries hold 2131559326 to 2131559329. show_all_answer, declared last
         * of them, holds the lowest.
         */
        public static final int show_all_answer_num_text = 2131559327;

        public static final int show_all_comment = 2131559328;

        public static final int show_all_comment_num_text = 2131559329;

        public static final int show_all_answer = 2131559326;

        /**
         * Net_Error fills 2131558403, between Ending and NotContentGoBtn at the top of the class.
         */
        public static final int Net_Error = 2131558403;

        /**
         * The account run resumes here at 2131559109, one past the last account entry declared
         * before the article lines. It climbs by one per field, 141 fields in all, to 2131559249.
         */
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_repeat = 2131559109;

        public static final int qihoo_accounts_dialog_error_btn_sms_login = 2131559110;

        public static final int qihoo_accounts_dialog_error_connect_timeout = 2131559111;

        public static final int qihoo_accounts_dialog_error_content_bind_mobile = 2131559112;

        public static final int qihoo_accounts_dialog_error_email_reg_title = 2131559113;

        public static final int qihoo_accounts_dialog_error_empty_captcha = 2131559114;

        public static final int qihoo_accounts_dialog_error_http_error = 2131559115;

        public static final int qihoo_accounts_dialog_error_login_title = 2131559116;

        public static final int qihoo_accounts_dialog_error_message_active = 2131559117;

        public static final int qihoo_accounts_dialog_error_message_default = 2131559118;

        public static final int qihoo_accounts_dialog_error_mobile_reg_title = 2131559119;

        public static final int qihoo_accounts_dialog_error_no_captcha = 2131559120;

        public static final int qihoo_accounts_dialog_error_no_network = 2131559121;

        public static final int qihoo_accounts_dialog_error_out_of_valid_time = 2131559122;

        public static final int qihoo_accounts_dialog_error_reg_email_message_default_first = 2131559123;

        public static final int qihoo_accounts_dialog_error_reg_message_default_last = 2131559124;

        public static final int qihoo_accounts_dialog_error_reg_message_prompt_last = 2131559125;

        public static final int qihoo_accounts_dialog_error_reg_mobile_message_default_first = 2131559126;

        public static final int qihoo_accounts_dialog_error_remind = 2131559127;

        public static final int qihoo_accounts_dialog_error_ssl_exception = 2131559128;

        public static final int qihoo_accounts_dialog_error_title_bind_mobile = 2131559129;

        public static final int qihoo_accounts_dialog_error_title_forget_pwd = 2131559130;

        public static final int qihoo_accounts_dialog_error_trans_data = 2131559131;

        public static final int qihoo_accounts_dialog_error_trans_timeout = 2131559132;

        public static final int qihoo_accounts_dialog_error_up_reg_cannot_send = 2131559133;

        public static final int qihoo_accounts_dialog_opt_succ = 2131559134;

        public static final int qihoo_accounts_email_code_null = 2131559135;

        public static final int qihoo_accounts_email_input_hint = 2131559136;

        public static final int qihoo_accounts_findpwd_by_mobile_hint = 2131559137;

        public static final int qihoo_accounts_findpwd_by_mobile_reset = 2131559138;

        public static final int qihoo_accounts_findpwd_by_other = 2131559139;

        public static final int qihoo_accounts_findpwd_valid_phone = 2131559140;

        public static final int qihoo_accounts_goto_login = 2131559141;

        public static final int qihoo_accounts_image_captcha_error = 2131559142;

        public static final int qihoo_accounts_image_captcha_hint = 2131559143;

        public static final int qihoo_accounts_image_captcha_null = 2131559144;

        public static final int qihoo_accounts_last_login = 2131559145;

        public static final int qihoo_accounts_later_login = 2131559146;

        public static final int qihoo_accounts_later_modify = 2131559147;

        public static final int qihoo_accounts_leak_pwd = 2131559148;

        public static final int qihoo_accounts_leak_pwd_limit = 2131559149;

        public static final int qihoo_accounts_login_account_360_hint = 2131559150;

        public static final int qihoo_accounts_login_account_hint = 2131559151;

        public static final int qihoo_accounts_login_btn_text = 2131559152;

        public static final int qihoo_accounts_login_comp = 2131559153;

        public static final int qihoo_accounts_login_error_active_email = 2131559154;

        public static final int qihoo_accounts_login_error_captcha = 2131559155;

        public static final int qihoo_accounts_login_forget_password = 2131559156;

        public static final int qihoo_accounts_login_password_hint = 2131559157;

        public static final int qihoo_accounts_login_pwd_error_first = 2131559158;

        public static final int qihoo_accounts_login_pwd_error_last = 2131559159;

        public static final int qihoo_accounts_login_top_title = 2131559160;

        public static final int qihoo_accounts_not_login = 2131559161;

        public static final int qihoo_accounts_plant_auth_cancel = 2131559162;

        public static final int qihoo_accounts_qrcode_expire = 2131559163;

        public static final int qihoo_accounts_qrcode_lack_user_info = 2131559164;

        public static final int qihoo_accounts_qrcode_re_scan = 2131559165;

        public static final int qihoo_accounts_quick_login_360 = 2131559166;

        public static final int qihoo_accounts_quick_login_default_title = 2131559167;

        public static final int qihoo_accounts_quick_login_phone = 2131559168;

        public static final int qihoo_accounts_quick_login_phone_pwd = 2131559169;

        public static final int qihoo_accounts_quick_login_qq = 2131559170;

        public static final int qihoo_accounts_quick_login_sina = 2131559171;

        public static final int qihoo_accounts_quick_login_wechat = 2131559172;

        public static final int qihoo_accounts_register_btn_text = 2131559173;

        public static final int qihoo_accounts_register_down_sms_captcha_send_time_first = 2131559174;

        public static final int qihoo_accounts_register_down_sms_captcha_send_time_last = 2131559175;

        public static final int qihoo_accounts_register_email = 2131559176;

        public static final int qihoo_accounts_register_email_active_tips = 2131559177;

        public static final int qihoo_accounts_register_email_commit = 2131559178;

        public static final int qihoo_accounts_register_email_input_hint = 2131559179;

        public static final int qihoo_accounts_register_email_tips = 2131559180;

        public static final int qihoo_accounts_register_error_license = 2131559181;

        public static final int qihoo_accounts_register_license = 2131559182;

        public static final int qihoo_accounts_register_link_end = 2131559183;

        public static final int qihoo_accounts_register_link_first = 2131559184;

        public static final int qihoo_accounts_register_phone = 2131559185;

        public static final int qihoo_accounts_register_top_title = 2131559186;

        public static final int qihoo_accounts_register_up_sms_tips = 2131559187;

        public static final int qihoo_accounts_register_up_sms_tips_first = 2131559188;

        public static final int qihoo_accounts_register_up_sms_tips_last = 2131559189;

        public static final int qihoo_accounts_scan_confirm_login = 2131559190;

        public static final int qihoo_accounts_scan_login = 2131559191;

        public static final int qihoo_accounts_sec_way_verify_fail = 2131559192;

        public static final int qihoo_accounts_sec_way_verify_title = 2131559193;

        public static final int qihoo_accounts_sec_ways_login_email = 2131559194;

        public static final int qihoo_accounts_sec_ways_mobile = 2131559195;

        public static final int qihoo_accounts_sec_ways_next = 2131559196;

        public static final int qihoo_accounts_sec_ways_sec_email = 2131559197;

        public static final int qihoo_accounts_sec_ways_title = 2131559198;

        public static final int qihoo_accounts_select_country_common = 2131559199;

        public static final int qihoo_accounts_select_countrys = 2131559200;

        public static final int qihoo_accounts_select_countrys_top_title = 2131559201;

        public static final int qihoo_accounts_sms_code_input_hint_mobile = 2131559202;

        public static final int qihoo_accounts_sms_code_null = 2131559203;

        public static final int qihoo_accounts_sms_code_send = 2131559204;

        public static final int qihoo_accounts_sms_login_license = 2131559205;

        public static final int qihoo_accounts_sms_login_to_account_login = 2131559206;

        public static final int qihoo_accounts_sms_verify_login = 2131559207;

        public static final int qihoo_accounts_sms_verify_login_item = 2131559208;

        public static final int qihoo_accounts_sms_verify_phone_hit = 2131559209;

        public static final int qihoo_accounts_sso_account_login = 2131559210;

        public static final int qihoo_accounts_sso_list_title = 2131559211;

        public static final int qihoo_accounts_sso_other_account_login = 2131559212;

        public static final int qihoo_accounts_tips_last_login_360 = 2131559213;

        public static final int qihoo_accounts_tips_last_login_Phone_Pwd = 2131559214;

        public static final int qihoo_accounts_tips_last_login_phone = 2131559215;

        public static final int qihoo_accounts_tips_last_login_qq = 2131559216;

        public static final int qihoo_accounts_tips_last_login_sina = 2131559217;

        public static final int qihoo_accounts_tips_last_login_wechat = 2131559218;

        public static final int qihoo_accounts_tips_sec_ways = 2131559219;

        public static final int qihoo_accounts_tips_verify_login_email = 2131559220;

        public static final int qihoo_accounts_tips_verify_sec_email = 2131559221;

        public static final int qihoo_accounts_toast_cannot_unbind = 2131559222;

        public static final int qihoo_accounts_toast_captcha_prompt = 2131559223;

        public static final int qihoo_accounts_toast_sms_send_success = 2131559224;

        public static final int qihoo_accounts_valid_email_error_blankspace = 2131559225;

        public static final int qihoo_accounts_valid_email_error_no_browser = 2131559226;

        public static final int qihoo_accounts_valid_email_error_no_email = 2131559227;

        public static final int qihoo_accounts_valid_email_error_null = 2131559228;

        public static final int qihoo_accounts_valid_login_error_empty_username = 2131559229;

        public static final int qihoo_accounts_valid_password_error_blank = 2131559230;

        public static final int qihoo_accounts_valid_password_error_blankspace = 2131559231;

        public static final int qihoo_accounts_valid_password_error_chinese = 2131559232;

        public static final int qihoo_accounts_valid_password_error_continuous = 2131559233;

        public static final int qihoo_accounts_valid_password_error_length_long = 2131559234;

        public static final int qihoo_accounts_valid_password_error_length_short = 2131559235;

        public static final int qihoo_accounts_valid_password_error_null = 2131559236;

        public static final int qihoo_accounts_valid_password_error_samechars = 2131559237;

        public static final int qihoo_accounts_valid_password_error_weak = 2131559238;

        public static final int qihoo_accounts_valid_phone_error_blankspace = 2131559239;

        public static final int qihoo_accounts_valid_phone_error_no_number = 2131559240;

        public static final int qihoo_accounts_valid_phone_error_null = 2131559241;

        public static final int qihoo_accounts_weak_pwd = 2131559242;

        public static final int qihoo_accounts_webview_bindmobile = 2131559243;

        public static final int qihoo_accounts_webview_chpwd = 2131559244;

        public static final int qihoo_accounts_webview_dskin = 2131559245;

        public static final int qihoo_accounts_webview_findpwd = 2131559246;

        public static final int qihoo_accounts_webview_lisence = 2131559247;

        public static final int qihoo_accounts_webview_privacy = 2131559248;

        public static final int qihoo_accounts_wx_not_installed = 2131559249;

        /**
         * sdk_360_login_title holds 2131559269, outside the run it is declared beside. The lines
         * from here on are not in numeric order, so the next free string number cannot be read off
         * the last line.
         */
        public static final int sdk_360_login_title = 2131559269;

        /**
         * The seven entries starting here hold 2131559250 to 2131559256, in no numeric order,
         * continuing directly from 2131559249 above.
         */
        public static final int qihoovideolib_video_out_text = 2131559255;

        public static final int qihoovideolib_video_reload_text = 2131559256;

        public static final int qihoovideolib_dialog_content = 2131559252;

        public static final int qihoovideolib_cancel_download = 2131559251;

        public static final int qihoovideolib_4g_download = 2131559250;

        public static final int qihoovideolib_use_4G_now = 2131559254;

        public static final int qihoovideolib_use_4G_consumes_traffic = 2131559253;

        /**
         * quc_lang holds 2131559257, one past the seven entries above, and related_recomm further
         * down continues at 2131559258.
         */
        public static final int quc_lang = 2131559257;

        /**
         * webview_close at 2131559418 is the largest value in StringIds, and web_close_title on
         * the next line is one below it.
         */
        public static final int webview_close = 2131559418;

        public static final int web_close_title = 2131559417;

        /**
         * search_menu_title holds 2131559283, one above search_main_hint on the next line.
         */
        public static final int search_menu_title = 2131559283;

        public static final int search_main_hint = 2131559282;

        /**
         * The belvarex_tab entries count down as the lines go on: tab4 holds 2131559336 and tab1
         * holds 2131559333, with belvarex_search_hint at 2131559332 below them. Stepping up from
         * tab1 by adding one gives tab2, tab3 and tab4, the reverse of the line order.
         */
        public static final int belvarex_tab4 = 2131559336;

        public static final int belvarex_tab3 = 2131559335;

        public static final int belvarex_tab2 = 2131559334;

        public static final int belvarex_tab1 = 2131559333;

        public static final int belvarex_search_hint = 2131559332;

        public static final int send = 2131559296;

        public static final int uinfo_sign = 2131559386;

        public static final int sheild_chat = 2131559324;

        public static final int text_not_same_signature = 2131559340;

        public static final int report_him = 2131559266;

        public static final int sheild = 2131559323;

        /**
         * related_recomm and the four relation_ lines after it hold 2131559258 to 2131559262.
         * relation_tip_cancel and relation_tip_suc, near the end of the class, hold 2131559263 and
         * 2131559264.
         */
        public static final int related_recomm = 2131559258;

        public static final int relation_care = 2131559259;

        /**
         * relation_chat holds 2131559261 and relation_care_each_other on the next line holds
         * 2131559260, so the pair is declared in reverse value order.
         */
        public static final int relation_chat = 2131559261;

        public static final int relation_care_each_other = 2131559260;

        public static final int relation_txt = 2131559265;

        public static final int relation_nocare = 2131559262;

        /**
         * ten_thousand holds 2131559339, directly above status_bar_notification_info_overflow at
         * 2131559338, which is declared much further down.
         */
        public static final int ten_thousand = 2131559339;

        public static final int share_shareing = 2131559318;

        public static final int share_weibo_desc_build = 2131559322;

        public static final int share_title_default = 2131559321;

        public static final int share_slogan = 2131559319;

        public static final int share_share_copy_error = 2131559316;

        public static final int share_share_copy_ok = 2131559317;

        public static final int umeng_platform_save = 2131559388;

        public static final int share_suc = 2131559320;

        public static final int umeng_platform_copy = 2131559387;

        public static final int share_qzone_title_build = 2131559315;

        public static final int umeng_socialize_comment = 2131559389;

        public static final int umeng_socialize_qq = 2131559390;

        public static final int umeng_socialize_qzone = 2131559391;

        public static final int umeng_socialize_sharetodouban = 2131559392;

        public static final int umeng_socialize_sharetolinkin = 2131559393;

        public static final int umeng_socialize_sharetorenren = 2131559394;

        public static final int umeng_socialize_sharetosina = 2131559395;

        public static final int umeng_socialize_sharetotencent = 2131559396;

        public static final int umeng_socialize_sharetotwitter = 2131559397;

        public static final int umeng_socialize_sina = 2131559398;

        public static final int umeng_socialize_wx = 2131559399;

        public static final int umeng_socialize_wxcircle = 2131559400;

        /**
         * This entry and those that follow, down to the three bytesize lines, hold 2131559341 to
         * 2131559376 in no numeric order. The lowest of them, 2131559341, is declared a few lines
         * further down.
         */
        public static final int tt_full_screen_skip_tx = 2131559354;

        public static final int tt_video_retry_des_txt = 2131559373;

        public static final int tt_video_continue_play = 2131559369;

        public static final int tt_cancel = 2131559346;

        public static final int tt_tip = 2131559364;

        public static final int tt_unlike = 2131559365;

        public static final int tt_confirm_download_have_app_name = 2131559351;

        public static final int tt_confirm_download = 2131559350;

        public static final int tt_label_ok = 2131559356;

        public static final int tt_label_cancel = 2131559355;

        public static final int tt_app_name = 2131559344;

        public static final int tt_comment_score = 2131559349;

        public static final int tt_comment_num = 2131559347;

        public static final int tt_will_play = 2131559376;

        public static final int tt_00_00 = 2131559341;

        public static final int tt_dislike_header_tv_back = 2131559352;

        public static final int tt_dislike_header_tv_title = 2131559353;

        public static final int tt_video_mobile_go_detail = 2131559372;

        public static final int tt_auto_play_cancel_text = 2131559345;

        public static final int tt_web_title_default = 2131559375;

        public static final int tt_no_network = 2131559357;

        public static final int tt_ad_logo_txt = 2131559343;

        public static final int tt_splash_skip_tv_text = 2131559363;

        public static final int tt_ad = 2131559342;

        public static final int tt_reward_screen_skip_tx = 2131559362;

        public static final int tt_video_without_wifi_tips = 2131559374;

        public static final int tt_permission_denied = 2131559358;

        public static final int tt_video_download_apk = 2131559371;

        public static final int tt_request_permission_descript_external_storage = 2131559359;

        public static final int tt_request_permission_descript_read_phone_state = 2131559361;

        public static final int tt_request_permission_descript_location = 2131559360;

        public static final int tt_video_dial_phone = 2131559370;

        public static final int tt_comment_num_backup = 2131559348;

        /**
         * The three bytesize entries hold 2131559366 to 2131559368. The name without a suffix is
         * declared in the middle but holds the lowest value.
         */
        public static final int tt_video_bytesize_M = 2131559367;

        public static final int tt_video_bytesize = 2131559366;

        public static final int tt_video_bytesize_MB = 2131559368;

        /**
         * This entry and sort_time_d hold 2131559338 and 2131559337, the two numbers just below
         * ten_thousand at 2131559339.
         */
        public static final int status_bar_notification_info_overflow = 2131559338;

        public static final int sort_time_d = 2131559337;

        /**
         * The nine entries starting here hold 2131559377 to 2131559385 in no numeric order.
         * uinfo_sign at 2131559386 follows them.
         */
        public static final int ucrop_top = 2131559385;

        public static final int ucrop_menu_crop = 2131559383;

        public static final int ucrop_error_input_data_is_absent = 2131559380;

        public static final int ucrop_crop_error = 2131559379;

        public static final int ucrop_label_edit_photo = 2131559381;

        public static final int ucrop_audio_null2 = 2131559378;

        public static final int ucrop_label_original = 2131559382;

        public static final int ucrop_mutate_exception_hint = 2131559384;

        public static final int ucrop_audio_null = 2131559377;

        /**
         * The update_ entries hold the fourteen values 2131559402 to 2131559415.
         * unlogin_dialog_tips at 2131559401 sits just below them and useragree_lable at 2131559416
         * just above.
         */
        public static final int update_dialog_negtive_force = 2131559404;

        public static final int update_dialog_title = 2131559407;

        /**
         * sdcard_no_premi holds 2131559268, between sd_no_premi at 2131559267 and
         * sdk_360_login_title at 2131559269, even though its line sits among the update_ lines.
         */
        public static final int sdcard_no_premi = 2131559268;

        public static final int update_dialog_positive = 2131559405;

        public static final int update_dialog_download_title = 2131559402;

        public static final int unlogin_dialog_tips = 2131559401;

        public static final int update_text_hot = 2131559410;

        public static final int update_sdcard_no_premi = 2131559409;

        public static final int update_text_often_update = 2131559412;

        public static final int update_text_reason_downloaded = 2131559414;

        public static final int update_text_install_in_oneday = 2131559411;

        public static final int update_text_reason_oftenuse = 2131559415;

        public static final int update_text_reason_big = 2131559413;

        public static final int update_dialog_progress_title = 2131559406;

        public static final int update_dialog_negtive = 2131559403;

        public static final int update_dialog_top_version = 2131559408;

        public static final int useragree_lable = 2131559416;

        /**
         * The setting_ and settings_ entries hold 2131559298 to 2131559303, following
         * send_share_intent_error at 2131559297.
         */
        public static final int setting_version_no = 2131559300;

        public static final int setting_logout_msg = 2131559299;

        public static final int setting_logout = 2131559298;

        public static final int settings_editinfo = 2131559302;

        public static final int settings_checkupdate = 2131559301;

        public static final int settings_feedback = 2131559303;

        /**
         * sign_in_ok holds 2131559331 and sign_in on the next line holds one less. Together with
         * the belvarex_ entries, they run from 2131559330 to 2131559336.
         */
        public static final int sign_in_ok = 2131559331;

        public static final int sign_in = 2131559330;

        /**
         * send_share_intent_error holds 2131559297, one above send at 2131559296.
         */
        public static final int send_share_intent_error = 2131559297;

        public static final int sd_no_premi = 2131559267;

        /**
         * The share_pop_ entries hold 2131559305 to 2131559314, and share_desc_empty holds
         * 2131559304 just below them. With the other share_ lines further up, the share values run
         * without a break to 2131559322.
         */
        public static final int share_pop_black = 2131559305;

        public static final int share_pop_black_cancel = 2131559306;

        public static final int share_pop_black_u = 2131559307;

        public static final int share_pop_collect_no = 2131559308;

        public static final int share_pop_collect_yes = 2131559309;

        public static final int share_pop_delete = 2131559310;

        public static final int share_pop_relation_no = 2131559312;

        public static final int share_pop_relation_yes = 2131559313;

        public static final int share_pop_edit = 2131559311;

        public static final int share_pop_report = 2131559314;

        public static final int share_desc_empty = 2131559304;

        public static final int relation_tip_cancel = 2131559263;

        public static final int relation_tip_suc = 2131559264;

        /**
         * shield_success_dialog at 2131559325 sits between sheild_chat at 2131559324 and
         * show_all_answer at 2131559326. The two spellings differ, but their values are adjacent.
         */
        public static final int shield_success_dialog = 2131559325;
    }

    /**
     * Layout ids run from 2131427328 to 2131427833, above the view-id literals and below the
     * string ids. A change to a literal here reaches callers only once they are recompiled,
     * because they hold a copy of the number. A change made in the static block below is read when
     * the program runs.
     */
    public static final class ArticleLayout {

        /**
         * abc_action_bar_title_item at 2131427328 is the lowest layout value. The abc_ entries
         * climb one per field, 27 in all, to 2131427354.
         */
        public static final int abc_action_bar_title_item = 2131427328;

        public static final int abc_action_bar_up_container = 2131427329;

        public static final int abc_action_menu_item_layout = 2131427330;

        public static final int abc_action_menu_layout = 2131427331;

        public static final int abc_action_mode_bar = 2131427332;

        public static final int abc_action_mode_close_item_material = 2131427333;

        public static final int abc_activity_chooser_view = 2131427334;

        public static final int abc_activity_chooser_view_list_item = 2131427335;

        public static final int abc_alert_dialog_button_bar_material = 2131427336;

        public static final int abc_alert_dialog_material = 2131427337;

        public static final int abc_alert_dialog_title_material = 2131427338;

        public static final int abc_dialog_title_material = 2131427339;

        public static final int abc_expanded_menu_layout = 2131427340;

        public static final int abc_list_menu_item_checkbox = 2131427341;

        public static final int abc_list_menu_item_icon = 2131427342;

        public static final int abc_list_menu_item_layout = 2131427343;

        public static final int abc_list_menu_item_radio = 2131427344;

        public static final int abc_popup_menu_header_item_layout = 2131427345;

        public static final int abc_popup_menu_item_layout = 2131427346;

        public static final int abc_screen_content_include = 2131427347;

        public static final int abc_screen_simple = 2131427348;

        public static final int abc_screen_simple_overlay_action_mode = 2131427349;

        public static final int abc_screen_toolbar = 2131427350;

        public static final int abc_search_dropdown_item_icons_2line = 2131427351;

        public static final int abc_search_view = 2131427352;

        public static final int abc_select_dialog_material = 2131427353;

        public static final int abc_tooltip = 2131427354;

        public static final int account_list_dialog = 2131427355;

        public static final int account_list_item = 2131427356;

        public static final int activity_qrcode_ok = 2131427357;

        /**
         * add_account_layout holds 2131427358 and the next line holds 2131427360, skipping
         * 2131427359.
         */
        public static final int add_account_layout = 2131427358;

        public static final int appdownloader_notification_layout = 2131427360;

        /**
         * article_article_item holds 2131427361. The next number, 2131427362, is
         * article_banner_item, one of the fields set in the static block.
         */
        public static final int article_article_item = 2131427361;

        /**
         * Declared without a value, so this is a blank final that gets 2131427374 in the static
         * block. Java requires exactly one such assignment before the class finishes initialising.
         * Because the field is not a compile-time constant, it cannot be a case label, and reading
         * it forces ArticleLayout to initialise, which runs that block.
         */
        public static final int article_list_frag;

        public static final int article_list_main = 2131427375;

        /**
         * Blank final set to 2131427376 in the static block, between article_list_main at
         * 2131427375 and article_notice_float at 2131427377.
         */
        public static final int article_main_scrollablelayout;

        public static final int article_notice_float = 2131427377;

        public static final int article_notice_float_item = 2131427378;

        public static final int article_notice_item = 2131427379;

        public static final int article_notice_ouqi_item = 2131427380;

        public static final int article_notice_page = 2131427381;

        public static final int article_notice_scroll_item = 2131427382;

        /**
         * article_rec_list and article_rec_main on the next line are blank finals set to
         * 2131427383 and 2131427384. article_tagsshield_item continues the count at 2131427385.
         */
        public static final int article_rec_list;

        public static final int article_rec_main;

        /**
         * The article_filter_ layouts hold 2131427366 to 2131427371, declared in an order that
         * matches neither their names nor their numbers. block_layout, declared last, holds the
         * lowest.
         */
        public static final int article_filter_layout = 2131427369;

        public static final int article_filter_news_layout = 2131427370;

        public static final int article_filter_imagefull_layout = 2131427368;

        public static final int article_filter_waterfall_layout = 2131427371;

        public static final int article_filter_findpagead_layout = 2131427367;

        public static final int article_filter_block_layout = 2131427366;

        /**
         * Blank final set to 2131427362 in the static block, one below article_banner_view_item on
         * the next line.
         */
        public static final int article_banner_item;

        public static final int article_banner_view_item = 2131427363;

        public static final int article_comment_item = 2131427364;

        public static final int article_godreply_item = 2131427372;

        public static final int article_imagefull_item = 2131427373;

        /**
         * Holds 2131427365, between article_comment_item at 2131427364 and the filter layouts,
         * which start at 2131427366.
         */
        public static final int article_comment_reply_item = 2131427365;
        public static final int article_tagsshield_item = 2131427385;
        /**
         * article_topic_detail and the game-tool variant on the next line are blank finals set to
         * 2131427386 and 2131427387 in the static block.
         */
        public static final int article_topic_detail;
        public static final int article_topic_game_tool_detail;
        public static final int article_waterfall_item = 2131427388;
        /**
         * audiolib_player at 2131427402 follows article_waterfall_item at 2131427388. No field in
         * this class holds any number in between.
         */
        public static final int audiolib_player = 2131427402;
        public static final int auth_login_input_item = 2131427403;
        public static final int auth_login_input_view = 2131427404;
        public static final int base = 2131427405;
        public static final int base_dialog = 2131427406;
        public static final int base_share_dialog = 2131427407;
        public static final int base_share_dialog_item = 2131427408;
        /**
         * brower_image_activity jumps to 2131427425 from base_share_dialog_item at 2131427408.
         */
        public static final int brower_image_activity = 2131427425;
        public static final int brower_image_item = 2131427426;
        public static final int captcha_input_view = 2131427427;
        public static final int chat_activity_layout = 2131427428;
        public static final int chat_header = 2131427429;
        public static final int chat_left_item = 2131427430;
        public static final int chat_msg_item = 2131427431;
        public static final int chat_pop_view = 2131427432;
        public static final int chat_right_item = 2131427433;
        public static final int comment_create_activity = 2131427434;
        public static final int comment_create_img_item = 2131427435;
        public static final int comment_imgs_item = 2131427436;
        public static final int comment_reply_create_aty = 2131427437;
        public static final int comment_reply_item = 2131427438;
        public static final int common_activity_wrapper_root = 2131427439;
        public static final int common_blank = 2131427440;
        public static final int common_comment_detail_frag = 2131427441;
        public static final int common_comment_list_frag = 2131427442;
        public static final int common_comment_list_lable = 2131427443;
        public static final int common_comment_sort_control_layout = 2131427444;
        public static final int common_frag_aty = 2131427445;
        public static final int common_head_pull = 2131427446;
        public static final int common_list_foot_refresh = 2131427447;
        public static final int common_listview_refreshroot = 2131427448;
        public static final int common_listview_refreshroot_stub = 2131427449;
        public static final int common_listview_refreshroot_stub_white = 2131427450;
        public static final int common_loading = 2131427451;
        public static final int common_loading_white = 2131427452;
        public static final int common_not_content = 2131427453;
        public static final int common_not_content_white = 2131427454;
        public static final int common_not_network = 2131427455;
        public static final int common_not_network_white = 2131427456;
        public static final int common_relationship_btn = 2131427457;
        public static final int common_report_view = 2131427458;
        public static final int common_scrollbars_recyclerview = 2131427459;
        public static final int common_top_bar = 2131427460;
        public static final int create_copyright_pop = 2131427461;
        public static final int creator_activity_audio = 2131427462;
        public static final int creator_activity_gametool = 2131427463;
        public static final int creator_activity_normal = 2131427464;
        public static final int creator_activity_tag_choose = 2131427465;
        public static final int creator_activity_video = 2131427466;
        public static final int creator_activity_vote = 2131427467;
        public static final int creator_activity_web = 2131427468;
        public static final int creator_block_choose_frag = 2131427469;
        public static final int creator_block_choose_item = 2131427470;
        public static final int creator_dialog_upload_video = 2131427471;
        public static final int creator_gametool_bg_layout = 2131427472;
        public static final int creator_layout_bottom_ia = 2131427473;
        public static final int creator_normal_edit_img_item = 2131427474;
        public static final int creator_pop_aty = 2131427475;
        public static final int creator_pop_item = 2131427476;
        public static final int creator_pop_layout = 2131427477;
        public static final int creator_tag_item = 2131427478;
        public static final int creator_vote_option_item = 2131427479;
        public static final int creator_vote_option_layout = 2131427480;
        public static final int creator_vote_option_main_layout = 2131427481;
        public static final int design_bottom_navigation_item = 2131427482;
        public static final int design_bottom_sheet_dialog = 2131427483;
        public static final int design_layout_snackbar = 2131427484;
        public static final int design_layout_snackbar_include = 2131427485;
        public static final int design_layout_tab_icon = 2131427486;
        public static final int design_layout_tab_text = 2131427487;
        public static final int design_menu_item_action_area = 2131427488;
        public static final int design_navigation_item = 2131427489;
        public static final int design_navigation_item_header = 2131427490;
        public static final int design_navigation_item_separator = 2131427491;
        public static final int design_navigation_item_subheader = 2131427492;
        public static final int design_navigation_menu = 2131427493;
        public static final int design_navigation_menu_item = 2131427494;
        public static final int design_text_input_password_icon = 2131427495;
        public static final int detail_tag_view = 2131427496;
        public static final int dialog_choose_item = 2131427497;
        public static final int dialog_choose_list = 2131427498;
        public static final int dialog_oprea_item = 2131427499;
        public static final int dialog_oprea_list = 2131427500;
        public static final int dialog_sex_layout = 2131427501;
        public static final int dialog_update_downloading_layout = 2131427502;
        public static final int dialog_update_layout = 2131427503;
        public static final int dialog_wait_layout = 2131427504;
        /**
         * discovery_head_pull and discovery_main_fragment are blank finals set to 2131427505 and
         * 2131427506, directly below discovery_main_page at 2131427507, which is a literal. Fields
         * with neighbouring numbers can still differ in whether they are compile-time constants.
         */
        public static final int discovery_head_pull;
        public static final int discovery_main_fragment;
        public static final int discovery_main_page = 2131427507;
        public static final int double_choose_dialog = 2131427508;
        public static final int error_dialog_btn_view = 2131427509;
        public static final int euro_dialog = 2131427510;
        public static final int european_gas_float_view = 2131427511;
        public static final int european_gas_like = 2131427512;
        public static final int european_gas_notice_item = 2131427513;
        public static final int european_gas_process = 2131427514;
        public static final int european_gas_rank_header = 2131427515;
        public static final int european_gas_rank_item = 2131427516;
        public static final int european_gas_share = 2131427517;
        public static final int europeangas_notice_list_frag = 2131427518;
        /**
         * The four feed_ad_ layouts are blank finals set to 2131427519 to 2131427522, between
         * europeangas_notice_list_frag at 2131427518 and flutter_update_dialog at 2131427523.
         */
        public static final int feed_ad_grouppic_view;
        public static final int feed_ad_largepic_view;
        public static final int feed_ad_smallpic_view;
        public static final int feed_ad_video_view;
        public static final int flutter_update_dialog = 2131427523;
        /**
         * follow_header_view and follow_item_view are blank finals set to 2131427524 and
         * 2131427525, just above flutter_update_dialog.
         */
        public static final int follow_header_view;
        public static final int follow_item_view;
        /**
         * growing_up_send_pop jumps to 2131427543 from follow_item_view at 2131427525.
         */
        public static final int growing_up_send_pop = 2131427543;
        public static final int guess_you_like_ad_item = 2131427544;
        public static final int guess_you_like_item = 2131427545;
        /**
         * Blank final set to 2131427546, one above guess_you_like_item. guide_item_105_view on the
         * next line holds 2131427548, so 2131427547 is skipped.
         */
        public static final int guess_you_like_view;
        public static final int guide_item_105_view = 2131427548;
        public static final int guide_item_growing_view = 2131427549;
        public static final int guide_item_view = 2131427550;
        /**
         * homepage_frag holds 2131427552, and image_detail_activity two lines down jumps to
         * 2131427559.
         */
        public static final int homepage_aty = 2131427551;
        public static final int homepage_frag = 2131427552;
        public static final int image_detail_activity = 2131427559;
        public static final int interact_edit_delete_view = 2131427587;
        public static final int interact_reply_item = 2131427588;
        public static final int interact_reply_list = 2131427589;
        public static final int interact_replylist_header = 2131427590;
        /**
         * lorbenix_guidance_page holds 2131427591 and local_audio_grid on the next line holds
         * 2131427593, skipping 2131427592.
         */
        public static final int lorbenix_guidance_page = 2131427591;
        public static final int local_audio_grid = 2131427593;
        public static final int local_audio_grid_item = 2131427594;
        public static final int local_bucket_item = 2131427595;
        public static final int local_image_grid = 2131427596;
        public static final int local_image_grid_item = 2131427597;
        public static final int local_top_bar = 2131427598;
        public static final int local_video_grid = 2131427599;
        public static final int local_video_grid_item = 2131427600;
        public static final int looper_layout = 2131427601;
        /**
         * Blank final set to 2131427602, between looper_layout at 2131427601 and
         * magic_sys_send_pop at 2131427603.
         */
        public static final int magic_red_package_dialog;
        public static final int magic_sys_send_pop = 2131427603;
        public static final int magic_use_success_pop = 2131427604;
        public static final int magicpower_my_magic_header = 2131427605;
        public static final int magicpower_my_magic_item = 2131427606;
        public static final int magicpower_my_magic_ticket_header = 2131427607;
        public static final int magicpower_my_magic_ticket_item = 2131427608;
        public static final int magicpower_reward_topic_aty = 2131427609;
        public static final int magicpower_used_magic_rank = 2131427610;
        public static final int magicpower_used_magic_rank_item = 2131427611;
        /**
         * main_tab_item_view jumps to 2131427615 from magicpower_used_magic_rank_item at
         * 2131427611.
         */
        public static final int main_tab_item_view = 2131427615;
        public static final int mine_center_frag = 2131427617;
        public static final int mine_conversation_item = 2131427618;
        public static final int mine_item_arrow = 2131427619;
        public static final int mine_msg_top_item = 2131427620;
        public static final int mine_msg_top_layout = 2131427621;
        public static final int my_used_magic_item = 2131427622;
        public static final int myanswer_list_frag = 2131427623;
        public static final int myblack_list_frag = 2131427624;
        public static final int myblack_tag_item = 2131427625;
        public static final int myblack_user_item = 2131427626;
        public static final int myblacklist_activity = 2131427627;
        public static final int mycollecttopic_item_del = 2131427628;
        public static final int mycomment_activity = 2131427629;
        public static final int mycomment_homepage_item = 2131427630;
        public static final int mycomment_item = 2131427631;
        public static final int mycomment_list_frag = 2131427632;
        public static final int myegas_item = 2131427633;
        public static final int myegas_list_frag = 2131427634;
        public static final int myinfo_tab = 2131427635;
        public static final int myinteract_item = 2131427636;
        public static final int myinteract_list_frag = 2131427637;
        public static final int myinteract_setting = 2131427638;
        public static final int myinteract_tab_reply_item = 2131427639;
        public static final int mylike_activity = 2131427640;
        public static final int mylikecomment_item = 2131427641;
        public static final int mylikecomment_list_frag = 2131427642;
        public static final int mymoxi_item = 2131427643;
        public static final int mymoxi_list_frag = 2131427644;
        public static final int mymsg_aty = 2131427645;
        public static final int mymsg_frag = 2131427646;
        public static final int mysettings_activity = 2131427647;
        public static final int mytopic_item = 2131427648;
        public static final int mytopic_list_frag = 2131427649;
        public static final int myusedmagic_list_frag = 2131427650;
        /**
         * Blank final set to 2131427651, between myusedmagic_list_frag at 2131427650 and
         * no_data_footer at 2131427652.
         */
        public static final int news_top_item;
        public static final int no_data_footer = 2131427652;
        public static final int notification_action = 2131427653;
        public static final int notification_action_tombstone = 2131427654;
        public static final int notification_media_action = 2131427655;
        public static final int notification_media_cancel_action = 2131427656;
        public static final int notification_template_big_media = 2131427657;
        public static final int notification_template_big_media_custom = 2131427658;
        public static final int notification_template_big_media_narrow = 2131427659;
        public static final int notification_template_big_media_narrow_custom = 2131427660;
        public static final int notification_template_custom_big = 2131427661;
        public static final int notification_template_icon_group = 2131427662;
        public static final int notification_template_lines_media = 2131427663;
        public static final int notification_template_media = 2131427664;
        public static final int notification_template_media_custom = 2131427665;
        public static final int notification_template_part_chronometer = 2131427666;
        public static final int notification_template_part_time = 2131427667;
        public static final int number_picker_with_selector_wheel = 2131427668;
        /**
         * ouqi_header_view and ouqi_sort_view are blank finals set to 2131427669 and 2131427670,
         * between number_picker_with_selector_wheel and password_input_view.
         */
        public static final int ouqi_header_view;
        public static final int ouqi_sort_view;
        public static final int password_input_view = 2131427671;
        public static final int person_edit_aty = 2131427672;
        public static final int person_edit_text_aty = 2131427673;
        public static final int person_report_view = 2131427674;
        public static final int phone_input_view = 2131427675;
        public static final int picker_date_dialog = 2131427676;
        public static final int picker_list_dialog = 2131427677;
        public static final int prompt_dialog_btn_view = 2131427678;
        public static final int pushpower_activity = 2131427679;
        public static final int pushpower_item_layout = 2131427680;
        public static final int qihoo_account_input_view = 2131427681;
        public static final int qihoo_accounts_country_group_item_view = 2131427682;
        public static final int qihoo_accounts_country_item_view = 2131427683;
        public static final int qihoo_accounts_dialog_do_error = 2131427684;
        public static final int qihoo_accounts_dialog_do_toast = 2131427685;
        public static final int qihoo_accounts_dialog_doing = 2131427686;
        public static final int qihoo_accounts_dialog_prompt = 2131427687;
        public static final int qihoo_accounts_other_login_item = 2131427688;
        public static final int qihoo_accounts_qaet_item = 2131427689;
        public static final int qihoo_accounts_qaet_view = 2131427690;
        public static final int qihoo_accounts_register_protocol = 2131427691;
        public static final int qihoo_accounts_sms_login_protocol = 2131427692;
        public static final int qihoo_accounts_special_top_title = 2131427693;
        public static final int qihoo_accounts_top_title = 2131427694;
        public static final int qihoo_push_layout = 2131427695;
        public static final int qihoovideolib_full_screen = 2131427696;
        public static final int qihoovideolib_loading_layout = 2131427697;
        public static final int qihoovideolib_toast_center = 2131427698;
        public static final int qihoovideolib_video_player_view = 2131427699;
        /**
         * Blank final set to 2131427700, between the video player layout above at 2131427699 and
         * recvmsg_fans_item at 2131427701.
         */
        public static final int recommend_header_view;
        public static final int recvmsg_fans_item = 2131427701;
        public static final int recvmsg_item = 2131427702;
        public static final int recvmsg_prpr_item = 2131427703;
        public static final int report_activity = 2131427704;
        public static final int report_item = 2131427705;
        public static final int rightiv_item_arrow = 2131427706;
        public static final int screenshot_share_aty = 2131427707;
        /**
         * sec_way_view jumps to 2131427724 from screenshot_share_aty at 2131427707.
         */
        public static final int sec_way_view = 2131427724;
        public static final int select_dialog_item_material = 2131427725;
        public static final int select_dialog_multichoice_material = 2131427726;
        public static final int select_dialog_singlechoice_material = 2131427727;
        public static final int single_choose_dialog = 2131427728;
        public static final int sms_code_input_view = 2131427729;
        public static final int socialize_share_menu_item = 2131427730;
        public static final int belvarex_aty_search = 2131427731;
        public static final int belvarex_layout_search = 2131427732;
        public static final int belvarex_preview_pop = 2131427733;
        public static final int belvarex_search_item = 2131427734;
        public static final int belvarex_search_tab_item = 2131427735;
        public static final int stick_header_view = 2131427736;
        public static final int support_simple_spinner_dropdown_item = 2131427737;
        public static final int sysmsg_item = 2131427738;
        /**
         * tab_double_click_tip and the two topic_ fields below it are blank finals set to
         * 2131427739, 2131427741 and 2131427742. sysmsg_item just above holds 2131427738.
         */
        public static final int tab_double_click_tip;
        public static final int topic_activity_wrapper_root;
        public static final int topic_ad_normal_view;
        public static final int topic_collect_first_tip_dialog = 2131427743;
        public static final int topic_comment_item = 2131427744;
        public static final int topic_comment_list_frag;
        public static final int topic_comment_sort_view;
        public static final int topic_detail_bottom_layout = 2131427747;
        public static final int topic_detail_comment = 2131427748;
        /**
         * Blank final set to 2131427749, between topic_detail_comment at 2131427748 and the
         * literal topic_detail_interact_imgs at 2131427750.
         */
        public static final int topic_detail_content;
        public static final int topic_detail_interact_imgs = 2131427750;
        /**
         * This field and the six below it, down to topic_detail_web_scroll_layout, are blank
         * finals set to 2131427751 to 2131427757. topic_edit_delete_view continues as a literal at
         * 2131427758.
         */
        public static final int topic_detail_rich_content;
        public static final int topic_detail_video_with_recycler;
        public static final int topic_detail_votepic_item;
        public static final int topic_detail_voteword_item;
        public static final int topic_detail_web_bc_layout;
        public static final int topic_detail_web_frag;
        public static final int topic_detail_web_scroll_layout;
        public static final int topic_edit_delete_view = 2131427758;
        public static final int topic_godreply_content = 2131427759;
        public static final int topic_interact_sort_view = 2131427760;
        /**
         * Blank final set to 2131427761. The literal topic_list_updatenum_view at 2131427762 and
         * the blank final topic_magic_view at 2131427763 follow it.
         */
        public static final int topic_list_morepic;
        public static final int topic_list_updatenum_view = 2131427762;
        public static final int topic_magic_view;
        public static final int topic_rec_list_frag = 2131427764;
        public static final int topic_reply_item = 2131427765;
        public static final int topic_replylist_header = 2131427766;
        public static final int topic_self_oldad_view = 2131427767;
        public static final int topic_share_dialog_item_collect = 2131427768;
        public static final int topic_sort_bar_view = 2131427769;
        /**
         * topic_user_top_bar and topic_userinfo_view are blank finals set to 2131427770 and
         * 2131427771, directly below the literal run that starts at 2131427772.
         */
        public static final int topic_user_top_bar;
        public static final int topic_userinfo_view;
        public static final int tt_activity_full_video = 2131427772;
        public static final int tt_activity_full_video_new_bar_3_style = 2131427773;
        public static final int tt_activity_full_video_newstyle = 2131427774;
        public static final int tt_activity_reward_and_full_video_bar = 2131427775;
        public static final int tt_activity_reward_and_full_video_new_bar = 2131427776;
        public static final int tt_activity_reward_video_newstyle = 2131427777;
        public static final int tt_activity_rewardvideo = 2131427778;
        public static final int tt_activity_rewardvideo_new_bar_3_style = 2131427779;
        public static final int tt_activity_ttlandingpage = 2131427780;
        public static final int tt_activity_ttlandingpage_playable = 2131427781;
        public static final int tt_activity_videolandingpage = 2131427782;
        public static final int tt_browser_download_layout = 2131427783;
        public static final int tt_browser_titlebar = 2131427784;
        public static final int tt_browser_titlebar_for_dark = 2131427785;
        public static final int tt_custom_dailog_layout = 2131427786;
        public static final int tt_dialog_listview_item = 2131427787;
        public static final int tt_dislike_dialog_layout = 2131427788;
        public static final int tt_insert_ad_layout = 2131427789;
        public static final int tt_insert_express_ad_layout = 2131427790;
        public static final int tt_install_dialog_layout = 2131427791;
        public static final int tt_native_video_ad_view = 2131427792;
        public static final int tt_native_video_img_cover_layout = 2131427793;
        public static final int tt_splash_view = 2131427794;
        public static final int tt_video_ad_cover_layout = 2131427795;
        public static final int tt_video_detail_layout = 2131427796;
        public static final int tt_video_draw_btn_layout = 2131427797;
        public static final int tt_video_play_layout_for_live = 2131427798;
        public static final int tt_video_traffic_tip = 2131427799;
        public static final int tt_video_traffic_tips_layout = 2131427800;
        public static final int ucrop_activity_photobox_lite = 2131427801;
        public static final int ucrop_view = 2131427802;
        public static final int umeng_socialize_oauth_dialog = 2131427803;
        public static final int umeng_socialize_share = 2131427804;
        public static final int user_euro_tab_item = 2131427805;
        public static final int user_european_gas_rank = 2131427806;
        public static final int user_european_gas_rank_header = 2131427807;
        public static final int user_european_gas_rank_item = 2131427808;
        public static final int user_european_gas_rank_layout = 2131427809;
        public static final int user_head_view = 2131427810;
        public static final int usercenter_mine_wave = 2131427811;
        public static final int usercenter_my_frag = 2131427812;
        public static final int usercenter_nologin_frag = 2131427813;
        public static final int usercenter_person_relationship_item = 2131427814;
        public static final int view_fragment_bind_mobile = 2131427815;
        public static final int view_fragment_complete_user_info = 2131427816;
        public static final int view_fragment_country_select = 2131427817;
        public static final int view_fragment_email_register = 2131427818;
        public static final int view_fragment_find_pwd = 2131427819;
        public static final int view_fragment_loading_empty = 2131427820;
        public static final int view_fragment_mobile_register = 2131427821;
        public static final int view_fragment_passive_login = 2131427822;
        public static final int view_fragment_phone_password_login = 2131427823;
        public static final int view_fragment_qihoo_account_login_view = 2131427824;
        public static final int view_fragment_register_email_active = 2131427825;
        public static final int view_fragment_sec_ways = 2131427826;
        public static final int view_fragment_sms_phone_login_view = 2131427827;
        public static final int view_fragment_verify_sec_way_email = 2131427828;
        public static final int view_fragment_webview = 2131427829;
        public static final int vote_word_item = 2131427830;
        /**
         * Blank final set to 2131427831, just below webview_aty at 2131427832 and webview_fragment
         * at 2131427833, the highest layout value.
         */
        public static final int waterfall_guide_layout;
        public static final int webview_aty = 2131427832;
        public static final int webview_fragment = 2131427833;

        // Layout ids follow the sequential resource numbering.
        static {
            // Each line in this block gives one blank final its only value. Java rejects the class
            // if any of the 39 is left unassigned or assigned twice, so adding a blank final above
            // means adding exactly one line here. The block runs once, when ArticleLayout is
            // initialised, and its line order does not matter because no line reads another.
            article_banner_item = 2131427362;
            article_list_frag = 2131427374;
            article_main_scrollablelayout = 2131427376;
            article_rec_list = 2131427383;
            article_rec_main = 2131427384;
            article_topic_detail = 2131427386;
            article_topic_game_tool_detail = 2131427387;
            // These two get 2131427505 and 2131427506, the numbers just below
            // discovery_main_page's literal 2131427507.
            discovery_head_pull = 2131427505;
            discovery_main_fragment = 2131427506;
            feed_ad_grouppic_view = 2131427519;
            feed_ad_largepic_view = 2131427520;
            feed_ad_smallpic_view = 2131427521;
            feed_ad_video_view = 2131427522;
            follow_header_view = 2131427524;
            follow_item_view = 2131427525;
            guess_you_like_view = 2131427546;
            magic_red_package_dialog = 2131427602;
            news_top_item = 2131427651;
            ouqi_header_view = 2131427669;
            ouqi_sort_view = 2131427670;
            recommend_header_view = 2131427700;
            tab_double_click_tip = 2131427739;
            topic_activity_wrapper_root = 2131427741;
            topic_ad_normal_view = 2131427742;
            topic_comment_list_frag = 2131427745;
            topic_comment_sort_view = 2131427746;
            // topic_detail_content gets 2131427749, and the lines below give 2131427751 to
            // 2131427757 to the rest of the topic_detail_ blank finals. 2131427750 between them
            // belongs to the literal topic_detail_interact_imgs.
            topic_detail_content = 2131427749;
            topic_detail_rich_content = 2131427751;
            topic_detail_video_with_recycler = 2131427752;
            topic_detail_votepic_item = 2131427753;
            topic_detail_voteword_item = 2131427754;
            topic_detail_web_bc_layout = 2131427755;
            topic_detail_web_frag = 2131427756;
            topic_detail_web_scroll_layout = 2131427757;
            topic_list_morepic = 2131427761;
            topic_magic_view = 2131427763;
            topic_user_top_bar = 2131427770;
            topic_userinfo_view = 2131427771;
            // The last assignment, 2131427831. Its neighbours webview_aty and webview_fragment
            // hold 2131427832 and 2131427833 as literals.
            waterfall_guide_layout = 2131427831;
        }
    }
    /**
     * @desc 要用到的所有view的id
     */
    public static final class ViewIds {
        /**
         * all and all_time hold 2131296305 and 2131296306, above every other literal in this
         * class. They are declared first, while the run they continue, from EndFooter at
         * 2131296258 to alertTitle at 2131296304, follows them.
         */
        public static final int all = 2131296305;
        public static final int all_time = 2131296306;
        /**
         * EndFooter at 2131296258 is the lowest literal view id. Only the literal fields at the
         * top of ViewIds are certain to be compile-time constants. The rest copy fields of R, so
         * whether they can serve as case labels depends on how those R fields are declared.
         */
        public static final int EndFooter = 2131296258;
        public static final int EndText = 2131296259;
        /**
         * RefreshBar holds 2131296262, so the literal run skips 2131296260 and 2131296261 after
         * EndText at 2131296259.
         */
        public static final int RefreshBar = 2131296262;
        public static final int RefreshLayout = 2131296263;
        public static final int RefreshLinear = 2131296264;
        public static final int RefreshLinear_layout = 2131296265;
        public static final int RefreshProgress = 2131296266;
        public static final int RefreshRetry = 2131296267;
        public static final int RefreshText = 2131296268;
        /**
         * account_login_btn holds 2131296271, skipping 2131296269 and 2131296270 after
         * RefreshText. action0 on the next line skips 2131296272.
         */
        public static final int account_login_btn = 2131296271;
        public static final int action0 = 2131296273;
        public static final int action_bar = 2131296274;
        public static final int action_bar_activity_content = 2131296275;
        public static final int action_bar_container = 2131296276;
        public static final int action_bar_root = 2131296277;
        public static final int action_bar_spinner = 2131296278;
        public static final int action_bar_subtitle = 2131296279;
        public static final int action_bar_title = 2131296280;
        public static final int action_container = 2131296281;
        public static final int action_context_bar = 2131296282;
        public static final int action_divider = 2131296283;
        public static final int action_image = 2131296284;
        public static final int action_menu_divider = 2131296285;
        public static final int action_menu_presenter = 2131296286;
        public static final int action_mode_bar = 2131296287;
        public static final int action_mode_bar_stub = 2131296288;
        public static final int action_mode_close_button = 2131296289;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int activity_chooser_view_content = 2131296292;
        public static final int ad_layout = 2131296293;
        public static final int add = 2131296294;
        public static final int add_accounts_dialog_btn_layout = 2131296295;
        public static final int add_accounts_dialog_error_message_text = 2131296296;
        public static final int add_accounts_dialog_toast_message_text = 2131296297;
        public static final int add_audio_lay = 2131296298;
        public static final int add_audio_view = 2131296299;
        public static final int add_cover_lay = 2131296300;
        public static final int add_cover_view = 2131296301;
        public static final int add_video_lay = 2131296302;
        public static final int add_video_view = 2131296303;
        /**
         * alertTitle at 2131296304 ends the literal run. all and all_time at the top of the class
         * continue it at 2131296305 and 2131296306.
         */
        public static final int alertTitle = 2131296304;
        /**
         * From here on, each field takes the R.id field of the same name, so a change in R reaches
         * this class the next time it is compiled. Java allows only one field per name in a class,
         * so a view id already listed here cannot be added a second time.
         */
        public static final int network_error_img = R.id.network_error_img;
        public static final int next_btn = R.id.next_btn;
        public static final int nickname_layout = R.id.nickname_layout;
        public static final int nickname_tv = R.id.nickname_tv;
        public static final int nologin_bg_iv = R.id.nologin_bg_iv;
        public static final int nologin_btn = R.id.nologin_btn;
        public static final int nologin_feelback = R.id.nologin_feelback;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int normal_img = R.id.normal_img;
        public static final int notice_page = R.id.notice_page;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int notlogin_content = R.id.notlogin_content;
        public static final int nowrap = R.id.nowrap;
        public static final int np__decrement = R.id.np__decrement;
        public static final int np__increment = R.id.np__increment;
        public static final int np__numberpicker_input = R.id.np__numberpicker_input;
        public static final int np_day = R.id.np_day;
        public static final int np_list = R.id.np_list;
        public static final int np_month = R.id.np_month;
        public static final int np_year = R.id.np_year;
        public static final int obj_image = R.id.obj_image;
        public static final int one_pic_layout = R.id.one_pic_layout;
        public static final int op_layout = R.id.op_layout;
        public static final int option_drag_view = R.id.option_drag_view;
        public static final int option_layout_view = R.id.option_layout_view;
        public static final int option_withoutimage_layout_view = R.id.option_withoutimage_layout_view;
        public static final int order_layout = R.id.order_layout;
        public static final int other_way_btn = R.id.other_way_btn;
        public static final int ouqi_layout = R.id.ouqi_layout;
        public static final int parallax = R.id.parallax;
        public static final int parentPanel = R.id.parentPanel;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int payse_btn = R.id.payse_btn;
        public static final int pb1 = R.id.pb1;
        public static final int pb2 = R.id.pb2;
        public static final int person_back_iv = R.id.person_back_iv;
        public static final int personface_iv = R.id.personface_iv;
        public static final int personface_iv_layout = R.id.personface_iv_layout;
        public static final int personinfo_layout = R.id.personinfo_layout;
        public static final int personnick_tv = R.id.personnick_tv;
        public static final int personsig_lay = R.id.personsig_lay;
        public static final int personsig_more = R.id.personsig_more;
        public static final int personsig_title = R.id.personsig_title;
        public static final int personsig_tv = R.id.personsig_tv;
        public static final int phone_layout = R.id.phone_layout;
        public static final int pic_lay = R.id.pic_lay;
        public static final int picface_icon = R.id.picface_icon;
        public static final int picture = R.id.picture;
        public static final int picture_cover = R.id.picture_cover;
        public static final int pin = R.id.pin;
        public static final int pj_layout = R.id.pj_layout;
        public static final int playView = R.id.playView;
        public static final int play_btn = R.id.play_btn;
        public static final int play_icon = R.id.play_icon;
        public static final int play_lay = R.id.play_lay;
        public static final int play_name = R.id.play_name;
        public static final int play_name_lay = R.id.play_name_lay;
        public static final int play_progress = R.id.play_progress;
        public static final int play_time = R.id.play_time;
        public static final int private_layout = R.id.private_layout;
        public static final int progress_bar_parent = R.id.progress_bar_parent;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int protocol_checkbox = R.id.protocol_checkbox;
        public static final int protocol_content = R.id.protocol_content;
        public static final int protocol_layout = R.id.protocol_layout;
        public static final int prpr_layout = R.id.prpr_layout;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int pull_list = R.id.pull_list;
        public static final int push_power_layout = R.id.push_power_layout;
        public static final int qa_img_layout = R.id.qa_img_layout;
        public static final int qa_layout = R.id.qa_layout;
        public static final int qihoo_accounts_auth_last_login = R.id.qihoo_accounts_auth_last_login;
        public static final int qihoo_accounts_auto_complete_delete = R.id.qihoo_accounts_auto_complete_delete;
        public static final int qihoo_accounts_auto_complete_input = R.id.qihoo_accounts_auto_complete_input;
        public static final int qihoo_accounts_bind_phone_jump = R.id.qihoo_accounts_bind_phone_jump;
        public static final int qihoo_accounts_captcha = R.id.qihoo_accounts_captcha;
        public static final int qihoo_accounts_captcha_del = R.id.qihoo_accounts_captcha_del;
        public static final int qihoo_accounts_captcha_img = R.id.qihoo_accounts_captcha_img;
        public static final int qihoo_accounts_captcha_label = R.id.qihoo_accounts_captcha_label;
        public static final int qihoo_accounts_country_code = R.id.qihoo_accounts_country_code;
        public static final int qihoo_accounts_country_group_name = R.id.qihoo_accounts_country_group_name;
        public static final int qihoo_accounts_country_name = R.id.qihoo_accounts_country_name;
        public static final int qihoo_accounts_dialog_cancel = R.id.qihoo_accounts_dialog_cancel;
        public static final int qihoo_accounts_dialog_close = R.id.qihoo_accounts_dialog_close;
        public static final int qihoo_accounts_dialog_ok = R.id.qihoo_accounts_dialog_ok;
        public static final int qihoo_accounts_dialog_prompt_message = R.id.qihoo_accounts_dialog_prompt_message;
        public static final int qihoo_accounts_dialog_root_view = R.id.qihoo_accounts_dialog_root_view;
        public static final int qihoo_accounts_dialog_split_line = R.id.qihoo_accounts_dialog_split_line;
        public static final int qihoo_accounts_drop_down_text = R.id.qihoo_accounts_drop_down_text;
        public static final int qihoo_accounts_forget_pwd = R.id.qihoo_accounts_forget_pwd;
        public static final int qihoo_accounts_horizonal_progressbar = R.id.qihoo_accounts_horizonal_progressbar;
        public static final int qihoo_accounts_input_view_layout = R.id.qihoo_accounts_input_view_layout;
        public static final int qihoo_accounts_layout_captcha = R.id.qihoo_accounts_layout_captcha;
        public static final int qihoo_accounts_layout_password = R.id.qihoo_accounts_layout_password;
        public static final int qihoo_accounts_linear_layout_content = R.id.qihoo_accounts_linear_layout_content;
        public static final int qihoo_accounts_list = R.id.qihoo_accounts_list;
        public static final int qihoo_accounts_login_btn = R.id.qihoo_accounts_login_btn;
        public static final int qihoo_accounts_main_login_btn = R.id.qihoo_accounts_main_login_btn;
        public static final int qihoo_accounts_main_login_btn_img = R.id.qihoo_accounts_main_login_btn_img;
        public static final int qihoo_accounts_main_login_btn_show_name = R.id.qihoo_accounts_main_login_btn_show_name;
        public static final int qihoo_accounts_other_accounts_login = R.id.qihoo_accounts_other_accounts_login;
        public static final int qihoo_accounts_other_login_icon = R.id.qihoo_accounts_other_login_icon;
        public static final int qihoo_accounts_other_login_methods_layout = R.id.qihoo_accounts_other_login_methods_layout;
        public static final int qihoo_accounts_other_show_name = R.id.qihoo_accounts_other_show_name;
        public static final int qihoo_accounts_password = R.id.qihoo_accounts_password;
        public static final int qihoo_accounts_password_del = R.id.qihoo_accounts_password_del;
        public static final int qihoo_accounts_password_img = R.id.qihoo_accounts_password_img;
        public static final int qihoo_accounts_password_label = R.id.qihoo_accounts_password_label;
        public static final int qihoo_accounts_phone_del = R.id.qihoo_accounts_phone_del;
        public static final int qihoo_accounts_phone_et = R.id.qihoo_accounts_phone_et;
        public static final int qihoo_accounts_phone_input_layout = R.id.qihoo_accounts_phone_input_layout;
        public static final int qihoo_accounts_phone_label = R.id.qihoo_accounts_phone_label;
        public static final int qihoo_accounts_qrcode_avatar = R.id.qihoo_accounts_qrcode_avatar;
        public static final int qihoo_accounts_qrcode_avatar_layout = R.id.qihoo_accounts_qrcode_avatar_layout;
        public static final int qihoo_accounts_qrcode_avatar_mask = R.id.qihoo_accounts_qrcode_avatar_mask;
        public static final int qihoo_accounts_qrcode_content_layout = R.id.qihoo_accounts_qrcode_content_layout;
        public static final int qihoo_accounts_qrcode_login_btn = R.id.qihoo_accounts_qrcode_login_btn;
        public static final int qihoo_accounts_qrcode_opt_layout = R.id.qihoo_accounts_qrcode_opt_layout;
        public static final int qihoo_accounts_register_link = R.id.qihoo_accounts_register_link;
        public static final int qihoo_accounts_remind_txt = R.id.qihoo_accounts_remind_txt;
        public static final int qihoo_accounts_sec_way_arrows = R.id.qihoo_accounts_sec_way_arrows;
        public static final int qihoo_accounts_sec_way_label = R.id.qihoo_accounts_sec_way_label;
        public static final int qihoo_accounts_sec_way_layout = R.id.qihoo_accounts_sec_way_layout;
        public static final int qihoo_accounts_sec_way_subtitle = R.id.qihoo_accounts_sec_way_subtitle;
        public static final int qihoo_accounts_sec_way_title = R.id.qihoo_accounts_sec_way_title;
        public static final int qihoo_accounts_select_country_list = R.id.qihoo_accounts_select_country_list;
        public static final int qihoo_accounts_send_sms_code = R.id.qihoo_accounts_send_sms_code;
        public static final int qihoo_accounts_sms_code = R.id.qihoo_accounts_sms_code;
        public static final int qihoo_accounts_sms_code_input_layout = R.id.qihoo_accounts_sms_code_input_layout;
        public static final int qihoo_accounts_sms_del = R.id.qihoo_accounts_sms_del;
        public static final int qihoo_accounts_sms_label = R.id.qihoo_accounts_sms_label;
        public static final int qihoo_accounts_sms_login = R.id.qihoo_accounts_sms_login;
        public static final int qihoo_accounts_special_sub_title = R.id.qihoo_accounts_special_sub_title;
        public static final int qihoo_accounts_special_title = R.id.qihoo_accounts_special_title;
        public static final int qihoo_accounts_special_title_background = R.id.qihoo_accounts_special_title_background;
        public static final int qihoo_accounts_sso_login_name = R.id.qihoo_accounts_sso_login_name;
        public static final int qihoo_accounts_text_layout = R.id.qihoo_accounts_text_layout;
        public static final int qihoo_accounts_title_des = R.id.qihoo_accounts_title_des;
        public static final int qihoo_accounts_top_back = R.id.qihoo_accounts_top_back;
        public static final int qihoo_accounts_top_close_img = R.id.qihoo_accounts_top_close_img;
        public static final int qihoo_accounts_top_loading = R.id.qihoo_accounts_top_loading;
        public static final int qihoo_accounts_top_right = R.id.qihoo_accounts_top_right;
        public static final int qihoo_accounts_top_title = R.id.qihoo_accounts_top_title;
        public static final int qihoo_accounts_top_title_layout = R.id.qihoo_accounts_top_title_layout;
        public static final int qihoo_accounts_translucent_view = R.id.qihoo_accounts_translucent_view;
        public static final int qihoo_accounts_webview_view = R.id.qihoo_accounts_webview_view;
        public static final int qihoo_accounts_zhang_hao = R.id.qihoo_accounts_zhang_hao;
        public static final int qihoo_accounts_zhang_hao_label = R.id.qihoo_accounts_zhang_hao_label;
        public static final int qihoo_push_layout_description = R.id.qihoo_push_layout_description;
        public static final int qihoo_push_layout_image = R.id.qihoo_push_layout_image;
        public static final int qihoo_push_layout_notify_image = R.id.qihoo_push_layout_notify_image;
        public static final int qihoo_push_layout_time = R.id.qihoo_push_layout_time;
        public static final int qihoo_push_layout_title = R.id.qihoo_push_layout_title;
        public static final int qq_layout = R.id.qq_layout;
        public static final int qzone_layout = R.id.qzone_layout;
        public static final int radio = R.id.radio;
        public static final int rank_line = R.id.rank_line;
        public static final int rank_top = R.id.rank_top;
        public static final int recycler_with_laoding = R.id.recycler_with_laoding;
        public static final int red_iv = R.id.red_iv;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int refresh_progress = R.id.refresh_progress;
        public static final int register_btn = R.id.register_btn;
        public static final int register_email_addr = R.id.register_email_addr;
        public static final int register_email_submit = R.id.register_email_submit;
        public static final int register_email_tip = R.id.register_email_tip;
        public static final int relation_btn = R.id.relation_btn;
        public static final int reply_content = R.id.reply_content;
        public static final int reply_default = R.id.reply_default;
        public static final int reply_time = R.id.reply_time;
        public static final int reset_pwd_btn = R.id.reset_pwd_btn;
        public static final int restart = R.id.restart;
        public static final int retry_text_view = R.id.retry_text_view;
        public static final int reverse = R.id.reverse;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_iv = R.id.right_iv;
        public static final int right_side = R.id.right_side;
        public static final int right_tv = R.id.right_tv;
        public static final int rigster_email_active_tip = R.id.rigster_email_active_tip;
        public static final int rl_banner = R.id.rl_banner;
        public static final int rl_bg = R.id.rl_bg;
        public static final int rl_bg1 = R.id.rl_bg1;
        public static final int rl_bottom_zan = R.id.rl_bottom_zan;
        public static final int rl_close = R.id.rl_close;
        public static final int rl_commentbtn = R.id.rl_commentbtn;
        public static final int rl_commentnum = R.id.rl_commentnum;
        public static final int rl_content = R.id.rl_content;
        public static final int rl_header = R.id.rl_header;
        public static final int rl_layout = R.id.rl_layout;
        public static final int rl_lookdesc = R.id.rl_lookdesc;
        public static final int rl_main = R.id.rl_main;
        public static final int rl_my_rank = R.id.rl_my_rank;
        public static final int rl_new = R.id.rl_new;
        public static final int rl_nodata = R.id.rl_nodata;
        public static final int rl_obj = R.id.rl_obj;
        public static final int rl_ouqi = R.id.rl_ouqi;
        public static final int rl_progress = R.id.rl_progress;
        public static final int rl_recomment = R.id.rl_recomment;
        public static final int rl_sort = R.id.rl_sort;
        public static final int rl_user_head = R.id.rl_user_head;
        public static final int rl_user_nick = R.id.rl_user_nick;
        public static final int rl_vote = R.id.rl_vote;
        public static final int rl_zan = R.id.rl_zan;
        public static final int rl_zannum = R.id.rl_zannum;
        public static final int root = R.id.root;
        public static final int rootView = R.id.rootView;
        public static final int root_img = R.id.root_img;
        public static final int root_layout = R.id.root_layout;
        public static final int root_view = R.id.root_view;
        public static final int row = R.id.row;
        public static final int row_reverse = R.id.row_reverse;
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_layout = R.id.save_layout;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int sb_progress = R.id.sb_progress;
        public static final int screen = R.id.screen;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        /**
         * Also copied by the id class at the end of the file. Both read R.id.scroll_layout, so the
         * two fields hold the same value.
         */
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int scroll_view = R.id.scroll_view;
        public static final int scrollable = R.id.scrollable;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit = R.id.search_edit;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_et = R.id.search_et;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int sec_ways_container = R.id.sec_ways_container;
        public static final int sec_ways_tips = R.id.sec_ways_tips;
        public static final int see_more_comment = R.id.see_more_comment;
        public static final int see_more_lay = R.id.see_more_lay;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int selected_sec_way_email = R.id.selected_sec_way_email;
        public static final int selected_view = R.id.selected_view;
        public static final int send_edit = R.id.send_edit;
        public static final int send_gif = R.id.send_gif;
        public static final int send_image = R.id.send_image;
        public static final int send_lay = R.id.send_lay;
        public static final int setting_layout = R.id.setting_layout;
        public static final int sex_fm_tv = R.id.sex_fm_tv;
        public static final int sex_layout = R.id.sex_layout;
        public static final int sex_m_tv = R.id.sex_m_tv;
        public static final int sex_tv = R.id.sex_tv;
        public static final int sex_unknown_tv = R.id.sex_unknown_tv;
        public static final int share_lay1 = R.id.share_lay1;
        public static final int share_lay2 = R.id.share_lay2;
        public static final int share_layout = R.id.share_layout;
        public static final int share_text = R.id.share_text;
        public static final int sheild_author = R.id.sheild_author;
        public static final int sheild_content = R.id.sheild_content;
        public static final int sheild_report = R.id.sheild_report;
        public static final int sheild_tags = R.id.sheild_tags;
        public static final int shortcut = R.id.shortcut;
        public static final int shot_layout = R.id.shot_layout;
        public static final int side_bar = R.id.side_bar;
        public static final int sign_layout = R.id.sign_layout;
        public static final int sina_layout = R.id.sina_layout;
        public static final int smallLabel = R.id.smallLabel;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int socialize_image_view = R.id.socialize_image_view;
        public static final int socialize_text_view = R.id.socialize_text_view;
        public static final int sort_default = R.id.sort_default;
        public static final int sortbar = R.id.sortbar;
        public static final int space_around = R.id.space_around;
        public static final int space_between = R.id.space_between;
        public static final int space_evenly = R.id.space_evenly;
        public static final int spacer = R.id.spacer;
        public static final int special_title_layout = R.id.special_title_layout;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int stretch = R.id.stretch;
        public static final int strong = R.id.strong;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int sysmsg_content = R.id.sysmsg_content;
        public static final int sysmsg_layout = R.id.sysmsg_layout;
        public static final int sysmsg_time = R.id.sysmsg_time;
        public static final int sysmsg_title = R.id.sysmsg_title;
        public static final int tabMode = R.id.tabMode;
        public static final int tab_item_tip = R.id.tab_item_tip;
        public static final int tab_lay = R.id.tab_lay;
        /**
         * tab_layout, and tab_pst two lines down, are also copied by the id class. Each pair reads
         * one R.id field, so the values match.
         */
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_list = R.id.tab_list;
        public static final int tab_pst = R.id.tab_pst;
        public static final int tab_text = R.id.tab_text;
        public static final int tag_first = R.id.tag_first;
        public static final int tag_four = R.id.tag_four;
        public static final int tag_item = R.id.tag_item;
        public static final int tag_position = R.id.tag_position;
        public static final int tag_second = R.id.tag_second;
        public static final int tag_third = R.id.tag_third;
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int tags_blacklist_layout = R.id.tags_blacklist_layout;
        public static final int tags_content = R.id.tags_content;
        public static final int tags_hot_layout = R.id.tags_hot_layout;
        public static final int tags_layout = R.id.tags_layout;
        public static final int tags_page = R.id.tags_page;
        public static final int temp_toolbar = R.id.temp_toolbar;
        public static final int temp_view = R.id.temp_view;
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int textinput_error = R.id.textinput_error;
        public static final int time = R.id.time;
        public static final int tip = R.id.tip;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int title_tv = R.id.title_tv;
        public static final int toolbar = R.id.toolbar;
        public static final int tools_layout = R.id.tools_layout;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int top_bar = R.id.top_bar;
        public static final int top_bar_bg = R.id.top_bar_bg;
        public static final int top_img = R.id.top_img;
        public static final int top_layout = R.id.top_layout;
        public static final int top_left_btn = R.id.top_left_btn;
        public static final int top_left_layout = R.id.top_left_layout;
        public static final int top_left_text = R.id.top_left_text;
        public static final int top_line = R.id.top_line;
        public static final int top_nick = R.id.top_nick;
        public static final int top_progressbar = R.id.top_progressbar;
        public static final int top_relation = R.id.top_relation;
        public static final int top_right_btn = R.id.top_right_btn;
        public static final int top_right_btn2 = R.id.top_right_btn2;
        public static final int top_right_text = R.id.top_right_text;
        public static final int top_status_img = R.id.top_status_img;
        public static final int top_text = R.id.top_text;
        public static final int topad_layout = R.id.topad_layout;
        public static final int topadimg = R.id.topadimg;
        public static final int topbar = R.id.topbar;
        public static final int topbar_layout = R.id.topbar_layout;
        public static final int topic_comment_list = R.id.topic_comment_list;
        public static final int topic_del_tv = R.id.topic_del_tv;
        public static final int topic_detal_header = R.id.topic_detal_header;
        public static final int topic_layout = R.id.topic_layout;
        public static final int topic_modify_tv = R.id.topic_modify_tv;
        public static final int topic_time_tv = R.id.topic_time_tv;
        public static final int topic_title_layout = R.id.topic_title_layout;
        public static final int topiccount_tv = R.id.topiccount_tv;
        public static final int topicnum_tv = R.id.topicnum_tv;
        public static final int touch_char = R.id.touch_char;
        public static final int touch_outside = R.id.touch_outside;
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        public static final int tt_ad_logo = R.id.tt_ad_logo;
        public static final int tt_battery_time_layout = R.id.tt_battery_time_layout;
        public static final int tt_browser_download_btn = R.id.tt_browser_download_btn;
        public static final int tt_browser_download_btn_stub = R.id.tt_browser_download_btn_stub;
        public static final int tt_browser_progress = R.id.tt_browser_progress;
        public static final int tt_browser_titlebar_dark_view_stub = R.id.tt_browser_titlebar_dark_view_stub;
        public static final int tt_browser_titlebar_view_stub = R.id.tt_browser_titlebar_view_stub;
        public static final int tt_browser_webview = R.id.tt_browser_webview;
        public static final int tt_browser_webview_loading = R.id.tt_browser_webview_loading;
        public static final int tt_click_lower_non_content_layout = R.id.tt_click_lower_non_content_layout;
        public static final int tt_click_upper_non_content_layout = R.id.tt_click_upper_non_content_layout;
        public static final int tt_column_line = R.id.tt_column_line;
        public static final int tt_comment_backup = R.id.tt_comment_backup;
        public static final int tt_comment_vertical = R.id.tt_comment_vertical;
        public static final int tt_dislike_header_back = R.id.tt_dislike_header_back;
        public static final int tt_dislike_header_tv = R.id.tt_dislike_header_tv;
        public static final int tt_dislike_title_content = R.id.tt_dislike_title_content;
        public static final int tt_filer_words_lv = R.id.tt_filer_words_lv;
        public static final int tt_filer_words_lv_second = R.id.tt_filer_words_lv_second;
        public static final int tt_image = R.id.tt_image;
        public static final int tt_insert_ad_img = R.id.tt_insert_ad_img;
        public static final int tt_insert_ad_logo = R.id.tt_insert_ad_logo;
        public static final int tt_insert_ad_text = R.id.tt_insert_ad_text;
        public static final int tt_insert_dislike_icon_img = R.id.tt_insert_dislike_icon_img;
        public static final int tt_insert_express_ad_fl = R.id.tt_insert_express_ad_fl;
        public static final int tt_insert_express_dislike_icon_img = R.id.tt_insert_express_dislike_icon_img;
        public static final int tt_install_btn_no = R.id.tt_install_btn_no;
        public static final int tt_install_btn_yes = R.id.tt_install_btn_yes;
        public static final int tt_install_content = R.id.tt_install_content;
        public static final int tt_install_title = R.id.tt_install_title;
        public static final int tt_item_arrow = R.id.tt_item_arrow;
        public static final int tt_item_tv = R.id.tt_item_tv;
        public static final int tt_message = R.id.tt_message;
        public static final int tt_native_video_container = R.id.tt_native_video_container;
        public static final int tt_native_video_frame = R.id.tt_native_video_frame;
        public static final int tt_native_video_img_cover = R.id.tt_native_video_img_cover;
        public static final int tt_native_video_img_cover_viewStub = R.id.tt_native_video_img_cover_viewStub;
        public static final int tt_native_video_img_id = R.id.tt_native_video_img_id;
        public static final int tt_native_video_layout = R.id.tt_native_video_layout;
        public static final int tt_native_video_play = R.id.tt_native_video_play;
        public static final int tt_native_video_titlebar = R.id.tt_native_video_titlebar;
        public static final int tt_negtive = R.id.tt_negtive;
        public static final int tt_playable_ad_close = R.id.tt_playable_ad_close;
        public static final int tt_playable_ad_close_layout = R.id.tt_playable_ad_close_layout;
        public static final int tt_positive = R.id.tt_positive;
        public static final int tt_rb_score = R.id.tt_rb_score;
        public static final int tt_rb_score_backup = R.id.tt_rb_score_backup;
        public static final int tt_reward_ad_appname = R.id.tt_reward_ad_appname;
        public static final int tt_reward_ad_appname_backup = R.id.tt_reward_ad_appname_backup;
        public static final int tt_reward_ad_countdown = R.id.tt_reward_ad_countdown;
        public static final int tt_reward_ad_download = R.id.tt_reward_ad_download;
        public static final int tt_reward_ad_download_backup = R.id.tt_reward_ad_download_backup;
        public static final int tt_reward_ad_download_layout = R.id.tt_reward_ad_download_layout;
        public static final int tt_reward_ad_icon = R.id.tt_reward_ad_icon;
        public static final int tt_reward_ad_icon_backup = R.id.tt_reward_ad_icon_backup;
        public static final int tt_reward_browser_webview = R.id.tt_reward_browser_webview;
        public static final int tt_reward_full_endcard_backup = R.id.tt_reward_full_endcard_backup;
        public static final int tt_reward_root = R.id.tt_reward_root;
        public static final int tt_rl_download = R.id.tt_rl_download;
        public static final int tt_root_view = R.id.tt_root_view;
        public static final int tt_splash_ad_gif = R.id.tt_splash_ad_gif;
        public static final int tt_splash_skip_btn = R.id.tt_splash_skip_btn;
        public static final int tt_splash_video_ad_mute = R.id.tt_splash_video_ad_mute;
        public static final int tt_splash_video_container = R.id.tt_splash_video_container;
        public static final int tt_title = R.id.tt_title;
        public static final int tt_titlebar_back = R.id.tt_titlebar_back;
        public static final int tt_titlebar_close = R.id.tt_titlebar_close;
        public static final int tt_titlebar_title = R.id.tt_titlebar_title;
        public static final int tt_video_ad_bottom_layout = R.id.tt_video_ad_bottom_layout;
        public static final int tt_video_ad_button = R.id.tt_video_ad_button;
        public static final int tt_video_ad_button_draw = R.id.tt_video_ad_button_draw;
        public static final int tt_video_ad_close = R.id.tt_video_ad_close;
        public static final int tt_video_ad_close_layout = R.id.tt_video_ad_close_layout;
        public static final int tt_video_ad_cover = R.id.tt_video_ad_cover;
        public static final int tt_video_ad_cover_center_layout = R.id.tt_video_ad_cover_center_layout;
        public static final int tt_video_ad_cover_center_layout_draw = R.id.tt_video_ad_cover_center_layout_draw;
        public static final int tt_video_ad_covers = R.id.tt_video_ad_covers;
        public static final int tt_video_ad_finish_cover_image = R.id.tt_video_ad_finish_cover_image;
        public static final int tt_video_ad_full_screen = R.id.tt_video_ad_full_screen;
        public static final int tt_video_ad_logo_image = R.id.tt_video_ad_logo_image;
        public static final int tt_video_ad_mute = R.id.tt_video_ad_mute;
        public static final int tt_video_ad_mute_layout = R.id.tt_video_ad_mute_layout;
        public static final int tt_video_ad_name = R.id.tt_video_ad_name;
        public static final int tt_video_ad_replay = R.id.tt_video_ad_replay;
        public static final int tt_video_back = R.id.tt_video_back;
        public static final int tt_video_btn_ad_image_tv = R.id.tt_video_btn_ad_image_tv;
        public static final int tt_video_close = R.id.tt_video_close;
        public static final int tt_video_current_time = R.id.tt_video_current_time;

        /**
         * From here the names are no longer in alphabetical order. To check whether a name already
         * exists, search the whole class rather than its alphabetical position.
         */
        public static final int tv_nick = R.id.tv_nick;
        public static final int iv_magic_red = R.id.iv_magic_red;

        public static final int tv_ctime = R.id.tv_ctime;
        public static final int ll_vote_word = R.id.ll_vote_word;
        public static final int v_bottom = R.id.v_bottom;
        public static final int view_notice = R.id.view_notice;
        public static final int vline = R.id.vline;
        public static final int grid_vote = R.id.grid_vote;
        public static final int tv_hot_num = R.id.tv_hot_num;
        public static final int web_view = R.id.web_view;
        public static final int vote_layout = R.id.vote_layout;
        public static final int layout_magic = R.id.layout_magic;
        public static final int animation_view = R.id.animation_view;
        public static final int view_banner = R.id.view_banner;
        public static final int tv_commentnum = R.id.tv_commentnum;
        public static final int audio_layout = R.id.audio_layout;
        public static final int tv_magic_cout = R.id.tv_magic_cout;
        /**
         * view_pager is also declared in the id class. Both read R.id.view_pager, so they hold one
         * value, and an edit to one should be matched in the other.
         */
        public static final int view_pager = R.id.view_pager;
        public static final int btn_vote = R.id.btn_vote;
        public static final int iv_up = R.id.iv_up;
        public static final int ll_comment = R.id.ll_comment;
        public static final int tv_title_left = R.id.tv_title_left;
        public static final int lorbenix_player = R.id.lorbenix_player;
        public static final int comment_layout = R.id.comment_layout;
        public static final int iv_closed = R.id.iv_closed;
        public static final int tv_landlord = R.id.tv_landlord;
        public static final int iv_hot = R.id.iv_hot;
        public static final int zanAcomment_layout = R.id.zanAcomment_layout;
        public static final int iv_sort = R.id.iv_sort;
        public static final int lorbenix_audio_player = R.id.lorbenix_audio_player;
        public static final int head_refresh_prelayout = R.id.head_refresh_prelayout;
        public static final int wiv_user_head = R.id.wiv_user_head;
        public static final int v_video_substitute = R.id.v_video_substitute;
        public static final int layout_landlord = R.id.layout_landlord;
        public static final int tv_cnt = R.id.tv_cnt;
        public static final int iv_share = R.id.iv_share;
        public static final int iv_copyright = R.id.iv_copyright;
        public static final int comment_list_frag = R.id.comment_list_frag;
        public static final int tv_nodata = R.id.tv_nodata;
        public static final int layout_progress = R.id.layout_progress;
        public static final int common_content_layout = R.id.common_content_layout;
        public static final int video_user_info = R.id.video_user_info;
        public static final int fl_data_recycler = R.id.fl_data_recycler;
        public static final int layout_reply = R.id.layout_reply;
        public static final int v_landlord_line = R.id.v_landlord_line;
        public static final int imgbtn_magic = R.id.imgbtn_magic;
        /**
         * layout_change also appears in the id class, reading the same R.id field.
         */
        public static final int layout_change = R.id.layout_change;
        public static final int tv_source = R.id.tv_source;
        public static final int iv_bigzan = R.id.iv_bigzan;
        public static final int common_toolbar = R.id.common_toolbar;
        public static final int iv_wiki = R.id.iv_wiki;
        public static final int hot_layout = R.id.hot_layout;
        public static final int tv_zan = R.id.tv_zan;
        public static final int layout_guessyoulike = R.id.layout_guessyoulike;
        public static final int tv_morepic = R.id.tv_morepic;
        public static final int head_refreshing = R.id.head_refreshing;
        public static final int zp_layout = R.id.zp_layout;
        public static final int vfootline = R.id.vfootline;
        public static final int layout_default = R.id.layout_default;
        public static final int user_layout = R.id.user_layout;
        public static final int content_layout = R.id.content_layout;
        public static final int tv_version = R.id.tv_version;
        public static final int tv_default = R.id.tv_default;
        public static final int tv_dianzan = R.id.tv_dianzan;
        public static final int video_rl_header = R.id.video_rl_header;
        public static final int iv_pullblack = R.id.iv_pullblack;
        public static final int head_refreshing_text = R.id.head_refreshing_text;
        public static final int tv_info = R.id.tv_info;
        /**
         * iv_changeicon also appears in the id class, reading the same R.id field.
         */
        public static final int iv_changeicon = R.id.iv_changeicon;
        public static final int layout_progress_left = R.id.layout_progress_left;
        public static final int tv_rich = R.id.tv_rich;
        public static final int iv_zan = R.id.iv_zan;
        public static final int tv_share = R.id.tv_share;
        public static final int layout_hot = R.id.layout_hot;
        public static final int tv_magic_left = R.id.tv_magic_left;
        public static final int video_layout = R.id.video_layout;
        public static final int v_report = R.id.v_report;
        public static final int tv_toast = R.id.tv_toast;
        public static final int userinfo_layout = R.id.userinfo_layout;
        public static final int waveView = R.id.waveView;
        public static final int tv_comment_num = R.id.tv_comment_num;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_desc = R.id.tv_desc;
        public static final int video_drag_view = R.id.video_drag_view;
        public static final int tv_waite_text = R.id.tv_waite_text;
        public static final int wave_2 = R.id.wave_2;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int user_top_head = R.id.user_top_head;
        public static final int iv_bg = R.id.iv_bg;
        public static final int user_head = R.id.user_head;
        public static final int tv_more_img = R.id.tv_more_img;
        public static final int layout_ouqi = R.id.layout_ouqi;
        public static final int wave_3 = R.id.wave_3;
        public static final int banner_bg = R.id.banner_bg;
        public static final int iv_pic = R.id.iv_pic;
        public static final int head_refreshing_img = R.id.head_refreshing_img;
        public static final int tv_ad = R.id.tv_ad;
        public static final int wait_pro = R.id.wait_pro;
        public static final int lv_adview = R.id.lv_adview;
        public static final int tv_tags = R.id.tv_tags;
        public static final int layout_rank = R.id.layout_rank;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_tab = R.id.tv_tab;
        public static final int tv_qa = R.id.tv_qa;
        public static final int zan_layout = R.id.zan_layout;
        public static final int tv_magic_num = R.id.tv_magic_num;
        public static final int layout_guesslike = R.id.layout_guesslike;
        public static final int video_play = R.id.video_play;
        public static final int v_none = R.id.v_none;
        public static final int iv_img = R.id.iv_img;
        public static final int layout_new = R.id.layout_new;
        public static final int wallet_layout = R.id.wallet_layout;
        public static final int content = R.id.content;
        public static final int tv_magic_txt = R.id.tv_magic_txt;
        public static final int tv_edit_tag = R.id.tv_edit_tag;
        public static final int tv_order = R.id.tv_order;
        public static final int iv_isdigest = R.id.iv_isdigest;
        public static final int tv_title = R.id.tv_title;
        public static final int layout_search = R.id.layout_search;
        public static final int tv_ouqi = R.id.tv_ouqi;
        public static final int img_layout = R.id.img_layout;
        public static final int view_pager_main = R.id.view_pager_main;
        public static final int iv_landlord = R.id.iv_landlord;
        public static final int creator_add = R.id.creator_add;
        public static final int layout_create = R.id.layout_create;
        public static final int iv_pic2 = R.id.iv_pic2;
        public static final int desc_layout = R.id.desc_layout;
        public static final int wx_layout = R.id.wx_layout;
        public static final int tv_hot = R.id.tv_hot;
        public static final int llt_page_indicator = R.id.llt_page_indicator;
        public static final int iv_pic1 = R.id.iv_pic1;
        public static final int iv_vote_left = R.id.iv_vote_left;
        public static final int tv_vote_word = R.id.tv_vote_word;
        public static final int btn_login = R.id.btn_login;
        public static final int layout_top = R.id.layout_top;
        public static final int tv_new = R.id.tv_new;
        public static final int v_hot_line = R.id.v_hot_line;
        /**
         * layout_header also appears in the id class, reading the same R.id field.
         */
        public static final int layout_header = R.id.layout_header;
        public static final int v_white_line = R.id.v_white_line;
        public static final int tv_landlord1 = R.id.tv_landlord1;
        public static final int user_name = R.id.user_name;
        public static final int layout_contain1 = R.id.layout_contain1;
        public static final int tv_count = R.id.tv_count;
        public static final int layout_contain2 = R.id.layout_contain2;
        public static final int ll_user_nick_time = R.id.ll_user_nick_time;
        public static final int tv_magic_introduce = R.id.tv_magic_introduce;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_num = R.id.tv_num;
        public static final int tv_pb = R.id.tv_pb;
        public static final int v_create_line = R.id.v_create_line;
        public static final int ll_root = R.id.ll_root;
        public static final int iv_ouqi = R.id.iv_ouqi;
        public static final int weekhot_default = R.id.weekhot_default;

        public static final int iv_user_head = R.id.iv_user_head;
        public static final int iv_vote = R.id.iv_vote;
        public static final int user_first = R.id.user_first;
        public static final int tv_pos = R.id.tv_pos;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_from = R.id.tv_from;
        public static final int tv_author = R.id.tv_author;
        public static final int v_topblank = R.id.v_topblank;
        public static final int v_info_tv = R.id.v_info_tv;
        public static final int ll_vote = R.id.ll_vote;
        public static final int btn_relation = R.id.btn_relation;
        public static final int tv_content_more = R.id.tv_content_more;
        public static final int weak = R.id.weak;
        public static final int tv_title_item = R.id.tv_title_item;
        public static final int tv_magic_ticket_info = R.id.tv_magic_ticket_info;
        public static final int v_reply_line = R.id.v_reply_line;
        public static final int iv_video = R.id.iv_video;
        public static final int tv_rank_num = R.id.tv_rank_num;
        public static final int tv_magic_name = R.id.tv_magic_name;
        public static final int layout_magic_rank = R.id.layout_magic_rank;
        public static final int v_line = R.id.v_line;
        public static final int uniform = R.id.uniform;
        public static final int tv_subtitle_item = R.id.tv_subtitle_item;
        public static final int iv_mylineup = R.id.iv_mylineup;
        public static final int tv_magic_count = R.id.tv_magic_count;
        public static final int msg_tab = R.id.msg_tab;
        public static final int iv_tip = R.id.iv_tip;
        public static final int btn_follow = R.id.btn_follow;
        public static final int tv_relation_num = R.id.tv_relation_num;
        public static final int v_default_line = R.id.v_default_line;
        public static final int tv_user_desc = R.id.tv_user_desc;
        public static final int user_image_no2 = R.id.user_image_no2;
        public static final int tv_magic_unit = R.id.tv_magic_unit;
        public static final int user_signature = R.id.user_signature;
        public static final int tv_ceng = R.id.tv_ceng;
        public static final int user_right_lay = R.id.user_right_lay;
        public static final int v_msg = R.id.v_msg;
        public static final int tv_withimage = R.id.tv_withimage;
        public static final int tv_my_magic = R.id.tv_my_magic;
        public static final int bottom_line = R.id.bottom_line;
        public static final int tv_replylandlord = R.id.tv_replylandlord;
        public static final int user_image_no1 = R.id.user_image_no1;
        public static final int iv_left = R.id.iv_left;
        public static final int vip_icon = R.id.vip_icon;
        public static final int user_nick = R.id.user_nick;
        public static final int user_ctime_nick = R.id.user_ctime_nick;
        public static final int v_bgline = R.id.v_bgline;
        public static final int user_euro_count = R.id.user_euro_count;
        public static final int tv_user = R.id.tv_user;
        public static final int user_third = R.id.user_third;
        public static final int tv_relation_txt = R.id.tv_relation_txt;
        public static final int user_agree_layout = R.id.user_agree_layout;
        public static final int webview_root = R.id.webview_root;
        public static final int tv_lookdesc = R.id.tv_lookdesc;

        public static final int tv_cant_reprint = R.id.tv_cant_reprint;
        public static final int tv_shield = R.id.tv_shield;
        public static final int tv_cant_modify = R.id.tv_cant_modify;
        public static final int tv_block_reset = R.id.tv_block_reset;
        public static final int tv_magic_q_num = R.id.tv_magic_q_num;
        public static final int tv_used_lable = R.id.tv_used_lable;
        public static final int tv_like_count_ver = R.id.tv_like_count_ver;
        public static final int tv_black = R.id.tv_black;
        public static final int tv_img_lable1 = R.id.tv_img_lable1;
        public static final int tv_del = R.id.tv_del;
        public static final int tv_floor = R.id.tv_floor;
        public static final int tv_like_count_hor = R.id.tv_like_count_hor;
        public static final int tv_recomment = R.id.tv_recomment;
        public static final int tv_url_lable1 = R.id.tv_url_lable1;
        public static final int view_main_layout = R.id.view_main_layout;
        public static final int tv_recommend_lable = R.id.tv_recommend_lable;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_deadline = R.id.tv_deadline;

        public static final int tv_text = R.id.tv_text;
        public static final int tv_votecount = R.id.tv_votecount;
        public static final int tv_img_lable2 = R.id.tv_img_lable2;
        public static final int tv_reply_lable = R.id.tv_reply_lable;
        public static final int up = R.id.up;

        // TT video
        public static final int tt_video_draw_layout_viewStub = R.id.tt_video_draw_layout_viewStub;
        public static final int tt_video_fullscreen_back = R.id.tt_video_fullscreen_back;
        public static final int tt_video_loading_cover_image = R.id.tt_video_loading_cover_image;
        public static final int tt_video_loading_progress = R.id.tt_video_loading_progress;
        public static final int tt_video_loading_retry = R.id.tt_video_loading_retry;
        public static final int tt_video_loading_retry_layout = R.id.tt_video_loading_retry_layout;
        public static final int tt_video_play = R.id.tt_video_play;
        public static final int tt_video_progress = R.id.tt_video_progress;
        public static final int tt_video_retry = R.id.tt_video_retry;
        public static final int tt_video_retry_des = R.id.tt_video_retry_des;
        public static final int tt_video_reward_bar = R.id.tt_video_reward_bar;
        public static final int tt_video_reward_container = R.id.tt_video_reward_container;
        public static final int tt_video_seekbar = R.id.tt_video_seekbar;
        public static final int tt_video_skip_ad_btn = R.id.tt_video_skip_ad_btn;
        public static final int tt_video_time_left_time = R.id.tt_video_time_left_time;
        public static final int tt_video_time_play = R.id.tt_video_time_play;
        public static final int tt_video_title = R.id.tt_video_title;
        public static final int tt_video_top_layout = R.id.tt_video_top_layout;
        public static final int tt_video_top_title = R.id.tt_video_top_title;
        public static final int tt_video_traffic_continue_play_btn = R.id.tt_video_traffic_continue_play_btn;
        public static final int tt_video_traffic_continue_play_tv = R.id.tt_video_traffic_continue_play_tv;
        public static final int tt_video_traffic_tip_layout = R.id.tt_video_traffic_tip_layout;
        public static final int tt_video_traffic_tip_layout_viewStub = R.id.tt_video_traffic_tip_layout_viewStub;
        public static final int tt_video_traffic_tip_tv = R.id.tt_video_traffic_tip_tv;

        public static final int video_iv_header_v = R.id.video_iv_header_v;
        public static final int video_relation_btn = R.id.video_relation_btn;

        /**
         * From the line after layout_root, the names run in alphabetical order again to the end of
         * ViewIds, from tv_4G_text through wrap_reverse.
         */
        public static final int layout_root = R.id.layout_root;
        public static final int tv_4G_text = R.id.tv_4G_text;
        public static final int tv_active_time = R.id.tv_active_time;
        public static final int tv_block_choose_go = R.id.tv_block_choose_go;
        public static final int tv_block_lable = R.id.tv_block_lable;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_comment_txt = R.id.tv_comment_txt;
        public static final int tv_copyright = R.id.tv_copyright;
        public static final int tv_count_lable = R.id.tv_count_lable;
        public static final int tv_create = R.id.tv_create;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_detail_tag = R.id.tv_detail_tag;
        public static final int tv_duration = R.id.tv_duration;
        public static final int tv_edit = R.id.tv_edit;
        public static final int tv_fans_num = R.id.tv_fans_num;
        public static final int tv_fans_txt = R.id.tv_fans_txt;
        public static final int tv_hot_txt = R.id.tv_hot_txt;
        public static final int tv_hua = R.id.tv_hua;
        public static final int tv_interact = R.id.tv_interact;
        public static final int tv_level = R.id.tv_level;
        public static final int tv_leveltips = R.id.tv_leveltips;
        public static final int tv_magic_q_txt = R.id.tv_magic_q_txt;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_option_sum = R.id.tv_option_sum;
        public static final int tv_play_time = R.id.tv_play_time;
        public static final int tv_qa_ctime = R.id.tv_qa_ctime;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_replynick = R.id.tv_replynick;
        public static final int tv_report = R.id.tv_report;
        public static final int tv_retry = R.id.tv_retry;
        public static final int tv_setting = R.id.tv_setting;
        public static final int tv_size = R.id.tv_size;
        public static final int tv_sort = R.id.tv_sort;
        public static final int tv_top_lable = R.id.tv_top_lable;
        public static final int tv_topic_title = R.id.tv_topic_title;
        public static final int tv_unread = R.id.tv_unread;
        public static final int tv_url_lable2 = R.id.tv_url_lable2;
        public static final int tv_val = R.id.tv_val;
        public static final int tv_vote_deadline_lable_r = R.id.tv_vote_deadline_lable_r;
        public static final int tv_votecount_left = R.id.tv_votecount_left;
        public static final int tv_votenum = R.id.tv_votenum;
        public static final int tv_weekhot = R.id.tv_weekhot;
        public static final int tv_withoutimage = R.id.tv_withoutimage;
        public static final int tv_zan_num = R.id.tv_zan_num;
        public static final int ucrop = R.id.ucrop;
        public static final int ucrop_frame = R.id.ucrop_frame;
        public static final int ucrop_photobox = R.id.ucrop_photobox;
        public static final int umeng_back = R.id.umeng_back;
        public static final int umeng_del = R.id.umeng_del;
        public static final int umeng_image_edge = R.id.umeng_image_edge;
        public static final int umeng_share_btn = R.id.umeng_share_btn;
        public static final int umeng_share_icon = R.id.umeng_share_icon;
        public static final int umeng_socialize_follow = R.id.umeng_socialize_follow;
        public static final int umeng_socialize_follow_check = R.id.umeng_socialize_follow_check;
        public static final int umeng_socialize_share_bottom_area = R.id.umeng_socialize_share_bottom_area;
        public static final int umeng_socialize_share_edittext = R.id.umeng_socialize_share_edittext;
        public static final int umeng_socialize_share_titlebar = R.id.umeng_socialize_share_titlebar;
        public static final int umeng_socialize_share_word_num = R.id.umeng_socialize_share_word_num;
        public static final int umeng_socialize_titlebar = R.id.umeng_socialize_titlebar;
        public static final int umeng_title = R.id.umeng_title;
        public static final int umeng_web_title = R.id.umeng_web_title;
        public static final int user_euro_agree_btn = R.id.user_euro_agree_btn;
        public static final int user_image_no3 = R.id.user_image_no3;
        public static final int user_rank_no1 = R.id.user_rank_no1;
        public static final int user_rank_no2 = R.id.user_rank_no2;
        public static final int user_rank_no3 = R.id.user_rank_no3;
        public static final int user_rank_tag = R.id.user_rank_tag;
        public static final int user_second = R.id.user_second;
        public static final int v_weekhot_line = R.id.v_weekhot_line;
        public static final int verify_tips = R.id.verify_tips;
        public static final int vertical = R.id.vertical;
        public static final int video_player = R.id.video_player;
        public static final int video_player_layout = R.id.video_player_layout;
        public static final int video_toolbar = R.id.video_toolbar;
        public static final int video_user_head = R.id.video_user_head;
        public static final int video_user_name = R.id.video_user_name;
        public static final int view_line = R.id.view_line;
        public static final int view_offset_helper = R.id.view_offset_helper;
        public static final int view_overlay = R.id.view_overlay;
        public static final int visible = R.id.visible;
        public static final int wave_1 = R.id.wave_1;
        public static final int webView = R.id.webView;
        public static final int webviewcontainer = R.id.webviewcontainer;
        public static final int wiv_level = R.id.wiv_level;
        public static final int wrap = R.id.wrap;
        public static final int wrap_content = R.id.wrap_content;
        public static final int wrap_reverse = R.id.wrap_reverse;
    }

    /**
     * Drawable ids come in three stretches: two R.drawable copies, then hexadecimal literals from
     * 0x7f080008 to 0x7f080207, then R.drawable copies again from article_list_style_icon onward.
     * The hexadecimal fields are compile-time constants just like the decimal ones elsewhere;
     * writing a number in hex changes nothing about how it is compiled or compared.
     */
    public static final class Drawable2 {
        /**
         * This line and the next read R.drawable, while abc_btn_borderless_material below is a
         * literal. These two follow R, and the literals below do not.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

        /**
         * 0x7f080008 is 2131230728 in decimal, below every literal in the other classes here, so a
         * literal drawable id never equals a literal view, layout, string or style id from this
         * file. From here the literals climb by one per line except at the skips noted below.
         */
        public static final int abc_btn_borderless_material = 0x7f080008;

        public static final int abc_btn_check_material = 0x7f080009;

        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

        public static final int abc_btn_colored_material = 0x7f08000c;

        public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

        public static final int abc_btn_radio_material = 0x7f08000e;

        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

        public static final int abc_cab_background_internal_bg = 0x7f080013;

        public static final int abc_cab_background_top_material = 0x7f080014;

        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

        public static final int abc_control_background_material = 0x7f080016;

        public static final int abc_dialog_material_background = 0x7f080017;

        public static final int abc_edit_text_material = 0x7f080018;

        public static final int abc_ic_ab_back_material = 0x7f080019;

        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

        public static final int abc_ic_clear_material = 0x7f08001b;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

        public static final int abc_ic_go_search_api_material = 0x7f08001d;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

        public static final int abc_ic_menu_overflow_material = 0x7f080020;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

        public static final int abc_ic_search_api_material = 0x7f080024;

        public static final int abc_ic_star_black_16dp = 0x7f080025;

        public static final int abc_ic_star_black_36dp = 0x7f080026;

        public static final int abc_ic_star_black_48dp = 0x7f080027;

        public static final int abc_ic_star_half_black_16dp = 0x7f080028;

        public static final int abc_ic_star_half_black_36dp = 0x7f080029;

        public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

        public static final int abc_ic_voice_search_api_material = 0x7f08002b;

        public static final int abc_item_background_holo_dark = 0x7f08002c;

        public static final int abc_item_background_holo_light = 0x7f08002d;

        public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

        public static final int abc_list_focused_holo = 0x7f08002f;

        public static final int abc_list_longpressed_holo = 0x7f080030;

        public static final int abc_list_pressed_holo_dark = 0x7f080031;

        public static final int abc_list_pressed_holo_light = 0x7f080032;

        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

        public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

        public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

        public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

        public static final int abc_list_selector_holo_dark = 0x7f080037;

        public static final int abc_list_selector_holo_light = 0x7f080038;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

        public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

        public static final int abc_ratingbar_indicator_material = 0x7f08003b;

        public static final int abc_ratingbar_material = 0x7f08003c;

        public static final int abc_ratingbar_small_material = 0x7f08003d;

        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

        public static final int abc_seekbar_thumb_material = 0x7f080043;

        public static final int abc_seekbar_tick_mark_material = 0x7f080044;

        public static final int abc_seekbar_track_material = 0x7f080045;

        public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

        public static final int abc_spinner_textfield_background_material = 0x7f080047;

        public static final int abc_switch_thumb_material = 0x7f080048;

        public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

        public static final int abc_tab_indicator_material = 0x7f08004a;

        public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

        public static final int abc_text_cursor_material = 0x7f08004c;

        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;

        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;

        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;

        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;

        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;

        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;

        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;

        public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;

        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;

        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;

        public static final int abc_textfield_search_material = 0x7f080057;

        public static final int abc_vector_test = 0x7f080058;

        public static final int appdownloader_action_bg = 0x7f080059;

        public static final int appdownloader_ad_detail_download_progress = 0x7f08005a;

        public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f08005b;

        public static final int appdownloader_detail_download_success_bg = 0x7f08005c;

        public static final int appdownloader_download_progress_bar_horizontal = 0x7f08005d;

        public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f08005e;

        public static final int arrow_down = 0x7f08005f;

        public static final int arrow_up = 0x7f080060;

        public static final int article_blacklist_back_icon = 0x7f080061;

        public static final int article_blacklist_bg = 0x7f080062;

        public static final int article_blacklist_gray_icon = 0x7f080063;

        public static final int article_blacklist_light_icon = 0x7f080064;

        public static final int article_blacklist_next_icon = 0x7f080065;

        public static final int article_blacklist_tips_icon = 0x7f080066;

        public static final int article_blacklist_up_bg = 0x7f080067;

        public static final int article_comment_sort = 0x7f080068;

        public static final int article_godreply_more_icon = 0x7f080069;

        public static final int article_imagefull_1080 = 0x7f08006a;

        public static final int article_imagefull_2k = 0x7f08006b;

        public static final int article_imagefull_4k = 0x7f08006c;

        public static final int article_imagefull_720 = 0x7f08006d;

        public static final int article_item_ouqi_no = 0x7f08006e;

        public static final int article_item_ouqi_yes = 0x7f08006f;

        /**
         * article_nointerest_icon holds 0x7f080071, two above article_item_ouqi_yes at 0x7f08006f,
         * so the literals skip 0x7f080070.
         */
        public static final int article_nointerest_icon = 0x7f080071;

        public static final int article_notice_page_bg = 0x7f080072;

        public static final int article_notice_sortbg = 0x7f080073;

        public static final int article_pull_black_icon = 0x7f080074;

        public static final int article_shield_bg = 0x7f080075;

        public static final int article_shield_waterfall_bg = 0x7f080076;

        public static final int article_shieldtag_icon = 0x7f080077;

        public static final int article_style_btn_bg = 0x7f080078;

        /**
         * article_waterfall_tag_bg at 0x7f08007a skips 0x7f080079 after article_style_btn_bg.
         */
        public static final int article_waterfall_tag_bg = 0x7f08007a;

        public static final int atme = 0x7f08007b;

        /**
         * avd_hide_password jumps to 0x7f08009d from atme at 0x7f08007b, so the literals skip the
         * 33 values 0x7f08007c to 0x7f08009c.
         */
        public static final int avd_hide_password = 0x7f08009d;

        public static final int avd_show_password = 0x7f08009e;

        public static final int bg_shadow = 0x7f08009f;

        public static final int bg_wave = 0x7f0800a0;

        public static final int bg_wave2 = 0x7f0800a1;

        public static final int blacklist_button1_bg = 0x7f0800a2;

        public static final int blacklist_button2_bg = 0x7f0800a3;

        /**
         * block_icon_left at 0x7f0800ae follows blacklist_button2_bg at 0x7f0800a3, skipping ten
         * values, 0x7f0800a4 to 0x7f0800ad.
         */
        public static final int block_icon_left = 0x7f0800ae;

        public static final int block_icon_left_white = 0x7f0800af;

        /**
         * btn_radius_20ffffff at 0x7f0800c0 follows block_icon_left_white at 0x7f0800af, skipping
         * sixteen values, 0x7f0800b0 to 0x7f0800bf. The hex-like digits in this and the following
         * names belong to the name only and play no part in the field's value.
         */
        public static final int btn_radius_20ffffff = 0x7f0800c0;

        public static final int btn_radius_3_f7 = 0x7f0800c1;

        public static final int btn_radius_40 = 0x7f0800c2;

        public static final int btn_radius_404040_16dp = 0x7f0800c3;

        public static final int btn_radius_4_fff = 0x7f0800c4;

        public static final int btn_radius_8397e7 = 0x7f0800c5;

        public static final int btn_radius_874ca3 = 0x7f0800c6;

        public static final int btn_radius_bottom_5_eee = 0x7f0800c7;

        public static final int btn_radius_bottom_5_fff = 0x7f0800c8;

        public static final int btn_radius_e3a036 = 0x7f0800c9;

        public static final int btn_radius_f3d839_16dp = 0x7f0800ca;

        public static final int btn_radius_fc737a = 0x7f0800cb;

        public static final int btn_radius_ffcd81 = 0x7f0800cc;

        public static final int btn_radius_ffda01 = 0x7f0800cd;

        public static final int btn_radius_ffe444 = 0x7f0800ce;

        public static final int btn_radius_ffffff_4dp = 0x7f0800cf;

        public static final int btn_radius_stroke_ffcd81 = 0x7f0800d0;

        public static final int btn_radius_top_5_eee = 0x7f0800d1;

        public static final int btn_radius_top_5_fff = 0x7f0800d2;

        public static final int btn_selector_bottom_corner_white = 0x7f0800d3;

        public static final int btn_selector_top_corner_white = 0x7f0800d4;

        public static final int btn_selector_white = 0x7f0800d5;

        public static final int btn_translate_radius4_81889a = 0x7f0800d6;

        public static final int btn_translate_radius4_ffffff = 0x7f0800d7;

        public static final int btn_translate_radius7_ffda01 = 0x7f0800d8;

        public static final int but_icon_360 = 0x7f0800d9;

        public static final int but_icon_chinamobile = 0x7f0800da;

        public static final int but_icon_chinatelecom = 0x7f0800db;

        public static final int but_icon_overseas = 0x7f0800dc;

        public static final int but_icon_phone = 0x7f0800dd;

        public static final int but_icon_qq = 0x7f0800de;

        public static final int but_icon_sms = 0x7f0800df;

        public static final int but_icon_weibo = 0x7f0800e0;

        public static final int but_icon_weixin = 0x7f0800e1;

        public static final int chat_mine_msg_bg = 0x7f0800e2;

        public static final int chat_other_msg_bg = 0x7f0800e3;

        public static final int close_dialog = 0x7f0800e4;

        public static final int close_dialog_white = 0x7f0800e5;

        public static final int collect_list_no = 0x7f0800e6;

        public static final int collect_list_yes = 0x7f0800e7;

        public static final int comment_create_icon_add = 0x7f0800e8;

        public static final int comment_create_icon_at = 0x7f0800e9;

        public static final int comment_create_icon_delete = 0x7f0800ea;

        public static final int comment_create_icon_expand = 0x7f0800eb;

        public static final int comment_create_icon_gif_add = 0x7f0800ec;

        public static final int comment_edit_icon = 0x7f0800ed;

        public static final int comment_icon_gif_close = 0x7f0800ee;

        public static final int comment_icon_gif_new = 0x7f0800ef;

        public static final int comment_icon_input_close = 0x7f0800f0;

        public static final int comment_icon_search = 0x7f0800f1;

        public static final int comment_reply_btn_bg = 0x7f0800f2;

        public static final int comment_reply_edit_bg = 0x7f0800f3;

        public static final int comment_replyedit_icon = 0x7f0800f4;

        public static final int common_black_icon = 0x7f0800f5;

        public static final int common_comment_icon = 0x7f0800f6;

        public static final int common_empty_icon = 0x7f0800f7;

        public static final int common_empty_icon_white = 0x7f0800f8;

        public static final int common_error_icon = 0x7f0800f9;

        public static final int common_gray_stroke_btn = 0x7f0800fa;

        public static final int common_icon_chat = 0x7f0800fb;

        public static final int common_icon_link_left = 0x7f0800fc;

        public static final int common_icon_select_gray_st = 0x7f0800fd;

        public static final int common_icon_select_no_gray = 0x7f0800fe;

        public static final int common_icon_select_no_trg = 0x7f0800ff;

        public static final int common_icon_select_tragray_st = 0x7f080100;

        public static final int common_icon_select_yes = 0x7f080101;

        public static final int common_info_icon = 0x7f080102;

        public static final int common_item_arrows = 0x7f080103;

        public static final int common_red_round_bg = 0x7f080104;

        public static final int common_red_small_nod = 0x7f080105;

        public static final int common_report_icon = 0x7f080106;

        public static final int common_shield_icon = 0x7f080107;

        public static final int common_switch = 0x7f080108;

        public static final int common_switch_off = 0x7f080109;

        public static final int common_switch_on = 0x7f08010a;

        public static final int common_toobar_bg = 0x7f08010b;

        public static final int common_toobar_icon_back = 0x7f08010c;

        public static final int common_toobar_icon_back_white = 0x7f08010d;

        public static final int common_toobar_icon_more = 0x7f08010e;

        public static final int common_toobar_icon_share = 0x7f08010f;

        public static final int common_toobar_icon_share_black = 0x7f080110;

        public static final int common_toobar_icon_shop = 0x7f080111;

        /**
         * This entry at 0x7f080113 skips 0x7f080112 after common_toobar_icon_shop. Three lines
         * down, common_toobar_white_icon_back2 at 0x7f080118 skips 0x7f080116 and 0x7f080117 after
         * common_toobar_task.
         */
        public static final int common_toobar_otherperson_pager = 0x7f080113;

        public static final int common_toobar_setting_back = 0x7f080114;

        public static final int common_toobar_task = 0x7f080115;

        public static final int common_toobar_white_icon_back2 = 0x7f080118;

        /**
         * common_top_progressbar holds 0x7f08011a, skipping 0x7f080119 before it.
         * creator_add_icon_audio on the next line holds 0x7f08011e, skipping 0x7f08011b to
         * 0x7f08011d.
         */
        public static final int common_top_progressbar = 0x7f08011a;

        public static final int creator_add_icon_audio = 0x7f08011e;

        public static final int creator_add_icon_img = 0x7f08011f;

        public static final int creator_add_icon_video = 0x7f080120;

        public static final int creator_audio_bg = 0x7f080121;

        public static final int creator_audio_icon_pause = 0x7f080122;

        public static final int creator_audio_icon_play = 0x7f080123;

        public static final int creator_audio_long_above = 0x7f080124;

        public static final int creator_audio_long_back = 0x7f080125;

        public static final int creator_audio_long_cursor = 0x7f080126;

        public static final int creator_audio_seek = 0x7f080127;

        public static final int creator_audio_short_icon = 0x7f080128;

        public static final int creator_cancel_upload_video = 0x7f080129;

        public static final int creator_color_f2f2f2_round = 0x7f08012a;

        public static final int creator_copyright_choose = 0x7f08012b;

        public static final int creator_copyright_icon = 0x7f08012c;

        public static final int creator_cr_choose_no = 0x7f08012d;

        public static final int creator_cr_choose_yes = 0x7f08012e;

        public static final int creator_create_icon_delete = 0x7f08012f;

        public static final int creator_create_icon_play = 0x7f080130;

        public static final int creator_delete_icon_audio = 0x7f080131;

        public static final int creator_edit_img_add_icon = 0x7f080132;

        public static final int creator_gametoolbg_add = 0x7f080133;

        public static final int creator_pop_bg = 0x7f080134;

        public static final int creator_pop_icon_add = 0x7f080135;

        public static final int creator_pop_icon_audio = 0x7f080136;

        public static final int creator_pop_icon_close = 0x7f080137;

        public static final int creator_pop_icon_normal = 0x7f080138;

        public static final int creator_pop_icon_qa = 0x7f080139;

        public static final int creator_pop_icon_video = 0x7f08013a;

        public static final int creator_pop_icon_vote = 0x7f08013b;

        public static final int creator_pop_icon_web = 0x7f08013c;

        public static final int creator_tab_bg = 0x7f08013d;

        public static final int creator_tab_bg_left = 0x7f08013e;

        public static final int creator_tab_bg_right = 0x7f08013f;

        public static final int creator_tag_bg_item_no = 0x7f080140;

        public static final int creator_tag_delete = 0x7f080141;

        public static final int creator_tag_icon_add = 0x7f080142;

        public static final int creator_vote_icon_delete = 0x7f080143;

        public static final int creator_web_url_bg = 0x7f080144;

        public static final int design_bottom_navigation_item_background = 0x7f080145;

        public static final int design_fab_background = 0x7f080146;

        public static final int design_ic_visibility = 0x7f080147;

        public static final int design_ic_visibility_off = 0x7f080148;

        public static final int design_password_eye = 0x7f080149;

        public static final int design_snackbar_background = 0x7f08014a;

        public static final int dialog_base_bg = 0x7f08014b;

        public static final int dialog_bg = 0x7f08014c;

        public static final int dialog_btn1_bg = 0x7f08014d;

        public static final int dialog_button2_selector = 0x7f08014e;

        public static final int dialog_icon_warn = 0x7f08014f;

        public static final int dialog_mine_bg = 0x7f080150;

        public static final int dialog_sel_sex_bg = 0x7f080151;

        public static final int dialog_top_bg = 0x7f080152;

        public static final int dialog_unsel_sex_bg = 0x7f080153;

        public static final int dialog_update_bg = 0x7f080154;

        public static final int dialog_update_btn_bg = 0x7f080155;

        public static final int dialog_update_pb_bg = 0x7f080156;

        public static final int dialog_update_pb_p = 0x7f080157;

        public static final int dialog_update_pb_p_s = 0x7f080158;

        /**
         * discovery_follow_btn at 0x7f08015b follows dialog_update_pb_p_s at 0x7f080158, skipping
         * 0x7f080159 and 0x7f08015a.
         */
        public static final int discovery_follow_btn = 0x7f08015b;

        public static final int discovery_follow_item_bg = 0x7f08015c;

        public static final int discovery_follow_login_btn = 0x7f08015d;

        public static final int empty_divider = 0x7f08015e;

        /**
         * european_gas_notice_valbg at 0x7f080162 skips 0x7f08015f to 0x7f080161 after
         * empty_divider.
         */
        public static final int european_gas_notice_valbg = 0x7f080162;

        public static final int face_v = 0x7f080163;

        public static final int fans = 0x7f080164;

        public static final int fleet_add_normal = 0x7f080165;

        public static final int follow = 0x7f080166;

        public static final int gif_preview_bg = 0x7f080167;

        public static final int god_reply = 0x7f080168;

        public static final int gphandbook_guidance_close = 0x7f080169;

        public static final int growingup_dialog_collect = 0x7f08016a;

        public static final int growingup_dialog_tips = 0x7f08016b;

        public static final int growingup_goodstips_bg = 0x7f08016c;

        public static final int growingup_pop_btn_bg = 0x7f08016d;

        public static final int growingup_pop_icon_close = 0x7f08016e;

        public static final int guidance_closed_icon = 0x7f08016f;

        /**
         * haixing1 at 0x7f080173 skips 0x7f080170 to 0x7f080172 after guidance_closed_icon.
         */
        public static final int haixing1 = 0x7f080173;

        public static final int haixing2 = 0x7f080174;

        public static final int haixing_top1 = 0x7f080175;

        public static final int haixing_top2 = 0x7f080176;

        public static final int haixing_top3 = 0x7f080177;

        public static final int haixing_white = 0x7f080178;

        public static final int homepage_edit_icon = 0x7f080179;

        public static final int hot_null = 0x7f08017a;

        public static final int hot_red = 0x7f08017b;

        public static final int icon_360 = 0x7f08017c;

        public static final int icon_chinamobile = 0x7f08017e;

        public static final int icon_chinatelecom = 0x7f08017f;

        public static final int icon_overseas = 0x7f080182;

        public static final int icon_prompt = 0x7f080183;

        public static final int icon_qq = 0x7f080184;

        public static final int icon_shouji = 0x7f080185;

        public static final int icon_sms = 0x7f080186;

        public static final int icon_user_code_failure = 0x7f080187;

        public static final int icon_user_complete_data = 0x7f080188;

        public static final int icon_user_default_head = 0x7f080189;

        public static final int icon_user_head_default = 0x7f08018a;

        public static final int icon_warning = 0x7f08018b;

        public static final int icon_weibo = 0x7f08018c;

        public static final int icon_weixin = 0x7f08018d;

        /**
         * image_detail_bg jumps to 0x7f08019e from the entry above at 0x7f08018d, skipping sixteen
         * values.
         */
        public static final int image_detail_bg = 0x7f08019e;

        public static final int image_detail_bg_bottom = 0x7f08019f;

        public static final int image_detail_bg_left = 0x7f0801a0;

        public static final int image_detail_bg_right = 0x7f0801a1;

        public static final int image_detail_bg_top = 0x7f0801a2;

        /**
         * interact_landlord_icon at 0x7f0801bf follows image_detail_bg_top at 0x7f0801a2, skipping
         * 28 values.
         */
        public static final int interact_landlord_icon = 0x7f0801bf;

        public static final int interat_bottom_edit_icon = 0x7f0801c0;

        public static final int item_background_holo_dark = 0x7f0801c1;

        public static final int item_background_holo_light = 0x7f0801c2;

        public static final int jotme_wiki_icon = 0x7f0801c3;

        /**
         * This name is out of alphabetical order between jotme_wiki_icon and jumpto_my_lineup_btn,
         * but its value, 0x7f0801c4, sits exactly between theirs, 0x7f0801c3 and 0x7f0801c5.
         */
        public static final int lorbenix_search_icon = 0x7f0801c4;

        public static final int jumpto_my_lineup_btn = 0x7f0801c5;

        /**
         * list_focused_holo at 0x7f0801c8 skips 0x7f0801c6 and 0x7f0801c7 after
         * jumpto_my_lineup_btn.
         */
        public static final int list_focused_holo = 0x7f0801c8;

        public static final int list_longpressed_holo = 0x7f0801c9;

        public static final int list_pressed_holo_dark = 0x7f0801ca;

        public static final int list_pressed_holo_light = 0x7f0801cb;

        public static final int list_selector_background_transition_holo_dark = 0x7f0801cc;

        public static final int list_selector_background_transition_holo_light = 0x7f0801cd;

        public static final int list_selector_disabled_holo_dark = 0x7f0801ce;

        public static final int list_selector_disabled_holo_light = 0x7f0801cf;

        public static final int loading_more = 0x7f0801d0;

        public static final int loading_more_img = 0x7f0801d1;

        public static final int local_audio_back = 0x7f0801d2;

        public static final int local_camera_icon = 0x7f0801d3;

        public static final int local_default_image = 0x7f0801d4;

        public static final int local_icon_data_no = 0x7f0801d5;

        public static final int local_icon_data_select = 0x7f0801d6;

        public static final int local_icon_more_arror = 0x7f0801d7;

        public static final int local_image_bg_seleted = 0x7f0801d8;

        public static final int local_video_icon = 0x7f0801d9;

        public static final int magic = 0x7f0801da;

        public static final int magic_bubble = 0x7f0801db;

        public static final int magic_list_background = 0x7f0801dc;

        public static final int magic_list_background_bottom = 0x7f0801dd;

        public static final int magic_list_background_top = 0x7f0801de;

        public static final int magic_page_bg = 0x7f0801df;

        public static final int magic_pop_btn_bg = 0x7f0801e0;

        public static final int magic_pop_icon_close = 0x7f0801e1;

        public static final int magic_pop_syssend_icon = 0x7f0801e2;

        public static final int magic_rank_bg = 0x7f0801e3;

        /**
         * magic_reward_edit_bg at 0x7f0801e6 skips 0x7f0801e4 and 0x7f0801e5 after magic_rank_bg.
         */
        public static final int magic_reward_edit_bg = 0x7f0801e6;

        public static final int magic_right_img = 0x7f0801e7;

        public static final int magic_role_icon = 0x7f0801e8;

        public static final int magic_star_icon_1 = 0x7f0801e9;

        public static final int magic_star_icon_2 = 0x7f0801ea;

        public static final int magic_star_icon_3 = 0x7f0801eb;

        public static final int magic_star_icon_4 = 0x7f0801ec;

        public static final int magic_success_anim_lightbg = 0x7f0801ed;

        public static final int magic_ticket_background = 0x7f0801ee;

        public static final int magic_ticket_right = 0x7f0801ef;

        public static final int magic_topic_img = 0x7f0801f0;

        /**
         * mine_collect at 0x7f0801f2 skips 0x7f0801f1 after magic_topic_img.
         */
        public static final int mine_collect = 0x7f0801f2;

        public static final int mine_comment = 0x7f0801f3;

        public static final int mine_fates = 0x7f0801f4;

        public static final int mine_gas = 0x7f0801f5;

        public static final int mine_info_arrow = 0x7f0801f6;

        public static final int mine_integral = 0x7f0801f7;

        public static final int mine_item_arrows = 0x7f0801f8;

        public static final int mine_like = 0x7f0801f9;

        public static final int mine_magic = 0x7f0801fa;

        public static final int mine_msg = 0x7f0801fb;

        public static final int mine_msg_at_icon = 0x7f0801fc;

        public static final int mine_msg_cj = 0x7f0801fd;

        public static final int mine_msg_sys_icon = 0x7f0801fe;

        public static final int mine_msg_zp = 0x7f0801ff;

        public static final int mine_prpr = 0x7f080200;

        public static final int mine_recv_follow = 0x7f080201;

        public static final int mine_setting = 0x7f080202;

        public static final int mine_topic = 0x7f080203;

        public static final int mine_wallet = 0x7f080204;

        public static final int my_magic_img = 0x7f080205;

        public static final int myblack_item_btn = 0x7f080206;

        /**
         * myinteract_next_icon at 0x7f080207 is the last and highest hexadecimal literal. The
         * fields after it read R.drawable, so their values come from R rather than from this file.
         */
        public static final int myinteract_next_icon = 0x7f080207;
        /**
         * article_list_style_icon starts the names over at a. From here to the end of Drawable2,
         * each field copies the R.drawable field of the same name.
         */
        public static final int article_list_style_icon = R.drawable.article_list_style_icon;
        public static final int article_waterfall_style_icon = R.drawable.article_waterfall_style_icon;
        /**
         * This field, the next one, and common_toobar_yellow_icon_back below are also declared in
         * Drawables. Both classes read the same R.drawable fields, so each pair holds one value,
         * and a change of R name must be made in both.
         */
        public static final int common_toobar_icon_yellow_more = R.drawable.common_toobar_icon_yellow_more;
        public static final int common_toobar_white_bg = R.drawable.common_toobar_white_bg;
        public static final int common_toobar_white_icon_back = R.drawable.common_toobar_white_icon_back;
        public static final int common_toobar_yellow_icon_back = R.drawable.common_toobar_yellow_icon_back;
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
        public static final int discovery_banner_indicator_selected = R.drawable.discovery_banner_indicator_selected;
        public static final int discovery_banner_indicator_unselected = R.drawable.discovery_banner_indicator_unselected;
        public static final int european_gas_bottle_select = R.drawable.european_gas_bottle_select;
        public static final int european_gas_bottle_unselect = R.drawable.european_gas_bottle_unselect;
        public static final int icon_avatar_default = R.drawable.icon_avatar_default;
        public static final int icon_img_default = R.drawable.icon_img_default;
        public static final int magic_red_packet_bg = R.drawable.magic_red_packet_bg;
        public static final int magic_red_packet_button = R.drawable.magic_red_packet_button;
        public static final int myinteract_setting_select = R.drawable.myinteract_setting_select;
        public static final int myinteract_sort_icon = R.drawable.myinteract_sort_icon;
        public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;
        public static final int news_tag_bg = R.drawable.news_tag_bg;
        public static final int nologin_bg = R.drawable.nologin_bg;
        public static final int nologin_btn = R.drawable.nologin_btn;
        public static final int nologin_feelback = R.drawable.nologin_feelback;
        public static final int notification_action_background = R.drawable.notification_action_background;
        public static final int notification_bg = R.drawable.notification_bg;
        public static final int notification_bg_low = R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
        public static final int np_numberpicker_selection_divider = R.drawable.np_numberpicker_selection_divider;
        public static final int ouqi_notice_more_icon = R.drawable.ouqi_notice_more_icon;
        public static final int ouqi_notice_ouhuang = R.drawable.ouqi_notice_ouhuang;
        public static final int ouqi_notice_ouzhouren = R.drawable.ouqi_notice_ouzhouren;
        public static final int ouqi_order_icon = R.drawable.ouqi_order_icon;
        public static final int person_icon_check_ing = R.drawable.person_icon_check_ing;
        public static final int person_icon_check_no = R.drawable.person_icon_check_no;
        public static final int personedit_picsel_icon = R.drawable.personedit_picsel_icon;
        public static final int personsig_more = R.drawable.personsig_more;
        public static final int pick_divide_color = R.drawable.pick_divide_color;
        public static final int pop_copyright = R.drawable.pop_copyright;
        public static final int pop_icon_black = R.drawable.pop_icon_black;
        public static final int pop_icon_collect_no = R.drawable.pop_icon_collect_no;
        public static final int pop_icon_collect_yes = R.drawable.pop_icon_collect_yes;
        public static final int pop_icon_delete = R.drawable.pop_icon_delete;
        public static final int pop_icon_edit = R.drawable.pop_icon_edit;
        public static final int pop_icon_relation_no = R.drawable.pop_icon_relation_no;
        public static final int pop_icon_relation_yes = R.drawable.pop_icon_relation_yes;
        public static final int pop_icon_report = R.drawable.pop_icon_report;
        public static final int pull_head_pull = R.drawable.pull_head_pull;
        public static final int pull_head_release = R.drawable.pull_head_release;
        public static final int pushpower_closed_icon = R.drawable.pushpower_closed_icon;
        public static final int pushpower_opened_icon = R.drawable.pushpower_opened_icon;
        public static final int q_push_notification_default_small_icon = R.drawable.q_push_notification_default_small_icon;
        public static final int qihoo_account_view_bg = R.drawable.qihoo_account_view_bg;
        public static final int qihoo_accounts_btn_top_back_normal = R.drawable.qihoo_accounts_btn_top_back_normal;
        public static final int qihoo_accounts_btn_top_back_selector = R.drawable.qihoo_accounts_btn_top_back_selector;
        public static final int qihoo_accounts_captcha = R.drawable.qihoo_accounts_captcha;
        public static final int qihoo_accounts_checkbox_checked = R.drawable.qihoo_accounts_checkbox_checked;
        public static final int qihoo_accounts_checkbox_selector = R.drawable.qihoo_accounts_checkbox_selector;
        public static final int qihoo_accounts_checkbox_unchecked = R.drawable.qihoo_accounts_checkbox_unchecked;
        public static final int qihoo_accounts_contry_list_divider = R.drawable.qihoo_accounts_contry_list_divider;
        public static final int qihoo_accounts_country_item_bg = R.drawable.qihoo_accounts_country_item_bg;
        public static final int qihoo_accounts_country_touch_value_bg = R.drawable.qihoo_accounts_country_touch_value_bg;
        public static final int qihoo_accounts_cursor = R.drawable.qihoo_accounts_cursor;
        public static final int qihoo_accounts_dialog_bg = R.drawable.qihoo_accounts_dialog_bg;
        public static final int qihoo_accounts_dialog_cancel_btn_bg = R.drawable.qihoo_accounts_dialog_cancel_btn_bg;
        public static final int qihoo_accounts_dialog_ok_btn_bg = R.drawable.qihoo_accounts_dialog_ok_btn_bg;
        public static final int qihoo_accounts_email = R.drawable.qihoo_accounts_email;
        public static final int qihoo_accounts_error_dialog_split_line = R.drawable.qihoo_accounts_error_dialog_split_line;
        public static final int qihoo_accounts_input_bg = R.drawable.qihoo_accounts_input_bg;
        public static final int qihoo_accounts_input_delete = R.drawable.qihoo_accounts_input_delete;
        public static final int qihoo_accounts_input_popup_bg = R.drawable.qihoo_accounts_input_popup_bg;
        public static final int qihoo_accounts_main_btn_bg = R.drawable.qihoo_accounts_main_btn_bg;
        public static final int qihoo_accounts_main_btn_border_bg = R.drawable.qihoo_accounts_main_btn_border_bg;
        public static final int qihoo_accounts_password = R.drawable.qihoo_accounts_password;
        public static final int qihoo_accounts_password_hide = R.drawable.qihoo_accounts_password_hide;
        public static final int qihoo_accounts_password_show = R.drawable.qihoo_accounts_password_show;
        public static final int qihoo_accounts_progress_bar_bg = R.drawable.qihoo_accounts_progress_bar_bg;
        public static final int qihoo_accounts_qaet_piece = R.drawable.qihoo_accounts_qaet_piece;
        public static final int qihoo_accounts_qcms_download_bg = R.drawable.qihoo_accounts_qcms_download_bg;
        public static final int qihoo_accounts_right_arrow = R.drawable.qihoo_accounts_right_arrow;
        public static final int qihoo_accounts_sidebar_background_pressed = R.drawable.qihoo_accounts_sidebar_background_pressed;
        public static final int qihoo_accounts_sms = R.drawable.qihoo_accounts_sms;
        public static final int qihoo_accounts_top_title_exit = R.drawable.qihoo_accounts_top_title_exit;
        public static final int qihoo_accounts_zhang_hao = R.drawable.qihoo_accounts_zhang_hao;
        public static final int qihoovideolib_btn_4g_play_background = R.drawable.qihoovideolib_btn_4g_play_background;
        public static final int qihoovideolib_full_screen = R.drawable.qihoovideolib_full_screen;
        public static final int qihoovideolib_loading_gray = R.drawable.qihoovideolib_loading_gray;
        public static final int qihoovideolib_loading_white = R.drawable.qihoovideolib_loading_white;
        public static final int qihoovideolib_seek_grad = R.drawable.qihoovideolib_seek_grad;
        public static final int qihoovideolib_seek_thrumb = R.drawable.qihoovideolib_seek_thrumb;
        public static final int qihoovideolib_sound_off = R.drawable.qihoovideolib_sound_off;
        public static final int qihoovideolib_sound_off_white = R.drawable.qihoovideolib_sound_off_white;
        public static final int qihoovideolib_sound_on = R.drawable.qihoovideolib_sound_on;
        public static final int qihoovideolib_sound_on_white = R.drawable.qihoovideolib_sound_on_white;
        public static final int qihoovideolib_video_little_run = R.drawable.qihoovideolib_video_little_run;
        public static final int qihoovideolib_video_pause = R.drawable.qihoovideolib_video_pause;
        public static final int qihoovideolib_video_reload = R.drawable.qihoovideolib_video_reload;
        public static final int qihoovideolib_video_run = R.drawable.qihoovideolib_video_run;
        public static final int qihoovideolib_video_seek = R.drawable.qihoovideolib_video_seek;
        public static final int qihoovideolib_video_seek_thrumb_xml = R.drawable.qihoovideolib_video_seek_thrumb_xml;
        public static final int relation_care = R.drawable.relation_care;
        public static final int relation_care_each_other = R.drawable.relation_care_each_other;
        public static final int report_btn = R.drawable.report_btn;
        public static final int report_selected_icon = R.drawable.report_selected_icon;
        public static final int report_unselected_icon = R.drawable.report_unselected_icon;
        public static final int search_edit = R.drawable.search_edit;
        public static final int search_icon = R.drawable.search_icon;
        public static final int setting_cache = R.drawable.setting_cache;
        public static final int setting_edit = R.drawable.setting_edit;
        public static final int setting_feedback = R.drawable.setting_feedback;
        public static final int setting_private = R.drawable.setting_private;
        public static final int setting_push = R.drawable.setting_push;
        public static final int setting_update = R.drawable.setting_update;
        public static final int setting_useragree = R.drawable.setting_useragree;
        public static final int sex_female = R.drawable.sex_female;
        public static final int sex_male = R.drawable.sex_male;
        public static final int sex_unknow = R.drawable.sex_unknow;
        public static final int shadow_left = R.drawable.shadow_left;
        public static final int shap_comment_bg = R.drawable.shap_comment_bg;
        public static final int share_btn_radius_ffffff = R.drawable.share_btn_radius_ffffff;
        public static final int share_comment = R.drawable.share_comment;
        public static final int share_icon = R.drawable.share_icon;
        public static final int share_icon_copy = R.drawable.share_icon_copy;
        public static final int share_icon_qq = R.drawable.share_icon_qq;
        public static final int share_icon_qzon = R.drawable.share_icon_qzon;
        public static final int share_icon_sina = R.drawable.share_icon_sina;
        public static final int share_icon_wx = R.drawable.share_icon_wx;
        public static final int share_icon_wxcircle = R.drawable.share_icon_wxcircle;
        public static final int share_pop_bg = R.drawable.share_pop_bg;
        public static final int share_save = R.drawable.share_save;
        public static final int shot_icon_close = R.drawable.shot_icon_close;
        public static final int shot_icon_logo = R.drawable.shot_icon_logo;
        public static final int shot_icon_qrcode = R.drawable.shot_icon_qrcode;
        /**
         * belvarex_tab_bg_item sits among the s names, out of alphabetical order. This has no
         * effect on its value.
         */
        public static final int belvarex_tab_bg_item = R.drawable.belvarex_tab_bg_item;
        public static final int srk_icon_user = R.drawable.srk_icon_user;
        public static final int sysmsg = R.drawable.sysmsg;
        public static final int tab_double_click_bg = R.drawable.tab_double_click_bg;
        public static final int tab_double_click_icon = R.drawable.tab_double_click_icon;
        public static final int tab_msg_red_bg = R.drawable.tab_msg_red_bg;
        public static final int ticket_failed = R.drawable.ticket_failed;
        public static final int tmxing_bgm = R.drawable.tmxing_bgm;
        public static final int toast_bg = R.drawable.toast_bg;
        public static final int toast_center_bg = R.drawable.toast_center_bg;
        public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
        public static final int top1 = R.drawable.top1;
        public static final int top2 = R.drawable.top2;
        public static final int top3 = R.drawable.top3;
        public static final int topic_ad_bg = R.drawable.topic_ad_bg;
        public static final int topic_comment_landlord_icon = R.drawable.topic_comment_landlord_icon;
        public static final int topic_detail_close_icon = R.drawable.topic_detail_close_icon;
        public static final int topic_detail_close_icon2 = R.drawable.topic_detail_close_icon2;
        public static final int topic_detail_comment_numbg = R.drawable.topic_detail_comment_numbg;
        public static final int topic_detail_comment_sort = R.drawable.topic_detail_comment_sort;
        public static final int topic_detail_copyright_icon = R.drawable.topic_detail_copyright_icon;
        public static final int topic_detail_delete_ico = R.drawable.topic_detail_delete_ico;
        public static final int topic_detail_edit_icon = R.drawable.topic_detail_edit_icon;
        public static final int topic_detail_lookmore_icon = R.drawable.topic_detail_lookmore_icon;
        public static final int topic_detail_more_icon = R.drawable.topic_detail_more_icon;
        public static final int topic_detail_more_white_icon = R.drawable.topic_detail_more_white_icon;
        public static final int topic_detail_next_icon = R.drawable.topic_detail_next_icon;
        public static final int topic_detail_title_ouqibg = R.drawable.topic_detail_title_ouqibg;
        public static final int topic_detail_title_share = R.drawable.topic_detail_title_share;
        public static final int topic_detail_votepic_null = R.drawable.topic_detail_votepic_null;
        public static final int topic_detail_votepic_selected = R.drawable.topic_detail_votepic_selected;
        public static final int topic_digest_icon = R.drawable.topic_digest_icon;
        public static final int topic_godreply_big_icon = R.drawable.topic_godreply_big_icon;
        public static final int topic_godreply_small_icon = R.drawable.topic_godreply_small_icon;
        public static final int topic_header_v_icon = R.drawable.topic_header_v_icon;
        public static final int topic_icon_collect_first_tip = R.drawable.topic_icon_collect_first_tip;
        public static final int topic_landlord_icon = R.drawable.topic_landlord_icon;
        public static final int topic_list_morepic_icon = R.drawable.topic_list_morepic_icon;
        public static final int topic_list_updatenum_bg = R.drawable.topic_list_updatenum_bg;
        public static final int topic_magic_imgbtn = R.drawable.topic_magic_imgbtn;
        public static final int topic_pop_bottle_icon = R.drawable.topic_pop_bottle_icon;
        public static final int topic_pop_less = R.drawable.topic_pop_less;
        public static final int topic_pop_magic_btn = R.drawable.topic_pop_magic_btn;
        public static final int topic_pop_plus = R.drawable.topic_pop_plus;
        public static final int topic_qa_icon = R.drawable.topic_qa_icon;
        public static final int topic_sort_line_bg = R.drawable.topic_sort_line_bg;
        public static final int topic_unlandlord_icon = R.drawable.topic_unlandlord_icon;
        public static final int topic_up_icon = R.drawable.topic_up_icon;
        public static final int topic_vote_icon = R.drawable.topic_vote_icon;
        public static final int triangle_down_icon = R.drawable.triangle_down_icon;
        public static final int triangle_up_icon = R.drawable.triangle_up_icon;
        public static final int tt_ad_cover_btn_begin_bg = R.drawable.tt_ad_cover_btn_begin_bg;
        public static final int tt_ad_cover_btn_draw_begin_bg = R.drawable.tt_ad_cover_btn_draw_begin_bg;
        public static final int tt_ad_download_progress_bar_horizontal = R.drawable.tt_ad_download_progress_bar_horizontal;
        public static final int tt_ad_logo = R.drawable.tt_ad_logo;
        public static final int tt_ad_logo_background = R.drawable.tt_ad_logo_background;
        public static final int tt_ad_logo_reward_full = R.drawable.tt_ad_logo_reward_full;
        public static final int tt_ad_logo_small = R.drawable.tt_ad_logo_small;
        public static final int tt_ad_skip_btn_bg = R.drawable.tt_ad_skip_btn_bg;
        public static final int tt_back_video = R.drawable.tt_back_video;
        public static final int tt_browser_download_selector = R.drawable.tt_browser_download_selector;
        public static final int tt_browser_progress_style = R.drawable.tt_browser_progress_style;
        public static final int tt_circle_solid_mian = R.drawable.tt_circle_solid_mian;
        public static final int tt_close_move_detail = R.drawable.tt_close_move_detail;
        public static final int tt_close_move_details_normal = R.drawable.tt_close_move_details_normal;
        public static final int tt_close_move_details_pressed = R.drawable.tt_close_move_details_pressed;
        public static final int tt_custom_dialog_bg = R.drawable.tt_custom_dialog_bg;
        public static final int tt_detail_video_btn_bg = R.drawable.tt_detail_video_btn_bg;
        public static final int tt_dislike_bottom_seletor = R.drawable.tt_dislike_bottom_seletor;
        public static final int tt_dislike_cancle_bg_selector = R.drawable.tt_dislike_cancle_bg_selector;
        public static final int tt_dislike_icon = R.drawable.tt_dislike_icon;
        public static final int tt_dislike_middle_seletor = R.drawable.tt_dislike_middle_seletor;
        public static final int tt_dislike_top_bg = R.drawable.tt_dislike_top_bg;
        public static final int tt_dislike_top_seletor = R.drawable.tt_dislike_top_seletor;
        public static final int tt_download_corner_bg = R.drawable.tt_download_corner_bg;
        public static final int tt_enlarge_video = R.drawable.tt_enlarge_video;
        public static final int tt_forward_video = R.drawable.tt_forward_video;
        public static final int tt_install_bk = R.drawable.tt_install_bk;
        public static final int tt_install_btn_bk = R.drawable.tt_install_btn_bk;
        public static final int tt_leftbackbutton_titlebar_photo_preview = R.drawable.tt_leftbackbutton_titlebar_photo_preview;
        public static final int tt_leftbackicon_selector = R.drawable.tt_leftbackicon_selector;
        public static final int tt_leftbackicon_selector_for_dark = R.drawable.tt_leftbackicon_selector_for_dark;
        public static final int tt_lefterbackicon_titlebar = R.drawable.tt_lefterbackicon_titlebar;
        public static final int tt_lefterbackicon_titlebar_for_dark = R.drawable.tt_lefterbackicon_titlebar_for_dark;
        public static final int tt_lefterbackicon_titlebar_press = R.drawable.tt_lefterbackicon_titlebar_press;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = R.drawable.tt_lefterbackicon_titlebar_press_for_dark;
        public static final int tt_mute = R.drawable.tt_mute;
        public static final int tt_mute_btn_bg = R.drawable.tt_mute_btn_bg;
        public static final int tt_new_pause_video = R.drawable.tt_new_pause_video;
        public static final int tt_new_pause_video_press = R.drawable.tt_new_pause_video_press;
        public static final int tt_new_play_video = R.drawable.tt_new_play_video;
        public static final int tt_normalscreen_loading = R.drawable.tt_normalscreen_loading;
        public static final int tt_play_movebar_textpage = R.drawable.tt_play_movebar_textpage;
        public static final int tt_refreshing_video_textpage = R.drawable.tt_refreshing_video_textpage;
        public static final int tt_refreshing_video_textpage_normal = R.drawable.tt_refreshing_video_textpage_normal;
        public static final int tt_refreshing_video_textpage_pressed = R.drawable.tt_refreshing_video_textpage_pressed;
        public static final int tt_reward_countdown_bg = R.drawable.tt_reward_countdown_bg;
        public static final int tt_reward_full_new_bar_bg = R.drawable.tt_reward_full_new_bar_bg;
        public static final int tt_reward_full_new_bar_btn_bg = R.drawable.tt_reward_full_new_bar_btn_bg;
        public static final int tt_reward_full_video_backup_btn_bg = R.drawable.tt_reward_full_video_backup_btn_bg;
        public static final int tt_reward_video_download_btn_bg = R.drawable.tt_reward_video_download_btn_bg;
        public static final int tt_seek_progress = R.drawable.tt_seek_progress;
        public static final int tt_seek_thumb = R.drawable.tt_seek_thumb;
        public static final int tt_seek_thumb_fullscreen = R.drawable.tt_seek_thumb_fullscreen;
        public static final int tt_seek_thumb_fullscreen_press = R.drawable.tt_seek_thumb_fullscreen_press;
        public static final int tt_seek_thumb_fullscreen_selector = R.drawable.tt_seek_thumb_fullscreen_selector;
        public static final int tt_seek_thumb_normal = R.drawable.tt_seek_thumb_normal;
        public static final int tt_seek_thumb_press = R.drawable.tt_seek_thumb_press;
        public static final int tt_shadow_btn_back = R.drawable.tt_shadow_btn_back;
        public static final int tt_shadow_btn_back_withoutnight = R.drawable.tt_shadow_btn_back_withoutnight;
        public static final int tt_shadow_fullscreen_top = R.drawable.tt_shadow_fullscreen_top;
        public static final int tt_shadow_lefterback_titlebar = R.drawable.tt_shadow_lefterback_titlebar;
        public static final int tt_shadow_lefterback_titlebar_press = R.drawable.tt_shadow_lefterback_titlebar_press;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_press_withoutnight;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_withoutnight;
        public static final int tt_shrink_fullscreen = R.drawable.tt_shrink_fullscreen;
        public static final int tt_shrink_video = R.drawable.tt_shrink_video;
        public static final int tt_skip_text_bg = R.drawable.tt_skip_text_bg;
        public static final int tt_splash_mute = R.drawable.tt_splash_mute;
        public static final int tt_splash_unmute = R.drawable.tt_splash_unmute;
        public static final int tt_star_empty_bg = R.drawable.tt_star_empty_bg;
        public static final int tt_star_full_bg = R.drawable.tt_star_full_bg;
        public static final int tt_stop_movebar_textpage = R.drawable.tt_stop_movebar_textpage;
        public static final int tt_titlebar_close_drawable = R.drawable.tt_titlebar_close_drawable;
        public static final int tt_titlebar_close_for_dark = R.drawable.tt_titlebar_close_for_dark;
        public static final int tt_titlebar_close_press = R.drawable.tt_titlebar_close_press;
        public static final int tt_titlebar_close_press_for_dark = R.drawable.tt_titlebar_close_press_for_dark;
        public static final int tt_titlebar_close_seletor = R.drawable.tt_titlebar_close_seletor;
        public static final int tt_titlebar_close_seletor_for_dark = R.drawable.tt_titlebar_close_seletor_for_dark;
        public static final int tt_unmute = R.drawable.tt_unmute;
        public static final int tt_video_black_desc_gradient = R.drawable.tt_video_black_desc_gradient;
        public static final int tt_video_close_drawable = R.drawable.tt_video_close_drawable;
        public static final int tt_video_loading_progress_bar = R.drawable.tt_video_loading_progress_bar;
        public static final int tt_video_progress_drawable = R.drawable.tt_video_progress_drawable;
        public static final int tt_video_traffic_continue_play_bg = R.drawable.tt_video_traffic_continue_play_bg;
        public static final int tt_white_lefterbackicon_titlebar = R.drawable.tt_white_lefterbackicon_titlebar;
        public static final int tt_white_lefterbackicon_titlebar_press = R.drawable.tt_white_lefterbackicon_titlebar_press;
        public static final int uc_magic_item_bg = R.drawable.uc_magic_item_bg;
        public static final int uc_magic_topic_icon = R.drawable.uc_magic_topic_icon;
        public static final int ucrop_ic_angle = R.drawable.ucrop_ic_angle;
        public static final int ucrop_ic_done = R.drawable.ucrop_ic_done;
        public static final int ucrop_shadow_upside = R.drawable.ucrop_shadow_upside;
        public static final int ucrop_time_back = R.drawable.ucrop_time_back;
        public static final int ucrop_vector_ic_crop = R.drawable.ucrop_vector_ic_crop;
        public static final int ucrop_vector_loader = R.drawable.ucrop_vector_loader;
        public static final int ucrop_vector_loader_animated = R.drawable.ucrop_vector_loader_animated;
        public static final int umeng_socialize_back_icon = R.drawable.umeng_socialize_back_icon;
        public static final int umeng_socialize_btn_bg = R.drawable.umeng_socialize_btn_bg;
        public static final int umeng_socialize_copy = R.drawable.umeng_socialize_copy;
        public static final int umeng_socialize_copyurl = R.drawable.umeng_socialize_copyurl;
        public static final int umeng_socialize_delete = R.drawable.umeng_socialize_delete;
        public static final int umeng_socialize_edit_bg = R.drawable.umeng_socialize_edit_bg;
        public static final int umeng_socialize_fav = R.drawable.umeng_socialize_fav;
        public static final int umeng_socialize_menu_default = R.drawable.umeng_socialize_menu_default;
        public static final int umeng_socialize_more = R.drawable.umeng_socialize_more;
        public static final int umeng_socialize_qq = R.drawable.umeng_socialize_qq;
        public static final int umeng_socialize_qzone = R.drawable.umeng_socialize_qzone;
        public static final int umeng_socialize_share_music = R.drawable.umeng_socialize_share_music;
        public static final int umeng_socialize_share_video = R.drawable.umeng_socialize_share_video;
        public static final int umeng_socialize_share_web = R.drawable.umeng_socialize_share_web;
        public static final int umeng_socialize_sina = R.drawable.umeng_socialize_sina;
        public static final int umeng_socialize_wechat = R.drawable.umeng_socialize_wechat;
        public static final int umeng_socialize_wxcircle = R.drawable.umeng_socialize_wxcircle;
        public static final int unvote_icon = R.drawable.unvote_icon;
        public static final int update_icon_close = R.drawable.update_icon_close;
        public static final int update_icon_default = R.drawable.update_icon_default;
        public static final int update_pb_thumb = R.drawable.update_pb_thumb;
        public static final int user_euro_rank_no1 = R.drawable.user_euro_rank_no1;
        public static final int user_euro_rank_no2 = R.drawable.user_euro_rank_no2;
        public static final int user_euro_rank_no3 = R.drawable.user_euro_rank_no3;
        public static final int user_euro_rank_no_head = R.drawable.user_euro_rank_no_head;
        public static final int user_euro_rank_ribbon = R.drawable.user_euro_rank_ribbon;
        public static final int user_euro_rank_top = R.drawable.user_euro_rank_top;
        public static final int user_european_rank_shadow = R.drawable.user_european_rank_shadow;
        public static final int vote_end_icon = R.drawable.vote_end_icon;
        public static final int vote_selected_icon = R.drawable.vote_selected_icon;
        public static final int vote_unselect_icon = R.drawable.vote_unselect_icon;
        public static final int voted_icon = R.drawable.voted_icon;
        public static final int votepic_progress_bg = R.drawable.votepic_progress_bg;
        public static final int votepic_selected_icon = R.drawable.votepic_selected_icon;
        public static final int votepic_unselect_icon = R.drawable.votepic_unselect_icon;
        public static final int voteworld_progress_bg = R.drawable.voteworld_progress_bg;
        public static final int waterfall_guide_bg1 = R.drawable.waterfall_guide_bg1;
        public static final int waterfall_guide_bg2 = R.drawable.waterfall_guide_bg2;
        public static final int waterfall_item_pic_bg = R.drawable.waterfall_item_pic_bg;
        public static final int waterfall_item_txt_bg = R.drawable.waterfall_item_txt_bg;
        public static final int waterfall_report_icon = R.drawable.waterfall_report_icon;
        public static final int waterfall_video_play_icon = R.drawable.waterfall_video_play_icon;
        public static final int wenzi_bgm = R.drawable.wenzi_bgm;
        public static final int white_circle_icon = R.drawable.white_circle_icon;
    }

    /**
     * 动画
     */
    public static final class Anim {
        /**
         * abc_fade_in and every other field in Anim copy the R.anim field of the same name. None
         * is a literal, so no animation number appears in this file.
         */
        public static final int abc_fade_in = R.anim.abc_fade_in;
        public static final int abc_fade_out = R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = R.anim.abc_popup_enter;
        public static final int abc_popup_exit = R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
        public static final int anim_magicred_in = R.anim.anim_magicred_in;
        public static final int anim_no = R.anim.anim_no;
        public static final int bottom_out = R.anim.bottom_out;
        public static final int creator_bottom_in = R.anim.creator_bottom_in;
        public static final int creator_bottom_out = R.anim.creator_bottom_out;
        public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
        public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
        public static final int design_snackbar_in = R.anim.design_snackbar_in;
        public static final int design_snackbar_out = R.anim.design_snackbar_out;
        public static final int dialog_enter = R.anim.dialog_enter;
        public static final int dialog_exit = R.anim.dialog_exit;
        public static final int enter_from_bottom = R.anim.enter_from_bottom;
        public static final int enter_image = R.anim.enter_image;
        public static final int exit_image = R.anim.exit_image;
        public static final int exit_to_bottom = R.anim.exit_to_bottom;
        public static final int left_in = R.anim.left_in;
        public static final int left_out = R.anim.left_out;
        public static final int magic_light_bg_anim = R.anim.magic_light_bg_anim;
        public static final int qihoovideolib_rotate_anim = R.anim.qihoovideolib_rotate_anim;
        public static final int right_in = R.anim.right_in;
        public static final int right_out = R.anim.right_out;
        public static final int slide_from_left = R.anim.slide_from_left;
        public static final int slide_from_right = R.anim.slide_from_right;
        public static final int slide_to_left = R.anim.slide_to_left;
        public static final int slide_to_right = R.anim.slide_to_right;
        public static final int tt_dislike_animation_dismiss = R.anim.tt_dislike_animation_dismiss;
        public static final int tt_dislike_animation_show = R.anim.tt_dislike_animation_show;
        public static final int ucrop_loader_circle_path = R.anim.ucrop_loader_circle_path;
        public static final int ucrop_loader_circle_scale = R.anim.ucrop_loader_circle_scale;
    }

    /**
     * Drawable ids read under this name; the same resources as in Drawable2.
     */
    public static final class Drawables {
        /**
         * Reads the same R.drawable field as the Drawable2 field of this name, so the two always
         * hold the same number and either can be used.
         */
        public static final int common_toobar_icon_yellow_more = R.drawable.common_toobar_icon_yellow_more;
        public static final int common_toobar_white_bg = R.drawable.common_toobar_white_bg;
        public static final int common_toobar_yellow_icon_back = R.drawable.common_toobar_yellow_icon_back;
    }

    /**
     * View ids read under this name; the same resources as in ViewIds.
     */
    public static final class id {
        /**
         * Each of the seven fields in this class duplicates a ViewIds field of the same name and
         * reads the same R.id field, so the pairs cannot drift apart unless one side is edited.
         */
        public static final int iv_changeicon = R.id.iv_changeicon;
        public static final int layout_change = R.id.layout_change;
        public static final int layout_header = R.id.layout_header;
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_pst = R.id.tab_pst;
        public static final int view_pager = R.id.view_pager;
    }
}
