/*
 * Declares the user server's endpoints as Retrofit form-URL-encoded POSTs. Each method only builds
 * a Call, which sends nothing until the caller executes or enqueues it. Every request carries the
 * same ouid, channel, version and pkg fields. Every value is a String, so numbers such as
 * durations, positions and percentages must be formatted by the caller. The content calls name the
 * item by groupId and reqId.
 */
package api

import com.drasabex.app.news.mrkw.ui.bean.RegisterDataBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The 3.0.8 user server: device registration, article open (a view report)/read reports, video view/progress reports. */
interface RegisterApi {
    /**
     * Sends deviceId under the field name uuid and oaid under ouid. The response body is turned
     * into a RegisterDataBean by whatever converter the Retrofit instance was built with.
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("uuid") deviceId: String, @Field("ouid") oaid: String, @Field("channel") channel: String,
        @Field("version") version: String, @Field("pkg") pkg: String,
    ): Call<RegisterDataBean>

    @FormUrlEncoded
    @POST("content/reportView")
    fun register(
        @Field("groupId") groupId: String, @Field("reqId") reqId: String, @Field("ouid") oaid: String,
        @Field("channel") channel: String, @Field("version") version: String, @Field("pkg") pkg: String,
    ): Call<Any>

    /**
     * durationMs is sent under the plain field name duration and percent as given. The feed tests
     * look for both names in the recorded body after an article screen is destroyed.
     */
    @FormUrlEncoded
    @POST("content/report")
    fun report(
        @Field("groupId") groupId: String, @Field("reqId") reqId: String, @Field("duration") durationMs: String,
        @Field("percent") percent: String, @Field("ouid") oaid: String, @Field("channel") channel: String,
        @Field("version") version: String, @Field("pkg") pkg: String,
    ): Call<Any>

    @FormUrlEncoded
    @POST("content/reportView")
    fun reportView(
        @Field("groupId") groupId: String, @Field("reqId") reqId: String, @Field("ouid") oaid: String,
        @Field("channel") channel: String, @Field("version") version: String, @Field("pkg") pkg: String,
    ): Call<Any?>

    /**
     * Has the same shape as report, but the playback point goes out as position instead of
     * duration.
     */
    @FormUrlEncoded
    @POST("content/reportProgress")
    fun reportProgress(
        @Field("groupId") groupId: String, @Field("reqId") reqId: String, @Field("position") position: String,
        @Field("percent") percent: String, @Field("ouid") oaid: String, @Field("channel") channel: String,
        @Field("version") version: String, @Field("pkg") pkg: String,
    ): Call<Any?>
}
