/*
 * Handles the agent's sign-in. It sends the user to an OpenID Connect authorization page in the
 * browser. When the activity is later opened by an ACTION_VIEW link, it exchanges the link's code
 * for user tokens, registers the device with the REST backend and opens the main screen. Results
 * are written to the shared prefs object in two steps: first tokens and name from the code
 * exchange, then the session's name, lists and GPS settings from the registration. Before sign-in,
 * an update check can turn the enter button into an update button, and on Android 10 and above a
 * user-typed IMEI is required.
 */
package com.zendetro.android.redmovelagente.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.zendetro.android.redmovelagente.databinding.ActivityLoginBinding
import com.zendetro.android.redmovelagente.databinding.DialogInformeImeiBinding
import com.zendetro.android.redmovelagente.enums.TipoAplicativoEnum
import com.zendetro.android.redmovelagente.infoApp
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.infra.AuthorizationCodeTask
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.OpenIdConnectHelper
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.DispositivoMobileType
import com.zendetro.android.redmovelagente.type.SessaoType
import com.zendetro.android.redmovelagente.type.UserSoeAuth
import com.zendetro.android.redmovelagente.type.VersaoType
import com.zendetro.android.redmovelagente.utils.AtualizacaoUtils
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutionException

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Update data found in onCreate and passed to the update screen; it stays null when no update
     * is pending.
     */
    private var dadosVersao: VersaoType? = null
    /**
     * Result of the code exchange, read when saving the user and when checking for an access
     * token.
     */
    private var userSoeAuth: UserSoeAuth? = null
    private val SHOWCASE_ID = "LoginShowcase"
    private val oidc = OpenIdConnectHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
        super.onCreate(savedInstanceState)
            binding = ActivityLoginBinding.inflate(layoutInflater)
            val view = binding.root
        setContentView(view)

        // Disk access on this thread is only logged and network is permitted, so the blocking
        // Retrofit call in abreLoginSoeAuth can run on the main thread without StrictMode stopping
        // it.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                .permitNetwork().penaltyLog().build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build()
        )
        // Tags socket traffic from this thread with its own thread id in network statistics.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())

            binding.tvVersao.text = infoApp.verificaNomeVersao()
        // Get token
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            prefs.tokenFirebase = instanceIdResult.token
        }

            // Se o app foi aberto pelo link
            var intent: Intent = getIntent();
            // The sign-in redirect comes back as an ACTION_VIEW launch whose query carries the
            // authorization code.
            if (Intent.ACTION_VIEW == intent.action) {
                abreLoginSoeAuth(intent)
            }

            binding.btEntrar.setOnClickListener {
                // The button's label decides its action; it reads Atualizar only after the update
                // check below has found a new version.
                if (binding.btEntrar.text == "Atualizar" ) {
                    val intent = Intent(applicationContext, AtualizacaoActivity::class.java)
                    intent.putExtra("atualizaVersao", dadosVersao)
                    startActivity(intent)
                } else {
                    login()
                }
            }

            // The update check runs only when the organization field already has text at creation
            // time.
            if (!TextUtils.isEmpty(binding.etOrganizacao.text)) {
                var dados: VersaoType? = AtualizacaoUtils().verificaAtualizacao();
                if (dados != null) {
                    binding.btEntrar.text = "Atualizar"
                    dadosVersao = dados
                }
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the IMEI dialog reappears each time the user returns here until
        // an IMEI is stored.
        validarIMEI()
    }


    private fun salvaDadosUsuarioLogado() {
        try {
            // If the code exchange produced no user, the first !! throws and this method's own
            // catch shows the error dialog, so the caller continues.
            prefs.nome = userSoeAuth!!.name
            prefs.accessToken = userSoeAuth!!.accessToken
            prefs.refreshToken = userSoeAuth!!.refreshToken
            prefs.dthExpiracao = userSoeAuth!!.dthExpiracao
            prefs.matricula = userSoeAuth!!.matricula.toString()
            prefs.organizacao = userSoeAuth!!.organizacao
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun salvaDadosUsuarioPrefs(sessaoType: SessaoType) {
        // The day stamp written here is what isRetornaListaInfracoes compares against, so after a
        // successful session the infraction list is not requested again that same day.
        val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd", Locale("pt", "BR"))
        prefs.nome = sessaoType.nome!!
        prefs.dataPrimeiroLogin = simpleDateFormat.format(Calendar.getInstance().time)
        if (sessaoType.cargaInfracoes) {
            prefs.listaInfracoes = sessaoType.listaTipoInfracoesRed
            if (atualizouListaInfracoesPreferencias()) {
                Toast.makeText(this, "Lista de Infrações Atualizada com sucesso", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        prefs.listaSiglasOat = sessaoType.listaSiglasOat
        prefs.listaMotivoRemocao = sessaoType.listaMotivoRemocao
        // Numeric properties arrive as Double and are truncated to Long, e.g. 5000.0 becomes 5000;
        // a missing key makes the cast throw.
        prefs.intervaloGPS =
            (sessaoType.properties?.get("intervaloGPS") as Double).toLong()
        prefs.intervaloRapidoGPS =
            (sessaoType.properties?.get("intervaloRapidoGPS") as Double).toLong()
        prefs.habilitaServicoFotos =
            sessaoType.properties?.get("habilitaServicoFotos") as Boolean
    }

    private fun abreLoginSoeAuth(intent: Intent) {
        var data: Uri? = intent.data
        val queryParams = data!!.queryParameterNames
        // A link with no query parameters is ignored, so no exchange or registration happens.
        if (queryParams.isEmpty()) {
            return
        }
        val paramCode = data!!.getQueryParameter("code")

        try {
            // get() blocks the calling thread until the exchange task returns its result.
            userSoeAuth = AuthorizationCodeTask().execute(paramCode).get()
            salvaDadosUsuarioLogado()
            // Registration happens only when there is an access token; otherwise the method ends
            // without navigating or showing an error.
            if (userSoeAuth != null && userSoeAuth!!.accessToken != null) {
                val retrofitInstance: Retrofit? = RetrofitUtils.getRetrofitInstance()
                val redMovelRest: RedMovelRest? = retrofitInstance?.create(RedMovelRest::class.java)
                val dispositivoMobileType: DispositivoMobileType? = criaDispositivoMobile()
                val sessaoTypeCall: Call<SessaoType>? = redMovelRest!!.incluiDispositivoMovel(dispositivoMobileType!!)
                val sessaoTypeResponse: Response<SessaoType> = sessaoTypeCall!!.execute()
                if (sessaoTypeResponse.isSuccessful) {
                    salvaDadosUsuarioPrefs(sessaoTypeResponse.body()!!)
                    startActivity(Intent(getApplicationContext(), MainActivity::class.java))
                } else {
                    showErrorDialog(sessaoTypeResponse.errorBody()!!)
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
            showErrorDialog(e)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            // An exception thrown inside the task arrives wrapped in ExecutionException, so its
            // cause is shown when there is one.
            showErrorDialog(e.cause ?: e)
        }
    }

    private fun login() {
        try {
            // Without a stored IMEI on Android 10 and above, validarIMEI opens its dialog and the
            // browser is not launched.
            if(!validarIMEI()) { return }
            val authorizationRequest = oidc.getAuthorizationRequest(false);
            val intent  = Intent(Intent.ACTION_VIEW, Uri.parse(authorizationRequest))
            startActivity(intent)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {

    }

    private fun validarIMEI(): Boolean {
        var temIMEI: Boolean = true;
        // The IMEI requirement applies only from Android 10 (Q) upward; on older versions this
        // returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !conexaoUtils.temIMEIInformado(this)) {
            val dialogBuilder = AlertDialog.Builder(this)
            val dialogBinding = DialogInformeImeiBinding.inflate(layoutInflater)
            dialogBinding.tvMensagemDialogImei.setText("Primeiro acesso requer cadastro do IMEI.\n" + dialogBinding.tvMensagemDialogImei.text)
            dialogBuilder.setView(dialogBinding.root)
            // Opens the system device-info settings, where the user can look up the IMEI to type
            // in.
            dialogBuilder.setNeutralButton("CONSULTAR IMEI", DialogInterface.OnClickListener { dialog, which ->
                val intent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS)
                startActivity(intent)
            })
            dialogBuilder.setNegativeButton("FECHAR", DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
            dialogBuilder.setPositiveButton("SALVAR", DialogInterface.OnClickListener { dialog, which ->
                if (dialogBinding.etNroImeiDialogImei.text.length > 0) {
                    prefs.imeiUsuario = dialogBinding.etNroImeiDialogImei.text.toString()
                }
            })
            val alertImei = dialogBuilder.create()
            alertImei.show()
            // false is returned as soon as the dialog is shown, before the user answers.
            temIMEI = false;
        }
        return temIMEI;
    }

    private fun criaDispositivoMobile(): DispositivoMobileType? {
        val dispositivoMovel = DispositivoMobileType()
        // The permission request is asynchronous and is not awaited; when a rationale should be
        // shown, nothing is requested. Either way, the fields below are filled right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    2)
            }
        }
        dispositivoMovel.imei = infoApp.getUniqueID();
        dispositivoMovel.tokenFirebase = prefs.tokenFirebase
        // Only the manufacturer is upper-cased, e.g. acme and X1 give ACME - X1.
        dispositivoMovel.modelo =
            Build.MANUFACTURER.toUpperCase() + " - " + Build.MODEL
        dispositivoMovel.tipoAplicativo = TipoAplicativoEnum.MODO_AGENTE.codigo
        dispositivoMovel.versaoApp = verificaNumeroVersao()
        dispositivoMovel.versaoOS = Build.VERSION.SDK_INT
        dispositivoMovel.cargaInfracoes = isRetornaListaInfracoes()
        return dispositivoMovel
    }




    private fun isRetornaListaInfracoes(): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd", Locale("pt", "BR"))
        // True when no login date is stored, or when today's stamp in yyyy:MM:dd form differs from
        // the stored one.
        return prefs.dataPrimeiroLogin.isEmpty() ||
                simpleDateFormat.format(Calendar.getInstance().time) != prefs.dataPrimeiroLogin
    }
}
