/*
 * Shows one form in three modes chosen in onCreate: the current user's own profile when
 * EXTRA_USER_BEAN holds a non-empty string, editing a child when EXTRA_CHILD_BEAN carries a
 * ChildBean, and adding a child otherwise. Text watchers and picker dialogs write into the name,
 * birthday, gender, weight and height fields, and every change calls saveBtnCanClick to enable or
 * disable the save button. Save sends obtainParams' map through createChild, updateChild or
 * updateUserProfile and hands the result to AddEditChildActivity$8, $10 or $12; delete goes
 * through AddEditChildActivity$7. Avatar images arrive through onActivityResult or takeSuccess and
 * are kept as a path in picPath.
 */
package com.dravafen.baby.activity.appsetting;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.ProfileBean;
import com.dravafen.baby.call.OnChooseType;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.dialog.DateSelectDialog;
import com.dravafen.baby.dialog.GenderSelectDialog;
import com.dravafen.baby.dialog.HeightSelectDialog;
import com.dravafen.baby.dialog.ImgSelectDialog;
import com.dravafen.baby.dialog.WeightSelectDialog;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.setting.base.BaseTakePhotoActivity;
import com.dravafen.baby.setting.personal.account.AccountActivity;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.FilePath;
import com.dravafen.baby.utils.PhotoUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.CircleImageView;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Of the OnChooseType callbacks only onSelectValue acts; the other three are empty, as is
 * takeFail.
 */
public class AddEditChildActivity extends BaseTakePhotoActivity implements OnChooseType, View.OnClickListener, TakePhoto.TakeResultListener{
    /**
     * Static parts for the five Log calls this class routes through LogAspect; ajc$preClinit fills
     * them from the static block before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    CircleImageView ivAvatar;
    EditText etName;
    EditText etBirthday;
    EditText etWeight;
    EditText etHeight;
    EditText etGender;
    TextView tvDelete;
    TextView tvRgiht;
    TextView tvTitle;
    LinearLayout llContent;
    LinearLayout llWeight;
    RelativeLayout rlBottom;

    /**
     * Set once in onCreate; it picks titles and labels, what the delete button does, which request
     * save sends and whether obtainParams includes weight and height.
     */
    private boolean editUserProfile = false;//判断是不是修改用户信息界面的标志
    private static final String EXTRA_USER_BEAN = "EXTRA_USER_BEAN";

    public static final String EXTRA_CHILD_BEAN = "EXTRA_CHILD_BEAN";

    /**
     * Request codes compared in onActivityResult for a gallery pick, a camera capture and a
     * finished crop.
     */
    private static final int REQUEST_CODE_GALLERY = 0x0;
    private static final int REQUEST_CODE_CAMERA = 0x1;
    private static final int REQUEST_CODE_ZOOM = 0x2;

    /**
     * Holds either a local file from a picked, cropped or compressed image, or the stored avatar
     * address; obtainParams only sends it when it does not contain "http".
     */
    private String picPath = null;// 头像照片路径
    /**
     * The pickers write "1" for the male or boy label and "2" otherwise; null until loaded or
     * chosen, and null keeps it out of the request.
     */
    private String gender = null;
    private String name = null;//昵称
    /**
     * The weight dialog and onSelectValue set weight and weightUnit together; obtainParams sends
     * weight_unit whenever weight is non-null.
     */
    private String weight = null;
    private String weightUnit = null;
    private String height = null;
    private String heightUnit = null;
    /**
     * Kept equal to etBirthday's text by its watcher; obtainParams converts it with the MM-dd-yyyy
     * pattern.
     */
    private String birthday = null;


    /**
     * Null in add and profile modes; package-visible because AddEditChildActivity$7 reads its id,
     * share flag and device list after the server delete.
     */
    ChildBean childBean = null;
    private ProfileBean profileBean = null;

    AccountModel accountModel = new AccountModel();

    /**
     * Shows stored weights and heights with exactly one decimal: "7" becomes "7.0" and "12.345"
     * becomes "12.3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.0");
    /**
     * Set in startPhotoZoom as the crop output target and read back when REQUEST_CODE_ZOOM
     * returns.
     */
    private Uri uritempFile;//拍照剪切图片的Uri
    /**
     * Male and female labels in profile mode, boy and girl in child modes; set in onCreate before
     * initUserData or initChildData write one into etGender.
     */
    private String genderMale;
    private String genderFemale;

