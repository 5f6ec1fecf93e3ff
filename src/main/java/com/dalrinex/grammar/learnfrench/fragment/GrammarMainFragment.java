/*
 * Shows the top grammar menu as a two-column grid of the titles in the list_grammar string array.
 * onViewCreated creates the ad settings and the adapter, sets the MainActivity drawer with false
 * and the txt_grammar title, then requests an ad. Tapping the row at 0-based position n opens
 * GrammarCategoryFragment for category n + 1, and that row's background drawable is numbered the
 * same way.
 */
package com.dalrinex.grammar.learnfrench.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinex.grammar.learnfrench.MainActivity;
import com.dalrinex.grammar.learnfrench.R;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class GrammarMainFragment extends Fragment {

    RecyclerView recyclerView;

    GrammarMainAdapter adapter;

    MainActivity mainActivity;

    AdView adView;

    /**
     * Created in onViewCreated before loadAds, which reads it.
     */
    private AppSettings adManager;

    public GrammarMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grammar_main, container, false);
        recyclerView  = view.findViewById(R.id.grammar_main_rc);
        adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adManager = new AppSettings(getContext());
        // A span count of 2 puts two menu tiles in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        adapter = new GrammarMainAdapter();
        recyclerView.setAdapter(adapter);

        // requireActivity throws if the fragment is detached, and the cast needs MainActivity as
        // the host.
        mainActivity = (MainActivity)requireActivity();
        mainActivity.setupDrawer(false, getString(R.string.txt_grammar));

        loadAds();
    }

    void loadAds() {
        adView.setVisibility(View.GONE);
        if (adManager.isOk() && adManager.isShowAd()){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    class GrammarMainAdapter extends RecyclerView.Adapter {

        /**
         * This initializer runs when the adapter is built in onViewCreated, while the fragment is
         * attached, so getContext is available for the resource lookup.
         */
        List<String> items = Arrays.asList(getContext().getResources().getStringArray(R.array.list_grammar));

        GrammarMainAdapter(){

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GrammarMainHolder extends RecyclerView.ViewHolder{
            TextView titleText;
            View background;

            public GrammarMainHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_grammar_main);
                background = itemView.findViewById(R.id.cl_grammar_main);
            }
        }

        public GrammarMainHolder createItemHolder(ViewGroup parent, int viewType) {
            // The inflater comes from the fragment's context rather than the parent's, and the
            // null parent drops the root view's layout params.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.grammar_main_item, null);
            return new GrammarMainHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GrammarMainHolder) holder, position);

        }

        public  void bindItem(GrammarMainHolder holder, final int position){
            holder.titleText.setText(items.get(position));
            // Position 0 maps to "background_listview1", the same drawable GrammarCategoryFragment
            // uses for every topic row of category 1; an unknown name gives id 0, and
            // setBackgroundResource(0) removes the background.
            int idBg = getContext().getResources().getIdentifier("background_listview" + (position + 1), "drawable", getContext().getPackageName());
            holder.background.setBackgroundResource(idBg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Categories are numbered from 1, so the first tile opens category 1 and the
                    // array "detail_grammar1".
                    GrammarCategoryFragment categoryFragment = GrammarCategoryFragment.newInstance(position + 1);
                    // The "GC" back-stack entry lets Back return to this grid.
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_view, categoryFragment)
                            .addToBackStack("GC")
                            .commit();
                }
            });

        }
    }
}
