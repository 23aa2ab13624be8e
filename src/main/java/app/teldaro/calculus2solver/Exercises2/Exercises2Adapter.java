/*
 * Shows each Exercises2List title on a card inflated from cardview_sub and sends card taps to the
 * listener given to the constructor. RecyclerView normally calls the payloads overload of
 * onBindViewHolder, so that overload is where the title text is set. Each ViewHolder keeps the
 * listener and reports its current adapter position when its card is clicked.
 */
package app.teldaro.calculus2solver.Exercises2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.R;

import java.util.List;

public class Exercises2Adapter extends RecyclerView.Adapter<Exercises2Adapter.ViewHolder>{

    private Context mContext;
    private OnExercises2Listener mOnExercises2Listener;
    private List<Exercises2List> list;

    //ACTIVATION KEY
    boolean data, premium;

    //CONSTRUCT
    public Exercises2Adapter(Context mContext, List<Exercises2List> list, OnExercises2Listener onExercises2Listener) {
        this.mContext = mContext;
        this.list = list;
        this.mOnExercises2Listener = onExercises2Listener;
    }

    @Override
    public void onBindViewHolder(@NonNull Exercises2Adapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base method passes the call to the two-argument overload. That overload is empty
        // here, so only the lines below this call fill in the card.
        super.onBindViewHolder(holder, position, payloads);
        //getItem
        Exercises2List itemlist = list.get(position);

        holder.title.setText(itemlist.getTitle());

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view holder is created for each card that RecyclerView needs, and every card gets the
        // same listener.
        View v = LayoutInflater.from(mContext).inflate(R.layout.cardview_sub, null);
        return new ViewHolder(v, mOnExercises2Listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 3 and does not depend on the list size. A list shorter than three
        // makes list.get throw IndexOutOfBoundsException during binding, and a longer list shows
        // only its first three items.
        return 3;
    }

    /**
     * Exercises2 implements this interface. It receives the adapter position of the tapped card.
     */
    public interface OnExercises2Listener{
        void onExercises2Click(int position);
    }




    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        OnExercises2Listener onExercises2Listener;
        public ViewHolder(@NonNull View itemView, OnExercises2Listener onExercises2Listener) {
            super(itemView);

            title = itemView.findViewById(R.id.sub_title);
            this.onExercises2Listener = onExercises2Listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the listener gets the row's current place in
            // the adapter.
            onExercises2Listener.onExercises2Click(getAdapterPosition());
        }
    }

}
