/*
 * Lists the topic titles of one grammar category and opens a detail page for the tapped topic.
 * newInstance stores the category number in the arguments, and onCreate reads it into
 * categoryIndex. onViewCreated builds the adapter only after that, because the adapter's
 * constructor uses categoryIndex to find the string array "detail_grammar" + categoryIndex. Every
 * row gets the category's own background drawable, and a tap pushes GrammarDetailFragment with the
 * category and a 1-based topic number.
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

import com.dalrinex.grammar.learnfrench.R;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class GrammarCategoryFragment extends Fragment {

    RecyclerView recyclerView;
    private AdView adView;
    private AppSettings adManager;


    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0 when no arguments were set, and the adapter then looks up "detail_grammar0".
     */
    private int categoryIndex;


    public GrammarCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * The value goes into the arguments Bundle instead of a field, so it is still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static GrammarCategoryFragment newInstance(int param1) {
        GrammarCategoryFragment fragment = new GrammarCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammar_category, container, false);
        recyclerView = view.findViewById(R.id.grammar_category_rc);
        adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this check a fragment made through the plain constructor would fail with a
        // NullPointerException here.
        if (getArguments() != null) {
            categoryIndex = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so it exists before loadAds reads it at the end of this method.
        adManager = new AppSettings(getContext());
        // A fresh adapter is built each time the view is created; for example, categoryIndex 3
        // resolves the array "detail_grammar3", and a missing array makes getStringArray throw
        // Resources.NotFoundException.
        adapter = new GrammarCategoryAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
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

    GrammarCategoryAdapter adapter;

    class GrammarCategoryAdapter extends RecyclerView.Adapter {

        /**
         * Arrays.asList gives a fixed-size list backed by the resource array.
         */
        List<String> items;

        GrammarCategoryAdapter(){
            int arrId = getContext().getResources().getIdentifier("detail_grammar" + categoryIndex,
                    "array", getContext().getPackageName());
            items = Arrays.asList(getContext().getResources().getStringArray(arrId));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GrammarItemHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            View background;

            public GrammarItemHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_grammar_main);
                background = itemView.findViewById(R.id.cl_grammar_main);
            }
        }

        public GrammarItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.grammar_main_item, null);
            return new GrammarItemHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((GrammarItemHolder) holder, position);

        }

        public  void bindItem(GrammarItemHolder holder, final int position){
            holder.titleText.setText(items.get(position));
            // GrammarMainFragment gives category n's menu row the drawable "background_listview" +
            // n, and this line reuses that same drawable for every topic row of category n.
            int idBg = getContext().getResources().getIdentifier("background_listview" + categoryIndex, "drawable", getContext().getPackageName());
            holder.background.setBackgroundResource(idBg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position + 1 makes topic numbers 1-based, so the third row opens topic 3 of
                    // this category.
                    GrammarDetailFragment detailFragment = GrammarDetailFragment.newInstance(categoryIndex, position + 1);
                    // The "DT" back-stack entry lets Back return to this topic list.
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_view, detailFragment)
                            .addToBackStack("DT")
                            .commit();
                }
            });

        }
    }
}
