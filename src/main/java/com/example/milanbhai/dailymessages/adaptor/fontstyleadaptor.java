/*
 * Shows one row per Typeface in a RecyclerView. The row count is the list size, and each bound row
 * applies the font at its position to its TextView. The text itself comes from the row layout,
 * since nothing here sets it.
 */
package com.example.milanbhai.dailymessages.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.milanbhai.dailymessages.R;
import com.example.milanbhai.dailymessages.model.DataModel;

import java.util.ArrayList;

public class fontstyleadaptor extends RecyclerView.Adapter<fontstyleadaptor.ViewHolder> {
    Context mcontext;
    /**
     * Held by reference, so the caller must call a notify method on the adapter after changing
     * this list.
     */
    ArrayList<Typeface> fontArr;



    public fontstyleadaptor(Context context, ArrayList<Typeface> fontArray) {
        fontArr=fontArray;
        this.mcontext=context;

    }

    @Override
    public fontstyleadaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Attaching here too
        // would add the view twice.
        return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.font_style_item, parent, false));
    }




    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only the typeface changes per bind, so a recycled row keeps its layout text and just
        // swaps the font.
        holder.textView.setTypeface(fontArr.get(position));

    }

    @Override
    public int getItemCount() {
        return fontArr.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.txt_view);

        }
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
