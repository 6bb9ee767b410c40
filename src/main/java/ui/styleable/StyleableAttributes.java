/*
 * Holds nine public integer arrays. Each array is paired with a run of named int constants that
 * give the position of one entry within that array, so a caller reads a named setting by taking
 * the array's element at that constant's index. Every member is static and the class is final, so
 * there is no per-instance state, and all values are fixed once class initialization finishes. The
 * same number can appear in several arrays at different positions, so each array's constants must
 * be used only with that array.
 */
package ui.styleable;

/**
 * In every array here the values are in ascending numeric order, and the constants that follow it
 * count up from zero in that same order. As a result, the last constant of each group is the array
 * length minus one.
 */
public final class StyleableAttributes {

  /**
   * Declared without an initializer, so it is a blank final that the static block below must
   * assign exactly once; removing that block or assigning it twice stops compilation. Its four
   * positions are named by the InputFieldView_ constants further down, which are placed apart from
   * this array.
   */
  public static final int[] InputFieldView;

  static {
    // Four entries: index 0 through 3 line up with enableValidation, fontFamily, imeOptions and
    // textAppearance in that order.
    InputFieldView = new int[] {
        2130969138, 2130969255, 2130969334, 2130970077
    };
  }

  /**
   * Also a blank final, filled by the static block that follows. The other arrays use inline
   * initializers instead, which behaves the same, because static initializers run in textual order
   * and none of these arrays reads another.
   */
  public static final int[] VGSEditText;

  static {
    // Nineteen entries, matched by the VGSEditText_ constants 0 to 18. The sequence is identical,
    // value for value, to PersonNameEditText, whose constants carry the same names at the same
    // indices.
    VGSEditText = new int[] {
        2130968624, 2130969025, 2130969133, 2130969137, 2130969139, 2130969214,
        2130969280, 2130969303, 2130969350, 2130969360, 2130969619, 2130969654,
        2130969859, 2130969943, 2130969996, 2130970075, 2130970125, 2130970145, 2130970147
    };
  }

  /**
   * Each index must equal the position of its named value in VGSEditText. Inserting an entry
   * anywhere shifts every later position by one, so all following constants would need renumbering
   * together. Example: VGSEditText_hint is 7, and VGSEditText[7] is 2130969303.
   */
  public static final int VGSEditText_aliasFormat = 0;
  public static final int VGSEditText_cursorVisible = 1;
  public static final int VGSEditText_ellipsize = 2;
  public static final int VGSEditText_enableTokenization = 3;
  public static final int VGSEditText_enabled = 4;
  public static final int VGSEditText_fieldName = 5;
  public static final int VGSEditText_gravity = 6;
  public static final int VGSEditText_hint = 7;
  public static final int VGSEditText_inputType = 8;
  public static final int VGSEditText_isRequired = 9;
  public static final int VGSEditText_maxLines = 10;
  public static final int VGSEditText_minLines = 11;
  public static final int VGSEditText_scrollHorizontally = 12;
  public static final int VGSEditText_singleLine = 13;
  public static final int VGSEditText_storageType = 14;
  public static final int VGSEditText_text = 15;
  public static final int VGSEditText_textColor = 16;
  public static final int VGSEditText_textSize = 17;
  public static final int VGSEditText_textStyle = 18;

  /**
   * Twenty-three entries. Compared with VGSEditText, it keeps every value except the one named
   * enableTokenization, and adds five more: brand icon visibility and gravity, the two number
   * dividers and the validation rule.
   */
  public static final int[] VGSCardNumberEditText =new int[]{
      2130968624, 2130968731, 2130968761, 2130969025, 2130969133, 2130969139,
      2130969214, 2130969280, 2130969303, 2130969350, 2130969360, 2130969619,
      2130969654, 2130969728, 2130969743, 2130969859, 2130969943, 2130969996,
      2130970075, 2130970125, 2130970145, 2130970147, 2130970260
  };

