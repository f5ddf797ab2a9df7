/*
 * Gates the main screen behind two MMKV flags: one records that the protocol dialog was accepted,
 * the other that the user tapped login with the agreement box ticked. onCreate wires the buttons
 * and shows the protocol dialog when no agreement is stored yet. onResume then either forwards
 * straight to MainActivity when the login flag is set, or shows the login area.
 */
package com.braderen.words.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.braderen.baselib.base.BaseLibActivity
import com.braderen.baselib.base.BaseLibApp
import com.braderen.baselib.utils.ToastUtil
import com.braderen.words.MyApplication
import com.braderen.words.R
import com.braderen.words.common.Constants
import com.braderen.words.dialog.UserProtocolDialog

class SplashActivity : BaseLibActivity() {

    private var userProtocolDialog: UserProtocolDialog? = null

    private lateinit var lnlLogin: LinearLayout

    /**
     * Declining the dialog finishes this activity. Accepting stores the agreement flag first and
     * only then calls initThirdPlatform.
     */
    private fun checkProtocolAgree() {
        // 判断服务条款是否同意
        val protocolAgree = MMKV.defaultMMKV().decodeBool(Constants.SP_APP_USER_PROTOCOL_AGREE)
        if (!protocolAgree) {
            userProtocolDialog = UserProtocolDialog()
            userProtocolDialog?.setOnDialogListener(object : UserProtocolDialog.OnDialogListener {
                override fun onOk(confirmed: Boolean) {
                    MMKV.defaultMMKV().encode(Constants.SP_APP_USER_PROTOCOL_AGREE, true)
                    MyApplication.getInstance().initThirdPlatform()
                }

                override fun onCancel() {
                    finish()
                }

            })
            userProtocolDialog?.show(supportFragmentManager, "")
        }
    }

    private fun gotoMainPage() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    /**
     * Runs after onCreate, so lnlLogin is already bound here. Once the login flag is set, every
     * later launch skips the login area.
     */
    override fun onResume() {
        super.onResume()
        // 检查是否登录
        val loginStatus = MMKV.defaultMMKV().decodeBool(Constants.SP_LOGIN_STATUS, false)
        if (loginStatus) {
            lnlLogin.visibility = View.INVISIBLE
            gotoMainPage()
        } else {
            lnlLogin.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        lnlLogin = findViewById(R.id.lnl_login)
        val cbAgree = findViewById<CheckBox>(R.id.cb_agree)
        findViewById<ImageView>(R.id.img_login).setOnClickListener {
            // 是否同意服务条款或隐私政策
            if (cbAgree.isChecked) {
                // The flag is stored before leaving, which lets onResume skip this screen on the
                // next launch.
                MMKV.defaultMMKV().encode(Constants.SP_LOGIN_STATUS, true)
                gotoMainPage()
            } else {
                ToastUtil.show(this@SplashActivity, "请先同意用户协议与隐私政策")
            }
        }
        findViewById<TextView>(R.id.tvXy).setOnClickListener {
            WebViewActivity.starAction(this@SplashActivity,"用户协议",BaseLibApp.getServiceUrl())
        }
        findViewById<TextView>(R.id.tvZc).setOnClickListener {
            WebViewActivity.starAction(this@SplashActivity,"隐私政策",BaseLibApp.getPrivacyUrl())
        }
        checkProtocolAgree()
    }

}
