package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.bean.list.PapersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The past papers (历年真题) on the home page, each with the pass percentage configured for its
 * place in the list (the online config "percent&lt;sku&gt;"); a paper opens the question bank.
 */
public class QbankVirtualTestAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private final Context context;
    private final List<PapersEntity.PaperBean> papers;
    private List<String> percentage = new ArrayList<>();

    public QbankVirtualTestAdapter(Context context, List<PapersEntity.PaperBean> papers) {
        this.context = context;
        this.papers = papers == null ? new ArrayList<>() : papers;
    }

    public void setPercentage(List<String> percentage) {
        this.percentage = percentage == null ? new ArrayList<>() : percentage;
        notifyDataSetChanged();
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        PapersEntity.PaperBean paper = papers.get(position);
        String percent = position < percentage.size() ? percentage.get(position).trim() : "";
        holder.text.setText(percent.isEmpty() ? paper.getName() : paper.getName() + " " + percent + "%");
        holder.itemView.setOnClickListener(v -> QbankTransferHelper.toHomePage());
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }
}
