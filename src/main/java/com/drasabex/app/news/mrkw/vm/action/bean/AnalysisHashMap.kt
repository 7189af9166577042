/*
 * A string-only attribute map filled by chained append calls. A null value is stored as the text
 * "null".
 */
package com.drasabex.app.news.mrkw.vm.action.bean

class AnalysisHashMap: HashMap<String, String>() {

    fun append(key: String, value: Any?): AnalysisHashMap {
        put(key,value?.toString() ?: "null")
        return this
    }

    companion object{
        @JvmStatic
        fun get() = AnalysisHashMap()
    }
}
