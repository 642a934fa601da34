/*
 * Hosts the app's main screen. onCreate inflates the layout, wires the bottom navigation and shows
 * the call list on a fresh start. It then downloads the cancellation and removal reasons into
 * prefs and creates the notification channels, all inside one try that sends failures to
 * CrashHandlerUtils' error dialog. Navigation taps swap fragments in layContainer through
 * replaceFragment and remember the chosen section in menu, so a repeated tap does nothing. The
 * toolbar title goes into the saved state bundle and comes back on recreation, ringtone picker
 * results update both the settings labels and prefs, and two back presses within two seconds
 * return to LoginActivity.
 */
package com.zendetro.android.redmovelagente.activity

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.ActivityMainBinding
import com.zendetro.android.redmovelagente.databinding.FragmentConfiguracoesBinding
import com.zendetro.android.redmovelagente.fragment.ConfiguracoesFragment
import com.zendetro.android.redmovelagente.fragment.ConsultaVeiculoFragment
import com.zendetro.android.redmovelagente.fragment.ListaChamadasFragment
import com.zendetro.android.redmovelagente.fragment.NotificacoesFragment
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

/**
 * Activity para realizar o link com a tela principal da aplicação através de fragmentos. Possui a
 * funcionalidade para redirecionar para seus sub layouts através da barra de navegação.
 *
 * Caso não seja possível criar a Activity ou não realizar uma ação é exibida o diálogo de erro.
 */
