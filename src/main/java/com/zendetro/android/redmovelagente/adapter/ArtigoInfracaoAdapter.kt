/*
 * An ArrayAdapter of strings that draws both the selected item and the dropdown rows with the same
 * RowArtigoBinding layout. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.zendetro.android.redmovelagente.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendetro.android.redmovelagente.databinding.RowArtigoBinding

/**
 * The layout resource passed to ArrayAdapter is 0 because both view methods are overridden and
 * never inflate from it.
 */
class ArtigoInfracaoAdapter(context: Context, list: List<String>) : ArrayAdapter<String?>(
    context,
    0,
    list
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    /**
     * A recycled convertView always carries the ViewHolder stored when it was first inflated, so
     * the tag cast holds as long as only this method creates rows.
     */
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Setup binding var and get the view
        val holder: ViewHolder
        if (convertView == null) {
            // Inflated without a parent, so the row root gets no layout params from the list.
            val binding = RowArtigoBinding.inflate(LayoutInflater.from(context))
            holder = ViewHolder(binding)
            convertView = holder.view
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        // Change the label text and return the view to be shown
        val artigo = getItem(position)
        // For a null item the label is not touched, so a reused row keeps the text it showed
        // before.
        if (artigo != null) {
            holder.binding.tvRowArtigo.text = artigo
        }
        return convertView
    }

    class ViewHolder constructor(val binding: RowArtigoBinding) {
        val view: ConstraintLayout = binding.root
    }
}
