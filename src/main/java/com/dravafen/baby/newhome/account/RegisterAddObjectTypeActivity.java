/*
 * Shows a registration screen, titled with the add_single string and with a back control, whose
 * two images open different pages through DRouter: one goes to the add-child registration page,
 * the other to the custom-room page.
 */
package com.dravafen.baby.newhome.account;

import android.os.Bundle;
import android.view.View;

import com.didi.drouter.api.DRouter;
import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityRegisterAddTypeBinding;

public class RegisterAddObjectTypeActivity extends BaseActivity {

    private ActivityRegisterAddTypeBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterAddTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.add_single));
        showBack(true);
        binding.ivAddChild.setOnClickListener(v -> {
            DRouter.build("/register/addChild")
                    .start(this);
        });

        binding.ivAddCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFromRegister extra is set to true so the custom-room page receives this
                // flag, while the add-child route carries no extras.
                DRouter.build("/account/addCustomRoom")
                        .putExtra("isFromRegister",true)
                        .start(RegisterAddObjectTypeActivity.this);
            }
        });
    }
}
