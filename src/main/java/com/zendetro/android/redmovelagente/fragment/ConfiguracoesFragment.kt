/*
 * Builds the settings screen: it shows the agent's stored profile data, storage use and the sound
 * chosen for each of five notification types, and wires buttons that write to `prefs` or open
 * other activities and system screens. `onViewCreated` fills the labels from `prefs`, measures
 * storage with `calculaEspacoDisponivel`, loads the sound URIs with `carregaSomNotificacoes` and
 * then attaches every listener. On Android O and newer, a sound belongs to a notification channel
 * and is edited in the system settings, so `onResume` calls `salvaConfigChannels` to read the
 * channels back into `prefs` and the labels. Below O, the sound buttons open the ringtone picker
 * through the host activity, using one request code per notification type. `_binding` is shared by
 * all of these and is only valid between `onCreateView` and `onDestroyView`.
 */
package com.zendetro.android.redmovelagente.fragment

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.activity.AtualizacaoActivity
import com.zendetro.android.redmovelagente.activity.LogViewActivity
import com.zendetro.android.redmovelagente.activity.LoginActivity
import com.zendetro.android.redmovelagente.activity.MainActivity
import com.zendetro.android.redmovelagente.activity.PreferenciasInfracoesActivity
import com.zendetro.android.redmovelagente.databinding.DialogInformeImeiBinding
import com.zendetro.android.redmovelagente.databinding.FragmentConfiguracoesBinding
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.BaseFragment
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.infoApp
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.utils.AtualizacaoUtils
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils

import java.io.File
import java.text.DecimalFormat

import org.apache.commons.io.FileUtils

import retrofit2.Call

@SuppressLint("SetTextI18n")
class ConfiguracoesFragment : BaseFragment() {

    /**
     * Current sound URI for each notification type, filled by `carregaSomNotificacoes`; below
     * Android O it is passed to the ringtone picker as the preselected sound.
     */
    private var uriSomAceitaChamada: Uri? = null
    private var uriSomCancelaAceite: Uri? = null
    private var uriSomDeslocamentoMotorista: Uri? = null
    private var uriSomGeral: Uri? = null
    private var uriSomSelecaoManual: Uri? = null

    /**
     * Request codes passed to the host activity's `startActivityForResult`, one per notification
     * type, so the picker's result comes back to that activity tagged with the type it belongs to.
     */
    private val SOM_NOTIFICACAO_ACEITE_CHAMADA: Int = 101
    private val SOM_NOTIFICACAO_CANCELA_ACEITE: Int = 201
    private val SOM_NOTIFICACAO_GERAL: Int = 301
    private val SOM_NOTIFICACAO_DESLOCAMENTO: Int = 401
    private val SOM_NOTIFICACAO_SELECAO_MANUAL: Int = 501

    private var _binding: FragmentConfiguracoesBinding? = null
    /**
     * Non-null view of `_binding`; reading it before `onCreateView` or after `onDestroyView`
     * throws, so it must not be used in callbacks that can run after the view is gone.
     */
    private val binding: FragmentConfiguracoesBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfiguracoesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive while
        // it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every step of setup runs inside this try, so any exception while filling labels or
        // attaching listeners ends in the error dialog at the bottom instead of a crash.
        try {
            super.onViewCreated(view, savedInstanceState)
            (activity as BaseActivity).supportActionBar!!.title = "Configurações"

            // The profile labels are read once from `prefs` each time the view is created; the
            // IMEI label is refreshed again only by the dialog's save button.
            binding.tvConfigOrganizacao.text = prefs.organizacao
            binding.tvConfigNome.text = prefs.nome
            binding.tvConfigMatricula.text = prefs.matricula
            binding.tvConfigNroVersao.text = infoApp.verificaNomeVersao()
            binding.tvConfigImei.text = prefs.imeiUsuario
            binding.swConsultaInfracoesTEM.isChecked = prefs.buscaInfracoesTEM
            binding.swHabilitaShowcase.isChecked = prefs.habilitaShowcase

            //Esconde opção IMEI do usuário para a versão do Android abaixo do Q
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                binding.tvConfigSecaoImei.visibility = View.GONE
                binding.tvConfigImei.visibility = View.GONE
                binding.btAlterarImei.visibility = View.GONE
            }

            // Needs the binding, so it runs after `onCreateView`; it sets the storage bar and the
            // free, used and photo size labels.
            calculaEspacoDisponivel(activity!!.baseContext)
            // May open a warning dialog if the system default notification sound is silent, and
            // then shows the title of each type's sound.
            carregaSomNotificacoes()

