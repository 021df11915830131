/*
 * Shared base for the message media viewers. The static factory picks the photo, video, audio or
 * MJPEG viewer from the message type and packs the media details into the Intent. onCreate
 * inflates the common layout, binds the title bar views and then reads those same extras back.
 * initData splits the media URL into playUrl and encryptKey for subclasses and formats the
 * timestamp in the device's time zone. The delete button opens a confirm dialog that hands the id
 * to the subclass's deleteMessage, and finishActivity returns that id to the caller.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.stencil.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base page for showing the media of a message.
 */
public abstract class BaseCameraMediaActivity extends BaseCameraActivity {

    private static final String TAG = "VideoActivity";
    private TextView tvTitle;
    protected static final float PIC_ASPECT_RATIO = 1.77f;
    private TextView tvSubTitle;
    private ImageView ivDelete;
    private ImageView ivBack;
    /**
     * Filled by initData with the part of the media URL before the last '@'. It stays empty when
     * the URL has no '@', so subclasses see an empty string rather than null.
     */
    protected String playUrl = "";
    /**
     * Holds the text after the last '@' of the media URL, or stays empty when the URL has no '@'.
     */
    protected String encryptKey = "";
    public static final int MESSAGE_DELETE = 0;

    /**
     * Type 104 opens the MJPEG viewer, 100 opens the video viewer with share and download off, and
     * 101 opens the audio viewer. Any other value opens the photo viewer with share and download
     * on, plus customRes. Every branch then gets the same common extras, which initData and
     * finishActivity read back under the same keys. player_flip must be non-null, because its dp
     * value is read unconditionally.
     */
    public static Intent getMediaActivity(String path, int msgType, String cachePlaceHolder, Context context, String mDevId, boolean isMessage, String title, long time, String id, int[] customRes, CameraFlipMode player_flip) {
        Intent intent;
        switch (msgType) {
            case 104:
                intent = new Intent(context, CameraMJEPGActivity.class);
                break;
            case 100:
                intent = new Intent(context, CameraVideoActivity.class);
                intent.putExtra("showShare", false);
                intent.putExtra("showDownload", false);
                break;
            case 101:
                intent = new Intent(context, CameraAudioActivity.class);
                break;
            default:
                intent = new Intent(context, CameraPhotoActivity.class);
                intent.putExtra("showShare", true);
                intent.putExtra("showDownload", true);
                intent.putExtra("customRes", customRes);
                break;
        }
        intent.putExtra("ipc_player_flip", player_flip.getDpValue());
        intent.putExtra("message_media_url", path);
        intent.putExtra("message_media_scheme", cachePlaceHolder);
        intent.putExtra("extra_camera_uuid", mDevId);
        intent.putExtra("message_obj", isMessage);
        intent.putExtra("message_media_title", title);
        intent.putExtra("message_media_date", time);
        intent.putExtra("message_media_id", id);
        intent.putExtra("message_media_type", msgType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views. initView must in turn run
        // before initData, which writes into those views.
        setContentView(R.layout.camera_activity_message_media);
        initView();
        initData();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.camera_bg_color));
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.album_title);
        tvSubTitle = (TextView) findViewById(R.id.album_subtitle);
        ivDelete = (ImageView) findViewById(R.id.album_delete);
        ivBack = (ImageView) findViewById(R.id.album_back);
    }

    private void initData() {
        /**
         * if show view picture comes from messageCenter, then hide delete button
         * else show delete button
         */
        final String id = getIntent().getStringExtra("message_media_id");
        if (getIntent().getBooleanExtra("message_obj", false)) {
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirm(id);
                }
            });
        }

        // The date extra is in seconds. It defaults to 0 when absent, and 0 leaves the subtitle
        // unset.
        long time = getIntent().getLongExtra("message_media_date", 0);
        String title = getIntent().getStringExtra("message_media_title");
        String placeholder;
        placeholder = getIntent().getStringExtra("message_media_url");
        // When no plain URL was passed, a hex-encoded URL under hexUrl is decoded to bytes and
        // made into a String with the platform default charset. If decoding returns null,
        // placeholder keeps its empty value.
        if (TextUtils.isEmpty(placeholder)) {
            String hexUrl = getIntent().getStringExtra("hexUrl");
            if (!TextUtils.isEmpty(hexUrl)) {
                byte[] resultBytes = HexUtil.hexStringToBytes(hexUrl);
                if (resultBytes != null) {
                    placeholder = new String(resultBytes);
                }
            }
        }

        // the url may carry its encryption key after the last '@'
        if (!TextUtils.isEmpty(placeholder) && placeholder.contains("@")) {
            // Splitting at the last '@' lets the URL itself contain '@'. For "a@b@k", playUrl is
            // "a@b" and encryptKey is "k".
            playUrl = placeholder.substring(0, placeholder.lastIndexOf('@'));
            encryptKey = placeholder.substring(placeholder.lastIndexOf('@') + 1);
        }


        if (time > 0) {
            String model = CameraTimeUtil.is24hoursModel() ? "HH:mm:ss" :"hh:mm:ss a";
            SimpleDateFormat sdf = new SimpleDateFormat(model, Locale.getDefault());
            sdf.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
            // Seconds are scaled to milliseconds for Date, so 90 becomes 90000. The result is
            // printed as a time of day in the camera's time zone, in 24-hour or 12-hour form as
            // CameraTimeUtil reports.
            String result = sdf.format(new Date(time * 1000L));
            tvSubTitle.setText(result);
        }
        tvTitle.setText(title);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.back(BaseCameraMediaActivity.this);
            }
        });
    }

    @Override
    public void finishActivity() {
        final String id = getIntent().getStringExtra("message_media_id");
        Intent intent = new Intent();
        intent.putExtra("id", id);
        // This runs on every finish through this method, not only after a deletion. The caller
        // always gets result code 0 with the media id under "id", which is null if none was
        // passed.
        setResult(0, intent);
        super.finishActivity();
    }

    private void showConfirm(final String id) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, getString(R.string.ipc_album_delete_hint), "", getString(R.string.thing_delete), getString(R.string.thing_cancel), getResources().getColor(R.color.orange_58), getResources().getColor(R.color.uispecs_text_color_title_second), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                // Only the confirm button triggers deletion; any other click type does nothing
                // here.
                switch (clickType) {
                    case TYPE_CONFIRM:
                        deleteMessage(id);
                        break;
                    default:
                        break;
                }
                return true;
            }
        }).show();
    }

    /**
     * Implemented by the concrete viewers in this package. id is the message_media_id extra and is
     * null when the launcher did not set it.
     */
    abstract void deleteMessage(String id);

    @Override
    protected String getPageName() {
        return TAG;
    }
}
