/*
 * Shows a mutable list of traffic infractions as cards in a RecyclerView and lets the owner delete
 * rows from it. Each bind sets the row's swipe tag and card color from importadoTEM, then fills
 * the article, code, description and AIT number. remove and getItem both work on the same list the
 * adapter renders.
 */
package com.zendetro.android.redmovelagente.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.RowInfracaoBinding
import com.zendetro.android.redmovelagente.enums.MovimentoSwipeListaEnum
import com.zendetro.android.redmovelagente.type.ItemInfracaoType

/**
 * lista is the caller's own list object, so removals made through remove also change it for the
 * caller.
 */
class ListaInfracoesAdapter(val lista: MutableList<ItemInfracaoType>) :
    RecyclerView.Adapter<ListaInfracoesAdapter.ListaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder {
        val binding = RowInfracaoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListaViewHolder(binding)
    }

    override fun getItemCount() = lista.size

    /**
     * position must lie in 0 until lista.size, or removeAt throws IndexOutOfBoundsException. The
     * notify comes after the removal so the item count already matches, and only that row is
     * animated out.
     */
    fun remove(position: Int) {
        this.lista.removeAt(position);
        notifyItemRemoved(position)
    }

    /**
     * The nullable return type never yields null here; an out-of-range position throws instead.
     */
    fun getItem(position: Int): ItemInfracaoType? {
        return lista[position]
    }

    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {


        val infracao: ItemInfracaoType = lista[position]

        // importadoTEM is a nullable Boolean. Both true and false tag the row HABILITADO for
        // swiping, and only true sets the TEM card color; false and null set the plain card color.
        // Null leaves the tag as it was.
        when(infracao.importadoTEM){
            true -> {
                holder.itemView.tag = MovimentoSwipeListaEnum.HABILITADO
                holder.binding.cardRowInfracao.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardViewInfracaoTEM))
            }
            false -> {
                holder.itemView.tag = MovimentoSwipeListaEnum.HABILITADO
                holder.binding.cardRowInfracao.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardView))
            }
            else -> holder.binding.cardRowInfracao.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardView))
        }

        // toString turns any null field into the text "null" on the card.
        holder.binding.apply {
            infracao.let {
                tvRowInfracaoCodigoArtigo.text = it.artigo.toString()
                tvRowInfracaoCodigo.text = it.codInfracao.toString()
                tvRowInfracaoDescricaoArtigo.text = it.descricao.toString()
                tvRowInfracaoAIT.text = it.nroAit.toString()
            }
        }
    }

    class ListaViewHolder(val binding: RowInfracaoBinding) : RecyclerView.ViewHolder(binding.root)
}
