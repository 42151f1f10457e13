package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.View;

import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.bean.list.PapersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The past papers (历年真题) on the home page, each with the pass percentage configured for its
 * place in the list (the online config "percent&lt;sku&gt;"); a paper opens the question bank.
 */
public class QbankVirtualTestAdapter extends TextListAdapter<PapersEntity.PaperBean> {

    private List<String> percentage = new ArrayList<>();

    public QbankVirtualTestAdapter(Context context, List<PapersEntity.PaperBean> papers) {
        super(papers);
    }

    public void setPercentage(List<String> percentage) {
        this.percentage = percentage == null ? new ArrayList<>() : percentage;
        notifyDataSetChanged();
    }

    @Override
    String text(PapersEntity.PaperBean paper, int position) {
        String percent = position < percentage.size() ? percentage.get(position).trim() : "";
        return percent.isEmpty() ? paper.getName() : paper.getName() + " " + percent + "%";
    }

    @Override
    void onItemClick(View view, PapersEntity.PaperBean paper, int position) {
        QbankTransferHelper.toHomePage();
    }
}
