/*
 * Shows a full-width agreement dialog whose body text has two tappable spans that open web pages,
 * and whose two buttons close it and report accept or decline to an optional listener. initView
 * binds the lateinit views that initData and initListener then use, so it has to run before them.
 * If no listener is set, the buttons only close the dialog.
 */
package com.braderen.words.dialog

import android.content.DialogInterface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braderen.baselib.base.BaseDialogFragment
import com.braderen.baselib.base.BaseLibApp
import com.braderen.words.R
import com.braderen.words.ui.WebViewActivity
import com.braderen.words.utils.CommonUtil

class UserProtocolDialog : BaseDialogFragment(), DialogInterface {

    lateinit var tvDlgTitle: TextView
    lateinit var tvDlgContent: TextView

    lateinit var btnMain: Button
    lateinit var btnSecond: Button

    var dialogListener: OnDialogListener? = null

    override fun getDialogWidth(): Int {
        // 屏宽 - （外边距 * 2）
        return CommonUtil.getScreenWidth(requireActivity()) - CommonUtil.dip2px(
            requireActivity(),
            32f
        )
    }

    override fun initContentView(): Int {
        return R.layout.user_protocol_dialog
    }

    override fun initView() {
        removeKeyListener()

        tvDlgTitle = mContentView.findViewById(R.id.tv_dlg_title)
        tvDlgContent = mContentView.findViewById(R.id.tv_dlg_content)

        btnMain = mContentView.findViewById(R.id.btn_main)
        btnSecond = mContentView.findViewById(R.id.btn_second)
    }

    override fun initData() {
        // Both link spans start at fixed offsets into the protocol text, shifted by the length of
        // the app name, and each covers 6 characters. If the string resource or the app name
        // changes, these numbers must be rechecked. The text must also be at least privacyStart +
        // 6 characters long, or setSpan throws.
        val userServiceStart = 111 + getString(R.string.app_name).length
        val privacyStart = 118 + getString(R.string.app_name).length
        // Html.fromHtml turns the resource markup into styled text first, so the offsets count
        // displayed characters, not raw tags.
        val myClickableText = SpannableString(
            Html.fromHtml(getString(R.string.mos_login_protocol_content))
        )
        myClickableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.starAction(activity,"",BaseLibApp.getServiceUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除超链接的下划线
                ds.linkColor = ContextCompat.getColor(requireContext(), R.color.color_333333) // 文本的颜色
            }
        }, userServiceStart, userServiceStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        myClickableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.starAction(activity,"",BaseLibApp.getPrivacyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除超链接的下划线
                ds.linkColor = ContextCompat.getColor(requireContext(), R.color.color_333333) // 文本的颜色
            }
        }, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvDlgContent.text = myClickableText
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // never fire.
        tvDlgContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        // Dismisses before notifying, and always passes true as the confirmation flag.
        btnMain.setOnClickListener {
            dismiss()
            dialogListener?.onOk(true)
        }

        btnSecond.setOnClickListener {
            dismiss()
            dialogListener?.onCancel()
        }
    }

    fun setOnDialogListener(diaListener: OnDialogListener) {
        dialogListener = diaListener
    }

    /**
     * Closing through the DialogInterface contract dismisses the dialog the same way the buttons
     * do, but never calls the listener.
     */
    override fun cancel() {
        dismiss()
    }

    interface OnDialogListener {
        fun onOk(confirmed: Boolean)
        fun onCancel()
    }
}
