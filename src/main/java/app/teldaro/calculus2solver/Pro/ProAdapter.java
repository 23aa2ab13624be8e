/*
 * Binds a fixed two-row list of upgrade descriptions to card views. The description text comes
 * from each ProList, and the image comes from the row position.
 */
package app.teldaro.calculus2solver.Pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.R;

import java.util.List;

public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {

    private List<ProList> list;
    private Context mContext;

    /**
     * Keeps the context to inflate cards and the list whose first two items are shown.
     */
    public ProAdapter(Context context, List<ProList> lists) {
        this.mContext = context;
        this.list = lists;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView desc;
        ImageView pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.pro_desc);
            pic = itemView.findViewById(R.id.pro_pic);
        }

    }



    @Override
    public void onBindViewHolder(@NonNull ProAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        ProList list1 = list.get(position);

        holder.desc.setText(list1.getTitle());

        if (position == 0 ){
            holder.pic.setImageResource(R.drawable.unlock);
        }

        if (position == 1){
            holder.pic.setImageResource(R.drawable.removeads);
        }


    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position){
        return super.getItemId(position);
    }

    /**
     * Left empty because the payload overload above does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ProAdapter.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public ProAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated with a null root, so it is not attached to parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_pro, null);
        ProAdapter.ViewHolder holder = new ProAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A fixed count of 2; the list must hold at least two items, or list.get(position) throws.
        return 2;
    }

}
