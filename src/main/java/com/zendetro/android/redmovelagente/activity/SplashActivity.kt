/*
 * Decides where the app opens when it starts. If the launch intent carries a "notificacao" JSON
 * extra with a non-zero nroIntChamadaGeral, its tipoNotificacao picks one of three screens, and
 * the splash closes at once. Otherwise the splash layout is shown and permissions are checked.
 * verificaPermissoes and onRequestPermissionsResult form a loop that handles one permission per
 * round trip: the first missing one is requested, and each grant calls verificaPermissoes again.
 * When nothing is missing, abreSplash opens LoginActivity after a delay. Any denial shows a dialog
 * whose only button finishes the activity, and any exception shows CrashHandlerUtils' error
 * dialog.
 */
package com.zendetro.android.redmovelagente.activity

import android.Manifest
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.utils.ApplicationCrashHandler
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils

class SplashActivity : AppCompatActivity() {

    /**
     * Request codes that onRequestPermissionsResult matches in its when, so each must stay
     * distinct. PERMISSAO_CAMERA is declared, but nothing in this class uses the value.
     */
    private val PERMISSAO_CAMERA = 200
    private val PERMISSAO_GPS = 250
    private val PERMISSAO_MEMORIA = 300
    private val PERMISSAO_DEVICE = 350
    private val PERMISSAO_LIGACAO_TELEFONE = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationCrashHandler.installHandler(this)
        try {
            val bundle = intent.extras
            // The key is checked before the cast below. A value that is not a String throws
            // ClassCastException, and JSON that Gson cannot parse throws too. Both land in the
            // catch at the end of onCreate, and no layout has been set at that point.
            if (bundle != null && bundle.get("notificacao") != null) {

                val notificacao = bundle["notificacao"] as String
                val notificacaoType: NotificacaoMovelType =
                    Gson().fromJson(notificacao, NotificacaoMovelType::class.java)

                // A nroIntChamadaGeral of 0 skips routing, so the notification type is ignored and
                // normal startup runs.
                if (notificacaoType.nroIntChamadaGeral != 0L) {
                    if (notificacaoType.tipoNotificacao == TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA
                        || notificacaoType.tipoNotificacao == TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA) {
                        val intent = Intent(this@SplashActivity, AtendimentoActivity::class.java)
                        // The parsed object itself goes into the extra, not the JSON string, so
                        // the target activity reads it back as a NotificacaoMovelType.
                        intent.putExtra("notificacao", notificacaoType)
                        startActivity(intent)
                        // Finishing here takes the splash off the back stack, so Back from the
                        // opened screen does not return to it. The permission checks are skipped
                        // on this path.
                        finish()
                    } else if (notificacaoType.tipoNotificacao == TipoNotificacaoRedMovelEnum.SELECAO_MANUAL) {
                        val intent =
                            Intent(this@SplashActivity, DetalhesChamadaActivity::class.java)
                        intent.putExtra("notificacao", notificacaoType)
                        startActivity(intent)
                        finish()
                    } else if (notificacaoType.tipoNotificacao == TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE) {
                        // Unlike the two branches above, this one passes no notification to
                        // MainActivity.
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        // Any other type starts the app as usual.
                        setContentView(R.layout.activity_splash)
                        verificaPermissoes()
                    }
                } else {
                    setContentView(R.layout.activity_splash)
                    verificaPermissoes()
                }

            } else {
                setContentView(R.layout.activity_splash)
                verificaPermissoes()
            }
        } catch (e: Exception) {
            // The dialog is shown over an activity that may have no layout and has not started any
            // navigation.
            CrashHandlerUtils().dialogErro(this,e)
        }
    }

    /**
     * Checks run in a fixed order: camera, storage, location, phone state, call phone. Only the
     * first missing permission is requested per call. For example, with camera granted and storage
     * missing, storage is requested with code 300 and the method returns; the grant re-enters here
     * to test location. Location is requested only when both coarse and fine are missing, so one
     * granted location permission lets the chain move on.
     */
    private fun verificaPermissoes() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), PERMISSAO_CAMERA
                )
            } else if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, arrayOf(WRITE_EXTERNAL_STORAGE), PERMISSAO_MEMORIA
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                        this@SplashActivity,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION),
                        PERMISSAO_GPS
                )
            }else if (ContextCompat.checkSelfPermission(this, READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this@SplashActivity, arrayOf(READ_PHONE_STATE), PERMISSAO_DEVICE
                )
            }else if (ContextCompat.checkSelfPermission(this, CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this@SplashActivity, arrayOf(CALL_PHONE), PERMISSAO_LIGACAO_TELEFONE
                )
            } else {

                // Reached only when every check above passes.
                abreSplash()
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this,e)
        }
    }

    private fun abreSplash() {
        // The no-argument Handler uses the looper of the calling thread. That is the main thread
        // here, because onCreate and onRequestPermissionsResult run on it.
        val handler = Handler()
        // After 4000 ms, LoginActivity starts and the splash finishes, so Back from login leaves
        // the app rather than returning here.
        handler.postDelayed({
            val intent = Intent(this@SplashActivity, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }, 4000)
    }

    /**
     * Called once for each request made by verificaPermissoes. A grant continues the chain; a
     * refusal stops it with a dialog explaining the permission, and closing that dialog finishes
     * the activity without reaching LoginActivity.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            when (requestCode) {
                PERMISSAO_CAMERA -> {
                    // An empty grantResults array, which Android delivers when the request is
                    // interrupted, counts as a refusal because of the isNotEmpty test.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                        verificaPermissoes()
                    } else {
                        // The dialog has only a negative button, and its handler finishes the
                        // activity.
                        val dialog: AlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.aviso)
                            .setMessage(R.string.permissaoCamera)
                            .setNegativeButton(R.string.fechar) { _: DialogInterface?, _: Int ->
                                finish()
                            }.create()
                        dialog.show()
                    }
                }
                PERMISSAO_MEMORIA -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                        verificaPermissoes()
                    } else {
                        val dialog: AlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.aviso)
                            .setMessage(R.string.permissaoMemoria)
                            .setNegativeButton(R.string.fechar) { _: DialogInterface?, _: Int ->
                                finish()
                            }.create()
                        dialog.show()
                    }
                }
                PERMISSAO_GPS -> {
                    // Both the coarse and fine results must be granted to continue, in the order
                    // they were requested.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    ) {
                        verificaPermissoes()
                    } else {
                        val dialog: AlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.aviso)
                            .setMessage(R.string.permissaoLocalizacao)
                            .setNegativeButton(R.string.fechar) { _: DialogInterface?, _: Int ->
                                finish()
                            }.create()
                        dialog.show()
                    }
                }
                PERMISSAO_DEVICE -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                        verificaPermissoes()
                    } else {
                        val dialog: AlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.aviso)
                            .setMessage(R.string.permissaoTelefone)
                            .setNegativeButton(R.string.fechar) { _: DialogInterface?, _: Int ->
                                finish()
                            }.create()
                        dialog.show()
                    }
                }
                PERMISSAO_LIGACAO_TELEFONE -> {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    ) {
                        verificaPermissoes()
                    } else {
                        val dialog: AlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.aviso)
                            .setMessage(R.string.permissaoLigacaoTelefone)
                            .setNegativeButton(R.string.fechar) { _: DialogInterface?, _: Int ->
                                finish()
                            }.create()
                        dialog.show()
                    }
                }
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this,e)
        }
    }
}