  /**
   * Indices differ from VGSEditText because the extra values sort in between the shared ones. For
   * example, textColor is 19 here but 16 in VGSEditText, yet both positions hold 2130970125.
   */
  public static final int VGSCardNumberEditText_aliasFormat = 0;
  public static final int VGSCardNumberEditText_brandIconVisibility = 1;
  public static final int VGSCardNumberEditText_cardBrandIconGravity = 2;
  public static final int VGSCardNumberEditText_cursorVisible = 3;
  public static final int VGSCardNumberEditText_ellipsize = 4;
  public static final int VGSCardNumberEditText_enabled = 5;
  public static final int VGSCardNumberEditText_fieldName = 6;
  public static final int VGSCardNumberEditText_gravity = 7;
  public static final int VGSCardNumberEditText_hint = 8;
  public static final int VGSCardNumberEditText_inputType = 9;
  public static final int VGSCardNumberEditText_isRequired = 10;
  public static final int VGSCardNumberEditText_maxLines = 11;
  public static final int VGSCardNumberEditText_minLines = 12;
  /**
   * numberDivider (13) and outputNumberDivider (14) hold 2130969728 and 2130969743, the same
   * values that SSNEditText places at its indices 10 and 11.
   */
  public static final int VGSCardNumberEditText_numberDivider = 13;
  public static final int VGSCardNumberEditText_outputNumberDivider = 14;
  public static final int VGSCardNumberEditText_scrollHorizontally = 15;
  public static final int VGSCardNumberEditText_singleLine = 16;
  public static final int VGSCardNumberEditText_storageType = 17;
  public static final int VGSCardNumberEditText_text = 18;
  public static final int VGSCardNumberEditText_textColor = 19;
  public static final int VGSCardNumberEditText_textSize = 20;
  public static final int VGSCardNumberEditText_textStyle = 21;
  public static final int VGSCardNumberEditText_validationRule = 22;

  /**
   * Nineteen entries. Compared with VGSEditText, it drops the enableTokenization and storageType
   * values and adds two for preview icon gravity and visibility. The count therefore stays the
   * same, but every index from 3 onward holds a different value.
   */
  public static final int[] CardVerificationCodeEditText = new int[]{
      2130968624, 2130969025, 2130969133, 2130969139, 2130969214, 2130969280,
      2130969303, 2130969350, 2130969360, 2130969619, 2130969654, 2130969808,
      2130969809, 2130969859, 2130969943, 2130970075, 2130970125, 2130970145, 2130970147
  };

  /**
   * Read these only against CardVerificationCodeEditText. For example, its hint is index 6,
   * holding 2130969303, while VGSEditText_hint is 7.
   */
  public static final int CardVerificationCodeEditText_aliasFormat= 0;
  public static final int CardVerificationCodeEditText_cursorVisible= 1;
  public static final int CardVerificationCodeEditText_ellipsize= 2;
  public static final int CardVerificationCodeEditText_enabled= 3;
  public static final int CardVerificationCodeEditText_fieldName= 4;
  public static final int CardVerificationCodeEditText_gravity= 5;
  public static final int CardVerificationCodeEditText_hint= 6;
  public static final int CardVerificationCodeEditText_inputType= 7;
  public static final int CardVerificationCodeEditText_isRequired= 8;
  public static final int CardVerificationCodeEditText_maxLines= 9;
  public static final int CardVerificationCodeEditText_minLines= 10;
  public static final int CardVerificationCodeEditText_previewIconGravity= 11;
  public static final int CardVerificationCodeEditText_previewIconVisibility= 12;
  public static final int CardVerificationCodeEditText_scrollHorizontally= 13;
  public static final int CardVerificationCodeEditText_singleLine= 14;
  public static final int CardVerificationCodeEditText_text= 15;
  public static final int CardVerificationCodeEditText_textColor= 16;
  public static final int CardVerificationCodeEditText_textSize= 17;
  public static final int CardVerificationCodeEditText_textStyle= 18;

  /**
   * Positions in the InputFieldView array declared at the top. With four entries only 0 to 3 are
   * valid, and any higher index throws ArrayIndexOutOfBoundsException.
   */
  public static final int InputFieldView_enableValidation = 0;
  public static final int InputFieldView_fontFamily = 1;
  public static final int InputFieldView_imeOptions = 2;
  public static final int InputFieldView_textAppearance = 3;

  /**
   * Twenty-one entries. It has no maxLines or minLines values but adds date pattern, picker mode,
   * formatter mode and output pattern entries.
   */
  public static final int[] DateEditText =new int[]{
      2130968624, 2130969025, 2130969049, 2130969050, 2130969133, 2130969137,
      2130969139, 2130969214, 2130969271, 2130969280, 2130969303, 2130969350,
      2130969360, 2130969744, 2130969859, 2130969943, 2130969996, 2130970075,
      2130970125, 2130970145, 2130970147
  };

