/*
 * Lets a tester point the app at another server host and port, or return to the default, and
 * toggle a fake-data flag. onCreate fills two wheel pickers from fixed host and port lists and
 * shows the current target in the tip. onClick routes each tap by comparing the clicked view with
 * the bound fields. Confirm writes is_online=0 plus the host and port to KeyValueStore, and reset
 * writes is_online=1. Both then call RiderUtils.initServerConfig, clear sticky events, post event
 * code 4 and close the screen. Picker selections and typed input are handled by listener and
 * callback objects that receive this activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPickerDialog;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking the debug server host and port (the is_online, server_host and server_port
 * keys that RiderUtils.initServerConfig reads) and for switching fake-data mode on or off.
 */
public class DynamicHostActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.tv_dynamichost_tip)
    TextView mTvTip;
    @Bind(R.id.tv_dynamichost_host)
    TextView mTvHost;
    @Bind(R.id.tv_dynamichost_port)
    TextView mTvPort;
    @Bind(R.id.tv_dynamichost_addhost)
    TextView mTvAddHost;
    @Bind(R.id.tv_dynamichost_addport)
    TextView mTvAddPort;
    @Bind(R.id.tv_dynamichost_reset)
    TextView mTvReset;
    @Bind(R.id.tv_dynamichost_confirm)
    TextView mTvConfirm;

    @Bind(R.id.ll_dynamichost_host)
    LinearLayout mLlHost;
    @Bind(R.id.ll_dynamichost_port)
    LinearLayout mLlPort;

    @Bind(R.id.tv_fakedata)
    TextView mTvFakeData;

    /**
     * Picker rows are built once in onCreate; every item gets the same 0 and "0" arguments and
     * differs only in its text.
     */
    private List<WheelItemModel> hostList = new ArrayList<WheelItemModel>();
    private List<WheelItemModel> portList = new ArrayList<WheelItemModel>();
    /**
     * Both pickers are created with the same arguments against the window's decor view.
     */
    WheelPickerDialog hostPicker, portPicker;

    /**
     * 假数据模式开关
     */
    static boolean fakeDataEnabled = false;

    @Override
    protected final String getTitleName() {
        return "动态Host修改";
    }

    @Override
    protected final String getLogTag() {
        return "DynamicHostActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_dynamic_host);
        // Binding runs after initContentView so the views exist; every listener set below needs
        // these fields to be non-null.
        ButterKnife.bind(this);
        ArrayList<String> hostArray = new ArrayList<String>();
        hostArray.add("dev-server-01.example");
        hostArray.add("dev-server-02.example");
        hostArray.add("dev-server-03.example");
        hostArray.add("dev-server-04.example");
        hostArray.add("dev-server-05.example");
        hostArray.add("dev-server-06.example");
        hostArray.add("dev-server-07.example");
        hostArray.add("dev-server-08.example");
        hostArray.add("dev-server-09.example");
        hostArray.add("dev-server-10.example");
        for (String hostName : hostArray) {
            // Only the third argument changes per item, so list order alone sets each host's wheel
            // position.
            WheelItemModel item = new WheelItemModel(0, "0", hostName);
            hostList.add(item);
        }
        ArrayList<String> portArray = new ArrayList<String>();
        portArray.add("8005");
        portArray.add("8055");
        portArray.add("8058");
        portArray.add("8068");
        portArray.add("8098");
        portArray.add("8105");
        portArray.add("8155");
        portArray.add("8205");
        portArray.add("8255");
        portArray.add("8305");
        portArray.add("8307");

        for (String portName : portArray) {
            // Same pattern as the host items: the port string is the only varying argument, in the
            // order listed above.
            WheelItemModel item = new WheelItemModel(0, "0", portName);
            portList.add(item);
        }

        // When dynamic hosts are off, the tip shows a fixed string written here, not a value read
        // from the debug keys.
        if(!RiderUtils.isOnline()){
            mTvTip.setText("当前使用环境：\n"+KeyValueStore.get("server_host") +":"+KeyValueStore.get("server_port"));
        }else {
            mTvTip.setText("当前使用环境：\ndev-server-07.example:8255");
        }
        // Both pickers start on their first entry, so the first host and first port are
        // preselected when each wheel opens.
        hostPicker = new WheelPickerDialog(this, getWindow().getDecorView(), 1);
        hostPicker.setItems(hostList);
        hostPicker.setCurrentItem(0);
        portPicker = new WheelPickerDialog(this, getWindow().getDecorView(), 1);
        portPicker.setItems(portList);
        portPicker.setCurrentItem(0);
        // The flag is static, so it outlives this screen; reopening the screen in the same process
        // shows the mode set last time.
        if(fakeDataEnabled){
            mTvFakeData.setText("关闭假数据模式");
        }else {
            mTvFakeData.setText("开启假数据模式");
        }

        mLlHost.setOnClickListener(this);
        mLlPort.setOnClickListener(this);
        mTvAddHost.setOnClickListener(this);
        mTvAddPort.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvFakeData.setOnClickListener(this);
        hostPicker.setOnSelectListener(new HostSelectListener(this));
        portPicker.setOnSelectListener(new PortSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each branch serves exactly one bound view, and a tap
        // on any other view does nothing.
        if (v == mLlHost) {
            hostPicker.show();
        } else if (v == mLlPort) {
            portPicker.show();
        } else if (v == mTvAddHost) {
            DialogUtil2.showInputDialog(this, "输入Host", new HostInputCallback(this));
        } else if (v == mTvAddPort) {
            DialogUtil2.showInputDialog(this, "输入Port", new PortInputCallback(this));
        } else if (v == mTvReset) {
            // Reset acts only when not already on the default; otherwise it shows a toast and the
            // screen stays open.
            if (!RiderUtils.isOnline()) {
                // The flag is written before initServerConfig is called; sticky events are then
                // cleared and code 4 is posted before finish.
                KeyValueStore.put("is_online", "1");
                RiderUtils.initServerConfig();
                RiderUtils.showToast("Host已还原为默认设置");
                EventHub.getInstance().clearSticky();
                EventHub.postCode(4);
                finish();
            } else {
                RiderUtils.showToast("当前已经是默认设置了");
            }
        } else if (v == mTvConfirm) {
            // Both fields are trimmed first, so text of only spaces counts as empty. Example: host
            // "  " with port "8055" shows the toast and saves nothing.
            if (RiderUtils.isEmptyText((CharSequence) mTvHost.getText().toString().trim())
                    || RiderUtils.isEmptyText((CharSequence) mTvPort.getText().toString().trim())) {
                RiderUtils.showToast("请填写host和端口号");
            } else {
                // The tip is rebuilt from the stored debug keys, so it shows the stored values,
                // not the raw field text.
                KeyValueStore.put("is_online", "0");
                // Trimmed text is stored, so spaces typed around a host or port never reach the
                // stored keys.
                KeyValueStore.put("server_host", mTvHost.getText().toString().trim());
                KeyValueStore.put("server_port", mTvPort.getText().toString().trim());
                RiderUtils.initServerConfig();
                mTvTip.setText("当前使用环境：\n" + KeyValueStore.get("server_host") + ":" + KeyValueStore.get("server_port"));
                RiderUtils.showToast("动态Host设置已生效");
                // Same closing steps as reset: sticky events cleared, code 4 posted, screen
                // closed.
                EventHub.getInstance().clearSticky();
                EventHub.postCode(4);
                finish();
            }
        }else if (v == mTvFakeData) {
            // The mode lives in a static field of this screen. This screen only flips it and
            // updates the label; nothing else reads it.
            if(fakeDataEnabled){
                // Each tap flips the flag and sets the label to the opposite action, using the
                // same two texts chosen in onCreate.
                fakeDataEnabled = false;
                RiderUtils.showToast("已关闭假数据模式");
                mTvFakeData.setText("开启假数据模式");
            }else {
                fakeDataEnabled = true;
                RiderUtils.showToast("已开启假数据模式");
                mTvFakeData.setText("关闭假数据模式");
            }
        }
    }
}
