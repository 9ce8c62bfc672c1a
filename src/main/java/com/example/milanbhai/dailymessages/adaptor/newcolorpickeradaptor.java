/*
 * Shows each int in a list as a circular colour swatch in a RecyclerView. On every bind,
 * buildColorPickerView builds fresh drawables for the swatch view and sets them as its background.
 * The row count is the size of the colour list.
 */
package com.example.milanbhai.dailymessages.adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.milanbhai.dailymessages.R;
import com.example.milanbhai.dailymessages.model.DataModel;

import java.util.ArrayList;
import java.util.List;

public class newcolorpickeradaptor extends RecyclerView.Adapter<newcolorpickeradaptor.ViewHolder> {

    Context mcontext;
    /**
     * Values are ARGB colour ints, fed straight to Paint.setColor.
     */
    private List<Integer> colorPickerColors;


    public newcolorpickeradaptor(Context context, ArrayList<Integer> colorArr) {
        this.colorPickerColors = colorArr;
        this.mcontext = context;

    }

    /**
     * Stacks a white oval under an oval in the given colour. LayerDrawable draws layers in array
     * order, so the coloured oval paints over the white one. With the default nested padding, the
     * white layer's 10-pixel padding insets the coloured oval by 10 on each side, leaving a white
     * ring. The view then sizes its background to its own bounds, so the fixed 20 and 5 pixel
     * bounds do not set the final size.
     */
    @SuppressLint("WrongConstant")
    private void buildColorPickerView(View imageView, int color) {

            // Set on every bind so a recycled view is always shown.
            imageView.setVisibility(View.VISIBLE);


            ShapeDrawable backgroundDrawable = new ShapeDrawable(new OvalShape());

            backgroundDrawable.setIntrinsicHeight(20);
            backgroundDrawable.setIntrinsicWidth(20);
            backgroundDrawable.setBounds(new Rect(0, 0, 20, 20));
            backgroundDrawable.getPaint().setColor(color);

            //add selection ring
            ShapeDrawable selectionDrawable = new ShapeDrawable(new OvalShape());
            selectionDrawable.setIntrinsicHeight(5);
            selectionDrawable.setIntrinsicWidth(5);
            selectionDrawable.setBounds(new Rect(0, 0, 5, 5));
            selectionDrawable.getPaint().setColor(Color.WHITE);
            // This padding, not the 5-pixel size, sets the ring width. Changing it changes how
            // much white shows around the colour.
            selectionDrawable.setPadding(10, 10, 10, 10);

            LayerDrawable ld = new LayerDrawable(new Drawable[]{selectionDrawable, backgroundDrawable});
            imageView.setBackgroundDrawable(ld);

    }

    @Override
    public newcolorpickeradaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.color_picker_item_list, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // New drawables are built on each bind, so nothing is shared between rows.
        buildColorPickerView(holder.imageView, colorPickerColors.get(position));
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View imageView;


        public ViewHolder(View itemView) {
            super(itemView);


            imageView = itemView.findViewById(R.id.color_picker_view);

        }


    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }

}
