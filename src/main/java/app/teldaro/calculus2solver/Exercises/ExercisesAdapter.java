/*
 * Turns a list of ExercisesList titles into card rows and passes row taps back through
 * OnExercisesListener. onCreateViewHolder inflates a card and hands each ViewHolder the listener.
 * The payload form of onBindViewHolder fills in the title. Each ViewHolder's click handler reports
 * its adapter position, which Exercises uses to pick a screen.
 */
package app.teldaro.calculus2solver.Exercises;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.R;

import java.util.List;

//Adapter

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {
    private List<ExercisesList> list;
    private Context mContext;
    private OnExercisesListener mOnExercisesListener;
    boolean premium;
    boolean data;

    public ExercisesAdapter( Context mContext, List<ExercisesList> list, OnExercisesListener mOnExercisesListener) {
        this.list = list;
        this.mContext = mContext;
        this.mOnExercisesListener = mOnExercisesListener;
    }//constractor



    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_sub, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, mOnExercisesListener);
        return viewHolder;
    }//onCreateViewHolder

    @Override

    public void onBindViewHolder(ViewHolder holder, int position) {//position indicate what's the data's position

    }//onBindViewHolder

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        //we need to get specific object in a specific position
        ExercisesList blog = list.get(position);

        holder.title.setText(blog.getTitle());

    }//onBindViewHolder

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }//getItemViewType

    @Override
    public long getItemId(int i) {//returns the id of the row
        return super.getItemId(i);
    }//getItemId
    @Override
    public int getItemCount() {
        // The row count is fixed at 4 rather than taken from list, so list must hold at least four
        // items or list.get throws.
        return 4;
    }//getItemCount

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //For CardView:
        TextView title;
        //------------
        OnExercisesListener onExercisesListener;

        public ViewHolder(View view, OnExercisesListener onExercisesListener) {
            super(view);


            //For CardView:
            title = view.findViewById(R.id.sub_title);
            //------------

            this.onExercisesListener = onExercisesListener;
            view.setOnClickListener(this);
        }//ViewHolder

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while a layout update is pending;
            // Exercises then matches none of its branches and does nothing.
            onExercisesListener.onExercisesClick(getAdapterPosition());
        }//onClick
    }//ViewHolder

    /**
     * Implemented by Exercises; positions are 0-based row indices.
     */
    public interface OnExercisesListener {
        void onExercisesClick(int position);
    }//OnExercisesListener

}//ExercisesAdapter
