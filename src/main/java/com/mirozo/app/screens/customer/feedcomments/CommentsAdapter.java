/*
 * Binds each Comment to a comment_list_item row of name, content and time. The author name is
 * normalized for display. A comment with no user name shows the signed-in customer's name instead.
 * The time text is built from the comment's date through the shared Functions helpers.
 */
package com.mirozo.app.screens.customer.feedcomments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.database.SessionManager;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    /**
     * The list is held by reference: the dialog fragment adds to this same list and then calls
     * notifyDataSetChanged, so rows follow its changes.
     */
    private List<Comment> comments;
    private Context context;

    public CommentsAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int pos) {
        Comment c = comments.get(pos);
        if (c.getUser() != null && c.getUser().getName() != null) {
            // Lowercases, capitalizes each whitespace-separated word and drops commas, e.g. "JOHN,
            // DOE" becomes "John,  Doe", and the next line collapses the double space to give
            // "John Doe".
            String name = WordUtils.capitalize(c.getUser().getName().toLowerCase()).replace(",", "");
            name = name.replaceAll("\\s+", " ");
            holder.name.setText(name);
        } else {
            // no user attached to the comment: show the signed-in customer's name
            CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
            // With no customer info the name text is not set for this row.
            if (customerInfo != null) {
                holder.name.setText(WordUtils.capitalize(customerInfo.getFirst_name().toLowerCase() + " " + customerInfo.getLast_name().toLowerCase()));
            }
            
        }
        holder.content.setText(c.getContent());
        // The date is passed with the pattern yyyy-MM-dd'T'HH:mm:ssz, the same one used for the
        // feed item's time in the dialog.
        holder.time.setText(Functions.getCommentsDateDisplay(Functions.getLocalDateFromTimeStamp(c.getDate(), "yyyy-MM-dd'T'HH:mm:ssz")));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new CommentViewHolder(view);
    }


    /**
     * Finds the three text views once per inflated row, so binding only sets text.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView content;
        TextView time;

        public CommentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_field);
            content = itemView.findViewById(R.id.content_field);
            time = itemView.findViewById(R.id.time_field);
        }
    }
}
