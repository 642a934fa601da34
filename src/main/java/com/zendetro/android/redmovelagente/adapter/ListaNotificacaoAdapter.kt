/*
 * Lists notifications as cards in a RecyclerView, colored by notification type, and sends taps
 * back to the fragment that shows them. The fragment passed to the constructor is kept as the
 * AdapterCallback. Each bind picks the card color, then writes the call number, the type
 * description and the formatted notification time. It also sets a listener that passes the
 * position and the notification to onMethodCallback.
 */
package com.zendetro.android.redmovelagente.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.RowNotificacaoBinding
import com.zendetro.android.redmovelagente.enums.TipoNotificacaoRedMovelEnum
import com.zendetro.android.redmovelagente.fragment.NotificacoesFragment
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import java.text.SimpleDateFormat

class ListaNotificacaoAdapter(val lista: List<NotificacaoMovelType>, fragment: NotificacoesFragment) :
    RecyclerView.Adapter<ListaNotificacaoAdapter.ListaViewHolder>() {

    interface AdapterCallback {
        fun onMethodCallback(posicao: Int, notificacao: NotificacaoMovelType)
    }

    /**
     * Assigned in init from the fragment argument; it type-checks only because
     * NotificacoesFragment implements AdapterCallback.
     */
    private var mAdapterCallback: AdapterCallback

    init {
        this.mAdapterCallback = fragment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder {
        val binding = RowNotificacaoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListaViewHolder(binding)
    }

    override fun getItemCount() = lista.size

    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {
        val notificacao: NotificacaoMovelType = lista[position]

        // The card color follows tipoNotificacao. Any other type, or null, falls to else and gets
        // the plain card color.
        when (notificacao.tipoNotificacao) {
            // Enum constants are compared by identity in the when branches. Each branch must set a
            // color, because a reused card would otherwise keep the previous row's color.
            TipoNotificacaoRedMovelEnum.ACEITE_CHAMADA -> holder.binding.cardRowNotificacao.setCardBackgroundColor(
                holder.itemView.resources.getColor(
                    R.color.colorCardViewTipoAceiteChamada
                )
            )
            TipoNotificacaoRedMovelEnum.DESLOCAMENTO_MOTORISTA -> holder.binding.cardRowNotificacao.setCardBackgroundColor(
                holder.itemView.resources.getColor(
                    R.color.colorCardViewTipoDeslocamentoMotorista
                )
            )
            TipoNotificacaoRedMovelEnum.CANCELAMENTO_ACEITE -> holder.binding.cardRowNotificacao.setCardBackgroundColor(
                holder.itemView.resources.getColor(R.color.colorCardViewTipoCancelamentoChamada)
            )
            TipoNotificacaoRedMovelEnum.SELECAO_MANUAL -> holder.binding.cardRowNotificacao.setCardBackgroundColor(
                holder.itemView.resources.getColor(R.color.colorCardViewTipoSelecaoManual)
            )
            else -> holder.binding.cardRowNotificacao.setCardBackgroundColor(holder.itemView.resources.getColor(R.color.colorCardView))
        }

        holder.binding.apply {

            tvRowNroChamadaNotificacao.text = notificacao.nroIntChamadaGeral.toString()
            // With a null tipoNotificacao the safe call yields null, and toString then shows the
            // text "null".
            tvRowTipoNotificacao.text = notificacao.tipoNotificacao?.descricao.toString()
            // A new formatter is built on every bind, using the device's default locale and time
            // zone. The pattern gives day/month/four-digit year, a dash, then 24-hour time with
            // seconds.
            val format = SimpleDateFormat("dd/MM/yyyy - HH:mm:ss")
            // DateFormat.format accepts the millisecond Long as a Number. The !! throws
            // NullPointerException for a notification without dataNotificacao, so every item must
            // carry a date.
            tvRowDataNotificacao.text =
                format.format(notificacao.dataNotificacao!!.timeInMillis)

            // The captured position is the one from this bind, not a live lookup.
            cardRowNotificacao.setOnClickListener {
                mAdapterCallback.onMethodCallback(position, notificacao)
            }

        }
    }

    class ListaViewHolder(val binding: RowNotificacaoBinding) : RecyclerView.ViewHolder(binding.root)
}
