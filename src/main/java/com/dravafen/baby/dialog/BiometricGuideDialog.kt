/*
 * Bottom dialog fragment that offers biometric login. The caller sets the listeners, then shows
 * it. onCreateView styles the window and wires the two buttons, and onDismiss passes every close
 * on to the dismiss listener.
 */
package com.dravafen.baby.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dravafen.baby.layout.databinding.LayoutBiometricGuideBinding

/**
 * Offers to turn on biometric login. OK closes the dialog and runs the listener (which starts the
 * biometric prompt); close only closes it. The dismiss listener runs however it is closed.
 */
class BiometricGuideDialog : DialogFragment() {
    private lateinit var binding: LayoutBiometricGuideBinding
    /**
     * Both listeners live only in memory. If the system recreates this fragment, for example after
     * a configuration change, they are gone and the buttons only close the dialog.
     */
    private var listener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be dropped before the dialog gets its content view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            val params = window.attributes
            // Spans the full width, takes only the height of its content and sits at the bottom of
            // the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        binding = LayoutBiometricGuideBinding.inflate(inflater, container, false)
        binding.btnOk.setOnClickListener {
            // Dismissing first means the dialog is already closing when the listener starts the
            // prompt.
            dismiss()
            listener?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
