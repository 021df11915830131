/*
 * Builds the screen where a baby's profile is edited: nickname, gender, birthday, height, weight,
 * diaper size and avatar. When the view is built, the cached account profile is copied into the
 * fields and editors, and each picker-backed editor is wired to open its own wheel view through
 * AbDialogUtil after closing the other pickers. The picker OK buttons write into mBirthday,
 * height, weight and mDiaperSize. The Save button compares these with the cached profile and sends
 * an update only if something differs. The EventBus reply tagged "information" then either leaves
 * the screen or shows an error. The avatar goes from the camera or the gallery to the system crop
 * screen, and the cropped bitmap is saved to the user's folder and uploaded.
 */
package com.dravafen.fragment.baby.set;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDialogUtil;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbStringWheelAdapter;
import com.ab.view.wheel.AbWheelUtil;
import com.ab.view.wheel.AbWheelView;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenFile;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyMainActivity;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.GlideCircleTransform;
import com.dravafen.baby.util.TimeZoneUtils;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.CommonTitleFragment;
import com.dravafen.fragment.baby.DravaFenMyBabyFragment;
import com.zaldeto.utils.PermissionUtils;
import com.dravafen.baby.utils.StringUtil;
import com.zaldeto.widget.WebCircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyPersonFragment extends CommonTitleFragment {

    /**
     * onActivityResult tells the avatar steps apart by these request codes. Both gallery and
     * camera results are sent on to the crop request, and only the crop result is saved.
     */
    private static final int REQUEST_CODE_GALLERY = 0;//相册
    private static final int REQUEST_CODE_CAMERA = 1;//相机拍照
    private static final int REQUEST_CODE_ZOOM = 2;//剪切

    /**
     * mAvatar shows the freshly cropped local bitmap. mAvatar1 shows the remote avatar through
     * Glide with a circle transform and takes the tap that opens the source menu. After a crop,
     * mAvatar is shown and mAvatar1 is hidden.
     */
    private WebCircleImageView mAvatar;
    private ImageView mAvatar1;

    /**
     * These picker views are inflated once when the view is built and shown as dialogs with
     * AbDialogUtil.showFragment. A null parent means a picker is not attached yet, and its
     * visibility decides whether removeDialog is called.
     */
    private View brithView = null;
    private View heightView = null;
    private View weightView = null;
    private View diapersView = null;

    private TextView userinfo = null;
    private TextView info_error = null;
    private EditText edit_name = null;
    private EditText edit_brith = null;
    private EditText edit_height = null;
    private EditText edit_weight = null;
    private EditText edit_diapers = null;

    private ImageView msex = null;
    private ImageView fsex = null;

    /**
     * Holds "m" or "f" once the view is built. It becomes "f" when there is no profile, and the
     * gender images change it.
     */
    private String sex = null;
    /**
     * A "year-month-day" string. It is seeded from the profile, or from today's date in
     * initWheelBrith, and then replaced by the birthday picker's OK button.
     */
    private String mBirthday;

    /**
     * Height and weight as integers from the profile, or 0 without one. Only the picker OK buttons
     * change them, and Save compares them with the cached profile.
     */
    private int height = 0;
    private int weight = 0;

    private ImageView arrow_left = null;
    private TextView mTextSave = null;

    /**
     * The request object used both to read the cached account and to send the profile update.
     */
    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
    private BleProxy mBleSendProxy = BleProxy.getInstance();

    /**
     * isUseBoolean is true when the limi_value string resource equals "inch". Together with able
     * equal to "us", it picks the height and weight unit labels instead of cm and kg.
     */
    Boolean isUseBoolean;
    String able;
    /**
     * mDiaperSize holds the raw picker item, and mDiapers holds the label prefix from resources.
     * The diaper editor always shows the prefix followed by the size.
     */
    private String mDiaperSize;
    private String mDiapers;

    @Override
    protected View getFragmentlistView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Read first, because the diaper editor's text is built from this prefix further down.
        mDiapers = getResources().getString(R.string.info_baby_diapers_size);

        View view = inflater.inflate(R.layout.fragment_baby_person, null);

        info_error = (TextView) view.findViewById(R.id.info_error);
        String limi_value = DravaFenApplication.INSTANCE.getResources().getString(R.string.limi_value);
        isUseBoolean = limi_value.equals("inch");

        mAvatar = (WebCircleImageView) view.findViewById(R.id.portrait);
        mAvatar1 = (ImageView) view.findViewById(R.id.portrait_1);

        userinfo = (TextView) view.findViewById(R.id.userinfo);

        edit_name = (EditText) view.findViewById(R.id.username);

        // Lowercased so that the later comparison with "us" does not depend on case.
        able = DravaFenApplication.getAble();
        able = able.toLowerCase();

        // A touch on the root view closes the keyboard and any open picker.
        view.setOnTouchListener(scollTouchListener);

        ProfileForBaby mProfileForBaby = null;
        // The profile stays null when there is no account or no baby profile. The fields then keep
        // their defaults and the birthday, height and weight editors start empty.
        Account mAccount = mAccountReq.getAccount();
        if (null != mAccount) {
            mProfileForBaby = mAccount.getmProfileForBaby();
        }
        if (mProfileForBaby != null) {
            // getBirthday1(true) may throw ParseException, so it is wrapped here while the other
            // getters are not.
            try {
                // If parsing fails, mBirthday stays null. initWheelBrith below then starts from
                // today's date.
                mBirthday = mProfileForBaby.getBirthday1(true);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            sex = mProfileForBaby.getGender();

            height = mProfileForBaby.getHeight();
            weight = mProfileForBaby.getWeight();
            mDiaperSize = mProfileForBaby.getDiapers_size();

            // Both avatar views get the same URL. The Glide load applies the circle transform to
            // the plain ImageView.
            mAvatar.setUrl(mProfileForBaby.getAvatar_url());
            Glide.with(getContext()).load(mProfileForBaby.getAvatar_url()).transform(new GlideCircleTransform(getContext())).into(mAvatar1);
            edit_name.setText(mProfileForBaby.getNick());
        }
        // The account label is shown with the stored username appended directly after it.
        userinfo.setText(DravaFenApplication.INSTANCE.getResources().getString(R.string.setting_account) + DataManager.getInstance().getUsername());

        mAvatar1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Item 0 is the camera and item 1 is the album. which == 1 opens the gallery
                // picker, and any other choice goes through the camera permission request.
                String[] items = new String[]{getResources().getString(R.string.from_camera), getResources().getString(R.string.from_album)};
                Dialog dlg = new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int which) {
                                if (which == 1) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, REQUEST_CODE_GALLERY);
                                } else {
                                    // The camera needs the runtime CAMERA permission.
                                    // hasPermission starts the capture, and noPermission reacts to
                                    // a refusal.
                                    XXPermissions.with(getActivity())
                                            .constantRequest() // 可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                                            .permission("android.permission.CAMERA")
                                            .request(new OnPermission() {

                                                @Override
                                                public void hasPermission(List<String> granted, boolean all) {
                                                    // The photo is written to test.jpg in the external
                                                    // storage root. onActivityResult rebuilds the same
                                                    // Uri, because the capture result carries no data
                                                    // when EXTRA_OUTPUT is set.
                                                    File file = new File(Environment.getExternalStorageDirectory(), "test.jpg");

                                                    Uri file1;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                        file1 = FileProvider.getUriForFile(getActivity(), "com.dravafen.baby.provider", file);
                                                    } else {
                                                        file1 = Uri.fromFile(file);
                                                    }
                                                    //指定调用相机拍照后照片的储存路径
                                                    Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                                    intents.putExtra(MediaStore.EXTRA_OUTPUT, file1);
                                                    startActivityForResult(intents, REQUEST_CODE_CAMERA);
                                                }

                                                @Override
                                                public void noPermission(List<String> denied, boolean never) {
                                                    // The denied permission names are turned into
                                                    // readable text and joined with newlines into the
                                                    // message.
                                                    List<String> list = PermissionUtils.transformText(getContext(), denied);

                                                    String denied1 = getActivity().getString(R.string.message_permission_always_failed, TextUtils.join("\n", list));

                                                    // A dialog appears only for a permanent refusal,
                                                    // offering the system permission settings. A refusal
                                                    // that is not permanent shows nothing.
                                                    if (never) {
                                                        alertUtils.setTitle(getString(R.string.title_dialog));
                                                        alertUtils.setMsg(denied1);

                                                        alertUtils.displayDiago(getContext(), new AlertUtils.IClickButton() {
                                                            @Override
                                                            public void ensure() {
                                                                alertUtils.closeDialog();
                                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                                XXPermissions.gotoPermissionSettings(getContext());
                                                            }

                                                            @Override
                                                            public void cancel() {
                                                                alertUtils.closeDialog();
                                                            }

                                                        });
                                                    }
                                                }
                                            });


                                }
                            }
                        }).create();
                dlg.show();
            }
        });

        // Focus on the name field closes the birthday, weight and height pickers so they do not
        // cover the keyboard. Losing focus hides the keyboard.
        edit_name.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (brithView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(brithView.getContext());
                    }
                    if (weightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(weightView.getContext());
                    }
                    if (heightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(heightView.getContext());
                    }
                } else {
                    hideKeyboard();
                }
            }
        });
        // Any edit to the name hides the error that Save or a server "other" reply may have shown.
        edit_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info_error.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Height and weight inflate the same layout but as separate instances, so each has its own
        // wheels and OK button.
        brithView = inflater.inflate(R.layout.choose_three, null);
        heightView = inflater.inflate(R.layout.choose_two, null);
        weightView = inflater.inflate(R.layout.choose_two, null);
        diapersView = inflater.inflate(R.layout.choose_one, null);

        edit_brith = (EditText) view.findViewById(R.id.birthday);
        edit_height = (EditText) view.findViewById(R.id.height);
        edit_weight = (EditText) view.findViewById(R.id.weight);
        // With TYPE_NULL no soft keyboard appears, so these editors get their values only from the
        // pickers.
        edit_brith.setInputType(InputType.TYPE_NULL);
        edit_height.setInputType(InputType.TYPE_NULL);
        edit_weight.setInputType(InputType.TYPE_NULL);
        if (mProfileForBaby != null) {
            // The birthday text is joined from the profile's year, month and day getters with "-".
            edit_brith.setText(mProfileForBaby.getBirth_year(true) + "-" + mProfileForBaby.getBirth_month(true) + "-" + mProfileForBaby.getBirth_day(true));
            // The stored numbers are shown unchanged. Only the unit label differs: the limi_value
            // and kg_value resources when able is "us" and isUseBoolean is set, otherwise " cm"
            // and " kg".
            if (able.equals("us") && isUseBoolean) {
                edit_height.setText(mProfileForBaby.getHeight() + " " + DravaFenApplication.INSTANCE.getResources().getString(R.string.limi_value));
                edit_weight.setText(mProfileForBaby.getWeight() + " " + DravaFenApplication.INSTANCE.getResources().getString(R.string.kg_value));
            } else {
                edit_height.setText(mProfileForBaby.getHeight() + " cm");
                edit_weight.setText(mProfileForBaby.getWeight() + " kg");
            }
        }
        edit_diapers = (EditText) view.findViewById(R.id.edit_diapers_size);
        edit_diapers.setInputType(InputType.TYPE_NULL);
        // Without a profile mDiaperSize is null, and string concatenation prints it as "null"
        // after the prefix.
        edit_diapers.setText(mDiapers + mDiaperSize);

        // Each picker editor has both a focus handler and a click handler doing the same work. A
        // tap on a field that already has focus fires no new focus change, so the click handler
        // reopens the picker.
        edit_diapers.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (edit_brith.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(edit_brith.getContext());
                    }
                    if (heightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(heightView.getContext());
                    }
                    if (weightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(weightView.getContext());
                    }
                    // Showing only when the view has no parent stops the same picker view from
                    // being attached twice.
                    if (diapersView.getParent() == null) {
                        AbDialogUtil.showFragment(diapersView);
                    }
                }
            }
        });

        edit_diapers.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (edit_brith.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(edit_brith.getContext());
                }
                if (heightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(heightView.getContext());
                }
                if (weightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(weightView.getContext());
                }
                if (diapersView.getParent() == null) {
                    AbDialogUtil.showFragment(diapersView);
                }
            }
        });

        // The keyboard is hidden here because the name field may still hold it when focus moves to
        // the birthday.
        edit_brith.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard();
                    if (heightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(heightView.getContext());
                    }
                    if (weightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(weightView.getContext());
                    }
                    if (diapersView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(diapersView.getContext());
                    }
                    if (brithView.getParent() == null) {
                        AbDialogUtil.showFragment(brithView);
                    }
                }
            }
        });

        edit_brith.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (heightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(heightView.getContext());
                }
                if (weightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(weightView.getContext());
                }
                if (diapersView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(diapersView.getContext());
                }
                if (brithView.getParent() == null) {
                    AbDialogUtil.showFragment(brithView);
                }
            }
        });
        edit_height.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edit_brith.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(edit_brith.getContext());
                    }
                    if (weightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(weightView.getContext());
                    }
                    if (diapersView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(diapersView.getContext());
                    }
                    if (heightView.getParent() == null) {
                        AbDialogUtil.showFragment(heightView);
                    }
                }
            }
        });
        edit_height.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (edit_brith.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(edit_brith.getContext());
                }
                if (weightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(weightView.getContext());
                }

                if (diapersView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(diapersView.getContext());
                }

                if (heightView.getParent() == null) {
                    AbDialogUtil.showFragment(heightView);
                }
            }
        });
        edit_weight.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edit_brith.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(edit_brith.getContext());
                    }
                    if (heightView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(heightView.getContext());
                    }
                    if (diapersView.getVisibility() == View.VISIBLE) {
                        AbDialogUtil.removeDialog(diapersView.getContext());
                    }
                    if (weightView.getParent() == null) {
                        AbDialogUtil.showFragment(weightView);
                    }
                }
            }
        });
        edit_weight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (edit_brith.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(edit_brith.getContext());
                }
                if (heightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(heightView.getContext());
                }

                if (diapersView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(diapersView.getContext());
                }
                if (weightView.getParent() == null) {
                    AbDialogUtil.showFragment(weightView);
                }
            }
        });

        // The wheels are set up after every editor is found and after able, isUseBoolean and
        // mBirthday are set, because the height and birthday setup read them.
        initWheelBrith(brithView, edit_brith, mProfileForBaby);
        initWheelHeight(heightView, mProfileForBaby);
        initWheelWeight(weightView, mProfileForBaby);
        initWheeldiapers(diapersView);

        // The two gender images act as a radio pair. Each click swaps both drawables and sets sex
        // to match.
        msex = (ImageView) view.findViewById(R.id.sign_icon_male_selected);
        msex.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                fsex.setImageResource(R.drawable.ic_girl_unselected);
                msex.setImageResource(R.drawable.ic_boy_selected);
                sex = "m";
            }
        });
        fsex = (ImageView) view.findViewById(R.id.sign_icon_female_selected);
        fsex.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                fsex.setImageResource(R.drawable.ic_girl_selected);
                msex.setImageResource(R.drawable.ic_boy_unselected);
                sex = "f";
            }
        });
        // The starting gender follows isMale(). Without a profile, female is preselected.
        if (mProfileForBaby != null) {
            if (mProfileForBaby.isMale()) {
                fsex.setImageResource(R.drawable.ic_girl_unselected);
                msex.setImageResource(R.drawable.ic_boy_selected);
                sex = "m";
            } else {
                fsex.setImageResource(R.drawable.ic_girl_selected);
                msex.setImageResource(R.drawable.ic_boy_unselected);
                sex = "f";
            }
        } else {
            fsex.setImageResource(R.drawable.ic_girl_selected);
            msex.setImageResource(R.drawable.ic_boy_unselected);
            sex = "f";
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are not checked for RESULT_OK. A cancelled pick returns null data and is
        // skipped.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null)
                startPhotoZoom(data.getData());
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == android.app.Activity.RESULT_OK) {
            try {
                File file = new File(Environment.getExternalStorageDirectory(), "test.jpg");

                Uri file1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    file1 = FileProvider.getUriForFile(getActivity(), "com.dravafen.baby.provider", file);
                } else {
                    file1 = Uri.fromFile(file);
                }
                startPhotoZoom(file1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_ZOOM) {
            try {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = (Bitmap) extras.get("data");
                    // The cropped bitmap is shown at once in mAvatar, before the save and upload,
                    // by swapping which avatar view is visible.
                    mAvatar.setImageBitmap(photo);
                    mAvatar.setVisibility(View.VISIBLE);
                    mAvatar1.setVisibility(View.GONE);
                    String sdCardDir = null;
                    FileOutputStream fileOutputStream = null;
                    // 判断sdcard是否存在
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        DataManager dataManager = DataManager.getInstance();
                        DravaFenFile file = new DravaFenFile(5, "dravafen",
                                dataManager.getUsername(), "avatar.jpg");
                        // The target path is the user's folder from DravaFenFile's
                        // mFolderUserString followed by "/avatar.jpg".
                        sdCardDir = file.mFolderUserString + "/avatar.jpg";
                        fileOutputStream = new FileOutputStream(sdCardDir);
                        // The bitmap is written as JPEG at quality 100 and the stream is flushed
                        // and closed before the path is handed to the upload.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // updateAvatar is invoked by name on the upload request object, with the
                        // saved file's path as its argument.
                        DravaFenApplication.executeMethodOn(1,
                                RequestManager.getInstance().getmUploadReq(),
                                "updateAvatar", sdCardDir);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected View getMainTitle(LayoutInflater inflater) {
        // Builds the title bar: the left arrow leaves through back() and the save label submits
        // the form.
        View maintitle = inflater.inflate(R.layout.fragment_setting_person_title_layout, null);
        arrow_left = (ImageView) maintitle.findViewById(R.id.arrow_left);
        arrow_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DravaFenBabyPersonFragment.this.back();

            }
        });

        mTextSave = (TextView) maintitle.findViewById(R.id.save);
        mTextSave.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The keyboard and the pickers are closed before validating, so the save does not
                // leave them on screen.
                hideKeyboard();
                if (heightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(heightView.getContext());
                }
                if (weightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(weightView.getContext());
                }
                if (brithView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(brithView.getContext());
                }

                String patternname = edit_name.getText().toString();

                // The name must pass StringUtil.isRegular. Otherwise the error label is shown and
                // nothing is sent.
                if (!StringUtil.isRegular(patternname)) {
                    info_error.setVisibility(View.VISIBLE);
                } else {
                    Account mAccount = mAccountReq.getAccount();
                    if (null != mAccount) {
                        ProfileForBaby mProfileForBaby = mAccount.getmProfileForBaby();
                        if (mProfileForBaby != null) {
                            // getBirthday(true) may throw ParseException. In that case neither
                            // back() nor the update runs.
                            try {
                                // 检查Profile信息的具体哪个信息发生了改变，只有发生了改变才进行调用更新接口进行更新个人信息
                                if (edit_name.getText().toString().equals(mProfileForBaby.getNick()) && mProfileForBaby.getBirthday(true).equalsIgnoreCase(mBirthday) && mProfileForBaby.getHeight() == height && mProfileForBaby.getWeight() == weight
                                        && mProfileForBaby.getDiapers_size().equalsIgnoreCase(mDiaperSize) && sex.equals(mProfileForBaby.getGender())) {
                                    // Nothing changed, so the screen closes without a request.
                                    DravaFenBabyPersonFragment.this.back();
                                } else {
                                    // The wait indicator goes up before the request.
                                    // informationListener takes it down when the reply arrives.
                                    EventBus.getDefault().post(AccountTag.WaitType.waitting, "wait");
                                    mAccountReq.updatebabyProfile(DravaFenJson.getInfoBabyMap(edit_name.getText().toString(), sex, mBirthday, weight, height, mDiaperSize));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            EventBus.getDefault().post(AccountTag.WaitType.waitting, "wait");
                            // With no profile yet, an unset weight of 0 is sent as 3 and an unset
                            // height of 0 as 45. For example, a user who never opens the weight
                            // picker sends weight 3.
                            mAccountReq.updatebabyProfile(DravaFenJson.getInfoBabyMap(edit_name.getText().toString(), sex, mBirthday, weight == 0 ? 3 : weight, height == 0 ? 45 : height, mDiaperSize));
                        }
                    }
                }


            }
        });
        return maintitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows onResume and onPause, so informationListener receives replies only
        // while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        hideKeyboard();
        // Leaving the foreground closes the keyboard and the height, weight and birthday pickers.
        if (heightView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(heightView.getContext());
        }
        if (weightView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(weightView.getContext());
        }
        if (brithView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(brithView.getContext());
        }
    }

    /**
     * Handles the reply to the profile update posted with the "information" tag.
     */
    @Subscriber(tag = "information")
    private void informationListener(final AccountTag.AccountCheck arg) {
        // The wait indicator is cancelled first, whatever the outcome.
        EventBus.getDefault().post(AccountTag.WaitType.cancel_waitting, "wait");
        if (arg == AccountTag.AccountCheck.success) {

            // On success, startLeaningdata is called only when the BLE proxy reports a paired
            // device.
            if (mBleSendProxy.isPaired()) {
                mBleSendProxy.startLeaningdata();
            }
            // Both casts assume the host is DravaFenBabyMainActivity and that the fragment tagged
            // FragmentTAGS[0] is a DravaFenMyBabyFragment. Otherwise they throw.
            DravaFenBabyMainActivity mActivity = (DravaFenBabyMainActivity) getActivity();
            DravaFenMyBabyFragment mbabyFragment = (DravaFenMyBabyFragment) mActivity.getSupportFragmentManager().findFragmentByTag(DravaFenBabyMainActivity.FragmentTAGS[0]);
            // The new name is pushed to the baby fragment before this screen closes.
            mbabyFragment.setReshName(edit_name.getText().toString());
            DravaFenBabyPersonFragment.this.back();
        } else if (arg == AccountTag.AccountCheck.other) {
            info_error.setVisibility(View.VISIBLE);
        } else if (arg == AccountTag.AccountCheck.fail) {
            ToastUtil.showCenter(R.string.check_network);
        }
    }

    /**
     * On ACTION_DOWN the keyboard and all four pickers are closed. Returning true consumes the
     * down event so the root view keeps receiving the gesture. Other actions return false.
     */
    private OnTouchListener scollTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
                if (brithView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(brithView.getContext());
                }
                if (weightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(weightView.getContext());
                }
                if (heightView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(heightView.getContext());
                }
                if (diapersView.getVisibility() == View.VISIBLE) {
                    AbDialogUtil.removeDialog(diapersView.getContext());
                }
                return true;
            }
            return false;
        }
    };

    private void hideKeyboard() {
        // The token comes from the activity's currently focused view. When no view has focus,
        // nothing is hidden.
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The keyboard and the pickers are closed first. Leaving is then delegated to the host's
     * onBackPressed, so the host must be a DravaFenCommonTabActivity.
     */
    private void back() {
        hideKeyboard();
        if (heightView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(heightView.getContext());
        }
        if (weightView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(weightView.getContext());
        }
        if (brithView.getVisibility() == View.VISIBLE) {
            AbDialogUtil.removeDialog(brithView.getContext());
        }

        DravaFenCommonTabActivity mDravaFenCommonTabActivity = (DravaFenCommonTabActivity) getActivity();

        mDravaFenCommonTabActivity.onBackPressed();
    }

    /**
     * 初始化滚轮的数值
     */
    private void initWheelBrith(View mDateView, final TextView mText, ProfileForBaby mProfileForBaby) {
        // The three wheels hold year, month and day. initWheelDatePicker fills their adapters from
        // the start date passed here.
        final AbWheelView mWheelViewY = (AbWheelView) mDateView.findViewById(R.id.wheelView1);
        final AbWheelView mWheelViewM = (AbWheelView) mDateView.findViewById(R.id.wheelView2);
        final AbWheelView mWheelViewD = (AbWheelView) mDateView.findViewById(R.id.wheelView3);
        Button okBtn = (Button) mDateView.findViewById(R.id.okBtn);

        mWheelViewY.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));
        mWheelViewM.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));
        mWheelViewD.setCenterSelectDrawable(getResources().getDrawable(
                R.drawable.wheel_select));

        Calendar calendar = Calendar.getInstance();
        // The profile's date is used only when both it and mBirthday exist. For example,
        // "2023-04-05" splits into 2023, 4 and 5, since parseInt("04") is 4.
        if (mProfileForBaby != null && mBirthday != null) {
            // mBirthday must be a "year-month-day" string here. One with fewer than three parts
            // throws during setup.
            AbWheelUtil.initWheelDatePicker(null, mText, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, okBtn,
                    Integer.parseInt(mBirthday.split("-")[0]), Integer.parseInt(mBirthday.split("-")[1]), Integer.parseInt(mBirthday.split("-")[2]),
                    Integer.parseInt(mBirthday.split("-")[0]) - 2, 2, false
            );
        } else {
            // 考虑时区问题
            mBirthday = TimeZoneUtils.convertyymmddToString2(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
            AbWheelUtil.initWheelDatePicker(null, mText, mWheelViewY, mWheelViewM, mWheelViewD, okBtn, okBtn,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.YEAR) - 2, 2, false);
        }

        // A View keeps a single OnClickListener, so this handler replaces any that
        // initWheelDatePicker attached to okBtn and alone decides the result.
        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
                int indexYear = mWheelViewY.getCurrentItem();
                int indexMonth = mWheelViewM.getCurrentItem();
                int indexDay = mWheelViewD.getCurrentItem();

                // Month and day are zero-padded. For example, wheel items "2023", "4" and "5" give
                // "2023-04-05", which is also the text shown in the editor.
                mBirthday = String.format("%d-%02d-%02d",
                        Integer.parseInt(mWheelViewY.getAdapter().getItem(indexYear)),
                        Integer.parseInt(mWheelViewM.getAdapter().getItem(indexMonth)),
                        Integer.parseInt(mWheelViewD.getAdapter().getItem(indexDay)));
                edit_brith.setText(mBirthday);

            }
        });
    }

    /**
     * 初始化滚轮的数值
     */

    private void initWheelHeight(View mDataView1, ProfileForBaby mProfileForBaby) {
        final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
        // The wheel starts at 10, so an item's index is the height minus 10. A stored height of 52
        // selects index 42, and the default index 51 selects 61.
        mWheelView1.setAdapter(new AbNumericWheelAdapter(10, 90));
        mWheelView1.setCyclic(true);
        if (mProfileForBaby != null) {
            mWheelView1.setCurrentItem(mProfileForBaby.getHeight() - 10);
        } else {
            mWheelView1.setCurrentItem(51);
        }
        mWheelView1.setValueTextSize(35);
        mWheelView1.setLabelTextSize(35);
        mWheelView1.setLabelTextColor(0x80000000);
        mWheelView1
                .setCenterSelectDrawable(getResources().getDrawable(
                        R.drawable.wheel_select));

        final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
        List<String> data = new ArrayList<>();
        // The unit label follows the same rule as the editor text: the limi_value string for "us"
        // with isUseBoolean set, otherwise "cm ".
        if (able.equals("us") && isUseBoolean) {
            String inch = DravaFenApplication.INSTANCE.getResources().getString(R.string.limi_value);
            data.add(inch);
        } else {
            String getabuy = "cm ";
            data.add(getabuy);
        }

        mWheelView2.setAdapter(new AbStringWheelAdapter(data));
        mWheelView2.setCyclic(false);
        mWheelView2.setCurrentItem(1);

        mWheelView2.setValueTextSize(35);
        mWheelView2.setLabelTextSize(35);
        mWheelView2.setLabelTextColor(0x80000000);
        mWheelView2
                .setCenterSelectDrawable(getResources().getDrawable(
                        R.drawable.wheel_select));
        Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
                // The editor text is the value, a space and the unit item, such as "52 cm ". Only
                // the numeric item is parsed into height.
                String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " " + mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
                edit_height.setText(val);
                height = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
            }
        });
    }

    private void initWheelWeight(View mDataView1, ProfileForBaby mProfileForBaby) {
        final AbWheelView mWheelView1 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
        // The wheel starts at 2, so the index is the weight minus 2. A stored weight of 5 selects
        // index 3, and the default index 7 selects 9.
        mWheelView1.setAdapter(new AbNumericWheelAdapter(2, 15));
        mWheelView1.setCyclic(true);
        if (mProfileForBaby != null) {
            mWheelView1.setCurrentItem(mProfileForBaby.getWeight() - 2);
        } else {
            mWheelView1.setCurrentItem(7);
        }

        mWheelView1.setValueTextSize(35);
        mWheelView1.setLabelTextSize(35);
        mWheelView1.setLabelTextColor(0x80000000);
        mWheelView1
                .setCenterSelectDrawable(getResources().getDrawable(
                        R.drawable.wheel_select));

        final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView2);
        List<String> data = new ArrayList<>();
        String getabuy = DravaFenApplication.INSTANCE.getResources().getString(R.string.kg_value);
        data.add(getabuy);

        mWheelView2.setAdapter(new AbStringWheelAdapter(data));
        mWheelView2.setCyclic(false);
        mWheelView2.setCurrentItem(1);

        mWheelView2.setValueTextSize(35);
        mWheelView2.setLabelTextSize(35);
        mWheelView2.setLabelTextColor(0x80000000);
        mWheelView2
                .setCenterSelectDrawable(getResources().getDrawable(
                        R.drawable.wheel_select));
        Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
                String val = mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()) + " " + mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
                edit_weight.setText(val);
                // Only the numeric item is parsed into weight. The kg_value label only decorates
                // the editor text.
                weight = Integer.parseInt(mWheelView1.getAdapter().getItem(mWheelView1.getCurrentItem()));
            }
        });
    }

    private void initWheeldiapers(View mDataView1) {
        final AbWheelView mWheelView2 = (AbWheelView) mDataView1.findViewById(R.id.wheelView1);
        // The choices come from the info_baby_diaper_sizes string array. The chosen item is stored
        // unchanged as mDiaperSize and compared case-insensitively on Save.
        List<String> data = Arrays.asList(DravaFenApplication.INSTANCE.getResources().getStringArray(R.array.info_baby_diaper_sizes));
        mWheelView2.setAdapter(new AbStringWheelAdapter(data));
        mWheelView2.setCyclic(false);
        mWheelView2.setCurrentItem(1);
        mWheelView2.setValueTextSize(35);
        mWheelView2.setLabelTextSize(35);
        mWheelView2.setLabelTextColor(0x80000000);
        mWheelView2
                .setCenterSelectDrawable(getResources().getDrawable(
                        R.drawable.wheel_select));
        Button okBtn = (Button) mDataView1.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
                // The raw item is kept for the request, and the editor shows it after the mDiapers
                // prefix.
                mDiaperSize = mWheelView2.getAdapter().getItem(mWheelView2.getCurrentItem());
                String val = mDiapers + mDiaperSize;
                edit_diapers.setText(val);
            }
        });
    }

    /*
     * 调用系统的裁剪
     */

    private void startPhotoZoom(Uri uri) {

        // Starts the system crop action with a 1:1 aspect ratio and a 150 by 150 output.
        // return-data asks for the bitmap in the result extras that onActivityResult reads. On N
        // and later, read permission is granted for the content Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_ZOOM);
    }

    public Uri getImageContentUri(File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path. If found,
        // the content Uri is the images base Uri with the row id appended.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // If no row matches, a new row is inserted for a file that exists and its Uri is
            // returned. A missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