  /**
   * datePattern at 2 and datePickerModes at 3 hold 2130969049 and 2130969050. DateTextField keeps
   * those two values at the same indices 2 and 3.
   */
  public static final int DateEditText_aliasFormat= 0;
  public static final int DateEditText_cursorVisible= 1;
  public static final int DateEditText_datePattern= 2;
  public static final int DateEditText_datePickerModes= 3;
  public static final int DateEditText_ellipsize= 4;
  public static final int DateEditText_enableTokenization= 5;
  public static final int DateEditText_enabled= 6;
  public static final int DateEditText_fieldName= 7;
  public static final int DateEditText_formatterMode= 8;
  public static final int DateEditText_gravity= 9;
  public static final int DateEditText_hint= 10;
  public static final int DateEditText_inputType= 11;
  public static final int DateEditText_isRequired= 12;
  public static final int DateEditText_outputPattern= 13;
  public static final int DateEditText_scrollHorizontally= 14;
  public static final int DateEditText_singleLine= 15;
  public static final int DateEditText_storageType= 16;
  public static final int DateEditText_text= 17;
  public static final int DateEditText_textColor= 18;
  public static final int DateEditText_textSize= 19;
  public static final int DateEditText_textStyle= 20;

  /**
   * Shares its first eight entries with DateEditText. It then omits the formatter mode and output
   * pattern values and adds maxDate and minDate, which puts gravity at 8 here against 9 in
   * DateEditText.
   */
  public static final int[] DateTextField =new int[]{
      2130968624, 2130969025, 2130969049, 2130969050, 2130969133, 2130969137,
      2130969139, 2130969214, 2130969280, 2130969303, 2130969350, 2130969360,
      2130969615, 2130969649, 2130969859, 2130969943, 2130969996, 2130970075,
      2130970125, 2130970145, 2130970147
  };

  public static final int DateTextField_aliasFormat= 0;
  public static final int DateTextField_cursorVisible= 1;
  public static final int DateTextField_datePattern= 2;
  public static final int DateTextField_datePickerModes= 3;
  public static final int DateTextField_ellipsize= 4;
  public static final int DateTextField_enableTokenization= 5;
  public static final int DateTextField_enabled= 6;
  public static final int DateTextField_fieldName= 7;
  public static final int DateTextField_gravity= 8;
  public static final int DateTextField_hint= 9;
  public static final int DateTextField_inputType= 10;
  public static final int DateTextField_isRequired= 11;
  /**
   * maxDate (12) and minDate (13) hold 2130969615 and 2130969649, the same pair that
   * RangeDateEditText holds at indices 0 and 1.
   */
  public static final int DateTextField_maxDate= 12;
  public static final int DateTextField_minDate= 13;
  public static final int DateTextField_scrollHorizontally= 14;
  public static final int DateTextField_singleLine= 15;
  public static final int DateTextField_storageType= 16;
  public static final int DateTextField_text= 17;
  public static final int DateTextField_textColor= 18;
  public static final int DateTextField_textSize= 19;
  public static final int DateTextField_textStyle= 20;

  /**
   * Two entries, both also present in DateTextField; its constants start at 0 rather than at 12
   * and 13.
   */
  public static final int [] RangeDateEditText = new int[] {
      2130969615,
      2130969649
  };

  public static final int RangeDateEditText_maxDate = 0;
  public static final int RangeDateEditText_minDate = 1;

  /**
   * Identical in content and index names to VGSEditText, so reading one with the other's constants
   * yields the same values. The two are still separate array objects, so a change written into one
   * does not reach the other.
   */
  public static final int[] PersonNameEditText =new int[]{
      2130968624, 2130969025, 2130969133, 2130969137, 2130969139, 2130969214,
      2130969280, 2130969303, 2130969350, 2130969360, 2130969619, 2130969654,
      2130969859, 2130969943, 2130969996, 2130970075, 2130970125, 2130970145, 2130970147
  };

  public static final int PersonNameEditText_aliasFormat= 0;
  public static final int PersonNameEditText_cursorVisible= 1;
  public static final int PersonNameEditText_ellipsize= 2;
  public static final int PersonNameEditText_enableTokenization= 3;
  public static final int PersonNameEditText_enabled= 4;
  public static final int PersonNameEditText_fieldName= 5;
  public static final int PersonNameEditText_gravity= 6;
  public static final int PersonNameEditText_hint= 7;
  public static final int PersonNameEditText_inputType= 8;
  public static final int PersonNameEditText_isRequired= 9;
  public static final int PersonNameEditText_maxLines= 10;
  public static final int PersonNameEditText_minLines= 11;
  public static final int PersonNameEditText_scrollHorizontally= 12;
  public static final int PersonNameEditText_singleLine= 13;
  public static final int PersonNameEditText_storageType= 14;
  public static final int PersonNameEditText_text= 15;
  public static final int PersonNameEditText_textColor= 16;
  public static final int PersonNameEditText_textSize= 17;
  public static final int PersonNameEditText_textStyle= 18;

