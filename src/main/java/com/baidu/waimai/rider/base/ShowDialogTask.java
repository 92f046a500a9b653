/*
 * Runnable that shows the delegate's pending dialog when it exists and is not already showing; it
 * is run through RiderUtils.runSafely.
 */
package com.baidu.waimai.rider.base;

final class ShowDialogTask implements Runnable {
    final ActivityDelegate delegate;

    ShowDialogTask(final ActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (delegate.pendingDialog != null && !delegate.pendingDialog.isShowing()) {
            delegate.pendingDialog.show();
        }
    }
}