    /**
     * The public pictures directory: the camera file test.jpg is read from here and each crop
     * output is written here.
     */
    String CACHE_PIC_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    /**
     * Used only by saveBtnCanClick to tell whether the entered birthday lies before now.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");

    static {
        ajc$preClinit();
    }

    // 日志调用点，由 LogAspect.logAround 包裹执行
    private static void ajc$preClinit() {
        // Each static part describes one Log call site once, at class load, so makeJP only has to
        // add the runtime arguments at each call.
        Factory factory = new Factory("AddEditChildActivity.java", AddEditChildActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 196);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 210);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 215);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 828);
        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 936);
    }

    /**
     * Opens add-child mode: with no extras childBean stays null and editUserProfile false.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AddEditChildActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens edit-child mode; ChildBean travels as a Parcelable and onCreate reads it back with
     * getParcelableExtra.
     */
    public static void start(Context context, ChildBean childBean){
        Intent intent = new Intent(context, AddEditChildActivity.class);
        intent.putExtra(EXTRA_CHILD_BEAN, childBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_edit_child);
            llContent = findViewById(R.id.ll_content);
            tvRgiht = findViewById(R.id.tv_right);
            tvTitle = findViewById(R.id.tvTitle);
            ivAvatar = findViewById(R.id.iv_avatar);
            etName = findViewById(R.id.et_name);
            etBirthday = findViewById(R.id.et_birthday);
            etWeight = findViewById(R.id.et_weight);
            etHeight = findViewById(R.id.et_height);
            etGender = findViewById(R.id.et_gender);
            tvDelete = findViewById(R.id.tv_delete);
            llWeight = findViewById(R.id.ll_weight);
            rlBottom = findViewById(R.id.rl_bottom);

            ivAvatar.setOnClickListener(this);
            etBirthday.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvRgiht.setOnClickListener(this);
            llContent.setOnClickListener(this);

            Intent intent = getIntent();
            // From API 33 the typed getParcelableExtra overload is used; earlier releases only
            // have the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                childBean = intent.getParcelableExtra(EXTRA_CHILD_BEAN, ChildBean.class);
            } else {
                childBean = intent.getParcelableExtra(EXTRA_CHILD_BEAN);
            }

            // Only the presence of a non-empty string matters; its content is never read.
            if (StringUtil.isNotEmpty(intent.getStringExtra(EXTRA_USER_BEAN))){
                editUserProfile = true;
            }

            showBack(true);

            tvRgiht.setVisibility(View.VISIBLE);
            tvRgiht.setText(getString(R.string.save));

