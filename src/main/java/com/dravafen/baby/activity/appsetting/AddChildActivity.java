/*
 * Screen for entering a child's profile during registration and submitting it. Picker dialogs fill
 * the birthday, weight, height and gender fields, and each callback writes both the visible text
 * and a matching field such as weight and weightUnit. afterTextChanged enables the submit button
 * based on the field contents. postChild sends the collected map through AccountModel.createChild;
 * AddChildActivity$14 then calls syncChildInfo, whose observer AddChildActivity$15 opens device
 * binding. The avatar path comes from takeSuccess or from the gallery, camera and crop results
 * handled in onActivityResult.
 */
package com.dravafen.baby.activity.appsetting;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.model.TResult;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.call.OnChooseType;
import com.dravafen.baby.dialog.DateSelectDialog;
import com.dravafen.baby.dialog.GenderSelectDialog;
import com.dravafen.baby.dialog.HeightSelectDialog;
import com.dravafen.baby.dialog.ImgSelectDialog;
import com.dravafen.baby.dialog.WeightSelectDialog;
import com.dravafen.baby.layout.databinding.ActivityAddChildBinding;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.setting.base.BaseTakePhotoActivity;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.FilePath;
import com.dravafen.baby.utils.PhotoUtils;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.file.FileUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.io.File;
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

public class AddChildActivity extends BaseTakePhotoActivity implements OnChooseType , View.OnClickListener , TextWatcher {

    /**
     * Set in onCreate before any listener is attached; every handler reads the views through it.
     */
    private ActivityAddChildBinding binding;

    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_ZOOM is the one that startPhotoZoom
     * passes to startActivityForResult.
     */
    private static final int REQUEST_CODE_GALLERY = 0;

    private static final int REQUEST_CODE_CAMERA = 1;


    private static final int REQUEST_CODE_ZOOM = 2;

    // join point of the Log.i call in postChild, handled by LogAspect
    private static final JoinPoint.StaticPart LOG_I_STATIC_PART;

