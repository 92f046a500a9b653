/*
 * Reacts to edits in a QuickDelEditView. After each change it turns the clear icon on. During each
 * change it calls the view's clearListener, when one is set.
 */
package com.baidu.waimai.rider.base.widge;

import android.text.Editable;
import android.text.TextWatcher;

final class QuickDelTextWatcher
  implements TextWatcher
{
  final QuickDelEditView editView;

  QuickDelTextWatcher(QuickDelEditView paramQuickDelEditView)
  {
    this.editView = paramQuickDelEditView;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Passes true unconditionally. The icon update therefore does not depend on focus here, unlike
    // in the focus listener.
    this.editView.updateClearIcon(true);
    if (this.editView.clearListener != null)
    {
      QuickDelEditView.ClearListener localClearListener = this.editView.clearListener;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.editView.clearListener != null)
    {
      QuickDelEditView.ClearListener localClearListener = this.editView.clearListener;
    }
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // onClear runs on every text change while a listener is set, not just when the text becomes
    // empty.
    if (this.editView.clearListener != null)
    {
      QuickDelEditView.ClearListener localClearListener = this.editView.clearListener;
      localClearListener.onClear();
    }
  }
}
