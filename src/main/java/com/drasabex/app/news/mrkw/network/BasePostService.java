/*
 * Base for typed HTTP requests: a subclass supplies the base URL, headers, query pairs and body,
 * and turns the raw result into T. get and post both build the full URL, hand it with the headers
 * (and, for post, the body) to RequestApi, then return whatever parserJson produces. parserJson
 * may reject a result by throwing NetException, which get and post pass on to the caller.
 */
package com.drasabex.app.news.mrkw.network;

import com.drasabex.app.news.mrkw.ui.utils.CommonUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * BasePostService
 * <p>
 * 网络请求总入口
 * 框架统一模式, 目前只支持post/get
 */
public abstract class BasePostService<T> {

    protected BasePostService() {
    }

    /**
     * 创建http请求url
     *
     * @return url
     */
    protected abstract String makeUrl();

    @SuppressWarnings("WeakerAccess")
    protected abstract List<NameValuePair> getHeaders();

    @SuppressWarnings("WeakerAccess")
    protected abstract List<NameValuePair> getQuery();

    protected abstract String getBody();

    /**
     * 解析http请求返回的结果
     *
     * @param requestResult http response
     * @return 指定的返回类型
     * @throws NetException 返回错误
     */
    protected abstract T parserJson(RequestApi.RequestResult requestResult) throws NetException;


    public T get() throws NetException {
        String fullUrl = getFullUrl();
        RequestApi.RequestResult result = RequestApi.getInstance().requestGet(fullUrl, getHeaders());
        // The subclass's parser alone decides how a bad status or body maps to a NetException
        // code.
        T t = parserJson(result);
        return t;
    }

    /**
     * post请求
     *
     * @return 解析过后的数据
     * @throws NetException 网络请求错误
     */
    public T post() throws NetException {
        getFullUrl();
        String fullUrl = getFullUrl();
        RequestApi.RequestResult result = RequestApi.getInstance().requestPost(fullUrl, getHeaders(), getBody());
        T t = parserJson(result);
        return t;
    }

    /**
     * Pairs such as a=1 and b="x y" are form-encoded as UTF-8 into a=1&b=x+y and appended after an
     * '&' to the URL from makeUrl; when getQuery gives an empty list, the base URL is used as is.
     */
    private String getFullUrl() {
        String url = makeUrl();
        List<NameValuePair> params = getQuery();
        if (!CommonUtils.isEmpty(params)) {
            String paramsString = URLEncodedUtils.format(params, "utf-8");
            url = url + "&" + paramsString;
        }
        return url;
    }

}// end class
