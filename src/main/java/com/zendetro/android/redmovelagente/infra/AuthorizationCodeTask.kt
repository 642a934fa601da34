/*
 * Runs OpenIdConnectHelper.authorizationCode off the main thread on the first parameter, yielding
 * its UserSoeAuth.
 */
package com.zendetro.android.redmovelagente.infra

import android.os.AsyncTask
import com.zendetro.android.redmovelagente.type.UserSoeAuth

class AuthorizationCodeTask : AsyncTask<String, Void, UserSoeAuth>() {

    override fun doInBackground(vararg params: String): UserSoeAuth {
        return OpenIdConnectHelper().authorizationCode(params[0])
    }

}
