/*
 * Settings screen showing the app version, bound phone and dispatcher phone, plus the work city
 * and vehicle once all missions are complete. onCreate decides which rows are visible, onResume
 * refreshes the phone texts and the hasBoundPhone flag each time the screen returns, and onClick
 * routes each row to its screen, dialog or network call. City and vehicle are chosen in picker
 * activities started with request codes 3 and 4. onActivityResult stores the picked id and name in
 * fields and passes them to the net interface with callbacks that receive this activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.helper.DialogFactory;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.activity.UploadWoodyActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class SystemSetActivity extends BaseTitleActivity {
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_bind_phone)
    TextView mTvBindedPhone;
    @Bind(R.id.tv_makecall)
    TextView mTvMakeCall;
    @Bind(R.id.tv_sys_cityname)
    TextView tvCity;
    @Bind(R.id.tv_sys_vehiclename)
    TextView tvVehicle;
    @Bind(R.id.ll_sys_city_vehicle)
    LinearLayout llCityVehile;
    @Bind(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @Bind(R.id.v_line)
    View bindPhoneLine;
    /**
     * Set in onActivityResult from the picker's extras and kept after the request is sent;
     * vehicleName and cityName are package-private, unlike the ids.
     */
    private String vehicleId = null;
    private String cityId = null;
    private String teamName = null;
    String vehicleName = null;
    String cityName = null;
    /**
     * Refreshed in every onResume from the session's bound phone; onClick reads it for the
     * bind-phone row.
     */
    private boolean hasBoundPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_system_set);
        // The version text is prefixed with "V ", so version 4.2.0 shows as "V 4.2.0".
        mTvVersion.setText("V " + RiderUtils.getAppVersionName());

        if (UserSession.getInstance().isAllMissionComplete2()) {
            //任务全部完成才显示城市和车型
            String city = UserInfoStore.getInstance().getIndividualInfo().getCityName();
            String vehicle = UserInfoStore.getInstance().getIndividualInfo().getVehicle();
            // An empty value leaves the layout's default text in place.
            if (!RiderUtils.isEmptyText(city)) {
                tvCity.setText(city);
            }
            if (!RiderUtils.isEmptyText(vehicle)) {
                tvVehicle.setText(vehicle);
            }
        } else {
            // Hide first, then re-show only when no phone is bound, so with missions incomplete
            // the bind row appears only while a phone is still missing.
            llCityVehile.setVisibility(View.GONE);
            rlBindPhone.setVisibility(View.GONE);
            bindPhoneLine.setVisibility(View.GONE);
            //判断电话是否为空
            if (RiderUtils.isEmptyText(UserSession.getInstance().getBindPhone2())) {
                bindPhoneLine.setVisibility(View.VISIBLE);
                rlBindPhone.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        String bindPhone = UserSession.getInstance().getBindPhone2();
        if (RiderUtils.isEmptyText(bindPhone)) {
            hasBoundPhone = false;
            // With no phone bound the row shows a bind prompt instead of a number.
            mTvBindedPhone.setText(getResources().getString(R.string.my_config_bind));
        } else {
            hasBoundPhone = true;
            mTvBindedPhone.setText(UserSession.getInstance().getBindPhone2());
        }
        mTvMakeCall.setText(UserSession.getInstance().getDispatcherPhone());
    }

    @Override
    protected String getTitleName() {
        return getResources().getString(R.string.my_config_title);
    }

    @OnClick({R.id.rl_sys_city, R.id.tv_modify_pwd, R.id.rl_bind_phone,
            R.id.rl_upload_woody, R.id.tv_check_update, R.id.rl_makecall, R.id.tv_logout, R.id.rl_sys_vehicle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sys_city:
                Intent intent = new Intent(this, SelectWorkCityActivity.class);
                // Request codes 3 and 4 must match the branches in onActivityResult.
                startActivityForResult(intent, 3);
                break;
            case R.id.rl_sys_vehicle:
                Intent intent2 = new Intent(this, SelectVehicleActivity.class);
                startActivityForResult(intent2, 4);
                break;
            case R.id.tv_modify_pwd:
                intentTo(ModifyPwdActivity.class);
                break;
            case R.id.rl_bind_phone:
                // Needs both all missions complete and hasBoundPhone true; if either is false,
                // only the newmission_first_phone toast is shown.
                if (!UserSession.getInstance().isAllMissionComplete2() || hasBoundPhone == false) {
                    RiderUtils.showToastRes(R.string.newmission_first_phone);
                } else {
                    if (hasBoundPhone) {//进入换绑流程
                        DialogFactory.showBindPhoneDialog(this, getResources().getString(R.string.my_config_changephone), new SystemSetValidateClickListener(this));
                    } else {//开绑
                        Intent idIntent = new Intent(this, ValidateIdCardActivity.class);
                        idIntent.putExtra("from", "SystemSetActivity");
                        idIntent.putExtra("HAD_BIND", false);
                        intentTo(idIntent);
                    }
                }
                break;
            case R.id.rl_upload_woody:
                intentTo(UploadWoodyActivity.class);
                break;
            case R.id.tv_check_update:
                getLoadingInterface().checkNewVersion(true, new SystemSetUpdateCallBack(this));
                break;
            case R.id.rl_makecall:
                //打电话给调度
                DialogUtil2.showCallDialog(this, RiderUtils.getStringRes(R.string.service), UserSession.getInstance()
                        .getDispatcherPhone());
                break;
            case R.id.tv_logout:
                // While RiderUtils.isBlocked is set, tapping logout does nothing.
                if (!RiderUtils.isBlocked) {
                    DialogUtil2.showConfirmDialog(SystemSetActivity.this, getResources().getString(R.string.my_config_logout),
                            new SystemSetLogoutDialogListener(this));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // resultCode is not checked, so only a non-null result with a non-empty id and name leads
        // to a request.
        if (requestCode == 3) {
            if (result != null) {
                cityId = result.getStringExtra("key");
                cityName = result.getStringExtra("value");
                // teamname is passed to modifyCity without the emptiness check applied to the id
                // and name.
                teamName = result.getStringExtra("teamname");
                // Example: key "12" with an empty value sends nothing, yet cityId and cityName
                // already hold the new values.
                if (cityId != null && !cityId.isEmpty() && cityName != null && !cityName.isEmpty()) {
                    getNetInterface().modifyCity(cityId, teamName, new SystemSetCityCallBack(SystemSetActivity.this, this));
                }
            }
        } else if (requestCode == 4) {
            if (result != null) {
                // The vehicle branch follows the same rule, without a team name.
                vehicleId = result.getStringExtra("key");
                vehicleName = result.getStringExtra("value");
                if (vehicleId != null && !vehicleId.isEmpty() && vehicleName != null && !vehicleName.isEmpty()) {
                    getNetInterface().modifyVehicle(vehicleId, new SystemSetVehicleCallBack(SystemSetActivity.this, this));
                }
            }
        }
    }

    @Override
    protected String getLogTag() {
        return "SystemSetActivity";
    }

}