            //Eventos do clique em botões
            binding.swConsultaInfracoesTEM.setOnClickListener {
                // A click listener fires after the switch has toggled, so `isChecked` is already
                // the new value that gets stored.
                prefs.buscaInfracoesTEM = binding.swConsultaInfracoesTEM.isChecked
            }

            // Sends a test push to this device's stored Firebase token, tagged with the
            // accept-call notification type code.
            binding.btConfigTesteFirebase.setOnClickListener {
                val retrofitInstance = RetrofitUtils.getRetrofitInstance()
                val call: Call<Boolean>? = retrofitInstance?.create(RedMovelRest::class.java)
                    ?.enviaAvisoToken(
                        prefs.tokenFirebase,
                        "Notificação de teste",
                        "Notificação recebida com sucesso",
                        TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA.codigo
                    )

                // Brings the home screen forward with a new-task intent, which moves this app to
                // the background before the request is sent.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)

                // `execute()` performs the request on the calling thread and waits for the reply;
                // the returned Boolean is not read.
                call!!.execute()
            }

            binding.btConfigPrincipaisInfracoes.setOnClickListener {
                startActivity(Intent(context, PreferenciasInfracoesActivity::class.java))
            }

            binding.swHabilitaShowcase.setOnCheckedChangeListener { _, _ ->
            }

            binding.btAlterarImei.setOnClickListener {
                // Dialog for typing the IMEI by hand; its section and button are hidden below
                // Android Q.
                val builder = AlertDialog.Builder(context!!)
                val dialogBinding = DialogInformeImeiBinding.inflate(layoutInflater)
                builder.setView(dialogBinding.root)

                // Opens the system device-info screen, where the user can read the IMEI and then
                // come back to type it.
                builder.setNeutralButton("CONSULTAR IMEI") { _, _ ->
                    val intent = Intent(Settings.ACTION_DEVICE_INFO_SETTINGS)
                    startActivity(intent)
                }
                builder.setNegativeButton("FECHAR") { dialog, _ -> dialog.dismiss() }
                builder.setPositiveButton("SALVAR") { _, _ ->
                    if (dialogBinding.etNroImeiDialogImei.text.isNotEmpty()) {
                        prefs.imeiUsuario = dialogBinding.etNroImeiDialogImei.text.toString()
                        // The label is set from `prefs` after writing it, so it shows what was
                        // actually stored.
                        binding.tvConfigImei.text = prefs.imeiUsuario
                    }
                }

                val dialog = builder.create()
                dialog.show()
            }

