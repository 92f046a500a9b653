/*
 * Routes clicks by comparing the clicked view's identity with the activity's cancel and confirm
 * buttons. Cancel finishes the activity, confirm calls launchNext, and any other view is ignored.
 */
package com.baidu.lbs.uilib.global;

import android.view.View;

final class GlobalMsgClickListener implements View.OnClickListener
{

    final GlobalMsgActivity activity;

    GlobalMsgClickListener(GlobalMsgActivity globalmsgactivity)
    {
        activity = globalmsgactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (view == activity.cancelButton)
        {
            activity.finish();
            return;
        }
        if (view == activity.confirmButton)
        {
            activity.launchNext();
            return;
        } else
        {
            return;
        }
    }
}
