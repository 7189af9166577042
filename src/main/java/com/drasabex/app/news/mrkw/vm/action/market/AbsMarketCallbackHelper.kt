/*
 * Base for market-channel callback clients. It maps the build's channel name to a numeric channel
 * code and a requested data type to a server code, while subclasses supply the request parameters.
 */
package com.drasabex.app.news.mrkw.vm.action.market

import com.drasabex.app.news.infostream.business.helper.ChannelHelper

abstract class AbsMarketCallbackHelper {

    open fun buildUrl(): String? {
        return null
    }

    abstract fun buildRequestParams(): String?
    
    // 0自然量 1是oppo 2小米 3是 oppo ads 4是 vivo 5是 vivo ads 6是  huawei 7是 huawei ads 9是 小米 ads
    val dayKV = hashMapOf(
        1 to 1, 2 to 4, 3 to 9,
        4 to 10, 5 to 11, 6 to 12,
        7 to 13,8 to 101)

    /**
     * Unknown channels and the natural channel give 0, and lenovo gives 8.
     */
    fun getChannel(): Int {
        return when (ChannelHelper.getChannel()) {
            "oppo"->{
                1
            }
            "xiaomi"->{
                2
            }
            "oppoads"->{
                3
            }
            "vivo"->{
                4
            }
            "vivoads"->{
                5
            }
            "huawei"->{
                6
            }
            "huaweiads"->{
                7
            }
            "xiaomiads"->{
                9
            }
            "lenovo"->{
                8
            }
            else -> {
                0
            }
        }
    }

    /**
     * Unmapped types fall back to the entry for 8. For example, 2 gives 4, while 0 or 20 give 101.
     */
    fun getDataType(dataType: Int): Int? {
       return if(dayKV.containsKey(dataType)){
           dayKV[dataType]
        }else{
            dayKV[8]
        }
    }
    
}