  /**
   * Nineteen entries. It replaces the maxLines and minLines values of VGSEditText with the two
   * number divider values, which sort into the same slots, 10 and 11.
   */
  public static final int[] SSNEditText =new int[]{
      2130968624, 2130969025, 2130969133, 2130969137, 2130969139, 2130969214,
      2130969280, 2130969303, 2130969350, 2130969360, 2130969728, 2130969743,
      2130969859, 2130969943, 2130969996, 2130970075, 2130970125, 2130970145, 2130970147
  };

  public static final int SSNEditText_aliasFormat= 0;
  public static final int SSNEditText_cursorVisible= 1;
  public static final int SSNEditText_ellipsize= 2;
  public static final int SSNEditText_enableTokenization= 3;
  public static final int SSNEditText_enabled= 4;
  public static final int SSNEditText_fieldName= 5;
  public static final int SSNEditText_gravity= 6;
  public static final int SSNEditText_hint= 7;
  public static final int SSNEditText_inputType= 8;
  public static final int SSNEditText_isRequired= 9;
  public static final int SSNEditText_numberDivider= 10;
  public static final int SSNEditText_outputNumberDivider= 11;
  public static final int SSNEditText_scrollHorizontally= 12;
  public static final int SSNEditText_singleLine= 13;
  public static final int SSNEditText_storageType= 14;
  public static final int SSNEditText_text= 15;
  public static final int SSNEditText_textColor= 16;
  public static final int SSNEditText_textSize= 17;
  public static final int SSNEditText_textStyle= 18;

  /**
   * Twenty-nine entries, the most in the class. It shares only one value with the other arrays:
   * 2130969303, which sits at index 19 under the name hint.
   */
  public static final int [] VGSTextInputLayout = new int [] {
      2130968718, 2130968720, 2130968722, 2130968723, 2130968724, 2130968725,
      2130968726, 2130968727, 2130968978, 2130968979, 2130968980, 2130968982,
      2130969143, 2130969146, 2130969148, 2130969160, 2130969165, 2130969292,
      2130969294, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
      2130969763, 2130969764, 2130969765, 2130969978, 2130969981
  };
  /**
   * The 29 constants run from 0 to 28 without gaps. The box corner radius group occupies 2 through
   * 6 and the password toggle group 24 through 26, so adding an entry to either group renumbers
   * every constant after it.
   */
  public static final int VGSTextInputLayout_boxBackgroundColor = 0;
  public static final int VGSTextInputLayout_boxBackgroundModes = 1;
  public static final int VGSTextInputLayout_boxCornerRadius = 2;
  public static final int VGSTextInputLayout_boxCornerRadiusBottomEnd = 3;
  public static final int VGSTextInputLayout_boxCornerRadiusBottomStart = 4;
  public static final int VGSTextInputLayout_boxCornerRadiusTopEnd = 5;
  public static final int VGSTextInputLayout_boxCornerRadiusTopStart = 6;
  public static final int VGSTextInputLayout_boxStrokeColor = 7;
  public static final int VGSTextInputLayout_counterEnabled = 8;
  public static final int VGSTextInputLayout_counterMaxLength = 9;
  public static final int VGSTextInputLayout_counterOverflowTextAppearance = 10;
  public static final int VGSTextInputLayout_counterTextAppearance = 11;
  public static final int VGSTextInputLayout_endIconDrawable = 12;
  public static final int VGSTextInputLayout_endIconModes = 13;
  public static final int VGSTextInputLayout_endIconTint = 14;
  public static final int VGSTextInputLayout_errorEnabled = 15;
  public static final int VGSTextInputLayout_errorTextAppearance = 16;
  public static final int VGSTextInputLayout_helperText = 17;
  public static final int VGSTextInputLayout_helperTextTextAppearance = 18;
  public static final int VGSTextInputLayout_hint = 19;
  public static final int VGSTextInputLayout_hintAnimationEnabled = 20;
  public static final int VGSTextInputLayout_hintEnabled = 21;
  public static final int VGSTextInputLayout_hintTextAppearance = 22;
  public static final int VGSTextInputLayout_hintTextColor = 23;
  public static final int VGSTextInputLayout_passwordToggleDrawable = 24;
  public static final int VGSTextInputLayout_passwordToggleEnabled = 25;
  public static final int VGSTextInputLayout_passwordToggleTint = 26;
  /**
   * startIconDrawable and startIconTint take the last two positions, so 28 is the highest valid
   * index into VGSTextInputLayout.
   */
  public static final int VGSTextInputLayout_startIconDrawable = 27;
  public static final int VGSTextInputLayout_startIconTint = 28;
}
