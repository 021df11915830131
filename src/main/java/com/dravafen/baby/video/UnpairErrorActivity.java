/*
 * Shows a device image and a QR code of the device id, and lets the user send a feedback report
 * about a pairing failure. start passes the id, type and subtype as extras; onCreate reads them,
 * draws the code and sets the back arrow's target. feedback posts a report built from the current
 * user, country code and device name. On success it sends a second record request with the device
 * id, opens the feedback success screen and finishes. On failure it shows the error and stays
 * open, so the user can try again.
 */
package com.dravafen.baby.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.FeedbackSuccessActivity;
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.diagnosis.annotations.CameraBind;
import com.dravafen.baby.layout.databinding.ActivityUnablePairBinding;
import com.dravafen.baby.model.FeedbackModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.QRCodeUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class UnpairErrorActivity extends BaseActivity {
    private ActivityUnablePairBinding binding;
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_SUBTYPE = "EXTRA_DEVICE_SUBTYPE";
    /**
     * A 300x300 code of the device id built through QRCodeUtil in onCreate; it stays null when the
     * id is empty.
     */
    Bitmap qrCodeBitmap;

    private int deviceType, deviceSubType;
    /**
     * Starts empty, but onCreate overwrites it with Bundle.getString, which gives null if the
     * extras lack the key.
     */
    String deviceId = "";

    @CameraBind(type = 312, success = false)
    public static void start(Context context, String deviceId, int deviceType, int deviceSubType) {
        Intent intent = new Intent(context, UnpairErrorActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, deviceSubType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnablePairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(true);
        showBack(true);
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults: an empty id and types of 0.
        if (bundle != null) {
            deviceId = bundle.getString(EXTRA_DEVICE_ID);
            deviceType = bundle.getInt(EXTRA_DEVICE_TYPE);
            deviceSubType = bundle.getInt(EXTRA_DEVICE_SUBTYPE);
        }
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(R.string.unable_to_pair));

        binding.tvReactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });

        // The code is drawn only for a non-empty id; otherwise imgQcr keeps whatever the layout
        // gives it.
        if (!StringUtil.isEmpty(deviceId)) {
            Bitmap bitmap = createQRCode(deviceId, 150);
            binding.imgQcr.setImageBitmap(bitmap);

            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(deviceId, 300, 300);
        }
        binding.ivDevice.setImageResource(ResourceUtil.Companion.getInstance().getDeviceUnpairIconByType(deviceType, deviceSubType));
        binding.title.imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If AppManager has no NewHomeActivity in its list, the back arrow opens device
                // selection instead of home; either way this activity is not finished here.
                if (AppManager.getInstance().getActivity(NewHomeActivity.class) == null) {
                    ChooseDevice2BindActivity.start(UnpairErrorActivity.this);
                } else {
                    NewHomeActivity.Companion.start(UnpairErrorActivity.this);
                }
            }
        });
    }

    /**
     * Builds the same black-on-transparent, margin-free code as the other QR screen, here at 150
     * px. Errors are swallowed and null is returned.
     */
    public Bitmap createQRCode(String url, int widthAndHeight) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(url,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {

        }
        return bitmap;
    }

    private void feedback() {
        FeedbackModel model = new FeedbackModel();
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserViewModel.getInstance().getCurrentUser();
        if (user != null) {
            String name = user.getNickname();
            if (!StringUtil.isEmpty(name)) {
                params.put("nickname", name);
            }
            // The user name serves as the email and is later split at '@' to extend the subject.
            params.put("email", user.getUserName());
        }
        String country = "Feedback: " + SPUtils.getString("COUNTRY_CODE");
        // The subject is country code, device default name, then the pairing-issue text. For
        // example, "US", "Cam", "Pairing issue" and a user name "abc@host" give "Feedback:
        // US-Cam-Pairing issue-abc".
        String subject = country + "-" + DeviceDefaultNameUnit.getDefaultName(deviceType, deviceSubType) + "-";
        subject = subject + getResources().getString(R.string.pairing_issue);
        if (params.get("email") != null) {
            // indexOf returns -1 when the user name has no '@', and substring(0, -1) then throws
            // before any request is sent.
            subject = subject + "-" + ((String) params.get("email")).substring(0, ((String) params.get("email")).indexOf("@"));
        }
        params.put("subject", subject);
        String content = "无法绑定设备: " + deviceId;
        params.put("content", content);
        params.put("type_id", "3");
        // onRequestStart shows the loading dialog before the request runs; both outcomes close it
        // before doing anything else.
        model.feedback(params).subscribe(new UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                startLoading(getString(R.string.sending));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                stopLoading();
                Map<String, String> params1 = new HashMap<>();
                params1.put("client_id", deviceId);
                params1.put("type", "1");
                // Nothing waits for this record call: the success screen opens and this activity
                // finishes right after subscribing, and its result is only logged.
                model.record(params1).subscribe(UISafeObserver.Factory.createSafeObserver(UnpairErrorActivity.this, new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Log.i(TAG, "accept: 配对失败上报设备id成功");
                    }
                }));
                FeedbackSuccessActivity.start(UnpairErrorActivity.this);
                finish();
            }

            @Override
            public void onFail(ApiException e) {
                stopLoading();
                // The activity stays open after a failure, so the report button can send the same
                // feedback again.
                ToastUtil.showError(e.getDisplayMessage());
            }
        });
    }
}
