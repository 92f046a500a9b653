/*
 * Forwards focus changes of a QuickDelEditView to its updateClearIcon, so the clear icon's state
 * tracks whether the field has focus.
 */
package com.baidu.waimai.rider.base.widge;

import android.view.View;

final class QuickDelFocusListener
  implements View.OnFocusChangeListener
{
  final QuickDelEditView editView;

  QuickDelFocusListener(QuickDelEditView paramQuickDelEditView)
  {
    this.editView = paramQuickDelEditView;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Gaining focus passes true and losing it passes false.
    this.editView.updateClearIcon(paramBoolean);
    if (this.editView.textListener != null)
    {
      QuickDelEditView.TextListener localTextListener = this.editView.textListener;
    }
  }
}
