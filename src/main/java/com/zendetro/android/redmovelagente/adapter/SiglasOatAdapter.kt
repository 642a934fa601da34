package com.zendetro.android.redmovelagente.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendetro.android.redmovelagente.databinding.RowSiglaOatBinding

/**
 * Spinner adapter over the OAT prefixes (siglas). The layout id is 0 because every row is inflated
 * from RowSiglaOatBinding.
 */
class SiglasOatAdapter(context: Context, list: MutableList<String>) :
    ArrayAdapter<String>(context, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    /**
     * The open dropdown list reuses the same row layout as the closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        if (convertView == null) {
            val binding = RowSiglaOatBinding.inflate(LayoutInflater.from(context))
            holder = ViewHolder(binding)
            // The holder is kept in the root's tag so a reused convertView gives its binding back.
            holder.view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        getItem(position)?.also {
            holder.binding.tvRowSiglaOat.text = it
        }

        return holder.view
    }

    class ViewHolder(val binding: RowSiglaOatBinding) {
        val view: ConstraintLayout = binding.root
    }
}
