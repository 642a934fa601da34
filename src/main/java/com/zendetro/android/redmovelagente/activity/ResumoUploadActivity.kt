/*
 * Uploads a call's pending removal photos one at a time and shows their results. It then files
 * each photo under its call and removal folders and returns to the main screen. onCreate reads the
 * call and the photo list from the intent, and carregaLista picks the photos to send. enviaFoto
 * sends one photo and, from its callback, the next, until the shared iterator runs out;
 * atualizaLista then lists every photo with its status. The close button runs moverFotos, which
 * relies on the statuses set during the upload.
 */
package com.zendetro.android.redmovelagente.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetro.android.redmovelagente.adapter.CallBackAdapter
import com.zendetro.android.redmovelagente.adapter.ResumoUploadAdapter
import com.zendetro.android.redmovelagente.databinding.ActivityResumoUploadBinding
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.FotoMovelType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.type.ItemRemocaoType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import org.apache.commons.io.FileUtils
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger

class ResumoUploadActivity : BaseActivity(), ResumoUploadAdapter.AdapterCallback {

    //region ATRIBUTOS

    private lateinit var binding : ActivityResumoUploadBinding

    /**
     * Read from the "objetoChamada" extra; its listaRemocao decides which photos are sent and
     * where they are moved.
     */
    var chamadaType : ItemChamadaType? = null

    /**
     * The full photo list from the intent. enviaFoto changes statusUpload on these same objects,
     * so atualizaLista and moverFotos see the results.
     */
    private var listaFotosLocalRemocao: ArrayList<FotoLocalType>? = null

    var mProgressDialog: ProgressDialog? = null

    /**
     * Set only in carregaLista when at least one photo is pending, so the upload callbacks that
     * read them run only after they are set.
     */
    lateinit var index: AtomicInteger
    lateinit var total: AtomicInteger

    private var pDialog : Dialog? = null

    //endregion ATRIBUTOS

    //region OVERRIDE FUNCTIONS

