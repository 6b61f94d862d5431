/*
 * Holds fixed integer identifiers for layouts as public static final int constants, in a numeric
 * range that starts at 2131427328. That range is separate from the drawable constants, so no
 * layout value equals a drawable value in these two classes. As compile-time constants they are
 * inlined into the classes that read them, so an edit here also requires recompiling those
 * classes.
 */
package app.resources;

// Helper class for resources
public final class LayoutIds {
	/**
	 * The first 28 constants run consecutively from 2131427328 to 2131427355. The entries after
	 * them are spread out with gaps between them.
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
	public static final int abc_cascading_menu_item_layout = 2131427339;
	public static final int abc_dialog_title_material = 2131427340;
	public static final int abc_expanded_menu_layout = 2131427341;
	public static final int abc_list_menu_item_checkbox = 2131427342;
	public static final int abc_list_menu_item_icon = 2131427343;
	public static final int abc_list_menu_item_layout = 2131427344;
	public static final int abc_list_menu_item_radio = 2131427345;
	public static final int abc_popup_menu_header_item_layout = 2131427346;
	public static final int abc_popup_menu_item_layout = 2131427347;
	public static final int abc_screen_content_include = 2131427348;
	public static final int abc_screen_simple = 2131427349;
	public static final int abc_screen_simple_overlay_action_mode = 2131427350;
	public static final int abc_screen_toolbar = 2131427351;
	public static final int abc_search_dropdown_item_icons_2line = 2131427352;
	public static final int abc_search_view = 2131427353;
	public static final int abc_select_dialog_material = 2131427354;
	public static final int abc_tooltip = 2131427355;
	/**
	 * From here the values skip, for example from 2131427355 to 2131427363 and then to 2131427422.
	 * No constant below can be worked out from its neighbour, so each must be read exactly as
	 * written.
	 */
	public static final int custom_dialog = 2131427363;
	public static final int notification_action = 2131427422;
	public static final int notification_action_tombstone = 2131427423;
	public static final int notification_template_custom_big = 2131427430;
	public static final int notification_template_icon_group = 2131427431;
	public static final int notification_template_part_chronometer = 2131427435;
	public static final int notification_template_part_time = 2131427436;
	public static final int select_dialog_item_material = 2131427438;
	public static final int select_dialog_multichoice_material = 2131427439;
	public static final int select_dialog_singlechoice_material = 2131427440;
	/**
	 * This is the last and highest value, 2131427442. All values in this class are distinct and
	 * rise in declaration order.
	 */
	public static final int support_simple_spinner_dropdown_item = 2131427442;
}
