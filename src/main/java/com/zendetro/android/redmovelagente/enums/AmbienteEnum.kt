package com.zendetro.android.redmovelagente.enums

/**
 * Server addresses, all derived from the JVM system property "redmovel.servidor" (a base URL
 * ending in "/", e.g. "https://localhost:8443/"). The property is read once, when the enum is
 * first used; without it every address is relative and requests fail.
 */
enum class AmbienteEnum(val url: String, val urlDownload: String, val urlSoeAuth: String, val clientId: String) {
    PRODUCAO(servidor() + "api/", servidor() + "apps/", servidor() + "soe", "red-movel-agente")
}

private fun servidor(): String = System.getProperty("redmovel.servidor", "")
