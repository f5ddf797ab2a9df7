/*
 * Shows one question at a time from a list that is either restored from MMKV or loaded from a raw
 * JSON resource and shuffled. Previous and next buttons wrap around at both ends of the list. The
 * list and the current index are saved together on pause and on confirmed exit, so a later launch
 * resumes the same shuffled order at the same position. onCreate binds the views before loadData
 * and showData run, and showData needs index to lie inside the list.
 */
package com.braderen.words.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tencent.mmkv.MMKV
import com.braderen.baselib.base.BaseLibActivity
import com.braderen.baselib.base.BaseLibApp
import com.braderen.baselib.utils.ToastUtil
import com.braderen.words.BuildConfig
import com.braderen.words.R
import com.braderen.words.bean.QuestionBean
import com.braderen.words.bean.QuestionListBean
import com.braderen.words.utils.ReadUtil

class MainActivity : BaseLibActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private var questionList: ArrayList<QuestionBean> = ArrayList()
    /**
     * The button handlers keep this within 0..size-1 before showData reads it.
     */
    private var index: Int = 0
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private var firstTime: Long = 0

    private fun loadData() {
        val mmkv = MMKV.defaultMMKV()
        val listStr = mmkv.decodeString("question")
        // A saved list takes priority over the raw resource, so the shuffle happens only when
        // nothing has been saved yet.
        if (!listStr.isNullOrEmpty()) {
            val data = GsonUtils.fromJson<QuestionListBean>(listStr, QuestionListBean::class.java)
            questionList = data
            index = mmkv.decodeInt("questionIndex")
        } else {
            index = 0
            val rawData = ReadUtil.getRaw(this@MainActivity, R.raw.data)
            val data = GsonUtils.fromJson<QuestionListBean>(rawData, QuestionListBean::class.java)
            CollectionUtils.shuffle(data)
            questionList = data
        }
    }

    private fun saveUserData() {
        val mmkv = MMKV.defaultMMKV()
        // An empty list is never written, so it can't replace a stored list.
        if (questionList.isNotEmpty()) {
            mmkv.encode("question", GsonUtils.toJson(questionList))
            mmkv.encode("questionIndex", index)
        }
    }

    private fun showData() {
        val questionBean = questionList[index]
        tvTitle.text = questionBean.title
        tvContent.text = questionBean.content
    }

    private fun showNext() {
        index++
        showData()
    }

    override fun onBackPressed() {
        // A second press within 2000 ms of the hint exits. A slower press just shows the hint
        // again and restarts the window.
        if ((System.currentTimeMillis() - firstTime) > 2000) {
            ToastUtil.show(this, "再次点击返回键退出")
            firstTime = System.currentTimeMillis()
        } else {
            // Progress is saved before the app tasks are removed and System.exit ends the process.
            saveUserData()
            val am: ActivityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTaskList: MutableList<ActivityManager.AppTask> = am.appTasks
            for (taskInfo: ActivityManager.AppTask in appTaskList) {
                taskInfo.finishAndRemoveTask()
            }
            System.exit(0)
            finish()
            super.onBackPressed()
        }

    }

    override fun onPause() {
        super.onPause()
        // The process may be killed once the app is in the background, so progress is saved here.
        saveUserData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        findViewById<TextView>(R.id.tvXy).setOnClickListener {
            WebViewActivity.starAction(this@MainActivity,"用户协议",BaseLibApp.getServiceUrl())
        }
        findViewById<TextView>(R.id.tvZc).setOnClickListener {
            WebViewActivity.starAction(this@MainActivity,"隐私政策",BaseLibApp.getPrivacyUrl())
        }
        findViewById<TextView>(R.id.tvPrevious).setOnClickListener {
            // Example with 5 questions: pressing previous at index 0 jumps to index 4.
            if (index > 0) {
                index--
            } else {
                index = questionList.size-1
            }
            showData()
        }
        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            if (index >= questionList.size-1) {
                // showNext() increments, so wrapping lands on the first question
                index = -1
            }
            showNext()
        }
        val tvNo = findViewById<TextView>(R.id.tvNo)
        tvNo.text = BuildConfig.APP_RECORD_NO
        tvNo.setOnClickListener {
            WebViewActivity.starAction(this@MainActivity,"ICP备案","https://beian.miit.gov.cn")
        }
        loadData()
        showData()
    }

}
