/*
 * Builds a dialog text input: an EditText that is either prefilled with a name or shows a hint,
 * plus an optional clear button. Every text change is passed to a TextChangeListener if one is
 * set, and getData returns the field's current text. After setup, the soft keyboard is requested
 * 100 ms later on the main thread. The clear button can only appear after setDeleteEnabled(true)
 * is called, because the flag starts false and the prefill in the constructor runs before any
 * caller can change it.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.calverex.smart.uispecs.R;

/**
 * @des 输入内容管理类
 */
public class ContentInputManager extends IContentManager {

    String hint;
    String editName;
    private EditText mEtContent;
    private Button mButtonClear;

    /**
     * Because this starts false, the clear button is never made visible during construction.
     */
    private boolean deleteEnabled = false;

    public ContentInputManager(Context context, String hint, String name) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_input, null);
        this.hint = hint;
        this.editName = name;
        initView();
    }

    private void initView() {
        mEtContent = mContentView.findViewById(R.id.et_content);
        mButtonClear = mContentView.findViewById(R.id.btn_clear);

        // beforeTextChanged, onTextChanged and afterTextChanged all notify the listener, so one
        // edit reaches it three times, the first time with the text as it was before the change.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
                // The clear button follows the text only when enabled: it is hidden when the field
                // is empty and shown otherwise.
                if (deleteEnabled) {
                    if (TextUtils.isEmpty(s)) {
                        mButtonClear.setVisibility(View.GONE);
                    } else {
                        mButtonClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChange(mEtContent.getText().toString());
                }
            }
        });

        mButtonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher fires and, when enabled, hides the
                // button again.
                mEtContent.setText("");
            }
        });

        mEtContent.requestFocus();
        // When there is no name to edit, the hint shows and the clear button stays hidden.
        if (TextUtils.isEmpty(editName)) {
            mEtContent.setHint(hint);
            mButtonClear.setVisibility(View.GONE);
        } else {
            mEtContent.setText(editName);
            // Puts the cursor at the end of the prefill. For example, with "Lamp" the selection is
            // at index 4.
            mEtContent.setSelection(mEtContent.getText().toString().length());
            if (deleteEnabled) {
                mButtonClear.setVisibility(View.VISIBLE);
            }
        }
        // The application context is captured now, so the delayed call does not need the activity
        // reference later.
        final Handler handler = new Handler(activityWeakReference.get().getMainLooper());
        final Context applicationContext = activityWeakReference.get().getApplicationContext();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focus(applicationContext);
            }
        }, 100L);
    }

    /**
     * Does nothing if the field is null. Otherwise it asks the input method to show the keyboard
     * for the EditText that requestFocus targeted.
     */
    public void focus(Context context) {
        if (mEtContent != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEtContent, 0);
            }
        }
    }

    @Override
    public Object getData() {
        return mEtContent.getText().toString();
    }

    public interface TextChangeListener {
        void onTextChange(String msg);
    }

    /**
     * The listener can only be set after the constructor, so the prefill made by setText in
     * initView is never reported to it.
     */
    private TextChangeListener listener;

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With no name, the button is hidden. With a name and true, it is shown. With a name and
     * false, its visibility is left as it was.
     */
    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
        if (TextUtils.isEmpty(editName)) {
            mButtonClear.setVisibility(View.GONE);
        } else {
            if (deleteEnabled) {
                mButtonClear.setVisibility(View.VISIBLE);
            }
        }
    }
}
