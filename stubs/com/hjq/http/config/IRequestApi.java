// Stand-in for EasyHttp's IRequestApi (not served): a request's path or URL; its fields are the parameters.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
