/*
 * Shows DataModel entries as rows of text plus image in a RecyclerView. Each holder loads the
 * Montserrat asset font once, when it is created. Binding passes the entry at the row's position
 * to setData, which sets the text and hands the drawable id to Glide. The row count is the size of
 * mValues.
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

import com.bumptech.glide.Glide;
import com.example.milanbhai.dailymessages.R;
import com.example.milanbhai.dailymessages.model.DataModel;

import java.util.ArrayList;

public class homeviewadaptor extends RecyclerView.Adapter<homeviewadaptor.ViewHolder> {
    Context mContext;
    ArrayList<DataModel> mValues;


    public homeviewadaptor(Context context,ArrayList<DataModel> values) {
        mValues = values;
        this.mContext=context;

    }

    @Override
    public homeviewadaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_item_view, parent, false));
    }




    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.setData(mValues.get(position));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        /**
         * Remembers the last bound entry, so a holder always refers to the model it currently
         * shows.
         */
        DataModel item;

        public ViewHolder(View itemView) {
            super(itemView);


            textView = itemView.findViewById(R.id.textView);
            imageView=itemView.findViewById(R.id.imageView);
            // The font is read from assets once per created holder, not on every bind. A recycled
            // holder keeps the typeface set here.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");
            textView.setTypeface(font);

        }

        public void setData(DataModel item) {
            this.item = item;
            // Text and image are both reset on every bind, so a recycled row never shows the
            // previous entry's content.
            textView.setText(item.getText());

            // Glide loads the int as a drawable resource id, off the main thread. A later bind on
            // the same ImageView replaces the pending load, so stale images are not shown.
            Glide.with(mContext).load(item.getDrawable()).into(imageView);
        }
    }

    public interface ItemListener {
        void onItemClick(DataModel item);
    }
}
