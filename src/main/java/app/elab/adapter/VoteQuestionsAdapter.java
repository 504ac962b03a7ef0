/*
 * Shows each VoteQuestionModel as a question row. Choice questions (type 0) get one button per
 * option; every other type gets a free-text field. Tapping an option sets the model's answerId,
 * and typing updates its answer, so the list returned by getItems carries the user's input. The
 * shared VoteModel's hasUserVote switches rows to a read-only result view that colors picked and
 * correct options. setVote only replaces that model, so rows show the new state once they are
 * bound again.
 */
package app.elab.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.helper.Utility;
import app.elab.model.VoteModel;
import app.elab.model.VoteQuestionItemModel;
import app.elab.model.VoteQuestionModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class VoteQuestionsAdapter extends RecyclerView.Adapter<VoteQuestionsAdapter.VoteQuestionModelViewHolder> {

    private Context context;
    private List<VoteQuestionModel> items;
    /**
     * Must be non-null before any row is bound, since every bind reads hasUserVote.
     */
    private VoteModel vote;

    public VoteQuestionsAdapter(Context context, VoteModel vote, List<VoteQuestionModel> items) {
        this.context = context;
        this.vote = vote;
        this.items = items;
    }

    public void setVote(VoteModel vote) {
        this.vote = vote;
    }

    public class VoteQuestionModelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView title;
        @BindView(R.id.lyt_items)
        LinearLayout items;
        @BindView(R.id.edt_answer)
        EditText answer;

        public VoteQuestionModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public VoteQuestionModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vote_question, parent, false);
        return new VoteQuestionModelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VoteQuestionModelViewHolder holder, final int position) {
        final VoteQuestionModel item = items.get(position);
        // The holder's earlier text watcher is removed before the text is reset, so a reused holder
        // writes only into the question it now shows.
        if (holder.answer.getTag() instanceof TextWatcher)
            holder.answer.removeTextChangedListener((TextWatcher) holder.answer.getTag());
        // This runs after the old watcher is removed and before the new one is added, so loading
        // the text does not write into any model.
        holder.answer.setText(item.answer);
        holder.answer.setEnabled(!vote.hasUserVote);
        holder.title.setText(item.titleFa);

        // Only type 0 is a choice question; any other value is treated as free text.
        if (item.type == 0) {
            holder.items.setVisibility(View.VISIBLE);
            holder.answer.setVisibility(View.GONE);
        } else {
            holder.items.setVisibility(View.GONE);
            holder.answer.setVisibility(View.VISIBLE);
        }


        // One set of params is shared by every button in this bind. The margins of 5 are raw
        // pixels, unlike the padding below, which is converted from 10 dp.
        final LinearLayout.LayoutParams itemPraams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemPraams.setMargins(5, 5, 5, 5);

        // A reused holder still holds the buttons from its last question; without this, options
        // would pile up.
        holder.items.removeAllViews();
        if (item.type == 0) {
            for (final VoteQuestionItemModel qitem : item.items) {
                final Button btn = new Button(context);
                btn.setLayoutParams(itemPraams);
                btn.setText(qitem.titleFa);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the choice in the model, then resets every sibling button and
                        // highlights only the tapped one.
                        item.answerId = qitem.id;

                        LinearLayout pv = (LinearLayout) v.getParent();

                        for (int i = 0; i < pv.getChildCount(); i++) {
                            pv.getChildAt(i).setBackgroundResource(R.drawable.btn_answer_bg);
                        }

                        v.setBackgroundResource(R.drawable.btn_answer_green_border);
                    }
                });

                final int padding = (int) Utility.convertDpToPixel(context, 10);
                btn.setPadding(padding, padding, padding, padding);
                // The font is loaded from assets for each button on each bind.
                btn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Shabnam.ttf"));
                btn.setBackgroundResource(R.drawable.btn_answer_bg);
                // After voting, the user's pick is filled green if correct and red if not, and an
                // unpicked correct option gets a green border. Before voting, only the option
                // matching answerId is bordered, so a pick survives rebinding.
                if (vote.hasUserVote) {
                    if (item.userVote != null && item.userVote.voteQuestionItemId == qitem.id) {
                        if (qitem.isTrue)
                            btn.setBackgroundResource(R.drawable.btn_answer_green_bg);
                        else
                            btn.setBackgroundResource(R.drawable.btn_answer_red_bg);
                    } else if (qitem.isTrue)
                        btn.setBackgroundResource(R.drawable.btn_answer_green_border);
                } else if (item.answerId == qitem.id)
                    btn.setBackgroundResource(R.drawable.btn_answer_green_border);
                holder.items.addView(btn);
            }
        } else {
            if (vote.hasUserVote)
                holder.answer.setEnabled(false);
            // A stored result text replaces the typed answer and is colored by correctness;
            // without one, the field keeps a green border.
            if (item.userVote != null && item.userVote.resultText != null && item.userVote.resultText.length() > 0) {
                holder.answer.setText(item.userVote.resultText);
                if (item.userVote.isTrue)
                    holder.answer.setBackgroundResource(R.drawable.btn_answer_green_bg);
                else
                    holder.answer.setBackgroundResource(R.drawable.btn_answer_red_bg);
            } else
                holder.answer.setBackgroundResource(R.drawable.btn_answer_green_border);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The current adapter position is used instead of the bound one, so the edit
                // reaches the right model after rows shift. Edits are dropped while the holder has
                // no position.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    items.get(current).answer = holder.answer.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.answer.addTextChangedListener(watcher);
        // Keeping the watcher in the tag lets the next bind of this holder find and remove it.
        holder.answer.setTag(watcher);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard as in VideoAdapter.
        return items.size();
    }

    /**
     * Returns the same list passed to the constructor, which now holds the answers entered in the
     * rows.
     */
    public List<VoteQuestionModel> getItems() {
        return items;
    }

}
