/*
 * Lets a rider enter a health card number, choose a date type and a date, and photograph the card
 * front, the back and the card held in hand, then sends all of it in one upload request. Each
 * photo entry launches the camera with a request code (4, 5 or 6). That code fixes the cache file
 * the camera writes to, and in onActivityResult it also fixes which File field and ImageView
 * receive the compressed result. The card number, the date strings and the three File fields are
 * the shared state that updateSubmitButton reads; a text watcher and every photo result call it to
 * keep the submit button in step. That state is written to the saved-instance bundle and restored
 * in onCreate, and onResume repaints the date labels and photos from it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.net.RiderNetInterface;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：健康证上传页面
 */
public class HealthIdentityActivity extends BaseTitleActivity {
    @Bind(R.id.et_healthcard_name)
    TextView mTvName;
    @Bind(R.id.et_healthcard_id)
    QuickDelEditView mTvCardNum;
    @Bind(R.id.tv_uploadcardfront)
    TextView mTvUploadCardFront;
    @Bind(R.id.tv_uploadcardback)
    TextView mTvUploadCardBack;
    @Bind(R.id.tv_uploadcard)
    TextView mTvUpLoadCard;
    @Bind(R.id.tv_healthcard_submit)
    TextView mTvSubmit;
    @Bind(R.id.iv_healthcard)
    ImageView mIvCard;
    @Bind(R.id.iv_healthcardfront)
    ImageView mIvCardFront;
    @Bind(R.id.iv_healthcardback)
    ImageView mIvCardBack;

    @Bind(R.id.tv_date_type)
    TextView tvDateType;
    @Bind(R.id.tv_card_date)
    TextView tvCardDate;
    @Bind(R.id.iv_healthcard_datetype)
    ImageView ivDateType;
    @Bind(R.id.iv_healthcard_date)
    ImageView ivDate;
    @Bind(R.id.tv_date_type_label)
    TextView tvDateTypeLabel;
    @Bind(R.id.lin_date)
    LinearLayout linDate;

    @Bind(R.id.rl_empty_view)
    RelativeLayout mRlEmptyView;


    /**
     * Each File stays null until its photo has been taken and compressed in handleCameraResult.
     * While it is null, the submit button stays disabled and submitHealthCard asks for that photo.
     */
    File cardFile = null;
    File cardFrontFile = null;
    File cardBackFile = null;

    /**
     * Saved and restored together with the File fields; onResume redraws a photo only when both
     * its path string and its File are set.
     */
    private String cardFilePath = null;
    private String cardFrontFilePath = null;
    private String cardBackFilePath = null;

    // 日期类型
    private List<WheelItemModel> dateTypeItems = new ArrayList<>();
    com.baidu.waimai.balance.ui.widge.WheelPickerDialog dateTypePicker;
    WheelItemModel selectedDateTypeItem;

    // 健康证日期
    com.baidu.waimai.crowdsourcing.widge.DatePickerDialog datePicker;
    /**
     * All three start null. updateSubmitButton checks dateType and cardDate, while
     * submitHealthCard also requires dateTypeId before it uploads.
     */
    String cardDate = null;
    String dateType = null;
    String dateTypeId = null;
    boolean dateTypeChosen = true;

    /**
     * 相机不可用时置为true，拍照入口不再响应
     */
    static boolean cameraDisabled = false;

    @Override
    protected final String getLogTag() {
        return "HealthIdentityActivity";
    }

    @Override
    protected final String getTitleName() {
        return "上传健康证";
    }

