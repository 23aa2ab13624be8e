/*
 * Binds three solver topic titles to cards and opens the matching screen when a card is tapped.
 * Each row position is tied to a fixed activity: 0 opens Sequences, 1 opens Series and 2 opens
 * InfiniteSeries.
 */
package app.teldaro.calculus2solver.Solver;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.Activities.InfiniteSeries;
import app.teldaro.calculus2solver.Solver.Activities.Sequences;
import app.teldaro.calculus2solver.Solver.Activities.Series;

import java.util.List;

public class SolverAdapter extends RecyclerView.Adapter<SolverAdapter.ViewHolder> {

    private List<SolverList> list;
    private Context mContext;

    /**
     * The context inflates the cards and starts the topic activities.
     */
    public SolverAdapter(Context context, List<SolverList> lists) {
        this.mContext = context;
        this.list = lists;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sub_title);
        }

    }



    @Override
    public void onBindViewHolder(@NonNull SolverAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        SolverList list1 = list.get(position);

        holder.title.setText(list1.getTitle());

        // The listener captures the position that was bound, which is correct here because the
        // list never changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only positions 0 to 2 start an activity; any other position does nothing on
                // click.
                if(position == 0){
                    Intent testIntent = new Intent(v.getContext(),Sequences.class);
                    mContext.startActivity(testIntent);
                }

                if(position == 1){
                    Intent testIntent = new Intent(v.getContext(),Series.class);
                    mContext.startActivity(testIntent);
                }

                if(position == 2){
                    Intent testIntent = new Intent(v.getContext(),InfiniteSeries.class);
                    mContext.startActivity(testIntent);
                }
            }
        });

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
    public void onBindViewHolder(@NonNull SolverAdapter.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public SolverAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_sub, null);
        SolverAdapter.ViewHolder holder = new SolverAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A fixed count of 3, so the list needs at least three items or list.get(position) throws.
        return 3;
    }
}
