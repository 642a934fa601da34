package com.zendetro.android.redmovelagente.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.FragmentFotoBinding
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.BaseFragment
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import java.io.File
import java.io.IOException

/**
 * Shows, captures and replaces the photo of a single category (fotoLocalType) for the removal at
 * indiceRemocao of the call passed in the arguments.
 */
class FotoFragment : BaseFragment() {

    private var _binding: FragmentFotoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that range throws.
     */
    private val binding get() = _binding!!

    var fotoLocalType: FotoLocalType? = null
        private set
    private var chamadaType: ItemChamadaType? = null
    private lateinit var pathFoto: String
    private var detalhes = false
    private var indiceRemocao = 0

    private val REQUEST_FOTO = 987

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // fotoLocalType and objetoChamada are read with non-null casts; a missing one ends up in
            // the error dialog instead of setting up the listeners. detalhes and indiceRemocao
            // default to false and 0.
            fotoLocalType = arguments!!.getSerializable("fotoLocalType") as FotoLocalType
            chamadaType = arguments!!.getSerializable("objetoChamada") as ItemChamadaType
            detalhes = arguments!!.getBoolean("detalhes", false)
            indiceRemocao = arguments!!.getInt("indiceRemocao")
            savedInstanceState?.getString("pathFoto")?.let { pathFoto = it }
            binding.ibCamera.setOnClickListener { abreCameraNativa() }
            binding.btSubstituirFoto.setOnClickListener {
                binding.ibCamera.visibility = View.INVISIBLE
                binding.ibCamera.isEnabled = false
                abreCameraNativa()
            }
            binding.btCancelarFoto.setOnClickListener {
                fotoLocalType!!.caminhoFoto?.let { File(it).delete() }
                binding.ivPreviewFoto.setImageDrawable(null)
                binding.ivStatusFotoFragment.visibility = View.INVISIBLE
                binding.ibCamera.visibility = View.VISIBLE
                binding.ibCamera.isEnabled = true
                binding.tvStatusUploadLegenda.text = ""
                fotoLocalType!!.caminhoFoto = null
                binding.btSubstituirFoto.visibility = View.INVISIBLE
                binding.btCancelarFoto.visibility = View.INVISIBLE
            }
            // otimizaBitmap divides by the preview's width and height, which are only measured
            // after layout, so loading the existing photo is posted until the view has been laid
            // out.
            this.view!!.post {
                atualizaImagemExistente()
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    private fun abreCameraNativa() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // A failure to create the file is swallowed. The camera is then launched without
            // EXTRA_OUTPUT.
            val photoFile: File? = try {
                criaArquivo()
            } catch (ex: IOException) {
                null
            }
            photoFile?.also {
                val photoURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(context!!, "com.zendetro.android.redmovelagente.provider", photoFile)
                } else {
                    Uri.fromFile(photoFile)
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }

            startActivityForResult(takePictureIntent, REQUEST_FOTO);

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    //region Métodos de manipulação de Fotos
    private fun setaFoto() {
        try {
            //Get the dimensions of the View
            val targetW: Int = binding.ivPreviewFoto.width
            val targetH: Int = binding.ivPreviewFoto.height

            val bmOptions = BitmapFactory.Options().apply {
                // Get the dimensions of the bitmap
                inJustDecodeBounds = true

                BitmapFactory.decodeFile(pathFoto, this)

                val photoW: Int = outWidth
                val photoH: Int = outHeight

                // Determine how much to scale down the image
                val scaleFactor: Int = Math.min(photoW / targetW, photoH / targetH)

                // Decode the image file into a Bitmap sized to fill the View
                inJustDecodeBounds = false
                inSampleSize = scaleFactor
                inPurgeable = true
            }
            //Realiza a decodificação da foto
            val bitmap = BitmapFactory.decodeFile(pathFoto, bmOptions)
            // This decode only confirms the file is readable. The preview gets its own scaled
            // decode.
            if (bitmap != null) {
                binding.ivPreviewFoto.setImageBitmap(otimizaBitmap(pathFoto))
            }

            // A new capture always starts as not sent, replacing any earlier status.
            fotoLocalType!!.caminhoFoto = pathFoto
            fotoLocalType!!.statusUpload = StatusUploadEnum.NAO_ENVIADO
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    @Throws(IOException::class)
    private fun criaArquivo(): File {
        val storageDir: File? = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val remocao = chamadaType!!.listaRemocao!![indiceRemocao]
        //pega a placa do veículo
        var placa = remocao.veiculo!!.placa
        // Sem placa: preenche 'placa' com a marca/modelo sem espaços
        if (placa == null) {
            // Folder and file name fall back to the make/model with spaces and slashes removed.
            // carregaArquivoNaoEnviado applies the same rule to find the file again.
            placa = remocao.veiculo!!.marcaModelo!!.replace(" ", "").replace("/", "")
        }
        val minhaPasta = File(storageDir, placa)
        if (!minhaPasta.exists()) {
            // mkdir creates a single level, beneath the app's external pictures directory.
            minhaPasta.mkdir()
        }
        val categoria = fotoLocalType!!.categoriaFoto
        // One file per plate and category, for example "ABC1234_<codigo>.jpg". Retaking the same
        // category overwrites the earlier capture. carregaArquivoNaoEnviado rebuilds this exact
        // path, so both must stay in step.
        val nomeArquivo = "${placa}_${categoria!!.codigo}.jpg"
        val image = File(minhaPasta, nomeArquivo).apply {
            // Records the target path before the camera runs. onActivityResult later reads
            // pathFoto, so the file name is fixed here rather than from the result intent.
            pathFoto = absolutePath
            fotoLocalType!!.nomeFoto = name
        }
        return image
    }

    private fun otimizaBitmap(filePath: String): Bitmap {
        val bmOptions = BitmapFactory.Options().apply {
            // Get the dimensions of the bitmap
            inJustDecodeBounds = true

            // With inJustDecodeBounds set, only the header is read. No pixels are allocated, and
            // only outWidth and outHeight are filled in.
            BitmapFactory.decodeFile(filePath, this)

            val photoW: Int = outWidth
            val photoH: Int = outHeight

            // Determine how much to scale down the image
            val scaleFactor: Int = Math.min(photoW / binding.ivPreviewFoto.width, photoH / binding.ivPreviewFoto.height)

            // Decode the image file into a Bitmap sized to fill the View
            inJustDecodeBounds = false
            inSampleSize = scaleFactor
        }
        return BitmapFactory.decodeFile(filePath, bmOptions)
    }

    private fun atualizaImagemExistente() {
        // detalhes selects the view of an already registered removal; otherwise only the
        // plate-named capture is looked up.
        if (!detalhes) {
            carregaArquivoNaoEnviado()
        } else if (detalhes) {
            carregaArquivoEnviado()
        }
    }

    /** Fotos de uma remoção já registrada: enviadas, com erro no envio ou pendentes de envio.
     * O nome do arquivo é o nro interno da remoção, a categoria da foto e o status do upload.
     * Sem a pasta da remoção, busca a foto pela placa (ainda não enviada).
     */
    private fun carregaArquivoEnviado() {
        try {
            val activity = activity!!
            val pastaChamadas = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!, chamadaType!!.nroIntChamadaGeral.toString())
            val remocaoApp = chamadaType!!.listaRemocao!![indiceRemocao]
            val pastaRemocao = File(pastaChamadas, remocaoApp.nroIntRemocao.toString())
            if (pastaRemocao.exists()) {
                // Files live in Pictures/<nroIntChamadaGeral>/<nroIntRemocao>/ and are named
                // <nroIntRemocao>_<categoria>_<status>.jpg. Lookup order is SUCESSO, then ERRO,
                // then NAO_ENVIADO, and the first existing file wins.
                var nomeArquivo = "${remocaoApp.nroIntRemocao}_${fotoLocalType!!.categoriaFoto!!.codigo}_${StatusUploadEnum.SUCESSO.codigo}.jpg"
                var arquivoFoto: File?
                var statusUpload: StatusUploadEnum?
                if (File(pastaRemocao, nomeArquivo).exists()) {
                    arquivoFoto = File(pastaRemocao, nomeArquivo)
                    statusUpload = StatusUploadEnum.SUCESSO//seta o status a ser exibido no imageView de status da Fragment
                    binding.tvStatusUploadLegenda.text = "Foto Enviada"
                    binding.tvStatusUploadLegenda.setTextColor(activity.resources.getColor(R.color.botaoAceitar))
                } else {
                    nomeArquivo = "${remocaoApp.nroIntRemocao}_${fotoLocalType!!.categoriaFoto!!.codigo}_${StatusUploadEnum.ERRO.codigo}.jpg"
                    if (File(pastaRemocao, nomeArquivo).exists()) {
                        arquivoFoto = File(pastaRemocao, nomeArquivo)
                        statusUpload = StatusUploadEnum.ERRO //seta o status a ser exibido no imageView de status da Fragment
                        binding.tvStatusUploadLegenda.text = "Erro no Envio"
                        binding.tvStatusUploadLegenda.setTextColor(activity.resources.getColor(R.color.botaoRejeitar))
                    } else {
                        //Busca a foto NAO_ENVIADO
                        nomeArquivo = "${remocaoApp.nroIntRemocao}_${fotoLocalType!!.categoriaFoto!!.codigo}_${StatusUploadEnum.NAO_ENVIADO.codigo}.jpg"
                        if (File(pastaRemocao, nomeArquivo).exists()) {
                            arquivoFoto = File(pastaRemocao, nomeArquivo)
                            statusUpload = StatusUploadEnum.NAO_ENVIADO//seta o status a ser exibido no imageView de status da Fragment
                            binding.tvStatusUploadLegenda.text = "Pendente de Envio"
                        } else {
                            // No file for any status leaves the preview, the buttons and
                            // fotoLocalType unchanged.
                            statusUpload = null
                            arquivoFoto = null
                        }
                    }
                }

                if (arquivoFoto != null && arquivoFoto.exists()) {
                    binding.ivStatusFotoFragment.visibility = View.VISIBLE

                    binding.ivPreviewFoto.setImageBitmap(otimizaBitmap(arquivoFoto.path))
                    binding.ibCamera.visibility = View.INVISIBLE
                    //torna visível as duas opções de substituir ou cancelar imagem
                    binding.btSubstituirFoto.visibility = View.VISIBLE
                    binding.btCancelarFoto.visibility = View.VISIBLE
                    // A photo already sent cannot be replaced or cancelled, so both actions are
                    // hidden again.
                    if (statusUpload == StatusUploadEnum.SUCESSO) {
                        binding.btSubstituirFoto.visibility = View.INVISIBLE
                        binding.btCancelarFoto.visibility = View.INVISIBLE
                    } else {
                        binding.btSubstituirFoto.visibility = View.VISIBLE
                        binding.btCancelarFoto.visibility = View.VISIBLE
                    }
                    //Seta as informações da foto no objeto fotoLocalType
                    fotoLocalType!!.caminhoFoto = arquivoFoto.absolutePath
                    fotoLocalType!!.nomeFoto = arquivoFoto.name
                    fotoLocalType!!.statusUpload = statusUpload
                    binding.ivStatusFotoFragment.setImageDrawable(activity.getDrawable(fotoLocalType!!.statusUpload!!.imagem))
                }
            } else {
                // Without a folder for this removal, the photo can only be a fresh capture stored
                // under the plate folder.
                carregaArquivoNaoEnviado()
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }


    /**
     * fotos recém capturadas - ainda não enviadas
     *
     */
    private fun carregaArquivoNaoEnviado() {
        try {
            val activity = activity!!
            val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            val remocao = chamadaType!!.listaRemocao!![indiceRemocao]
            //pega a placa do veículo
            var placa = remocao.veiculo!!.placa
            // Sem placa: preenche 'placa' com a marca/modelo sem espaços
            if (placa == null) {
                placa = remocao.veiculo!!.marcaModelo!!.replace(" ", "").replace("/", "")
            }
            val pasta = File(storageDir, placa)
            val categoria = fotoLocalType!!.categoriaFoto
            val nomeArquivo = "${placa}_${categoria!!.codigo}.jpg"
            val arquivoFoto = File(pasta, nomeArquivo)
            if (arquivoFoto.exists()) {
                binding.ivStatusFotoFragment.visibility = View.VISIBLE
                binding.ivPreviewFoto.setImageBitmap(otimizaBitmap(arquivoFoto.path))
                binding.tvStatusUploadLegenda.text = "Pendente de Envio"

                binding.ibCamera.visibility = View.INVISIBLE
                //torna visível as duas opções de substituir ou cancelar imagem
                binding.btSubstituirFoto.visibility = View.VISIBLE
                binding.btCancelarFoto.visibility = View.VISIBLE

                // Seta as informações da foto no objeto fotoLocalType
                fotoLocalType!!.caminhoFoto = arquivoFoto.absolutePath
                fotoLocalType!!.nomeFoto = arquivoFoto.name
                fotoLocalType!!.statusUpload = StatusUploadEnum.NAO_ENVIADO
                binding.ivStatusFotoFragment.setImageDrawable(activity.getDrawable(fotoLocalType!!.statusUpload!!.imagem))
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(context!!, e)
        }
    }

    //endregion Métodos de manipulação de Fotos

    private fun avisoLimiteUpload(caminhoArquivo: String): Boolean {
        val arquivo = File(caminhoArquivo)
        // Integer division truncates to whole MiB. 5,242,880 bytes gives 5 and warns, while
        // 5,242,879 bytes gives 4 and does not.
        return arquivo.length() / 1024 / 1024 >= 5
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment recreated while the camera is open still needs the path the camera writes to.
        if (::pathFoto.isInitialized) outState.putString("pathFoto", pathFoto)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_FOTO -> if (resultCode == Activity.RESULT_OK) {
                binding.btSubstituirFoto.visibility = View.VISIBLE
                binding.btCancelarFoto.visibility = View.VISIBLE
                binding.ibCamera.visibility = View.INVISIBLE
                setaFoto()
                //Verifica o tamanho do arquivo para informar se exclede o limite para o envio
                if (avisoLimiteUpload(pathFoto)) {
                    val dialogBuilder = AlertDialog.Builder(activity as BaseActivity)
                    dialogBuilder.setTitle("Limite de Upload")
                    dialogBuilder.setMessage("Foto excedeu o limite de 5MB, capture outra foto com uma resolução menor.")
                    dialogBuilder.setPositiveButton("OK") { dialog, _ ->
                        dialog.cancel()
                    }
                    val alerta = dialogBuilder.create()
                    alerta.show()
                }
            }
        }
    }

}
