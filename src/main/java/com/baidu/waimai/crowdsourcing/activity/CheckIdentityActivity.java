/*
 * Collects a rider's identity application: name, ID number, work city, vehicle, two ID photos and
 * protocol acceptance. Picker results arrive in onActivityResult by request code. Codes 1 and 2
 * are photos, which are compressed into fixed cache files. Codes 3 and 4 are the city and vehicle,
 * stored as code/name pairs. submitIdentityInfo reads these fields, shows a toast for the first
 * missing or invalid item, and otherwise uploads everything together with an MD5 of each photo
 * file. onCreate binds the views with ButterKnife before attaching the click listeners to them.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;

import java.io.File;

public class CheckIdentityActivity extends BaseTitleActivity {
    @Bind(R.id.et_checkid_name)
    EditText mTvName;
    @Bind(R.id.et_checkid_id)
    EditText mTvCardNum;
    @Bind(R.id.tv_uploadcard)
    TextView mTvUploadCard;
    @Bind(R.id.tv_uploadcardfront)
    TextView mTvUploadCardFront;
    @Bind(R.id.iv_idcard)
    ImageView mIvCard;
    @Bind(R.id.iv_idcardfront)
    ImageView mIvCardFront;

    @Bind(R.id.tv_checkid_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;
    @Bind(R.id.iv_protocol)
    ImageView mIvProtocol;
    @Bind(R.id.tv_insure)
    TextView mTvInsureProtocol;
    @Bind(R.id.tv_checkid_city)
    TextView tvCity;
    @Bind(R.id.tv_checkid_vehicle)
    TextView tvVehicle;
    @Bind(R.id.iv_checkid_city)
    ImageView ivCity;
    @Bind(R.id.iv_checkid_vehicle)
    ImageView ivVehicle;

    /**
     * Each file is set only after a picked image was compressed and saved; while either is null,
     * submission stops at a photo toast.
     */
    File idCardFile = null;
    File idCardFrontFile = null;

    /**
     * Must be true before the upload can start.
     */
    boolean protocolChecked = false;

    /**
     * Filled from the "key" and "value" extras of request codes 3 and 4; a selection counts only
     * when both code and name are non-empty.
     */
    String vehicleCode = null;
    String vehicleName = null;
    String cityCode = null;
    String cityName = null;

    // 校验表单后上传身份信息
    static void submitIdentityInfo(CheckIdentityActivity activity) {
        // Checks run in a fixed order and stop at the first failure: name, ID number present, ID
        // number at least 15 characters after trimming, city, vehicle, photo from code 1, photo
        // from code 2, protocol. For example, a 14-character ID number stops at the length toast
        // even when no photos are chosen.
        if (RiderUtils.isEmptyText(activity.mTvName.getText().toString().trim())) {
            RiderUtils.showToast("请输入姓名");
        } else if (RiderUtils.isEmptyText(activity.mTvCardNum.getText().toString().trim())) {
            RiderUtils.showToast("请输入身份证号码");
        } else if (activity.mTvCardNum.getText().toString().trim().length() < 15) {
            RiderUtils.showToast("身份证号不能少于15位");
        } else if (activity.cityCode != null && !activity.cityCode.isEmpty() && activity.cityName != null && !activity.cityName.isEmpty()) {
            if (activity.vehicleCode != null && !activity.vehicleCode.isEmpty() && activity.vehicleName != null && !activity.vehicleName.isEmpty()) {
                if (activity.idCardFile == null) {
                    RiderUtils.showToast("请选择身份证正面照片");
                } else if (activity.idCardFrontFile == null) {
                    RiderUtils.showToast("请选择手持身份证照片");
                } else if (!activity.protocolChecked) {
                    RiderUtils.showToast("请阅读并勾选《示例平台配送员管理条例》以及《示例平台配送员保险协议》");
                } else {
                    // The loading dialog is shown before the asynchronous upload; the result goes
                    // to CheckIdentityCallBack.
                    activity.showLoadingDialog();
                    String cardNum = activity.mTvCardNum.getText().toString().trim();
                    // An uppercase X becomes lowercase, so a number ending in "123X" is sent
                    // ending in "123x".
                    if (cardNum != null && cardNum.contains("X")) {
                        cardNum = cardNum.replaceAll("X", "x");
                    }
                    // Both MD5 values are computed from the saved compressed files, the same files
                    // passed for upload.
                    activity.getNetInterface()
                            .uploadIdCardInfo(activity.mTvName.getText().toString().trim(),
                            cardNum, activity.idCardFile, activity.idCardFrontFile,
                            RiderUtils.getFileMd5(activity.idCardFile),
                            RiderUtils.getFileMd5(activity.idCardFrontFile), activity.cityCode, activity.vehicleCode,
                            new CheckIdentityCallBack(activity, activity));
                }
            } else {
                RiderUtils.showToast("请选择您的交通工具");
            }
        } else {
            RiderUtils.showToast("请选择希望工作的城市");
        }
    }

    @Override
    protected String getLogTag() {
        return "CheckIdentityActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked URI is resolved to a file path and compressed; the result is written to a
        // fixed cache file name, so picking again overwrites the previous copy.
        if (requestCode == 1) {//相册
            if (data != null) {
                Uri selectedImageUri = data.getData();
                String selectedImagePath = RiderUtils.getPathFromUri(this, selectedImageUri);
                Bitmap bitmap = ImageUtils.compressBitmapByPath(this, selectedImagePath);

                // If compression yields no bitmap, the earlier file and preview stay as they were.
                if (bitmap == null) {
                    return;
                }
                ImageUtils.saveCompressedBitmap(bitmap, StorageUtils.getCacheDirPath(this) + "image_idcard.jpg", 150);

                //此时压缩完了，要显示到界面上去
                idCardFile = new File(StorageUtils.getCacheDirPath(this) + "image_idcard.jpg");

                mIvCard.setImageBitmap(bitmap);
            }
            // Checked outside the data test, so a cancelled pick after an earlier success still
            // labels the button "choose again".
            if (idCardFile != null) {
                mTvUploadCard.setText("重新选择");
            }
        } else if (requestCode == 2) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                String selectedImagePath = RiderUtils.getPathFromUri(this, selectedImageUri);

                Bitmap bitmap = ImageUtils.compressBitmapByPath(this, selectedImagePath);

                if (bitmap == null) {
                    return;
                }
                ImageUtils.saveCompressedBitmap(bitmap, StorageUtils.getCacheDirPath(this) + "image_idcard_front.jpg", 150);

                idCardFrontFile = new File(StorageUtils.getCacheDirPath(this) + "image_idcard_front.jpg");
                mIvCardFront.setImageBitmap(bitmap);
            }
            if (idCardFrontFile != null) {
                mTvUploadCardFront.setText("重新选择");
            }
        }
        else if(requestCode==3){
            if(data!=null){
                // The fields take the returned values before the emptiness test, so empty values
                // clear the selection that submitIdentityInfo sees, while the label changes only
                // for non-empty ones.
                cityCode=data.getStringExtra("key");
                cityName=data.getStringExtra("value");
                if(cityCode != null && !cityCode.isEmpty() && cityName != null && !cityName.isEmpty()){
                    tvCity.setText(cityName);
                    tvCity.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
                }
            }
        }
        else if(requestCode==4){
            if(data!=null){
                vehicleCode=data.getStringExtra("key");
                vehicleName=data.getStringExtra("value");

                if(vehicleCode != null && !vehicleCode.isEmpty() && vehicleName != null && !vehicleName.isEmpty()){
                    tvVehicle.setText(vehicleName);
                    tvVehicle.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
                }
            }
        }

    }

    @Override
    protected String getTitleName() {
        return "身份审核";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_check_identity);
        // Binding must happen first, because the listeners below are set on the bound fields.
        ButterKnife.bind(this);

        mTvUploadCard.setOnClickListener(new UploadCardClickListener(this));
        mTvUploadCardFront.setOnClickListener(new UploadCardFrontClickListener(this));
        mTvSubmit.setOnClickListener(new CheckIdentitySubmitListener(this));
        mIvCard.setOnClickListener(new CheckIdentityFrontPreviewListener(this));
        mIvCardFront.setOnClickListener(new CheckIdentityBackPreviewListener(this));
        mTvProtocol.setOnClickListener(new CheckIdentityProtocolListener(this));
        mTvInsureProtocol.setOnClickListener(new CheckIdentityInsuranceListener(this));
        mIvProtocol.setOnClickListener(new CheckIdentityProtocolCheckListener(this));
        // One listener instance serves both the text and the icon of each picker.
        CheckIdentityCityListener cityListener=new CheckIdentityCityListener(this);
        OpenVehicleSelectListener vehicleListener=new OpenVehicleSelectListener(this);
        tvCity.setOnClickListener(cityListener);
        ivCity.setOnClickListener(cityListener);
        tvVehicle.setOnClickListener(vehicleListener);
        ivVehicle.setOnClickListener(vehicleListener);
    }
}
