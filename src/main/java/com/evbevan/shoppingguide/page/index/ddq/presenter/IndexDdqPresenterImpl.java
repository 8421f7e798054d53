/*
 * Loads the flash sale's rounds and shows them in the view's pager and indicator, with one
 * IndexDdqNewListFragment page per round and one title per round giving its time and state text.
 * initPager shows the loading view, requests the rounds and on success hands them to showRounds.
 * showRounds hides the loading view, picks the round on sale now, sets the pager's adapter,
 * selects that page and then attaches the indicator to the pager. Both adapters read the same
 * rounds list, so page and title positions match.
 */
package com.evbevan.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app623707.R;
import com.dtk.lib_net.api.ApiService;
import com.dtk.lib_net.params.ParamsHelper;
import com.evbevan.shoppingguide.model.RushBuyRoundBean;
import com.evbevan.shoppingguide.page.index.ddq.IndexDdqFragmentView;
import com.evbevan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.evbevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rounds from the server in the tab's pager, one goods list page each, their times and states
 * in the indicator over it; the round on sale now is the page first shown.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqFragmentView view;

    public IndexDdqPresenterImpl(IndexDdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void initPager() {
        // The reload button reruns this whole method, so a retry again hides the error view and
        // shows the loading view.
        view.getErrorReloadButton().setOnClickListener(v -> initPager());
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiService.INSTANCE.getDdqRounds(ParamsHelper.buildParams(new HashMap<String, String>(), view.getHostActivity().getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showRounds(result.getData() == null ? new ArrayList<>() : result.getData()), throwable -> {
                    // On failure the pager is left as it was and only the error view with its
                    // reload button shows.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // The page to open is the last round whose is_current is 1, or the first when none is;
        // flags 0, 1, 0 give 1. An empty list gives 0 and a pager with no pages.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getIs_current() == 1) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its round and its own position in the list.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Moves without animation, so the current round is shown at once rather than scrolled to.
        view.getViewPager().setCurrentItem(current, false);
        view.getIndicatorView().setViewPager(view.getViewPager(), new RecyclerIndicatorView.TitleAdapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false)) {
                };
            }

            @Override
            protected void bindTitle(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time)).setText(rounds.get(position).getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_status)).setText(rounds.get(position).getStatus_show());
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
    }
}