            // Gender labels must be set before initUserData, which writes them into etGender.
            if (editUserProfile){
                String tag = TAG;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "onCreate: 修改个人信息");
                Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$AjcClosure1(new Object[]{this, tag, "onCreate: 修改个人信息", joinPoint}).linkClosureAndJoinPoint(4096)));
                genderMale = getString(R.string.gender_male);
                genderFemale = getString(R.string.gender_female);
                initUserData();
                tvTitle.setText(getString(R.string.my_profile));
                tvDelete.setText(getString(R.string.log_out_a));
                // Hiding llWeight also tells chooseBirthday and the gender dialog's back step that
                // this is profile mode, since they test its visibility.
                llWeight.setVisibility(View.GONE);
                etBirthday.setHint(R.string.your_birthdate);
            } else {
                genderMale = getString(R.string.gender_boy);
                genderFemale = getString(R.string.gender_girl);

                // No child passed: add mode hides rlBottom and leaves every field empty and every
                // value null.
                if (childBean == null){
                    String tag = TAG;
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "onCreate: 新增孩子界面");
                    Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$AjcClosure3(new Object[]{this, tag, "onCreate: 新增孩子界面", joinPoint}).linkClosureAndJoinPoint(4096)));
                    rlBottom.setVisibility(View.GONE);
                    tvTitle.setText(getString(R.string.add_child));
                } else {
                    String tag = TAG;
                    // The child is turned into JSON with Gson only to build the log message.
                    String msg = "onCreate: 修改孩子界面 " + (new Gson().toJson(childBean));
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null, tag, msg);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$AjcClosure5(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                    initChildData();
                    tvTitle.setText(getString(R.string.child_profile));
                }
            }

            optimizeTitle(tvTitle, tvRgiht);
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps name in step with the field and rechecks the save button on each edit;
                    // a null Editable becomes "".
                    name = s == null ? "" : s.toString();
                    saveBtnCanClick();
                }
            });
            etBirthday.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also fires when chooseBirthday sets the picked date, so birthday follows the
                    // field however it changed.
                    birthday = s == null ? "" : s.toString();
                    saveBtnCanClick();
                }
            });

            // Turns the four picker fields into dialog triggers; must run after the fields are
            // bound.
            setOnFocusChangeListener();

            etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Hides the keyboard on Next; returning false still lets the system move focus
                    // to the next field.
                    if (actionId == EditorInfo.IME_ACTION_NEXT){
                        hideKeyboard();
                    }
                    return false;
                }
            });

            // Needed once here because the watchers were added after the initial setText calls and
            // never saw them.
            saveBtnCanClick();
        } catch (Throwable thrown) {
            // logAround is declared to throw Throwable, and rethrow passes it on without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Bodies that AddEditChildActivity$AjcClosure1, 3 and 5 run inside logAround; each only
     * forwards tag and message to Log.i.
     */
    static final int i_aroundBody0(AddEditChildActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(AddEditChildActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(AddEditChildActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Copies the child's saved values into both the fields and the backing variables, so saving
     * without changes resends them; must run after the gender labels are set.
     */
    private void initChildData() {
        profileBean = childBean.getProfile();
        picPath = childBean.getAvatar();
        // The stored avatar address is loaded into the view but left in picPath, where
        // obtainParams skips it because it contains "http".
        if (!StringUtil.isEmpty(picPath)){
            ivAvatar.setUrl(picPath);
        }
        name = childBean.getNickname();
        etName.setText(name);

        if (profileBean != null){
            birthday = profileBean.getBirthday();
            if (!StringUtil.isEmpty(birthday)){
                etBirthday.setText(birthday);
            }
            weight = profileBean.getWeight();
            weightUnit = profileBean.getWeight_unit();
            // Shown only when both value and unit exist, e.g. weight "7" with unit "lb." appears
            // as "7.0 lb."; the value must parse as a float.
            if (!StringUtil.isEmpty(weightUnit) && !StringUtil.isEmpty(weight)){
                etWeight.setText(decimalFormat.format(Float.valueOf(weight)) + " " + weightUnit);
            }
            height = profileBean.getHeight();
            heightUnit = profileBean.getHeight_unit();
            if (!StringUtil.isEmpty(heightUnit) && !StringUtil.isEmpty(height)){
                etHeight.setText(decimalFormat.format(Float.valueOf(height)) + " " + heightUnit);
            }
            gender = profileBean.getGender();
            // Code "1" shows the male label, "2" the female one; any other value leaves the field
            // empty while gender keeps that value.
            if ("1".equals(gender)){
                etGender.setText(genderMale);
            } else if ("2".equals(gender)){
                etGender.setText(genderFemale);
            }
        }

        //如果此孩子是从别人账户分享而来，那么gender，birthday，name，height，weight，avatar都不允许修改
        if (childBean.isShare()){
            etName.setEnabled(false);
            etBirthday.setEnabled(false);
            etWeight.setEnabled(false);
            etHeight.setEnabled(false);
            etGender.setEnabled(false);
            // With save hidden a shared child can only be viewed or deleted, since tvDelete still
            // works.
            tvRgiht.setVisibility(View.GONE);
            ivAvatar.setOnClickListener(null);
        }
    }

    /**
     * Profile mode reads the current user; with no user every field stays empty and every value
     * null.
     */
    private void initUserData() {
        UserEntity user = UserViewModel.getInstance().getCurrentUser();
        if (user != null){
            picPath = user.getAvatar();
            if (!StringUtil.isEmpty(picPath)){
                // DiskCacheStrategy.NONE bypasses Glide's disk cache, so a changed avatar under
                // the same address is fetched again.
                Glide.with(this).load(picPath).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivAvatar);
            }
            name = user.getNickname();
            etName.setText(name);

            birthday = user.getBirthday();
            if (!StringUtil.isEmpty(birthday)){
                etBirthday.setText(birthday);
            }
            gender = user.getGender();
            if ("1".equals(gender)){
                etGender.setText(genderMale);
            } else if ("2".equals(gender)){
                etGender.setText(genderFemale);
            }
        }
    }

    /**
     * TYPE_NULL keeps the soft keyboard from typing into these fields, so their text only comes
     * from the dialogs and setText.
     */
    private void setOnFocusChangeListener() {
        etBirthday.setInputType(InputType.TYPE_NULL);
        etBirthday.setOnFocusChangeListener(onFocusChangeListener);
        etWeight.setInputType(InputType.TYPE_NULL);
        etWeight.setOnFocusChangeListener(onFocusChangeListener);
        etHeight.setInputType(InputType.TYPE_NULL);
        etHeight.setOnFocusChangeListener(onFocusChangeListener);
        etGender.setInputType(InputType.TYPE_NULL);
        etGender.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Acts only when a field gains focus. The dialogs chain by moving focus: weight leads to
     * height, height to gender, with back steps, so each requestFocus here opens the next dialog
     * through this same listener.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus){
                hideKeyboard();
                // Stay null when the field is empty, and the dialog then gets no starting value or
                // unit.
                String value = null , unit = null;
                BabyDeviceSettingResponse.DeviceSettingBean setting = new BabyDeviceSettingResponse.DeviceSettingBean();
                if (childBean == null){
                    setting.setWeight("3.0");
                    setting.setWeight_unit("lb.");
                    setting.setHeight("55.0");
                    setting.setHeight_unit("in.");
                } else {
                    setting.setWeight(weight);
                    setting.setWeight_unit(weightUnit);
                    setting.setHeight(height);
                    setting.setHeight_unit(heightUnit);
                }

                if (v.equals(etBirthday)){
                    chooseBirthday();
                } else if (v.equals(etWeight)){
                    // Field text must read "value unit", as every setText in this class writes it:
                    // "7.0 lb." gives value "7.0" and unit "lb.".
                    if (!TextUtils.isEmpty(etWeight.getText().toString())){
                        value = etWeight.getText().toString().split(" ")[0];
                        unit = etWeight.getText().toString().split(" ")[1];
                    }
                    // The second callback reopens the birthday picker and the third moves focus to
                    // etHeight, which opens the height dialog.
                    new WeightSelectDialog(AddEditChildActivity.this, value, unit, new Function2<String, String, Unit>() {
                        @Override
                        public Unit invoke(String value, String unit) {
                            etWeight.setText(value + " " + unit);
                            // The dialog's value and unit are stored together, which keeps
                            // weight_unit paired with weight in obtainParams.
                            weight = value;
                            weightUnit = unit;
                            saveBtnCanClick();
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            etBirthday.performClick();
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            etHeight.requestFocus();
                            return null;
                        }
                    }).showPopupWindow();
                } else if (v.equals(etHeight)){
                    if (!TextUtils.isEmpty(etHeight.getText().toString())){
                        value = etHeight.getText().toString().split(" ")[0];
                        unit = etHeight.getText().toString().split(" ")[1];
                    }
                    // Back step focuses etWeight, next step focuses etGender; both open their
                    // dialogs through this listener.
                    new HeightSelectDialog(AddEditChildActivity.this, value, unit, new Function2<String, String, Unit>() {
                        @Override
                        public Unit invoke(String value, String unit) {
                            etHeight.setText(value + " " + unit);
                            height = value;
                            heightUnit = unit;
                            saveBtnCanClick();
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            etWeight.requestFocus();
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            etGender.requestFocus();
                            return null;
                        }
                    }).showPopupWindow();
                } else if (v.equals(etGender)){
                    // Child mode starts the dialog on the male label when the field is empty;
                    // profile mode passes null.
                    String lastGnder = null;
                    if (!TextUtils.isEmpty(etGender.getText().toString())){
                        lastGnder = etGender.getText().toString();
                    } else {
                        if (!editUserProfile){
                            lastGnder = getString(R.string.gender_male);
                        }
                    }
                    boolean canEdit = !editUserProfile;
                    new GenderSelectDialog(AddEditChildActivity.this, canEdit, lastGnder, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String v) {
                            etGender.setText(v);

                            // Either the male or the boy label maps to "1"; anything else,
                            // including the female and girl labels, maps to "2".
                            if (getResources().getString(R.string.gender_male).equals(v) || getResources().getString(R.string.gender_boy).equals(v)){
                                gender = "1";
                            } else {
                                gender = "2";
                            }
                            saveBtnCanClick();
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Back step: height in child mode, the birthday picker in profile mode
                            // where llWeight is hidden.
                            if (llWeight.getVisibility() == View.VISIBLE){
                                etHeight.requestFocus();
                            } else {
                                etBirthday.performClick();
                            }
                            return null;
                        }
                    }).showPopupWindow();
                }
            }
        }
    };

    /**
     * Opened by a click and by focus on etBirthday. The title and the follow-on step depend on the
     * mode, read from llWeight's visibility: after a date, a child goes on to weight and the
     * profile goes on to gender.
     */
    private void chooseBirthday() {
        String title;
        if (llWeight.getVisibility() == View.VISIBLE){
            title = getString(R.string.birthday_due);
        } else {
            title = getString(R.string.your_birthdate);
        }
        // Starts from the current field text, and the chosen date goes into both the field and
        // birthday.
        new DateSelectDialog(AddEditChildActivity.this, etBirthday.getText().toString(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String v) {
                etBirthday.setText(v);
                birthday = v;
                saveBtnCanClick();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (llWeight.getVisibility() == View.VISIBLE){
                    etWeight.requestFocus();
                } else {
                    etGender.requestFocus();
                }
                return null;
            }
        }).setTitle(title).showPopupWindow();
    }

    /**
     * 获取图片路径 响应startActivityForResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked URI is resolved to a file, compressed by PhotoUtils.compressImage and the
        // compressed file shown; picPath ends on the compressed path, which obtainParams will
        // send.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                try {
                    String realPath = getRealFilePath(this, data.getData());
                    picPath = realPath;
                    // 进行图片压缩处理
                    String newPath = PhotoUtils.compressImage(realPath, 50);
                    picPath = newPath;
                    Bitmap bitmap = BitmapFactory.decodeFile(newPath);

                    // A null or empty bitmap returns without touching the image view; the
                    // surrounding catch swallows any other failure.
                    if(bitmap == null || bitmap.getByteCount() == 0){
                        return;
                    }
                    ivAvatar.setImageBitmap(bitmap);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            try {
                // The camera result is read from CACHE_PIC_PATH/test.jpg; from API 24 it is handed
                // to the crop activity as a FileProvider content URI because file URIs may not be
                // passed to other apps there.
                File tempFile = new File(CACHE_PIC_PATH, "test.jpg");
                startPhotoZoom(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, FilePath.AUTH_FILE_PATH, tempFile) : Uri.fromFile(tempFile));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception exception) {
                }
            }
        } else if (requestCode == REQUEST_CODE_ZOOM) {
            try {
                // The crop output path comes from the file URI built in startPhotoZoom.
                picPath = uritempFile.getEncodedPath();
                // 输出图片文件
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);

                if(bitmap == null || bitmap.getByteCount() == 0){
                    return;
                }
                ivAvatar.setImageBitmap(bitmap);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception exception) {
                }
            }

        }
    }

    /**
     * Requires childBean non-null, which onClick checks; the result goes to
     * AddEditChildActivity$7.
     */
    private void deleteChild() {
        accountModel.deleteChild(childBean.getId()).subscribe(new AddEditChildActivity$7(this, this));
    }
    /**
     * Shared by every AddEditChildActivity$7$1 callback of one delete; reset to 0 when the last
     * completes or when no share removal is needed.
     */
    int deleteShareDeviceCount = 0;

    /**
     * Routes by childBean: null creates a child, otherwise it updates that id; both chains refresh
     * the child list before their observer runs.
     */
    private void postChild() {
        Map<String, String> postData = obtainParams();
        if (postData.size() == 0) {
            return;
        }
        // Hidden again by the observers' onSuccess or onFail.
        startLoading(getString(R.string.saving));
        if (childBean == null) {
            accountModel.createChild(postData).flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(BaseResponse it) throws Exception {
                    return ChildModel.getInstance().updateChildList();
                }
            }).subscribe(new AddEditChildActivity$8(this, this));
        } else {
            accountModel.updateChild(childBean.getId(), postData).flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(BaseResponse it) throws Exception {
                    return ChildModel.getInstance().updateChildList();
                }
            }).subscribe(new AddEditChildActivity$10(this, this));
        }
    }

    /**
     * The doOnNext step runs on an io thread and only when a response is emitted, so the local
     * user is updated only after the server call returned data.
     */
    private void updateUserInfo() {
        Map<String, String> postData = obtainParams();
        if (postData.size() == 0) {
            return;
        }
        startLoading(getString(R.string.saving));
        // Profile mode sends the same obtainParams map, but without weight and height.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).updateUserProfile(postData))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    UserEntity user = UserViewModel.getInstance().getCurrentUser();
                    if (user != null){
                        user.setAvatar(picPath);
                        user.setNickname(name);
                        user.setGender(gender);
                        user.setBirthday(birthday);
                        UserViewModel.getInstance().updateUser(user);
                        // A new photo is stored above as its local file; reading the user back
                        // stores the web address the server keeps it under, so it isn't sent again.
                        UserViewModel.getInstance().getUserInfo().subscribe();
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AddEditChildActivity$12(this, this));
    }

    /**
     * 获取参数
     */
    private Map<String, String> obtainParams() {
        Map<String, String> postData = new HashMap<>();
        // Only a local path is uploaded: any value containing "http" counts as the already stored
        // address, so an unchanged avatar is left out.
        if (picPath != null && !StringUtil.isEmpty(picPath) && !picPath.contains("http")){
            postData.put("avatar", picPath);
        }
        // Re-read from the field rather than trusting the watcher; an empty name is not sent.
        name = etName.getText().toString();//昵称
        if (!StringUtil.isEmpty(name)){
            postData.put("nickname", name);
        }
        if (gender != null){
            postData.put("gender", gender);
        }
        if (birthday != null) {
            postData.put("birthday", birthday);
            // birthday_int is the birthday run through DateUtil.getJodaTimeStampByFormat with the
            // MM-dd-yyyy pattern, sent alongside the text form.
            postData.put("birthday_int", String.valueOf(DateUtil.getJodaTimeStampByFormat(birthday, "MM-dd-yyyy")));
        }
        if (!editUserProfile){//如果是修改个人信息就不能添加孩子相关数据
            if (weight != null){
                postData.put("weight", weight);
                postData.put("weight_unit", weightUnit);
            }
            if (height != null){
                postData.put("height", height);
                postData.put("height_unit", heightUnit);
            }
        }
        // Added to every request regardless of mode.
        postData.put("type", "1");

        return postData;
    }

    /**
     * 根据图库图片uri获取图片的本地路径
     */
    @SuppressWarnings("deprecation")
    public String getRealFilePath(Activity activity, Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed once the value is read, whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        // Asks a com.android.camera.action.CROP activity for a square 150 by 150 JPEG of the given
        // image, written to uritempFile; the result returns as REQUEST_CODE_ZOOM.
        try {
            try {
                Intent intent = new Intent("com.android.camera.action.CROP");
                // From API 24 the input is a content URI, so the crop activity needs read
                // permission granted on it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The current millisecond count as the file name gives each crop a new file.
                uritempFile = Uri.parse("file:///" + CACHE_PIC_PATH + "/" + System.currentTimeMillis() + ".jpg");
                intent.putExtra("output", uritempFile);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                // aspectX aspectY 是宽高的比例，这里设置的是正方形
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                // outputX outputY 是裁剪图片宽高
                intent.putExtra("outputX", 150);
                intent.putExtra("outputY", 150);
                intent.putExtra("return-data", true);
                startActivityForResult(intent, REQUEST_CODE_ZOOM);
            } catch (Exception e) {
                String tag = TAG;
                String message = e.getMessage();
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, null, new Object[]{tag, message, e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$AjcClosure7(new Object[]{this, tag, message, e, joinPoint}).linkClosureAndJoinPoint(4096)));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body AddEditChildActivity$AjcClosure7 runs; the caught exception goes to Log.e so its stack
     * trace is logged.
     */
    static final int e_aroundBody6(AddEditChildActivity activity, String tag, String msg, Throwable e, JoinPoint joinPoint) {
        return Log.e(tag, msg, e);
    }

    @Override
    public void onSelectType(int type) {
    }

    @Override
    public void onSelectUnit(int type) {
    }

    @Override
    public void onSelectValueTotal(int total) {
    }

    /**
     * Type 11 sets weight, 12 height and 13 gender, each as "value unit" or label like the focus
     * dialogs; any other type only rechecks the save button.
     */
    @Override
    public void onSelectValue(String value, String value2, String value3, int type) {// 选择值

        if(type == 11){
            etWeight.setText(value + " " + value2);
            weight = value;
            weightUnit = value2;
        } else if(type == 12){
            etHeight.setText(value + " " + value2);
            height = value;
            heightUnit = value2;
        } else if(type == 13){
            etGender.setText(value);
            // An exact match with the male label gives "1", any other value "2".
            if (value.equals(getResources().getString(R.string.gender_male))){
                gender = "1";
            } else {
                gender = "2";
            }
        }
        saveBtnCanClick();
    }

    /**
     * Save needs a birthday. Profile mode also needs name and gender. Child mode parses the
     * birthday as MM-dd-yyyy: a date before now also needs name, gender, height and weight, a
     * later date only the name, and text that fails to parse is treated like a later date.
     */
    private void saveBtnCanClick() {
        boolean enable = false;
        // This local shadows the field of the same name and holds the field's current text.
        String birthday = etBirthday.getText().toString();
        if (!StringUtil.isEmpty(birthday)){
            if (editUserProfile){
                if (!StringUtil.isEmpty(etName.getText().toString())
                        && !StringUtil.isEmpty(etBirthday.getText().toString())
                        && !StringUtil.isEmpty(etGender.getText().toString())){
                    enable = true;
                }
            } else {
                try {
                    Date date = simpleDateFormat.parse(birthday);
                    boolean birthdayIsBeforeNow = false;
                    if (date != null){
                        Date now = new Date();
                        if (date.getTime() < now.getTime()){
                            birthdayIsBeforeNow = true;
                        }
                    }

                    if (birthdayIsBeforeNow){
                        if (!StringUtil.isEmpty(etName.getText().toString())
                                && !StringUtil.isEmpty(etBirthday.getText().toString())
                                && !StringUtil.isEmpty(etGender.getText().toString())
                                && !StringUtil.isEmpty(etHeight.getText().toString())
                                && !StringUtil.isEmpty(etWeight.getText().toString())){
                            enable = true;
                        }
                    } else {
                        if (!StringUtil.isEmpty(etName.getText().toString())
                                && !StringUtil.isEmpty(etBirthday.getText().toString())){
                            enable = true;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    if (!StringUtil.isEmpty(etName.getText().toString())
                            && !StringUtil.isEmpty(etBirthday.getText().toString())){
                        enable = true;
                    }
                }


            }
        }

        // Found by id, the same view as tvRgiht.
        findViewById(R.id.tv_right).setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // The avatar picker allows one square cropped image. Delete acts when a child was passed,
        // and logs out in profile mode. Save routes by mode.
        if (v.getId() == R.id.iv_avatar){
            new ImgSelectDialog.Builder(this, this).setCrop(true).setLimit(1).setSquare(true).create().show();
        } else if (v.getId() == R.id.et_birthday){
            chooseBirthday();
        } else if (v.getId() == R.id.tv_delete){
            // A passed child is deleted even when it is shared and its save button is hidden;
            // without a child the button only acts in profile mode.
            if (childBean != null){
                deleteChild();
            } else if (editUserProfile){
                // In profile mode this button is "Log out": it leaves as the account page does.
                AccountActivity.Companion.logout(this);
            }
        } else if (v.getId() == R.id.tv_right){
            if (editUserProfile){
                updateUserInfo();
            } else {
                postChild();
            }
        } else if (v.getId() == R.id.ll_content){
            hideKeyboard();
        }
    }

    /**
     * A null result is ignored. Otherwise the compressed copy is shown with Glide and its path
     * kept in picPath; being local, obtainParams sends it as the avatar.
     */
    @Override
    public void takeSuccess(TResult result) {
        try {
            if (result != null){
                String path = result.getImage().getOriginalPath();
                String compress = result.getImage().getCompressPath();
                String tag = TAG;
                String msg = "origin:" + path + " compress:" + compress;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, null, tag, msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new AddEditChildActivity$AjcClosure9(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
                Glide.with(this).load(compress).into(ivAvatar);
                this.picPath = compress;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int d_aroundBody8(AddEditChildActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    /**
     * A failed pick changes nothing: the avatar view and picPath keep their values.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    // 不经包装地重新抛出 logAround 声明的受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that does not declare it. The
        // RuntimeException return type allows callers to write "throw rethrow(...)".
        throw (T) thrown;
    }
}
