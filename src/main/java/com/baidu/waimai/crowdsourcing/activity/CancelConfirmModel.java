package com.baidu.waimai.crowdsourcing.activity;

/**
 * Data block of a refused /deliverycancel. need_confirm "1" means the rider may confirm and send
 * the cancel again with is_force; errmsg is the reply's message.
 */
final class CancelConfirmModel {
    private String need_confirm;
    private String errmsg;

    final boolean getNeedConfirm() {
        return "1".equals(need_confirm);
    }

    final String getErrmsg() {
        return errmsg;
    }

    final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
