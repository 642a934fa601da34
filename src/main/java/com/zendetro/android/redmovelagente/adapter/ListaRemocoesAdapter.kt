/*
 * Shows vehicle removals as cards whose color marks whether each one is selected, and forwards
 * taps to the hosting activity. The activity serves both as the color context and as the
 * AdapterCallback. A tap passes only the position, so the receiver must look the item up in the
 * same list. remove deletes from that shared list and notifies the RecyclerView of that single
 * removal.
 */
package com.zendetro.android.redmovelagente.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.activity.ListaRemocoesActivity
import com.zendetro.android.redmovelagente.databinding.RowRemocaoBinding
import com.zendetro.android.redmovelagente.enums.PorteVeiculoEnum
import com.zendetro.android.redmovelagente.type.ItemRemocaoType

class ListaRemocoesAdapter(val lista: MutableList<ItemRemocaoType>, private var context: ListaRemocoesActivity) :
    RecyclerView.Adapter<ListaRemocoesAdapter.ListaViewHolder>() {


    /**
     * Set in init from the activity argument, which type-checks only because ListaRemocoesActivity
     * implements AdapterCallback.
     */
    private var mAdapterCallback: AdapterCallback

    interface AdapterCallback {
        fun onMethodCallback(posicao: Int)
    }

    init {
        this.mAdapterCallback = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder {
        val binding =
            RowRemocaoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListaViewHolder(binding)
    }

    override fun getItemCount() = lista.size

    /**
     * position must be in 0 until lista.size, or removeAt throws. The notify follows the removal
     * so the item count already matches.
     */
    fun remove(position: Int) {
        this.lista.removeAt(position);
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {

        val remocao: ItemRemocaoType = lista[position]

        holder.binding.apply {
            // Binding needs a non-null veiculo and codPorte, and a porte that fromCodigo can
            // match, or the !! operators throw NullPointerException. A null placa shows "Sem
            // Placa".
            tvRowRemocaoPlaca.text =
                remocao.veiculo!!.placa ?: "Sem Placa"
            tvRowRemocaoMarca.text = remocao.veiculo!!.marcaModelo
            tvRowRemocaoPorte.text = PorteVeiculoEnum.fromCodigo(remocao.veiculo!!.codPorte!!)!!.descricao

            // Comparing to true makes a null selecionado count as not selected. Both branches set
            // a color so a reused card never keeps another row's highlight.
            if( remocao.selecionado == true) {
                cardRowRemocao.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorCardViewSelecionado)
                )
            } else {
                cardRowRemocao.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.colorCardView)
                )
            }

            // The callback gets the position from this bind, not the row's current place.
            cardRowRemocao.setOnClickListener {
                mAdapterCallback.onMethodCallback(position)
            }
        }
    }

    class ListaViewHolder(val binding: RowRemocaoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
