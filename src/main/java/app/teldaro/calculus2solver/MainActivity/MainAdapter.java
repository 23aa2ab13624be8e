/*
 * Feeds the home grid. Each of eight cards gets a title from the MainList at its position, an icon
 * chosen by position, and a click handler that starts the matching feature screen. The premium
 * flag is read again from shared preferences on every bind and kept in a field that click handlers
 * read when tapped. Positions 4 and 7 open only when that flag is true, and otherwise a long toast
 * asks the user to upgrade. Position numbers tie together the titles array, the icon checks and
 * the click checks, so all three must keep the same order.
 */
package app.teldaro.calculus2solver.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.teldaro.calculus2solver.Console.Console;
import app.teldaro.calculus2solver.Convergence.Convergence;
import app.teldaro.calculus2solver.Exercises.Exercises;
import app.teldaro.calculus2solver.Exercises2.Exercises2;
import app.teldaro.calculus2solver.Formula.Formula;
import app.teldaro.calculus2solver.Integral.Integral;
import app.teldaro.calculus2solver.PowerSeries.PowerSeries;
import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Solver.Solver;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Overwritten from preferences on each bind, so a tap on any tile sees the value from the most
     * recent bind.
     */
    boolean premium;
    /**
     * Fallback for getBoolean. It is not assigned in this class, so it stays false.
     */
    boolean data;
    private Context mContext;
    private List<MainList> list;

    public MainAdapter(Context mContext, List<MainList> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Left empty because binding happens in the payload overload below, which RecyclerView calls.
     * That overload's super call lands here and does nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // list must hold at least eight entries, since getItemCount reports eight regardless of
        // its size.
        MainList mainList = list.get(position);
        holder.title.setText(mainList.getTitle());

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getResources().getString(R.string.preference), Context.MODE_PRIVATE);
        premium = sharedPreferences.getBoolean(mContext.getResources().getString(R.string.boolean_premium), data);

        // These are separate ifs rather than else-if, but each position matches only one check, so
        // exactly one icon is set per card.
        if (position == 0) {
            holder.pic.setImageResource(R.drawable.solver);
        } if (position == 1) {
            holder.pic.setImageResource(R.drawable.console);
        } if (position == 2) {
            holder.pic.setImageResource(R.drawable.formula);
        } if (position == 3) {
            holder.pic.setImageResource(R.drawable.convergence);
        } if (position == 4) {
            holder.pic.setImageResource(R.drawable.integral);
        } if (position == 5) {
            holder.pic.setImageResource(R.drawable.power_series);
        } if (position == 6) {
            holder.pic.setImageResource(R.drawable.exercises1);
        } if (position == 7) {
            holder.pic.setImageResource(R.drawable.exercises2);
        }

        // position is captured when the card is bound. That holds up because the set of items
        // never changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // Solver
                    mContext.startActivity(new Intent(v.getContext(), Solver.class));
                }
                if (position == 1) {
                    // Console
                    mContext.startActivity(new Intent(v.getContext(), Console.class));
                }
                if (position == 2) {
                    // Formula
                    mContext.startActivity(new Intent(v.getContext(), Formula.class));
                }
                if (position == 3) {
                    // Convergence
                    mContext.startActivity(new Intent(v.getContext(), Convergence.class));
                }
                if (position == 4) {
                    // Integral
                    if(premium == false) {
                        Toast toast = Toast.makeText(v.getContext(), mContext.getResources().getString(R.string.toast_plz_upgrade), Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        mContext.startActivity(new Intent(v.getContext(), Integral.class));
                    }
                }
                if (position == 5) {
                    // Power
                    mContext.startActivity(new Intent(v.getContext(), PowerSeries.class));
                }
                if (position == 6) {
                    // Exercises
                    mContext.startActivity(new Intent(v.getContext(), Exercises.class));
                }
                if (position == 7) {
                    // Exercises II
                    if(premium == false) {
                        Toast toast = Toast.makeText(v.getContext(), mContext.getResources().getString(R.string.toast_plz_upgrade), Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        mContext.startActivity(new Intent(v.getContext(), Exercises2.class));
                    }
                }
            }
        });
    }

    /**
     * Returns the default single view type for every tile.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the default, so no stable ids are reported.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets its own card from cardview_main. The view type is ignored because there
        // is only one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_main, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at eight to match the tiles built in MainActivity.showidget.
        return 8;
    }

    /**
     * Caches the title and icon views so binding avoids repeated view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.main_title);
            pic = itemView.findViewById(R.id.main_pic);
        }
    }
}
