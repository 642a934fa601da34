/*
 * Serializable payload posted by enviaLog; classe, metodo and linha locate one point in the code,
 * logCompleto holds the full text, and every field is nullable.
 */
package com.zendetro.android.redmovelagente.type

import java.io.Serializable

public class CrashReporterMobileType : Serializable {

	var imei: String? = null
	var versaoApp: String? = null
	var versaoOS: Int? = null
	var tokenFirebase: String? = null
	var classe: String? = null
	var metodo: String? = null
	var linha: Int? = null
	var causa: String? = null
	var pacote: String? = null
	var logCompleto: String? = null
}