    override fun onCreate(savedInstanceState: Bundle?) {
        try{
            super.onCreate(savedInstanceState)
            binding = ActivityResumoUploadBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.rvResumoUpload.layoutManager = LinearLayoutManager(this)
            binding.rvResumoUpload.adapter = ResumoUploadAdapter(arrayListOf(), this)

            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)


            // A missing extras bundle or call extra throws here, and the catch below shows the
            // error dialog instead.
            chamadaType = intent.extras!!.getSerializable("objetoChamada") as ItemChamadaType
            @Suppress("UNCHECKED_CAST")
            listaFotosLocalRemocao = intent.extras!!.getSerializable("listaFotosLocalRemocao") as ArrayList<FotoLocalType>?

            binding.tvResumoUploadNroChamada.text = chamadaType!!.nroIntChamadaGeral.toString()

            carregaLista()

            // Closing is the only path that moves the photos and leaves this screen.
            binding.btResumoUploadFechar.setOnClickListener{
                moverFotos()
            }
        }catch (e: Exception){
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onMethodCallback(posicao: Int) {

    }

    //endregion OVERRIDE FUNCTIONS

    //region FUNÇÕES

    private fun carregaLista(){
        try{
            val listaTemp = arrayListOf<FotoLocalType>()
            listaFotosLocalRemocao!!.forEach {
                // Only unsent or failed photos of one of the call's removals are sent again.
                // Successful ones are skipped here but still shown, because atualizaLista lists the
                // full list.
                if((it.statusUpload === StatusUploadEnum.NAO_ENVIADO || it.statusUpload === StatusUploadEnum.ERRO) && chamadaType!!.listaRemocao!!.any { remocao -> pertence(it, remocao) }){
                    listaTemp.add(it)
                }
            }

            // With nothing pending, no dialog is shown and no upload starts.
            if(listaTemp.size > 0){
                index = AtomicInteger(1)
                total = AtomicInteger(listaTemp.size)
                // The dialog can't be cancelled, so the screen stays blocked until the last
                // callback dismisses it. With 3 pending photos it opens as "Enviando 1 de 3".
                mProgressDialog = ProgressDialog(this).apply {
                    setMessage("Enviando 1 de ${total}")
                    isIndeterminate = false
                    setCancelable(false)
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    show()
                }
                // This one iterator is passed through every callback, so each photo is taken
                // exactly once, in list order.
                val listaFotoIterator = listaTemp.iterator()
                enviaFoto(listaFotoIterator)
            }else {
                atualizaLista()
            }
        }catch (e: Exception){
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    internal fun atualizaLista(){
        // A new adapter is built over the full list, so sent, failed and skipped photos are all
        // shown with their current statuses.
        val adapter = ResumoUploadAdapter(listaFotosLocalRemocao!!, this)
        binding.rvResumoUpload.layoutManager = LinearLayoutManager(this)
        binding.rvResumoUpload.itemAnimator = DefaultItemAnimator()
        binding.rvResumoUpload.adapter = adapter
    }

    /**
     * A photo belongs to the removal whose vehicle folder (named as FotoFragment names it) or
     * removal folder (Pictures/<nroIntChamadaGeral>/<nroIntRemocao>/) holds its file.
     */
    private fun pertence(foto: FotoLocalType, remocao: ItemRemocaoType): Boolean {
        // The match is made by the name of the photo's parent folder only. A file in a folder
        // named after the removal number, or after the vehicle plate, matches that removal. With
        // no plate, make/model "Gol 1.0" gives the folder name "Gol1.0".
        val pasta = File(foto.caminhoFoto!!).parentFile!!.name
        return pasta == remocao.nroIntRemocao.toString() || pasta == (remocao.veiculo!!.placa ?: remocao.veiculo!!.marcaModelo!!.replace(" ", "").replace("/", ""))
    }

    /**
     * Sends each photo once, for the removal it belongs to. The next photo is sent only from a
     * response or failure callback, or at once when the photo can't be read, so uploads run one
     * after another. The iterator must not be empty; carregaLista only calls
     * this with at least one pending photo.
     */
    internal fun enviaFoto(listaFotoIterator: MutableIterator<FotoLocalType>){
        try {
            // Throws on an empty iterator; the outer catch turns this into the error dialog.
            val fotoLocal = listaFotoIterator.next()
            val documentoType = FotoMovelType()
            val retrofit = RetrofitUtils.getRetrofitInstance()
            val redMovelRest = retrofit?.create(RedMovelRest::class.java)
            chamadaType!!.listaRemocao!!.filter { pertence(fotoLocal, it) }.forEach {remocao ->
                try {
                    // The whole file is read into memory and encoded without line breaks
                    // (NO_WRAP).
                    documentoType.conteudoBase64 = Base64.encodeToString(FileUtils.readFileToByteArray(File(fotoLocal.caminhoFoto)), Base64.NO_WRAP)

                    // The removal number, not the call number, goes into nroChamadaGeral.
                    documentoType.nroChamadaGeral = remocao.nroIntRemocao
                    documentoType.dataCaptura = Calendar.getInstance()
                    // For example, removal 57 with category code 3 gives the name "57_3.jpg".
                    documentoType.nome = "${remocao.nroIntRemocao}_${fotoLocal.categoriaFoto!!.codigo}.jpg"
                    documentoType.tipo = 63
                }catch (e: IOException) {
                    e.printStackTrace()
                    // An unreadable photo is not sent: it is marked ERRO and the next one follows.
                    fotoLocal.statusUpload = StatusUploadEnum.ERRO
                    if (!listaFotoIterator.hasNext()) {
                        mProgressDialog!!.dismiss()
                        atualizaLista()
                    } else {
                        enviaFoto(listaFotoIterator)
                    }
                    return@forEach
                }

                // The call is async, so this method returns at once; the chain goes on from the
                // callbacks below.
                val call = redMovelRest?.adicionaDocumento(documentoType)
                call?.enqueue(object : CallBackAdapter<Void>(this){
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        super.onResponse(call, response)
                        runOnUiThread {
                            mProgressDialog!!.setMessage("Enviando ${index.incrementAndGet()} de ${total.toInt()}")
                        }
                        // Any non-successful HTTP response marks the photo ERRO, so it is sent
                        // again the next time this screen loads.
                        if (response.isSuccessful) {
                            fotoLocal.statusUpload = StatusUploadEnum.SUCESSO
                        } else {
                            fotoLocal.statusUpload = StatusUploadEnum.ERRO
                        }

                        // Either the progress ends here, or the next photo is sent from inside
                        // this callback, so uploads never overlap.
                        if (!listaFotoIterator.hasNext()) {
                            mProgressDialog!!.dismiss()
                            atualizaLista()
                        } else {
                            enviaFoto(listaFotoIterator)
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        super.onFailure(call, t)
                        // A failure whose message contains "timeout" in any case opens
                        // showErrorDialog. The photo's status is not changed on failure, so it
                        // stays NAO_ENVIADO or ERRO.
                        if (t.message?.lowercase()?.contains("timeout") == true) {
                            showErrorDialog(t)
                        } else {
                            super.onFailure(call, t)
                        }

                        if (!listaFotoIterator.hasNext()) {
                            mProgressDialog!!.dismiss()
                            atualizaLista()
                        } else {
                            enviaFoto(listaFotoIterator)
                        }
                    }

                })
            }
        }catch (e: Exception){
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun moverFotos(){
        try{
            // The destination is Pictures/<nroIntChamadaGeral> in the app's external files. mkdir
            // creates only this last level.
            val mediaStorageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, chamadaType!!.nroIntChamadaGeral.toString())
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir()
            }
            // Each removal gets its own subfolder, and only the photos that pertence matches to it
            // are moved there.
            chamadaType!!.listaRemocao!!.forEach{
                val mediaStorageDirRemocao = File(mediaStorageDir, it.nroIntRemocao.toString())
                if (!mediaStorageDirRemocao.exists()) {
                    mediaStorageDirRemocao.mkdir()
                }

                listaFotosLocalRemocao!!.filter { foto -> pertence(foto, it) }.forEach { foto ->
                    val file = File(foto.caminhoFoto)
                    val fileNew = File(mediaStorageDirRemocao, file.name)
                    try {
                        // A file already in the destination is not moved again, but it is still
                        // renamed below.
                        if(!fileNew.exists()){
                            FileUtils.moveToDirectory(file, mediaStorageDirRemocao, false)
                        }
                        // The upload status code is added to the file name, so the result is kept
                        // on disk. For example, removal 57, category 3 and a status code give
                        // "57_3_<status code>.jpg". A failed rename leaves the old name and is not
                        // reported.
                        fileNew.renameTo(
                            File(mediaStorageDirRemocao,
                                "${it.nroIntRemocao}_${foto.categoriaFoto!!.codigo}_${foto.statusUpload!!.codigo}.jpg")
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // The plate-named folder (make/model without spaces or slashes when there is no plate, as
                // FotoFragment names it) is deleted after its photos have been moved.
                val mediaStorageDirVeiculo = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, it.veiculo!!.placa ?: it.veiculo!!.marcaModelo!!.replace(" ", "").replace("/", ""))
                // deleteDirectory is recursive, so any file still left in the vehicle folder is
                // removed with it.
                if(mediaStorageDirVeiculo.exists()){
                    FileUtils.deleteDirectory(mediaStorageDirVeiculo)
                }
            }

            // Runs only after every removal has been handled; an exception skips it and shows the
            // error dialog.
            retornaTelaListaChamada()
        }catch (e: Exception){
            CrashHandlerUtils().dialogErro(this, e)
        }

    }

    private fun retornaTelaListaChamada(){
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task makes MainActivity the new root, so Back cannot return to this upload
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        finish()
        // Replaces the default transition with a fade after finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    //endregion FUNÇÕES

}
