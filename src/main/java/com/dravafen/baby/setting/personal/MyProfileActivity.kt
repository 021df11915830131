/*
 * Shows the signed-in user's profile for editing and saves the changes to the server. On create it
 * attaches the listeners, then fills the fields from the current user held by UserViewModel. A
 * shared TextWatcher enables Save only while name, birthday and gender are all filled. Birthday
 * and gender open picker popups when they gain focus, and a photo chosen through the image dialog
 * arrives in takeSuccess and is kept in picPath. Save builds a parameter map from the fields and
 * picPath and sends it; on success the same values are copied into the cached user before the
 * screen closes.
 */
package com.dravafen.baby.setting.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jph.takephoto.model.TResult
import com.dravafen.baby.R
import com.dravafen.baby.db.entity.UserEntity
import com.dravafen.baby.dialog.DateSelectDialog
import com.dravafen.baby.dialog.GenderSelectDialog
import com.dravafen.baby.dialog.ImgSelectDialog
import com.dravafen.baby.layout.databinding.ActivityMyProfileBinding
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.setting.base.BaseTakePhotoActivity
import com.dravafen.baby.setting.personal.account.AccountActivity
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.dravafen.baby.net.base.UISafeBaseObserver
import androidx.lifecycle.LifecycleOwner

class MyProfileActivity : BaseTakePhotoActivity() {
    private lateinit var binding: ActivityMyProfileBinding
    private lateinit var userBean: UserEntity
    /**
     * Holds either the stored avatar web address from the user or, after a new pick, a local
     * compressed file path; obtainParams tells the two apart by whether the text contains "http".
     */
    private var picPath: String? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyProfileActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.my_profile))
        binding.ctvTitle.tvRight.visibility = View.VISIBLE
        binding.ctvTitle.tvRight.text = getString(R.string.save)
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE
        // TYPE_NULL keeps the soft keyboard from opening, so focusing these fields only opens
        // their picker popups.
        binding.etBirthday.inputType = InputType.TYPE_NULL
        binding.etGender.inputType = InputType.TYPE_NULL

        // Listeners go on first so the setText calls in initUserData pass through the text
        // watcher, which sets Save's enabled state from the loaded values.
        initListener()
        initUserData()
    }

    /**
     * Values are trimmed before the check, so a name of only spaces counts as empty and keeps Save
     * disabled.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.ctvTitle.tvRight.isEnabled = !StringUtil.isEmpty(binding.etName.text.toString().trim())
                    && !StringUtil.isEmpty(binding.etBirthday.text.toString().trim())
                    && !StringUtil.isEmpty(binding.etGender.text.toString().trim())
        }
    }

    private fun initListener() {
        binding.ivAvatar.setOnClickListener {
            // Asks for one square, cropped image; the picked file comes back through takeSuccess.
            ImgSelectDialog.Builder(this, this)
                .setCrop(true)
                .setLimit(1)
                .setSquare(true)
                .create().show()
        }

        //生日选择
        binding.etBirthday.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The current text is passed as the initial value and a pick overwrites the field;
                // the second callback moves focus to gender, which opens the gender picker through
                // that field's focus listener.
                DateSelectDialog(this, binding.etBirthday.text.toString(), { s ->
                    binding.etBirthday.setText(s)
                }, {
                    binding.etGender.requestFocus()
                }).setTitle(getString(R.string.your_birthdate)).showPopupWindow()
            }
        }

        //性别选择
        binding.etGender.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The second callback sends focus back to birthday, which opens the date picker
                // again through its focus listener.
                GenderSelectDialog(this, false, binding.etGender.text.toString(), { s ->
                    binding.etGender.setText(s)
                }, {
                    binding.etBirthday.requestFocus()
                }).showPopupWindow()
            }
        }
        //登出
        binding.tvLoginOut.setOnClickListener { AccountActivity.logout(this) }
        binding.ctvTitle.tvRight.setOnClickListener {
            updateUserInfo()
        }
        binding.ckvModifyPwd.setOnClickListener {
            ChangePasswordActivity.start(this)
        }
        binding.ckvDeleteAccount.setOnClickListener {
            DeleteAccountActivity.start(this)
        }
        binding.etName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) hideKeyboard()
            // Returning false leaves the IME action unconsumed, so the default handling still runs
            // after the keyboard is hidden.
            return@setOnEditorActionListener false
        }

        binding.etName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etName.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        binding.etName.addTextChangedListener(textWatcher)
        binding.etGender.addTextChangedListener(textWatcher)
        binding.etBirthday.addTextChangedListener(textWatcher)
    }

    private fun initUserData() {
        // The !! makes this throw if no user is loaded, so the screen needs a current user before
        // it opens.
        userBean = UserViewModel.getInstance().currentUser!!
        picPath = userBean.avatar
        if (!StringUtil.isEmpty(picPath)) {
            // Skipping Glide's disk cache makes the avatar load from its source instead of a copy
            // cached on disk earlier.
            Glide.with(this).load(picPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.ic_default_head_photo)
                .into(binding.ivAvatar)
        }
        // Without a nickname, the part of the email before "@" is shown; with no email either, the
        // name stays null and the field is left empty.
        val name = if (userBean.nickname.isNullOrEmpty()) userBean.email?.split("@")?.get(0)
        else userBean.nickname
        binding.tvUserName.text = name
        binding.etName.setText(name)
        binding.tvEmail.text = userBean.email
        userBean.birthday?.apply {
            if (!StringUtil.isEmpty(this)) {
                binding.etBirthday.setText(this)
            }
        }
        userBean.gender?.apply {
            // Stored codes are "1" for male and "2" for female; any other value leaves the gender
            // field empty and Save disabled.
            if ("1" == this) {
                binding.etGender.setText(resources.getString(R.string.gender_male))
            } else if ("2" == this) {
                binding.etGender.setText(resources.getString(R.string.gender_female))
            }
        }
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            val originalPath = result.image.originalPath
            val compressPath = result.image.compressPath
            Log.e("aoms", "origin:$originalPath compress:$compressPath")
            val builder = Glide.with(this).load(compressPath)
            builder.into(binding.ivAvatar)
            // A compressed local path contains no "http", so obtainParams will include it as a new
            // avatar.
            picPath = compressPath
        }
    }

    private fun updateUserInfo() {
        val params = obtainParams()
        if (params.isEmpty()) {
            return
        }
        startLoading(getString(R.string.saving))
        UserViewModel.getInstance().updateUserProfile(params).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
            override fun onSuccess(response: BaseResponse?) {
                Log.i(this@MyProfileActivity.TAG, "onResponse: 修改用户信息成功")
                // The cached entity takes the values just saved and is stored again through
                // updateUser.
                userBean.avatar = picPath
                userBean.nickname = binding.etName.text.toString()
                userBean.gender = getGender()
                userBean.birthday = binding.etBirthday.text.toString()
                UserViewModel.getInstance().updateUser(userBean)
                // A new photo is stored above as its local file; reading the user back stores the
                // web address the server keeps it under, so the next save doesn't send it again.
                UserViewModel.getInstance().getUserInfo().subscribe()
                stopLoading()
                ToastUtil.showSuccess(getString(R.string.sava_success))
                // Only success closes the screen; onFail keeps it open with the entered values for
                // another try.
                finish()
            }

            override fun onFail(e: ApiException?) {
                Log.e(this@MyProfileActivity.TAG, "onError: 修改用户信息报错", e)
                stopLoading()
                ToastUtil.showError(e?.displayMessage)
            }
        })
    }

    private fun obtainParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        // A web address means the avatar is unchanged and it is left out; a local path from
        // takeSuccess means a new photo to upload.
        if (!TextUtils.isEmpty(picPath)
            && !picPath!!.contains("http")
        ) { //判断图片是否修改
            params["avatar"] = picPath!!
        }
        params["nickname"] = binding.etName.text.toString().trim()
        params["gender"] = getGender()
        val birthday = binding.etBirthday.text.toString().trim()
        if (birthday.isNotEmpty()) {
            params["birthday"] = birthday
            // The birthday text is parsed with the pattern MM-dd-yyyy, so the picker's text must
            // use that form; the parsed value is sent as a string beside the text.
            params["birthday_int"] = DateUtil.getJodaTimeStampByFormat(birthday, "MM-dd-yyyy").toString()
        }
        return params
    }

    private fun getGender() : String {
        // Only the exact male label gives "1"; any other text, including an empty field, gives
        // "2".
        return if (TextUtils.equals(binding.etGender.text.toString().trim(), resources.getString(R.string.gender_male)))
            "1" else "2"
    }
}
