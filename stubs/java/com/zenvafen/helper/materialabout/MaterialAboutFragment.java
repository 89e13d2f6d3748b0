// Stand-in for the maker's helper library (not published): a fragment with a Mosby-style presenter that shows a MaterialAboutList as cards.
package com.zenvafen.helper.materialabout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zenvafen.helper.materialabout.items.MaterialAboutItem;
import com.zenvafen.helper.materialabout.model.MaterialAboutCard;
import com.zenvafen.helper.materialabout.model.MaterialAboutList;
import com.zenvafen.musicconverter.R;

public abstract class MaterialAboutFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {
    protected P presenter;
    private MaterialAboutList list = new MaterialAboutList();
    private final CardAdapter adapter = new CardAdapter();

    public abstract P createPresenter();

    protected abstract MaterialAboutList getMaterialAboutList(Context context);

    /** The list shown now. */
    public MaterialAboutList getMaterialAboutList() { return list; }

    /** Rebuilds the list from getMaterialAboutList(Context) and shows it. */
    protected void createCardList() {
        if (getContext() == null) return;
        list = getMaterialAboutList(getContext());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mal_recyclerview, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.mal_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        createCardList();
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() { return list.getCards().size(); }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
            CardView card = new CardView(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            card.setLayoutParams(params);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(0, margin, 0, margin);
            card.addView(content);
            return new RecyclerView.ViewHolder(card) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MaterialAboutCard card = list.getCards().get(position);
            LinearLayout content = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(0);
            Context context = content.getContext();
            content.removeAllViews();
            if (card.getTitle() != null) {
                int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
                TextView title = new TextView(context);
                title.setText(card.getTitle());
                if (card.getTitleColor() != 0) title.setTextColor(card.getTitleColor());
                title.setPadding(pad, 0, pad, 0);
                content.addView(title);
            }
            for (MaterialAboutItem item : card.getItems()) content.addView(item.createView(context));
        }
    }
}
