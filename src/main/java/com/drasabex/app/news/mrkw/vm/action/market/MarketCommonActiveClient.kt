/*
 * Builds and sends a signed activation callback for the current market channel. Construction
 * captures a timestamp and fills the JSON body once, holding the chosen device identifier both
 * AES-encrypted and in plain form. request() then signs that body and posts it to the repository
 * endpoint that matches the channel. The string used for the signature and the JSON object sent
 * hold the same content, so the body must be built before any header is made.
 */
package com.drasabex.app.news.mrkw.vm.action.market

import com.google.gson.JsonObject
import com.drasabex.app.news.lib_base.utils.BuildHolder
import com.drasabex.app.news.mrkw.app.Injection
import com.drasabex.app.news.mrkw.entity.ActiveResp
import com.drasabex.app.news.mrkw.vm.action.bean.WrapId
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import org.apache.commons.codec.digest.DigestUtils
import logging.AppLogger
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Base64

class MarketCommonActiveClient(val dataType: Int, val wrapId: WrapId) : AbsMarketCallbackHelper() {

    private val mParamsJson = JsonObject()
    private val KEY = "YOUR_AES_KEY_BASE64"
    private val SALT = "YOUR_SIGN_SALT"
    /**
     * Fixed at construction, so the body's timestamp field and the header timestamp match and feed
     * the same signature.
     */
    private val timestamp = System.currentTimeMillis()
    private var paramsJson = ""

    /**
     * This block must stay after the field declarations above. Kotlin runs initializers in
     * declaration order, so moving it earlier would build the body before mParamsJson, KEY and
     * timestamp are initialized.
     */
    init {
        runCatching {
            paramsJson = buildRequestParams()
        }
    }

    private fun buildHeaderMap(): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        runCatching {
            AppLogger.debug("buildHeaderMap() paramsJson = $paramsJson")
            // The signature is the lowercase MD5 hex of the body string, followed by the timestamp
            // digits, followed by the salt.
            headerMap["signature"] = DigestUtils.md5Hex(paramsJson + timestamp + SALT).lowercase(Locale.getDefault())
            headerMap["timestamp"] = "$timestamp"
        }
        return headerMap
    }

    /**
     * Null values are skipped, and only String, Number and Boolean values are added. A null from
     * encode or getDataType therefore leaves the key out of the body.
     */
    private fun buildJson(key: String, value: Any?) {
        runCatching {
            value?.let {
                when (it) {
                    is String -> {
                        mParamsJson.addProperty(key, it)
                    }

                    is Number -> {
                        mParamsJson.addProperty(key, it)
                    }

                    is Boolean -> {
                        mParamsJson.addProperty(key, it)
                    }
                }
            }
        }
    }

    /**
     * Returns the Base64 text of the AES/ECB/PKCS5 ciphertext of the UTF-8 input, with line breaks
     * removed. The key is KEY after Base64 decoding. Null input or any crypto error returns null.
     */
    private fun encode(strMi: String?): String? {
        runCatching {
            val keyValue = KEY
            if (null == strMi) {
                return null
            }
            try {
                val raw: ByteArray = keyValue.toByteArray(StandardCharsets.UTF_8)
                val skeySpec = SecretKeySpec(Base64.decodeBase64(raw), "AES")
                val encryptCipher: Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec)
                return String(Base64.encodeBase64(encryptCipher.doFinal(strMi.toByteArray(StandardCharsets.UTF_8))), StandardCharsets.UTF_8)
                    .replace("\r".toRegex(), "")
                    .replace("\n".toRegex(), "")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    override fun buildRequestParams(): String {
        runCatching {
            buildJson("timestamp", timestamp)
            buildJson("pkg", BuildHolder.APPLICATION_ID)
            buildJson("dataType", getDataType(dataType))
            buildJson("channel", getChannel())
            buildJson("type", 0)
            buildJson("appType", 1)
            // Only one identifier is sent: the OAID when the IMEI is null or empty, otherwise the
            // IMEI. If both are null, neither key appears.
            if (wrapId.imei.isNullOrEmpty()) {
                //Oaid
                buildJson("ouId", encode(wrapId.oaid))
                buildJson("_ouId_", wrapId.oaid)
            } else {
                buildJson("imei", encode(wrapId.imei))
                buildJson("_imei_", wrapId.imei)
            }
            AppLogger.debug("mParamsJson.toString() = $mParamsJson")
        }
        return mParamsJson.toString()
    }
    
    /**
     * Huawei and vivo channels, with or without ads, use their own endpoints. Every other channel,
     * including xiaomi, lenovo and natural, goes to the oppo endpoint. Any exception yields null.
     */
    suspend fun request(): ActiveResp? {
        runCatching {
            val demoRepository = Injection.provideDemoRepository()
            val result = when(ChannelHelper.getChannel()){
                "huawei","huaweiads"->{
                    demoRepository.getHuaweiCallback(buildHeaderMap(), mParamsJson)
                }
                "vivo","vivoads"->{
                    demoRepository.getVivoCallback(buildHeaderMap(), mParamsJson)
                }
                else->{
                    demoRepository.getOppoCallback(buildHeaderMap(), mParamsJson)
                }
            }
            AppLogger.debug("request() 结果= $result")
            return result
        }
        return null
    }
}
