/*
 * Shows the home list of categories read from a PhraseDatabase and routes each tap either to a
 * phrase list or to the grammar section. onCreate gets the database instance, reads the categories
 * and builds the adapter and ad settings. onCreateView finds the RecyclerView and the ad banner,
 * and onViewCreated then reads the categories again, feeds them to the adapter and asks
 * MainActivity to set up its drawer under the app name. Each Category's type picks the row layout:
 * type 0 gets a name-and-counts phrase row, and any other type gets a thumbnail-only grammar row.
 */
package com.dalrinex.grammar.learnfrench.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalrinex.grammar.learnfrench.MainActivity;
import com.dalrinex.grammar.learnfrench.R;
import com.dalrinex.grammar.learnfrench.models.Category;
import com.dalrinex.grammar.learnfrench.helpers.AppSettings;
import com.dalrinex.grammar.learnfrench.helpers.PhraseDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryFragment extends Fragment {

    /**
     * Shared by onCreate and onViewCreated, which both read categories from it.
     */
    PhraseDatabase dataLoader;

    List<Category> categories;

    RecyclerView recyclerView;
    AdView adView;
    AppSettings adManager;
    CategoryAdapter adapter;
    MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = view.findViewById(R.id.category_rc);
        adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is requested with the asset name "5_0.html", and the categories it returns
        // are held until the view is built.
        dataLoader = PhraseDatabase.getInstance(getContext(), "5_0.html");
        categories = dataLoader.getCategories();
        adapter = new CategoryAdapter();
        adManager = new AppSettings(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAds();

        // Reading again here means a view rebuilt after returning from the back stack shows what
        // getCategories returns now, because onCreate does not run again in that case.
        categories = dataLoader.getCategories();

        // A span count of 1 lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        // setItems copies the list into the adapter, so later changes to categories reach the
        // screen only through another setItems call.
        adapter.setItems(categories);

        // requireActivity throws if the fragment is detached, and the cast fails with
        // ClassCastException unless the host is MainActivity.
        mainActivity = (MainActivity) requireActivity();
        mainActivity.setupDrawer(true, getString(R.string.app_name));
    }

    void loadAds() {
        // The banner is hidden first and made visible only in onAdLoaded, so no empty ad space
        // shows when ads are off or fail to load.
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

    class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter owns this list and it starts empty, so getItemCount returns 0 until setItems
         * is called.
         */
        List<Category> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // Both holder branches need the category, so it is read before the type check.
                final Category category = items.get(position);
            if (holder instanceof CategoryHolder) {
                CategoryHolder categoryHolder = (CategoryHolder) holder;

                if (getLanguageType() == 0) {
                    categoryHolder.name.setText(category.english);
                }
                else if (getLanguageType() == 2) {
                    categoryHolder.name.setText(category.vietnamese);
                }

                // The thumbnail field holds a drawable name that is resolved to a resource id at
                // bind time; getIdentifier returns 0 when no drawable has that name.
                int resourceId = getContext().getResources().getIdentifier(category.thumbnail,
                        "drawable", getContext().getPackageName());

                // Phrase rows scale their thumbnail with fitCenter, while grammar rows below
                // center-crop it and round the corners with a 36-pixel radius.
                RequestOptions options = new RequestOptions();
                options.fitCenter();

                Glide.with(getContext())
                        .load(resourceId)
                        .apply(options)
                        .into(categoryHolder.image);

                // The listener is set again on every bind because holders are recycled, so a
                // reused row always opens the category it currently shows; the back-stack entry
                // lets Back return to this list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhraseFragment phraseFragment = PhraseFragment.newInstance(category.id);
                        requireActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_view, phraseFragment)
                                .addToBackStack("")
                                .commit();
                    }
                });
                // For example, a total of 12 shows as "12 " followed by the txt_phrase string.
                categoryHolder.totalPhrase.setText(category.total + " " + getString(R.string.txt_phrase));
                categoryHolder.totalFavorite.setText(category.favorite + " " + getString(R.string.txt_favorite));
            }else if (holder instanceof GrammarHolder){
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(36));
                int resourceId = getContext().getResources().getIdentifier(category.thumbnail, "drawable", getContext().getPackageName());
                Glide.with(getContext())
                        .load(resourceId)
                        .apply(options)
                        .into(((GrammarHolder) holder).image);

                // Every grammar-type row opens the same GrammarMainFragment with no arguments,
                // whatever category it shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GrammarMainFragment grammarMainFragment =  new GrammarMainFragment();
                        requireActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_view, grammarMainFragment)
                                .addToBackStack("")
                                .commit();
                    }
                });

            }
        }

        /**
         * Clearing before adding replaces the contents instead of appending, and
         * notifyDataSetChanged rebinds every visible row; an empty list leaves the grid empty.
         */
        public void setItems(List<Category> items) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        int getLanguageType() {
            // Only a "vi" default locale returns 2 and every other language returns 0. Each
            // category row therefore shows either vietnamese or english, never neither.
            String language = Locale.getDefault().getLanguage();
            switch (language) {
                case "vi":
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * The view type is the category's type field unchanged, e.g. type 1 maps to a
         * GrammarHolder in onCreateViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder item;
            if (viewType == 0) {
                // With a null parent, the layout_width and layout_height of the item's root view
                // are not applied as layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, null);
                item = new CategoryAdapter.CategoryHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_item, null);
                item = new GrammarHolder(view);
            }
            return item;
        }

        /**
         * Views of a phrase-category row are looked up once here and reused on every bind.
         */
        class CategoryHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;

            TextView totalPhrase;
            TextView totalFavorite;

            CategoryHolder(View view) {
                super(view);
                image = view.findViewById(R.id.img_category);
                name = view.findViewById(R.id.txt_category_name);
                totalPhrase = view.findViewById(R.id.txt_total_phrase);
                totalFavorite = view.findViewById(R.id.txt_total_favorite);
            }
        }

        /**
         * Grammar rows show only an image, so this holder keeps just that view.
         */
        class GrammarHolder extends RecyclerView.ViewHolder{
            ImageView image;

            public GrammarHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img_grammar);
            }
        }
    }

}
