/*
 * A list of one-line text rows, one per item; a tap on a row goes to onItemClicked.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.R;

import java.util.List;

/**
 * Subclasses give only the row text and, if they want taps, an onItemClicked override; the default
 * ignores taps.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {
    /**
     * The list is held as given, not copied, so a caller that changes it must also notify the
     * adapter before the rows catch up.
     */
    public final List<T> items;

    protected TextRowAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String textOf(T item);

    protected void onItemClicked(T item) {
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_row layout must contain a TextView with id row_text, which RowHolder looks up
        // once per holder.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        T item = items.get(position);
        holder.text.setText(textOf(item));
        // Set again on every bind because holders are reused across positions; the lambda captures
        // this item, not the position, so a tap reports the item last bound here.
        holder.itemView.setOnClickListener(v -> onItemClicked(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        RowHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.row_text);
        }
    }
}
