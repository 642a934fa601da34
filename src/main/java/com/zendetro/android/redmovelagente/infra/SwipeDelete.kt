/*
 * Base ItemTouchHelper callback that lets rows be swiped away in either direction but never
 * dragged. getSwipeDirs filters rows by their itemView tag. onChildDraw paints a red strip and the
 * label behind the moving row, then lets the superclass translate the row itself. Subclasses
 * supply onSwiped.
 */
package com.zendetro.android.redmovelagente.infra

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendetro.android.redmovelagente.enums.MovimentoSwipeListaEnum

/**
 * Swipe-to-delete in either direction, for rows with no tag (the removals) or tagged
 * MovimentoSwipeListaEnum.HABILITADO (the infractions). Subclasses do the removal in onSwiped.
 * While a row moves, the uncovered area is painted red with "Excluir".
 */
abstract class SwipeDelete(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    private val fundo = Paint().apply { color = Color.RED }
    /**
     * Text size is 16 scaled by screen density; for example, 32 px at density 2.
     */
    private val texto = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = 16 * context.resources.displayMetrics.density
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemView.tag in listOf(null, MovimentoSwipeListaEnum.HABILITADO)) super.getSwipeDirs(recyclerView, viewHolder) else 0

    /**
     * Returning false refuses every reorder; the drag directions passed to the constructor are 0
     * anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val item = viewHolder.itemView
        // Painting happens only during swipe movement; at dX 0 nothing is drawn behind the row.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val margem = 16 * item.resources.displayMetrics.density
            // Adding a third of the text size to the row's centre roughly centres the baseline
            // vertically. For example, a 100-px row at top 0 with 32-px text puts the baseline at
            // 50 + 10.67 = 60.67.
            val y = (item.top + item.bottom) / 2f + texto.textSize / 3
            if (dX > 0) {
                // A right swipe exposes the left edge, from item.left to item.left + dX.
                c.drawRect(item.left.toFloat(), item.top.toFloat(), item.left + dX, item.bottom.toFloat(), fundo)
                c.drawText("Excluir", item.left + margem, y, texto)
            } else {
                c.drawRect(item.right + dX, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat(), fundo)
                // The label is right-aligned by subtracting its measured width from the
                // margin-inset right edge.
                c.drawText("Excluir", item.right - margem - texto.measureText("Excluir"), y, texto)
            }
        }
        // The superclass call comes last, so it draws and translates the row over the painted
        // strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
