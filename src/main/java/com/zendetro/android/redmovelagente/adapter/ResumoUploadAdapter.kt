package com.zendetro.android.redmovelagente.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.databinding.RowResumoUploadBinding
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum
import com.zendetro.android.redmovelagente.type.FotoLocalType

/**
 * Upload summary: per photo a thumbnail, its category and its upload status (text and icon). A
 * tap on a row passes its position to the callback.
 */
class ResumoUploadAdapter(val lista: List<FotoLocalType>, private val mAdapterCallback: AdapterCallback) :
    RecyclerView.Adapter<ResumoUploadAdapter.ListaViewHolder>() {

    interface AdapterCallback {
        fun onMethodCallback(posicao: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder =
        ListaViewHolder(RowResumoUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = lista.size

    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {
        val foto = lista[position]
        holder.binding.apply {
            // The thumbnail is decoded at 1/8 of the photo's size; a missing file shows nothing.
            ivResumoUploadRowThumb.setImageBitmap(
                foto.caminhoFoto?.let { BitmapFactory.decodeFile(it, BitmapFactory.Options().apply { inSampleSize = 8 }) })
            tvResumoUploadRowDescricao.text = foto.categoriaFoto?.descricao
            tvResumoUploadRowStatus.text = when (foto.statusUpload) {
                StatusUploadEnum.SUCESSO -> "Foto Enviada"
                StatusUploadEnum.ERRO -> "Erro no Envio"
                else -> "Pendente de Envio"
            }
            ivStatusUpload.setImageResource((foto.statusUpload ?: StatusUploadEnum.NAO_ENVIADO).imagem)
            layResumoUploadRow.setOnClickListener { mAdapterCallback.onMethodCallback(position) }
        }
    }

    class ListaViewHolder(val binding: RowResumoUploadBinding) : RecyclerView.ViewHolder(binding.root)
}