            binding.btConfigVerificarAtualizacoes.setOnClickListener {
                // A null result means no newer version is available; otherwise the result is
                // handed to `AtualizacaoActivity` under the extra key "atualizaVersao".
                val atualizaVersao = AtualizacaoUtils().verificaAtualizacao()
                if (atualizaVersao != null) {
                    val intent = Intent(context, AtualizacaoActivity::class.java)
                    intent.putExtra("atualizaVersao", atualizaVersao)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        context,
                        "Nenhuma versão disponível para atualização",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            binding.btConfigLogoff.setOnClickListener {
                logoffApp()
            }

            // On O and newer, the sound lives in the channel whose id comes from the string
            // resource, so the system channel settings are opened and the new choice is read back
            // in `onResume`. Below O, the ringtone picker opens with the current URI preselected.
            binding.btSomAceiteChamada.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        context!!.getString(R.string.channel_id_aceite_chamada)
                    )
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Notificação Aceite Chamada"
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        uriSomAceitaChamada
                    )
                    (activity as BaseActivity).startActivityForResult(
                        intent,
                        SOM_NOTIFICACAO_ACEITE_CHAMADA
                    )
                }
            }
            // Same pattern as the accept-call button, for the driver-movement channel and request
            // code 401.
            binding.btSomDeslocamentoMotorista.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        context!!.getString(R.string.channel_id_deslocamento_motorista)
                    )
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Notificação Deslocamento Motorista"
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        uriSomDeslocamentoMotorista
                    )
                    (activity as BaseActivity).startActivityForResult(
                        intent,
                        SOM_NOTIFICACAO_DESLOCAMENTO
                    )
                }
            }

            // Same pattern for the accept-cancellation channel and request code 201.
            binding.btSomCancelaAceite.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        context!!.getString(R.string.channel_id_cancela_aceite)
                    )
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Notificação Cancelamento Aceite "
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        uriSomCancelaAceite
                    )
                    (activity as BaseActivity).startActivityForResult(
                        intent,
                        SOM_NOTIFICACAO_CANCELA_ACEITE
                    )
                }
            }

            // Same pattern for the default notification channel and request code 301.
            binding.btSomGeral.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        context!!.getString(R.string.default_notification_channel_id)
                    )
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Notificação Geral"
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        uriSomGeral
                    )
                    (activity as BaseActivity).startActivityForResult(
                        intent,
                        SOM_NOTIFICACAO_GERAL
                    )
                }
            }

            // Same pattern for the manual-selection channel and request code 501.
            binding.btSomSelecaoManual.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_CHANNEL_ID,
                        context!!.getString(R.string.channel_id_selecao_manual)
                    )
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.packageName)
                    startActivity(intent)
                } else {
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "Notificação Seleção Manual"
                    )
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        uriSomSelecaoManual
                    )
                    (activity as BaseActivity).startActivityForResult(
                        intent,
                        SOM_NOTIFICACAO_SELECAO_MANUAL
                    )
                }
            }

            binding.btExcluirFotosLocais.setOnClickListener {
                // Compares against the exact text `formataTamanhoMemoria` returns for a size of
                // zero or less. If the pictures directory was null, the label keeps whatever text
                // the layout gave it.
                if (binding.tvEspacoFotos.text != "0 KB") {
                    val builder = AlertDialog.Builder(activity as BaseActivity)
                            .setTitle("Fotos Locais")
                            .setMessage("Todas as fotos armazenadas no aplicativo serão excluídas.")
                            .setPositiveButton("Excluir") { _, _ ->
                                excluirFotos()
                                // Measures again after deleting, so the photo label drops to "0
                                // KB" and the bar loses its photo portion.
                                calculaEspacoDisponivel(activity as BaseActivity)
                            }
                            .setNegativeButton("Manter as fotos no aplicativo") { dialog, _ -> dialog.cancel() }

                    builder.create().show()
                } else {
                   Toast.makeText(context, "Não existem fotos armazenadas no aplicativo", Toast.LENGTH_SHORT).show()
                }
            }

            binding.btLogView.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        LogViewActivity::class.java
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            // Shows the caught exception through the shared error dialog; it needs a non-null
            // context.
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    /**
     * Asks for confirmation, then starts the login screen in a cleared task and finishes the host
     * activity, so Back cannot return to the logged-in screens.
     */
    private fun logoffApp() {
        val dialog = AlertDialog.Builder(this.context!!)
                .setTitle("")
                .setMessage("Deseja sair do aplicativo?")
                .setPositiveButton("Sim") { _, _ ->
                    val intent = Intent(activity as MainActivity, LoginActivity::class.java)
                    // `NEW_TASK` together with `CLEAR_TASK` removes every activity in the task
                    // before login starts.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    (activity as MainActivity).finish()
                }
                .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                .create()

        dialog.show()
    }

    /**
     * Resolves one sound URI per notification type and shows each sound's title; on O and newer,
     * `salvaConfigChannels` in `onResume` overwrites these labels with the channel values.
     */
    private fun carregaSomNotificacoes() {

        // A null default URI means the system notification sound is set to silent, so the user is
        // offered the sound settings.
        if (RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            ) == null
        ) {
            val dialog = AlertDialog.Builder(this.context!!)
                .setTitle("Sons das Notificações")
                .setMessage("Todas as notificações do Android estão Silenciosas.")
                .setPositiveButton("Configurar") { _, _ ->
                    val intent = Intent(Settings.ACTION_SOUND_SETTINGS)
                    startActivity(intent)
                }
                .setNegativeButton("Fechar") { dialog, _ -> dialog.dismiss() }
                .create()

            dialog.show()
        }

        // `Uri.EMPTY` in `prefs` means no stored sound, including the case where
        // `salvaConfigChannels` found a silent channel; each such type falls back to the system
        // default notification URI, which may itself be null.
        uriSomAceitaChamada = if (prefs.somNotificacaoAceiteChamada == Uri.EMPTY) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } else {
            prefs.somNotificacaoAceiteChamada
        }

        uriSomDeslocamentoMotorista = if (prefs.somNotificacaoDeslocamentoMotorista == Uri.EMPTY) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } else {
            prefs.somNotificacaoDeslocamentoMotorista
        }

        uriSomCancelaAceite = if (prefs.somNotificacaoCancelaAceite == Uri.EMPTY) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } else {
            prefs.somNotificacaoCancelaAceite
        }

        uriSomGeral = if (prefs.somNotificacaoGeral == Uri.EMPTY) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } else {
            prefs.somNotificacaoGeral
        }

        uriSomSelecaoManual = if (prefs.somNotificacaoSelecaoManual == Uri.EMPTY) {
            RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
        } else {
            prefs.somNotificacaoSelecaoManual
        }

        // `getRingtone` can return null for a URI it cannot resolve; the safe call then sets null
        // text, which leaves the label empty.
        binding.tvSomAceiteChamada.text = RingtoneManager.getRingtone(context, uriSomAceitaChamada)
            ?.getTitle(context)
        binding.tvSomCancelaAceite.text = RingtoneManager.getRingtone(context, uriSomCancelaAceite)?.getTitle(context)
        binding.tvSomDeslocamentoMotorista.text = RingtoneManager.getRingtone(
            context,
            uriSomDeslocamentoMotorista
        )?.getTitle(context)
        binding.tvSomGeral.text = RingtoneManager.getRingtone(context, uriSomGeral)?.getTitle(context)
        binding.tvSomSelecaoManual.text = RingtoneManager.getRingtone(context, uriSomSelecaoManual)
            ?.getTitle(context)
    }

    /**
     * Only on Android O and newer. For each of the five channels, it shows the title of the
     * channel's sound and stores the URI. A channel with no sound shows "Silencioso" and stores
     * `Uri.EMPTY`, and a channel that does not exist leaves its label and preference unchanged.
     */
    private fun salvaConfigChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context!!.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // Reused in turn for each channel's sound below.
            var uri: Uri?

            //Aceite Chamada
            val channelAceiteChamada =
                notificationManager.getNotificationChannel(getString(R.string.channel_id_aceite_chamada))
            if (channelAceiteChamada != null) {
                uri = channelAceiteChamada.sound
                if (uri != null) {
                    val ringtone = RingtoneManager.getRingtone(context, uri)
                    // The title comes from the ringtone built from the channel's URI, so it shows
                    // what the system will actually play.
                    binding.tvSomAceiteChamada.text = ringtone.getTitle(context)
                    prefs.somNotificacaoAceiteChamada = uri
                } else {
                    binding.tvSomAceiteChamada.text = "Silencioso"
                    // Stores the same empty marker that `carregaSomNotificacoes` treats as no
                    // stored sound.
                    prefs.somNotificacaoAceiteChamada = Uri.EMPTY
                }
            }

            //Deslocamento Motorista
            val channelDeslocamentoMotorista = notificationManager.getNotificationChannel(
                getString(
                    R.string.channel_id_deslocamento_motorista
                )
            )
            if (channelDeslocamentoMotorista != null) {
                uri = channelDeslocamentoMotorista.sound
                if (uri != null) {
                    binding.tvSomDeslocamentoMotorista.text = RingtoneManager.getRingtone(
                        context,
                        uri
                    ).getTitle(context)
                    prefs.somNotificacaoDeslocamentoMotorista = uri
                } else {
                    binding.tvSomDeslocamentoMotorista.text = "Silencioso"
                    prefs.somNotificacaoDeslocamentoMotorista = Uri.EMPTY
                }
            }

            //Cancela Aceite
            val channelCancelaAceite =
                notificationManager.getNotificationChannel(getString(R.string.channel_id_cancela_aceite))
            if (channelCancelaAceite != null) {
                uri = channelCancelaAceite.sound
                if (uri != null) {
                    binding.tvSomCancelaAceite.text =
                        RingtoneManager.getRingtone(context, uri).getTitle(context)
                    prefs.somNotificacaoCancelaAceite = uri
                } else {
                    binding.tvSomCancelaAceite.text = "Silencioso"
                    prefs.somNotificacaoCancelaAceite = Uri.EMPTY
                }
            }

            //Geral
            val channelGeral = notificationManager.getNotificationChannel(
                getString(
                    R.string.default_notification_channel_id
                )
            )
            if (channelGeral != null) {
                uri = channelGeral.sound
                if (uri != null) {
                    binding.tvSomGeral.text =
                        RingtoneManager.getRingtone(context, uri).getTitle(context)
                    prefs.somNotificacaoGeral = uri
                } else {
                    binding.tvSomGeral.text = "Silencioso"
                    prefs.somNotificacaoGeral = Uri.EMPTY
                }
            }

            //Seleção Manual
            val channelSelecaoManual = notificationManager.getNotificationChannel(
                getString(
                    R.string.channel_id_selecao_manual
                )
            )
            if (channelSelecaoManual != null) {
                uri = channelSelecaoManual.sound
                if (uri != null) {
                    binding.tvSomSelecaoManual.text =
                        RingtoneManager.getRingtone(context, uri).getTitle(context)
                    prefs.somNotificacaoSelecaoManual = uri
                } else {
                    binding.tvSomSelecaoManual.text = "Silencioso"
                    prefs.somNotificacaoSelecaoManual = Uri.EMPTY
                }
            }
        }
    }

    private fun calculaEspacoDisponivel(c: Context) {
        // Measures the whole shared external storage volume, not only the app's own files.
        val stats = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val total: Double = stats.totalBytes.toDouble()
        val livre: Double = stats.availableBytes.toDouble()
        // Used space is total minus the space the app could allocate. For example, 64 GiB total
        // with 16 GiB available gives 48 GiB used.
        val ocupado = total - livre
        var occupiedPictures = 0.0

        // The app's private pictures folder can be null when external storage is not available. In
        // that case the bar and photo label keep their old values, while the free and used labels
        // are still updated.
        val directory: File? =
            activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (directory != null) {
            occupiedPictures = calculaTamanhoDiretorio(directory).toDouble()
            // The byte counts are divided by 1024 so they fit in the bar's Int fields. For example,
            // 256 GB is 274,877,906,944 bytes, which becomes 268,435,456 and stays under
            // Int.MAX_VALUE.
            binding.pbGerenciamentoMemoria.max = (total / 1024).toInt()
            // `progress` is the photos and `secondaryProgress` is all used space, so the bar draws
            // the photos inside the overall usage. For 64 GiB total, 16 GiB free and 512 MiB of
            // photos, `max` is 67,108,864, `secondaryProgress` is 50,331,648 and `progress` is
            // 524,288.
            binding.pbGerenciamentoMemoria.progress = (occupiedPictures / 1024).toInt()
            binding.pbGerenciamentoMemoria.secondaryProgress = (total / 1024 - livre / 1024).toInt()

            binding.tvEspacoFotos.text = formataTamanhoMemoria(occupiedPictures)
        }

        // Free and used labels use the same formatter, so a full disk (`livre` of zero) shows "0
        // KB".
        binding.tvEspacoDisponivel.text = formataTamanhoMemoria(livre)
        binding.tvEspacoOcupado.text = formataTamanhoMemoria(ocupado)
    }

    /**
     * Recursive sum: a file adds its `length()` and a directory adds the totals of its children.
     * For example, a folder with a 2,000-byte file and a subfolder holding a 3,000-byte file
     * returns 5,000.
     */
    private fun calculaTamanhoDiretorio(diretorio: File): Long {
        var tamanhoDiretorio: Long = 0
        if (diretorio.isDirectory) {
            diretorio.listFiles()!!.forEach {
                tamanhoDiretorio += calculaTamanhoDiretorio(it)
            }
        } else
            tamanhoDiretorio += diretorio.length()

        return tamanhoDiretorio
    }

    /**
     * Picks the largest unit where the value is at least 1 from the base-1024 logarithm of the
     * size. For example, 1,572,864 bytes gives log1024 of about 2.06, so the unit index is 2 and
     * the result is 1.5 (in the default locale's digits) followed by "MB".
     */
    private fun formataTamanhoMemoria(size: Double): String {
        var formatedSize: String
        val units: Array<String> = arrayOf("B", "KB", "MB", "GB", "TB")
        // Truncation by `toInt()` chooses the unit, for example 1,023 bytes gives 0 ("B") and
        // 1,024 bytes gives 1 ("KB").
        val digitGroups: Int = (Math.log10(size) / Math.log10(1024.0)).toInt()

        if (size <= 0) {
            // Every size of zero or less returns this exact text, which the delete-photos button
            // compares against to decide whether there is anything to delete.
            formatedSize = "0 KB"

        } else {
            // The pattern keeps at most two decimals and groups thousands, both in the default
            // locale's symbols.
            formatedSize = DecimalFormat("#,##0.##").format(
                size / Math.pow(
                    1024.toDouble(),
                    digitGroups.toDouble()
                )
            ) + " " + units.get(digitGroups)
        }

        return formatedSize
    }

    private fun excluirFotos() {

        // Targets the same folder that `calculaEspacoDisponivel` measures, so the photo label
        // matches what gets deleted.
        val directory: File? = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if(directory != null) {
            // `walkTopDown` yields the starting directory first, so deleting that entry removes
            // the whole tree; the `exists()` check then skips entries that are already gone.
            directory.walkTopDown().forEach {
                if(it.exists()) {
                    FileUtils.deleteDirectory(it)
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, including the return from the system channel settings
     * opened by the sound buttons, so new channel sounds show up without reopening the fragment.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            salvaConfigChannels()
        }
    }
}
