package com.zendetro.android.redmovelagente.utils

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns a tap on the empty part of a RecyclerView (no row under the finger) into a click on the
 * RecyclerView itself. The events are never consumed, so scrolling keeps working.
 */
class RecyclerViewClickHandler(private val recyclerView: RecyclerView) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event) && recyclerView.findChildViewUnder(event.x, event.y) == null) {
            recyclerView.performClick()
        }
        return false
    }
}
