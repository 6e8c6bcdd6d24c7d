/*
 * Single-choice list of music genres. Each row shows a genre name and its text view's selected
 * state reflects whether it is the chosen position. Tapping a row records its position and redraws
 * the whole list. The host then reads the chosen genre's name or value.
 */
package dhf.lib.trans.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dhf.lib.trans.R;
import dhf.lib.trans.bean.GenreBean;

import java.util.List;

/**
 * 音乐风格
 */
public class AiMusicTextAdapter extends RecyclerView.Adapter<AiMusicTextAdapter.MyViewHolder> {
    private final List<GenreBean> dataList;
    /**
     * -1 means nothing is chosen; the getters return null in that case.
     */
    private int selectedPosition = -1; // 默认不选中

    public AiMusicTextAdapter(List<GenreBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_music_text, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String data = dataList.get(position).getGenreName();
        holder.textView.setText(data);
        // The selected flag lets the layout's state-based drawables mark the chosen genre.
        holder.textView.setSelected(selectedPosition == position);

        // The bound position is captured for the click; notifyDataSetChanged rebinds every row, so
        // the previously chosen row loses its selected state.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_content);
        }
    }

    /**
     * Only stores the index without notifying, so rows already on screen show the change after the
     * next rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getSelectedString() {
        if (selectedPosition == -1) {
            return null;
        }
        // Any index other than -1 must lie within the list, or get throws.
        return dataList.get(selectedPosition).getGenreName();
    }

    public String getSelectedValue() {
        if (selectedPosition == -1) {
            return null;
        }
        return dataList.get(selectedPosition).getGenreValue();
    }

}
