/*
 * Collects a feedback form and sends it together with an uploaded log archive: an email, a text,
 * an optional device and issue category, and up to three photos or videos shown on screen. Media
 * paths arrive through onActivityResult from the gallery or camera, are kept in picList and drawn
 * into three fixed slots by updatePicViews; the device picker also reports back there. On submit
 * the log zip and the picked files upload at the same time. Every completion, whether from
 * submit's own callbacks or from the listener classes, goes through checkUploadFinish, which calls
 * feedbackStart once the count reaches picList.size() plus one. feedbackStart turns the URLs and
 * form fields into a request map, and FeedbackSubmitObserver closes the screen through handler
 * after success.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityFeedbackBinding;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.FeedbackModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.newhome.camera.preview.PicPreviewActivity;
import com.dravafen.baby.oss.AliOssUploadHelper;
import com.dravafen.baby.utils.PhotoUtils;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.baby.utils.file.FileUtils;
import com.dravafen.baby.utils.sp.SPUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These request codes must match the literals 0 and 1 passed to startActivityForResult by
     * GalleryPermissionCallback and CameraPermissionCallback.
     */
    private static final int REQUEST_CODE_GALLERY = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Holds the chosen category as "1" to "5", set by checkIssue; empty means none chosen, which
     * leaves type_id and the subject's issue part out.
     */
    private String issueType = "";
    private String selectedDevice = "";
    /**
     * Only set from the device picker's result; a device name passed to start() leaves it null, so
     * device_id is then not sent.
     */
    private String deviceId = null;
    TextView tvRight;
    private ActivityFeedbackBinding binding;
    /**
     * Local paths of the chosen media in slot order; its size also sets how many upload
     * completions checkUploadFinish waits for.
     */
    private final List<String> picList = new ArrayList<>();
    private String shotPath;
    private final int REQUEST_CODE_SELECT_DEVICE = 3;
    /**
     * Reset in submit and raised once per finished file upload or log zip.
     */
    private int uploadSuccessCount;
    /**
     * Written by CameraPermissionCallback just before the camera starts.
     */
    File captureFile = null;
    private final FeedbackModel feedbackModel = new FeedbackModel();


    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }


    /**
     * The two extras are read back in onCreate under the same keys.
     */
    public static void start(Context context, String deviceName, String path) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("deviceType", deviceName);
        intent.putExtra("shotPath", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.contact_us));
        showBack(true);
        tvRight = findViewById(R.id.tv_right);

        shotPath = getIntent().getStringExtra("shotPath");
        selectedDevice = getIntent().getStringExtra("deviceType");
        // A device name given by the caller is fixed: the selector row is disabled so it cannot be
        // replaced.
        if (StringUtil.isNotEmpty(selectedDevice)) {
            binding.tvDevice.setText(selectedDevice);
            binding.llSelectDevice.setEnabled(false);
        }

        // A screenshot passed in fills the first media slot and goes through the same compression
        // as picked files.
        if (StringUtil.isNotEmpty(shotPath)) {
            addPicList(shotPath);
        }


        binding.llSelectDevice.setOnClickListener(this);
        binding.llAddPic.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);


        tvRight.setText(getResources().getString(R.string.submit));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.title_4));

        // Prefills the email with the stored user name, which submit then validates like any typed
        // value.
        String userName = SPUtils.getString("userName");
        binding.etEmail.setText(userName);
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the email field has text.
                if (StringUtil.isEmpty(binding.etEmail.getText().toString())) {
                    binding.ivClose.setVisibility(View.INVISIBLE);
                } else {
                    binding.ivClose.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.atConent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit text turns brand-coloured only when there is content, because submit
                // returns silently when content is empty.
                if (!StringUtil.isEmpty(binding.atConent.getText().toString())) {
                    tvRight.setTextColor(getResources().getColor(R.color.brand_color));
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.title_4));
                }
            }
        });

        // The "/3" count matches the three media slots that updatePicViews fills.
        binding.tvPhotos.setText(getResources().getString(R.string.photos_and_videos) + "(" + picList.size() + "/3" + ")");

        // List order sets the issue type: item i gets type i + 1, and feedbackStart maps "1" to
        // "5" back to these same strings, so both must change together.
        List<Integer> issueStrings = new ArrayList<>();
        issueStrings.add(R.string.connection_issue);
        issueStrings.add(R.string.broken_ring_issue);
        issueStrings.add(R.string.pairing_issue);
        issueStrings.add(R.string.network_connection_issue);
        issueStrings.add(R.string.other_issue);

        for (int i = 0; i < issueStrings.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.layout_feedback_issue_item, binding.clParent, false);
            view.setId(View.generateViewId());
            view.setText(issueStrings.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkIssue(v);
                }
            });
            binding.clParent.addView(view);
            binding.tlIssue.addView(view);
            // IssueModel keeps the view reference that checkIssue compares against the clicked
            // view.
            issueItems.add(new IssueModel(view, String.valueOf(i + 1)));
        }

        initEvent();

    }

    private void initEvent() {
        ViewUtils.expendTouchArea(binding.ivDelete1, 10);
        ViewUtils.expendTouchArea(binding.ivDelete2, 10);
        ViewUtils.expendTouchArea(binding.ivDelete3, 10);

        binding.ivDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delete button removes the path at its slot index; updatePicViews then
                // shifts the remaining items forward.
                deletePicPath(0);
            }
        });
        binding.ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicPath(1);
            }
        });
        binding.ivDelete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicPath(2);
            }
        });

        binding.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preview checks that the list is long enough for its slot before reading it,
                // so get() cannot go out of range.
                if (picList.isEmpty()) {
                    return;
                }
                PicPreviewActivity.start(FeedbackActivity.this, picList.get(0), "");
            }
        });
        binding.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList.size() < 2) {
                    return;
                }
                PicPreviewActivity.start(FeedbackActivity.this, picList.get(1), "");
            }
        });
        binding.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList.size() < 3) {
                    return;
                }
                PicPreviewActivity.start(FeedbackActivity.this, picList.get(2), "");
            }
        });

    }

    private void deletePicPath(int position) {
        // Removing by index shifts later paths down; for example, deleting index 0 of [a, b, c]
        // leaves [b, c], shown in the first two slots.
        picList.remove(position);
        binding.tvPhotos.setText(getResources().getString(R.string.photos_and_videos) + "(" + picList.size() + "/3" + ")");
        updatePicViews();
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.ll_select_device) {
            SelectDevice4FeedbackActivity.startActivityForResult(this, REQUEST_CODE_SELECT_DEVICE);
        }else if(id == R.id.ll_add_pic) {
            showPictureChooseDialog();
        }else if(id == R.id.iv_close) {
            binding.etEmail.setText("");
        }else if(id == R.id.tv_right) {
            submit();
        }
    }

    private void submit() {
        // Both an empty and a malformed email show the same prompt and stop before any upload
        // starts.
        if (StringUtil.isEmpty(binding.etEmail.getText().toString())) {
            showErrorMsg(getResources().getString(R.string.please_enter_email));
            return;
        } else if (!StringUtil.isEmail(binding.etEmail.getText().toString())) {
            showErrorMsg(getResources().getString(R.string.please_enter_email));
            return;
        }

        // Empty content stops silently; the submit text colour is the only cue.
        if (StringUtil.isEmpty(binding.atConent.getText().toString())) {
            return;
        }

        startLoading(getResources().getString(R.string.sending));

        // Shared by every upload callback of this submit: the listeners add URLs to them, and
        // feedbackStart reads them once all completions are in.
        final List videoUrlList = new ArrayList();
        final List imgUrlList = new ArrayList();

        // Must be reset before the uploads start, since a previous submit leaves it at its final
        // value.
        uploadSuccessCount = 0;

        // the zipped log counts as one upload besides the picked files
        AppModel.getInstance().zipFeedbackFile(false, UserViewModel.getInstance().getUserId(), issueType, this.deviceId)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this, new Consumer<String>() {
            @Override
            public void accept(String logUrl) throws Exception {
                // An empty log URL is passed on as null, so feedbackStart sends no log entry for
                // it.
                checkUploadFinish(videoUrlList, imgUrlList, "".equals(logUrl) ? null : logUrl);
            }
        }, new CompressErrorConsumer(this, videoUrlList, imgUrlList)));

        // Videos and images go to separate upload calls; both listener types call
        // checkUploadFinish on success and on failure alike.
        if (picList.size() > 0) {
            for (String path : picList) {
                if (FileUtils.isVideoFile(path)) {
                    AliOssUploadHelper.uploadVideoAsync(path, new VideoUploadListener(this, videoUrlList, imgUrlList));
                } else if (FileUtils.isImageFile(path)) {
                    AliOssUploadHelper.uploadImageAsync(path, new ImageUploadListener(this, imgUrlList, videoUrlList));
                }
            }
        }
    }

    /**
     * Read by the image and video listeners as the logUrl they pass to checkUploadFinish; submit's
     * own log callback passes the zip result instead.
     */
    String logUrl = "";

    /**
     * Counts completions from the log zip and the file uploads, failures included. The call that
     * brings the count to picList.size() + 1 sends the feedback, using the lists as they are at
     * that moment and its own logUrl argument; with two pictures, for example, the third
     * completion sends. Earlier calls only log.
     */
    final void checkUploadFinish(List<String> videoUrlList, List<String> imgUrlList, String logUrl) {
        uploadSuccessCount++;
        if (uploadSuccessCount == picList.size() + 1) {
            feedbackStart(videoUrlList, imgUrlList, logUrl);
        } else {
            Log.i(TAG, "checkUploadFinish: 不满足请求反馈接口");
        }
    }

    private void feedbackStart(List<String> videoUrlList, List<String> imgUrlList, String logUrl) {
        // Builds indexed form keys; for example, two image URLs become img[0] and img[1]. The
        // lists hold only successful uploads, so the indices stay contiguous.
        Map map = new HashMap();
        if (videoUrlList.size() > 0) {
            for (int i = 0; i < videoUrlList.size(); i++) {
                map.put("video[" + i + "]", (String) videoUrlList.get(i));
            }
        }
        if (imgUrlList.size() > 0) {
            for (int i = 0; i < imgUrlList.size(); i++) {
                map.put("img[" + i + "]", (String) imgUrlList.get(i));
            }
        }

        if (logUrl != null) {
            map.put("log[0]", logUrl);
        }


        String nickName = UserViewModel.getInstance().getCurrentUser().getNickname();
        if (!StringUtil.isEmpty(nickName)) {
            map.put("nickname", nickName);
        }

        map.put("email", binding.etEmail.getText().toString());

        // The subject joins its parts with '-': the country code, then the device name and issue
        // name when set, then the email's part before '@', as in "Feedback:
        // <country>-<device>-<issue>-<name>".
        String subject = "Feedback: " + SPUtils.getString("COUNTRY_CODE");

        if (!StringUtil.isEmpty(selectedDevice)) {
            subject += ("-" + selectedDevice);
        }

        if (!StringUtil.isEmpty(issueType)) {
            if ("1".equals(issueType)) {
                subject += ("-" + getResources().getString(R.string.connection_issue));
            } else if ("2".equals(issueType)) {
                subject += ("-" + getResources().getString(R.string.broken_ring_issue));
            } else if ("3".equals(issueType)) {
                subject += ("-" + getResources().getString(R.string.pairing_issue));
            } else if ("4".equals(issueType)) {
                subject += ("-" + getResources().getString(R.string.network_connection_issue));
            } else if ("5".equals(issueType)) {
                subject += ("-" + getResources().getString(R.string.other_issue));
            }
        }

        // Takes the text before the first '@'; this relies on an '@' being present, since
        // substring(0, -1) throws.
        subject += ("-" + binding.etEmail.getText().toString().substring(0, binding.etEmail.getText().toString().indexOf("@")));

        map.put("subject", subject);
        // Content is checked again here; when it is empty, the method returns without sending a
        // request.
        if (!StringUtil.isEmpty(binding.atConent.getText().toString())) {
            map.put("content", binding.atConent.getText().toString());
        } else {
            return;
        }

        if (!StringUtil.isEmpty(issueType)) {
            map.put("type_id", issueType);
        }

        if (!StringUtil.isEmpty(this.deviceId)) {
            map.put("device_id", this.deviceId);
        }

        // The observer gets the activity both as its target and as its lifecycle owner.
        feedbackModel.feedback(map).subscribe(new FeedbackSubmitObserver(this, this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The gallery branch does not check the result code, only that an intent came back.
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (intent != null) {
                    // Tries the media store's file path first, and falls back to a copy in the
                    // cache when the provider gives none.
                    String realPath = getRealFilePath(this, intent.getData());
                    if (realPath == null && intent.getData() != null) {
                        realPath = copyUriToCache(intent.getData());
                    }
                    addPicList(realPath);
                }

            } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
                // The camera writes straight into captureFile, so the result intent is not read;
                // only RESULT_OK is required.
                if (captureFile != null) {
                    addPicList(captureFile.getPath());
                }

            } else if (requestCode == REQUEST_CODE_SELECT_DEVICE) {
                // Reads the name and id returned by the device picker; the trailing space goes
                // only into the label, not into selectedDevice.
                this.selectedDevice = intent.getStringExtra("deviceType");
                this.deviceId = intent.getStringExtra("deviceId");
                this.binding.tvDevice.setText(selectedDevice + " ");
            }
        } catch (Exception e) {
            // results without data are ignored
            Log.w(TAG, "onActivityResult: failed to handle result", e);
        }
    }

    private String copyUriToCache(Uri uri) throws IOException {
        // The extension comes from the MIME type, for example image/jpeg gives "jpg"; when the
        // type is unknown, the name has no extension.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File out = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        // try-with-resources closes both streams even if the copy fails; the IOException then
        // reaches onActivityResult's catch.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // Copies in 8 KB chunks, writing only the n bytes that each read returned.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return out.getPath();
    }

    private void addPicList(String pathNoCompress) {

        // Images are compressed before use; other files, such as videos, keep their original path.
        String path = pathNoCompress;
        if (FileUtils.isImageFile(pathNoCompress)) {
            path = PhotoUtils.compressImage(pathNoCompress, 70);
        }

        // fall back to the original file when compression produced nothing
        File file = new File(path);
        if (file != null && file.exists() && file.length() > 0) {
        } else {
            path = pathNoCompress;
        }

        // No limit is checked here; updatePicViews hides the add button once three items are
        // listed.
        picList.add(path);
        binding.tvPhotos.setText(getResources().getString(R.string.photos_and_videos) + "(" + picList.size() + "/3" + ")");
        updatePicViews();
    }

    private void updatePicViews() {
        // All slots and play marks are hidden first, then the first picList.size() slots are
        // filled, so after a delete the freed last slot disappears.
        binding.rlImg1.setVisibility(View.GONE);
        binding.rlImg2.setVisibility(View.GONE);
        binding.rlImg3.setVisibility(View.GONE);
        binding.viewPlay1.setVisibility(View.GONE);
        binding.viewPlay2.setVisibility(View.GONE);
        binding.viewPlay3.setVisibility(View.GONE);
        if (picList.size() >= 1) {
            Glide.with(this).load(Uri.fromFile(new File(picList.get(0)))).into(binding.img1);
            binding.rlImg1.setVisibility(View.VISIBLE);
            // Videos get a play overlay on top of their thumbnail.
            if (FileUtils.isVideoFile(picList.get(0))) {
                binding.viewPlay1.setVisibility(View.VISIBLE);
            }
        }

        if (picList.size() >= 2) {
            Glide.with(this).load(Uri.fromFile(new File(picList.get(1)))).into(binding.img2);
            binding.rlImg2.setVisibility(View.VISIBLE);
            if (FileUtils.isVideoFile(picList.get(1))) {
                binding.viewPlay2.setVisibility(View.VISIBLE);
            }
        }

        if (picList.size() >= 3) {
            Glide.with(this).load(Uri.fromFile(new File(picList.get(2)))).into(binding.img3);
            binding.rlImg3.setVisibility(View.VISIBLE);
            if (FileUtils.isVideoFile(picList.get(2))) {
                binding.viewPlay3.setVisibility(View.VISIBLE);
            }
            binding.llAddPic.setVisibility(View.GONE);
        } else {
            binding.llAddPic.setVisibility(View.VISIBLE);
        }

    }

    public String getRealFilePath(final Activity context, final Uri uri) {
        // Returns null for a null URI, and for a content URI whose query yields no row or no DATA
        // column; onActivityResult then falls back to copying.
        if (null == uri) return null;
        String data = null;
        final String scheme = uri.getScheme();
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the content provider for the DATA column, which holds a file path when the
            // provider supplies one.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }

        }
        return data;
    }

    private void showPictureChooseDialog() {
        try {
            // The dialog offers a single item at index 0, which SourceChooseListener maps to the
            // gallery permission request.
            String[] items = {getResources().getString(R.string.from_album)};
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setItems(items, new SourceChooseListener(this))
                    .create();
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "showPictureChooseDialog: 显示选择媒体资源弹框报错", e);
        }
    }

    /**
     * Pairs an issue view with the type string sent as type_id.
     */
    static class IssueModel {
        public TextView view;
        public String type;

        public IssueModel(TextView v, String t) {
            this.view = v;
            this.type = t;
        }
    }

    List<IssueModel> issueItems = new ArrayList<>();

    /**
     * Single choice: the clicked view, found by reference, is marked, coloured and sets issueType,
     * and every other item is cleared.
     */
    private void checkIssue(View view) {
        for (IssueModel model : this.issueItems) {
            if (model.view == view) {
                model.view.setSelected(true);
                model.view.setTextColor(getResources().getColor(R.color.brand_color));
                this.issueType = model.type;
            } else {
                model.view.setSelected(false);
                model.view.setTextColor(getResources().getColor(R.color.title_3));
            }
        }
    }

    /**
     * FeedbackSubmitObserver sends the literal 1 for this message, so the two values must stay
     * equal.
     */
    private final int MSG_CLOSE = 1;

    /**
     * Bound to the main looper, so finish() runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CLOSE) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending close message so finish() is not run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }
}