    /**
     * Enables submit only when the date type, the date and the trimmed card number are all
     * non-empty and all three photo files exist. dateTypeId is not checked here, so an enabled
     * button can still end at the date-type toast in submitHealthCard. Called from onCreate after
     * state is restored, from the text watcher, and after every successful photo.
     */
    public final void updateSubmitButton() {
        if (RiderUtils.isEmptyText(dateType) || RiderUtils.isEmptyText(cardDate) || RiderUtils.isEmptyText(mTvCardNum.getText().toString().trim()) || cardFile == null || cardBackFile == null || cardFrontFile == null) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a single toast: card number,
     * then date type (both description and ID), then date, front photo, back photo and hand-held
     * photo. For example, with a number typed but dateTypeId null, the user sees the date-type
     * prompt even if photos are also missing. Only when every check passes is the loading dialog
     * shown and the request sent.
     */
    void submitHealthCard() {
        if (RiderUtils.isEmptyText(mTvCardNum.getText().toString().trim())) {
            RiderUtils.showToast("请输入健康证号码");
        } else if (!RiderUtils.isEmptyText(dateType) && !RiderUtils.isEmptyText(dateTypeId)) {
            if (RiderUtils.isEmptyText(cardDate)) {
                RiderUtils.showToast("请选择日期");
            } else if (cardFrontFile == null) {
                RiderUtils.showToast("请选择健康证正面照片");
            } else if (cardBackFile == null) {
                RiderUtils.showToast("请选择健康证反面照片");
            } else if (cardFile == null) {
                RiderUtils.showToast("请选择手持健康证照片");
            } else {
                showLoadingDialog();
                RiderNetInterface netInterface = getNetInterface();
                String cardNum = mTvCardNum.getText().toString().trim();
                // 日期拼接为 yyyyMMdd: the picked date shown as yyyy-MM-dd, without its dashes. The
                // three file hashes are computed here, before the request is handed to the callback.
                netInterface.uploadHealthCardInfo(cardNum, dateTypeId, cardDate.replace("-", ""),
                        cardFrontFile, cardBackFile, cardFile,
                        RiderUtils.getFileMd5(cardFrontFile), RiderUtils.getFileMd5(cardBackFile),
                        RiderUtils.getFileMd5(cardFile), new HealthCardUploadCallback(this, this));
            }
        } else {
            RiderUtils.showToast("请选择健康证日期类型");
        }
    }

    /**
     * Does nothing at all while cameraDisabled is true. Otherwise the request code picks the cache
     * file the camera app must write to: 4 for the hand-held photo, 5 for the front, 6 for the
     * back. Any other code launches the camera with no output file, and onActivityResult ignores
     * its result.
     */
    void launchCamera(int requestCode) {
        if (!cameraDisabled) {
            // The action string is the standard image-capture intent, and "output" is the extra
            // key under which the camera app reads the target file URI.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            switch (requestCode) {
                case 4:
                    intent.putExtra("output", Uri.fromFile(new File(StorageUtils.getCacheDirPath(this) + "image_healthcard.jpg")));
                    break;
                case 5:
                    intent.putExtra("output", Uri.fromFile(new File(StorageUtils.getCacheDirPath(this) + "image_healthcard_front.jpg")));
                    break;
                case 6:
                    intent.putExtra("output", Uri.fromFile(new File(StorageUtils.getCacheDirPath(this) + "image_healthcard_back.jpg")));
                    break;
                default:
                    break;
            }
            // resolveActivity returns null when no installed app handles image capture, so the
            // toast replaces a launch that would otherwise throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                RiderUtils.showToast("相机启动中...");
                ModuleManager.getCommonModule().log("HealthIdentityActivity", "lunchCamera()", "starting");
                startActivityForResult(intent, requestCode);
            } else {
                ModuleManager.getCommonModule().log("HealthIdentityActivity", "lunchCamera()", "no camera");
                RiderUtils.showToast("无法启动相机");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored, which leaves any earlier photo for that slot
        // in place. Each code maps to the same file name launchCamera used and to a fileType for
        // handleCameraResult: 4 to 1, 5 to 2, 6 to 3.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                    handleCameraResult("image_healthcard.jpg", 1, mIvCard);
                    break;
                case 5:
                    handleCameraResult("image_healthcard_front.jpg", 2, mIvCardFront);
                    break;
                case 6:
                    handleCameraResult("image_healthcard_back.jpg", 3, mIvCardBack);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Reads the photo the camera wrote, compresses it, and writes the compressed image back over
     * the same cache file, so the upload and its MD5 both use the smaller file. fileType chooses
     * which File and path fields now point at that file, and the in-memory bitmap is shown
     * directly rather than read from disk again. Any exception, including one from decoding or
     * saving, is caught and its message shown in a toast; if it is thrown before the switch, the
     * fields keep their earlier values.
     */
    private void handleCameraResult(String fileName, int fileType, ImageView imageView) {
        try {
            ModuleManager.getCommonModule().log("HealthIdentityActivity", "onActivityResult()", "cache path=" + StorageUtils.getCacheDirPath(this) + fileName);
            if (StorageUtils.fileExists(StorageUtils.getCacheDirPath(this) + fileName)) {
                Log.i("HealthIdentityActivity", "onActivityResult(),拍照成功");
                Bitmap bitmap = ImageUtils.compressBitmapByPath(this, StorageUtils.getCacheDirPath(this) + fileName);
                ImageUtils.saveCompressedBitmap(bitmap, StorageUtils.getCacheDirPath(this) + fileName, 150);
                switch (fileType) {
                    case 1:
                        cardFile = new File(StorageUtils.getCacheDirPath(this) + fileName);
                        cardFilePath = cardFile.getAbsolutePath();
                        break;
                    case 2:
                        cardFrontFile = new File(StorageUtils.getCacheDirPath(this) + fileName);
                        cardFrontFilePath = cardFrontFile.getAbsolutePath();
                        break;
                    case 3:
                        cardBackFile = new File(StorageUtils.getCacheDirPath(this) + fileName);
                        cardBackFilePath = cardBackFile.getAbsolutePath();
                        break;
                }
                imageView.setImageBitmap(bitmap);
                updateSubmitButton();
            } else {
                // No file after RESULT_OK is blamed on low space when free size is at or below 20
                // MB, as reported by StorageUtils. Otherwise the user is asked to retake the photo.
                if (StorageUtils.isExternalStorageMounted()) {
                    long freeSize = StorageUtils.getExternalAvailableMb();
                    Log.e("HealthIdentityActivity", "no photo,sd,freeSize=" + freeSize + ",allSize=" + StorageUtils.getExternalTotalMb());
                    if (freeSize <= 20) {
                        RiderUtils.showToast("SD容量不足，请先清理");
                    } else {
                        RiderUtils.showToast("照片不存在，请重拍");
                    }
                } else {
                    // When external storage is not mounted, the app cache's free space is checked
                    // instead.
                    long freeSize = StorageUtils.getCacheAvailableMb(this);
                    Log.e("HealthIdentityActivity", "no photo,data,freeSize=" + freeSize + ",allSize=" + StorageUtils.getCacheTotalMb(this));
                    if (freeSize <= 20) {
                        RiderUtils.showToast("内存不足，请先清理");
                    } else {
                        RiderUtils.showToast("照片不存在，请重拍");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HealthIdentityActivity", "图片拍摄失败：" + e.getMessage());
            RiderUtils.showToast("图片拍摄失败，请重试[" + e.getMessage() + "]");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_health_identity);
        ButterKnife.bind(this);
        // In the checking state only the overlay is shown and setup stops here. The pickers, click
        // listeners and text watchers are never created, so no photo or submit action is wired up.
        boolean isChecking = getIntent().getBooleanExtra("isChecking", false);
        if (isChecking) {
            mRlEmptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            mRlEmptyView.setVisibility(View.GONE);
        }
        // Restoring happens before the pickers are built and before updateSubmitButton runs, so
        // the button's first state reflects the restored dates and files. The labels and photos
        // themselves are repainted later, in onResume.
        if (savedInstanceState != null) {
            dateType = savedInstanceState.getString("datetype");
            dateTypeId = savedInstanceState.getString("datetypeid");
            cardDate = savedInstanceState.getString("carddate");
            cardFilePath = savedInstanceState.getString("cardfilepath");
            cardFrontFilePath = savedInstanceState.getString("cardfrontfilepath");
            cardBackFilePath = savedInstanceState.getString("cardbackfilepath");

            cardFile = (File) savedInstanceState.getSerializable("cardfile");
            cardFrontFile = (File) savedInstanceState.getSerializable("cardfrontfile");
            cardBackFile = (File) savedInstanceState.getSerializable("cardbackfile");
        }

        // 显示姓名
        if (!RiderUtils.isEmptyText(UserSession.getInstance().getUserName())) {
            // The name comes only from the session; if it is empty, the field keeps the text it
            // has from the layout.
            mTvName.setText(UserSession.getInstance().getUserName());
        }

        // 初始化日期类型
        dateTypePicker = new com.baidu.waimai.balance.ui.widge.WheelPickerDialog(this, this.getWindow().getDecorView(), 1);
        dateTypePicker.setTitle("健康证日期类型");
        if (UserInfoStore.getInstance().getIndividualInfo().getHealthTypeList() != null) {
            ArrayList<IndividualInfoModel.HealthDateInfo> healthDatelist;
            healthDatelist = UserInfoStore.getInstance().getIndividualInfo().getHealthTypeList();
            int countDateType = healthDatelist.size();
            for (int i = 0; i < countDateType; i++) {
                dateTypeItems.add(new WheelItemModel(i, healthDatelist.get(i).getId(), healthDatelist.get(i).getDesc()));
            }
            dateTypePicker.setItems(dateTypeItems);
            dateTypePicker.setSelectedIndex(0);
        }
        linDate.setVisibility(View.GONE);
        // 初始化日期
        datePicker = new com.baidu.waimai.crowdsourcing.widge.DatePickerDialog(this, this.getWindow().getDecorView());
        datePicker.init();
        datePicker.setTitle("日期");

        // Runs once with the restored or empty state; on a fresh start the card number is empty,
        // so the button starts disabled.
        updateSubmitButton();
        // The upload labels and the image views use the same request codes, so tapping either the
        // text or the photo of a slot retakes that slot: 5 for the front, 6 for the back, 4 for
        // the hand-held photo.
        mTvUploadCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(5);
            }
        });
        mTvUploadCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(6);
            }
        });
        mTvUpLoadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(4);
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHealthCard();
            }
        });
        // textWatcher is a field initializer, so it already exists when onCreate runs. Because the
        // two date labels are watched as well as the number, any setText on them, including the
        // repaint in onResume, recomputes the submit button.
        mTvCardNum.addTextChangedListener(textWatcher);
        tvDateType.addTextChangedListener(textWatcher);
        tvCardDate.addTextChangedListener(textWatcher);

        mIvCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(5);
            }
        });
        mIvCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(6);
            }
        });
        mIvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(4);
            }
        });
        // Picked values go to listeners built with this activity. The two click listeners only
        // open their picker, and each is shared between a label and its image view.
        dateTypePicker.setOnPickListener(new DateTypePickListener(this));
        DateTypeClickListener dateTypeClickListener = new DateTypeClickListener();
        datePicker.setOnDatePickListener(new CardDatePickListener(this));
        DateClickListener dateClickListener = new DateClickListener();
        tvDateType.setOnClickListener(dateTypeClickListener);
        ivDateType.setOnClickListener(dateTypeClickListener);
        tvCardDate.setOnClickListener(dateClickListener);
        ivDate.setOnClickListener(dateClickListener);
    }

    TextWatcher textWatcher = new TextChangeWatcher();

    /**
     * 文本输入监听
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Only this callback reacts and the other two are empty, so each edit recomputes the
         * button once.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Repaints from the fields after every resume, including after a restore. A photo is shown
     * only if both its path string and its File are set. The File is then rebuilt from its slot's
     * fixed cache name, not from the saved path, and decoded from disk; a missing file decodes to
     * null and leaves the view blank.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cardDate != null && !cardDate.isEmpty()) {
            tvCardDate.setText(cardDate);
        }
        // The type label needs both the description and the ID, the same pair that
        // submitHealthCard requires.
        if (dateTypeId != null && !dateTypeId.isEmpty() && dateType != null && !dateType.isEmpty()) {
            tvDateType.setText(dateType);
        }
        if (cardFilePath != null && !cardFilePath.isEmpty() && cardFile != null) {
            cardFile = new File(StorageUtils.getCacheDirPath(this) + "image_healthcard.jpg");
            mIvCard.setImageBitmap(BitmapFactory.decodeFile(cardFile.getPath()));
        }
        if (cardFrontFilePath != null && !cardFrontFilePath.isEmpty() && cardFrontFile != null) {
            cardFrontFile = new File(StorageUtils.getCacheDirPath(this) + "image_healthcard_front.jpg");
            mIvCardFront.setImageBitmap(BitmapFactory.decodeFile(cardFrontFile.getPath()));
        }
        if (cardBackFilePath != null && !cardBackFilePath.isEmpty() && cardBackFile != null) {
            cardBackFile = new File(StorageUtils.getCacheDirPath(this) + "image_healthcard_back.jpg");
            mIvCardBack.setImageBitmap(BitmapFactory.decodeFile(cardBackFile.getPath()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate. java.io.File is Serializable, so
        // the File fields go into the bundle as they are.
        super.onSaveInstanceState(outState);
        outState.putString("datetype", dateType);
        outState.putString("datetypeid", dateTypeId);
        outState.putString("carddate", cardDate);
        outState.putString("cardfilepath", cardFilePath);
        outState.putString("cardfrontfilepath", cardFrontFilePath);
        outState.putString("cardbackfilepath", cardBackFilePath);

        outState.putSerializable("cardfile", cardFile);
        outState.putSerializable("cardfrontfile", cardFrontFile);
        outState.putSerializable("cardbackfile", cardBackFile);
    }

    /**
     * 日期类型选择
     */
    class DateTypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dateTypePicker.show();
        }
    }

    class DateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            datePicker.show();
        }
    }
}
