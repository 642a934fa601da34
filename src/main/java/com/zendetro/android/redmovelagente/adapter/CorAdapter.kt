/*
 * Supplies the rows for a spinner-style list of vehicle colors, using the same row for the closed
 * view and for the drop-down. Both getView and getDropDownView delegate to initView. initView
 * inflates a new binding only when no view is offered for reuse; otherwise it recovers the
 * ViewHolder from the reused view's tag. It then writes the item's descricao into the row's text.
 */
package com.zendetro.android.redmovelagente.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendetro.android.redmovelagente.databinding.RowCorRemocaoBinding
import com.zendetro.android.redmovelagente.enums.CorVeiculoEnum

class CorAdapter(context: Context, list: List<CorVeiculoEnum>) :
    ArrayAdapter<CorVeiculoEnum>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        if (convertView == null) {
            // Inflated with no parent, so the row gets no layout params from the spinner's
            // container.
            val binding = RowCorRemocaoBinding.inflate(LayoutInflater.from(context))
            holder = ViewHolder(binding)
            // Storing the holder in the tag is what lets a reused view give it back; a reused view
            // without it would fail the cast.
            holder.view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // A null item leaves the reused row's earlier text in place.
        getItem(position)?.also {
            holder.binding.tvRowCorRemocao.text = it.descricao
        }

        return holder.view
    }

    class ViewHolder(val binding: RowCorRemocaoBinding) {
        val view: ConstraintLayout = binding.root
    }
}
