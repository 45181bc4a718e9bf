/*
 * Mutable holder for an upload post: object key, token and access credentials, endpoint, bucket
 * and callback settings; each defaults to "string".
 */
package com.callario.rxt.net

data class OssPostResult(
        var key: String = "string"
        , var security_token: String = "string"
        , var access_key: String = "string"
        , var access_secret: String = "string"
        , var endpoint: String = "string"
        , var bucket: String = "string"
        , var callback_url: String = "string"
        , var callback_body: String = "string"
)
