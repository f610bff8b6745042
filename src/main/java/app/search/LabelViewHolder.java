/*
 * Holds a label row whose root view is itself the TextView.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LabelViewHolder extends RecyclerView.ViewHolder {

    public TextView labelView;

    public LabelViewHolder(View itemView) {
        super(itemView);
        labelView = (TextView) itemView;
    }
}