class MainActivity : BaseActivity() {
    /**
     * Set once in onCreate and only read through safe calls afterwards.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * True during the two seconds after a first back press; onBackPressed reads it to decide
     * whether this press leaves for the login screen.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Label of the last section chosen in the bottom bar, which the listener compares against to
     * ignore a tap on the current section. It stays null after onCreate shows the call list, so
     * the first tap on any item, the call list included, replaces the fragment.
     */
    private var menu: String? = null
    private val SHOWCASE_ID: String = "MainShowcase"

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            setSupportActionBar(binding?.include?.toolbar)
            binding?.botNavMenu?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            // After recreation the fragment manager brings back the shown fragment itself, so only
            // the title is read back, from the key onSaveInstanceState writes; a missing key makes
            // !! throw into the catch below.
            if (savedInstanceState != null) {
                supportActionBar!!.title = savedInstanceState.getCharSequence("fragment_title")!!.toString()
            } else {
                // A fresh start always opens on the call list.
                replaceFragment(R.id.layContainer, ListaChamadasFragment(),
                    "Lista de Chamadas", "tagListaChamadas")
            }
            // This method catches its own failures, so the channels below are still created when
            // the download fails, and it runs again on every recreation, rotation included.
            carregaMotivoCancelamentoRemocao()
            criaNotificationsChannels()
            // Handler() uses the looper of the thread running onCreate, so
            // executaPrimeiraUtilizacaoApp runs on that thread 900 ms later, after onCreate has
            // returned.
            Handler().postDelayed({
                executaPrimeiraUtilizacaoApp()
            }, 900)
        } catch (exception: Exception) {
            // Any exception above, including one from super.onCreate, shows the error dialog
            // instead of crashing, and the steps after the failing one are skipped.
            CrashHandlerUtils().dialogErro(this, exception)
        }
    }

    /**
     * Acessa o webservice que retorna lista dos possíveis motivos de cancelamento ou remoção do motorista
     * e atualiza o preference com a lista ordenada pela descrição.
     */
    private fun carregaMotivoCancelamentoRemocao() {
        try {
            // Retrofit's execute() is synchronous, so onCreate waits here for the reply before
            // creating channels. A null Retrofit instance leaves response null, and the !! below
            // then throws into the catch.
            val response = RetrofitUtils.getRetrofitInstance()?.create(RedMovelRest::class.java)
                ?.listaMotivosCancelamentoRemocao()?.execute()
            if (response!!.isSuccessful) {
                // Only a successful response changes prefs, and an error status leaves the stored
                // list as it was. The list is ordered by description, so ["Pane", "Desistência"]
                // is stored as ["Desistência", "Pane"]. A successful response with a null body
                // throws at !!.
                prefs.listaMotivoCancelamentoRemocao = response.body()!!.sortedBy { it.descrMotivoCancelamentoRemocao }.toMutableList()
            }
        } catch (exception: Exception) {
            CrashHandlerUtils().dialogErro(this, exception)
        }
    }

    /**
     * Executa a criação dos canais para notificações.
     */
    private fun criaNotificationsChannels() {
        try {
            // Channels exist only from Android 8.0 (API 26); on older versions this method does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = applicationContext
                    .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Each block creates its channel only if that id is not registered yet. Once a
                // channel exists, the platform keeps its importance, sound and light as they are,
                // so changing the values below does not affect devices where the channel was
                // already created.
                if (mNotificationManager.getNotificationChannel(getString(R.string.default_notification_channel_id)) ==
                    null
                ) {
                    val channelId = applicationContext.getString(R.string.default_notification_channel_id)
                    // IMPORTANCE_HIGH lets notifications on this channel make a sound and appear
                    // as heads-up banners.
                    val channel = NotificationChannel(channelId,
                        "Geral", NotificationManager.IMPORTANCE_HIGH)
                    channel.description = "Notificações Gerais"
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lightColor = Color.GRAY
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build()
                    // The sound is the device's notification ringtone at creation time. Sounds
                    // picked later in settings are only saved to prefs by onActivityResult and
                    // never change this channel.
                    channel.setSound(
                        RingtoneManager.getActualDefaultRingtoneUri(
                            applicationContext, RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    channel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(channel)
                }
                // The five ids come from string resources and must differ from each other;
                // otherwise a later block would find the id already registered and skip its own
                // setup.
                if (mNotificationManager.getNotificationChannel(getString(R.string.channel_id_aceite_chamada)) == null) {
                    val channelId = applicationContext.getString(R.string.channel_id_aceite_chamada)
                    val channel = NotificationChannel(channelId,
                        "Aceite Chamada", NotificationManager.IMPORTANCE_HIGH)
                    channel.description = "Notificações de Aceite de Chamada"
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lightColor = Color.BLUE
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build()
                    channel.setSound(
                        RingtoneManager.getActualDefaultRingtoneUri(applicationContext,
                            RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    channel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(channel)
                }
                if (mNotificationManager.getNotificationChannel(getString(R.string.channel_id_deslocamento_motorista)) ==
                    null
                ) {
                    val channelId =
                        applicationContext.getString(R.string.channel_id_deslocamento_motorista)
                    val channel = NotificationChannel(channelId,
                        "Deslocamento Motorista",
                        NotificationManager.IMPORTANCE_HIGH)
                    channel.description = "Notificações de Deslocamento de Motorista"
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lightColor = Color.BLUE
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                    channel.setSound(
                        RingtoneManager.getActualDefaultRingtoneUri(applicationContext,
                            RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    channel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(channel)
                }
                if (mNotificationManager.getNotificationChannel(getString(R.string.channel_id_cancela_aceite)) == null) {
                    val channelId = applicationContext.getString(R.string.channel_id_cancela_aceite)
                    val channel = NotificationChannel(channelId,
                        "Cancelamento Aceite", NotificationManager.IMPORTANCE_HIGH)
                    channel.description = "Notificações do Cancelamento do Aceite"
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lightColor = Color.RED
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
                    channel.setSound(
                        RingtoneManager.getActualDefaultRingtoneUri(applicationContext,
                            RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    channel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(channel)
                }
                if (mNotificationManager.getNotificationChannel(getString(R.string.channel_id_selecao_manual)) == null) {
                    val channelId = applicationContext.getString(R.string.channel_id_selecao_manual)
                    val channel = NotificationChannel(channelId,
                        "Seleção Manual", NotificationManager.IMPORTANCE_HIGH)
                    channel.description = "Notificações da Seleção Manual"
                    channel.importance = NotificationManager.IMPORTANCE_HIGH
                    channel.lightColor = Color.YELLOW
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build()
                    channel.setSound(RingtoneManager.getActualDefaultRingtoneUri(applicationContext,
                        RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    channel.setShowBadge(true)
                    mNotificationManager.createNotificationChannel(channel)
                }
            }
        } catch (exception: Exception) {
            CrashHandlerUtils().dialogErro(this, exception)
        }
    }

    override fun onBackPressed() {
        // A second press inside the window starts LoginActivity in a new task with the old task
        // cleared, so none of this task's screens stay on the back stack. For example, presses at
        // 0 s and 1.5 s leave, while presses at 0 s and 2.5 s only show the toast twice.
        if (doubleBackToExitPressedOnce) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            return
        }
        // super.onBackPressed is never called, so back never pops fragments or closes this
        // activity on its own.
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Pressione voltar novamente para sair da aplicação", Toast.LENGTH_SHORT)
            .show()
        // Clears the flag 2000 ms after the first press, which ends the window for the exit press.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Cria a barra de navegação da Activity. Utilizando 4 botões que são eles: Chamadas, Notificações,
     * Consultar e Configurações.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Re-selecting the current section returns false, so no new fragment is built and
                // the bar keeps its highlight; returning true marks the tapped item as selected.
                R.id.nav_lista_chamadas -> {
                    if (menu != null && menu == "Lista de Chamadas") {
                        return@OnNavigationItemSelectedListener false
                    }
                    replaceFragment(R.id.layContainer, ListaChamadasFragment(),
                        "Lista de Chamadas",
                        "tagListaChamadas")
                    menu = "Lista de Chamadas"
                    return@OnNavigationItemSelectedListener true
                }
                R.id.nav_notificacoes -> {
                    if (menu != null && menu == "Notificações") {
                        return@OnNavigationItemSelectedListener false
                    }
                    replaceFragment(R.id.layContainer, NotificacoesFragment(),
                        "Notificações",
                        "tagNotificacoes")
                    menu = "Notificações"
                    return@OnNavigationItemSelectedListener true
                }
                // The check and the assignment must use the same string, which here is "Consultar"
                // and not the title "Consultar Veículo".
                R.id.nav_consultar_veiculo -> {
                    if (menu != null && menu == "Consultar") {
                        return@OnNavigationItemSelectedListener false
                    }
                    replaceFragment(R.id.layContainer, ConsultaVeiculoFragment(),
                        "Consultar Veículo",
                        "tagConsultar")
                    menu = "Consultar"
                    return@OnNavigationItemSelectedListener true
                }
                R.id.nav_configuracoes -> {
                    if (menu != null && menu == "Configurações") {
                        return@OnNavigationItemSelectedListener false
                    }
                    replaceFragment(R.id.layContainer, ConfiguracoesFragment(),
                        "Configurações",
                        "tagConfiguracoes")
                    menu = "Configurações"
                    return@OnNavigationItemSelectedListener true
                }
            }
            // Ids not handled above are left unselected.
            false
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key onCreate reads back. If the action bar was never set, !! throws
        // here, and this method has no catch.
        outState.putCharSequence("fragment_title", supportActionBar!!.title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Only accepted picks are handled; a cancelled picker leaves the labels and prefs
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // data!! and, below, uri!! make a result without data or without a URI end in the
                // error dialog, so a null value never reaches prefs.
                val uri: Uri? = data!!.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                // The labels are those of the settings screen on display, which opened the picker.
                val configuracoesFragmentBinding = FragmentConfiguracoesBinding.bind(supportFragmentManager.findFragmentById(R.id.layContainer)!!.requireView())
                // The request code selects which label and which pref receive the pick. For
                // example, 401 updates tvSomDeslocamentoMotorista and
                // somNotificacaoDeslocamentoMotorista.
                if (requestCode == SOM_NOTIFICACAO_ACEITE_CHAMADA) {
                    val ringtone = RingtoneManager.getRingtone(this@MainActivity, uri)
                    configuracoesFragmentBinding.tvSomAceiteChamada.text = ringtone.getTitle(this)
                    prefs.somNotificacaoAceiteChamada = uri!!
                } else if (requestCode == SOM_NOTIFICACAO_DESLOCAMENTO) {
                    val ringtone = RingtoneManager.getRingtone(this@MainActivity, uri)
                    configuracoesFragmentBinding.tvSomDeslocamentoMotorista.text = ringtone.getTitle(this)
                    prefs.somNotificacaoDeslocamentoMotorista = uri!!
                } else if (requestCode == SOM_NOTIFICACAO_CANCELA_ACEITE) {
                    RingtoneManager.getRingtone(this@MainActivity, uri).also {
                        configuracoesFragmentBinding.tvSomCancelaAceite.text = it.getTitle(this)
                    }
                    prefs.somNotificacaoCancelaAceite = uri!!
                } else if (requestCode == SOM_NOTIFICACAO_GERAL) {
                    RingtoneManager.getRingtone(this@MainActivity, uri).also {
                        configuracoesFragmentBinding.tvSomGeral.text = it.getTitle(this)
                    }
                    prefs.somNotificacaoGeral = uri!!
                } else if (requestCode == SOM_NOTIFICACAO_SELECAO_MANUAL) {
                    RingtoneManager.getRingtone(this@MainActivity, uri).also {
                        configuracoesFragmentBinding.tvSomSelecaoManual.text = it.getTitle(this)
                    }
                    prefs.somNotificacaoSelecaoManual = uri!!
                }
            }
            // Passed on to the base class only when the handling above did not throw.
            super.onActivityResult(requestCode, resultCode, data)
        } catch (exception: Exception) {
            CrashHandlerUtils().dialogErro(this, exception)
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }

    /**
     * Request codes that tell onActivityResult which sound was picked. They must equal the codes
     * the picker was started with and differ from each other, or one pref would take another
     * sound's result.
     */
    companion object {
        private const val SOM_NOTIFICACAO_ACEITE_CHAMADA: Int = 101
        private const val SOM_NOTIFICACAO_CANCELA_ACEITE: Int = 201
        private const val SOM_NOTIFICACAO_GERAL: Int = 301
        private const val SOM_NOTIFICACAO_DESLOCAMENTO: Int = 401
        private const val SOM_NOTIFICACAO_SELECAO_MANUAL: Int = 501
    }
}
