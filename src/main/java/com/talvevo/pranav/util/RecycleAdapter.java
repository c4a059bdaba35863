/*
 * Shows a list of entries in cal_list_row rows. The rows at positions 2 and 5 are replaced by a
 * banner ad. Every other row shows its entry's title, description and image. Tapping a row opens
 * an activity chosen by the row's position. Because views are recycled, each bind sets the
 * visibility of both the ad and the content.
 */
package com.talvevo.pranav.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvevo.pranav.numbers2.ActivityCalculator;
import com.talvevo.pranav.numbers2.ActivityConverter;
import com.talvevo.pranav.numbers2.ActivityDateSpan;
import com.talvevo.pranav.numbers2.ActivityMatrix;
import com.talvevo.pranav.numbers2.R;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    private List<recAdapter> recAdapters;
    private Context context;
    private allUtil util;

    public RecycleAdapter(Context context, List<recAdapter> recAdapters) {
        this.context = context;
        this.recAdapters = recAdapters;
        util = new allUtil(context, null, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cal_list_row, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The entries at positions 2 and 5 stay in the list and are counted, but their data is
        // never shown.
        switch (holder.getAdapterPosition()) {
            case 2:
            case 5: {
                holder.mAdView.setVisibility(View.VISIBLE);
                // A recycled row that showed an entry has its content hidden here.
                holder.relativeLayout.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                holder.mAdView.loadAd(adRequest);
                break;
            }
            default: {
                holder.relativeLayout.setVisibility(View.VISIBLE);
                recAdapter entry = recAdapters.get(position);
                holder.title.setText(entry.getTitle());
                holder.dis.setText(entry.getDis());
                holder.image.setImageResource(entry.getImage());
                // Hides an ad left over from a recycled ad row.
                holder.mAdView.setVisibility(View.GONE);
                // Each bind replaces the row's previous listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time. Positions with no case here,
                        // including 2, 5 and anything after 5, do nothing.
                        switch (holder.getAdapterPosition()) {
                            case 0: {
                                context.startActivity(util.cIntent(ActivityDateSpan.class));
                                break;
                            }
                            case 1: {
                                context.startActivity(util.cIntent(ActivityConverter.class));
                                break;
                            }
                            case 3: {
                                context.startActivity(util.cIntent(ActivityMatrix.class));
                                break;
                            }
                            case 4: {
                                context.startActivity(util.cIntent(ActivityCalculator.class));
                                break;
                            }
                        }
                    }

                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the two ad rows.
        return recAdapters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        AdView mAdView;
        TextView title, dis;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The adapter's shared context field is overwritten with each new row's context. The
            // click handlers use this field to start activities.
            context = itemView.getContext();
            mAdView = itemView.findViewById(R.id.adView);
            relativeLayout = itemView.findViewById(R.id.list_item);
            title = itemView.findViewById(R.id.calListTitle);
            dis = itemView.findViewById(R.id.calListDis);
            image = itemView.findViewById(R.id.calListImage);
        }
    }

}
