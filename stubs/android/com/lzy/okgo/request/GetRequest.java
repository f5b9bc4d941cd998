/* Stand-in for OkGo's GET request (com.lzy.okgo), which no registry serves. */
package com.lzy.okgo.request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
