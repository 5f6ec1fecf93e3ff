/*
 * Shows one grammar topic as a bundled HTML asset inside a WebView, with an ad banner below it.
 * newInstance stores the category and topic numbers in the arguments, and onCreate reads them and
 * creates the ad settings. onViewCreated builds the asset path from the two numbers, loads it,
 * then requests an ad.
 */
package com.dalrinex.grammar.learnfrench.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrinex.grammar.learnfrench.R;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GrammarDetailFragment extends Fragment {

    WebView webView;
    AdView adView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both numbers stay 0 when no arguments were set.
     */
    private int category;
    private int index;

    private AppSettings adManager;

    public GrammarDetailFragment() {
        // Required empty public constructor
    }


    public static GrammarDetailFragment newInstance(int category, int index) {
        GrammarDetailFragment fragment = new GrammarDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, category);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_grammar_detail, container, false);
        webView = view.findViewById(R.id.webview);
        adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getInt(ARG_PARAM1);
            index = getArguments().getInt(ARG_PARAM2);
        }
        // Created in onCreate, so it already exists when loadAds runs from onViewCreated.
        adManager = new AppSettings(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = String.format("file:///android_asset/%s_%s.html", category, index);
        webView.loadUrl(url);

        loadAds();
    }

    void loadAds() {
        // The banner stays hidden unless the settings allow ads and onAdLoaded later fires.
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
}
