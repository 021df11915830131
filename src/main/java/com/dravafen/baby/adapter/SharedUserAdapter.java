/*
 * Shows shared users in a RecyclerView as swipe-to-delete rows that display each user's email. On
 * each bind the row's leftDelete widget is given its menu view, content view and the host
 * RecyclerView, then reset. Tapping the delete view reports that row's user to an optional
 * OnDeleteCallback set by the caller.
 */
package com.dravafen.baby.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.api.response.SharedUser;
import com.dravafen.baby.layout.databinding.ItemSharedUserBinding;

import java.util.List;

public class SharedUserAdapter extends RecyclerView.Adapter<SharedUserAdapter.VH> {
    private static final String TAG = "SharedUserAdapter";

    private List<SharedUser.Data> users;
    /**
     * Handed to every row's swipe widget on bind.
     */
    private RecyclerView recyclerView;

    public SharedUserAdapter(List<SharedUser.Data> userList, RecyclerView recyclerView) {
        this.users = userList;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSharedUserBinding binding = ItemSharedUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int i) {
        holder.binding.leftDelete.addMenuView(holder.binding.tvDelete);
        holder.binding.leftDelete.addContentView(holder.binding.llContent);
        holder.binding.leftDelete.setRecyclerView(recyclerView);
        holder.binding.tvAccount.setText(users.get(i).email);
        // Resetting after setup keeps a recycled row from showing a delete menu left open by its
        // previous user.
        holder.binding.leftDelete.resetDelStatus();
        // The listener captures the bind-time index i and looks the user up in the same list when
        // tapped; nothing happens while no callback is set.
        holder.binding.tvDelete.setOnClickListener(v -> {
            // 日志调用经 LogAspect 切面织入
            Log.i(TAG, "onClick: 点击删除分先成员");
            if(callback != null){
                callback.onDelete(users.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return users == null ? 0 : users.size();
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<SharedUser.Data> getUsers(){
        return this.users;
    }

    public static class VH extends RecyclerView.ViewHolder {
        ItemSharedUserBinding binding;

        public VH(@NonNull ItemSharedUserBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    private OnDeleteCallback callback;

    public void setCallback(OnDeleteCallback callback) {
        this.callback = callback;
    }

    public interface OnDeleteCallback {
        void onDelete(SharedUser.Data user);
    }
}
