/*
 * Shows question-and-answer items as collapsible RecyclerView rows, with the question as the title
 * and the answer as the content. Every bind resets a row to collapsed. Tapping the title toggles
 * the answer with a slide animation and swaps the plus and minus icons. The constructor's context
 * is used to load those animations and drawables, and a null list shows as empty.
 */
package com.dorlarix.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.R;
import com.dorlarix.android.module.sss.SssData;

import java.util.List;

public class SSSAdapter extends RecyclerView.Adapter<SSSAdapter.ViewHolder> {

    /**
     * The list is read by index on every bind, so it must keep at least getItemCount entries while
     * rows are visible.
     */
    private List<SssData> sssDataList;
    private Context context;

    public SSSAdapter(List<SssData> sssDataList, Context context) {
        this.sssDataList = sssDataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sss_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(sssDataList.get(position).getQuestion());
        holder.tv_content.setText(sssDataList.get(position).getAnswer());

        // Rows are recycled, so each bind starts collapsed and the icon is reset to match the
        // visibility of the content view.
        holder.tv_content.setVisibility(View.GONE);
        holder.content_cardView.setVisibility(View.GONE);
        if (holder.tv_content.isShown()) {
            holder.icExpandCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_minus));
        } else {
            holder.icExpandCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plus));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (sssDataList != null) {
            return sssDataList.size();
        }
        return 0;
    }

    /**
     * This is an inner, non-static class so expandAndCollapse can use the adapter's context field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ic_expand_collapse)
        ImageView icExpandCollapse;
        @BindView(R.id.content_cardView)
        CardView content_cardView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and attaches the title click handler; the fields are null
            // until this returns.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_title)
        public void expandAndCollapse() {
            // isShown is true only when tv_content and all its ancestors are visible, so a
            // collapsed row takes this expand branch.
            if (!tv_content.isShown()) {
                Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                if (slide != null) {
                    // reset rewinds the freshly loaded animation, and clearAnimation stops any
                    // slide still running on the view so the new one replaces it.
                    slide.reset();
                    if (tv_content != null) {
                        tv_content.clearAnimation();
                        tv_content.startAnimation(slide);
                        tv_content.setVisibility(View.VISIBLE);
                        content_cardView.setVisibility(View.VISIBLE);
                        icExpandCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_minus));
                    }
                }
            } else {
                // Collapsing mirrors the expand branch with slide_up: it hides both the text and
                // its card and restores the plus icon.
                Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                if (slide != null) {
                    slide.reset();
                    if (tv_content != null) {
                        tv_content.clearAnimation();
                        tv_content.startAnimation(slide);
                        tv_content.setVisibility(View.GONE);
                        content_cardView.setVisibility(View.GONE);
                        icExpandCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_plus));
                    }
                }
            }
        }
    }
}
