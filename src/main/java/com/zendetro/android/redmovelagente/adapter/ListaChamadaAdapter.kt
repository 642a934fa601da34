/*
 * Binds a list of calls to card rows in a RecyclerView and reports taps back to the fragment that
 * owns it. The fragment given to the constructor is kept as the AdapterCallback. Each bind colors
 * the card from situacao and fills four text fields. It also sets a click listener that hands the
 * bound position and call item to onMethodCallback.
 */
package com.zendetro.android.redmovelagente.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.RowChamadaBinding
import com.zendetro.android.redmovelagente.fragment.ListaChamadasFragment
import com.zendetro.android.redmovelagente.type.ItemListaChamadaType

class ListaChamadaAdapter(val lista: List<ItemListaChamadaType>, fragment: ListaChamadasFragment) : RecyclerView.Adapter<ListaChamadaAdapter.ListaViewHolder>() {

    /**
     * Assigned once in init from the fragment argument, which type-checks only because
     * ListaChamadasFragment is an AdapterCallback.
     */
    private var mAdapterCallback: AdapterCallback

    interface AdapterCallback {
        fun onMethodCallback(posicao: Int, chamada: ItemListaChamadaType)
    }

    init {
        this.mAdapterCallback = fragment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder {
        val binding = RowChamadaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListaViewHolder(binding)
    }

    /**
     * The count follows whatever list was passed in; the adapter never changes that list.
     */
    override fun getItemCount() = lista.size

    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {

        val chamada: ItemListaChamadaType = lista[position]

        // equals on a nullable String is null-safe. Only the exact, case-sensitive text "Atendida"
        // gets the answered-card color; any other gets the plain card color, so a reused card
        // never keeps the earlier row's color.
        if (chamada.situacao.equals("Atendida")) {
            holder.binding.cardRowChamada.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardViewAtendida))
        } else {
            holder.binding.cardRowChamada.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardView))
        }
        holder.binding.apply {
            tvRowNroChamada.text = chamada.codigo.toString()
            // A null placa shows "Sem Placa". codigo, logradouro and situacao go through toString,
            // which turns a null value into the text "null".
            tvRowPlacaChamada.text = chamada.placa ?: "Sem Placa"
            tvRowEnderecoChamada.text = chamada.logradouro.toString()
            tvRowStatusChamada.text = chamada.situacao.toString()

            // The lambda captures the position at bind time, so the callback gets the position the
            // row had when it was last bound.
            cardRowChamada.setOnClickListener {
                mAdapterCallback.onMethodCallback(position, chamada)
            }
        }
    }

    class ListaViewHolder(val binding: RowChamadaBinding) : RecyclerView.ViewHolder(binding.root)
}
