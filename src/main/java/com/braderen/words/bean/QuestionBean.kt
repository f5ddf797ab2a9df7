/*
 * Holds one question's title and content, kept intact for JSON mapping.
 */
package com.braderen.words.bean

import androidx.annotation.Keep

@Keep
class QuestionBean(var title:String, var content:String){
}
