/*
 * Lists the phrases of one category in a single column, with a banner that stays hidden until an
 * ad arrives. The fragment lifecycle fixes the order. onCreate reads the category id and opens the
 * shared PhraseDatabase. onCreateView finds the list and ad views. onViewCreated, which needs
 * both, fills the list from getPhrases, sets the title and up arrow through
 * MainActivity.setupDrawer and calls loadAds. Ticking a row's checkbox updates the Phrase in
 * memory and writes the favourite back through setFavorite, so the category list and the
 * favourites screen show it later.
 */
package com.dalrinex.grammar.learnfrench.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinex.grammar.learnfrench.MainActivity;
import com.dalrinex.grammar.learnfrench.R;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.dalrinex.grammar.learnfrench.helpers.PhraseDatabase;
import com.dalrinex.grammar.learnfrench.models.Phrase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;

public class PhraseFragment extends Fragment {

    RecyclerView recyclerView;
    private AdView adView;
    /**
     * isOk is set by MainActivity's consent callback; isShowAd can switch banners off even after
     * consent.
     */
    private AppSettings adManager;
    PhraseDatabase dataLoader;

    /**
     * Bundle key under which newInstance stores the category id.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Without arguments this stays 0, which getPhrases treats as the favourites list.
     */
    private int categoryId;

    public PhraseFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the category id: 1 to 18 one category, 0 the favourites, any other id every phrase.
     */
    public static PhraseFragment newInstance(int param1) {
        PhraseFragment fragment = new PhraseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_phrase, container, false);
        recyclerView = view.findViewById(R.id.phrase_rc);
        adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_PARAM1);
        }
        // getInstance keeps one static PhraseDatabase (the tests clear its instance field), so
        // every screen reads and writes the same copy.
        dataLoader = PhraseDatabase.getInstance(getContext(), "5_0.html");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adManager = new AppSettings(getContext());
        // A span count of 1 gives a single column, one phrase per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The list is read once here; later favourite changes edit these same Phrase objects, so
        // rebinding a row shows the new state without a reload.
        recyclerView.setAdapter(new PhraseAdapter(dataLoader.getPhrases(categoryId)));

        ((MainActivity) requireActivity()).setupDrawer(false, getString(R.string.app_name));
        loadAds();
    }

    void loadAds() {
        // Hidden first, so a skipped or failed request leaves no empty space; only onAdLoaded
        // makes it visible.
        adView.setVisibility(View.GONE);
        // Both flags are needed; the tests show a declined consent or setShowAd(false) each keep
        // the banner GONE.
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

    class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseHolder> {

        /**
         * Phrases from getPhrases; onBindViewHolder's click handler changes their favorite field
         * in place.
         */
        List<Phrase> items;

        PhraseAdapter(List<Phrase> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class PhraseHolder extends RecyclerView.ViewHolder {
            TextView frenchText;
            TextView translationText;
            CheckBox favorite;

            PhraseHolder(View itemView) {
                super(itemView);
                frenchText = itemView.findViewById(R.id.txt_french);
                translationText = itemView.findViewById(R.id.txt_translation);
                favorite = itemView.findViewById(R.id.chk_favorite);
            }
        }

        @Override
        public PhraseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no parent given, the row's root is inflated without layout params from its own
            // layout attributes.
            return new PhraseHolder(LayoutInflater.from(getContext()).inflate(R.layout.phrase_item, null));
        }

        @Override
        public void onBindViewHolder(final PhraseHolder holder, int position) {
            final Phrase phrase = items.get(position);
            holder.frenchText.setText(phrase.french);
            // The translation follows the default language, as the category names do.
            boolean vietnamese = "vi".equals(Locale.getDefault().getLanguage());
            // Phrase has no Chinese text, so any default language but vi shows English.
            holder.translationText.setText(vietnamese ? phrase.vietnamese : phrase.english);
            holder.favorite.setChecked(phrase.favorite == 1);

            // A click listener is set, not a checked-change one, so setChecked during binding
            // writes nothing back; it is set anew on each bind because rows are reused for other
            // phrases.
            holder.favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles itself before calling the click listener, so isChecked is
                    // already the new state.
                    phrase.favorite = holder.favorite.isChecked() ? 1 : 0;
                    // After this write the category's favourite count changes too, as
                    // favouriteShowsInFavouritesAndMovesCount checks.
                    dataLoader.setFavorite(phrase.categoryId, phrase.id, phrase.favorite);
                }
            });
        }
    }
}
