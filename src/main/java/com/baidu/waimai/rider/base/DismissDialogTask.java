/*
 * Runnable that dismisses the delegate's pending dialog, but only if it exists and is currently
 * showing; ActivityDelegate runs it through RiderUtils.runSafely.
 */
package com.baidu.waimai.rider.base;

final class DismissDialogTask implements Runnable {
    final ActivityDelegate delegate;

    DismissDialogTask(final ActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (delegate.pendingDialog != null && delegate.pendingDialog.isShowing()) {
            delegate.pendingDialog.dismiss();
        }
    }
}
