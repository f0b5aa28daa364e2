/*
 * Shows strings as rows of the given layout and hands row and button taps, by position, to an
 * ItemActionListener, which does the opening, sharing and removing; the owner tells the adapter
 * when to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvoto.smartscanner.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of saved scan results: a tap opens one, its buttons share or remove it. */
public class ScanHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface ItemActionListener {
    void openResultDetail(int position);
    void removeItemWithUndo(int position);
    void shareItem(int position);
  }

  public List<String> mData;
  public ItemActionListener itemActionListener;
  /**
   * The row layout must hold item_text, item_share and item_remove.
   */
  private final int layoutId;

  public ScanHistoryAdapter(int layoutId, List<String> data) {
    this.layoutId = layoutId;
    setData(data);
  }

  public void setData(List<String> data) {
    // The given list is kept as is, so changes to it show after a refresh.
    mData = data != null ? data : new ArrayList<>();
  }

  public String getItem(int position) {
    return mData.get(position);
  }

  public int getHeaderLayoutCount() {
    return 0;
  }

  public void compatibilityDataSizeChanged(int size) {
    // Redraws only if the list already has the given size; otherwise it does nothing.
    if (mData.size() == size) notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
    };
    // Positions are read at tap time, so taps follow moved rows, and a row not bound to a position
    // reports -1; itemActionListener must be set by then.
    view.setOnClickListener(v -> itemActionListener.openResultDetail(holder.getAdapterPosition()));
    view.findViewById(R.id.item_share).setOnClickListener(v -> itemActionListener.shareItem(holder.getAdapterPosition()));
    view.findViewById(R.id.item_remove).setOnClickListener(v -> itemActionListener.removeItemWithUndo(holder.getAdapterPosition()));
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView.findViewById(R.id.item_text)).setText(getItem(position));
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }
}
