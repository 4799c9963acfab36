/*
 * Backs a RecyclerView list of DataModel items. Each row is inflated from raw_command and filled
 * with the item's subject in the lato font and its icon loaded through Picasso. Tapping the row
 * opens DetailActivity with the item's content and subject as extras. The adapter holds the
 * caller's list itself rather than a copy, so getItemCount and binding read whatever that list
 * holds at the moment.
 */
package com.lordera.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordera.DetailActivity;
import com.lordera.R;
import com.lordera.model.DataModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.ViewHolder> {
    ArrayList<DataModel> dataList;
    Context context;
    public AdapterSubject(Context context, ArrayList<DataModel> list) {
        this.context = context;
        dataList = list;
    }

    @Override
    public AdapterSubject.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_command, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(AdapterSubject.ViewHolder holder, int position) {
        final DataModel dataModel=dataList.get(position);
        // The typeface is built from assets on every bind, so once for each row shown, not once
        // per adapter.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/lato.ttf");
        holder.xTvSubject.setText(dataModel.getSubject());
        holder.xTvSubject.setTypeface(typeface);
        Picasso.with(context).load(dataModel.getIcon()).into(holder.xIvIcon);
        // The listener captures this position's final dataModel, so a recycled holder gets a fresh
        // listener pointing at its new item on each bind.
        holder.xLlCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be able to start activities; MainActivity passes itself when it
                // builds this adapter.
                Intent intent=new Intent(context,DetailActivity.class);
                // DetailActivity reads these extras under the same keys, "contect" and "title", so
                // the spellings must stay in step on both sides.
                intent.putExtra("contect",dataModel.getContent());
                intent.putExtra("title",dataModel.getSubject());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xLlCommand)
        LinearLayout xLlCommand;

        @BindView(R.id.xIvIcon)
        ImageView xIvIcon;

        @BindView(R.id.xTvSubject)
        TextView xTvSubject;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated ViewHolder binding, so they
            // are set before onBindViewHolder touches them.
            ButterKnife.bind(this,itemView);
        }
    }
}
