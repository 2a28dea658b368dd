/*
 * Groups fixed int constants that the picker code uses as view ids, attribute ids, layout ids, and
 * a styleable attribute array with its indices. Nested classes keep each kind apart.
 */
package com.lorbetia.timepicker;

/**
 * 描述：选择器使用的资源 id
 */

final public class PickerResources {

  public static final class NumberPickerIds {
    public static final int np__decrement = 2131296973;
    public static final int np__increment = 2131296974;
    public static final int np__numberpicker_input = 2131296975;
    public static final int np_list = 2131296977;
    public static final int np_day = 2131296976;
    public static final int np_month = 2131296978;
    public static final int np_year = 2131296979;
    public static final int selected_view = 2131297227;
  }


  /**
   * Attribute ids, kept separate from the index constants in NumberPickerStyleable that address
   * the styleable array.
   */
  public static final class NumberPickerAttrs {
    public static final int internalLayout = 2130968769;
    public static final int internalMaxHeight = 2130968770;
    public static final int internalMaxWidth = 2130968771;
    public static final int internalMinHeight = 2130968772;
    public static final int internalMinWidth = 2130968773;
    public static final int numberPickerStyle = 2130968870;
    public static final int selectionDivider = 2130968928;
    public static final int selectionDividerHeight = 2130968929;
    public static final int selectionDividersDistance = 2130968930;
    public static final int solidColor = 2130968939;
    public static final int virtualButtonPressedDrawable = 2130969045;
  }

  /**
   * Layout ids for the date dialog, the list dialog, and the picker that has a selector wheel.
   */
  public static final class PickerLayouts {
    public static final int picker_date_dialog = 2131427676;
    public static final int picker_list_dialog = 2131427677;

    public static final int number_picker_with_selector_wheel = 2131427668;
  }


  /**
   * The NumberPicker array lists ten attribute ids, and each NumberPicker_ constant below is a
   * position in it, numbered 0 to 9 in declaration order. Reordering the array without renumbering
   * those constants would pair a name with another attribute's value.
   */
  public static final class NumberPickerStyleable {
    public static final int [] NumberPicker = {
        0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4,
        0x7f0400c5, 0x7f040160, 0x7f040161, 0x7f040162,
        0x7f04016b, 0x7f0401d5
    };
    public static final int NumberPicker_internalLayout = 0;
    public static final int NumberPicker_internalMaxHeight = 1;
    public static final int NumberPicker_internalMaxWidth = 2;
    public static final int NumberPicker_internalMinHeight = 3;
    public static final int NumberPicker_internalMinWidth = 4;
    public static final int NumberPicker_selectionDivider = 5;
    public static final int NumberPicker_selectionDividerHeight = 6;
    public static final int NumberPicker_selectionDividersDistance = 7;
    public static final int NumberPicker_solidColor = 8;
    public static final int NumberPicker_virtualButtonPressedDrawable = 9;
  }

  /**
   * Ids for the date dialog's year, month and day pickers and its OK and cancel buttons. These are
   * distinct from the np_ day, month and year ids in NumberPickerIds.
   */
  public static final class PickerIds {

    public static final int picker_date_year = 2131559062;
    public static final int picker_date_month = 2131559061;
    public static final int picker_date_day = 2131559060;

    public static final int picker_ok = 2131559063;
    public static final int picker_cancel = 2131559059;
  }


}
