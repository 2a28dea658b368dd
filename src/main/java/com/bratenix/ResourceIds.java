/*
 * Holds integer view ids as static constants in the nested class Id, read as ResourceIds.Id.name;
 * ImageLoaderImpl uses glide_placeholder as the key under which getDrawable2 caches a view's
 * placeholder. Every value is an int literal except glide_placeholder, a blank final assigned in
 * the static initializer at the end of Id. Down the list the names run in ASCII order and the
 * values strictly increase, so each id is distinct.
 */
package com.bratenix;

/**
 * A final holder of static members, so it cannot be subclassed; the ids are reached through the
 * nested Id class.
 */
public final class ResourceIds {
    /**
     * values/ids
     */
    public static final class Id {

        /**
         * A field with a literal initializer is a compile-time constant, so javac copies its value
         * into every class that reads it; changing one here does not reach those readers until
         * they are recompiled too.
         */
        public static final int action_bar=2131296274;
        public static final int action_bar_activity_content=2131296275;
        public static final int action_bar_container=2131296276;
        public static final int action_bar_root=2131296277;
        public static final int action_bar_spinner=2131296278;
        public static final int action_bar_subtitle=2131296279;
        public static final int action_bar_title=2131296280;
        public static final int action_container=2131296281;
        public static final int action_context_bar=2131296282;
        public static final int action_divider=2131296283;
        public static final int action_image=2131296284;
        public static final int action_menu_divider=2131296285;
        public static final int action_menu_presenter=2131296286;
        public static final int action_mode_bar=2131296287;
        public static final int action_mode_bar_stub=2131296288;
        public static final int action_mode_close_button=2131296289;
        public static final int action_text=2131296290;
        public static final int actions=2131296291;
        public static final int activity_chooser_view_content=2131296292;
        public static final int add=2131296294;
        public static final int alertTitle=2131296304;
        public static final int async=2131296325;
        public static final int auto=2131296338;
        public static final int baseline=2131296343;
        public static final int blocking=2131296369;
        public static final int bottom=2131296370;
        public static final int buttonPanel=2131296419;
        public static final int center=2131296431;
        public static final int checkbox=2131296437;
        public static final int chronometer=2131296439;
        public static final int column=2131296445;
        public static final int column_reverse=2131296446;
        public static final int contentPanel=2131296474;
        public static final int custom=2131296487;
        public static final int customPanel=2131296488;
        public static final int decor_content_parent=2131296490;
        public static final int default_activity_button=2131296491;
        public static final int edit_query=2131296506;
        public static final int end=2131296513;
        public static final int expand_activities_button=2131296535;
        public static final int expanded_menu=2131296536;
        public static final int flex_end=2131296557;
        public static final int flex_start=2131296558;
        public static final int forever=2131296564;
        /**
         * The three glide_ entries sit together in both name and value, glide_placeholder taking
         * the value between its neighbours through the static block.
         */
        public static final int glide_custom_view_target_tag=2131296573;
        /**
         * A blank final: the compiler demands exactly one assignment, made in the static block.
         * Because it is not a constant variable, readers load it from this class at run time, and
         * it cannot serve as a switch case label.
         */
        public static final int glide_placeholder;
        public static final int glide_url=2131296575;
        public static final int home=2131296609;
        public static final int icon=2131296617;
        public static final int icon_group=2131296618;
        public static final int image=2131296622;
        public static final int info=2131296637;
        public static final int italic=2131296644;
        public static final int item_touch_helper_previous_elevation=2131296648;
        public static final int left=2131296845;
        public static final int line1=2131296855;
        public static final int line3=2131296857;
        public static final int listMode=2131296859;
        public static final int list_item=2131296861;
        public static final int message=2131296925;
        public static final int multiply=2131296933;
        public static final int none=2131296964;
        public static final int normal=2131296965;
        public static final int notification_background=2131296968;
        public static final int notification_main_column=2131296969;
        public static final int notification_main_column_container=2131296970;
        public static final int nowrap=2131296972;
        public static final int parentPanel=2131296994;
        public static final int progress_circular=2131297027;
        public static final int progress_horizontal=2131297028;
        public static final int radio=2131297123;
        public static final int right=2131297143;
        public static final int right_icon=2131297144;
        public static final int right_side=2131297146;
        public static final int row=2131297182;
        public static final int row_reverse=2131297183;
        public static final int screen=2131297190;
        public static final int scrollIndicatorDown=2131297193;
        public static final int scrollIndicatorUp=2131297194;
        public static final int scrollView=2131297195;
        public static final int search_badge=2131297199;
        public static final int search_bar=2131297201;
        public static final int search_button=2131297202;
        public static final int search_close_btn=2131297204;
        public static final int search_edit_frame=2131297207;
        public static final int search_go_btn=2131297209;
        public static final int search_mag_icon=2131297212;
        public static final int search_plate=2131297213;
        public static final int search_src_text=2131297218;
        public static final int search_voice_btn=2131297220;
        public static final int select_dialog_listview=2131297225;
        public static final int shortcut=2131297246;
        public static final int space_around=2131297268;
        public static final int space_between=2131297269;
        public static final int space_evenly=2131297270;
        public static final int spacer=2131297271;
        public static final int split_action_bar=2131297273;
        public static final int src_atop=2131297274;
        public static final int src_in=2131297275;
        public static final int src_over=2131297276;
        public static final int start=2131297277;
        public static final int stretch=2131297279;
        public static final int submenuarrow=2131297281;
        public static final int submit_area=2131297282;
        public static final int tabMode=2131297288;
        public static final int tag_transition_group=2131297305;
        public static final int text=2131297314;
        public static final int text2=2131297315;
        public static final int textSpacerNoButtons=2131297316;
        public static final int textSpacerNoTitle=2131297317;
        public static final int time=2131297321;
        public static final int title=2131297324;
        public static final int titleDividerNoCustom=2131297325;
        public static final int title_template=2131297327;
        public static final int top=2131297331;
        public static final int topPanel=2131297332;
        /**
         * Values are not contiguous (compare top and uniform), so no id can be derived from a
         * neighbour by adding an offset.
         */
        public static final int uniform=2131297700;
        public static final int up=2131297701;
        public static final int wrap=2131297789;
        public static final int wrap_content=2131297790;
        public static final int wrap_reverse=2131297791;

        static {
            // getDrawable2 passes this value as the key to View.setTag(int, Object), which throws
            // IllegalArgumentException for a key that is not an application-specific resource id,
            // so the value must stay one Android accepts as such.
            glide_placeholder=2131296574;
        }
    }
}
