/*
 * Shows the account-deletion screen and, on tap, asks the server through AccountModel to delete
 * the account. When that call emits a response, the local login record and stored user info are
 * cleared on an IO thread before results move to the main thread. On success the user is sent to
 * GuideActivity and this screen finishes; on failure an error toast is shown. Other screens open
 * it through start.
 */
package com.dravafen.baby.setting.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.GuideActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.service.UserService
import com.dravafen.baby.layout.databinding.ActivityDeleteAccountBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ctvTitle.tvTitle.text = getString(R.string.delete_account_title)
        binding.ctvTitle.tvRight.visibility = View.GONE
        binding.ctvTitle.imgvBack.setVisibility(View.VISIBLE)

        //注销
        binding.tvDelete.setOnClickListener {
            // Both onSuccess and onFail call stopLoading, so the indicator started here is
            // dismissed on either outcome.
            startLoading(getString(R.string.deleting))
            // The cleanup in doOnNext runs only when the request emits a response, so an error
            // from the request leaves the stored login in place.
            AccountModel().deleteAccount()
                .observeOn(Schedulers.io())
                .doOnNext {
                    //删除本地记录
                    UserService.INSTANCE.deleteCurrentLogin()
                    AccountModel.clearUserInfoAfterLogout()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {

                    override fun onSuccess(t: BaseResponse?) {
                        Log.i(TAG, "onResponse: 注销账户成功")
                        stopLoading()
                        ToastUtil.showSuccess(getString(R.string.deleted_successfully))
                        GuideActivity.start2BeTaskRoot(this@DeleteAccountActivity)
                        finish()
                    }

                    override fun onFail(e: ApiException?) {
                        Log.e(TAG, "onError: 注销账户失败", e)
                        stopLoading()
                        ToastUtil.showError(e?.displayMessage)
                    }
                })
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }
}
