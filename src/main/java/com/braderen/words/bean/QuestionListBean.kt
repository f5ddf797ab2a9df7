/*
 * Gives Gson a concrete list type to parse arrays of questions into.
 */
package com.braderen.words.bean

import androidx.annotation.Keep

@Keep
class QuestionListBean : ArrayList<QuestionBean>(){
}
