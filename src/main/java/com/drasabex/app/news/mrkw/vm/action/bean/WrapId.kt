/*
 * Device identifiers, treated as empty only when both are null or empty.
 */
package com.drasabex.app.news.mrkw.vm.action.bean

data class WrapId(
  var oaid: String? = null,
  var imei: String? = null
) {
  fun isNullOrEmpty() = runCatching {
    oaid.isNullOrEmpty() && imei.isNullOrEmpty()
  }.getOrDefault(true)
}
