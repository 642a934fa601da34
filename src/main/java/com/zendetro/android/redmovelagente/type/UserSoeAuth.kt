/*
 * Holds an authenticated user's claims and tokens, computes an expiry instant once at
 * construction, and renders an HTML summary for display.
 */
package com.zendetro.android.redmovelagente.type

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserSoeAuth(

    val sub : String,
    val name: String,
    val accessToken: String,
    expiresIn: Int?,
    val refreshToken: String,
    val matricula: Long,
    val organizacao: String

) {

    // Expiration time: now plus expiresIn seconds
    val dthExpiracao: Date = Calendar.getInstance().apply {
        // Throws NullPointerException when expiresIn is null; for example, expiresIn 3600 sets
        // dthExpiracao one hour after the object is built.
        add(Calendar.SECOND, expiresIn!!)
    }.time

    fun toHtml(): String {
        // Formats the expiry as day/month/year with a 24-hour clock in the default time zone;
        // matricula and organizacao are left out.
        return  StringBuffer()
            .append("<h2>Você está autenticado!</h2>")
            .append("<b>Id:</b> $sub<br />")
            .append("<b>Name:</b> $name<br />")
            .append("<b>Access Token:</b> $accessToken<br />")
            .append("<b>Expira em:</b> " + SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dthExpiracao)+ "<br />")
            .append("<b>Refresh Token:</b> $refreshToken<br />")
            .toString()
    }

}