    static {
        Factory factory = new Factory("AddChildActivity.java", AddChildActivity.class);
        LOG_I_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 361);
    }

    /**
     * Values that postChild sends. Each stays null until its picker or photo source sets it, and
     * null fields are left out of the request; name is read from its text box inside postChild.
     */
    private String picPath = null;
    private String gender = null;
    private String name = null;
    private String weight = null;
    private String weightUnit = null;
    private String height = null;
    private String heightUnit = null;
    private String birthday = null;


    public static void start(Context context) {
        Intent intent = new Intent(context, AddChildActivity.class);
        context.startActivity(intent);
    }


    /**
     * Output file chosen by startPhotoZoom and read back when the crop result arrives.
     */
    private Uri uritempFile;

    AccountModel accountModel = new AccountModel();

    /**
     * Uses the same MM-dd-yyyy pattern that postChild passes to DateUtil, so both read the
     * birthday text the same way.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddChildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(true);

        initView();
        setOnFocusChangeListener();
        // The observer of this request only calls stopLoading on success and logs on failure;
        // nothing on this screen reads the returned UserInfo.
        getUserInfo();
    }


    private void initView() {
        setTitle(getString(R.string.add_child));
        showBack(true);


        binding.ivAvatar.setOnClickListener(this);
        binding.etBirthday.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.llContent.setOnClickListener(this);
        // The activity watches all five inputs, so afterTextChanged re-evaluates the submit button
        // after any of them changes.
        binding.etName.addTextChangedListener(this);
        binding.etBirthday.addTextChangedListener(this);
        binding.etGender.addTextChangedListener(this);
        binding.etHeight.addTextChangedListener(this);
        binding.etWeight.addTextChangedListener(this);

        // Setting the text fires afterTextChanged, so the button state is computed once at
        // startup; with an empty birthday the button ends up disabled.
        binding.etName.setText("");

    }

    private void setOnFocusChangeListener() {
        // TYPE_NULL keeps the soft keyboard from typing into the picker fields, so their values
        // arrive only through dialog callbacks.
        binding.etBirthday.setInputType(InputType.TYPE_NULL);
        binding.etBirthday.setOnFocusChangeListener(onFocusChangeListener);
        binding.etWeight.setInputType(InputType.TYPE_NULL);
        binding.etWeight.setOnFocusChangeListener(onFocusChangeListener);
        binding.etHeight.setInputType(InputType.TYPE_NULL);
        binding.etHeight.setOnFocusChangeListener(onFocusChangeListener);
        binding.etGender.setInputType(InputType.TYPE_NULL);
        binding.etGender.setOnFocusChangeListener(onFocusChangeListener);



        binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideKeyboard();
                }
                // Returning false leaves the default IME handling in place after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus opens the matching picker. Each dialog's Function0 callbacks move focus to a
            // neighbouring field, which opens the pickers one after another.
            if (hasFocus) {
                hideKeyboard();
                BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSettingResponse = new BabyDeviceSettingResponse.DeviceSettingBean();
                babyDeviceSettingResponse.setWeight("7.0");
                babyDeviceSettingResponse.setWeight_unit("lbs");
                babyDeviceSettingResponse.setHeight("20.0");
                babyDeviceSettingResponse.setHeight_unit("in");
                if (v.equals(binding.etBirthday)) {
                    chooseBirthday();
                } else if (v.equals(binding.etWeight)) {
                    chooseWeight();
                } else if (v.equals(binding.etHeight)) {
                    chooseHeight();
                } else if (v.equals(binding.etGender)) {
                    chooseGender();
                }

            }
        }
    };

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // Opens a dialog for one square, cropped image, with this activity passed both as
            // context and as its OnChooseType listener.
            new ImgSelectDialog.Builder(this, this)
                    .setCrop(true)
                    .setLimit(1)
                    .setSquare(true)
                    .create().show();
        } else if (id == R.id.et_birthday) {
            // A click reopens the birthday picker even when the field already holds focus, a case
            // in which the focus listener would not fire again.
            chooseBirthday();
        } else if (id == R.id.bt_login) {
            postChild();
        } else if (id == R.id.ll_content) {
            hideKeyboard();
        }

    }

    private void chooseBirthday() {
        // The current text is passed in as the starting value. On confirm, both the field and
        // birthday are set, and the second callback moves focus to weight, which opens its picker.
        new DateSelectDialog(AddChildActivity.this,
                binding.etBirthday.getText().toString(),
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String value) {
                        binding.etBirthday.setText(value);
                        birthday = value;
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.etWeight.requestFocus();
                        return null;
                    }
                })
                .setTitle(getString(R.string.birthday_due))
                .showPopupWindow();
    }

    private void chooseWeight() {
        String value = null;
        String unit = null;
        // Existing text such as "7.0 lbs" splits into value "7.0" and unit "lbs". The field is
        // only written in this value-space-unit form, by the callback below and by onSelectValue.
        if (!TextUtils.isEmpty(binding.etWeight.getText().toString())) {
            value = binding.etWeight.getText().toString().split(" ")[0];
            unit = binding.etWeight.getText().toString().split(" ")[1];
        }
        new WeightSelectDialog(AddChildActivity.this,
                value, unit, new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String value, String unit) {
                binding.etWeight.setText(value + " " + unit);
                weight = value;
                weightUnit = unit;
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The first Function0 steps back to the birthday picker through a click; the
                // second steps forward to height through focus.
                binding.etBirthday.performClick();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                binding.etHeight.requestFocus();
                return null;
            }
        }).showPopupWindow();

    }

    private void chooseHeight() {
        String value = null;
        String unit = null;
        if (!TextUtils.isEmpty(binding.etHeight.getText().toString())) {
            // Same value-space-unit split as in chooseWeight: "20.0 in" gives "20.0" and "in".
            value = binding.etHeight.getText().toString().split(" ")[0];
            unit = binding.etHeight.getText().toString().split(" ")[1];
        }
        new HeightSelectDialog(AddChildActivity.this,
                value, unit, new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String value, String unit) {
                binding.etHeight.setText(value + " " + unit);
                height = value;
                heightUnit = unit;
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The back callback returns to weight, and the forward callback moves on to
                // gender.
                binding.etWeight.requestFocus();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                binding.etGender.requestFocus();
                return null;
            }
        }).showPopupWindow();

    }

    private void chooseGender() {
        // The dialog starts on the current gender text, or on the male label when the field is
        // empty.
        String gender = getString(R.string.gender_male);
        if (!TextUtils.isEmpty(binding.etGender.getText().toString())) {
            gender = binding.etGender.getText().toString();
        }
        new GenderSelectDialog(AddChildActivity.this, true, gender, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                binding.etGender.setText(value);
                // Only the gender_boy label maps to code 1; any other chosen label is stored as 2.
                if (getResources().getString(R.string.gender_boy).equals(value)) {
                    AddChildActivity.this.gender = "1";

                } else {
                    AddChildActivity.this.gender = "2";
                }
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Only a backward step exists here, so gender is the last picker in the chain.
                binding.etHeight.requestFocus();
                return null;
            }
        }).showPopupWindow();

    }


    @Override
    public void onSelectType(int type) {

    }

    @Override
    public void onSelectUnit(int type) {

    }

    @Override
    public void onSelectValueTotal(int type) {
    }

    @Override
    public void onSelectValue(String value, String unit, String valueTo, int type) {

        // 11: weight, 12: height, 13: gender
        if (type == 11) {
            // Written as value, space, unit so that chooseWeight and chooseHeight can split it
            // back apart.
            binding.etWeight.setText(value + " " + unit);
            weight = value;
            weightUnit = unit;
        } else if (type == 12) {
            binding.etHeight.setText(value + " " + unit);
            height = value;
            heightUnit = unit;
        } else if (type == 13) {
            binding.etGender.setText(value);
            // A value equal to the gender_male label gives code 1 and anything else gives 2;
            // valueTo is ignored for all three types.
            if (value.equals(getResources().getString(R.string.gender_male))) {
                gender = "1";

            } else {
                gender = "2";
            }
        }


    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data != null) {
                    // picPath is set before decoding, so it keeps the compressed path even when a
                    // bitmap check below returns early.
                    String path = FileUtils.getRealFilePath(this, data.getData());
                    picPath = PhotoUtils.compressImage(path, 50);

                    Bitmap bm = BitmapFactory.decodeFile(picPath);
                    if (bm == null)
                        return;
                    if (bm.getByteCount() == 0)
                        return;
                    binding.ivAvatar.setImageBitmap(bm);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {

                // Camera result: the photo at test.jpg in external storage is handed to
                // startPhotoZoom for cropping.
                File tempFile = new File(
                        Environment.getExternalStorageDirectory(), "test.jpg");
                // From Android 7.0 (API 24), a FileProvider content Uri is used instead of a file
                // Uri, which that platform rejects when it is shared with another app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    Uri imgUri = FileProvider.getUriForFile(this, FilePath.AUTH_FILE_PATH, tempFile);
                    startPhotoZoom(imgUri);
                } else {
                    startPhotoZoom(Uri.fromFile(tempFile));
                }

            } else if (requestCode == REQUEST_CODE_ZOOM) {
                // Crop result: only RESULT_OK proceeds, and the image is read from the uritempFile
                // path that startPhotoZoom chose.
                if (resultCode != RESULT_OK)
                    return;
                String path = uritempFile.getEncodedPath();
                picPath = path;
                Bitmap bm = BitmapFactory.decodeFile(picPath);
                if (bm == null)
                    return;
                if (bm.getByteCount() == 0)
                    return;
                binding.ivAvatar.setImageBitmap(bm);
            }
        } catch (Exception e) {
            // Any exception in the three branches is printed and leaves the avatar image as it
            // was, though picPath may already have changed.
            e.printStackTrace();
        }
    }


    private void getUserInfo() {
        UserViewModel.getInstance().getUserInfo()
                .subscribe(new AddChildActivity$13(AddChildActivity.this, AddChildActivity.this));
    }

    /**
     * Target of AddChildActivity$AjcClosure1 when LogAspect proceeds with the Log.i call in
     * postChild.
     */
    static final int i_aroundBody0(AddChildActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private void postChild() {
        // The log runs first, even when the nickname check below then stops the submit.
        try {
            String tag = TAG;
            String msg = "postChild: 注册流程添加孩子信息 点击下一步";
            JoinPoint joinPoint = Factory.makeJP(LOG_I_STATIC_PART, this, null, tag, msg);
            // Log.i call routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new AddChildActivity$AjcClosure1(new Object[]{this, tag, msg, joinPoint})
                            .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }


        // Only filled fields are sent. Nickname is required, so an empty name shows a toast and
        // returns before loading starts or any request is made.
        Map<String, String> params = new HashMap<>();
        if (picPath != null) {
            params.put("avatar", picPath);
        }
        name = binding.etName.getText().toString();
        if (!StringUtil.isEmpty(name)) {
            params.put("nickname", name);
        } else {
            ToastUtil.showMsg(getString(R.string.ple_input_nickname));
            return;
        }
        if (gender != null) {
            params.put("gender", gender);
        }
        // Each unit is sent together with its value, because the picker callbacks set both at
        // once.
        if (weight != null) {
            params.put("weight", weight);
            params.put("weight_unit", weightUnit);
        }
        if (height != null) {
            params.put("height", height);
            params.put("height_unit", heightUnit);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
            // The birthday is sent twice: as the MM-dd-yyyy text and as the timestamp that
            // DateUtil parses from it.
            params.put("birthday_int", String.valueOf(DateUtil.getJodaTimeStampByFormat(birthday, "MM-dd-yyyy")));
        }
        params.put("type", "1");
        startLoading(getString(R.string.saving));
        // AddChildActivity$14 stops loading on both outcomes and calls syncChildInfo only on
        // success.
        accountModel.createChild(params).subscribe(new AddChildActivity$14(this, this));

    }

    /**
     * Called from AddChildActivity$14 after a successful create; the loading started here is
     * stopped by AddChildActivity$15 on either outcome.
     */
    final void syncChildInfo() {
        startLoading();
        ChildModel.getInstance()
                .updateChildList()
                .subscribe(new AddChildActivity$15(AddChildActivity.this, AddChildActivity.this));
    }


    private void startPhotoZoom(Uri uri) {

        try {
            // Builds a crop request with a 1:1 aspect ratio and 150x150 output, writing the result
            // to a JPEG in external storage named from the current time.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果大于等于7.0使用FileProvider
                // From Android 7.0, the content Uri needs a read grant so that the cropping app
                // can open it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            //照片URL地址
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    uritempFile);

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CODE_ZOOM);

        } catch (Exception e) {

        }


    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result != null) {
            picPath = result.getImage().getCompressPath();

            // The compressed path from the result is loaded with DiskCacheStrategy.NONE, so Glide
            // reads the file again instead of a disk-cached copy.
            Glide.with(AddChildActivity.this)
                    .load(picPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivAvatar);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {//EditText 文本改变后调用
        // The button stays disabled while the birthday is empty. A parsed date before now needs
        // all five fields; a later date, or text that fails to parse, needs only name and
        // birthday. For example, a future due date plus a name enables the button even with weight
        // empty.
        String birthday = binding.etBirthday.getText().toString();

        boolean enable = false;
        if (!StringUtil.isEmpty(birthday)) {
            try {
                Date date = simpleDateFormat.parse(birthday);
                if (date != null && date.getTime() < new Date().getTime()) {
                    enable = !StringUtil.isEmpty(binding.etName.getText().toString()) &&
                            !StringUtil.isEmpty(binding.etBirthday.getText().toString()) &&
                            !StringUtil.isEmpty(binding.etGender.getText().toString())
                            && !StringUtil.isEmpty(binding.etHeight.getText().toString()) &&
                            !StringUtil.isEmpty(binding.etWeight.getText().toString());
                } else {
                    enable = !StringUtil.isEmpty(binding.etName.getText().toString()) &&
                            !StringUtil.isEmpty(binding.etBirthday.getText().toString());
                }
            } catch (ParseException e) {
                e.printStackTrace();
                enable = !StringUtil.isEmpty(binding.etName.getText().toString()) &&
                        !StringUtil.isEmpty(binding.etBirthday.getText().toString());
            }
        }
        // setEnabled runs on every change, so clearing a required field disables the button again.
        binding.btLogin.setEnabled(enable);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { //EditText 文本改变前调用

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {//EditText 文本改变中调用


    }

    // rethrows the aspect's Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call sites, so the aspect's Throwable, checked
        // or not, is thrown as is; the return type lets callers write throw rethrow(...).
        throw (T) throwable;
    }

}
