/*
 * Builds a conversion report for the remote log endpoint in HOST and PATH, and hands it to the app
 * repository. Construction runs the whole build. initParams picks the customer id, conversion type
 * and keys from the channel and the mapped data type. buildParams and buildMap collect URL-encoded
 * key=value pairs in mParamsMap, while buildJson fills mParamsJson. For raw data types 1 and 2,
 * the pairs are joined, MD5-signed, XOR-encrypted and Base64-encoded into a URL stored in the
 * JSON. request() later sends mParamsJson, so it relies on the constructor having finished.
 */
package com.drasabex.app.news.mrkw.vm.action.market

import android.text.TextUtils
import com.google.gson.JsonObject
import com.drasabex.app.news.lib_base.utils.BuildHolder
import com.drasabex.app.news.lib_base.utils.DeviceUtils
import com.drasabex.app.news.mrkw.app.Injection
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.vm.action.bean.WrapId
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import logging.AppLogger
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Date
import org.apache.commons.codec.binary.Base64

class MarketMiActiveClient(
    val wrapId: WrapId,
    val dataType: Int
) : AbsMarketCallbackHelper() {
    /**
     * Pairs stay in the order buildMap is called, and they form the signed query string, so
     * reordering the calls changes the signature. Entries are only appended, so building twice on
     * one instance would duplicate them.
     */
    private val mParamsMap = arrayListOf<String>()
    /**
     * Body that request() sends. A later addProperty with the same key replaces the earlier value,
     * as with the second dataType write.
     */
    private val mParamsJson = JsonObject()


    // 1.小米
    private val HOST = "http://trail.e.mi.com"
    private val PATH = "/global/log"

    private var ip: String = "127.0.0.1"
    private var oaid: String? = ""
    private var imei: String? = ""
    private var ua: String =
        "Mozilla/5.0 (Linux; U; Android 7.0; zh-CN; Nexus 5X Build/NRD90M) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/40.0.2214.89 UCBrowser/11.4.5.937 Mobile Safari/537.36"

    /**
     * Every step runs inside one runCatching, so an exception stops the remaining steps. Whatever
     * mParamsJson already holds is still returned as a string, so the result is never null.
     */
    private fun buildBodyJson(wrapId: WrapId, dataType: Int): String? {
        runCatching {
            initParams(wrapId, dataType)
            // IMEI && oaid
            buildParams("imei", imei)
            buildParams("oaid", oaid)
            // common
            buildMap("convTime", convTime.toString())
            buildMap("client_ip", DeviceUtils.getNetworkIp())
            buildMap("ua", ua)

            // Checks the raw dataType, not the mapped value used in initParams; only these two
            // values get a signed URL.
            if (dataType == 1 || dataType == 2) {
                buildJson("dataType", getDataType(dataType))
                queryString = java.lang.String.join("&", mParamsMap)
                // The signed text is signKey, '&', then the whole query string URL-encoded again.
                // For example, key K and query a=1&b=2 give K&a%3D1%26b%3D2.
                property = signKey + '&' + URLEncoder.encode(queryString, "UTF-8")
                signature = getMd5Digest(property)
                baseData = "$queryString&sign=$signature"
                finalInfo = encrypt(baseData, encryptKey)
                finalUrl = (
                        HOST + PATH + "?appId=" + URLEncoder.encode(appId.toString(), "UTF-8")
                                + "&info=" + URLEncoder.encode(finalInfo, "UTF-8")
                                + "&conv_type=" + URLEncoder.encode(convType, "UTF-8")
                                + "&customer_id=" + URLEncoder.encode(customerId.toString(), "UTF-8")
                        )
                buildJson("finalUrl", finalUrl)
            }
            // Read at build time, separately from convTime, which was fixed at construction.
            buildJson("timestamp", System.currentTimeMillis())
            buildJson("pkg", BuildHolder.APPLICATION_ID)
            buildJson("dataType", getDataType(dataType))
            buildJson("channel", getChannel())
            buildJson("type", 0)
            buildJson("appType", 1)
            AppLogger.log("mParamsJson.toString() = $mParamsJson")
        }.getOrNull()
        return mParamsJson.toString()
    }

    /**
     * Adds only String, Number and Boolean values; null and any other type are dropped without
     * notice.
     */
    private fun buildJson(kay: String, value: Any?) {
        runCatching {
            if (value != null) {
                when (value) {
                    is String -> {
                        mParamsJson.addProperty(kay, value)
                    }

                    is Number -> {
                        mParamsJson.addProperty(kay, value)
                    }

                    is Boolean -> {
                        mParamsJson.addProperty(kay, value)
                    }

                    else -> {

                    }
                }
            }

        }
    }

    /**
     * Only the value is URL-encoded as UTF-8, not the key; a null value adds nothing.
     */
    private fun buildMap(kay: String, value: String?) {
        runCatching {
            if (value != null) {
                mParamsMap.add(kay + '=' + URLEncoder.encode(value, "UTF-8"))
            }
        }
    }

    private fun buildParams(kay: String, value: String?) {
        runCatching {
            buildJson(kay, value)
            buildMap(kay, value)
        }
    }

    /**
     * XORs each character code with the key character at i modulo the key length, keeps the low 8
     * bits, Base64-encodes, and strips CR and LF. For example, a 5-char text with a 3-char key
     * uses key chars 0,1,2,0,1, and 'a' (97) with 'b' (98) gives byte 3. Returns null when either
     * string is null or empty, or on any exception.
     */
    private fun encrypt(str: String?, skey: String?): String? {
        return runCatching {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(skey)) {
                val strArray: CharArray = str!!.toCharArray()
                val keyArray: CharArray = skey!!.toCharArray()
                val resultData = ByteArray(strArray.size)
                for (i in strArray.indices) {
                    val s = strArray[i]
                    val skeyChar = keyArray[i % keyArray.size]
                    resultData[i] = s.code.xor(skeyChar.code).toByte()
                }
                String(Base64.encodeBase64(resultData), StandardCharsets.UTF_8).replace("\r", "")
                    .replace("\n", "")
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * Signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger drops,
     * so the result is always 32 lowercase hex digits. Any failure, including null input, yields
     * an empty string.
     */
    private fun getMd5Digest(str: String?): String {
        return runCatching {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(str!!.toByteArray(Charset.forName("UTF-8")))
            val bigint = BigInteger(1, md5.digest())
            String.format("%1\$032x", *arrayOf<Any>(bigint))
        }.getOrElse {
            it.printStackTrace()
            ""
        }
    }

    /**
     * Set only by initParams; both stay empty when the mapped data type is neither 1 nor 4.
     */
    private var signKey: String = ""
    private var encryptKey: String = ""
    /**
     * Intermediate values of the signing chain, written only in buildBodyJson.
     */
    private var baseData: String? = null
    private var signature: String? = null
    private var property: String? = null
    private var queryString: String? = null
    private var finalInfo: String? = null
    private var finalUrl: String? = null

    /**
     * The channel picks the customer id. Within each branch, mapped type 1 or 4 picks the keys and
     * convType; any other value leaves convType at its default.
     */
    private fun initParams(wrapId: WrapId, dataType: Int) {
        runCatching {
            oaid = wrapId.oaid
            imei = wrapId.imei

            // Exact match, unlike the prefix check in ServerActiveClient, so other channels
            // starting with xiaomi take the else branch.
            if (ChannelHelper.getChannel() == "xiaomiads") {
                customerId = 377652
                if (getDataType(dataType) == 1) {
                    signKey = "ADS_ACTIVE_SIGN_KEY"
                    encryptKey = "ADS_ACTIVE_ENCRYPT_KEY"
                    convType = "APP_ACTIVE_NEW"
                }
                if (getDataType(dataType) == 4) {
                    signKey = "ADS_RETENTION_SIGN_KEY"
                    encryptKey = "ADS_RETENTION_ENCRYPT_KEY"
                    convType = "APP_RETENTION"
                }
            } else {
                customerId = 375972
                if (getDataType(dataType) == 1) {
                    signKey = "ACTIVE_SIGN_KEY"
                    encryptKey = "ACTIVE_ENCRYPT_KEY"
                    convType = "APP_ACTIVE_NEW"
                }
                if (getDataType(dataType) == 4) {
                    signKey = "RETENTION_SIGN_KEY"
                    encryptKey = "RETENTION_ENCRYPT_KEY"
                    convType = "APP_RETENTION"
                }
            }
        }
    }

    /**
     * Fixed when the instance is created, so the reported convTime is construction time.
     */
    private var convTime = Date().time
    private var convType: String = "APP_ACTIVE_NEW"
    private var appId: Long = 1533618 // 小米应用id
    private var customerId: Int = 375972 // 小米客户id

    /**
     * Sends mParamsJson as filled by the constructor; the body field is not used here.
     */
    suspend fun request(): ActiveResp? {
        return Injection.provideDemoRepository().getMiCallback(mParamsJson)
    }

    private var adId: Long = 0

    private var body: String = ""

    override fun buildRequestParams(): String {
        return buildBodyJson(wrapId, dataType) ?: ""
    }

    /**
     * Declared after every field, so their initializers have already run when the build starts.
     * Placed above them, the build would read JVM default values, and the later initializers would
     * overwrite what it set.
     */
    init {
        body = buildRequestParams()
    }

}
