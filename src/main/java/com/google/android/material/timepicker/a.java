package com.google.android.material.timepicker;

import android.text.Editable;
import android.text.TextUtils;

import unnamed.jp2;

/** Updates the text of a {@link ChipTextInputComboView} after its input changes, falling back to "00". */
public final class a extends jp2 {

  public final ChipTextInputComboView l;

  public a(ChipTextInputComboView chipTextInputComboView) {
    l = chipTextInputComboView;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Empty input and input whose formatted text is empty both fall back to formatting "00".
    if (TextUtils.isEmpty(s)) {
      l.l.setText(ChipTextInputComboView.a(l, "00"));
    } else {
      String formattedText = ChipTextInputComboView.a(l, s);
      l.l.setText(TextUtils.isEmpty(formattedText) ? ChipTextInputComboView.a(l, "00") : formattedText);
    }
  }
}
