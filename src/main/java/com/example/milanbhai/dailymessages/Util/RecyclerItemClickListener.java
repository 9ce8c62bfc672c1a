/*
 * Routes every touch that reaches the RecyclerView through one GestureDetector.
 * onInterceptTouchEvent feeds it the events that land on a child and reports a click when the
 * detector answers true, which here is the up event of a single tap. A long press is reported from
 * inside the detector's own callback instead. Both reports go to the one listener given at
 * construction, with the child under the finger and its adapter position.
 */
package com.example.milanbhai.dailymessages.Util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a child of the RecyclerView into onItemClick with the child's adapter position,
 * and a long press into onLongItemClick.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Both calls receive the child view and getChildAdapterPosition of it, which is
     * RecyclerView.NO_POSITION (-1) when the child is no longer bound to an adapter item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        // The detector keeps state across the event stream (the down starts its long-press timer),
        // so it is built once here and fed from onInterceptTouchEvent.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Answering true makes the detector's onTouchEvent return true for the up of a
                // tap, which onInterceptTouchEvent turns into onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press fires from the detector's timer, not from an event passing through
                // intercept, so the child is looked up again from the down event's coordinates.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Returning true intercepts the gesture, so the tapped item view does not also handle that
        // up itself.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        // False leaves the event to RecyclerView's own handling, such as scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
