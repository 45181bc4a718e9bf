/*
 * Wraps a response's code, status, error text, typed data and raw body.
 */
package m.mifan.acase.core

data class ApiResult<T>(
    var resultCode: Int = -1,
    var status: String = "",
    var errorMsg: String = "",
    var errorMsgTrnId: Int = -1,
    var data: T? = null,
    var bodyString: String = ""
)
{
    /**
     * Codes 0 and up count as success, except 404; the default -1 counts as failure.
     */
    val success get() = resultCode > -1 && resultCode != 404
}
