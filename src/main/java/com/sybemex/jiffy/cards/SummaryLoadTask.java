package com.sybemex.jiffy.cards;

import android.os.AsyncTask;
import android.view.View;

/**
 * Fills a summary card: its numbers are worked out off the main thread (bindData), then its views
 * are set and shown (updateViews). A cancelled load shows nothing.
 */
class SummaryLoadTask extends AsyncTask<Object, Void, Void> {
    private final SummaryCard card;

    SummaryLoadTask(SummaryCard card) {
        this.card = card;
    }

    @Override
    protected Void doInBackground(Object... params) {
        card.bindData();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (isCancelled()) {
            return;
        }
        card.updateViews();
        card.detailsView.setVisibility(View.VISIBLE);
    }
}
