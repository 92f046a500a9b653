/*
 * Click handler for the day items of an UploadWoodyView. A click on an unselected day selects that
 * day by its index, and the view's selection listener is then notified. Clicks on any other kind
 * of view are ignored.
 */
package com.baidu.waimai.rider.base.widge;

import android.view.View;

import com.baidu.waimai.rider.base.model.BookDayModel;

final class UploadWoodyClickListener
  implements View.OnClickListener
{
  final UploadWoodyView uploadView;

  UploadWoodyClickListener(UploadWoodyView paramUploadWoodyView)
  {
    this.uploadView = paramUploadWoodyView;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((paramView instanceof AcrossDayBookItemView))
    {
      BookDayModel localBookDayModel = ((AcrossDayBookItemView)paramView).getDayModel();
      // A day that is already selected skips selectDay, but the listener below still fires.
      if ((localBookDayModel != null) && (!localBookDayModel.isSelected))
        UploadWoodyView.selectDay(this.uploadView, localBookDayModel.index);
      if (this.uploadView.selectionListener != null)
        this.uploadView.selectionListener.onSelected();
    }
  }
}
