package com.zendetro.android.redmovelagente.type

/**
 * One element of the JSON array the API answers with on an error.
 */
class RetrofitErrorType {
    var message: String? = null
}
