/*
 * Supplies rows for a spinner of removal-cancellation reasons, using one layout for the selected
 * view and the drop-down list. Both overrides delegate to initView. initView inflates a binding
 * only when no view is offered for reuse, and keeps the ViewHolder in the root view's tag so a
 * reused view can hand it back. It then shows the item's descrMotivoCancelamentoRemocao.
 */
package com.zendetro.android.redmovelagente.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendetro.android.redmovelagente.databinding.RowMotivoCancelamentoRemocaoBinding
import com.zendetro.android.redmovelagente.type.MotivoCancelamentoRemocaoType

class MotivoCancelamentoRemocaoAdapter(context: Context, list: List<MotivoCancelamentoRemocaoType>) :
    ArrayAdapter<MotivoCancelamentoRemocaoType>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        if (convertView == null) {
            // Inflated with no parent, so no layout params from the spinner's container are
            // applied.
            val binding = RowMotivoCancelamentoRemocaoBinding.inflate(LayoutInflater.from(context))
            holder = ViewHolder(binding)
            holder.view.tag = holder
        } else {
            // The cast holds only for views this adapter created, since they alone carry a
            // ViewHolder in their tag.
            holder = convertView.tag as ViewHolder
        }

        // A null item leaves the reused row's previous text unchanged.
        getItem(position)?.also {
            holder.binding.tvRowMotivoCancelamentoRemocao.text = it.descrMotivoCancelamentoRemocao
        }

        return holder.view
    }

    /**
     * Pairs the binding with its root view so the root can be returned and tagged directly.
     */
    class ViewHolder(val binding: RowMotivoCancelamentoRemocaoBinding) {
        val view: ConstraintLayout = binding.root
    }
}
